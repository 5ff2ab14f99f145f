/*
 * Checks whether a scanned gas bottle may be accepted at a given scan step and reports the outcome
 * through OnQueryTankOutCallback. queryTankOut stores the step, the isXp flag and the code, then
 * skips the check entirely unless the logged-in user's org is listed in getBottleStatusOrgIds.
 * Otherwise query posts the bottle-life lookup on an IO thread and, back on the main thread,
 * applies rules that depend on ScanBottleNodeType. Each outcome either calls onPass right away or
 * shows a blocking MessageBox that ends the request once dismissed. The isQuering flag is shared
 * across these paths and stops overlapping lookups until one of them clears it.
 */
package com.syvorio.module_base.business;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.BottleLifeInfo;
import com.syvorio.module_base.entity.InvenBottleStatusRemindInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.TankOutItem;
import com.syvorio.module_base.enums.InvenBottleStatusRemindAttachType;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.LoadingDialogUtils;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.MessageBox;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class QueryTankOutUtils {
    /**
     * Used to read the current user, build the request URL, and create dialogs and the vibrator
     * service.
     */
    private Context mContext;
    private LifecycleOwner owner;
    private String TAG = "QueryTankOutUtils";
    /**
     * Holds the in-flight request so a new query or the owner's ON_DESTROY can dispose it.
     */
    private Disposable queryDisposable;
    private LoadingDialogUtils mLoadingDialogUtils;
    private OnQueryTankOutCallback callback;
    private ScanBottleNodeType nodeType;
    /**
     * nodeType, isXp and code are saved on each queryTankOut so that the async handlers and the
     * retry button can read them after the call returns.
     */
    private boolean isXp = true;
    private String code = "";
    /**
     * Busy flag. It is set when query starts and cleared only when the bottle passes or the user
     * dismisses a result dialog, so it stays true while any dialog is open.
     */
    private boolean isQuering = false;

    /**
     * Lets callers check for a pending lookup or open dialog before starting another scan.
     */
    public boolean isQuering() {
        return isQuering;
    }

    /**
     * The owner may be null; in that case nothing disposes the request when the screen is
     * destroyed.
     */
    public QueryTankOutUtils(Context context, LifecycleOwner owner) {
        this.mContext = context;
        this.owner = owner;
        mLoadingDialogUtils = new LoadingDialogUtils(context);
        if (owner != null) {
            // On ON_DESTROY, disposes a still-running request and closes its loading dialog, so
            // neither the subscriber nor its callbacks run afterwards.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && queryDisposable != null && !queryDisposable.isDisposed()) {
                    queryDisposable.dispose();
                    mLoadingDialogUtils.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 查询钢瓶档案，当前门店未启用钢瓶状态校验时直接通过
     */
    public void queryTankOut(ScanBottleNodeType nodeType, boolean isxp, String code) {
        // Rejects a new scan while a lookup is running or a result dialog is still open, and
        // leaves the stored fields unchanged.
        if (isQuering) {
            ToastUtils.show("正在查询，请稍后重试");
            return;
        }
        // These must be stored before query runs because its handlers and the retry path read the
        // fields, not parameters.
        this.nodeType = nodeType;
        this.isXp = isxp;
        this.code = code;
        if (enableBottleStatusOrg()) {
            query();
        } else {
            // When the org is not enabled, the bottle passes at once, with no onRequest call and
            // no change to isQuering.
            if (callback != null) {
                callback.onRequestComplete();
                callback.onPass(isXp, code);
            }
        }
    }

    /**
     * 判断当前用户所属门店是否启用钢瓶状态校验
     */
    private boolean enableBottleStatusOrg() {
        // Returns false when the id list is empty. Otherwise it returns true only if the user's
        // org id, turned into a string, matches one of the comma-separated entries exactly.
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        if (TextUtils.isEmpty(loginUserInfo.getBottleStatusOrgIds())) {
            return false;
        }

        // String.split drops trailing empty strings, so a value such as ",," yields an empty
        // array, which the next check handles.
        String[] orgIdArray = loginUserInfo.getBottleStatusOrgIds().split(",");
        if (orgIdArray.length == 0) {
            return false;
        }
        for (int i = 0; i < orgIdArray.length; i++) {
            // Matching is exact text equality. For example, with ids "12,34" and org 34, "34"
            // matches; with "12, 34" the entry is " 34" and does not match.
            if (String.valueOf(loginUserInfo.getOrgId()).equals(orgIdArray[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询
     */
    private void query() {
        // The retry button clears isQuering before it calls back in here, so this guard only
        // blocks a real overlap.
        if (isQuering) {
            ToastUtils.show("正在查询，请稍后重试");
            return;
        }
        // Set before onRequest so a callback that tries to start another scan is already rejected.
        isQuering = true;
        if (callback != null) {
            callback.onRequest();
        }
        // Disposes any older subscription that is still running, so only one response handler can
        // fire.
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
            mLoadingDialogUtils.dismissLoadingDialog();
        }
        mLoadingDialogUtils.showLoadingDialog("正在查询");
        // The network call runs on the IO scheduler, and the result is handled on the main thread,
        // where dialogs and callbacks are shown.
        queryDisposable = HttpUtils.postRb(ApiUrl.queryBottleLifeInfo(mContext, isXp, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rb -> {
                    mLoadingDialogUtils.dismissLoadingDialog();
                    // Transfer scan: a missing archive or missing status info passes. It is
                    // blocked only when the status info's attach type is not GAS.
                    if (nodeType == ScanBottleNodeType.TRANSFER_SCAN) {
                        if (rb.isHasErrors()) {
                            // Status 300 with errors is treated like a missing archive and passes.
                            // Any other error status is thrown.
                            if (rb.getStatus() != 300) {
                                // RxJava passes an exception thrown inside this consumer to the
                                // error consumer below, which shows the retry dialog. JSON parse
                                // failures or null data take the same path.
                                throw new ExceptionHandle.DLHException(rb.getMessage());
                            }
                            DLog.d(TAG, "无档案");
                            noTankOut();
                            return;
                        }
                        // Only the first entry of getTankOutList is checked. An empty list counts
                        // as no archive.
                        BottleLifeInfo bottleLifeInfo = JSON.parseObject(rb.getData().toString(), BottleLifeInfo.class);
                        // 档案
                        if (bottleLifeInfo.getTankOut() == null || bottleLifeInfo.getTankOut().getTankOutList().size() == 0) {
                            DLog.d(TAG, "无档案");
                            noTankOut();
                            return;
                        }
                        TankOutItem tankOutItem = bottleLifeInfo.getTankOut().getTankOutList().get(0);
                        // 无钢瓶监管及占用信息
                        if (bottleLifeInfo.getInvenBottleStatusRemindInfo() == null) {
                            DLog.d(TAG, "无钢瓶监管及占用信息");
                            noInvenBottleStatusRemindInfo();
                            return;
                        }
                        // The tankOutItem taken above is used in this branch only for the debug
                        // text.
                        InvenBottleStatusRemindInfo invenBottleStatusRemindInfo = bottleLifeInfo.getInvenBottleStatusRemindInfo();
                        // 归属非GAS类型
                        if (invenBottleStatusRemindInfo.getAttachType() != InvenBottleStatusRemindAttachType.GAS.getValue()) {
                            // ================================不允许扫入=====================================
                            String msg = "该钢瓶已入库，请勿重复扫码";
                            // Field values are appended only in debug builds, so release users see
                            // just the message.
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                    } else if (nodeType == ScanBottleNodeType.DELIVERY_SCAN_HEAVY) {
                        // 配送重瓶扫码
                        if (rb.isHasErrors()) {
                            // Heavy-bottle delivery is stricter. Every error response is thrown,
                            // including status 300, and a missing archive blocks instead of
                            // passing.
                            throw new ExceptionHandle.DLHException(rb.getMessage());
                        }
                        BottleLifeInfo bottleLifeInfo = JSON.parseObject(rb.getData().toString(), BottleLifeInfo.class);
                        // 档案
                        if (bottleLifeInfo.getTankOut() == null || bottleLifeInfo.getTankOut().getTankOutList().size() == 0) {
                            DLog.d(TAG, "无档案");
                            errorHint("钢瓶无档案，不允许扫入");
                            return;
                        }
                        // The bottle's life status is checked before the status info. When
                        // tankOutNormal fails it has already shown its own dialog, so this branch
                        // only returns.
                        TankOutItem tankOutItem = bottleLifeInfo.getTankOut().getTankOutList().get(0);
                        // 钢瓶状态为超期、报废或送检中时不允许扫入
                        if (!tankOutNormal(tankOutItem)) {
                            return;
                        }
                        // 无钢瓶监管及占用信息
                        if (bottleLifeInfo.getInvenBottleStatusRemindInfo() == null) {
                            DLog.d(TAG, "无钢瓶监管及占用信息");
                            noInvenBottleStatusRemindInfo();
                            return;
                        }
                        // To pass, the bottle must have bottleStatus 1, attach type ORG and
                        // isFrozen 0, checked in that order. The first rule that fails decides the
                        // message.
                        InvenBottleStatusRemindInfo invenBottleStatusRemindInfo = bottleLifeInfo.getInvenBottleStatusRemindInfo();
                        // bottleStatus=1(重瓶)
                        if (invenBottleStatusRemindInfo.getBottleStatus() != 1) {
                            // ================================不允许扫入=====================================
                            String msg = "非重瓶不允许扫入";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                        // 归属门店
                        if (invenBottleStatusRemindInfo.getAttachType() != InvenBottleStatusRemindAttachType.ORG.getValue()) {
                            // ================================不允许扫入=====================================
                            String msg = "非门店钢瓶";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                        // isFrozen=0
                        if (invenBottleStatusRemindInfo.getIsFrozen() != 0) {
                            // ================================不允许扫入=====================================
                            String msg = "钢瓶已被冻结，请联系管理员";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                    } else if (nodeType == ScanBottleNodeType.DELIVERY_SCAN_EMPTY || nodeType == ScanBottleNodeType.OWE_BACK_SCAN || nodeType == ScanBottleNodeType.BACK_BOTTLE_SCAN) {
                        // 空瓶相关扫码
                        if (rb.isHasErrors()) {
                            // Empty-bottle steps treat errors the same way as a transfer scan:
                            // status 300 passes as no archive, and every other error status is
                            // thrown.
                            if (rb.getStatus() != 300) {
                                throw new ExceptionHandle.DLHException(rb.getMessage());
                            }
                            DLog.d(TAG, "无档案");
                            noTankOut();
                            return;
                        }
                        BottleLifeInfo bottleLifeInfo = JSON.parseObject(rb.getData().toString(), BottleLifeInfo.class);
                        // 档案
                        if (bottleLifeInfo.getTankOut() == null || bottleLifeInfo.getTankOut().getTankOutList().size() == 0) {
                            DLog.d(TAG, "无档案");
                            noTankOut();
                            return;
                        }
                        TankOutItem tankOutItem = bottleLifeInfo.getTankOut().getTankOutList().get(0);
                        // 无钢瓶监管及占用信息
                        if (bottleLifeInfo.getInvenBottleStatusRemindInfo() == null) {
                            DLog.d(TAG, "无钢瓶监管及占用信息");
                            // The same steps as noInvenBottleStatusRemindInfo, written inline: the
                            // bottle passes when there is no status info.
                            isQuering = false;
                            if (callback != null) {
                                callback.onRequestComplete();
                                callback.onPass(isXp, code);
                            }
                            return;
                        }
                        // To pass, the bottle must have bottleStatus 2, attach type CUSTOMER and
                        // isCanBack 0. A failed isCanBack check reuses the non-light-bottle
                        // message.
                        InvenBottleStatusRemindInfo invenBottleStatusRemindInfo = bottleLifeInfo.getInvenBottleStatusRemindInfo();
                        // bottleStatus=2(轻瓶)
                        if (invenBottleStatusRemindInfo.getBottleStatus() != 2) {
                            // ================================不允许扫入=====================================
                            String msg = "非轻瓶不允许扫入";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                        // 归属客户
                        if (invenBottleStatusRemindInfo.getAttachType() != InvenBottleStatusRemindAttachType.CUSTOMER.getValue()) {
                            // ================================不允许扫入=====================================
                            String msg = "该钢瓶已回收，请勿重复扫码";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                        // isCanBack=0
                        if (invenBottleStatusRemindInfo.getIsCanBack() != 0) {
                            // ================================不允许扫入=====================================
                            String msg = "非轻瓶不允许扫入";
                            if (AppConfig.isDebug) {
                                msg += getDebugInfo(tankOutItem, invenBottleStatusRemindInfo);
                            }
                            errorHint(msg);
                            return;
                        }
                    }

                    // Reached when every rule for the step passes, or when nodeType is none of the
                    // handled steps. In the second case the bottle passes with no checks.
                    isQuering = false;
                    // 通过验证
                    if (callback != null) {
                        callback.onRequestComplete();
                        callback.onPass(isXp, code);
                    }
                }, throwable -> {
                    // Covers network failures and errors thrown above. The dialog cannot be
                    // dismissed by tapping outside, so one of its two buttons must end the
                    // request.
                    mLoadingDialogUtils.dismissLoadingDialog();
                    MessageBox messageBox = new MessageBox(mContext);
                    messageBox.setBoxCancelable(false);
                    // Cancel ends the request with onRequestComplete only, and onPass is not
                    // called.
                    messageBox.setOnMiddleButtonClickListener("取消", (box1, v) -> {
                        isQuering = false;
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    });
                    // isQuering must be cleared before query, or query's own guard would reject
                    // the retry. The retry reuses the stored nodeType, isXp and code.
                    messageBox.setOnLastButtonClickListener("重试", (box1, v) -> {
                        isQuering = false;
                        query();
                    });
                    messageBox.show(MessageBox.MessageType.What, ExceptionHandle.handleException(throwable).msg);
                    playWarnSound();
                });
    }

    /**
     * 校验钢瓶状态：超期未报废、超期未送检、报废、送检中时不允许扫入
     */
    private boolean tankOutNormal(TankOutItem tankOutItem) {
        // Returns false after showing a blocking dialog when the bottle may not be scanned in. A
        // gpzt of 0 is checked against its dates, 7 and 8 are always rejected, and any other value
        // passes.
        if (tankOutItem.getGpzt() == 0) {
            // The scrap check compares against the current time, but the inspection check compares
            // against this month-first value, so the two checks use different reference points.
            Date nowMonthFirst = DLHDateUtils.getMonthFirstDay(DLHDateUtils.nowDateTime(), 0);
            if (tankOutItem.getScrapDate() != null) {
                Date scrapMonthFirst = DLHDateUtils.getMonthFirstDay(tankOutItem.getScrapDate(), -1);
                // A null scrap date skips this check, and the same holds for a null inspection
                // date below.
                if (scrapMonthFirst.getTime() <= DLHDateUtils.getCurrentTime()) {
                    errorHint(String.format("钢瓶状态为[%s]，不允许扫入", "超期未报废"));
                    return false;
                }
            }
            if (tankOutItem.getXcjysj() != null) {
                Date xcjysjMonthFirst = DLHDateUtils.getMonthFirstDay(tankOutItem.getXcjysj(), -1);
                if (xcjysjMonthFirst.getTime() <= nowMonthFirst.getTime()) {
                    errorHint(String.format("钢瓶状态为[%s]，不允许扫入", "超期未送检"));
                    return false;
                }
            }
        } else if (tankOutItem.getGpzt() == 7) {
            // For these two gpzt values the bottle is rejected without looking at any dates.
            errorHint(String.format("钢瓶状态为[%s]，不允许扫入", "报废"));
            return false;
        } else if (tankOutItem.getGpzt() == 8) {
            errorHint(String.format("钢瓶状态为[%s]，不允许扫入", "送检中"));
            return false;
        }
        return true;
    }

    // 无档案，直接通过
    private void noTankOut() {
        // Passes the bottle when it has no archive. It clears the busy flag and then reports
        // completion before onPass.
        isQuering = false;
        if (callback != null) {
            callback.onRequestComplete();
            callback.onPass(isXp, code);
        }
    }

    // 无钢瓶监管及占用信息，直接通过
    private void noInvenBottleStatusRemindInfo() {
        // Passes the bottle when it has no status info, using the same order as noTankOut.
        isQuering = false;
        if (callback != null) {
            callback.onRequestComplete();
            callback.onPass(isXp, code);
        }
    }

    /**
     * Shows a warning that cannot be dismissed by tapping outside, and plays a sound and vibrates.
     * The request stays busy until the user taps the confirm button, and onPass is never called.
     */
    private void errorHint(String msg) {
        MessageBox messageBox = new MessageBox(mContext);
        messageBox.setBoxCancelable(false);
        // Confirming ends the request by clearing isQuering and calling onRequestComplete.
        messageBox.setOnLastButtonClickListener("确定", (box1, v) -> {
            isQuering = false;
            if (callback != null) {
                callback.onRequestComplete();
            }
        });
        messageBox.show(MessageBox.MessageType.Warn, msg);
        playWarnSound();
        startVibrator();
    }

    /**
     * The callback may be null. Every call site checks for null, so lookups still run but report
     * nothing.
     */
    public void setOnQueryTankOutCallback(OnQueryTankOutCallback callback) {
        this.callback = callback;
    }

    /**
     * onRequest fires when a network lookup starts. onRequestComplete fires whenever a request
     * ends, before onPass on success. When the org check is not enabled, only onRequestComplete
     * and onPass are called.
     */
    public interface OnQueryTankOutCallback {
        void onRequest();

        void onRequestComplete();

        void onPass(boolean isXp, String code);
    }

    /**
     * 振动
     */
    public void startVibrator() {
        // The pattern waits 100 ms, vibrates 10 ms, pauses 100 ms and vibrates 1000 ms. A repeat
        // index of -1 plays it once.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
    }

    /**
     * 播放成功声音
     */
    public void playOKSound() {
        // Plays the bundled success sound through PlayerUtil.
        PlayerUtil.playSound("ok.wav");
    }

    /**
     * 播放失败声音
     */
    public void playWarnSound() {
        PlayerUtil.playSound("warn.mp3");
    }

    /**
     * Builds the text appended to block messages in debug builds, showing the bottle code and the
     * three status fields the rules test.
     */
    private String getDebugInfo(TankOutItem tankOutItem, InvenBottleStatusRemindInfo invenBottleStatusRemindInfo) {
        return String.format("  [gpbm=%s, attachType=%s, bottleStatus=%s, isCanBack=%s]", tankOutItem.getGpbm(), invenBottleStatusRemindInfo.getAttachType(), invenBottleStatusRemindInfo.getBottleStatus(), invenBottleStatusRemindInfo.getIsCanBack());
    }

}
