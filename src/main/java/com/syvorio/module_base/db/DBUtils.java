/*
 * Empties the local cache tables for orders, colleagues, colleague pick counts, returned-bottle
 * slips and repair slips in turn, ignoring each delete's 0/1 result.
 */
package com.syvorio.module_base.db;

import android.content.Context;

public class DBUtils {

    public static void clearSqlite(Context context) {

        //订单
        DLHOrderService.deleteAllOrder(context);

        //同事
        DLHOfficeUserService.deleteOfficeUser(context);

        //同事
        DLHOfficeUserTopService.deleteUserTop(context);

        //退空瓶单
        DLHGiveBack.deleteAllGiveback(context);

        //报修单
        DLHRepairs.deleteAllRepairs(context);

    }

    /**
     * Clears only the colleague list; the pick counts stay.
     */
    public static void clearSqliteOfficeUser(Context context) {
        DLHOfficeUserService.deleteOfficeUser(context);
    }
}
