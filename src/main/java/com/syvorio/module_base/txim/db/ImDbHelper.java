/*
 * Opens a single SQLite database file, dlh_im.db at version 1, through one shared helper that
 * getInstance creates lazily. The first time the file is created, it builds a single table,
 * im_msg, from the column-name constants at the end of the class. ImDbUtil uses the same constants
 * in its queries. close() shuts the database and clears the shared instance, so the next
 * getInstance call builds a fresh helper.
 */
package com.syvorio.module_base.txim.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库管理
 */
public class ImDbHelper extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    private static final String dbName = "dlh_im.db";
    /**
     * 数据库版本号
     * <p>
     * 1
     */
    private static final int dbVersion = 1;

    /**
     * Shared helper; null until the first getInstance call, and null again after close().
     */
    private static ImDbHelper instance;

    private ImDbHelper(Context context) {
        //第四个参数位版本号
        super(context, dbName, null, dbVersion);
    }

    public static ImDbHelper getInstance(Context mContext) {
        if (instance == null) {
            // Holds the application context rather than the caller's, so the static field does not
            // keep an Activity alive.
            instance = new ImDbHelper(mContext.getApplicationContext());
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
                // getWritableDatabase opens or creates the database if it is not open yet, and it
                // is then closed at once.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            instance = null;
        }
    }

    /**
     * Runs only when the database file does not exist yet, so a schema change needs a higher
     * dbVersion plus steps in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // called when the database is first created
        db.execSQL(getCreateTableQSL());


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // While dbVersion is 1, this method is not reached; case 1 falls through to default, which
        // does nothing.
        switch (oldVersion) {
            case 1:

            default:
                break;
        }

    }

    /**
     * 拼接创建表的语句
     */
    private String getCreateTableQSL() {
        //sqlite数据类型：NULL是空值、INTEGER是带符号的整形、REAL是浮点型、STRING是字符串类型、BLOB是二进制数据
        String custom_visit_track = "CREATE TABLE IF NOT EXISTS [" + TABLE_NAME + "] (" +
                "[" + COLUMN_MSG_TYPE + "] TEXT," +
                "[" + COLUMN_FROM_USER_ID + "] TEXT," +
                "[" + COLUMN_FROM + "] TEXT," +
                "[" + COLUMN_TO + "] TEXT," +
                "[" + COLUMN_MSG_DES + "] TEXT," +
                "[" + COLUMN_MESSAGE + "] TEXT," +
                "[" + COLUMN_SEND_TIMESTAMP + "] TEXT," +
                "[" + COLUMN_UNREAD_COUNT + "] int," +
                "[" + COLUMN_SAVE_TIME + "] TEXT);";
        // The brackets quote the identifiers for SQLite. send_timestamp has TEXT affinity, so
        // numbers written there are kept as text and read back with Cursor.getLong.
        return custom_visit_track;
    }


    /**
     * Because onCreate runs once, renaming any of these leaves tables already on a device
     * unchanged.
     */
    public static final String TABLE_NAME = "im_msg";//表名
    public static final String COLUMN_MSG_TYPE = "msg_type";//消息大类
    public static final String COLUMN_FROM_USER_ID = "from_user_id";//发送方用户ID
    public static final String COLUMN_FROM = "from_id";//发送方id
    public static final String COLUMN_TO = "to_id";//接收方id
    public static final String COLUMN_MSG_DES = "msg_des";//消息描述
    public static final String COLUMN_MESSAGE = "message";//具体消息
    public static final String COLUMN_SEND_TIMESTAMP = "send_timestamp";//发送时间戳
    public static final String COLUMN_UNREAD_COUNT = "unread_count";//未读消息数
    public static final String COLUMN_SAVE_TIME = "save_time";//保存时间


}
