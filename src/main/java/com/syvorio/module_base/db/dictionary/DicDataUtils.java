/*
 * Static helpers that replace, clear and read one dictionary table in dic.db, given one of
 * DicDBHelper's table names. insert empties the table and then adds every DicData, so the list
 * becomes the table's whole content. query reads each row back as a value and desc pair. These
 * methods close the SQLiteDatabase directly rather than the helper.
 */
package com.syvorio.module_base.db.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DicDataUtils {

    public static long insert(Context mContext, String tableName, List<DicData> dataList) {
        SQLiteDatabase db = DicDBHelper.getInstance(mContext).open();
        // id>=0 matches every row, since rowids start at 1. This delete runs before the
        // transaction begins, so a failed batch still leaves the table empty.
        db.delete(tableName, "id>=?", new String[]{"0"});
        db.beginTransaction();
        try {
            for (DicData dic : dataList) {
                ContentValues cValue = new ContentValues();
                cValue.put(DicDBHelper.VALUE, dic.getValue());
                cValue.put(DicDBHelper.DESC, dic.getDesc());
                db.insert(tableName, null, cValue);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return dataList.size();
    }

    public static int delete(Context mContext, String tableName) {
        SQLiteDatabase db = DicDBHelper.getInstance(mContext).open();
        // Returns the number of rows removed.
        return db.delete(tableName, "id>=?", new String[]{"0"});
    }

    public static List<DicData> query(Context mContext, String tableName) {
        List<DicData> dataList = new ArrayList<>();
        SQLiteDatabase db = DicDBHelper.getInstance(mContext).open();
        Cursor c = null;
        try {
            c = db.query(tableName, null, null, null, null, null, null);
            while (c.moveToNext()) {
                // value is read with getInt even though the column is declared VARCHAR.
                int value = c.getInt(c.getColumnIndexOrThrow("value"));
                String desc = c.getString(c.getColumnIndexOrThrow("desc"));
                dataList.add(new DicData(value, desc));
            }
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return dataList;
    }
}
