/*
 * Holds one process-wide SQLite helper for task.db and creates the DLHTask table and its index
 * when the file is first made. Callers call getInstance, then open for a writable database, then
 * close afterwards. close drops the shared instance, so the next getInstance builds a fresh one.
 */
package com.syvorio.module_base.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskDBHelper extends SQLiteOpenHelper {
    private static final String _dbName = "task.db";
    private static final int _dbVersion = 1;
    private static TaskDBHelper instance;

    public static TaskDBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new TaskDBHelper(mContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the static instance, so getInstance must have run since the last close.
     */
    public SQLiteDatabase open() {
        return instance.getWritableDatabase();
    }

    @Override
    public void close() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    private TaskDBHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splits the script on semicolons because execSQL runs one statement at a time. Blank
        // pieces are skipped.
        for (String sql : this.getCreateTableQSL().split(";")) {
            if (sql.trim().length() > 0) {
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private String getCreateTableQSL() {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted tasks, so TaskId only grows
        // and descending order lists the newest first.
        String sql = "CREATE TABLE IF NOT EXISTS [DLHTask] ([TaskId] INTEGER PRIMARY KEY autoincrement,";
        sql += "[PType] INT NOT NULL,";
        sql += "[Desc] NVARCHAR(150),";
        sql += "[SType] int NOT NULL,";
        sql += "[SUrl] NVARCHAR(255) NOT NULL,";
        sql += "[ParamContent] TEXT,";
        sql += "[ErrorCount] INT DEFAULT 0,";
        sql += "[ErrorMsg] NVARCHAR(255),";
        sql += "[EnterTime] DATETIME NOT NULL );";
        sql += " CREATE INDEX [task_index] ON [DLHTask] ([EnterTime], [PType]);";
        return sql;
    }

}
