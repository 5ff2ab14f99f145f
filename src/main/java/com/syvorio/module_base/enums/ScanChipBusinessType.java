package com.syvorio.module_base.enums;

/**
 * Business a locally recorded chip scan belongs to (scan_chip.db business type column).
 */
public enum ScanChipBusinessType {
    /** 配送-送重瓶 */
    PS_SZP(1),
    /** 配送-收空瓶 */
    PS_SKP(2);

    private final int type;

    ScanChipBusinessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
