/*
 * Holds one process-wide SQLite helper for sendorder.db and creates the DLHOrder table and its
 * index when the file is first made. Callers call getInstance, then open for a writable database,
 * then close when done. close drops the shared instance, so the next getInstance builds a new one.
 */
package com.syvorio.module_base.db.send_order;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SendOrderHelper extends SQLiteOpenHelper {
    private static final String _dbName = "sendorder.db";
    private static final int _dbVersion = 2;
    private static SendOrderHelper instance;

    public static SendOrderHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new SendOrderHelper(mContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the static instance rather than this, so getInstance must have run since the last
     * close.
     */
    public SQLiteDatabase open() {
        return instance.getWritableDatabase();
    }

    /**
     * Closes the database and clears the singleton, even when closing throws.
     */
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

    private SendOrderHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script holds two statements separated by semicolons, and each non-empty piece runs
        // on its own.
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
        String sql = "CREATE TABLE IF NOT EXISTS [DLHOrder] ([OrderId] VARCHAR(20) NOT NULL,";
        sql += "[TaskId] VARCHAR(20) NOT NULL,";
        sql += "[OrderJson] TEXT,[OrderStatus] int default 0,";
        // The REPLACE in saveOrderList's statement takes precedence over this ROLLBACK default for
        // duplicate OrderIds.
        sql += "[CreateTime] DATETIME NOT NULL ,[UrgeCount] int default 0,CONSTRAINT [] PRIMARY KEY ([OrderId]) ON CONFLICT ROLLBACK);";
        sql += " CREATE INDEX [order_index] ON [DLHOrder] ([CreateTime],[OrderStatus]);";
        return sql;
    }

}
