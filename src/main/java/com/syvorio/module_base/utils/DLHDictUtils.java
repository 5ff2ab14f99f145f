/*
 * Builds display data from the dictionary rows of the csm_type and bottle_type groups, and every
 * method runs DicDataUtils.query again. Rows are shown as "value-desc" strings, or mapped from
 * value to description. builderCustomerLevelArray also fills the public static cLevelArray, which
 * stays null until that method has seen at least one row.
 */
package com.syvorio.module_base.utils;

import android.content.Context;

import com.syvorio.module_base.db.dictionary.DicData;
import com.syvorio.module_base.db.dictionary.DicDataUtils;

import java.util.HashMap;
import java.util.List;

public class DLHDictUtils {

    /**
     * Returns null, not an empty array, when the query gives null or no rows, and leaves
     * cLevelArray as it was.
     */
    public static String[] builderCustomerLevelArray(Context mContext) {
        List<DicData> ls = DicDataUtils.query(mContext, "csm_type");
        if (ls != null && !ls.isEmpty()) {
            String[] arry = new String[ls.size()];
            cLevelArray = new String[ls.size()];
            int i = 0;
            for (DicData t : ls) {
                arry[i] = t.getValue() + "-" + t.getDesc();
                cLevelArray[i] = t.getValue() + "-" + t.getDesc();
                i++;
            }
            return arry;
        }
        return null;
    }

    /**
     * builderCustomerLevelArray fills this with a separate array holding the same strings it
     * returns.
     */
    public static String[] cLevelArray = null;

    /**
     * Unlike the array builders, this loop has no null check on the query result; if a value
     * repeats, the later row's description wins.
     */
    public static HashMap<Integer, String> builderCsmTypeMap(Context mContext) {
        HashMap<Integer, String> maptype = new HashMap<>();
        List<DicData> ls = DicDataUtils.query(mContext, "csm_type");
        for (DicData d : ls) {
            maptype.put(d.getValue(), d.getDesc());
        }
        return maptype;
    }

    public static String[] builderGoodsArray(Context mContext) {
        List<DicData> ls = DicDataUtils.query(mContext, "bottle_type");
        if (ls != null && !ls.isEmpty()) {
            String[] arry = new String[ls.size()];
            int i = 0;
            for (DicData t : ls) {
                arry[i] = t.getValue() + "-" + t.getDesc();
                i++;
            }
            return arry;
        }
        return null;
    }

    //根据传过来的csm_type的value值 找到它的描述
    public static String getCustomerLevel(Context mContext, int key) {
        // Returns "value-desc" for the first row whose value matches, or null when none matches.
        List<DicData> ls = DicDataUtils.query(mContext, "csm_type");
        if (ls != null && ls.size() > 0) {
            for (DicData t : ls) {
                if (key == t.getValue()) {
                    return t.getValue() + "-" + t.getDesc();
                }
            }
        }
        return null;
    }

    /**
     * 根据传过来的csm_type的value值 找到它的描述
     * @param mContext
     * @param csmType
     * @return
     */
    public static String getCsmTypeName(Context mContext, int csmType) {
        // Returns only the description, and "" rather than null when no row matches.
        List<DicData> ls = DicDataUtils.query(mContext, "csm_type");
        if (ls != null && ls.size() > 0) {
            for (DicData t : ls) {
                if (csmType == t.getValue()) {
                    return t.getDesc();
                }
            }
        }
        return "";
    }
}
