/*
 * Singleton SQLiteOpenHelper for cache.db with two tables. One holds pipeline records tied to a
 * customer address id, and the other holds LPG security check records tied to an order code. Both
 * tables store their payloads as TEXT and carry an autoincrement id, an operator and a required
 * create time. The public constants give callers the table and column names, so their queries stay
 * in step with this schema. The lifecycle matches the other helpers: getInstance, then open, then
 * close, which closes the database and drops the static instance.
 */
package com.syvorio.module_base.db.caches;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDBHelper extends SQLiteOpenHelper {

    private static CacheDBHelper instance;
    private static final String _dbName = "cache.db";
    /**
     * A database created at version 1 lacks the LPG table, and onUpgrade adds it when the file is
     * opened at version 2.
     */
    private static final int _dbVersion = 2;
    public static final String PL_TABLE_NAME = "pipe_line_info";
    public static final String LPG_SECURITY_CHECK_TABLE_NAME = "lpg_security_check_info";
    public static final String PL_TABLE_COLUMN_CSMADDRESS_ID = "csmAddress_id";
    public static final String PL_TABLE_COLUMN_INFO = "info";
    public static final String PL_TABLE_COLUMN_PHOTOS = "photos";
    public static final String PL_TABLE_COLUMN_REMARK = "remark";
    public static final String TABLE_COLUMN_CREATE_TIME = "create_time";
    public static final String TABLE_COLUMN_OPERATOR = "operator";
    public static final String TABLE_COLUMN_ID = "id";
    public static final String LPG_TABLE_COLUMN_ORDER_CODE = "orderCode";
    public static final String LPG_TABLE_COLUMN_CYCLE_CONFIG_JSON = "cycle_config_json";
    public static final String LPG_TABLE_COLUMN_GASCHECK_ITEMS_JSON = "gascheck_items_json";

    public static CacheDBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new CacheDBHelper(
                    mContext.getApplicationContext());
        }
        return instance;
    }

    private CacheDBHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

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
            // After this, getInstance builds a new helper, and open must be called on that new
            // helper.
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install at version 2 gets both tables here, so onUpgrade does not run for it.
        db.execSQL(getPipeLineCacheCreateTableQSL());
        db.execSQL(getLpgSecurityCheckCacheCreateTableQSL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 creates only the LPG table, since the pipeline table already
        // exists. Any other old version leaves the schema unchanged. IF NOT EXISTS makes a
        // repeated run harmless.
        switch (oldVersion) {
            case 1 :
                db.execSQL(getLpgSecurityCheckCacheCreateTableQSL());
                break;
            default:
                break;
        }
    }

    private String getPipeLineCacheCreateTableQSL() {
        // The closing bracket ends the column name, so DATETIME parses without a space before it.
        return "CREATE TABLE IF NOT EXISTS [" + PL_TABLE_NAME + "] ("
                + "[" + TABLE_COLUMN_ID + "] INTEGER PRIMARY KEY autoincrement,"
                + "[" + TABLE_COLUMN_OPERATOR + "] TEXT, "
                + "[" + PL_TABLE_COLUMN_CSMADDRESS_ID + "] TEXT, "
                + "[" + PL_TABLE_COLUMN_INFO + "] TEXT, "
                + "[" + PL_TABLE_COLUMN_PHOTOS + "] TEXT, "
                + "[" + PL_TABLE_COLUMN_REMARK + "] TEXT, "
                + "[" + TABLE_COLUMN_CREATE_TIME + "]DATETIME NOT NULL  );";
    }

    private String getLpgSecurityCheckCacheCreateTableQSL() {
        return "CREATE TABLE IF NOT EXISTS [" + LPG_SECURITY_CHECK_TABLE_NAME + "] ("
                + "[" + TABLE_COLUMN_ID + "] INTEGER PRIMARY KEY autoincrement,"
                + "[" + TABLE_COLUMN_OPERATOR + "] TEXT, "
                + "[" + LPG_TABLE_COLUMN_ORDER_CODE + "] TEXT, "
                + "[" + LPG_TABLE_COLUMN_CYCLE_CONFIG_JSON + "] TEXT, "
                + "[" + LPG_TABLE_COLUMN_GASCHECK_ITEMS_JSON + "] TEXT, "
                + "[" + TABLE_COLUMN_CREATE_TIME + "]DATETIME NOT NULL  );";
    }
}
