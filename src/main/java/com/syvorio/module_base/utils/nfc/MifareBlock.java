package com.syvorio.module_base.utils.nfc;

/** One 16-byte block of a MIFARE Classic sector (see MifareSector). */
class MifareBlock {
}
