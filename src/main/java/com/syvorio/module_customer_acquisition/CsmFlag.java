/*
 * Holds customer flag codes. It builds a cached list of four code/label pairs for the detail
 * screen's spinner, finds a code's position in that list, and returns a display name for each of
 * the two constant codes.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Context;

import com.syvorio.module_base.entity.KV;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户标识
 */
class CsmFlag {
    /*液化气客户*/
    private static final int CSM = 1;
    /*非液化气客户*/
    private static final int NON_CSM = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Returns an empty string for any value other than the two constants.
     */
    public static String getTypeName(@Type int type) {
        String name = "";
        switch (type) {
            case CSM:
                name = "液化气客户";
                break;
            case NON_CSM:
                name = "非液化气客户";
                break;
        }
        return name;
    }

    /**
     * Filled on the first call and reused afterwards, so the labels are taken from the context of
     * that first caller.
     */
    private static List<KV> kvs = new ArrayList<>();

    public static List<KV> getCsmFlagList(Context mContext) {
        if (kvs.size() == 0) {
            kvs.add(new KV("1", mContext.getString(R.string.customer_acquisition_loyal_customers)));
            kvs.add(new KV("2", mContext.getString(R.string.customer_acquisition_swing_customers)));
            kvs.add(new KV("3", mContext.getString(R.string.customer_acquisition_potential_customers)));
            kvs.add(new KV("4", mContext.getString(R.string.customer_acquisition_no_gas_customers)));
        }

        return kvs;
    }

    /**
     * Does a linear search by exact key match and returns -1 when no key matches; for example, "3"
     * gives 2.
     */
    public static int getIndexOfK(Context mContext, String k) {
        int index = -1;

        for (int i = 0; i < getCsmFlagList(mContext).size(); i++) {
            if (getCsmFlagList(mContext).get(i).getK().equals(k)) {
                index = i;
                break;
            }
        }

        return index;
    }
}
