/*
 * Records tasks in the DLHTask table of task.db through TaskDBHelper, lists them back as
 * DLHTaskInfo objects, and updates their error fields or deletes them. Writes go through the
 * private execSQL, which returns 1 on success and 0 on any exception. Reads go through
 * getTaskListByWhere, which appends a raw where clause and orders by TaskId descending. Each call
 * opens the shared helper and closes it before returning.
 */
package com.syvorio.module_base.db.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

class DLHTaskService {

	/**
	 * Every caller passes a non-null parameter array. The helper is closed in finally whether the
	 * statement succeeds or fails.
	 */
	private static int execSQL(Context context, String sqlStr, Object[] params) {
		TaskDBHelper helper = TaskDBHelper.getInstance(context);
		SQLiteDatabase db = helper.open();
		try {
			db.execSQL(sqlStr, params);
		} catch (Exception ex) {
			return 0;
		} finally {
			helper.close();
		}
		return 1;
	}

	public static int saveTaskInfo(Context context, DLHTaskInfo taskInfo) {
		// TaskId, ErrorCount and ErrorMsg take the table defaults. EnterTime is SQLite local time
		// as yyyy-MM-dd HH:mm:ss, the pattern used when it is read back.
		String sqlStr = "insert into DLHTask(PType,desc,SType,surl,paramContent,EnterTime) values(?,?,?,?,?,datetime('now','localtime'))";
		return execSQL(context, sqlStr, new Object[]{taskInfo.getPType(), taskInfo.getDesc(), taskInfo.getSType(), taskInfo.getSUrl(), taskInfo.getParamContent()});
	}


	private static List<DLHTaskInfo> getTaskListByWhere(Context context, String wherestr) {
		List<DLHTaskInfo> list = new ArrayList<>();
		String sqlStr = "select * from DLHTask  ";
		// The clause is appended as plain text without parameters, so it must arrive ready to run
		// and beginning with where.
		if (!StringUtil.isEmpty(wherestr))
			sqlStr = sqlStr + wherestr;
		sqlStr += "  order by TaskId desc ";
		TaskDBHelper helper = TaskDBHelper.getInstance(context);
		SQLiteDatabase db = helper.open();
		Cursor c = null;
		try {
			c = db.rawQuery(sqlStr, null);
			if (c != null) {
				// A missing column throws here, and the catch below then leaves the list empty.
				int taskid_Index = c.getColumnIndexOrThrow("TaskId");
				int ptype_Index = c.getColumnIndexOrThrow("PType");
				int desc_Index = c.getColumnIndexOrThrow("Desc");

				int surl_Index = c.getColumnIndexOrThrow("SUrl");
				int stype_Index = c.getColumnIndexOrThrow("SType");
				int paramcontent_Index = c.getColumnIndexOrThrow("ParamContent");
				int entertime_Index = c.getColumnIndexOrThrow("EnterTime");
				int errorCount_Index = c.getColumnIndexOrThrow("ErrorCount");
				int errorMsg_Index = c.getColumnIndexOrThrow("ErrorMsg");

				while (c.moveToNext()) {
					DLHTaskInfo binfo = new DLHTaskInfo();
					binfo.setTaskId(c.getInt(taskid_Index));
					binfo.setPType(c.getInt(ptype_Index));
					binfo.setDesc(c.getString(desc_Index));
					binfo.setSType(c.getInt(stype_Index));
					binfo.setSUrl(c.getString(surl_Index));
					binfo.setParamContent(c.getString(paramcontent_Index));
					binfo.setEnterTime(DLHDateUtils.str2Date(c.getString(entertime_Index), "yyyy-MM-dd HH:mm:ss"));
					binfo.setErrorCount(c.getInt(errorCount_Index));
					binfo.setErrorMsg(c.getString(errorMsg_Index));
					list.add(binfo);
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


	public static List<DLHTaskInfo> getTaskListByOrder(Context context) {
		// Selects only rows whose PType is 5.
		String where = " where PType= 5";
		return getTaskListByWhere(context, where);
	}

	/**
	 * Overwrites both error fields of the task with the given taskId.
	 */
	public static int UpdateError(Context context, int errorCount, String errorMsg, long taskId) {
		String sqlStr = "update DLHTask set ErrorCount = ?, ErrorMsg = ? where taskid = ?";
		return execSQL(context, sqlStr, new Object[]{errorCount, errorMsg, taskId});
	}

	public static int deleteTaskInfoById(Context context, long taskId) {
		String sqlStr = "delete from dlhtask where taskid=?";
		return execSQL(context, sqlStr, new Object[]{taskId});
	}

}
