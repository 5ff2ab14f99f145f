/*
 * Holds order helpers: it decides which items in an order need bottle scanning and counts them,
 * and it sums quantities from a packed goods string. It also checks an order's current status on
 * the server. That check turns each status code into a hasEvent flag and a message for an
 * OrderStatusCallback. isScanBottle and getScanBottleCount use the same per-item rule, and
 * setGoodsCountHint puts that count into a fixed hint sentence.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;

import java.util.List;

/**
 * 业务工具
 */


public class BusinessUtils {

    public interface OrderStatusCallback {
        void onCallback(boolean hasEvent, String mes);
    }

    /**
     * 判断当前订单中的商品的 gdProperty 是否全部为 3
     *
     * @param detailList
     * @return
     */
    public static boolean isAllXC(List<OrderDetailInfo> detailList) {
        // An empty list has no item that fails the check, so it returns true.
        for (OrderDetailInfo info : detailList) {
            if (info.getGdProperty() != 3) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否需要扫瓶
     *
     * @param detailList
     * @return
     */
    public static boolean isScanBottle(List<OrderDetailInfo> detailList) {
        if (detailList != null) {
            for (OrderDetailInfo info : detailList) {
                // Items with gtFlag 1 or 2 need scanning only when gdProperty is 1. Any other
                // gtFlag needs scanning when specName is non-empty. One matching item is enough.
                if (info.getGtFlag() == 1 || info.getGtFlag() == 2) {
                    if (info.getGdProperty() == 1)
                        return true;
                } else {
                    if (!TextUtils.isEmpty(info.getSpecName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 获取需要扫瓶的商品个数
     *
     * @param detailList
     * @return
     */
    public static int getScanBottleCount(List<OrderDetailInfo> detailList) {
        // Sums gcount over the items that pass the isScanBottle rule. For example, an item with
        // gtFlag 1, gdProperty 1 and gcount 2, plus one with gtFlag 0, specName "x" and gcount 3,
        // gives 5. A null list gives 0.
        int count = 0;
        if (detailList != null) {
            for (OrderDetailInfo info : detailList) {
                if (info.getGtFlag() == 1 || info.getGtFlag() == 2) {
                    if (info.getGdProperty() == 1)
                        count += info.getGcount();
                } else {
                    if (!TextUtils.isEmpty(info.getSpecName())) {
                        count += info.getGcount();
                    }
                }
            }
        }

        return count;
    }

    /**
     * 获取商品数量
     *
     * @param goodsDesc
     * @return
     */
    public static int getGoodsCount(String goodsDesc) {
        int count = 0;
        // Entries are separated by ';' and each entry is three '^'-separated fields, with the
        // quantity in the third. For example, "A^x^2;B^y^3" gives 5. Entries with another field
        // count, or a quantity that is not a number, add nothing.
        String[] dess = goodsDesc.split(";");
        for (int i = 0; i < dess.length; i++) {
            if (!TextUtils.isEmpty(dess[i])) {
                String[] des = dess[i].split("\\^");
                if (des.length == 3) {
                    try {
                        count += Integer.parseInt(des[2]);
                    } catch (Exception e) {
                    }
                }
            }
        }

        return count;
    }

    /**
     * 设置商品数量提示
     *
     * @param tv
     * @param detailList
     */
    public static void setGoodsCountHint(TextView tv, List<OrderDetailInfo> detailList) {
        // A null detailList still produces the sentence, with a count of 0.
        String str = "注：订单中包含" + getScanBottleCount(detailList) + "件需要扫瓶的商品";
        if (tv != null) {
            tv.setText(str);
        }
    }

    /**
     * 获取用户订单状态
     *
     * @param mContext    上下文
     * @param orderCode   订单Code
     * @param orderStatus 期望状态
     * @param callback    回调
     */
    public static void getUserOrderStatus(final Context mContext, String orderCode, final int orderStatus, final OrderStatusCallback callback) {
        HttpUtils.get(mContext, ApiUrl.queryUserOrderStatus(mContext, orderCode), "正在查询订单状态...",
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // hasEvent true means the order has left the expected state and strMsg
                        // explains why. False means the caller gets no message.
                        boolean isError = false;
                        String strMsg = "";
                        try {
                            if (!rb.isHasErrors()) {
                                // If the data is null or not an Integer, the cast throws, and the
                                // catch below reports no event.
                                int data = (Integer) rb.getData();
                                if (data == orderStatus) {
                                    isError = false;
                                } else {
                                    // Only statuses 5, 6, 7 and 10 produce an event. For example,
                                    // if 3 is expected and 4 comes back, hasEvent stays false with
                                    // an empty message.
                                    if (5 == data) {
                                        isError = true;
                                        strMsg = "订单已接单";
                                    } else if (6 == data) {
                                        isError = true;
                                        strMsg = "订单已转派";
                                    } else if (7 == data) {
                                        isError = true;
                                        strMsg = "订单已退单";
                                    } else if (10 == data) {
                                        isError = true;
                                        strMsg = "订单已配送完成";
                                    }
                                }
                            } else {
                                // A server-side error counts as an event only when it carries a
                                // message, which is passed on unchanged.
                                if (TextUtils.isEmpty(rb.getMessage())) {
                                    // 为空时不做提示
                                    isError = false;
                                } else {
                                    isError = true;
                                    strMsg = rb.getMessage();
                                }
                            }
                        } catch (Exception e) {
                            // Any parsing failure is treated the same as a status that matches.
                            isError = false;
                        }

                        if (callback != null)
                            callback.onCallback(isError, strMsg);
                    }

                    @Override
                    public void failure(Throwable t) {
                        // BugUtils drops network and timeout exceptions, so only other failures
                        // are reported. The callback then gets (false, ""), the same result as a
                        // status that matches.
                        BugUtils.postCatchedException(t);
                        if (callback != null)
                            callback.onCallback(false, "");
                    }
                });
    }

}
