/*
 * Accepts dispatch orders from a list fragment: opening an order shows a confirm dialog with its
 * delivery window and address, and confirming sends it through one of two acceptance chains chosen
 * by a flag bit. Both chains first re-read the order's status from the server and stop with a
 * status message if it no longer matches the local copy. The newer chain also loads the customer's
 * security-check data and the check items in parallel and caches them before accepting. Acceptance
 * posts status 5 to the server and then writes status 5 to the local order store; success and
 * failure both end with a list refresh.
 */
package com.syvorio.module_order.dispatch;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_order.R;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Order list fragment for the dispatch screen; the dispatch base class supplies the context, the
 * list refresh and the per-order callback that this class overrides.
 */
public class NewOrderFragment extends DispatchBaseFragment {
    private static final String TAG = "NewOrderFragment";
    /**
     * Host activity, set in dispose before any dialog is built; the dialog, toast and loading
     * methods all go through it, so every path below needs dispose to have run first.
     */
    private DispatchActivity dispatchActivity;
    @Override
    public void onResume() {
        // Reloads the list each time the fragment comes back to the foreground, so orders taken
        // elsewhere drop out.
        super.onResume();
        refreshData();
    }

    @Override
    public int getStatus() {
        // Status value this fragment reports to the base class; accepting an order moves it on to
        // status 5.
        return 2;
    }

    @Override
    protected void dispose(final OrderInfo info) {
        // Taken on every call, so it always points at the activity currently hosting the fragment.
        dispatchActivity = (DispatchActivity) getActivity();
        orderReceivingHint(info);
    }



    /**
     * Accepts an order locally without calling the server: the local order is set to status 5 and
     * a task holding the status-update URL and request body is stored in the same call.
     */
    private void saveJDTask(final OrderInfo orderInfo) {
        String deliveryTime = "";
        // Example: with both times set the line reads start~end; with only the appointment it is
        // the start plus the "then sent" suffix; with only the spare time it is that time plus the
        // "before" suffix; with neither it stays empty.
        if (orderInfo.getAppointmentDt() != null && orderInfo.getDateTimeSpare1() != null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getAppointmentDt()) + "~" + DLHDateUtils
                    .getAppointmentStr2(orderInfo.getDateTimeSpare1());
        } else if (orderInfo.getAppointmentDt() != null && orderInfo.getDateTimeSpare1() == null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getAppointmentDt()) + mContext.getString(R.string.text_and_then_sent_to);
        } else if (orderInfo.getAppointmentDt() == null && orderInfo.getDateTimeSpare1() != null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getDateTimeSpare1()) + mContext.getString(R.string.text_before_being_sent_to);
        }
        StringBuffer sb =new StringBuffer();
        // An order with no times gets no delivery line and no leading break, so the address is the
        // first line.
        if (!TextUtils.isEmpty(deliveryTime)) {
            sb.append(deliveryTime);
            sb.append("<br/>");
        }
        // No_text is passed as the fallback for an empty customer address, so the line never ends
        // bare.
        String address = mContext.getString(R.string.address_text) + StringUtil.isEmpty(orderInfo.getCsmAddress(),mContext.getString(R.string.no_text));
        sb.append(address);
        dispatchActivity.getMessageBox().setOnPreButtonClickListener(mContext.getString(R.string.cancel), (alertDialog, view) -> {
            alertDialog.cancel();
        }).setOnLastButtonClickListener(mContext.getString(R.string.ok), (alertDialog, view) -> {
            JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
            jsonParams.put("orderCode", orderInfo.getOrderCode());
            // Status 5 is the accepted status, the same value written locally and sent by the
            // network chains.
            jsonParams.put("status", 5);
            jsonParams.put("dt", DLHDateUtils.getCurrentTime());
            DLHTaskInfo taskInfo = new DLHTaskInfo();
            taskInfo.setPType(1);
            taskInfo.setSType(2);
            // The task id in the description is always formatted as 0; only the order code varies.
            taskInfo.setDesc(String.format("任务ID:%s,订单ID:%s 接单待执行任务", 0, orderInfo.getOrderCode()));
            taskInfo.setSUrl(ApiUrl.updateOrderStatus(mContext));
            taskInfo.setParamContent(jsonParams.toJSONString());
            // A positive result means the order update and the task save both reported a write;
            // zero or less falls through to the failure toast.
            int result = DLHOrderService.updateOrderAndSaveTask(mContext,String.valueOf(orderInfo.getOrderCode()),5 , taskInfo);
            if (result > 0) {
                dispatchActivity.showToast(mContext.getString(R.string.order_successfully_text));
                // Posts an upload-1 event so a bus listener can send the saved task.
                RxBus.getInstance().post(new IMEvent("upload-1", ""));
            } else {
                dispatchActivity.showToast(mContext.getString(R.string.order_failure_text));
            }
            // Runs after both outcomes, so the list shows the local status either way.
            refreshData();
        }).show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_order_text), sb.toString());
    }

    /**
     * 新接单：确认后根据订单标志选择接单方式
     * @param orderInfo
     */
    private void orderReceivingHint(OrderInfo orderInfo) {
        // Uses the same delivery-time and address text as saveJDTask; only the confirm action
        // differs.
        String deliveryTime = "";
        if (orderInfo.getAppointmentDt() != null && orderInfo.getDateTimeSpare1() != null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getAppointmentDt()) + "~" + DLHDateUtils
                    .getAppointmentStr2(orderInfo.getDateTimeSpare1());
        } else if (orderInfo.getAppointmentDt() != null && orderInfo.getDateTimeSpare1() == null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getAppointmentDt()) + mContext.getString(R.string.text_and_then_sent_to);
        } else if (orderInfo.getAppointmentDt() == null && orderInfo.getDateTimeSpare1() != null) {
            deliveryTime = mContext.getString(R.string.delivery_time) +
                    DLHDateUtils.getAppointmentStr(orderInfo.getDateTimeSpare1()) + mContext.getString(R.string.text_before_being_sent_to);
        }
        StringBuffer sb =new StringBuffer();
        if (!TextUtils.isEmpty(deliveryTime)) {
            sb.append(deliveryTime);
            sb.append("<br/>");
        }
        String address = mContext.getString(R.string.address_text) + StringUtil.isEmpty(orderInfo.getCsmAddress(), mContext.getString(R.string.no_text));
        sb.append(address);
        dispatchActivity.getMessageBox().setOnPreButtonClickListener(mContext.getString(R.string.cancel), (alertDialog, view) -> {
            alertDialog.cancel();
        }).setOnLastButtonClickListener(mContext.getString(R.string.ok), (alertDialog, view) -> {
            // intSpare6 的第 22 位决定接单方式
            if ((orderInfo.getIntSpare6() >> 22 & 1) == 1) {
                orderReceiving(orderInfo);
            } else {
                orderReceivingNew(orderInfo);
            }
        }).show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_order_text), sb.toString());
    }

    //原始负责接单的方法
    private void orderReceiving(OrderInfo info) {
        // Three steps run in order: read the current server status, post status 5, then update the
        // local order; an error at any step skips the rest and goes straight to the error handler.
        String url = ApiUrl.queryUserOrderStatus(mContext, info.getOrderCode());
        dispatchActivity.showLoadingDialog("正在接单...");
        HttpUtils.getRb(url)
                .flatMap(rb -> {
                    // A server-reported error ends the chain here, before the status is read.
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }
                    int data = (int) rb.getData();
                    // Accepting only proceeds when the server status still equals the local one,
                    // so an order changed on another device is not accepted twice.
                    if (data == info.getOrderStatus()) {
                        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
                        jsonParams.put("orderCode", info.getOrderCode());
                        jsonParams.put("status", 5);
                        jsonParams.put("dt", DLHDateUtils.getCurrentTime());
                        String url1 = ApiUrl.updateOrderStatus(mContext);
                        return HttpUtils.postRb(url1, jsonParams.toJSONString());
                    } else {
                        // Statuses 5, 6, 7 and 10 get their own messages; any other mismatch shows
                        // the raw number after the generic prefix.
                        String strMsg = "订单状态错误：" + data;
                        if (5 == data) {
                            strMsg = "订单已接单";
                        } else if (6 == data) {
                            strMsg = "订单已转派";
                        } else if (7 == data) {
                            strMsg = "订单已退单";
                        } else if (10 == data) {
                            strMsg = "订单已配送完成";
                        }
                        throw new ExceptionHandle.DLHException(strMsg);
                    }
                })
                .flatMap(rb -> {
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }
                    // Local write happens only after the server accepted the update, so the local
                    // store never leads the server. The chain works on the io scheduler, delivers
                    // results on the main thread and is disposed with the fragment's lifecycle.
                    return DLHOrderService.updateOrderStatuByOrderCodeRx(mContext, info.getOrderCode(), 5);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(l -> {
                    // The loading dialog is closed on both branches, so it cannot stay open after
                    // a result.
                    dispatchActivity.dismissLoadingDialog();
                    dispatchActivity.showToast(mContext.getString(R.string.order_successfully_text));
                    refreshData();
                    return;
                }, throwable -> {
                    dispatchActivity.dismissLoadingDialog();
                    // Shows the message that ExceptionHandle derives from the thrown error,
                    // including the status messages raised above.
                    ToastUtils.show(ExceptionHandle.handleException(throwable).msg);
                    refreshData();
                });
    }

    /**
     * 新接单的新方法
     *
     * @param info
     */
    private void orderReceivingNew(OrderInfo info) {
        // Same status check as orderReceiving, with one extra step before posting the update: the
        // customer's last security check and the order check items are fetched and cached under
        // the order code.
        String url = ApiUrl.queryUserOrderStatus(mContext, info.getOrderCode());
        dispatchActivity.showLoadingDialog("正在接单...");
        HttpUtils.getRb(url)
                .flatMap(rb -> {
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }
                    int data = (int) rb.getData();
                    if (data == info.getOrderStatus()) {
                        String url12 = ApiUrl.queryCustomerByCsmcode(getContext(), info.getCsmCode());
                        String url2 = ApiUrl.queryGascheckItem2(mContext);
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("csmType", info.getCsmType());
                        // The check-item request carries the customer type, the order
                        // security-check type, the org number, the address id and channel 1.
                        jsonParams.put("checkType", SecurityCheckType.ORDER_SECURITY_CHECK.getType());
                        jsonParams.put("orgSNNo", info.getOrgSNNo());
                        jsonParams.put("csmAddressId", info.getCsmAddressId());
                        jsonParams.put("checkChannel", 1);
                        // zipWith waits for both responses and combines them once; an error in
                        // either request fails the whole step.
                        return HttpUtils.getRb(url12).zipWith(HttpUtils.postRb(url2, jsonParams.toJSONString()), (resultBean, resultBean2) -> {
                            // 保存安检缓存
                            if (resultBean.isHasErrors()) {
                                throw new ExceptionHandle.DLHException(resultBean.getMessage());
                            }
                            if (resultBean2.isHasErrors()) {
                                throw new ExceptionHandle.DLHException(resultBean2.getMessage());
                            }
                            // An empty or missing customer list stops acceptance with the no-data
                            // message, since there is no check date to cache.
                            List<DCustomerInfo> customerList = JSON.parseArray(resultBean.getData().toString(), DCustomerInfo.class);
                            if (customerList == null || customerList.size() == 0) {
                                // 无法获取到客户安检时间，报错：没有数据
                                throw new ExceptionHandle.DLHException(getString(R.string.no_data_text));
                            }
                            JSONObject jo = new JSONObject();
                            // Only the first customer entry whose address id equals the order's is
                            // used; if none matches, jo stays empty and "{}" is cached as the
                            // customer part.
                            for (DCustomerInfo info1 : customerList) {
                                if (info1.getCsmAddressId() == info.getCsmAddressId()) {
                                    jo.put("lastSCheckDt", info1.getLastSCheckDt());
                                    jo.put("limitDays", info1.getLimitDays());
                                    jo.put("checkOption", info1.getCheckOption());
                                    break;
                                }
                            }
                            // The cache result becomes the value for the next step, which treats 0
                            // as a failed save.
                            return LpgSecurityCheckCacheUtils.saveInfo(mContext, info.getOrderCode(),
                                    jo.toJSONString(), resultBean2.getData().toString());
                        });
                    } else {
                        String strMsg = "订单状态错误：" + data;
                        if (5 == data) {
                            strMsg = "订单已接单";
                        } else if (6 == data) {
                            strMsg = "订单已转派";
                        } else if (7 == data) {
                            strMsg = "订单已退单";
                        } else if (10 == data) {
                            strMsg = "订单已配送完成";
                        }
                        throw new ExceptionHandle.DLHException(strMsg);
                    }
                })
                .flatMap(v -> {
                    // A zero result means nothing was cached, so the order is not accepted and the
                    // user is asked to retry.
                    Long res = (long) v;
                    if (res == 0) {
                       throw new ExceptionHandle.DLHException("接单失败，请重试");
                    }
                    // From here on it matches orderReceiving: post status 5 with the current time,
                    // then update the local store.
                    JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
                    jsonParams.put("orderCode", info.getOrderCode());
                    jsonParams.put("status", 5);
                    jsonParams.put("dt", DLHDateUtils.getCurrentTime());
                    String url1 = ApiUrl.updateOrderStatus(mContext);
                    return HttpUtils.postRb(url1, jsonParams.toJSONString());
                })
                .flatMap(rb -> {
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }
                    return DLHOrderService.updateOrderStatuByOrderCodeRx(mContext, info.getOrderCode(), 5);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(l -> {
                    dispatchActivity.dismissLoadingDialog();
                    dispatchActivity.showToast(mContext.getString(R.string.order_successfully_text));
                    refreshData();
                    return;
                }, throwable -> {
                    dispatchActivity.dismissLoadingDialog();
                    // Prefixes the handled message with an update-failed label, so it also covers
                    // errors raised while caching the security-check data.
                    ToastUtils.show("更新失败"+ ExceptionHandle.handleException(throwable).msg);
                    refreshData();
                });
    }
}
