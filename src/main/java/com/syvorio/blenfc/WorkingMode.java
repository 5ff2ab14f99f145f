package com.syvorio.blenfc;

/**
 * What Dk309Manager does with the readers it finds while scanning. READ_CARD connects to the
 * configured reader and reads cards; SCAN only lists readers, for example while one is chosen.
 */
public enum WorkingMode {
    READ_CARD,
    SCAN
}
