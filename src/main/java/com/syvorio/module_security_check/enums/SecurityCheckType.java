package com.syvorio.module_security_check.enums;

/**
 * Check type of an LPG security check. 0 means no type (QueryCustomerAct reads a missing extra as
 * 0); NONE stands for it and for any other code a bill may carry, so getSecurityCheckType never
 * returns null.
 */
public enum SecurityCheckType {
    NONE(0, ""),
    ORDER_SECURITY_CHECK(1, "工单安检"),
    REGULAR_SECURITY_CHECK(2, "定期安检");

    private final int type;
    private final String name;

    SecurityCheckType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static SecurityCheckType getSecurityCheckType(int type) {
        for (SecurityCheckType checkType : values()) {
            if (checkType.type == type) {
                return checkType;
            }
        }
        return NONE;
    }
}
