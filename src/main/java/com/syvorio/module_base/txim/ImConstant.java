/*
 * String keys for notification message kinds, each starting with callA- except NEW_IM_MSG; all
 * values are distinct, so each can serve as a lookup key.
 */
package com.syvorio.module_base.txim;

public class ImConstant {
    //通知消息ID
    public static final String NEW_ORDER = "callA-1";
    public static final String REPAIR = "callA-2";
    public static final String RETURN_BOTTLE = "callA-3";
    public static final String OTHER = "callA-4";
    public static final String URGE = "callA-5";
    public static final String GIVEUP = "callA-6";
    public static final String STOCK = "callA-7";
    public static final String COMPLAINT = "callA-8";
    public static final String BACKORDER = "callA-9";
    public static final String CONSULTING = "callA-11";
    public static final String GASCHECKPLAN = "callA-13";
    /**
     * Urge and give-up variants append 01 and 02 to their base kind's number: REPAIR is callA-2,
     * so these are callA-201 and callA-202.
     */
    public static final String REPAIR_URGE = "callA-201";
    public static final String REPAIR_GIVEUP = "callA-202";
    public static final String RETURN_BOTTLE_URGE = "callA-301";
    public static final String RETURN_BOTTLE_GIVEUP = "callA-302";
    public static final String URGE_AJRWD = "callA-1301";
    public static final String GIVEUP_AJRWD = "callA-1302";
    public static final String COMPLAINT_URGE = "callA-801";
    public static final String COMPLAINT_GIVEUP = "callA-802";
    public static final String CONSULTING_URGE = "callA-1101";
    public static final String CONSULTING_GIVEUP = "callA-1102";

    /**
     * Differs in form from the callA- keys above.
     */
    public static final String NEW_IM_MSG = "new_im_msg";
}
