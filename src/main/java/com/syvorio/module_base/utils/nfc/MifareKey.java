package com.syvorio.module_base.utils.nfc;

/** Key A or key B of a MIFARE Classic sector (see MifareSector). */
class MifareKey {
}
