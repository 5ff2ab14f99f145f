/*
 * Stand-in for the JQ printer SDK's barcode commands (vendor code, not served): each barcode is
 * written to the printer's journal (see JQPrinter) with its position and content.
 */
package com.jq.printer.jpl;

import com.jq.printer.JQPrinter;

public class Barcode {

    public enum BAR_UNIT {x1, x2}

    public enum BAR_ROTATE {ANGLE_0}

    public enum QRCODE_ECC {LEVEL_H}

    private final JQPrinter printer;

    Barcode(JQPrinter printer) {
        this.printer = printer;
    }

    public boolean code128(JQPrinter.ALIGN align, int x, int height, BAR_UNIT unit, BAR_ROTATE rotate, String text) {
        return printer.write("code128", align + " x=" + x + " h=" + height + " " + unit + " " + rotate, text);
    }

    public boolean QRCode(int x, int y, int version, QRCODE_ECC ecc, BAR_UNIT unit, JPL.ROTATE rotate, String text) {
        return printer.write("qrcode", "x=" + x + " y=" + y + " v=" + version + " " + ecc + " " + unit + " " + rotate, text);
    }
}
