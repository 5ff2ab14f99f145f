/*
 * Prints a delivery sign receipt, a customer copy and then a stub copy, on a Bluetooth receipt
 * printer, and reports progress and failures to a listener. start checks that Bluetooth is on and
 * hands initPrint to AsyncTaskService through the asyncProcess callback. initPrint opens and wakes
 * the printer, then picks the 48mm layout when the stored printer name starts with "VMP" and the
 * 72mm layout otherwise. Each layout prints both copies, polls the printer state and closes it.
 * Every outcome is posted as an integer code to myHandler, which shows a toast and calls the
 * matching OnPrintListener method; asynTask, set in start, is used there to change the mask text.
 */
package com.syvorio.module_order.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.services.BluetoothService;
import com.syvorio.module_base.services.JQPrintService;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.PrintStrUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_order.R;
import com.jq.printer.JQPrinter;
import com.jq.printer.esc.ESC;

import java.text.SimpleDateFormat;
import java.util.List;

class PrintSignOrder {
    /**
     * Minute-precision format used by the 48mm layout for order and print times; the 72mm layout
     * declares its own local formatter instead.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final Context _context;
    private final List<String> _sendGPBMs;
    private final List<String> _recGPBMs;
    /**
     * Source of every order field printed; both layouts read it without a null check, so the
     * constructor must receive a non-null order.
     */
    private SignOrderInfo _info = null;
    private final LoginUserInfo userInfo;
    private AsyncTaskService asynTask = null;
    /**
     * postUI does nothing, so all feedback goes through myHandler; asyncProcess always returns 0
     * and turns an interrupted retry or poll sleep into RESULT_PRINTER_ERROR.
     */
    private final AsyncTaskService.AsyncCallBack asyncCallBack = new AsyncTaskService.AsyncCallBack() {
        @Override
        public void postUI(int rsult) {

        }

        @Override
        public int asyncProcess() {
            try {
                initPrint();
            } catch (InterruptedException e) {
                e.printStackTrace();
                myHandler.obtainMessage(RESULT_PRINTER_ERROR).sendToTarget();
            }
            return 0;
        }
    };
    private final List<String> _securits;
    private OnPrintListener listener;

    /**
     * The caller's send and receive lists are kept by reference and filled here, so the caller
     * sees the added bottle codes too.
     */
    public PrintSignOrder(Context context, SignOrderInfo signOrderInfo, List<String> securits,
                          List<String> sendGPBMs, List<String> recGPBMs) {
        this._info = signOrderInfo;
        this._context = context;
        this._securits = securits;
        this._sendGPBMs = sendGPBMs;
        this._recGPBMs = recGPBMs;
        userInfo = DLHEnvironment.getCurrentUserInfo(context);
        // Appends rather than replaces, so codes already in the lists are kept and any repeats are
        // printed twice; a null list throws here.
        sendGPBMs.addAll(signOrderInfo.getSendGPBMItems());
        recGPBMs.addAll(signOrderInfo.getRecGPBMItems());
    }

    /**
     * Without an adapter or with Bluetooth off, no task is started; a toast is shown and the
     * listener, if already set, gets onConnectionError with the same text.
     */
    public void start() {
        BluetoothAdapter btAdapter = BluetoothService.getBluetoothAdapter();
        if (btAdapter != null && btAdapter.isEnabled()) {
            asynTask = new AsyncTaskService(_context, asyncCallBack)
                    .setMaskContent(_context.getString(R.string.testing_printer_text))
                    .executeTask();
        } else {
            Toast.makeText(_context, R.string.turn_on_bluetooth_text, Toast.LENGTH_LONG).show();
            if (null != listener) {
                listener.onConnectionError(_context.getString(R.string.turn_on_bluetooth_text));
            }
        }
    }

    /**
     * Runs in the async task's asyncProcess; each early return posts exactly one failure code
     * before leaving.
     */
    private void initPrint() throws InterruptedException {
        int successCount = 0, reCount = 0;
        // The name defaults to "ULT" when none is stored, which does not start with "VMP" and so
        // selects the 72mm layout.
        String ptintName=new KV(_context).getString("printer_name","ULT");
        JQPrinter printer=JQPrintService.getJQPrinter(_context,ptintName);
        // up to 5 attempts to open the printer, one second apart
        do {
            // No wait before the first attempt, so five failures cost four one-second sleeps.
            if (reCount != 0) {
                Thread.sleep(1000);
            }
            if (printer.open(JQPrinter.PRINTER_TYPE.ULT113x)) {
                successCount++;
                break;
            }
        } while (++reCount < 5 & successCount == 0);
        if (successCount == 0) {
            myHandler.obtainMessage(RESULT_PRINTER_INIT).sendToTarget();
            return;
        }
        // When wake-up fails the opened printer is closed before returning; after failed opens
        // there is nothing to close.
        if (!printer.wakeUp()) {
            myHandler.obtainMessage(RESULT_PRINTER_WAKE_UP).sendToTarget();
            printer.close();
            return;
        }
        // Posted before any data is sent so the handler can switch the mask text to the printing
        // message.
        myHandler.obtainMessage(RESULT_PRINTER_IN_PRINT).sendToTarget();
        if (ptintName.startsWith("VMP"))
            print_48mm(printer);
        else
            print_72mm(printer);
    }

    /**
     * Prints both copies back to back, then waits for the printer to finish before closing; the
     * result of getPrintStatus is not used here.
     */
    private void print_72mm(JQPrinter printer) {
        print_72mm(printer,"客户联");
        print_72mm(printer,"存根联");
        getPrintStatus(printer);
        if(null!=printer){
            printer.close();
        }
    }

    /**
     * Both copies share the same content; only typeName, printed under the company name, differs
     * between them.
     */
    private void print_72mm(JQPrinter printer,String typeName) {
        String corpName = "";
        if (userInfo != null) {
            corpName = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24, true, ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE, corpName);
        // A single segment from x 0 to 575, drawn four times in a row to form a thick rule.
        ESC.LINE_POINT[] lines = new ESC.LINE_POINT[]{new ESC.LINE_POINT(0, 575)};
        for (int i = 0; i < 4; i++)
            printer.esc.graphic.linedrawOut(lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                false, ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,typeName);
        printer.esc.feedDots(4);
        // Hour-precision local format that shadows the field; it is also used for the print time
        // at the bottom of this layout.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时");
        // The order code wins over the pre-order code; when both are empty, no order line is
        // printed at all.
        if (!TextUtils.isEmpty(_info.getOrderCode())) {
            printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                    _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : "",
                    _info.getOrderCode()));
        } else if (!TextUtils.isEmpty(_info.getPreOrderCode())) {
            printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                    _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : "",
                    _info.getPreOrderCode()));
        }
        printer.esc.text.printOut(String.format("客户名称 ：%s  \t电话:%s",
                StringUtil.isEmpty(_info.getCsmName(), "无"),
                StringUtil.isEmpty(_info.getCsmRgPhone(), " ")));
        printer.esc.feedDots(4);
        printer.esc.text.printOut("类型\t\t单价\t\t数量");
        float sumMoney = 0;
        int sumcount = 0;

        // goods description: items separated by ';', fields "type^price^count"
        if (_info.getGoodsDesc() != null) {
            // Each item must split into exactly three fields; "A^12.5" or "A^1^2^3" is neither
            // printed nor added to the totals.
            String[] dstr = _info.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (!StringUtil.isEmpty(dss)) {
                    String[] ss = dss.split("\\^");
                    if (ss.length == 3) {
                        printer.esc.text.printOut(String.format("%s\t\t%s\t\t%s",
                                StringUtil.isEmpty(ss[0], ""),
                                StringUtil.isEmpty(ss[1], ""),
                                StringUtil.isEmpty(ss[2], "")
                        ));
                        float price = Convert.toFloat(ss[1], 0, 1);
                        int count = Convert.toInt(ss[2]);
                        // The sum keeps fractions at each step: "A^12.5^1;B^10.5^1" gives 12.5,
                        // then 23.0.
                        sumMoney += count * price;
                        sumcount += count;
                    }
                }
            }
        }
        printer.esc.feedDots(4);
        // The money sum is shown with two decimals, so the 23.0 from the example above prints as
        // 23.00.
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, true, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,
                String.format("实收总计:%.2f\t\t总数量:%s",sumMoney,sumcount));
        // Every code is followed by a comma, including the last one: codes A and B print as
        // "A,B,".
        if (_sendGPBMs != null && _sendGPBMs.size() > 0) {
            printer.esc.text.printOut("送出重瓶：");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < _sendGPBMs.size(); i++) {
                sb.append(_sendGPBMs.get(i));
                sb.append(",");
            }
            printer.esc.text.printOut(sb.toString());
        }
        if (_recGPBMs != null && _recGPBMs.size() > 0) {
            printer.esc.text.printOut("收回空瓶：");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < _recGPBMs.size(); i++) {
                sb.append(_recGPBMs.get(i));
                sb.append(",");
            }
            printer.esc.text.printOut(sb.toString());
        }
        printer.esc.text.printOut(String.format("配送员:%s", userInfo != null ? StringUtil.isEmpty(userInfo.getUserName(), "") : ""));
        // The first seven characters share the line with the label in normal size; the rest goes
        // on its own line at double height and width. A ten-character address prints seven plus
        // three, and an empty one prints the label alone.
        String address = StringUtil.isEmpty(_info.getCsmRgAddress(), "");
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, false, ESC.TEXT_ENLARGE.NORMAL,
                "送气地址:" + address.substring(0, Math.min(7, address.length())));
        if (address.length() > 7)
            printer.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, false, ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,
                    address.substring(7));
        // Items are numbered from 1 in list order.
        if (_securits != null && _securits.size() > 0) {
            printer.esc.text.printOut("本次安检内容：");
            for (int i = 0; i < _securits.size(); i++)
                printer.esc.text.printOut(((i + 1) + "." + _securits.get(i)));
        }
        printer.esc.feedEnter();
        printer.esc.text.printOut("客户签名:\t\t配送员:\t\t");
        printer.esc.feedEnter();
        for (int i = 0; i < 4; i++)
            printer.esc.graphic.linedrawOut(lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT, ESC.FONT_HEIGHT.x16,
                false, ESC.TEXT_ENLARGE.NORMAL, "打印时间 ：" + formatter.format(DLHDateUtils.getCurrentTime()));
        // Extra line and dot feeds push the last printed line past the tear edge.
        printer.esc.feedLines(3);
        printer.esc.feedDots(30);
    }

    /**
     * Same sequence as the 72mm path: two copies, a status poll, then close.
     */
    private void print_48mm(JQPrinter printer) {
        print_48mm(printer,"客户联");
        print_48mm(printer,"存根联");
        getPrintStatus(printer);
        if(null!=printer){
            printer.close();
        }
    }

    /**
     * Narrow layout: fields go on separate lines and items come from the detail list instead of
     * the goods description string.
     */
    private void print_48mm(JQPrinter printer,String typeName) {
        String corpName = "";
        if (userInfo != null) {
            corpName = StringUtil.isEmpty(userInfo.getCorpName(), "");
        }
        // With no company name, corp codes "31011" and "00000" get a fixed group name as header
        // above the title; any other code prints only the title, at double height.
        if (TextUtils.isEmpty(corpName)) {
            if (userInfo != null && (userInfo.getCorpCode().equals("31011") || userInfo.getCorpCode().equals("00000"))) {
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                        false, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, "示例能源集团");
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                        true, ESC.TEXT_ENLARGE.NORMAL, typeName);
            } else  {
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                        false, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,typeName);
            }
        } else {
            printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                    false, ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, corpName);
            printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24,
                    true, ESC.TEXT_ENLARGE.NORMAL, typeName);
        }
        // Same code choice as the 72mm layout, but the time uses the field format with minutes.
        if (!TextUtils.isEmpty(_info.getOrderCode())) {
            printer.esc.text.printOut(String.format("订单ID:%s", _info.getOrderCode()));
            printer.esc.text.printOut(String.format("下单时间:%s",
                    _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : ""));
        } else if (!TextUtils.isEmpty(_info.getPreOrderCode())) {
            printer.esc.text.printOut(String.format("订单ID:%s", _info.getPreOrderCode()));
            printer.esc.text.printOut(String.format("下单时间:%s",
                    _info.getTransactTime() != null ? formatter.format(_info.getTransactTime()) : ""));
        }
        printer.esc.text.printOut(String.format("客户名称:%s", StringUtil.isEmpty(_info.getCsmName(), "无")));
        printer.esc.text.printOut(String.format("电话:%s", StringUtil.isEmpty(_info.getCsmRgPhone(), " ")));
        // Header cells are padded to widths 5, 3, 3, 3 and 2, matching the widths used for each
        // item row below.
        printer.esc.text.printOut(PrintStrUtil.rightPad("商品", 5) + PrintStrUtil.centerStr("单价", 3)
                + PrintStrUtil.centerStr("数量", 3) + PrintStrUtil.centerStr("配送", 3) + PrintStrUtil.centerStr("上楼", 2));
        List<OrderDetailInfo> detailInfo = _info.getDetailList();
        int sumCount = 0;
        for (int i = 0; i < detailInfo.size(); i++) {
            OrderDetailInfo info = detailInfo.get(i);
            // Goods names are split into 5-width pieces; the first piece starts the row with
            // price, quantity and both fees, and each further piece prints alone on the next line.
            // An empty result prints nothing for that item and leaves its count out of the total.
            List<String> list = PrintStrUtil.splitStr(StringUtil.isEmpty(info.getGoodsName(), ""), 5);
            for (int j = 0; j < list.size(); j++) {
                if (j == 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(list.get(0));
                    String price = Utils.getScaleStr(info.getDiscountsGprince(), 1);
                    sb.append(PrintStrUtil.centerStr(price, 3));
                    // The count is added whatever the pricing mode, even when the row shows net
                    // weight instead of count.
                    sumCount += info.getGcount();
                    // Pricing mode 1 shows the item count; any other mode shows net weight with
                    // one decimal.
                    if (info.getPricingMode() == 1) {
                        sb.append(PrintStrUtil.centerStr("" + info.getGcount(), 3));
                    } else {
                        sb.append(PrintStrUtil.centerStr("" + Utils.getScaleStr(info.getNetWeight(), 1), 3));
                    }
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee1(),1), 3));
                    sb.append(PrintStrUtil.centerStr(Utils.getScaleStr(info.getFee2(),1), 2));
                    printer.esc.text.printOut(sb.toString());
                } else {
                    printer.esc.text.printOut(list.get(j));
                }
            }
        }
        // The total is the order's stored receivable, not a sum of the printed rows, while the
        // quantity is the sum built above.
        String totalStr = "应收总计:" + Utils.getScaleStr(_info.getTreceivables(), 1) + "    总数量:" + sumCount;
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT, ESC.FONT_HEIGHT.x24, true, ESC.TEXT_ENLARGE.NORMAL,
                totalStr);
        if (_sendGPBMs != null && _sendGPBMs.size() > 0) {
            printer.esc.text.printOut("配送重瓶：");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < _sendGPBMs.size(); i++) {
                sb.append(_sendGPBMs.get(i));
                sb.append(",");
            }
            printer.esc.text.printOut(sb.toString());
        }
        if (_recGPBMs != null && _recGPBMs.size() > 0) {
            printer.esc.text.printOut("收回空瓶：");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < _recGPBMs.size(); i++) {
                sb.append(_recGPBMs.get(i));
                sb.append(",");
            }
            printer.esc.text.printOut(sb.toString());
        }

        printer.esc.text.printOut(String.format("配送员:%s", userInfo != null ? StringUtil.isEmpty(userInfo.getUserName(), "") : ""));
        printer.esc.text.printOut("送气地址:" + StringUtil.isEmpty(_info.getCsmRgAddress(), ""));
        if (_securits != null && _securits.size() > 0) {
            printer.esc.text.printOut("本次安检内容：");
            for (int i = 0; i < _securits.size(); i++)
                printer.esc.text.printOut(((i + 1) + "." + _securits.get(i)));
        }
        printer.esc.text.printOut("客户签名:");
        printer.esc.feedEnter();
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT, ESC.FONT_HEIGHT.x16,
                false, ESC.TEXT_ENLARGE.NORMAL, "打印时间:" + formatter.format(DLHDateUtils.getCurrentTime()));
        printer.esc.feedEnter();
        printer.esc.feedEnter();
    }

    /**
     * Failure codes are negative; progress and success codes are positive.
     */
    private final static int RESULT_SEND_SUCCESS = 8;
    private final static int RESULT_PRINTER_IN_PRINT = 1;
    private final static int RESULT_PRINTER_ERROR = -8;
    private final static int RESULT_PRINTER_NO_PAPER = -3;
    private final static int RESULT_PRINTER_COVER_OPENED = -2;
    private final static int RESULT_PRINTER_INIT = -1;
    private final static int RESULT_PRINTER_WAKE_UP = -4;

    // polls the printer state up to 10 times until printing has finished
    private Boolean getPrintStatus(JQPrinter _Printer) {
        int _NO_RESPONSE_retries;
        for (_NO_RESPONSE_retries = 0; _NO_RESPONSE_retries < 10; _NO_RESPONSE_retries++) {
            if (!_Printer.getPrinterState(5000)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            } else if (_Printer.printerInfo.isCoverOpen) {
                myHandler.obtainMessage(RESULT_PRINTER_COVER_OPENED).sendToTarget();
                return null;
            } else if (_Printer.printerInfo.isNoPaper) {
                myHandler.obtainMessage(RESULT_PRINTER_NO_PAPER).sendToTarget();
                return null;
            } else if (!_Printer.printerInfo.isPrinting) {
                myHandler.obtainMessage(RESULT_SEND_SUCCESS).sendToTarget();
                return true;
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        }
        // Reached only when all ten polls end without a final state, and the error code is posted
        // then.
        if (_NO_RESPONSE_retries == 10) {
            myHandler.obtainMessage(RESULT_PRINTER_ERROR).sendToTarget();
        }
        return false;
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built this object.
     */
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgContent = "";
            switch (msg.what) {
                case RESULT_SEND_SUCCESS:
                    msgContent = "打印完毕";
                    if (null != listener)
                        listener.onComplete();
                    break;
                // Returns early, so no toast is shown for this code; asynTask must already be set,
                // which start does before the task runs.
                case RESULT_PRINTER_IN_PRINT:
                    asynTask.setMaskContent("打印中...");
                    if (null != listener)
                        listener.onInPrint();
                    return;
                case RESULT_PRINTER_ERROR:
                    msgContent = "打印出错";
                    if (null != listener)
                        listener.onPrintError(msgContent);
                    break;
                case RESULT_PRINTER_INIT:
                    msgContent = "连接打印机失败";
                    if (null != listener)
                        listener.onConnectionError(msgContent);
                    break;
                case RESULT_PRINTER_COVER_OPENED:
                    msgContent = "打印机纸仓盖未关闭";
                    if (null != listener)
                        listener.onPrintError(msgContent);
                    break;
                case RESULT_PRINTER_NO_PAPER:
                    msgContent = "打印机缺纸";
                    if (null != listener)
                        listener.onPrintError(msgContent);
                    break;
                case RESULT_PRINTER_WAKE_UP:
                    msgContent = "唤醒打印机失败";
                    if (null != listener)
                        listener.onPrintError(msgContent);
                    break;
            }
            // Shown for every code except the in-print code; an unlisted code would show an empty
            // toast.
            Toast.makeText(_context, msgContent, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The listener is read when each message is handled, so it should be set before start to
     * receive every callback.
     */
    public void setOnPrintListener(OnPrintListener listener) {
        this.listener = listener;
    }


    /**
     * onConnectionError covers Bluetooth being off and failed opens; onPrintError covers wake-up,
     * cover, paper and general errors; onComplete follows a finished status poll.
     */
    public interface OnPrintListener {
        void onInPrint();

        void onConnectionError(String message);

        void onPrintError(String message);

        void onComplete();
    }
}
