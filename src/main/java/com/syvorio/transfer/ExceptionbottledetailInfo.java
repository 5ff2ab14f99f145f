package com.syvorio.transfer;

/**
 * One per-bottle row of a bottle exception record (ExceptionbottleInfo.infoList). The app reads
 * only the record's code and status, so no row field is mapped.
 */
public class ExceptionbottledetailInfo {
}
