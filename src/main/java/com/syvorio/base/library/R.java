package com.syvorio.base.library;

public final class R {
    private R() {

    }

    public static final class layout {
        public static final int base_library_dialog_download_file = 0x7f0c008c;

        private layout() {

        }
    }

    public static final class id {
        public static final int progressPb = 0x7f0903bb;
        public static final int progressTv = 0x7f0903bc;

        private id() {

        }
    }

    public static final class drawable {
        public static final int base_library_message_dialog_bg = 0x7f08005b;
        public static final int base_library_progressbar_bg = 0x7f08005c;

        private drawable() {

        }
    }
}
