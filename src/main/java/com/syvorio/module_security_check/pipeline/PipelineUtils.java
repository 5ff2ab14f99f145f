/*
 * Keeps one draft of a check per user and customer address in the pipe_line_info table of the
 * cache database, valid for one hour from its create_time. saveInfo looks up a live draft through
 * getPipelineCacheData, which first purges expired rows via deleteTimeoutInfo. It then either
 * updates that row through updateInfo or inserts a new one. The database methods open the database
 * through CacheDbManager and close it in finally. Failures inside their try blocks are logged
 * through DLog and a fallback value is returned instead. The Rx variants run the same calls inside
 * an Observable, only once it is subscribed.
 */
package com.syvorio.module_security_check.pipeline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.db.caches.CacheDbManager;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.PipelineCacheData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 管线相关Db工具类
 */
public class PipelineUtils {
    private static final String TAG = PipelineUtils.class.getName();

    /**
     * 保存体检信息，已有缓存时更新
     */
    public static synchronized long saveInfo(Context context, long csmAddressId, String info, String photos, String remark) {
        // Runs first so that a draft under one hour old for the same user and address is updated
        // in place rather than duplicated; this lookup also deletes expired rows.
        PipelineCacheData pipelineCacheData = getPipelineCacheData(context, csmAddressId);
        if (pipelineCacheData != null) {
            // This path returns the number of rows updated, widened to long, or -1 on failure,
            // whereas the insert path returns the new row id, so callers cannot read the two
            // results the same way.
            return updateInfo(context, csmAddressId, info, photos, remark, pipelineCacheData.getId());
        }
        try {
            SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("csmAddress_id", csmAddressId);
            values.put("info", info);
            values.put("photos", photos);
            values.put("remark", remark);
            // create_time is written only on insert and updateInfo never touches it, so the
            // one-hour lifetime counts from the first save. A draft first saved at 09:00:00 and
            // updated at 09:50:00 still expires after 10:00:00.
            values.put("create_time", DLHDateUtils.getYMDHMS());
            // Required because both the lookup and updateInfo filter on operator, so a row saved
            // by one user is never found for another.
            values.put("operator", DLHEnvironment.getCurrentUserInfo(context).getUserId());
            long index = sqliteDatabase.insert("pipe_line_info", null, values);
            return index;
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
        // Reached only after a caught exception on the insert path.
        return 0;
    }

    /**
     * 保存体检信息用Rx包装
     */
    public static synchronized Observable<Long> saveInfoRx(final Context context, final long csmAddressId, final String info, final String photos, final String remark) {
        // synchronized guards only the building of the Observable. The save itself runs at
        // subscription, on the subscribing thread, and is then serialized by saveInfo's own lock.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // Because saveInfo catches failures inside its try blocks, such a failure arrives
                // here as 0 or -1 through onNext, not through onError.
                e.onNext(saveInfo(context, csmAddressId, info, photos, remark));
                e.onComplete();
            }
        });
    }

    /**
     * 更新体检信息
     */
    private static synchronized int updateInfo(Context context, long csmAddressId, String info, String photos, String remark, long id) {
        try {
            SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("info", info);
            values.put("photos", photos);
            values.put("remark", remark);
            LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(context);
            // Matching on operator and id as well as address means only the user who saved a row
            // can change it. If nothing matches, update returns 0 and no row is inserted.
            int index = sqliteDatabase.update("pipe_line_info", values, "csmAddress_id = ? and operator = ? and id = ? ",
                    new String[]{String.valueOf(csmAddressId), String.valueOf(userInfo.getUserId()), String.valueOf(id)});
            return index;
        } catch (Exception ex) {
            DLog.e(TAG, "updateInfo", ex);
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
        // -1 marks an exception, unlike 0, which means no row matched.
        return -1;
    }

    /**
     * 根据id删除
     */
    public static synchronized int deleteById(long id) {
        try {
            SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
            int index = sqliteDatabase.delete("pipe_line_info", "id= ?", new String[]{String.valueOf(id)});
            return index;
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
        return 0;
    }

    /**
     * 根据客户地址ID删除
     */
    public static synchronized int deleteByCsmAddressId(long csmAddressId) {
        try {
            SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
            // Unlike the lookup, this removes the drafts of every operator at that address, not
            // only the current user's.
            int index = sqliteDatabase.delete("pipe_line_info", "csmAddress_id= ?", new String[]{String.valueOf(csmAddressId)});
            return index;
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
        return 0;
    }

    /**
     * 删除指定客户地址ID数据，用Rx包装
     */
    public static synchronized Observable<Integer> deleteByCsmAddressIdRx(final long csmAddressId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // deleteByCsmAddressId catches its own failures, so an error shows up here as a
                // count of 0 rather than through onError.
                e.onNext(deleteByCsmAddressId(csmAddressId));
                e.onComplete();
            }
        });
    }

    /**
     * 删除超过1小时的缓存
     */
    public static synchronized void deleteTimeoutInfo() {
        try {
            SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
            String sqlStr = "delete from pipe_line_info";
            // datetime(create_time,'1 hours') adds one hour, so a row created at 09:15:00 is
            // removed once the current time passes 10:15:00. The check is a text comparison, so it
            // holds only while getYMDHMS uses the same layout as SQLite's datetime(). Rows of
            // every user are purged.
            sqlStr += " where datetime(create_time,'1 hours') < '" + DLHDateUtils.getYMDHMS() + "'";
            sqliteDatabase.execSQL(sqlStr);
        } catch (Exception ex) {
            DLog.e(TAG, "deleteTimeoutInfo", ex);
        } finally {
            CacheDbManager.getInstance().closeDatabase();
        }
    }

    /**
     * 根据登录用户和客户地址ID查找缓存
     *
     * @return 返回 PipelineCacheData 对象
     */
    public static PipelineCacheData getPipelineCacheData(Context context, long csmAddressId) {
        // Purges expired rows before reading. The select below keeps only rows whose create_time
        // plus one hour is at or after now, the exact complement of the delete condition.
        deleteTimeoutInfo();
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(context);
        String sqlStr = "select * from pipe_line_info";
        sqlStr += " where datetime(create_time, '1 hours') >= ? ";
        sqlStr += " and operator = ? ";
        sqlStr += " and csmAddress_id = ? ";
        SQLiteDatabase sqliteDatabase = CacheDbManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(sqlStr,
                    new String[]{DLHDateUtils.getYMDHMS(), String.valueOf(userInfo.getUserId()), String.valueOf(csmAddressId)});
            if (cursor != null) {
                // getColumnIndexOrThrow throws if a column is missing; the catch below then logs
                // the error and the method returns null.
                int idNumber = cursor.getColumnIndexOrThrow("id");//指定列名称，表示获取id在第几列
                int infoNumber = cursor.getColumnIndexOrThrow("info");//指定列名称，表示获取info在第几列
                int photosNumber = cursor.getColumnIndexOrThrow("photos");//指定列名称，表示获取photos在第几列
                int remarkNumber = cursor.getColumnIndexOrThrow("remark");//指定列名称，表示获取remark在第几列
                // Returns from inside the loop, so only the first matching row is used even if
                // several drafts exist for this user and address.
                while (cursor.moveToNext()) {
                    //根据列的位置获取值
                    String infoJson = cursor.getString(infoNumber);
                    String photosJson = cursor.getString(photosNumber);
                    // fastjson turns the stored JSON text back into a GascheckItem list and a
                    // String list; a parse failure lands in the catch and yields null.
                    List<GascheckItem> items = JSON.parseArray(infoJson, GascheckItem.class);
                    List<String> photoList = JSON.parseArray(photosJson, String.class);
                    PipelineCacheData pipelineCacheData = new PipelineCacheData();
                    pipelineCacheData.setId(cursor.getLong(idNumber));
                    pipelineCacheData.setRemark(cursor.getString(remarkNumber));
                    pipelineCacheData.setItems(items);
                    pipelineCacheData.setPhotos(photoList);
                    return pipelineCacheData;
                }
            }
        } catch (Exception ex) {
            DLog.e(TAG, "getPipelineCacheData", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            CacheDbManager.getInstance().closeDatabase();
        }
        // null means either no live draft or a failure; saveInfo treats both the same way and
        // inserts a new row.
        return null;
    }


    /**
     * 根据登录用户和客户地址ID查找缓存，用Rx包装
     */
    public static synchronized Observable<PipelineCacheData> getPipelineCacheDataRx(final Context context, final long csmAddressId) {
        // As with saveInfoRx, the query runs only when subscribed. It emits the result through
        // onNext, or an empty PipelineCacheData (no items) when no row is found.
        return Observable.create(new ObservableOnSubscribe<PipelineCacheData>() {
            @Override
            public void subscribe(ObservableEmitter<PipelineCacheData> e) throws Exception {
                PipelineCacheData data = getPipelineCacheData(context, csmAddressId);
                e.onNext(data != null ? data : new PipelineCacheData());
                e.onComplete();
            }
        });
    }
}
