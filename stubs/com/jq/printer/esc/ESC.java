/*
 * Stand-in for the JQ printer SDK's ESC command set (vendor code, not served): each command is
 * written to the printer's journal (see JQPrinter) instead of being sent as bytes.
 */
package com.jq.printer.esc;

import com.jq.printer.JQPrinter;

public class ESC {

    public enum FONT_HEIGHT {x16, x24, x48}

    public enum TEXT_ENLARGE {NORMAL, HEIGHT_DOUBLE, HEIGHT_WIDTH_DOUBLE}

    public static class LINE_POINT {
        public final int startPoint;
        public final int endPoint;

        public LINE_POINT(int startPoint, int endPoint) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
        }
    }

    public class Text {
        public boolean printOut(String text) {
            return printOut(JQPrinter.ALIGN.LEFT, FONT_HEIGHT.x24, false, TEXT_ENLARGE.NORMAL, text);
        }

        public boolean printOut(JQPrinter.ALIGN align, FONT_HEIGHT height, boolean bold, TEXT_ENLARGE enlarge, String text) {
            return printer.write("text", align + " " + height + (bold ? " bold " : " ") + enlarge, text);
        }
    }

    public class Graphic {
        public boolean linedrawOut(LINE_POINT[] points) {
            StringBuilder sb = new StringBuilder();
            for (LINE_POINT p : points) {
                sb.append(sb.length() == 0 ? "" : ",").append(p.startPoint).append('-').append(p.endPoint);
            }
            return printer.write("line", "", sb.toString());
        }
    }

    public final Text text = new Text();
    public final Graphic graphic = new Graphic();

    private final JQPrinter printer;

    public ESC(JQPrinter printer) {
        this.printer = printer;
    }

    public boolean feedDots(int dots) {
        return printer.write("feed", "dots", String.valueOf(dots));
    }

    public boolean feedEnter() {
        return printer.write("feed", "lines", "1");
    }

    public boolean feedLines(int lines) {
        return printer.write("feed", "lines", String.valueOf(lines));
    }
}
