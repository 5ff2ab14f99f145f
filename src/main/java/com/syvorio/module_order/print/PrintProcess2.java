/*
 * Lays out an order receipt in ESC text for a JQ printer, with one layout for 48 mm paper and one
 * for 72 mm. Each override prints a copy titled with the order_customer_union string and another
 * titled with order_stublink. On 48 mm the second copy is skipped when AppConfig.isDebug. Both
 * layouts read the order given to the constructor and the user's corporation name, which is looked
 * up once at construction. The 48 mm form lists rows from getDetailList and takes its amount from
 * the order. The 72 mm form parses the goods from getGoodsDesc and sums the amount itself.
 */
package com.syvorio.module_order.print;

import android.text.TextUtils;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BasePrint;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.PrintStrUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_order.R;
import com.jq.printer.JQPrinter;
import com.jq.printer.esc.ESC;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrintProcess2 extends BasePrint {

    /**
     * Used only by the 48 mm layout, because print_72mm declares a local formatter with the same
     * name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OrderInfo _orderInfo = null;
    /**
     * Can be null; both layouts then print an empty corporation name.
     */
    private final LoginUserInfo userInfo;

    public PrintProcess2(BaseActivity context, OrderInfo orderInfo) {
        super(context);
        this._orderInfo = orderInfo;
        userInfo = DLHEnvironment.getCurrentUserInfo(context);
    }


    //region 打印48mm
    @Override
    protected void onPrint_48mm(JQPrinter jqPrinter) {
        print_48mm(jqPrinter, mContext.getString(R.string.order_customer_union));
        if (!AppConfig.isDebug) {
            print_48mm(jqPrinter, mContext.getString(R.string.order_stublink));
        }
    }

    /**
     * Picks the header. A non-empty corporation name is printed at double height, with the copy
     * type in bold below it. An empty name with corp code 31011 or 00000 prints a fixed
     * placeholder name followed by the type. Any other case prints only the type at double height.
     */
    private void print_48mm(JQPrinter jqPrinter, final String type) {
        String corpName = "";
        if (userInfo != null) {
            corpName = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }
        if (TextUtils.isEmpty(corpName)) {
            if (userInfo != null && (userInfo.getCorpCode().equals("31011") || userInfo.getCorpCode().equals("00000"))) {
                jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                        false, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, "样例单位");
                jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                        true, ESC.TEXT_ENLARGE.NORMAL, type);
            } else {
                jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24, false,
                        ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, type);
            }
        } else {
            jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                    false, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, corpName);
            jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                    true, ESC.TEXT_ENLARGE.NORMAL, type);
        }
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_ID) + _orderInfo.getOrderCode());
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_customers_name) + StringUtil.isEmpty(_orderInfo.getContact(), "无"));
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_phone) + StringUtil.isEmpty(_orderInfo.getContactPhone(), " "));
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_create_order_time) + formatter.format(_orderInfo.getTransactTime()));
        // Column widths 5, 3, 3, 3 and 2 are matched by the same widths in each row below, so
        // values line up under their headings.
        String goodsTitle = PrintStrUtil.rightPad( mContext.getString(R.string.order_goods), 5)
                + PrintStrUtil.centerStr( mContext.getString(R.string.order_unit_price), 3)
                + PrintStrUtil.centerStr( mContext.getString(R.string.order_quantity), 3)
                + PrintStrUtil.centerStr( mContext.getString(R.string.order_distribution), 3)
                + PrintStrUtil.centerStr( mContext.getString(R.string.order_upstairs), 2);
        jqPrinter.esc.text.printOut(goodsTitle);
        List<OrderDetailInfo> detailInfo = _orderInfo.getDetailList();
        int  sumCount = 0;
        for (int i = 0; i < detailInfo.size(); i++) {
            OrderDetailInfo info = detailInfo.get(i);
            String name = StringUtil.isEmpty(info.getGoodsName(), "");
            // The first piece of a split name carries the price, count and two fee columns. Later
            // pieces go on their own lines, so a name split into 3 pieces prints one full row and
            // then two lines holding only the name.
            List<String> list = PrintStrUtil.splitStr(name, 5);
            for(int j=0;j<list.size();j++){
                if(j==0){
                    StringBuffer sb = new StringBuffer();
                    sb.append(list.get(0));
                    // Scale 1 is passed for the row amounts and scale 2 for the receivable total
                    // below.
                    String price = Utils.getScaleStr(info.getDiscountsGprince(), 1);
                    sb.append(PrintStrUtil.centerStr(price, 3));
                    // Counted only in the first-piece branch, so an item adds its count once. If
                    // splitStr returns an empty list, both the row and the count for that item are
                    // skipped.
                    sumCount += info.getGcount();
                    sb.append(PrintStrUtil.centerStr( info.getGcount() + "", 3));
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee1(), 1), 3));
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee2(), 1), 2));
                    jqPrinter.esc.text.printOut(sb.toString());
                }else{
                    jqPrinter.esc.text.printOut(list.get(j));
                }
            }
        }
        // The receivable is taken as stored on the order and is not recomputed from the rows,
        // while the quantity is the sumCount added up above.
        String totalStr = mContext.getString(R.string.order_total_accounts_receivable) + Utils.getScaleStr(_orderInfo.getTreceivables(), 2)
                + "    " +  mContext.getString(R.string.order_the_total_amount) + sumCount;
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24,
                true, ESC.TEXT_ENLARGE.NORMAL, totalStr);
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_delivery_staff) + StringUtil.isEmpty(_orderInfo.getOwnerName(), ""));
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_air_supply_address) + StringUtil.isEmpty(_orderInfo.getCsmAddress(), ""));
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_leave_a_message) + StringUtil.isEmpty(_orderInfo.getRemark(), ""));
        jqPrinter.esc.text.printOut( mContext.getString(R.string.order_customer_signature2));
        jqPrinter.esc.feedEnter();
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.RIGHT, ESC.FONT_HEIGHT.x16,
                false, ESC.TEXT_ENLARGE.NORMAL, mContext.getString(R.string.order_print_time)
                        + formatter.format(DLHDateUtils.getCurrentTime()));
        jqPrinter.esc.feedEnter();
        jqPrinter.esc.feedEnter();

    }
    //endregion

    //region 打印72mm
    @Override
    protected void onPrint_72mm(JQPrinter jqPrinter) {
        // Unlike the 48 mm path, both copies are printed whatever the debug setting is.
        print_72mm(jqPrinter, mContext.getString(R.string.order_customer_union));
        print_72mm(jqPrinter, mContext.getString(R.string.order_stublink));
    }

    private void print_72mm(JQPrinter jqPrinter, String type) {
        String corpName = "";
        if (userInfo != null) {
            corpName = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }
        // Printed even when corpName is empty; this layout has no placeholder fallback.
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                true, ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE, corpName);
        // A single segment from dot 0 to 575. It is drawn four times in a row here, and the same
        // rule is drawn again near the end of the form.
        ESC.LINE_POINT[] lines = new ESC.LINE_POINT[]{new ESC.LINE_POINT(0, 575)};
        for (int i = 0; i < 4; i++) {
            jqPrinter.esc.graphic.linedrawOut(lines);
        }
        jqPrinter.esc.feedDots(4);
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24, false, ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE, type);
        jqPrinter.esc.feedDots(4);
        // Shadows the field, so the order time here and the print time at the end both use this
        // year-month-day-hour pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时");
        jqPrinter.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s", formatter.format(_orderInfo.getTransactTime()), _orderInfo.getOrderCode()));
        jqPrinter.esc.text.printOut(String.format("客户名称 ：%s  \t电话:%s", StringUtil.isEmpty(_orderInfo.getContact(), "无"), StringUtil.isEmpty(_orderInfo.getContactPhone(), " ")));
        jqPrinter.esc.feedDots(4);
        jqPrinter.esc.text.printOut( "类型\t\t单价\t\t数量");
        float sumMoney = 0;int sumcount=0;
        if (_orderInfo.getGoodsDesc() != null) {
            // Entries are separated by ';' and fields by '^', which is escaped because split takes
            // a regex. Only entries with exactly three fields are printed and summed. For example
            // "A^12.5^2;B^9.9^1" gives two rows, and an entry with 2 or 4 fields is skipped.
            String[] dstr = _orderInfo.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (!StringUtil.isEmpty(dss)) {
                    String[] ss = dss.split("\\^");
                    if (ss.length == 3) {
                        jqPrinter.esc.text.printOut(String.format("%s\t\t%s\t\t%s", StringUtil.isEmpty(ss[0], ""), StringUtil.isEmpty(ss[1], ""), StringUtil.isEmpty(ss[2], "")));
                        float price = Convert.toFloat(ss[1], 0, 1);
                        int count = Convert.toInt(ss[2]);
                        // sumMoney is a float, so fractional prices are kept. For example, 0 +
                        // 2×12.5 gives 25, then 25 + 1×9.9 gives 34.9.
                        sumMoney += count * price;
                        sumcount += count;
                    }
                }
            }
        }
        jqPrinter.esc.feedDots(4);
        // %.2f pads the float sum to two decimals, so 34.9 prints as 34.90, next to the integer
        // count.
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24,
                true, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, String.format("实收总计:%.2f\t\t总数量:%s", sumMoney,sumcount));
        jqPrinter.esc.feedEnter();
        jqPrinter.esc.text.printOut(String.format("配送员:%s", StringUtil.isEmpty(_orderInfo.getOwnerName(), "")));
        String address = StringUtil.isEmpty(_orderInfo.getCsmAddress(), "");
        // The first 7 characters go on the labelled line and the rest on the next line. A
        // 10-character address prints 7 and then 3, and an empty address prints only the label.
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE, "送气地址:" + address.substring(0, Math.min(7, address.length())));
        if (address.length() > 7) {
            jqPrinter.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, false,
                    ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE, address.substring(7));
        }
        String remark = StringUtil.isEmpty(_orderInfo.getRemark(), "");
        jqPrinter.esc.text.printOut( "留言:" + remark);
        jqPrinter.esc.feedEnter();
        jqPrinter.esc.text.printOut( "客户签名:\t\t配送员:\t\t");
        jqPrinter.esc.feedEnter();
        for (int i = 0; i < 4; i++) {
            jqPrinter.esc.graphic.linedrawOut(lines);
        }
        jqPrinter.esc.feedDots(4);
        jqPrinter.esc.text.printOut(JQPrinter.ALIGN.RIGHT, ESC.FONT_HEIGHT.x16,
                false, ESC.TEXT_ENLARGE.NORMAL, "打印时间 ：" + formatter.format(DLHDateUtils.getCurrentTime()));
        // Advances three lines and 30 dots past the print time at the end of each copy.
        jqPrinter.esc.feedLines(3);
        jqPrinter.esc.feedDots(30);
    }
    //endregion


}
