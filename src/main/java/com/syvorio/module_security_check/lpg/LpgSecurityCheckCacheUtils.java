/*
 * Caches the LPG security check data for one order, the cycle configuration JSON and the check
 * items JSON, in the local SQLite table lpg_security_check_info. Saving deletes any existing row
 * for the order code and then inserts a new one stamped with the current time and the current
 * user's id. Reading matches both the current user and the order code, and rows older than ten
 * days can be purged. Every method is static synchronized on the class, and each one pairs a
 * CacheDbManager openDatabase with a closeDatabase in finally. The Rx variants wrap the blocking
 * calls and do nothing until subscribed.
 */
package com.syvorio.module_security_check.lpg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.db.caches.CacheDbManager;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_security_check.entity.LpgSecurityCheckCacheInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LpgSecurityCheckCacheUtils {

    private static final String TAG = LpgSecurityCheckCacheUtils.class.getName();

    public static synchronized long saveInfo(Context context, String orderCode, String cycle_config_json, String gascheck_item_json) {
        // Stays 0 only when an exception is caught; otherwise it holds SQLiteDatabase.insert's
        // result, which is the new row id or -1 when the insert fails.
        long row = 0l;

        try {

            // Removes the order's existing row for any operator first, so each save leaves a
            // single row per order code; the lock is reentrant, so this nested synchronized call
            // does not block.
            deleteByOrderCode(orderCode);

            SQLiteDatabase db = CacheDbManager.getInstance().openDatabase();

            // 第二步：向表中添加数据
            ContentValues cv = new ContentValues();
            cv.put("orderCode",orderCode);
            cv.put("cycle_config_json",cycle_config_json);
            cv.put("gascheck_items_json",gascheck_item_json);
            cv.put("create_time", DLHDateUtils.getYMDHMS());
            // The operator column is what getLpgSecurityCheckCache filters on, so a row is only
            // read back by the user who saved it.
            cv.put("operator", DLHEnvironment.getCurrentUserInfo(context).getUserId());

            row = db.insert("lpg_security_check_info", null, cv);

        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }

        return row;
    }

    /**
     * The synchronized modifier only covers building the Observable; the insert runs at subscribe
     * time and takes the class lock inside saveInfo.
     */
    public static synchronized Observable<Long> saveInfoRx(final Context context, final String orderCode, final String cycle_config_json, final String gascheck_item_json) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                emitter.onNext(saveInfo(context, orderCode, cycle_config_json, gascheck_item_json));
                emitter.onComplete();
            }
        });
    }

    /**
     * Returns the number of rows removed, which is 0 when none matched or when an exception was
     * caught.
     */
    public static synchronized int deleteByOrderCode(String orderCode) {
        int ret = 0;
        try {
            SQLiteDatabase db = CacheDbManager.getInstance().openDatabase();
            ret = db.delete(
                    "lpg_security_check_info",
                    "orderCode= ?",
                    new String[] {orderCode });
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }

        return ret;
    }

    public static synchronized void deleteTimeOutInfo(){
        SQLiteDatabase db = null;
        try{

            db = CacheDbManager.getInstance().openDatabase();

            // SQLite's datetime shifts create_time forward ten days and compares the result as
            // text with the current time, so a row saved eleven days ago falls a day short of now
            // and is deleted, while a row saved nine days ago is kept.
            String sql = "delete from lpg_security_check_info"
                    + " where datetime(create_time,'10 day') < '" + DLHDateUtils.getYMDHMS() + "'";

            db.execSQL(sql);

        } catch (Exception ex) {
            DLog.e(TAG, "deleteTimeOutInfo",ex);
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns null when no row matches or when the query fails; the id column is read back as well
     * as the two JSON columns.
     */
    public static synchronized LpgSecurityCheckCacheInfo getLpgSecurityCheckCache(Context context, String orderCode) {
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(context);

        String sqlStr = "select * from lpg_security_check_info";
        sqlStr+=" where operator = ? ";
        sqlStr+=" and orderCode = ? ";

        SQLiteDatabase db = CacheDbManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            // Bind arguments must be strings, so the numeric user id is converted to match the
            // stored operator value.
            c = db.rawQuery(sqlStr,new String[]{String.valueOf(loginUserInfo.getUserId()),orderCode});
            if (c != null) {
                int idIndex = c.getColumnIndexOrThrow("id");
                int orderCodeIndex = c.getColumnIndexOrThrow("orderCode");
                int cycle_config_jsonIndex = c.getColumnIndexOrThrow("cycle_config_json");
                int gascheck_items_jsonIndex = c.getColumnIndexOrThrow("gascheck_items_json");


                // Only the first matching row is read, since saveInfo keeps at most one row per
                // order code.
                if (c.moveToNext()) {
                    LpgSecurityCheckCacheInfo resultInfo = new LpgSecurityCheckCacheInfo();
                    resultInfo.setId(c.getLong(idIndex));
                    resultInfo.setOrderCode(c.getString(orderCodeIndex));
                    resultInfo.setCycleConfigJson(c.getString(cycle_config_jsonIndex));
                    resultInfo.setGascheckItemsJson(c.getString(gascheck_items_jsonIndex));
                    return resultInfo;
                }
            }
        } catch (Exception ex) {
            DLog.e(TAG, "getLpgSecurityCheckCache",ex);
        } finally {
            if (c != null) {
                c.close();
            }
            CacheDbManager.getInstance().closeDatabase();
        }

        return null;
    }

    public static synchronized Observable<LpgSecurityCheckCacheInfo> getLpgSecurityCheckCacheRx(final Context context, final String orderCode) {
        return Observable.create(new ObservableOnSubscribe<LpgSecurityCheckCacheInfo>() {
            @Override
            public void subscribe(ObservableEmitter<LpgSecurityCheckCacheInfo> emitter) throws Exception {
                // RxJava does not carry null: no row arrives as an empty info, which has no items.
                LpgSecurityCheckCacheInfo info = getLpgSecurityCheckCache(context, orderCode);
                emitter.onNext(info != null ? info : new LpgSecurityCheckCacheInfo());
                emitter.onComplete();
            }
        });
    }
}
