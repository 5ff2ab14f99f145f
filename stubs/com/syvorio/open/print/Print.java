/*
 * Stand-in for the Bluetooth receipt printer driver (vendor code driving a device, not served).
 * Instead of sending ESC/POS bytes over RFCOMM it writes every call into a print journal kept per
 * printer address, which a run or test reads with journal(address): one Line per printText call
 * (align, bold, font size, enlarge as the values of open.print.enums) and one blank Line
 * (text == null) per fed line.
 */
package com.syvorio.open.print;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Print {

    public static final class Line {
        public final int align;
        public final int bold;
        public final int fontSize;
        public final int enlarge;
        /** null for a blank (fed) line. */
        public final String text;

        Line(int align, int bold, int fontSize, int enlarge, String text) {
            this.align = align;
            this.bold = bold;
            this.fontSize = fontSize;
            this.enlarge = enlarge;
            this.text = text;
        }

        @Override
        public String toString() {
            return text == null ? "" : text;
        }
    }

    private static final Map<String, List<Line>> JOURNALS = new HashMap<>();

    private final String address;

    public Print(String address) {
        this.address = address;
    }

    /** Everything printed to the printer at address, oldest first. */
    public static List<Line> journal(String address) {
        synchronized (JOURNALS) {
            List<Line> lines = JOURNALS.get(address);
            return lines == null ? new ArrayList<>() : new ArrayList<>(lines);
        }
    }

    public static void clearJournal(String address) {
        synchronized (JOURNALS) {
            JOURNALS.remove(address);
        }
    }

    private void add(Line line) {
        synchronized (JOURNALS) {
            List<Line> lines = JOURNALS.get(address);
            if (lines == null) {
                lines = new ArrayList<>();
                JOURNALS.put(address, lines);
            }
            lines.add(line);
        }
    }

    public void printText(String text) {
        printText(0, 0, 0, 0, text);
    }

    public void printText(int align, int bold, String text) {
        printText(align, bold, 0, 0, text);
    }

    public void printText(int align, int bold, int fontSize, int enlarge, String text) {
        add(new Line(align, bold, fontSize, enlarge, text == null ? "" : text));
    }

    public void printLine() {
        printLine(1);
    }

    public void printLine(int n) {
        for (int i = 0; i < n; i++) {
            add(new Line(0, 0, 0, 0, null));
        }
    }
}
