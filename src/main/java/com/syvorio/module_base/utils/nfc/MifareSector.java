package com.syvorio.module_base.utils.nfc;

/** Contains the information about a MIFARE Classic sector. */
class MifareSector {

    private static final int BLOCKCOUNT = 4;
    public int sectorIndex;
    /**
     * The array starts as four null slots, which callers must fill.
     */
    public MifareBlock[] blocks = new MifareBlock[BLOCKCOUNT];
    public MifareKey keyA;
    public MifareKey keyB;
    public boolean authorized;
}
