/*
 * Static data access for the DLHGiveBack table, which stores each GivebackInfo as a fastjson
 * string next to its BackCode, an RStatus and a formatted CreateTime. Every method gets the shared
 * BackBottleDBHelper, opens it, runs one statement or batch, and then closes the helper, which
 * clears its singleton. Writes return a count, or 1, on success and 0 when an exception is caught.
 */
package com.syvorio.module_base.db.back_bottle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.GivebackInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ============================================================================
 * 描述：给瓶本地库表
 * ============================================================================
 */
class DLHGiveBack {

    public static int saveGivebackList(Context context, List<GivebackInfo> backList, int rStatus) {
        // The pattern matches the text that SQLite's datetime() produces, so the cutoff
        // comparisons in the queries below compare like with like.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // A row is written only when no row with the same BackCode already has an RStatus at or
        // above the new one. Because BackCode is the primary key, REPLACE then overwrites a row
        // with a lower status. For example, if the stored RStatus is 1, saving with 0 is skipped
        // and saving with 2 replaces the row.
        String sqlStr = "replace into DLHGiveBack(BackCode,TaskId,BackJson,RStatus,CreateTime) "
                + "select ?,?,?,?,? where not exists (select 1 from DLHGiveBack "
                + "where BackCode=? and RStatus>=?)";
        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        db.beginTransaction();
        try {
            for (GivebackInfo info : backList) {
                String json=JSON.toJSONString(info);
                // TaskId is always bound as 0 here.
                db.execSQL(sqlStr, new Object[]{info.getBackCode(),
                        0, json,rStatus,dateFormat.format(info.getCreateTime())
                        ,info.getBackCode(),rStatus});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The finally block still ends the transaction without marking it successful, so every
            // row of the batch is rolled back, and the helper is closed.
            return 0;
        } finally {
            db.endTransaction();
            helper.close();
        }
        // The full list size is returned even when some rows were skipped by the not-exists
        // condition.
        return backList.size();
    }

    public static List<GivebackInfo> getGivebackList(Context context,int rStatus, int ofDay) {
        List<GivebackInfo> list = new ArrayList<>();
        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        // 按时间降序
        String sqlStr = "select * from DLHGiveBack where RStatus=? " +
                "and CreateTime>datetime('now','localtime','start of day','-' || ? || ' day') " +
                " order by CreateTime desc;";
        Cursor c = null;
        try {
            // The cutoff is midnight today, local time, minus ofDay days. With ofDay 0 the query
            // returns today's rows, and with 3 it returns rows since the start of the day three
            // days ago.
            c = db.rawQuery(sqlStr, new String[]{String.valueOf(rStatus), String.valueOf(ofDay)});
            if (c != null) {
                // Only BackCode JSON is read back, and each row is parsed into a new GivebackInfo.
                int orderjson_Index = c.getColumnIndexOrThrow("BackJson");
                while (c.moveToNext()) {
                    String json = c.getString(orderjson_Index);
                    GivebackInfo info = JSON.parseObject(json, GivebackInfo.class);
                    list.add(info);
                }
            }
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
            helper.close();
        }
        return list;
    }

    /**
     * Returns 1 whenever no exception is thrown, whether or not any row matched.
     */
    private static int execSQL(Context context, String sqlStr, Object[] params) {
        BackBottleDBHelper helper = BackBottleDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        try {
            db.execSQL(sqlStr, params);

        } catch (Exception e) {
            return 0;
        } finally {
            helper.close();
        }
        return 1;
    }

    public static int deleteGivebackByBackCode(Context context,String backCode) {
        String sqlStr = "delete from DLHGiveBack where BackCode=?";
        return execSQL(context, sqlStr, new Object[]{backCode});
    }

    public static int updateRStatusByBackCode(Context context,String backCode,int rStatus) {
        String sqlStr = "update DLHGiveBack  set RStatus=?  where BackCode=?";
        return execSQL(context, sqlStr, new Object[]{rStatus,backCode});
    }

    public static int deleteObsoleteGiveback(Context context,int ofDay) {
        // This uses the same cutoff as getGivebackList. SQLite column names are case-insensitive,
        // so createtime matches CreateTime.
        String sqlStr = "delete from DLHGiveBack where createtime<datetime('now','localtime','start of day','-' || ? || ' day')";
        return execSQL(context, sqlStr, new Object[]{ofDay});
    }

    public static int deleteGivebackByRStatus(Context context,int rStatus) {
        String sqlStr = "delete from DLHGiveBack where RStatus=?";
        return execSQL(context, sqlStr, new Object[]{rStatus});
    }

    public static int deleteAllGiveback(Context context) {
        String sqlStr = "delete from DLHGiveBack";
        return execSQL(context, sqlStr, new Object[0]);
    }

}
