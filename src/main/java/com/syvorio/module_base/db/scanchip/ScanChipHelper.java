/*
 * Defines the scan_chip.db SQLite file and its delivery_scan_chip table, which holds one row per
 * recorded code with its business type, chip flag, operator and creation time. ScanChipUtils
 * builds its inserts and queries from these column-name constants, so renaming one changes both
 * the schema and that SQL. getInstance lazily creates a shared instance, and close shuts the
 * writable database and clears that instance.
 */
package com.syvorio.module_base.db.scanchip;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 扫描芯片防重ID
 */

public class ScanChipHelper extends SQLiteOpenHelper {
    private static final String _dbName = "scan_chip.db";
    private static final int _dbVersion = 1;
    private static ScanChipHelper instance;

    public static final String TABLE_NAME = "delivery_scan_chip";
    /**
     * id
     */
    public static final String TABLE_COLUMN_ID = "id";
    /**
     * 业务类型(ScanChipBusinessType中的枚举值)
     */
    public static final String TABLE_COLUMN_BUSINESS_TYPE = "businessType";
    /**
     * 是否是芯片(0不是，1是)
     */
    public static final String TABLE_COLUMN_ISXP = "isxp";
    /**
     * 编号
     */
    public static final String TABLE_COLUMN_CODE = "code";
    /**
     * 创建时间
     */
    public static final String TABLE_COLUMN_CREATE_TIME = "create_time";
    /**
     * 操作员
     */
    public static final String TABLE_COLUMN_OPERATOR = "operator";

    public ScanChipHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    public static ScanChipHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new ScanChipHelper(mContext.getApplicationContext());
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
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateTableQSL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String getCreateTableQSL() {
        StringBuilder qsl = new StringBuilder();
        qsl.append("CREATE TABLE IF NOT EXISTS [").append(ScanChipHelper.TABLE_NAME).append("] (");
        // The autoincrement id is the only key, so the same code can be stored many times.
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_ID).append("] INTEGER PRIMARY KEY autoincrement,");
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_OPERATOR).append("] TEXT, ");
        // businessType, isxp and operator are declared TEXT, so integers written into them are
        // stored as text, and lookups on them bind string values to match.
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE).append("] TEXT, ");
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_ISXP).append("] TEXT, ");
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_CODE).append("] TEXT, ");
        // create_time is the only required column, and it is the value the 24-hour purge compares
        // against.
        qsl.append("[").append(ScanChipHelper.TABLE_COLUMN_CREATE_TIME).append("]DATETIME NOT NULL  ");
        qsl.append(");");
        return qsl.toString();
    }

}
