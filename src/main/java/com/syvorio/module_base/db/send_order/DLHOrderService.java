/*
 * Stores orders as JSON rows in the DLHOrder table of sendorder.db and reads, re-statuses and
 * deletes them. saveOrderList writes a batch in one transaction, getOrderList parses rows of one
 * status back into OrderInfo objects, and each update or delete runs one statement through the
 * private execSQL. Every public method opens the shared helper and closes it before returning.
 * Errors are swallowed: writers return 0, and the reader returns whatever it had parsed.
 */
package com.syvorio.module_base.db.send_order;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class DLHOrderService {






	/**
	 * Writes one row per order, tagged with orderStatus, inside a single transaction so that
	 * either every row is kept or none is.
	 */
	public static int saveOrderList(Context context, List<OrderInfo> orderList, int orderStatus) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// A row is written, replacing any row with the same OrderId, unless that OrderId already
		// has a row whose status, time and urge count are each at least the new ones. Example: the
		// stored row has status 2, 10:00 and urge 1. An incoming row with status 1, 09:00 and urge
		// 2 is written because 1>=2 fails. With urge 1 it would be skipped.
		String sqlStr = "replace into DLHOrder(OrderId,TaskId,OrderJson,OrderStatus,CreateTime,UrgeCount) select ?,?,?,?,?,? where not exists (select 1 from DLHOrder where OrderId=? and OrderStatus>=? and CreateTime>=? and urgeCount>=?)";//以遇到的最新值插入
		SendOrderHelper helper = SendOrderHelper.getInstance(context);
		SQLiteDatabase db = helper.open();
		db.beginTransaction();
		try {
			for (OrderInfo orderInfo : orderList) {
				String CreateTime;
				// The modification time is used when present, otherwise the transaction time. The
				// yyyy-MM-dd HH:mm:ss text sorts in time order and matches SQLite datetime()
				// output.
				if (null == orderInfo.getModifyTime()) {
					CreateTime = dateFormat.format(orderInfo.getTransactTime());
				} else {
					CreateTime = dateFormat.format(orderInfo.getModifyTime());
				}
				String json = JSON.toJSONString(orderInfo);
				db.execSQL(sqlStr, new Object[]{orderInfo.getOrderCode(), 0, json, orderStatus, CreateTime, orderInfo.getUrgeCount(), orderInfo.getOrderCode(), orderStatus, CreateTime, orderInfo.getUrgeCount()});
			}
			db.setTransactionSuccessful();
		} catch (Exception exp) {
			// The finally block still runs, and endTransaction without setTransactionSuccessful
			// rolls back the rows already written in this batch.
			return 0;
		} finally {
			db.endTransaction();
			helper.close();
		}
		// Counts every input order, including any that the not-exists check skipped.
		return orderList.size();
	}


	public static List<OrderInfo> getOrderList(Context context, int orderStatus, int ofDay) {
		List<OrderInfo> list = new ArrayList<>();
		SendOrderHelper helper = SendOrderHelper.getInstance(context);
		SQLiteDatabase db = helper.open();
		// With ofDay 3 the cutoff is midnight three days ago; only rows created after it are
		// returned, newest first.
		String sqlStr = "select * from DLHOrder where orderstatus=?  and CreateTime>datetime('now','localtime','start of day','-' || ? || ' day') order by CreateTime desc;";
		Cursor c = null;
		try {
			c = db.rawQuery(sqlStr, new String[]{String.valueOf(orderStatus), String.valueOf(ofDay)});
			if (c != null) {
				int orderjson_Index = c.getColumnIndexOrThrow("OrderJson");
				while (c.moveToNext()) {
					String json = c.getString(orderjson_Index);
					OrderInfo info = JSON.parseObject(json, OrderInfo.class);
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

	private static int execSQL(Context context, String sqlStr, Object[] params) {
		SendOrderHelper helper = SendOrderHelper.getInstance(context);
		SQLiteDatabase db = helper.open();
		try {
			if (params != null) {
				db.execSQL(sqlStr, params);
			} else {
				db.execSQL(sqlStr);
			}
		} catch (Exception ex) {
			return 0;
		} finally {
			helper.close();
		}
		return 1;
	}

	public static int updateOrderAndSaveTask(Context context, String orderId, int orderStatus, DLHTaskInfo taskInfo) {
		String sqlStr = "update DLHOrder  set orderstatus=?  where orderid=?";
		execSQL(context, sqlStr, new Object[]{orderStatus, orderId});
		return 1;
	}

	public static int updateOrderStatuBytaskId(Context context, long taskId, int status) {
		String sqlStr = "update DLHOrder  set orderstatus=?  where taskId=?";
		return execSQL(context, sqlStr, new Object[]{status, taskId});
	}

	public static int updateOrderStatuByOrderId(Context context, String orderid, int status) {
		String sqlStr = "update DLHOrder  set orderstatus=?  where orderid=?";
		return execSQL(context, sqlStr, new Object[]{status, orderid});
	}

	public static int deleteOrderByOrderId(Context context, String orderId) {
		String sqlStr = "delete from dlhorder where orderid=?";
		return execSQL(context, sqlStr, new Object[]{orderId});
	}

	/**
	 * Uses the same cutoff as getOrderList and removes older rows of any status.
	 */
	public static int deleteObsoleteOrder(Context context, int ofDay) {
		String sqlStr = "delete from dlhorder where createtime<datetime('now','localtime','start of day','-' || ? || ' day')";
		return execSQL(context, sqlStr, new Object[]{ofDay});
	}
	public static int deleteOrderByOrderStatus(Context context, int orderStatus) {
		String sqlStr = "delete from dlhorder where OrderStatus=?";
		return execSQL(context, sqlStr, new Object[]{orderStatus});
	}
	public static int deleteAllOrder(Context context) {
		String sqlStr = "delete from dlhorder";
		return execSQL(context, sqlStr, null);
	}


}
