/*
 * Wraps an SQLiteOpenHelper for database JSQLDB and hands out command and transaction objects that
 * share one writable SQLiteDatabase. Callers must call open before beginTranscation or getCommand,
 * because both pass on the _sQLiteDatabase field that open sets, and must call close afterwards.
 * The nested helper builds the schema from a bit mask, where each bit selects one table, and on
 * upgrade it creates any tables and columns that older versions lack.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteConnection {

	private final static String _dbName="JSQLDB";
	/**
	 * When this value is higher than the version stored on the device, SQLiteOpenHelper calls
	 * onUpgrade with the stored value as oldVersion.
	 */
	private final static int _dbVersion=13;
	private final Context _context;
	private 	JSQLDataBaseHelper _jSQLDataBaseHelper;
	private SQLiteDatabase _sQLiteDatabase;
	
	 public SQLiteConnection(Context context)
	{
		_context=context;
	}
	 
	 /**
	  * Each call builds a new helper and replaces the old reference, so close only reaches the
	  * helper from the most recent open.
	  */
	 public void open()
	 {
		 _jSQLDataBaseHelper=new JSQLDataBaseHelper(_context);
		 _sQLiteDatabase=_jSQLDataBaseHelper.getWritableDatabase();
		 
	 }
	 
	 /**
	  * Requires a prior open, otherwise _jSQLDataBaseHelper is still null and this call throws.
	  */
	 public void close()
	 {
		 _jSQLDataBaseHelper.close();
	 }
	 
	 /**
	  * The transaction starts as soon as the object is built, so the caller must end it with
	  * commit or rollback on the same thread.
	  */
	 public SQLiteTranscation beginTranscation()
	 {
		 return new SQLiteTranscation(_sQLiteDatabase);
	 }
	 
	 public SQLiteCommand getCommand()
	 {
		return new SQLiteCommand(_sQLiteDatabase); 
	 }
	 
	 private static class JSQLDataBaseHelper extends SQLiteOpenHelper
	 {

		public JSQLDataBaseHelper(Context context) {
			super(context, _dbName, null, _dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// 1023 has its lowest ten bits set, which covers every mask bit checked below (1
			// through 256), so a new database gets all tables.
			createTable(db, 1023);
		}

		/**
		 * Each set bit in ml runs one table block; for example ml = 3 creates only DLHTask and
		 * DLHOrder. Because every statement uses IF NOT EXISTS, running a block again leaves an
		 * existing table unchanged.
		 */
		private void createTable(SQLiteDatabase db, int ml) {
			String sqltable;
			if ((ml&1) == 1) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHTask] ("
						+ "[TaskId] INTEGER PRIMARY KEY autoincrement,"
						+ "[PType] INT NOT NULL," + "[Desc] NVARCHAR(150),"
						+ "[SType] int NOT NULL," + "[SUrl] NVARCHAR(255) NOT NULL,"
						+ "[ParamContent] TEXT,"
						+ "[ErrorCount] INT DEFAULT 0,"
						+ "[ErrorMsg] NVARCHAR(255)," + "[EnterTime] DATETIME NOT NULL "
						+ ");";
				db.execSQL(sqltable);
				db.execSQL("CREATE INDEX IF NOT EXISTS [task_index] ON [DLHTask] ([EnterTime], [PType]);");
			}

			// ON CONFLICT ROLLBACK on the OrderId key means that inserting a duplicate OrderId
			// rolls back the whole enclosing transaction, not just the failing statement.
			if ((ml & 2) == 2) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHOrder] ("
						+ "[OrderId] VARCHAR(20) NOT NULL,"
						+ "[TaskId] VARCHAR(20) NOT NULL,"
						+ "[OrderJson] TEXT,"
						+ "[OrderStatus] int default 0,"
						+ "[CreateTime] DATETIME NOT NULL ,"
						+ "[UrgeCount] int default 0,"
						+ "CONSTRAINT [] PRIMARY KEY ([OrderId]) ON CONFLICT ROLLBACK);";
				db.execSQL(sqltable);
				db.execSQL("CREATE INDEX IF NOT EXISTS [order_index] ON [DLHOrder] ([CreateTime],[OrderStatus]);");
			}
			if ((ml & 4) == 4) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHOfficeUser] ("
						+ "[UserId] int NOT NULL,"
						+ "[UserName] VARCHAR(20) NOT NULL,"
						+ "[Remark] TEXT,"
						+ "[CreateTime] DATETIME NOT NULL ,"
						+ "CONSTRAINT [] PRIMARY KEY ([UserId]) ON CONFLICT ROLLBACK);";
				db.execSQL(sqltable);
				db.execSQL("CREATE INDEX IF NOT EXISTS [order_index] ON [DLHOrder] ([CreateTime]);");
			}
			if ((ml & 8) == 8) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHOfficeUserTop] ("
						+ "[UserId] int NOT NULL,"
						+ "[UserName] VARCHAR(20) NOT NULL,"
						+ "[TopCount] int NOT NULL,"
						+ "[CreateTime] DATETIME NOT NULL ,"
						+ "CONSTRAINT [] PRIMARY KEY ([UserId]) ON CONFLICT ROLLBACK);";
				db.execSQL(sqltable);
			}
			if ((ml & 16) == 16) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHGiveBack] ("
						+ "[BackCode] VARCHAR(20) NOT NULL,"
						+ "[TaskId] VARCHAR(20) NOT NULL,"
						+ "[BackJson] TEXT,"
						+ "[RStatus] int default 0,"
						+ "[CreateTime] DATETIME NOT NULL ,"
						+ "CONSTRAINT [] PRIMARY KEY ([BackCode]) ON CONFLICT ROLLBACK);";
				db.execSQL(sqltable);
				db.execSQL("CREATE INDEX IF NOT EXISTS [back_index] ON [DLHGiveBack] ([CreateTime],[RStatus]);");
			}
			if ((ml & 32) == 32) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHKCGoods] ("
						+ "[Id] INTEGER PRIMARY KEY autoincrement,"
						+ "[GtId] \t\t\tVARCHAR(20),"
						+ "[GtName] \t\tVARCHAR(20),"
						+ "[GoodsId] \t\tVARCHAR(20),"
						+ "[GoodsName] \t\tVARCHAR(20),"
						+ "[GdStatus] \t\tVARCHAR(20),"
						+ "[GdCount] \t\tVARCHAR(20),"
						+ "[GoodsSN] \t\tVARCHAR(20),"
						+ "[GoodsSN1] \t\tVARCHAR(20),"
						+ "[Status] \t\tint default 2,"
						+ "[CreateTime] \tDATETIME NOT NULL "
						+ ");";
				db.execSQL(sqltable);
			}
			if ((ml & 64) == 64) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHRepairs] ("
						+ "[RepairCode] VARCHAR(20) NOT NULL,"
						+ "[TaskId] VARCHAR(20) NOT NULL,"
						+ "[RepairJson] TEXT,"
						+ "[RStatus] int default 0,"
						+ "[CreateTime] DATETIME NOT NULL ,"
						+ "CONSTRAINT [] PRIMARY KEY ([RepairCode]) ON CONFLICT ROLLBACK);";
				db.execSQL(sqltable);
				db.execSQL("CREATE INDEX IF NOT EXISTS [repair_index] ON [DLHRepairs] ([CreateTime],[RStatus]);");
			}
			if ((ml & 128) == 128) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHIM] ("
						+ "[Id] INTEGER PRIMARY KEY autoincrement,"
						+ "[Prefix] VARCHAR(20) NOT NULL,"
						+ "[OrderId] VARCHAR(20),"
						+ "[Msg] TEXT " + ")";
				db.execSQL(sqltable);
			}

			if ((ml & 256) == 256) {
				sqltable = "CREATE TABLE IF NOT EXISTS [DLHScanChip] ("
						+ "[Id] INTEGER PRIMARY KEY autoincrement,"
						+ "[OrderCode] VARCHAR(20),"
						+ "[ScanType] VARCHAR(1) NOT NULL,"
						+ "[ChipCode] VARCHAR(20) NOT NULL,"
						+ "[ScanTime] DATETIME NOT NULL "
						+ ");";
				db.execSQL(sqltable);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The order matters: missing tables are created first (511 sets bits 1 through 256, so
			// all nine blocks run), and only then is the column added. From version 11, for
			// example, an existing DLHOrder is skipped by IF NOT EXISTS and then gains UrgeCount
			// through the alter.
			if (oldVersion <= 12) {
				createTable(db, 511);
			}
			// 为DLHOrder订单表添加UrgeCount催单计数
			if (oldVersion <= 11) {
				String sqltable = "alter table [DLHOrder] add [UrgeCount] int default 0";
				db.execSQL(sqltable);
			}
		}
	 }
	 
	 /**
	  * Reads cursor columns by name; each getter looks up the index again on every call and throws
	  * IllegalArgumentException for an unknown column. The move methods return the cursor's
	  * result, which is false when there is no such row.
	  */
	 public class SQLiteReader {
		private final Cursor _cursor;
		
		public SQLiteReader(final Cursor cursor)
		{
			_cursor=cursor;
		}
		
		/**
		 * Only reports whether a cursor was supplied, not whether it holds any rows.
		 */
		public boolean isReader()
		{
			if(_cursor!=null)
				return true;
			
			return false;
		}
		
		public boolean next()
		{
			return _cursor.moveToNext();
		}
		
		public boolean previous()
		{
			return _cursor.moveToPrevious();
		}
		
		public boolean moveFirst()
		{
			return _cursor.moveToFirst();
		}
		
		public boolean moveLast()
		{
			return _cursor.moveToLast();
		}
		
		public int getColumnIndex(String columnName)
		{
			return _cursor.getColumnIndexOrThrow(columnName);
		}
		
		public int getInt(String columnName)
		{
			return _cursor.getInt(getColumnIndex(columnName));
		}
		
		public String getString(String columnName)
		{
			return _cursor.getString(getColumnIndex(columnName));
		}
		
		public long getLong(String columnName)
		{
			return _cursor.getLong(getColumnIndex(columnName));
		}
		
		public void close()
		{
			_cursor.close();
		}
		
	}
	 
	// 直接使用事物处理
	 public class SQLiteTranscation {
		private final SQLiteDatabase _tsSQLiteDatabase;
		public SQLiteTranscation(final SQLiteDatabase tsSQLiteDatabase) {
			_tsSQLiteDatabase = tsSQLiteDatabase;
			_tsSQLiteDatabase.beginTransaction();
		}
		
		public void commit() {
			// Marking the transaction as successful before endTransaction is what makes its
			// changes persist.
			_tsSQLiteDatabase.setTransactionSuccessful();
			endTranscation();
		}
		
		public void rollback() {
			// Skipping setTransactionSuccessful makes endTransaction discard every change made
			// since the constructor began the transaction.
			endTranscation();
		}
		
		private void endTranscation() {
			_tsSQLiteDatabase.endTransaction();
		}
	 }
	 
	// 直接获取数据， 没有使用事物处理 ， 处理也默认为单一事物
   public class SQLiteCommand {
		private final SQLiteDatabase _cmSQLiteDatabase;
		
		public SQLiteCommand(final SQLiteDatabase sQLiteDatabase)
		{
			_cmSQLiteDatabase=sQLiteDatabase;
		}
		
		/**
		 * Always returns 1; a failing statement throws SQLException to the caller, because nothing
		 * here catches it.
		 */
		public int ExecuteNonQuery(String sql)
		{
			_cmSQLiteDatabase.execSQL(sql);
			return 1;
		}
		
		public int ExecuteNonQuery(String sql,Object[] params)
		{
			// A null params array is sent to the one-argument overload, because execSQL with a
			// bind-argument array rejects null.
			if(params==null)
				return ExecuteNonQuery(sql);
			_cmSQLiteDatabase.execSQL(sql, params);
			return 1;
		}
		
		public Cursor ExecuteReader(String sqlparms)
		{
			return ExecuteReader(sqlparms, null);
		}
		
		/**
		 * The caller owns the returned Cursor and must close it; parms binds to the ?
		 * placeholders, and null means no arguments.
		 */
		public Cursor ExecuteReader(String sqlparms,String[] parms)
		{
			Cursor cursor=_cmSQLiteDatabase.rawQuery(sqlparms, parms);
			return cursor;
		}
		
		
		/**
		 * The cursor is handed to SQLiteReader, so the caller must release it through that
		 * reader's close.
		 */
		public SQLiteReader ExecuteSQLReader(String sqlparms,String[] parms)
		{
			Cursor cursor=_cmSQLiteDatabase.rawQuery(sqlparms, parms);
			return new SQLiteReader(cursor);
		}
	 
	 }
}
