/*
 * Reads and writes message rows in the im_msg table through the database handed out by
 * ImDbManager. getMsgInfoMap collects recent messages addressed to one user, one per message type.
 * saveImMsg adds a row, readAllMsg zeroes unread counts for a type, and the delete methods remove
 * rows by type, by recipient, or all at once. Every write method is static synchronized, so they
 * share the lock on the ImDbUtil class and run one at a time. The Rx variants put off the same
 * call until subscription.
 */
package com.syvorio.module_base.txim.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvorio.module_base.txim.MsgInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_FROM;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_FROM_USER_ID;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_MESSAGE;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_MSG_DES;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_MSG_TYPE;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_SAVE_TIME;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_SEND_TIMESTAMP;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_TO;
import static com.syvorio.module_base.txim.db.ImDbHelper.COLUMN_UNREAD_COUNT;
import static com.syvorio.module_base.txim.db.ImDbHelper.TABLE_NAME;

/**
 * IM消息工具
 */
public class ImDbUtil {
    private final static String TAG = ImDbUtil.class.getName();

    /**
     * 查询当前用户收到的消息
     *
     * @param to 当前登陆的用户id
     */
    public static Map<String, MsgInfo> getMsgInfoMap(String to) {

        // Returned as it stands; it is empty when the query fails or matches nothing.
        Map<String, MsgInfo> msgInfoMap = new HashMap<>();
        //指定列数组的查询
        String[] columns = new String[]{COLUMN_MSG_TYPE, COLUMN_FROM_USER_ID, COLUMN_FROM, COLUMN_TO, COLUMN_MSG_DES, COLUMN_MESSAGE, COLUMN_SEND_TIMESTAMP, COLUMN_UNREAD_COUNT};
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        Cursor cursor = null;
        // Matches only rows whose to_id equals the given id. No ordering is requested, so rows
        // come in whatever order SQLite yields.
        try {
            //查询
            cursor = database.query(TABLE_NAME, columns,
                    COLUMN_TO + "= ?",
                    new String[]{to}, null, null, null);
            if (null == cursor) {
                return msgInfoMap;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
            // catch below logs it and the map is returned empty.
            int msg_type_Index = cursor.getColumnIndexOrThrow(COLUMN_MSG_TYPE);
            int from_user_id_Index = cursor.getColumnIndexOrThrow(COLUMN_FROM_USER_ID);
            int from_Index = cursor.getColumnIndexOrThrow(COLUMN_FROM);
            int to_Index = cursor.getColumnIndexOrThrow(COLUMN_TO);
            int msg_des_Index = cursor.getColumnIndexOrThrow(COLUMN_MSG_DES);
            int message_Index = cursor.getColumnIndexOrThrow(COLUMN_MESSAGE);
            int send_timestamp_Index = cursor.getColumnIndexOrThrow(COLUMN_SEND_TIMESTAMP);
            int unread_count_Index = cursor.getColumnIndexOrThrow(COLUMN_UNREAD_COUNT);

            while (cursor.moveToNext()) {
                long send_timestamp = cursor.getLong(send_timestamp_Index);
                // The stored value is multiplied by 1000 before it is compared with the
                // DLHDateUtils cutoff, so it is treated as seconds and the cutoff as milliseconds.
                // For example, 1700000000 becomes 1700000000000. Rows below the cutoff are
                // skipped.
                if (send_timestamp * 1000 >= DLHDateUtils.getDateStartTimestamp(DLHDateUtils.nowDateTime(), -2)) {
                    MsgInfo msgInfo = new MsgInfo();
                    msgInfo.setMsgType(cursor.getString(msg_type_Index));
                    msgInfo.setFromUserId(cursor.getString(from_user_id_Index));
                    msgInfo.setFrom(cursor.getString(from_Index));
                    msgInfo.setTo(cursor.getString(to_Index));
                    msgInfo.setMsgDes(cursor.getString(msg_des_Index));
                    msgInfo.setMessage(cursor.getString(message_Index));
                    msgInfo.setSendTimestamp(send_timestamp);
                    msgInfo.setUnReadCount(cursor.getInt(unread_count_Index));
                    // Keyed by message type, so when several rows share a type, the last one read
                    // replaces the earlier ones.
                    msgInfoMap.put(msgInfo.getMsgType(), msgInfo);
                }
            }
        } catch (Exception e) {
            // Failures are only logged; rows already put into the map before the failure are still
            // returned.
            DLog.e(TAG, "getMsgInfoList", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            // Runs on success and on failure, after the cursor has been closed.
            ImDbManager.getInstance().closeDatabase();
        }
        return msgInfoMap;
    }

    /**
     * 保存消息
     */
    public static synchronized long saveImMsg(MsgInfo msgInfo) {
        // save_time comes from DLHDateUtils.getYMDHMS at the moment of saving; it is not taken
        // from msgInfo.
        ContentValues values = new ContentValues();
        values.put(COLUMN_MSG_TYPE, msgInfo.getMsgType());
        values.put(COLUMN_FROM_USER_ID, msgInfo.getFromUserId());
        values.put(COLUMN_FROM, msgInfo.getFrom());
        values.put(COLUMN_TO, msgInfo.getTo());
        values.put(COLUMN_MSG_DES, msgInfo.getMsgDes());
        values.put(COLUMN_MESSAGE, msgInfo.getMessage());
        values.put(COLUMN_SEND_TIMESTAMP, msgInfo.getSendTimestamp());
        values.put(COLUMN_UNREAD_COUNT, msgInfo.getUnReadCount());
        values.put(COLUMN_SAVE_TIME, DLHDateUtils.getYMDHMS());
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        // The table declares no primary key or UNIQUE column, so replace finds no conflicting row
        // and inserts a new one. The result is the new row ID, or -1 on error.
        long id = database.replace(TABLE_NAME, null, values);
        return id;
    }

    /**
     * 保存消息
     */
    public static synchronized Observable<Long> saveImMsgRx(final MsgInfo msgInfo) {
        // synchronized here covers only building the Observable. The save itself runs at subscribe
        // time on the subscriber's thread and takes the lock inside saveImMsg. Each subscription
        // saves another row.
        return Observable.create(new ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // An exception thrown here reaches subscribers as onError, since Observable.create
                // routes it to the emitter.
                e.onNext(saveImMsg(msgInfo));
                e.onComplete();
            }
        });
    }

    /**
     * 阅读某种类型消息
     */
    public static synchronized int readAllMsg(String msgType) {
        // Sets unread_count to 0 on every row of the given type for all recipients, because to_id
        // is not in the where clause. Returns the number of rows changed.
        ContentValues values = new ContentValues();
        values.put(COLUMN_UNREAD_COUNT, 0);
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        //更新
        int gn = database.update(TABLE_NAME,
                values,
                COLUMN_MSG_TYPE + "= ?",
                new String[]{msgType});
        return gn;
    }

    /**
     * 阅读某种类型消息
     */
    public static synchronized Observable<Integer> readAllMsgRx(final String msgType) {
        // Same deferred pattern as saveImMsgRx: nothing is updated until subscription, and each
        // subscription updates again.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(readAllMsg(msgType));
                e.onComplete();
            }
        });
    }

    /**
     * 删除某种类型
     */
    public static synchronized int deleteMsg(String msgType) {
        // Removes every row of the given type for any recipient and returns the number deleted.
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        //删除
        int gn = database.delete(TABLE_NAME,
                COLUMN_MSG_TYPE + "= ?",
                new String[]{msgType});
        return gn;
    }

    /**
     * 删除某种类型
     */
    public static synchronized Observable<Integer> deleteMsgRx(final String msgType) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(deleteMsg(msgType));
                e.onComplete();
            }
        });
    }

    /**
     * 删除所有
     */
    public static synchronized int deleteMsgAll() {
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        //删除
        int gn = database.delete(TABLE_NAME,
                null,
                null);
        return gn;
    }

    /**
     * 删除所有
     */
    public static synchronized Observable<Integer> deleteMsgAllRx() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(deleteMsgAll());
                e.onComplete();
            }
        });
    }

    /**
     * 删除除去账号的其他账号的消息
     */
    public static synchronized int deleteMsgByNotTo(String to) {
        // Keeps only rows addressed to the given id. Rows whose to_id is NULL also stay, because
        // NULL != ? is never true in SQL.
        SQLiteDatabase database = ImDbManager.getInstance().openDatabase();
        //删除
        int gn = database.delete(TABLE_NAME,
                COLUMN_TO + " != ?",
                new String[]{to});
        return gn;
    }
}
