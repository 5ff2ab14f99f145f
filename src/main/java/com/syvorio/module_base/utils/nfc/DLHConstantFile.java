/*
 * Shared constants for RFID tag handling: the field keys cid, cname and cphone, boxed Integer
 * index values, one replacement string and byte-typed block numbers.
 */
package com.syvorio.module_base.utils.nfc;

/** RFID标签相关常量类
 */
public class DLHConstantFile {
    public static final String STR_RFID_CID = "cid";
    public static final String STR_RFID_CNAME = "cname";
    public static final String STR_RFID_CPHONE = "cphone";

    public static final Integer INDEX_0 = 0;
    public static final Integer INDEX_1 = 1;
    public static final Integer INDEX_2 = 2;
    public static final Integer INDEX_10 = 10;
    public static final Integer INDEX_12 = 12;
    public static final Integer INDEX_16 = 16;

    public static final String REPLACE_STRING = "\u8288";
    /**
     * BLOCK_5 and BLOCK_NUM_5 hold the same value under two names.
     */
    public static final byte BLOCK_5 = 5;
    public static final byte BLOCK_NUM_4 = 4;
    public static final byte BLOCK_NUM_5 = 5;
    public static final byte BLOCK_NUM_6 = 6;
}
