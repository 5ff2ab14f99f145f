/*
 * Singleton SQLiteOpenHelper for dic.db, holding two dictionary tables with the same layout: an
 * integer id primary key, a required value and a text desc. onCreate builds both tables from one
 * template, and the VALUE and DESC constants name the columns that DicDataUtils writes and reads.
 * close closes the database and clears the static instance, so the next getInstance creates a new
 * one.
 */
package com.syvorio.module_base.db.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ============================================================================
 * 描述：全局字典库
 * ============================================================================
 */
public class DicDBHelper extends SQLiteOpenHelper {

    private static DicDBHelper instance;
    private static final String _dbName = "dic.db";
    private static final int _dbVersion = 1;

    public static final String CSM_TYPE_TABLE_NAME = "csm_type";
    public static final String BOTTLE_TYPE_TABLE_NAME = "bottle_type";
    public static final String VALUE = "value";
    public static final String DESC = "desc";

    public static DicDBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new DicDBHelper(
                    mContext.getApplicationContext());
        }
        return instance;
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
            instance = null;
        }
    }

    private DicDBHelper(Context context) {
        super(context, _dbName, null, _dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateTableQSL(CSM_TYPE_TABLE_NAME));
        db.execSQL(getCreateTableQSL(BOTTLE_TYPE_TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Brackets quote each identifier, which lets a column be named desc even though it is an SQL
     * keyword. INTEGER PRIMARY KEY makes id the rowid, so inserts that omit id get the next
     * number.
     */
    private String getCreateTableQSL(String tableName) {
        String sqltable = "CREATE TABLE IF NOT EXISTS [" + tableName + "] ("
                + "[id] INTEGER PRIMARY KEY,"
                + "[" + VALUE + "] VARCHAR(20) NOT NULL,"
                + "[" + DESC + "] TEXT);";
        return sqltable;
    }

}
