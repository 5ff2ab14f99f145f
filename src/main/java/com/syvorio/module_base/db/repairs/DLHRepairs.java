/*
 * Stores repair records in the DLHRepairs table of a local SQLite database, keeping each
 * RepairInfo as JSON text next to its code, a status and a creation time. Every public method gets
 * the shared RepairsDBHelper, opens the writable database, does its work and then closes the
 * helper, which also drops the helper singleton, so each call starts from a fresh helper. Saves
 * are filtered by status, so an existing row is replaced only by a strictly higher status. Reads
 * and purges select rows by status and by a day cutoff measured from local midnight.
 */
package com.syvorio.module_base.db.repairs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.RepairInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class DLHRepairs {

    /**
     * 保存报修列表（如果列表中repairCode已存在且rstatus大于等于入参rstatus，则不新增覆盖）
     *
     * @param context
     * @param repairInfos
     * @param rStatus      报修入库状态
     * @return 保存条数，失败返回0
     */
    public static int saveRepairsList(Context context, List<RepairInfo> repairInfos, int rStatus) {
        // The pattern matches the text layout of SQLite's datetime(), so CreateTime compares
        // correctly as text against the day cutoffs used in reads and deletes.
        SimpleDateFormat sdf = new SimpleDateFormat(("yyyy-MM-dd HH:mm:ss"));
        // The SELECT yields a row only when no row with the same code already has a status at or
        // above the new one; otherwise nothing is written. Example: with stored RStatus 2, saving
        // with 1 or 2 skips the item, and saving with 3 replaces the row. REPLACE overrides the
        // table's ON CONFLICT ROLLBACK rule, so an existing code is deleted and reinserted instead
        // of aborting.
        String sqlStr = "replace into DLHRepairs(RepairCode,TaskId,RepairJson,RStatus,CreateTime) select ?,?,?,?,? where not exists (select 1 from DLHRepairs where RepairCode=? and RStatus>=?)";

        RepairsDBHelper dbHelper = RepairsDBHelper.getInstance(context);
        SQLiteDatabase database = dbHelper.open();
        // All items are written in one transaction: any exception returns 0 before
        // setTransactionSuccessful, and endTransaction then rolls back every row of the batch.
        database.beginTransaction();
        try {
            for (RepairInfo item : repairInfos
            ) {
                String json = JSON.toJSONString(item);
                // TaskId is always bound as 0. The code is bound twice, once as the value to
                // insert and once for the existence check.
                database.execSQL(sqlStr, new Object[]{item.getRepairCode(), 0, json, rStatus, sdf.format(item.getCreateTime()), item.getRepairCode(), rStatus});
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            return 0;
        } finally {
            database.endTransaction();
            dbHelper.close();
        }

        // The count is the size of the input, so items skipped by the status check are counted as
        // saved.
        return repairInfos.size();
    }

    /**
     * Returns the items that have exactly the given status and were created after local midnight
     * ofDay days ago, newest first. Example: ofDay 3 gives a cutoff of midnight three days before
     * today, whatever the current hour, and ofDay 0 keeps only today's rows. The stored JSON is
     * parsed back into RepairInfo objects.
     */
    public static List<RepairInfo> getRepairsList(Context context, int rStatus, int ofDay) {
        List<RepairInfo> result = new ArrayList<>();
        RepairsDBHelper dbHelper = RepairsDBHelper.getInstance(context);
        SQLiteDatabase database = dbHelper.open();
        String sqlStr = "select * from DLHRepairs where RStatus=? and CreateTime>datetime('now','localtime','start of day','-'||?||' day') order by CreateTime desc;";
        Cursor c = null;
        try {
            c = database.rawQuery(sqlStr, new String[]{String.valueOf(rStatus), String.valueOf(ofDay)});
            if (c != null) {
                final int orderjson_Index = c.getColumnIndexOrThrow("RepairJson");
                while (c.moveToNext()) {
                    String repair_json = c.getString(orderjson_Index);
                    RepairInfo model = JSON.parseObject(repair_json, RepairInfo.class);
                    result.add(model);
                }
            }
        } catch (Exception ex) {
            // 查询失败时返回已读取的部分
        } finally {
            if (c != null)
                c.close();
            dbHelper.close();
        }

        return result;
    }

    /**
     * Runs one statement with bind arguments and returns 1 on success or 0 if it throws. The
     * result is not a count of affected rows, so a delete or update that matches nothing still
     * returns 1.
     */
    private static int execSQL(Context context, String sqlStr, Object[] bindArgs) {
        RepairsDBHelper dbHelper = RepairsDBHelper.getInstance(context);
        SQLiteDatabase database = dbHelper.open();
        try {
            // A null argument array is replaced by an empty one because SQLiteDatabase.execSQL
            // with bind arguments rejects null.
            if (bindArgs == null) {
                bindArgs = new Object[]{};
            }
            database.execSQL(sqlStr, bindArgs);
        } catch (Exception ex) {
            return 0;
        } finally {
            dbHelper.close();
        }
        return 1;
    }

    /**
     * 删除指定报修编号
     *
     * @param context
     * @param repairCode 报修编号
     * @return
     */
    public static int deleteRepairsInfoByRepairCode(Context context, String repairCode) {
        String sqlStr = "delete from DLHRepairs where RepairCode=?";
        return execSQL(context, sqlStr, new Object[]{repairCode});
    }

    /**
     * 修改指定repairCode的报修入库状态
     *
     * @param context
     * @param repairCode
     * @param rStatus    报修入库状态
     * @return
     */
    public static int updateRStatusByRepairCode(Context context, String repairCode, int rStatus) {
        String sqlStr = "update DLHRepairs  set RStatus=?  where RepairCode=?";
        return execSQL(context, sqlStr, new Object[]{rStatus, repairCode});
    }

    /**
     * 删除ofDay天前过期的报修记录
     *
     * @param context
     * @param ofDay
     * @return
     */
    public static int deleteObsoleteRepairs(Context context, int ofDay) {
        // Removes rows created before local midnight ofDay days ago. This is the same cutoff
        // getRepairsList reads from, so with equal ofDay values the two split the table at the
        // same instant.
        String sqlStr = "delete from DLHRepairs where createtime<datetime('now','localtime','start of day','-'||?||' day')";
        return execSQL(context, sqlStr, new Object[]{ofDay});
    }

    /**
     * 删除指定状态下的报修
     *
     * @param context
     * @param rStatus
     * @return
     */
    public static int deleteRepairsByRStatus(Context context, int rStatus) {
        String sqlStr = "delete from DLHRepairs where RStatus=?";
        return execSQL(context, sqlStr, new Object[]{rStatus});
    }

    /**
     * 删除全部报修信息
     *
     * @param context
     * @return
     */
    public static int deleteAllRepairs(Context context) {
        String sqlStr = "delete from DLHRepairs";
        return execSQL(context, sqlStr, null);
    }

}
