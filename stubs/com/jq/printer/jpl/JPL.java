/*
 * Stand-in for the JQ printer SDK's JPL (label page) command set (vendor code, not served).
 */
package com.jq.printer.jpl;

import com.jq.printer.JQPrinter;

public class JPL {

    public enum ROTATE {ROTATE_0}

    public final Barcode barcode;

    public JPL(JQPrinter printer) {
        this.barcode = new Barcode(printer);
    }
}
