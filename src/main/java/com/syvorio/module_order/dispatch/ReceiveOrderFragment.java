/*
 * A fragment for the dispatch list of orders with status 5 that starts delivery of a chosen order.
 * When online, dispose first asks the server whether the order is still at status 5, and only then
 * runs the appointment check; when offline it skips straight to that check. appointmentCheck may
 * ask the user to confirm an out-of-window delivery before scanEmptyBottle copies the order into a
 * SignOrderInfo and opens the next screen with it as JSON. dispatchActivity is set only in dispose
 * and used by the later steps, so dispose must run before them.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_order.R;

/*
 * 待出库接单
 */

public class ReceiveOrderFragment extends DispatchBaseFragment {

    /**
     * Host activity, cast from getActivity() in dispose; it supplies the message box and the goTo
     * navigation used after the checks.
     */
    private DispatchActivity dispatchActivity;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment comes back, so orders handled on the next
        // screen drop out of it.
        refreshData();
    }

    @Override
    public int getStatus() {
        // The status this list shows; the same value 5 is sent to the server check in dispose.
        return 5;
    }

    @Override
    protected void dispose(OrderInfo info) {
        this.dispatchActivity = (DispatchActivity) getActivity();
        if(Utils.hasNetwork(mContext)){
            // The server callback decides the path: no error continues to the appointment check,
            // while an error shows the returned message in a warning box and stops there.
            BusinessUtils.getUserOrderStatus(mContext, info.getOrderCode(), 5, new BusinessUtils.OrderStatusCallback() {
                @Override
                public void onCallback(boolean isError, String strMsg) {
                    if(!isError){
                        appointmentCheck(info);
                    }else{
                        MessageBox mBox = new MessageBox(mContext);
                        mBox.setOnMiddleButtonClickListener(mContext.getString(R.string.ok), new MessageBox.onMiddleButtonClickListener() {
                            @Override
                            public void onClick(MessageBox box, View v) {

                            }
                        }).show(MessageBox.MessageType.Warn, mContext.getString(R.string.friendship_remind_text),strMsg);
                    }
                }
            });
        }else {

            // Without a network the status check is skipped and the order goes on unchecked.
            appointmentCheck(info);
        }


    }

    private void appointmentCheck(OrderInfo orderInfo) {
        // An order with neither appointment time nor the spare end time has no window, so it
        // proceeds without a prompt.
        if (orderInfo.getAppointmentDt() == null && orderInfo.getDateTimeSpare1() == null) {
            scanEmptyBottle(orderInfo);
        } else {
            // 当前时间大于等于预约开始时间，也小于等于结束时间,无提示
            int bet = DLHDateUtils.isBetween(orderInfo.getAppointmentDt(), orderInfo.getDateTimeSpare1());
            // A negative result asks the user to confirm: OK continues to scanning, Cancel only
            // closes the box. Zero or positive continues directly.
            if (bet < 0) {
                dispatchActivity.getMessageBox().setOnPreButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        box.cancel();
                    }
                }).setOnLastButtonClickListener(mContext.getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox box, View v) {
                        scanEmptyBottle(orderInfo);
                    }
                }).show(MessageBox.MessageType.What, mContext.getString(R.string.friendship_remind_text), mContext.getString(R.string.not_the_delivery_time));
            } else {
                scanEmptyBottle(orderInfo);
            }
        }
    }

    // 扫码空瓶
    private void scanEmptyBottle(OrderInfo orderInfo) {
        // Copies the customer, payment, goods, location and pick-up fields that the next screen
        // needs from the order into a new SignOrderInfo.
        SignOrderInfo signOrderInfo = new SignOrderInfo();
        signOrderInfo.setCsmId(orderInfo.getCsmId());
        signOrderInfo.setCsmType(orderInfo.getCsmType());
        signOrderInfo.setCsmName(orderInfo.getCsmName());
        signOrderInfo.setCsmRgPhone(orderInfo.getCsmPhone());
        signOrderInfo.setOrderCode(orderInfo.getOrderCode());
        signOrderInfo.setPayStatus(orderInfo.getPayStatus());
        signOrderInfo.setCsmRgAddress(orderInfo.getCsmAddress());
        signOrderInfo.setTaccReceivable(orderInfo.getTaccReceivable());
        signOrderInfo.setTreceivables(orderInfo.getTreceivables());
        signOrderInfo.setCsmCode(orderInfo.getCsmCode());
        signOrderInfo.setCsmAddressId(orderInfo.getCsmAddressId());
        signOrderInfo.setGoodsDesc(orderInfo.getGoodsDesc());
        signOrderInfo.setDetailList(orderInfo.getDetailList());
        signOrderInfo.setTransactTime(orderInfo.getTransactTime());
        signOrderInfo.setDateTimeSpare2(orderInfo.getDateTimeSpare2());
        signOrderInfo.setPaymentMethod(orderInfo.getPaymentMethod());
        signOrderInfo.setLat(orderInfo.getLat());
        signOrderInfo.setLon(orderInfo.getLon());
        signOrderInfo.setIsPickUp(orderInfo.getIsPickUp());

        String jsonData = JSON.toJSONString(signOrderInfo);
        // Logs the full JSON payload to file before navigating, so the data handed on can be
        // traced later.
        DLog.toFile("BaseFragment","开始配送："+jsonData);
        Intent intent;
        // The extra key differs by target: StartScanActivity reads "task", ScanSignActivity reads
        // "param".
        if (BusinessUtils.isScanBottle(orderInfo.getDetailList())) {
            // 有成品气需要扫码
            intent = new Intent(mContext, StartScanActivity.class);
            intent.putExtra("task", jsonData);
        } else {
            // 无成品气无须扫码（如打包物品等）
            intent = new Intent(mContext, ScanSignActivity.class);
            intent.putExtra("param", jsonData);
        }
        dispatchActivity.goTo(intent);
    }

}
