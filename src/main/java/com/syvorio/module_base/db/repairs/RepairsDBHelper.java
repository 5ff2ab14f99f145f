/*
 * Owns the repairs.db SQLite file and its DLHRepairs table, handed out as a lazily created
 * singleton built from the application context. Callers get it with getInstance, take the writable
 * database from open and finish with close. close shuts that database and clears the singleton, so
 * the next getInstance builds a new helper. When the database is first created, the table script
 * is split into single statements and run one at a time.
 */
package com.syvorio.module_base.db.repairs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 报修
 */
public class RepairsDBHelper extends SQLiteOpenHelper {

    private static final String _dbName = "repairs.db";
    private static final int _dbVersion = 1;
    private static RepairsDBHelper instance;

    public static RepairsDBHelper getInstance(Context mContext) {
        if (instance == null) {
            // Using the application context means the long-lived singleton holds no reference to
            // the caller's activity or service.
            instance = new RepairsDBHelper(mContext.getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase open() {
        return instance.getWritableDatabase();
    }

    @Override
    public void close() {
        if (instance != null) {
            try {
                SQLiteDatabase database = instance.getWritableDatabase();
                database.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Clearing the field makes the next getInstance call construct a fresh helper.
            instance = null;
        }
    }

    private RepairsDBHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // execSQL runs a single statement, so the script is split on semicolons. The empty text
        // after the last semicolon is skipped by the blank check.
        for (String sql : getCreateTableQSL().split(";")) {
            if (sql.trim().length() > 0) {
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String getCreateTableQSL() {
        StringBuilder qsl = new StringBuilder();
        qsl.append("CREATE TABLE IF NOT EXISTS [DLHRepairs] (");
        qsl.append("[RepairCode] VARCHAR(20) NOT NULL,");
        qsl.append("[TaskId] VARCHAR(20) NOT NULL,");
        qsl.append("[RepairJson] TEXT,");
        qsl.append("[RStatus] int default 0,");
        qsl.append("[CreateTime] DATETIME NOT NULL ,");
        // RepairCode is the primary key, and conflicts abort with a rollback unless a statement
        // such as REPLACE names its own resolution.
        qsl.append("CONSTRAINT [] PRIMARY KEY ([RepairCode]) ON CONFLICT ROLLBACK");
        qsl.append("); CREATE INDEX [repair_index] ON [DLHRepairs] ([CreateTime],[RStatus]);");
        return qsl.toString();
    }

}
