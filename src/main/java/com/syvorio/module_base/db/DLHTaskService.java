/*
 * Adds, lists, updates and deletes rows of the DLHTask table through TaskDBHelper. Each method
 * gets the helper with getInstance, opens it, runs one statement and closes it in a finally block,
 * so no connection is kept between calls. Writes go through execSQL, which reports success as 1
 * and any exception as 0. Reads turn cursor rows into DLHTaskInfo objects, newest TaskId first.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvorio.module_base.db.task.TaskDBHelper;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DLHTaskService {
	
	/**
	 * Returns 1 whenever the statement ran without throwing, so an update or delete that matches
	 * no row still returns 1.
	 */
	private static int execSQL(Context ct , String sqlStr,Object[] params)
	{
		TaskDBHelper taskDBHelper= TaskDBHelper.getInstance(ct);
		SQLiteDatabase database=taskDBHelper.open();
		try{
			database.execSQL(sqlStr,params);
		}catch(Exception ex)
		{
			return 0;
		}
		finally{
			taskDBHelper.close();
		}
		return 1;
	}
	
	public static int saveTaskInfo(Context ct,DLHTaskInfo task)
	{
		// EnterTime is filled in by SQLite with the device's local time rather than taken from the
		// task, and ErrorCount and ErrorMsg are left to their column defaults.
		String sqlStr="insert into DLHTask(PType,desc,SType,surl,paramContent,EnterTime) values(?,?,?,?,?,datetime('now','localtime'))";
		
		return execSQL(ct,sqlStr,new Object[]{
				task.getPType(),
				task.getDesc(),
				task.getSType(),
				task.getSUrl(),
				task.getParamContent()});
	
	}

	/**
	 * wherestr is appended as it stands after the table name, so it must carry its own leading
	 * space and "where" keyword, as in " where PType= 5". A null or empty value selects every row.
	 */
	public static List<DLHTaskInfo> getTaskListByWhere(Context ct,String wherestr)
	{
		List<DLHTaskInfo> list=new ArrayList<DLHTaskInfo>();
		String sqlStr="select * from DLHTask  ";
		if(!StringUtil.isEmpty(wherestr)) 
			sqlStr+=wherestr;
		sqlStr+="  order by TaskId desc ";
		
		TaskDBHelper taskDBHelper= TaskDBHelper.getInstance(ct);
		SQLiteDatabase database=taskDBHelper.open();
		Cursor newCursor =null;
		try{
			newCursor=database.rawQuery(sqlStr, null);
			if(newCursor!=null){
				// If any of these columns is missing, getColumnIndexOrThrow throws and the catch
				// below returns the list as it stands, which is empty at this point.
				int taskid_Index=newCursor.getColumnIndexOrThrow("TaskId");
				int ptype_Index=newCursor.getColumnIndexOrThrow("PType");
				int desc_Index=newCursor.getColumnIndexOrThrow("Desc");
				int surl_Index=newCursor.getColumnIndexOrThrow("SUrl");
				int stype_Index=newCursor.getColumnIndexOrThrow("SType");
				int paramcontent_Index=newCursor.getColumnIndexOrThrow("ParamContent");
				int entertime_Index=newCursor.getColumnIndexOrThrow("EnterTime");
				int errorCount_Index=newCursor.getColumnIndexOrThrow("ErrorCount");
				int errorMsg_Index=newCursor.getColumnIndexOrThrow("ErrorMsg");

				while(newCursor.moveToNext()){
					DLHTaskInfo binfo=new DLHTaskInfo();
					binfo.setTaskId(newCursor.getInt(taskid_Index));
					binfo.setPType(newCursor.getInt(ptype_Index));
					binfo.setDesc(newCursor.getString(desc_Index));
					binfo.setSType(newCursor.getInt(stype_Index));
					binfo.setSUrl(newCursor.getString(surl_Index));
					binfo.setParamContent(newCursor.getString(paramcontent_Index));
					// The pattern matches the text that datetime('now','localtime') writes on
					// insert and update.
					binfo.setEnterTime(DLHDateUtils.str2Date(newCursor.getString(entertime_Index),"yyyy-MM-dd HH:mm:ss"));
					binfo.setErrorCount(newCursor.getInt(errorCount_Index));
					binfo.setErrorMsg(newCursor.getString(errorMsg_Index));
					list.add(binfo);
				}
			}
		}catch(Exception ex){
			// 查询失败时返回已读取的部分
		}finally{
			// The cursor is closed before the helper so it is not left reading from a closed
			// database.
			if(newCursor!=null)
				newCursor.close();
			taskDBHelper.close();
		}
		return list;
	}
	
	/**
	 * 获取 PType 为 5 的任务
	 */
	public static List<DLHTaskInfo> getTaskListByOrder(Context ct)
	{
		String where=" where PType= 5";
		return getTaskListByWhere(ct, where);
	}
	
	public static int UpdateError(Context ct , int errorCount,String errorMsg,long taskId)
	{
		// Also resets EnterTime to the current local time, so a task that has failed again gets a
		// fresh timestamp.
		String sqlStr="update DLHTask set ErrorCount = ?, ErrorMsg = ? ,EnterTime = datetime('now','localtime') where taskid = ?";

		return execSQL(ct,sqlStr,new Object[]{ errorCount,errorMsg,taskId});

	}
	
	public static int deleteTaskInfoById(Context ct,long taskId)
	{
		// Lower-case table and column names still match DLHTask and TaskId, because SQLite
		// identifiers are case-insensitive.
		String sqlStr="delete from dlhtask where taskid=?";
		
		return execSQL(ct,sqlStr,new Object[]{taskId});
	}
	
}
