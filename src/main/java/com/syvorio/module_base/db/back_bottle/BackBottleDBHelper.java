/*
 * Singleton SQLiteOpenHelper for backbottle.db, which holds one table keyed by BackCode and an
 * index on CreateTime and RStatus. Callers get the shared helper from getInstance, take a writable
 * handle with open, and call close when done. close closes the database and clears the static
 * instance, so the next getInstance builds a new helper.
 */
package com.syvorio.module_base.db.back_bottle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BackBottleDBHelper extends SQLiteOpenHelper {

    private static BackBottleDBHelper instance;
    private static final String _dbName = "backbottle.db";
    private static final int _dbVersion = 1;

    /**
     * Only the application context is kept, so the cached helper does not hold on to a caller's
     * Activity.
     */
    public static BackBottleDBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new BackBottleDBHelper(
                    mContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * This goes through the static instance rather than this, so it needs getInstance to have run
     * since the last close.
     */
    public SQLiteDatabase open() {
        return instance.getWritableDatabase();
    }

    @Override
    public void close() {
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    private BackBottleDBHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema script holds two statements, and execSQL runs only one per call, so the
        // script is split on semicolons. The empty piece after the final semicolon is skipped.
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
        return "CREATE TABLE IF NOT EXISTS [DLHGiveBack] (" +
                "[BackCode] VARCHAR(20) NOT NULL," +
                "[TaskId] VARCHAR(20) NOT NULL," +
                "[BackJson] TEXT," +
                "[RStatus] int default 0," +
                "[CreateTime] DATETIME NOT NULL ," +
                "CONSTRAINT [] PRIMARY KEY ([BackCode]) ON CONFLICT ROLLBACK); " +
                "CREATE INDEX [back_index] ON [DLHGiveBack] (" +
                "[CreateTime]," +
                "[RStatus]);";
    }
}
