/*
 * Builds text receipts and sends them line by line to a Print instance: plain orders, signed
 * delivery orders, repair tickets and a test page. The constructor captures the logged-in user,
 * the company name for the header and the customer-type dictionary. Each receipt starts with
 * printHead and ends with the print time and three blank lines. Orders and signed orders print a
 * customer copy, plus a stub copy unless AppConfig.isDebug is set. Item rows use fixed-width
 * columns from PrintStrUtil, and long goods names wrap onto extra lines.
 */
package com.syvorio.module_base.print;

import android.content.Context;
import android.text.TextUtils;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.PrintStrUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.open.print.Print;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintBill {

    public Context mContext;

    private LoginUserInfo userInfo;

    /**
     * Minute precision; used for order, repair and print times. SimpleDateFormat is not
     * thread-safe, so calls on one instance must not overlap.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private int oneLineOfWords;

    private Print printUtil;

    /**
     * Maps a customer-type code to its display name; an unknown code gives null, which prints as
     * "无".
     */
    private HashMap<Integer,String> csmTypeMap;

    private String corpName;

    public PrintBill(Context context, Print printUtil, int oneLineOfWords){
        userInfo = DLHEnvironment.getCurrentUserInfo(context);
        this.mContext = context;
        this.oneLineOfWords = oneLineOfWords;
        this.printUtil = printUtil;
        csmTypeMap = DLHDictUtils.builderCsmTypeMap(context);
        // With no logged-in user the header company line falls back to an empty string instead of
        // null.
        if(userInfo != null){
            corpName = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }else{
            corpName = "";
        }
    }

    /**
     * 打印头部
     * @param typeName
     */
    private void printHead(String typeName){
        // The company name first, then the copy title, each with its own style arguments.
        printUtil.printText(1, 0, 0, 1, corpName);
        printUtil.printText(1, 1, typeName);
    }

    public void printTest(String deviceAddress){
        printUtil.printLine();
        printUtil.printText(1, 0, 0, 3, "没看错，你选的就是我！");
        // The device address is printed so the user can see which printer answered.
        printUtil.printText(1,0,deviceAddress);
        printUtil.printLine(3);
    }

    /**
     * 打印订单
     * @param orderInfo
     */
    public void printOrder(OrderInfo orderInfo){

        printOrderChild("客户联", orderInfo);

        if(!AppConfig.isDebug){
            // The stub copy is skipped in debug builds.
            printOrderChild("存根联", orderInfo);
        }
    }

    /**
     * 打印订单子联
     * @param typeName
     * @param orderInfo
     */
    private void printOrderChild(String typeName, OrderInfo orderInfo){
        //打印头部
        printHead(typeName);

        printUtil.printText(String.format("订单ID：%s", orderInfo.getOrderCode()));

        printUtil.printText(String.format("客户名称：%s", StringUtil.isEmpty(orderInfo.getContact(), "无")));

        printUtil.printText(String.format("电话：%s", StringUtil.isEmpty(orderInfo.getContactPhone(),  "")));

        printUtil.printText(String.format("下单时间：%s", formatter.format(orderInfo.getTransactTime())));

        // Column widths 5, 3, 3, 3 and 2 in PrintStrUtil's units match the row cells below, so
        // headers and values line up.
        printUtil.printText(PrintStrUtil.rightPad("商品", 5)
                + PrintStrUtil.centerStr("单价", 3)
                + PrintStrUtil.centerStr("数量", 3)
                + PrintStrUtil.centerStr("配送", 3)
                + PrintStrUtil.centerStr("上楼", 2));

        List<OrderDetailInfo> detailInfo = orderInfo.getDetailList();
        int sumCount = 0;
        for (int i = 0; i < detailInfo.size(); i++) {
            OrderDetailInfo info = detailInfo.get(i);

            // The goods name is split into chunks of width 5. The first chunk shares the row with
            // price, count and fees, and each later chunk prints alone; a name split into three
            // chunks gives one row plus two lines.
            List<String> list = PrintStrUtil.splitStr(StringUtil.isEmpty(info.getGoodsName(),  ""), 5);
            for(int j = 0;j < list.size();j++){
                if(j == 0){
                    StringBuffer sb = new StringBuffer();
                    sb.append(list.get(0));
                    String price = Utils.getScaleStr(info.getDiscountsGprince(), 1);
                    sb.append(PrintStrUtil.centerStr(price,3));
                    // Counted only on an item's first line, so wrapped names never double the
                    // total count.
                    sumCount += info.getGcount();
                    sb.append(PrintStrUtil.centerStr(info.getGcount()+"",3));
                    // Fees are printed to one decimal place, matching the delivery and upstairs
                    // header columns.
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee1(), 1), 3));
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee2(), 1), 2));
                    printUtil.printText(sb.toString());
                } else {
                    printUtil.printText(list.get(j));
                }
            }

        }

        // The receivable total is printed to two decimal places, alongside the summed item counts.
        String totalStr = String.format("应收总计：%s    总瓶数量：%s", Utils.getScaleStr(orderInfo.getTreceivables(), 2), sumCount);
        printUtil.printText(0, 1, totalStr);

        printUtil.printText(String.format("配送员：%s", StringUtil.isEmpty(orderInfo.getOwnerName(), "")));
        printUtil.printText(String.format("送气地址：%s", StringUtil.isEmpty(orderInfo.getCsmAddress(), "")));
        printUtil.printText(String.format("留言：%s", StringUtil.isEmpty(orderInfo.getRemark(),"")));
        printUtil.printText("客户签字：");
        printUtil.printLine();

        printUtil.printText(String.format("打印时间：%s", formatter.format(DLHDateUtils.getCurrentTime())));

        //走三行纸
        printUtil.printLine(3);
    }

    /**
     * Pricing-mode counters shared between totalGoodsPricingModeCount and printSignOrderChild;
     * they are reset at the start of each copy.
     */
    private int goodsPricingMode1 = 0;
    private int goodsPricingMode2 = 0;

    /**
     * 打印带回单签字的订单
     * @param signOrderInfo
     */
    public void printSignOrder(SignOrderInfo signOrderInfo, List<String> securits, List<String> sendGPBMs, List<String> recGPBMs, String payTypeName){
        // The caller's codes come first, then the order's own. Example: caller [A] with order [B]
        // gives [A, B]. A null caller list is allowed, duplicates stay, and both copies reuse the
        // merged lists.
        List<String> _sendGPBMs = new ArrayList<>();
        if(sendGPBMs != null) {
            _sendGPBMs.addAll(sendGPBMs);
        }

        _sendGPBMs.addAll(signOrderInfo.getSendGPBMItems());

        List<String> _recGPBMs = new ArrayList<>();
        if(recGPBMs != null) {
            _recGPBMs.addAll(recGPBMs);
        }

        _recGPBMs.addAll(signOrderInfo.getRecGPBMItems());

        printSignOrderChild("客户联",signOrderInfo, securits, _sendGPBMs, _recGPBMs, payTypeName);

        if(!AppConfig.isDebug){
            printSignOrderChild("存根联", signOrderInfo, securits, _sendGPBMs, _recGPBMs, payTypeName);
        }
    }

    /**
     * Counts items with pricing mode 1 and mode 2; any other mode is counted in neither.
     */
    private void totalGoodsPricingModeCount(List<OrderDetailInfo> detailInfo){
        goodsPricingMode1 = goodsPricingMode2 = 0;
        if(detailInfo != null){
            for(int i = 0; i < detailInfo.size(); i++){
                if(detailInfo.get(i).getPricingMode() == 1){
                    goodsPricingMode1++;
                }else if(detailInfo.get(i).getPricingMode() == 2){
                    goodsPricingMode2++;
                }
            }
        }
    }

    /**
     * 打印签字订单的子联
     * @param typeName
     * @param signOrderInfo
     */
    private void printSignOrderChild(String typeName, SignOrderInfo signOrderInfo, List<String> securits, List<String> sendGPBMs, List<String> recGPBMs, String payTypeName){
        //打印头部
        printHead(typeName);

        printUtil.printText(String.format("订单ID：%s", signOrderInfo.getBillCode()));

        printUtil.printText(String.format("下单时间：%s", formatter.format(signOrderInfo.getTransactTime())));

        printUtil.printText(String.format("客户名称：%s", StringUtil.isEmpty(signOrderInfo.getCsmName(), "无")));

        printUtil.printText(String.format("客户类型：%s", StringUtil.isEmpty(csmTypeMap.get(signOrderInfo.getCsmType()),  "无")));

        printUtil.printText(String.format("电话：%s", StringUtil.isEmpty(signOrderInfo.getCsmRgPhone(), "")));

        totalGoodsPricingModeCount(signOrderInfo.getDetailList());

        String numberStr = "";
        int goodsNameStrLength = 5;
        int numberStrLength = 3;

        // Only mode 1 labels the column quantity, and only mode 2 labels it weight. A mix, or no
        // counted item, uses the combined label with name and number widths of 4. Both layouts
        // total 16 (5+3+3+3+2 and 4+3+4+3+2).
        if(goodsPricingMode1 > 0 && goodsPricingMode2 == 0){
            numberStr = "数量";
        }else if(goodsPricingMode1 == 0 && goodsPricingMode2 > 0){
            numberStr = "重量";
        }else {
            numberStr = "数/重量";
            goodsNameStrLength = 4;
            numberStrLength = 4;
        }

        printUtil.printText(PrintStrUtil.rightPad("商品", goodsNameStrLength)
                + PrintStrUtil.centerStr("单价", 3)
                + PrintStrUtil.centerStr(numberStr, numberStrLength)
                + PrintStrUtil.centerStr("配送", 3)
                + PrintStrUtil.centerStr("上楼", 2));

        List<OrderDetailInfo> detailInfo = signOrderInfo.getDetailList();
        int sumCount = 0;
        for (int i = 0; i < detailInfo.size(); i++) {
            OrderDetailInfo info = detailInfo.get(i);

            List<String> list = PrintStrUtil.splitStr(StringUtil.isEmpty(info.getGoodsName(),  ""), goodsNameStrLength);
            for(int j = 0;j < list.size();j++){
                if(j == 0){
                    StringBuffer sb = new StringBuffer();
                    sb.append(list.get(0));
                    String price = Utils.getScaleStr(info.getDiscountsGprince(), 1);
                    sb.append(PrintStrUtil.centerStr(price,3));
                    sumCount += info.getGcount();
                    // Mode 1 prints the count and any other mode prints the net weight to two
                    // decimals. sumCount still adds the count for every item.
                    if(info.getPricingMode() == 1){
                        sb.append(PrintStrUtil.centerStr(info.getGcount()+"",numberStrLength));
                    }else {
                        sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getNetWeight(), 2) + "",numberStrLength));
                    }
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee1(), 1), 3));
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee2(), 1), 2));
                    printUtil.printText(sb.toString());
                } else {
                    printUtil.printText(list.get(j));
                }
            }

        }

        String totalStr = String.format("应收总计:%s    总瓶数量:%s", Utils.getScaleStr(signOrderInfo.getTreceivables(), 2), sumCount);
        printUtil.printText(0, 1, totalStr);
        printUtil.printText(String.format("实收总计：%s", Utils.getScaleStr(signOrderInfo.getTaccReceivable(), 2)));

        // The payment line appears only when a payment type name is given.
        if(!TextUtils.isEmpty(payTypeName)){
            printUtil.printText(String.format("支付类型：%s", payTypeName));
        }

        // Delivered and recovered cylinder codes print only when their merged list is non-empty,
        // joined by Utils.listToString.
        if(sendGPBMs != null && sendGPBMs.size() > 0){
            printUtil.printText("配送重瓶：");
            printUtil.printText(Utils.listToString(sendGPBMs));
        }

        if(recGPBMs != null && recGPBMs.size() > 0){
            printUtil.printText("回收空瓶：");
            printUtil.printText(Utils.listToString(recGPBMs));
        }

        // The delivery person here is the logged-in user, not the order's owner as in
        // printOrderChild.
        printUtil.printText(String.format("配送员：%s", userInfo != null ? StringUtil.isEmpty(userInfo.getUserName(), "") : ""));
        printUtil.printText(String.format("送气地址：%s", StringUtil.isEmpty(signOrderInfo.getCsmRgAddress(), "")));

        // Safety check items are numbered from 1 in list order.
        if(securits != null && securits.size() > 0){
            printUtil.printText("本次安检内容：");
            for(int i = 0;i < securits.size();i++){
                printUtil.printText((i + 1) + "." + securits.get(i));
            }
        }

        printUtil.printText("客户签字：");
        printUtil.printLine();

        printUtil.printText(String.format("打印时间：%s", formatter.format(DLHDateUtils.getCurrentTime())));

        //走三行纸
        printUtil.printLine(3);
    }

    /**
     * 打印报修信息
     * @param repairInfo
     */
    public void printRepairs(RepairInfo repairInfo){
        // Repairs print a single copy, with no stub.
        printHead("报修单");
        printUtil.printText(String.format("下单时间：%s", formatter.format( repairInfo.getCreateTime())));
        printUtil.printText(String.format("订单ID：%s", repairInfo.getRepairCode()));
        printUtil.printText(String.format("电话：%s", StringUtil.isEmpty(repairInfo.getContactPhone(), "")));
        printUtil.printText(String.format("客户名称：%s", StringUtil.isEmpty(repairInfo.getContact(), "无")));
        printUtil.printText(String.format("客户地址：%s", StringUtil.isEmpty(repairInfo.getContactAddress(),  "")));
        printUtil.printText(String.format("客户描述：%s", StringUtil.isEmpty(repairInfo.getRepairContent(), "")));
        printUtil.printText(String.format("维修人员：%s", userInfo != null ? userInfo.getUserName() : ""));
        printUtil.printText(0, 1, String.format("维修反馈：%s", StringUtil.isEmpty(repairInfo.getMarker1(), "")));
        printUtil.printText("客户意见：");
        // Two blank lines leave room for the customer's handwritten opinion, and again after the
        // signature label.
        printUtil.printLine(2);
        printUtil.printText("客户签名：");
        printUtil.printLine(2);
        printUtil.printText(String.format("打印时间：%s", formatter.format(DLHDateUtils.getCurrentTime())));
        printUtil.printLine(3);
    }
}
