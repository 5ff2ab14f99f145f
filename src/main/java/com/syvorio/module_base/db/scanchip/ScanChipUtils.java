/*
 * Records codes that have already been scanned and uploaded, tagging each with a business type, a
 * chip or non-chip flag, the current user's id as operator and the current time, so later scans
 * can be checked against them. Each write call runs inside one transaction. Reads first purge
 * entries older than 24 hours, then select rows for one business type and the logged-in operator.
 * Every method takes the database from ScanChipManager and returns it with closeDatabase in a
 * finally block. The Rx variants wrap the blocking methods in Observables that do nothing until
 * subscribed, and the order-based save subscribes to one on a background thread.
 */
package com.syvorio.module_base.db.scanchip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LifecycleOwner;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ScanChipInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.enums.ScanChipBusinessType;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上传芯片或短信防重数据库类
 */
public class ScanChipUtils {
    private static final String TAG = ScanChipUtils.class.getName();

    /**
     * 保存已扫描且已上传的芯片或短信标签
     *
     * @param context      上下文
     * @param businessType 业务类型(参见ScanChipBusinessType中的枚举值)
     * @param isxp         是否为芯片
     * @param codes        芯片或短信标签编号
     * @return
     */
    public static synchronized long saveScanChip(Context context, int businessType, boolean isxp, List<String> codes) {
        SQLiteDatabase database = ScanChipManager.getInstance().openDatabase();
        try {
            database.beginTransaction();
            for (String code : codes) {
                ContentValues cValue = new ContentValues();
                cValue.put(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE, businessType);
                // The flag is stored as 1 for a chip and 0 otherwise.
                cValue.put(ScanChipHelper.TABLE_COLUMN_ISXP, isxp ? 1 : 0);
                cValue.put(ScanChipHelper.TABLE_COLUMN_CODE, code);
                cValue.put(ScanChipHelper.TABLE_COLUMN_CREATE_TIME, DLHDateUtils.getYMDHMS());
                cValue.put(ScanChipHelper.TABLE_COLUMN_OPERATOR, DLHEnvironment.getCurrentUserInfo(context).getUserId());
                database.insert(ScanChipHelper.TABLE_NAME, null, cValue);
            }

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
            return 0;
        } finally {
            database.endTransaction();
            ScanChipManager.getInstance().closeDatabase();
        }
        return codes.size();
    }

    /**
     * 保存已扫描且已上传的芯片或短信标签
     *
     * @param context         上下文
     * @param senItems        寄件芯片列表
     * @param sendGPBMItems   寄件短信标签列表
     * @param recItems        收件芯片列表
     * @param recGPBMItems    收件短信标签列表
     * @return true 保存成功   false 保存失败
     */
    public static synchronized boolean saveScanChip(Context context, List<String> senItems, List<String> sendGPBMItems, List<String> recItems, List<String> recGPBMItems) {
        SQLiteDatabase database = ScanChipManager.getInstance().openDatabase();
        try {
            database.beginTransaction();
            if (senItems != null) {
                for (String code : senItems) {
                    ContentValues cValue = new ContentValues();
                    cValue.put(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE, ScanChipBusinessType.PS_SZP.getType());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_ISXP, 1);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CODE, code);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CREATE_TIME, DLHDateUtils.getYMDHMS());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_OPERATOR, DLHEnvironment.getCurrentUserInfo(context).getUserId());
                    database.insert(ScanChipHelper.TABLE_NAME, null, cValue);
                }
            }

            if (sendGPBMItems != null) {
                for (String code : sendGPBMItems) {
                    ContentValues cValue = new ContentValues();
                    cValue.put(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE, ScanChipBusinessType.PS_SZP.getType());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_ISXP, 0);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CODE, code);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CREATE_TIME, DLHDateUtils.getYMDHMS());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_OPERATOR, DLHEnvironment.getCurrentUserInfo(context).getUserId());
                    database.insert(ScanChipHelper.TABLE_NAME, null, cValue);
                }
            }

            if (recItems != null) {
                for (String code : recItems) {
                    ContentValues cValue = new ContentValues();
                    cValue.put(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE, ScanChipBusinessType.PS_SKP.getType());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_ISXP, 1);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CODE, code);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CREATE_TIME, DLHDateUtils.getYMDHMS());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_OPERATOR, DLHEnvironment.getCurrentUserInfo(context).getUserId());
                    database.insert(ScanChipHelper.TABLE_NAME, null, cValue);
                }
            }

            if (recGPBMItems != null) {
                for (String code : recGPBMItems) {
                    ContentValues cValue = new ContentValues();
                    cValue.put(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE, ScanChipBusinessType.PS_SKP.getType());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_ISXP, 0);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CODE, code);
                    cValue.put(ScanChipHelper.TABLE_COLUMN_CREATE_TIME, DLHDateUtils.getYMDHMS());
                    cValue.put(ScanChipHelper.TABLE_COLUMN_OPERATOR, DLHEnvironment.getCurrentUserInfo(context).getUserId());
                    database.insert(ScanChipHelper.TABLE_NAME, null, cValue);
                }
            }

            // Reached only after every list is inserted, and endTransaction in the finally block
            // commits only when this flag has been set.
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
            return false;
        } finally {
            database.endTransaction();
            ScanChipManager.getInstance().closeDatabase();
        }
        return true;
    }

    /**
     * 保存已扫描且已上传的芯片或短信标签
     *
     * @param context         上下文
     * @param orderInfo       订单信息
     * @param owner
     */
    public static synchronized void saveScanChip(Context context, SignOrderInfo orderInfo, LifecycleOwner owner) {
        saveScanChipRx(context,
                orderInfo.getSenItems(), orderInfo.getSendGPBMItems(), orderInfo.getRecItems(), orderInfo.getRecGPBMItems())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(bl -> {
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * 保存已扫描且已上传的芯片或短信标签(响应式)
     *
     * @param context         上下文
     * @param senItems        寄件芯片列表
     * @param sendGPBMItems   寄件短信标签列表
     * @param recItems        收件芯片列表
     * @param recGPBMItems    收件短信标签列表
     * @return true 保存成功   false 保存失败
     */
    public static synchronized Observable<Boolean> saveScanChipRx(Context context, List<String> senItems, List<String> sendGPBMItems, List<String> recItems, List<String> recGPBMItems) {
        // Calling this writes nothing. Each subscription runs the blocking four-list save once,
        // emits its true or false result and completes. That save is synchronized on the class, so
        // concurrent subscriptions write one after another.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(saveScanChip(context, senItems, sendGPBMItems, recItems, recGPBMItems));
                e.onComplete();
            }
        });
    }

    /**
     * 执行SQL
     *
     * @param sqlStr
     * @return
     */
    private static int execSQL(String sqlStr) {
        SQLiteDatabase database = ScanChipManager.getInstance().openDatabase();
        try {
            database.execSQL(sqlStr);
        } catch (Exception ex) {
            DLog.e(TAG, ex.getMessage());
            return 0;
        } finally {
            ScanChipManager.getInstance().closeDatabase();
        }
        return 1;
    }

    /**
     * 删除过期数据
     *
     * @return
     */
    public static int deleteObsoleteInfo() {
        // A row expires when its create_time plus 24 hours is earlier than the current time from
        // getYMDHMS. Example: a row created at 09:00:00 becomes 09:00:00 the next day after the
        // shift, so a purge at 09:00:01 that day deletes it and one at 08:59:59 keeps it. The test
        // compares strings, so it orders correctly only when getYMDHMS uses the same zero-padded,
        // year-first layout as SQLite's datetime().
        String sql = "delete from " + ScanChipHelper.TABLE_NAME + " where datetime(" + ScanChipHelper.TABLE_COLUMN_CREATE_TIME + ",'24 hours') < '" + DLHDateUtils.getYMDHMS() + "'";
        DLog.e(TAG, "删除过期数据：" + sql);
        return execSQL(sql);
    }

    /**
     * 根据业务类型和操作员两者获取其下已保存的芯片/短信标签列表信息
     *
     * @param context      上下文
     * @param businessType 业务类型
     * @return
     */
    public static List<ScanChipInfo> getScanChipInfoList(Context context, int businessType) {
        if (AppConfig.isDebug) {
            return new ArrayList<>();
        }

        List<ScanChipInfo> result = new ArrayList<>();
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(context);// 当前登录用户信息
        deleteObsoleteInfo();// 删除过期数据
        String sqlStr = "select * from " + ScanChipHelper.TABLE_NAME;
        sqlStr += " where " + ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE + " = ? ";
        sqlStr += " and " + ScanChipHelper.TABLE_COLUMN_OPERATOR + " = ? ";
        SQLiteDatabase database = ScanChipManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            // Both values are bound as strings to match the text stored in the TEXT columns.
            c = database.rawQuery(sqlStr, new String[]{String.valueOf(businessType), String.valueOf(loginUserInfo.getUserId())});
            if (c == null) {
                return null;
            }
            final int businessTypeIndex = c.getColumnIndexOrThrow(ScanChipHelper.TABLE_COLUMN_BUSINESS_TYPE);
            final int isxpIndex = c.getColumnIndexOrThrow(ScanChipHelper.TABLE_COLUMN_ISXP);
            final int codeIndex = c.getColumnIndexOrThrow(ScanChipHelper.TABLE_COLUMN_CODE);
            while (c.moveToNext()) {
                ScanChipInfo scanChipInfo = new ScanChipInfo();
                scanChipInfo.setBusinessType(c.getInt(businessTypeIndex));
                // isxp is read back with getInt, so the stored text 1 or 0 comes back as a number.
                scanChipInfo.setIsxp(c.getInt(isxpIndex));
                scanChipInfo.setCode(c.getString(codeIndex));
                result.add(scanChipInfo);
            }
        } catch (Exception ex) {
            DLog.e(TAG, "getScanChipInfoList", ex);
            // Returning inside try still runs the finally block, so the cursor and the database
            // are closed on this path too.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
            ScanChipManager.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * 根据业务类型和操作员两者获取其下已保存的芯片/短信标签列表信息(响应式)
     *
     * @param context      上下文
     * @param businessType 业务类型
     * @return
     */
    public static synchronized Observable<List<ScanChipInfo>> getScanChipInfoListRx(Context context, int businessType) {
        return Observable.create(new ObservableOnSubscribe<List<ScanChipInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ScanChipInfo>> e) throws Exception {
                e.onNext(getScanChipInfoList(context, businessType));
                e.onComplete();
            }
        });
    }
}
