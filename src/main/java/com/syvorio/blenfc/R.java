package com.syvorio.blenfc;

public final class R {
    private R(){}

    public static final class drawable{
        public static final int ic_dk309 = 2131230994;

        private drawable(){}
    }

    public static final class string{
        public static final int ble_nfc_not_support_bluetooth = 2131755221;

        private string(){}
    }
}
