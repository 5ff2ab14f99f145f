/*
 * Prints a gas-delivery sign-back receipt on a JQ printer through its ESC commands, in a 48 mm or
 * a 72 mm layout. The constructor gathers the safety-check items and the codes of the bottles sent
 * and taken back. It copies the caller's lists first and then adds the order's own bottle items.
 * The onPrint_48mm and onPrint_72mm overrides each print a customer copy and then a stub copy,
 * except that debug builds skip the 48 mm stub. The 48 mm layout builds its goods table from the
 * order's detail list, with column widths that depend on the counts that
 * totalGoodsPricingModeCount leaves in shared fields. The 72 mm layout parses the order's
 * goodsDesc string and works out its own totals.
 */
package com.syvorio.module_order.print;

import android.content.Context;
import android.text.TextUtils;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BasePrint;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.PrintStrUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_order.R;
import com.jq.printer.JQPrinter;
import com.jq.printer.esc.ESC;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打印签回单
 */
public class PrintSignOrder2 extends BasePrint {

    private static final String TAG = "PrintSignOrder2";

    /**
     * Order being printed; the constructor calls info.getSendGPBMItems(), so info must be
     * non-null.
     */
    private SignOrderInfo _info = null;
    /**
     * Safety-check items, printed as a list numbered from 1 under a heading, and only when the
     * list is non-empty.
     */
    private List<String> _securits = new ArrayList<>();
    /**
     * Codes of bottles sent out: the caller's codes come first, then the order's own items.
     * Duplicates are kept.
     */
    private List<String> _sendGPBMs = new ArrayList<>();
    /**
     * Codes of bottles taken back, filled in the same order as _sendGPBMs.
     */
    private List<String> _recGPBMs = new ArrayList<>();
    /**
     * Maps the order's customer-type code to a display name; a missing key prints as "无".
     */
    private HashMap<Integer, String> csmTypeMap;
    /**
     * Minute-precision format used by the 48 mm layout; print_72mm declares its own hour-precision
     * formatter that hides this one.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Can be null. The corporate title and the delivery-staff name then fall back to empty text.
     */
    private LoginUserInfo userInfo;
    /**
     * Set only by the six-argument constructor; the 48 mm payment-type line appears only when this
     * is non-empty.
     */
    private String _payTypeName;
    /**
     * Number of detail lines with pricing mode 1 (by count); it is recomputed by
     * totalGoodsPricingModeCount before each 48 mm print.
     */
    private int goodsPricingMode1 = 0;
    /**
     * Number of detail lines with pricing mode 2 (by weight); lines with any other mode are
     * counted in neither field.
     */
    private int goodsPricingMode2 = 0;

    public PrintSignOrder2(BaseActivity currentActivity, SignOrderInfo info, List<String> securits,
                           List<String> sendGPBMs, List<String> recGPBMs) {
        super(currentActivity);
        Context context = currentActivity.getContext();
        this.csmTypeMap = DLHDictUtils.builderCsmTypeMap(context);
        this.userInfo = DLHEnvironment.getCurrentUserInfo(currentActivity);

        this._info = info;
        this._sendGPBMs.clear();
        this._recGPBMs.clear();
        this._securits.clear();
        if (securits != null) {
            this._securits.addAll(securits);
        }

        if (sendGPBMs != null) {
            this._sendGPBMs.addAll(sendGPBMs);
        }

        if (recGPBMs != null) {
            this._recGPBMs.addAll(recGPBMs);
        }

        // Appended after the caller's codes, so the caller's codes print first. addAll needs a
        // non-null collection here.
        this._sendGPBMs.addAll(info.getSendGPBMItems());
        this._recGPBMs.addAll(info.getRecGPBMItems());
        DLog.d(TAG, "送出的钢瓶：" + _sendGPBMs.toString());
        DLog.d(TAG, "回收的钢瓶：" + _recGPBMs.toString());

    }

    public PrintSignOrder2(BaseActivity currentActivity, SignOrderInfo info, List<String> securits,
                           List<String> sendGPBMs, List<String> recGPBMs, String payTypeName) {
        // Runs the five-argument setup first, then records the payment-type name, which only the
        // 48 mm layout prints.
        this(currentActivity, info, securits, sendGPBMs, recGPBMs);
        _payTypeName = payTypeName;
    }

    @Override
    protected void onPrint_48mm(JQPrinter printer) {

        // The customer copy is always printed first.
        print_48mm(printer, mContext.getString(R.string.order_customer_union));

        // 不是调试模式要打印两份
        if (!AppConfig.isDebug) {
            // In debug builds only the customer copy comes out, which saves paper while testing.
            this.print_48mm(printer, mContext.getString(R.string.order_stublink));

        }
    }

    @Override
    protected void onPrint_72mm(JQPrinter printer) {
        this.print_72mm(printer, mContext.getString(R.string.order_customer_union));
        // Unlike the 48 mm path, this always prints both copies, whatever the debug flag says.
        this.print_72mm(printer, mContext.getString(R.string.order_stublink));
    }
    /**
     * 统计计价方式
     */
    private void totalGoodsPricingModeCount(List<OrderDetailInfo> detailInfo) {
        // The counters are reset because print_48mm runs once per copy; without the reset the
        // second copy would double the counts and the column choice could still hold only by
        // chance.
        goodsPricingMode1 = 0;
        goodsPricingMode2 = 0;
        if (detailInfo != null) {
            for (int i = 0; i < detailInfo.size(); i++) {
                if (detailInfo.get(i).getPricingMode() == 1) {
                    goodsPricingMode1++;
                } else if (detailInfo.get(i).getPricingMode() == 2) {
                    goodsPricingMode2++;
                }
            }
        }
    }

    /**
     * 打印48mm宽度的
     */
    private void print_48mm(JQPrinter printer, String typeName) {
        // 打印标题
        String title = "";
        // Without a logged-in user the title stays empty, which leads to the corp-code branch
        // below.
        if (this.userInfo != null) {
            title = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }

        // With no corporate name, the two listed corp codes get a fixed heading plus the copy name
        // in bold. Every other corp gets only the copy name in double height.
        if (TextUtils.isEmpty(title)) {
            // 特定分公司代码打印固定公司名称
            if (userInfo != null && (userInfo.getCorpCode().equals("31011")
                    || userInfo.getCorpCode().equals("00000"))) {
                printer.esc.text.printOut(
                        JQPrinter.ALIGN.CENTER,
                        ESC.FONT_HEIGHT.x24,
                        false,
                        ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,
                        "示例能源集团");
                printer.esc.text.printOut(
                        JQPrinter.ALIGN.CENTER,
                        ESC.FONT_HEIGHT.x24,
                        true,
                        ESC.TEXT_ENLARGE.NORMAL,
                        typeName);
            } else {
                printer.esc.text.printOut(
                        JQPrinter.ALIGN.CENTER,
                        ESC.FONT_HEIGHT.x24,
                        false,
                        ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,
                        typeName);
            }
        } else {
            // A corporate name is present: it is printed as the heading, with the copy name in
            // bold beneath it.
            printer.esc.text.printOut(
                    JQPrinter.ALIGN.CENTER,
                    ESC.FONT_HEIGHT.x24,
                    false,
                    ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,
                    title);
            printer.esc.text.printOut(
                    JQPrinter.ALIGN.CENTER,
                    ESC.FONT_HEIGHT.x24,
                    true,
                    ESC.TEXT_ENLARGE.NORMAL,
                    typeName);
        }

        // The order code takes priority over the pre-order code. If both are empty, neither the ID
        // line nor the time line is printed.
        if (!TextUtils.isEmpty(_info.getOrderCode())) {
            printer.esc.text.printOut(mContext.getString(R.string.order_ID) + _info.getOrderCode());
            printer.esc.text.printOut(
                    mContext.getString(R.string.order_create_order_time)
                            + (_info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : ""));
        } else if (!TextUtils.isEmpty(_info.getPreOrderCode())) {
            printer.esc.text.printOut(mContext.getString(R.string.order_ID) + _info.getPreOrderCode());
            printer.esc.text.printOut(
                    mContext.getString(R.string.order_create_order_time)
                            + (_info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : ""));
        }

        printer.esc.text.printOut(
                mContext.getString(R.string.order_customers_name)
                        + StringUtil.isEmpty(_info.getCsmName(), "无"));
        printer.esc.text.printOut(
                mContext.getString(R.string.order_customer_type)
                        + StringUtil.isEmpty(csmTypeMap.get(_info.getCsmType()), "无"));
        printer.esc.text.printOut(mContext.getString(R.string.order_phone)
                + StringUtil.isEmpty(_info.getCsmRgPhone(), " "));
        // 区分都是数量/数量/重量/都是重量
        String goodsPricingModeStr = "";
        int goodsPricingModeStrLength;
        int goodsNameStrLength = 4;
        // This must run before the branch below, which reads the two counters it sets.
        totalGoodsPricingModeCount(_info.getDetailList());
        // Example: three lines all in mode 1 give a 5-wide name column and a 3-wide "quantity"
        // column. One mode-1 line plus one mode-2 line, or an empty list (both counts zero), fall
        // to the mixed case: name width 4, a 4-wide "数/重量" column.
        if (goodsPricingMode1 > 0 && goodsPricingMode2==0) {// 数量
            goodsPricingModeStr = mContext.getString(R.string.order_quantity);
            goodsPricingModeStrLength = 3;
            goodsNameStrLength = 5;
        }else if (goodsPricingMode1 ==0 && goodsPricingMode2 > 0) {// 重量
            goodsPricingModeStr = "重量";
            goodsPricingModeStrLength = 3;
            goodsNameStrLength = 5;
        }else{
            goodsPricingModeStr = "数/重量";
            goodsPricingModeStrLength = 4;
            goodsNameStrLength = 4;
        }
        // The header widths match the row widths used below: name, price 3, quantity/weight
        // column, delivery fee 3, upstairs fee 2.
        printer.esc.text.printOut(
                PrintStrUtil.rightPad(mContext.getString(R.string.order_goods), goodsNameStrLength)
                        + PrintStrUtil.centerStr(
                        mContext.getString(R.string.order_unit_price), 3)
                        + PrintStrUtil.centerStr(
                        goodsPricingModeStr, goodsPricingModeStrLength)
                        + PrintStrUtil.centerStr(
                        mContext.getString(R.string.order_distribution), 3)
                        + PrintStrUtil.centerStr(mContext.getString(R.string.order_upstairs), 2));
        // Unlike totalGoodsPricingModeCount, the loop below calls size() on this list directly, so
        // it must be non-null.
        List<OrderDetailInfo> detailInfo = _info.getDetailList();
        int sumCount = 0;
        // 打印详情
        for (int i = 0; i < detailInfo.size(); i++) {
            // Each detail line prints as one full row. Any overflow of its name prints on further
            // lines by itself.
            OrderDetailInfo detailInfoTmp = detailInfo.get(i);
            // Splits the goods name into chunks of the name-column width. The first chunk leads
            // the row, so the other columns stay aligned.
            List<String> gnames = PrintStrUtil.splitStr(StringUtil.isEmpty(detailInfoTmp.getGoodsName(),""), goodsNameStrLength);
            for (int j = 0; j < gnames.size(); j++) {
                String gname = gnames.get(j);
                if (j == 0) {
                    // 打印名称等
                    StringBuffer contentBuffer = new StringBuffer();
                    contentBuffer.append(gnames.get(0));
                    // The discounted price is shown with one decimal place.
                    String price = Utils.getScaleStr(detailInfoTmp.getDiscountsGprince(),1);
                    contentBuffer.append(PrintStrUtil.centerStr(price, 3));
                    // Every line's count is added to the total quantity, including weight-priced
                    // lines whose row shows a weight instead.
                    sumCount += detailInfoTmp.getGcount();
                    // Any mode other than 1 shows the net weight to two decimals in the
                    // quantity/weight column.
                    if (detailInfoTmp.getPricingMode() == 1){// 数量
                        contentBuffer.append(PrintStrUtil.centerStr("" + detailInfoTmp.getGcount(), goodsPricingModeStrLength));
                    }else{// 重量
                        contentBuffer.append(PrintStrUtil.centerStr("" + Utils.getScaleStr(detailInfoTmp.getNetWeight(),2), goodsPricingModeStrLength));
                    }
                    contentBuffer.append(PrintStrUtil.centerStr(Utils.getScaleStr(detailInfoTmp.getFee1(),1), 3));
                    contentBuffer.append(PrintStrUtil.centerStr(Utils.getScaleStr(detailInfoTmp.getFee2(),1), 2));
                    printer.esc.text.printOut(contentBuffer.toString());
                } else {
                    printer.esc.text.printOut(gname);
                }
            }
        }

        // Uses the order's own receivables total, not a sum of the rows; sumCount is the count
        // total built in the loop above.
        String totalStr = mContext.getString(R.string.order_total_accounts_receivable) +
                Utils.getScaleStr(_info.getTreceivables(), 2) + "    " +
                mContext.getString(R.string.order_the_total_amount) + sumCount;
        printer.esc.text.printOut(
                JQPrinter.ALIGN.LEFT,
                ESC.FONT_HEIGHT.x24,
                true,
                ESC.TEXT_ENLARGE.NORMAL,
                totalStr);

        printer.esc.text.printOut(
                JQPrinter.ALIGN.LEFT,
                ESC.FONT_HEIGHT.x24,
                true,
                ESC.TEXT_ENLARGE.NORMAL,
                mContext.getString(R.string.order_total_receipts) + Utils.getScaleStr(_info.getTaccReceivable(), 2));

        if (!TextUtils.isEmpty(_payTypeName)) {
            printer.esc.text.printOut(
                    JQPrinter.ALIGN.LEFT,
                    ESC.FONT_HEIGHT.x24,
                    true,
                    ESC.TEXT_ENLARGE.NORMAL,
                    mContext.getString(R.string.order_payment_types) + _payTypeName);
        }

        // Codes are joined with a trailing comma after each one, e.g. "A1,B2,".
        if (_sendGPBMs != null && _sendGPBMs.size() > 0) {
            printer.esc.text.printOut(mContext.getString(R.string.order_distribution_bottle));
            StringBuffer contentBuffer = new StringBuffer();
            for (int i = 0; i < _sendGPBMs.size(); i++) {
                contentBuffer.append(_sendGPBMs.get(i));
                contentBuffer.append(",");
            }
            printer.esc.text.printOut(contentBuffer.toString());
        }

        if (_recGPBMs != null && _recGPBMs.size() > 0) {
            printer.esc.text.printOut(mContext.getString(R.string.order_recall_empty_bottles));
            StringBuffer contentBuffer = new StringBuffer();
            for (int i = 0; i < _recGPBMs.size(); i++) {
                contentBuffer.append(_recGPBMs.get(i));
                contentBuffer.append(",");
            }
            printer.esc.text.printOut(contentBuffer.toString());
        }

        // Delivery staff is the logged-in user; empty when there is none.
        printer.esc.text.printOut(
                mContext.getString(R.string.order_delivery_staff) + StringUtil.isEmpty(userInfo != null ? userInfo.getUserName() : null, ""));
        printer.esc.text.printOut(
                mContext.getString(R.string.order_air_supply_address) + StringUtil.isEmpty(_info.getCsmRgAddress(), ""));

        if (_securits != null && _securits.size() > 0) {
            printer.esc.text.printOut(mContext.getString(R.string.order_securitycontent));
            for (int i = 0; i < _securits.size(); i++) {
                printer.esc.text.printOut((i + 1) + "." + _securits.get(i));
            }
        }

        // Label followed by a blank line left for the customer's handwritten signature.
        printer.esc.text.printOut(mContext.getString(R.string.order_customer_signature2));
        printer.esc.feedEnter();
        // Print time is right-aligned in the smaller 16-dot font, then two line feeds leave room
        // to tear the paper.
        printer.esc.text.printOut(
                JQPrinter.ALIGN.RIGHT,
                ESC.FONT_HEIGHT.x16,
                false,
                ESC.TEXT_ENLARGE.NORMAL,
                mContext.getString(R.string.order_print_time)
                        + formatter.format(DLHDateUtils.getCurrentTime()));
        printer.esc.feedEnter();
        printer.esc.feedEnter();
    }

    /**
     * 打印72mm宽度的
     */
    private void print_72mm(JQPrinter printer, String typeName) {
        // 打印标题
        String title = "";
        // Unlike the 48 mm path, the title is printed even when empty, and there is no corp-code
        // fallback.
        if (this.userInfo != null) {
            title = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }

        printer.esc.text.printOut(
                JQPrinter.ALIGN.CENTER,
                ESC.FONT_HEIGHT.x24,
                true,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,
                title);

        // 打印4条分割线
        ESC.LINE_POINT[] linePoints = new ESC.LINE_POINT[]{new ESC.LINE_POINT(0, 575)};
        // Draws the line from dot 0 to dot 575 four times in a row, giving a heavier rule.
        for (int i = 0; i < 4; i++) {
            printer.esc.graphic.linedrawOut(linePoints);
        }
        printer.esc.feedDots(4); // 走纸4个点

        printer.esc.text.printOut(
                JQPrinter.ALIGN.CENTER,
                ESC.FONT_HEIGHT.x24,
                false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,
                typeName);

        printer.esc.feedDots(4);

        // Hour-precision format that hides the field of the same name; it also formats the print
        // time at the end of this method.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时");
        // Same order-code-before-pre-order-code rule as the 48 mm layout, but the time and the ID
        // share one tab-separated line.
        if (!TextUtils.isEmpty(_info.getOrderCode())) {
            printer.esc.text.printOut(
                    String.format("下单时间 ：%s\t订单ID:%s",
                            _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : "",
                            _info.getOrderCode()));
        } else if (!TextUtils.isEmpty(_info.getPreOrderCode())) {
            printer.esc.text.printOut(
                    String.format("下单时间 ：%s\t订单ID:%s",
                            _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : "",
                            _info.getPreOrderCode()));
        }

        printer.esc.text.printOut(
                String.format("客户名称 ：%s  \t电话:%s",
                        StringUtil.isEmpty(_info.getCsmName(), "无"),
                        StringUtil.isEmpty(_info.getCsmRgPhone(), " ")));
        printer.esc.text.printOut(
                String.format("客户类型:%s",
                        StringUtil.isEmpty(csmTypeMap.get(_info.getCsmType()), "无")));
        printer.esc.feedDots(4);

        // Columns are separated by tabs rather than padded, so their alignment depends on the
        // printer's tab stops.
        printer.esc.text.printOut("类型\t\t单价\t\t数量");

        float sumMoney = 0;
        int sumcount = 0;
        // goodsDesc holds ';'-separated entries of the form name^price^count. If Convert turns
        // "A^10^2;B^5^1" into 10, 2, 5 and 1, the totals are sumMoney 25 and sumcount 3.
        if (_info.getGoodsDesc() != null) {
            String[] dstr = _info.getGoodsDesc().split(";");
            for (String dss : dstr) {
                // Empty entries, e.g. from a trailing ';', are skipped.
                if (StringUtil.isEmpty(dss)) {
                    continue;
                }
                String[] ss = dss.split("\\^");
                // An entry that does not split into exactly three parts is neither printed nor
                // added to the totals.
                if (ss.length != 3) {
                    continue;
                }

                printer.esc.text.printOut(String.format("%s\t\t%s\t\t%s",
                        StringUtil.isEmpty(ss[0], ""),
                        StringUtil.isEmpty(ss[1], ""),
                        StringUtil.isEmpty(ss[2], "")));
                // 求总金额，总数量
                float jg = Convert.toFloat(ss[1], 0f, 1);
                // Convert parses the count as an int; the amount added for each entry is count ×
                // price.
                int sl = Convert.toInt(ss[2]);
                sumMoney += sl * jg;
                sumcount += sl;
            }
        }

        printer.esc.feedDots(4);

        // These totals come from goodsDesc, whereas the 48 mm layout prints the order's stored
        // receivable fields.
        printer.esc.text.printOut(
                JQPrinter.ALIGN.LEFT,
                ESC.FONT_HEIGHT.x24,
                true,
                ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,
                String.format("实收总计:%.2f\t\t总数量:%s", sumMoney, sumcount));

        // Same trailing-comma bottle lists as the 48 mm layout, with the headings written inline.
        if (_sendGPBMs != null && _sendGPBMs.size() > 0) {
            printer.esc.text.printOut("送出重瓶：");
            StringBuffer contentBuffer = new StringBuffer();
            for (int i = 0; i < _sendGPBMs.size(); i++) {
                contentBuffer.append(_sendGPBMs.get(i));
                contentBuffer.append(",");
            }
            printer.esc.text.printOut(contentBuffer.toString());
        }

        if (_recGPBMs != null && _recGPBMs.size() > 0) {
            printer.esc.text.printOut("收回空瓶：");
            StringBuffer contentBuffer = new StringBuffer();
            for (int i = 0; i < _recGPBMs.size(); i++) {
                contentBuffer.append(_recGPBMs.get(i));
                contentBuffer.append(",");
            }
            printer.esc.text.printOut(contentBuffer.toString());
        }

        printer.esc.text.printOut(String.format("配送员:%s", StringUtil.isEmpty(userInfo != null ? userInfo.getUserName() : null, "")));
        // Example: a 10-character address prints 7 characters after the label in normal size, and
        // the last 3 on the next line at double height and width.
        String address = StringUtil.isEmpty(_info.getCsmRgAddress(), "");
        printer.esc.text.printOut(
                JQPrinter.ALIGN.LEFT,
                ESC.FONT_HEIGHT.x24,
                false,
                ESC.TEXT_ENLARGE.NORMAL,
                "送气地址:" + address.substring(0, Math.min(7, address.length())));
        if (address.length() > 7) {
            printer.esc.text.printOut(
                    JQPrinter.ALIGN.LEFT,
                    ESC.FONT_HEIGHT.x24,
                    false,
                    ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,
                    address.substring(7));
        }

        // Same numbered safety-check list as the 48 mm layout.
        if (_securits != null && _securits.size() > 0) {
            printer.esc.text.printOut("本次安检内容：");
            for (int i = 0; i < _securits.size(); i++) {
                printer.esc.text.printOut((i + 1) + "." + _securits.get(i));
            }
        }

        printer.esc.feedEnter();
        // Signature labels for the customer and the delivery staff on one tab-separated line,
        // padded by blank lines.
        printer.esc.text.printOut("客户签名:\t\t配送员:\t\t");
        printer.esc.feedEnter();

        // 打印4条分割线
        for (int i = 0; i < 4; i++) {
            // Reuses the same full-width line points to close the receipt with a matching
            // four-line rule.
            printer.esc.graphic.linedrawOut(linePoints);
        }
        // A small 4-dot feed separates the rule from the print-time line; extra feeds follow so
        // the copy can be torn off.
        printer.esc.feedDots(4); // 走纸4个点
        // 再打印时间，靠右
        printer.esc.text.printOut(
                JQPrinter.ALIGN.RIGHT,
                ESC.FONT_HEIGHT.x16,
                false,
                ESC.TEXT_ENLARGE.NORMAL,
                "打印时间 ：" + formatter.format(DLHDateUtils.getCurrentTime()));

        // 最后走纸
        printer.esc.feedLines(3);
        // 走纸30个点
        printer.esc.feedDots(30);
    }
}
