/*
 * Caches returned-bottle slips as JSON in the DLHGiveBack table of the database from
 * BackBottleDBHelper.getInstance, keyed by BackCode with an RStatus stage. saveGivebackList writes
 * a batch in one transaction, getGivebackList reads back the slips of one stage, and the update
 * and delete helpers send single statements through execSQL. Each database call opens the helper
 * and closes it in a finally block before returning, so no connection is held between calls.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.db.back_bottle.BackBottleDBHelper;
import com.syvorio.module_base.entity.GivebackInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DLHGiveBack {

    public static int saveGivebackList(Context context, List<GivebackInfo> backList, int rStatus) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The row is written only if no stored slip with the same BackCode already has RStatus at
        // or above rStatus; e.g. saving at 1 replaces a slip at 0 but leaves one at 1 or 2 alone,
        // so a slip's stage never moves back through this method.
        String sqlStr = "replace into DLHGiveBack(BackCode,TaskId,BackJson,RStatus,CreateTime) " +
                "select ?,?,?,?,? " +
                "where not exists (select 1 from DLHGiveBack where BackCode=? and RStatus>=?)";


        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        db.beginTransaction();

        try {
            for (GivebackInfo info : backList) {
                String json = JSON.toJSONString(info);
                // TaskId is written as 0, and the last two values feed the not-exists guard.
                db.execSQL(sqlStr, new Object[]
                        {
                                info.getBackCode(),
                                0,
                                json,
                                rStatus,
                                sdf.format(info.getCreateTime()),


                                info.getBackCode(),
                                rStatus


                        });
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {

            // Returning here still runs the finally block; because setTransactionSuccessful was
            // skipped, endTransaction discards every row of this batch.
            return 0;
        } finally {
            db.endTransaction();
            helper.close();

        }

        // Counts the input list, not the rows actually written, so slips the guard skipped are
        // included.
        return backList.size();
    }

    /**
     * Decodes each stored BackJson of the given stage; CreateTime is text in a fixed-width
     * yyyy-MM-dd HH:mm:ss layout, so the descending sort puts the newest first. Any exception ends
     * the loop and the slips decoded so far are returned.
     */
    public static List<GivebackInfo> getGivebackList(Context context, int rStatus, int ofDay) {
        List<GivebackInfo> list = new ArrayList<GivebackInfo>();

        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        String sqlStr = "select * from DLHGiveBack where RStatus=? " +
                " order by CreateTime desc;";

        Cursor c = null;
        try {
            c = db.rawQuery(sqlStr, new String[]{String.valueOf(rStatus)});
            if (c != null) {
                int orderjson_Index = c.getColumnIndexOrThrow("BackJson");

                while (c.moveToNext()) {
                    String json = c.getString(orderjson_Index);
                    GivebackInfo info = JSON.parseObject(json, GivebackInfo.class);
                    list.add(info);
                }
            }
        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
            helper.close();
        }

        return list;
    }


    /**
     * Returns 1 whenever the statement runs without throwing, even if it touched no rows, and 0 on
     * any exception.
     */
    private static int execSQL(Context context, String sqlStr, Object[] params) {
        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();

        try {
            db.execSQL(sqlStr, params);
            return 1;
        } catch (Exception ex) {

        } finally {
            helper.close();
        }

        return 0;
    }

    /**
     * 删除缓存的退单
     *
     * @param context
     * @return
     */
    public static int deleteGivebackByBackCode(Context context, String backCode) {
        String sqlStr = "delete from DLHGiveBack where BackCode=?";
        return execSQL(context, sqlStr, new Object[]{backCode});
    }

    public static int updateRStatusByBackCode(Context context, String backCode, int rStatus) {
        String sqlStr = "update DLHGiveBack  set RStatus=?  where BackCode=?";
        return execSQL(context, sqlStr, new Object[]{rStatus, backCode});
    }

    /**
     * 删除缓存的退单
     *
     * @param context
     * @param rStatus
     * @return
     */
    public static int deleteGivebackByRStatus(Context context, int rStatus) {
        String sqlStr = "delete from DLHGiveBack where RStatus=?";
        return execSQL(context, sqlStr, new Object[]{rStatus});
    }

    public static int deleteAllGiveback(Context context) {
        String sqlStr = "delete from DLHGiveBack";
        return execSQL(context, sqlStr, new Object[0]);
    }


}
