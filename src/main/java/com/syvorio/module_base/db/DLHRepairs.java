/*
 * Caches repair slips as JSON in the DLHRepairs table of the database from
 * RepairsDBHelper.getInstance, keyed by RepairCode with an RStatus stage. saveRepairsList writes a
 * batch in one transaction, getRepairsList reads back one stage, and the update and delete helpers
 * send single statements through execSQL. Each database call opens the helper and closes it in
 * finally, so no connection is held between calls.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.db.repairs.RepairsDBHelper;
import com.syvorio.module_base.entity.RepairInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DLHRepairs {

    public static int saveRepairsList(Context context, List<RepairInfo> infoList, int rStatus) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The row is written only if no stored slip with the same RepairCode already has RStatus
        // at or above rStatus: saving at 2 replaces a slip at 1 but not one at 2 or 3, so a slip's
        // stage never moves back through this method.
        String sqlStr = "replace into DLHRepairs(RepairCode,TaskId,RepairJson,RStatus,CreateTime) " +
                "select ?,?,?,?,? " +
                "where not exists (select 1 from DLHRepairs where RepairCode=? and RStatus>=?)";


        RepairsDBHelper helper = RepairsDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        db.beginTransaction();

        try {
            for (RepairInfo info : infoList) {
                String json = JSON.toJSONString(info);
                // TaskId is written as 0, and the last two values feed the not-exists guard.
                db.execSQL(sqlStr, new Object[]
                        {
                                info.getRepairCode(),
                                0,
                                json,
                                rStatus,
                                sdf.format(info.getCreateTime()),


                                info.getRepairCode(),
                                rStatus


                        });
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {

            // Returning still runs finally; setTransactionSuccessful was skipped, so
            // endTransaction discards the whole batch.
            return 0;
        } finally {
            db.endTransaction();
            helper.close();

        }

        // The input size, counting slips the guard skipped.
        return infoList.size();
    }

    public static List<RepairInfo> getRepairsList(Context context, int rStatus, int ofDay) {
        List<RepairInfo> list = new ArrayList<RepairInfo>();

        RepairsDBHelper helper = RepairsDBHelper.getInstance(context);
        SQLiteDatabase db = helper.open();
        // No ORDER BY, so rows come in whatever order SQLite returns them.
        String sqlStr = "select * from DLHRepairs where RStatus=? ";

        Cursor c = null;
        try {
            // Any exception, such as a RepairJson that fails to parse, stops the loop and the
            // slips decoded so far are returned.
            c = db.rawQuery(sqlStr, new String[]{String.valueOf(rStatus)});
            if (c != null) {
                int orderjson_Index = c.getColumnIndexOrThrow("RepairJson");

                while (c.moveToNext()) {
                    String json = c.getString(orderjson_Index);
                    RepairInfo info = JSON.parseObject(json, RepairInfo.class);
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
     * Returns 1 when the statement runs without throwing, even if no row matched, and 0 on any
     * exception.
     */
    private static int execSQL(Context context, String sqlStr, Object[] params) {
        RepairsDBHelper helper = RepairsDBHelper.getInstance(context);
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
     * 删除缓存的报修单
     *
     * @param context
     * @return
     */
    public static int deleteRepairsInfoByRepairCode(Context context, String repairCode) {
        String sqlStr = "delete from DLHRepairs where RepairCode=?";
        return execSQL(context, sqlStr, new Object[]{repairCode});
    }

    //更新缓存的报修单状态
    public static int updateRStatusByRepairCode(Context context, String repairCode, int rStatus) {
        String sqlStr = "update DLHRepairs  set RStatus=?  where RepairCode=?";
        return execSQL(context, sqlStr, new Object[]{rStatus, repairCode});
    }

    /**
     * 删除缓存的报修单
     *
     * @param context
     * @param rStatus
     * @return
     */
    public static int deleteRepairsByRStatus(Context context, int rStatus) {
        String sqlStr = "delete from DLHRepairs where RStatus=?";
        return execSQL(context, sqlStr, new Object[]{rStatus});
    }

    public static int deleteAllRepairs(Context context) {
        String sqlStr = "delete from DLHRepairs";
        return execSQL(context, sqlStr, new Object[0]);
    }
}
