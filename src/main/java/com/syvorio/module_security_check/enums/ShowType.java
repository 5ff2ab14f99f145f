package com.syvorio.module_security_check.enums;

/**
 * How the check item lists are shown: NORMAL is the editable form, READ_ONLY the preview and
 * detail pages, RECTIFY the rectification page (marks drawn with black_garden_bg).
 */
public enum ShowType {
    NORMAL,
    READ_ONLY,
    RECTIFY
}
