/*
 * Prints one order as a two-copy receipt on a Bluetooth JQ printer, off the UI thread. start()
 * checks that Bluetooth is on, then runs asyncCallBack through AsyncTaskService. Its asyncProcess
 * calls printOrder on the worker thread, which opens and wakes the printer and then picks a 48mm
 * or 72mm layout from the stored printer name. Each layout prints a customer copy and a stub copy,
 * polls the printer state once and closes the printer. Progress and errors go back as integer
 * codes through myHandler, which shows a Toast or changes the mask text.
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
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.services.BluetoothService;
import com.syvorio.module_base.services.JQPrintService;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_order.R;
import com.jq.printer.JQPrinter;
import com.jq.printer.esc.ESC;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

class PrintProcess {

    /**
     * Source of every printed field; the print methods read it without null checks, so it must be
     * non-null before start() is called.
     */
    private OrderInfo _orderInfo = null;

    private final Context _context;

    /**
     * Assigned in start(); the handler's code 1 uses it to change the mask text. That code is only
     * sent from inside the task that this field refers to.
     */
    private AsyncTaskService asynTask = null;

    /**
     * Read once in the constructor and may be null; each layout checks it before reading the
     * corporate name.
     */
    private final LoginUserInfo userInfo;

    public PrintProcess(Context context, OrderInfo orderInfo) {
        _orderInfo = orderInfo;
        _context = context;
        userInfo = DLHEnvironment.getCurrentUserInfo(context);
    }

    /**
     * With no adapter, or with Bluetooth turned off, only a Toast is shown and no task is created,
     * so nothing is printed.
     */
    public void start() {
        BluetoothAdapter me = BluetoothService.getBluetoothAdapter();
        if (me==null|| !me.isEnabled())
            Toast.makeText(_context,R.string.turn_on_bluetooth_text,Toast.LENGTH_LONG).show();
        else {
            asynTask = new AsyncTaskService(_context, asyncCallBack)
                    .setMaskContent(_context.getString(R.string.testing_printer_text)).executeTask();
        }
    }

    /**
     * postUI is left empty and asyncProcess always returns 0, so results reach the UI only through
     * myHandler messages.
     */
    private final AsyncTaskService.AsyncCallBack asyncCallBack = new AsyncTaskService.AsyncCallBack() {
        @Override
        public void postUI(int rsult) {

        }

        @Override
        public int asyncProcess() {
            try {
                // The only checked InterruptedException comes from the sleep in printOrder's
                // open-retry loop; it is reported as code -8, the general print error.
                printOrder();
            } catch (InterruptedException e){
                e.printStackTrace();
                myHandler.obtainMessage(-8).sendToTarget();
            }
            return 0;
        }

    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * PrintProcess must be created on a Looper thread, normally the main thread, for these Toasts
     * to show.
     */
    private final Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Negative codes are failures (-1 connect, -2 cover open, -3 no paper, -4 wake-up, -8
            // general error), 1 means printing has started, and 8 means printing has finished.
            int result = msg.what;
            String msgcontent = "";
            switch (result){
                case -8:
                    msgcontent = "打印出错";
                    break;
                case -4:
                    msgcontent = "唤醒打印机失败";
                    break;
                case -3:
                    msgcontent = "打印机缺纸";
                    break;
                case -2:
                    msgcontent = "打印机纸仓盖未关闭";
                    break;
                case -1:
                    msgcontent = "连接打印机失败";
                    break;
                case 1:
                    // Progress only updates the mask text and returns early, so no Toast appears
                    // for code 1.
                    asynTask.setMaskContent("打印中...");
                    return;
                case 8:
                    msgcontent = "打印完毕";
                    break;
            }
            Toast.makeText(_context,msgcontent,Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Runs on the worker thread. The order of steps is: open, wake up, send code 1, then print the
     * layout. Each failure sends its code and returns before anything is printed.
     */
    private void printOrder() throws InterruptedException {
        int ctime = 0;
        KV kv = new KV(_context);
        // The stored printer name, defaulting to "ULT", is used both to look up the printer and,
        // below, to choose the paper layout.
        String ptintName = kv.getString("printer_name","ULT");
        JQPrinter printer = JQPrintService.getJQPrinter(_context,ptintName);
        boolean isOpen = false;
        // Tries up to five times and sleeps one second before each retry. At most four seconds of
        // waiting are added before it gives up.
        do{
            if (ctime!=0) {
                Thread.sleep(1000);
            }
            isOpen = printer.open(JQPrinter.PRINTER_TYPE.ULT113x);
            ctime++;
        }while (!isOpen & ctime < 5);

        // After five failed opens, code -1 is sent and nothing is printed.
        if (!isOpen) {
            myHandler.obtainMessage(-1).sendToTarget();
            return;
        }

        // A failed wake-up closes the already opened printer before returning, so the connection
        // is not left open.
        if (!printer.wakeUp()) {
            myHandler.obtainMessage(-4).sendToTarget();
            printer.close();
            return;
        }

        // Sent only after open and wake-up both succeed, so the mask changes to its printing text
        // at the moment the print data starts.
        myHandler.obtainMessage(1).sendToTarget();

        // Names that begin with "VMP" get the 48mm layout. Every other name, including the default
        // "ULT", gets the 72mm layout. Both layouts poll the status and close the printer
        // themselves.
        if (ptintName.startsWith("VMP")) {
            print_48mm(printer);
        }else
            print_72mm(printer);


    }

    /**
     * Prints the customer copy and then the stub copy back to back. The money and quantity totals
     * are built only while the first copy lists its items, and the stub reuses them.
     */
    private void print_72mm(JQPrinter printer){
        String corpname = "";
        if (userInfo!=null)
            corpname = StringUtil.isEmpty(userInfo.getCorpName(),"");

        //收银单据
        //公司名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                            ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,corpname);
        //绘制虚线

        ESC.LINE_POINT[] Lines = {new ESC.LINE_POINT(0, 575)};
        // The same line segment is sent four times in a row to draw the separator under the
        // header.
        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        //收银名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,_context.getString(R.string.customers_al_text));
        printer.esc.feedDots(4);

        // Hour-resolution pattern shared by the order time and the print time on both copies.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时");
        //单号
        printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                                                        formatter.format(_orderInfo.getTransactTime()),
                                                        _orderInfo.getOrderCode()));
        //顾客姓名
        printer.esc.text.printOut(String.format("客户名称 ：%s  \t电话:%s",
                StringUtil.isEmpty(_orderInfo.getContact(),"无"), StringUtil.isEmpty(_orderInfo.getContactPhone()," ")));

        printer.esc.feedDots(4);
        printer.esc.text.printOut("类型\t\t单价\t\t数量");
        float sumMoney = 0;
        int sumcount = 0;
        //goods name^price^gcount;
        if (_orderInfo.getGoodsDesc()!=null) {
            // goodsDesc holds ';'-separated "name^price^count" items. Empty segments are skipped.
            // A segment that does not split into exactly three parts is neither printed nor
            // counted. For example, "A^12.5^3;;B^5^2" prints two rows and ends with sumMoney 47.5
            // and sumcount 5.
            String[] dstr = _orderInfo.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (StringUtil.isEmpty(dss))
                    continue;

                String[] ss = dss.split("\\^");

                if (ss.length==3) {
                    printer.esc.text.printOut(String.format("%s\t\t%s\t\t%s",
                                                        StringUtil.isEmpty(ss[0],""),
                                                        StringUtil.isEmpty(ss[1],""),
                                                        StringUtil.isEmpty(ss[2],"")));
                    float price = Convert.toFloat(ss[1],0f,1);
                    int count = Convert.toInt(ss[2]);

                    // The float product is added as is, keeping the fraction on each item. For
                    // example, 3 × 12.5 adds 37.5.
                    sumMoney += count * price;
                    sumcount += count;
                }
            }//for dstr
        }

        printer.esc.feedDots(4);

        // The total is formatted to two decimals, so 47.5 prints as "47.50".
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, String.format("实收总计:%.2f\t\t总数量:%s",sumMoney,sumcount));
        printer.esc.feedEnter();

        printer.esc.text.printOut(String.format("配送员:%s",StringUtil.isEmpty(_orderInfo.getOwnerName(),"")));

        // The address is split after its first seven characters. The first part shares the line
        // with the label, and the rest goes on its own line only when the address is longer than
        // seven. A 10-character address prints 7 and then 3; an empty one prints the label alone.
        String address = StringUtil.isEmpty(_orderInfo.getCsmAddress(),"");
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,"送气地址:"+address.substring(0,Math.min(7,address.length())));
        if (address.length() > 7){
            printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,false,
                    ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,address.substring(7));
        }

        // Null fields fall back to an empty string here and elsewhere, so the labels still print
        // on their own.
        String remark = StringUtil.isEmpty(_orderInfo.getRemark(),"");
        printer.esc.text.printOut("留言:"+remark);
        printer.esc.feedEnter();
        printer.esc.text.printOut("客户签名:"+"\t\t配送员:"+"\t\t");
        printer.esc.feedEnter();


        // The closing separator and the print-time footer mark the end of the customer copy.
        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT,ESC.FONT_HEIGHT.x16,false,
                ESC.TEXT_ENLARGE.NORMAL,"打印时间 ："+formatter.format(DLHDateUtils.getCurrentTime()));


        // Extra feed leaves blank paper between the customer copy and the stub.
        printer.esc.feedLines(3);
        printer.esc.feedDots(30);

        //客户存根
        //公司名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,corpname);
        //绘制虚线
        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        //收银名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,"存根联");
        printer.esc.feedDots(4);

        //单号
        printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                formatter.format(_orderInfo.getTransactTime()),
                _orderInfo.getOrderCode()));
        //顾客姓名
        printer.esc.text.printOut(String.format("客户名称 ：%s  \t电话:%s",
                StringUtil.isEmpty(_orderInfo.getContact(),"无"),
                StringUtil.isEmpty(_orderInfo.getContactPhone()," ")));

        printer.esc.feedDots(4);

        // The stub reprints the item rows from the same goodsDesc with the same filters but does
        // not add to the totals, so the stub totals match the first copy.
        printer.esc.text.printOut("类型\t\t单价\t\t数量");

        //goods name^price^gcount;
        if (_orderInfo.getGoodsDesc()!=null) {
            String[] dstr = _orderInfo.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (StringUtil.isEmpty(dss))
                    continue;

                String[] ss = dss.split("\\^");

                if (ss.length == 3) {
                    printer.esc.text.printOut(String.format("%s\t\t%s\t\t%s",
                            StringUtil.isEmpty(ss[0],""),
                            StringUtil.isEmpty(ss[1],""),
                            StringUtil.isEmpty(ss[2],"")));
                }
            }//for dstr
        }

        printer.esc.feedDots(4);

        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                            ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, String.format("实收总计:%.2f\t\t总数量:%s",
                            sumMoney,sumcount));
        printer.esc.feedEnter();

        printer.esc.text.printOut(String.format("配送员:%s",StringUtil.isEmpty(_orderInfo.getOwnerName(),"")));

        // Reuses the address string and the 7-character split from the first copy.
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,"送气地址:"+address.substring(0,Math.min(7,address.length())));
        if (address.length() > 7){
            printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,false,
                    ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,address.substring(7));
        }
        printer.esc.text.printOut("留言:"+remark);

        printer.esc.feedEnter();
        // The stub's signature line labels the first blank for the clerk rather than the customer.
        printer.esc.text.printOut( "营业员签名:"+"\t\t配送员:"+"\t\t");
        printer.esc.feedEnter();

        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT,ESC.FONT_HEIGHT.x16,false,
                ESC.TEXT_ENLARGE.NORMAL,"打印时间 ："+formatter.format(DLHDateUtils.getCurrentTime()));


        printer.esc.feedLines(3);
        printer.esc.feedDots(40);

        // Blocks until the printer reports done, a fault or ten failed rounds, sending the
        // matching code; the returned value is not used here.
        getPrintStatus(printer);

        if (printer!=null)
            printer.close();
    }

    /**
     * A 48mm variant that keeps the goodsDesc parsing of print_72mm but aligns its columns with
     * rightPad and uses a larger address font. Its first-copy totals are reused on the stub in the
     * same way.
     */
    private void print_48mm_old(JQPrinter printer){
        String corpname = "";
        if (userInfo!=null)
            corpname = StringUtil.isEmpty(userInfo.getCorpName(),"");

        //收银单据
        //公司名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,corpname);
        //绘制虚线

        ESC.LINE_POINT[] Lines = {new ESC.LINE_POINT(0, 575)};
        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        //收银名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,_context.getString(R.string.customers_al_text));
        printer.esc.feedDots(4);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时");
        //单号
        printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                formatter.format(_orderInfo.getTransactTime()),
                _orderInfo.getOrderCode()));
        //顾客姓名
        printer.esc.text.printOut(String.format("客户名称 ：%s",
                                StringUtil.isEmpty(_orderInfo.getContact(),"无") ));

        printer.esc.text.printOut(String.format("电话:%s",
            StringUtil.isEmpty(_orderInfo.getContactPhone()," ") ));

        printer.esc.feedDots(4);
        // Pads the name column to 8 and the price column to 5 full-width cells, so the rows below
        // line up under these headings.
        printer.esc.text.printOut(rightPad("类型",8) + rightPad("单价",5) + "数量");
        float sumMoney = 0;
        int sumcount = 0;
        //goods name^price^gcount;
        if (_orderInfo.getGoodsDesc()!=null) {
            String[] dstr = _orderInfo.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (StringUtil.isEmpty(dss))
                    continue;

                String[] ss = dss.split("\\^");

                if (ss.length==3) {
                    printer.esc.text.printOut(rightPad(StringUtil.isEmpty(ss[0],""),8) +
                                            rightPad(StringUtil.isEmpty(ss[1],""),5) +
                                            StringUtil.isEmpty(ss[2],"") );
                    float price = Convert.toFloat(ss[1],0f,1);
                    int count = Convert.toInt(ss[2]);

                    sumMoney += count * price;
                    sumcount += count;
                }
            }//for dstr
        }

        printer.esc.feedDots(4);

        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.NORMAL, String.format("应收总计:%7.2f  总数量:%s",sumMoney,sumcount));
        printer.esc.feedEnter();

        printer.esc.text.printOut(String.format("配送员:%s",StringUtil.isEmpty(_orderInfo.getOwnerName(),"")));

        String address = StringUtil.isEmpty(_orderInfo.getCsmAddress(),"");
        // At the 48-dot font the first address line takes 11 characters; the rest goes on the next
        // line.
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x48,true,
                ESC.TEXT_ENLARGE.NORMAL,"送气地址:"+address.substring(0,Math.min(11,address.length())));
        if (address.length() > 11){
            printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x48,true,
                    ESC.TEXT_ENLARGE.NORMAL,address.substring(11));
        }

        String remark = StringUtil.isEmpty(_orderInfo.getRemark(),"");
        printer.esc.text.printOut("留言:"+remark);
        printer.esc.feedEnter();
        printer.esc.text.printOut(rightPad("客户签名:",10) + "配送员:");
        printer.esc.feedEnter();


        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT,ESC.FONT_HEIGHT.x16,false,
                ESC.TEXT_ENLARGE.NORMAL,"打印时间 ："+formatter.format(DLHDateUtils.getCurrentTime()));


        printer.esc.feedLines(3);
        printer.esc.feedDots(30);

        //客户存根
        //公司名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,corpname);
        //绘制虚线
        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        //收银名称
        printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                ESC.TEXT_ENLARGE.HEIGHT_WIDTH_DOUBLE,"存根联");
        printer.esc.feedDots(4);

        //单号
        printer.esc.text.printOut(String.format("下单时间 ：%s\t订单ID:%s",
                formatter.format(_orderInfo.getTransactTime()),
                _orderInfo.getOrderCode()));
        //顾客姓名
        printer.esc.text.printOut(String.format("客户名称 ：%s  \t电话:%s",
                StringUtil.isEmpty(_orderInfo.getContact(),"无"),
                StringUtil.isEmpty(_orderInfo.getContactPhone()," ")));

        printer.esc.feedDots(4);

        printer.esc.text.printOut(rightPad("类型",5) + rightPad("单价",5) + "数量");

        //goods name^price^gcount;
        if (_orderInfo.getGoodsDesc()!=null) {
            String[] dstr = _orderInfo.getGoodsDesc().split(";");
            for (String dss : dstr) {
                if (StringUtil.isEmpty(dss))
                    continue;

                String[] ss = dss.split("\\^");

                if (ss.length == 3) {
                    printer.esc.text.printOut(rightPad(StringUtil.isEmpty(ss[0],""),8) +
                            rightPad(StringUtil.isEmpty(ss[1],""),5) + StringUtil.isEmpty(ss[2],""));
                }
            }//for dstr
        }

        printer.esc.feedDots(4);

        // This total uses plain %s, so the float 47.5 prints as "47.5", without the fixed two
        // decimals of the first copy.
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, String.format("实收总计:%s\t  总数量:%s",
                sumMoney,sumcount));
        printer.esc.feedEnter();

        printer.esc.text.printOut(String.format("配送员:%s",StringUtil.isEmpty(_orderInfo.getOwnerName(),"")));

        // The stub prints its address at the 24-dot font and splits it after 7 characters rather
        // than 11.
        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.NORMAL,"送气地址:"+address.substring(0,Math.min(7,address.length())));
        if (address.length() > 7){
            printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                    ESC.TEXT_ENLARGE.NORMAL,address.substring(7));
        }
        printer.esc.text.printOut("留言:"+remark);

        printer.esc.feedEnter();
        printer.esc.text.printOut( rightPad("客户签名:",10) + "配送员:");
        printer.esc.feedEnter();

        for (int i=0;i < 4;i++)
            printer.esc.graphic.linedrawOut(Lines);
        printer.esc.feedDots(4);
        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT,ESC.FONT_HEIGHT.x16,false,
                ESC.TEXT_ENLARGE.NORMAL,"打印时间 ："+formatter.format(DLHDateUtils.getCurrentTime()));


        printer.esc.feedLines(3);
        printer.esc.feedDots(40);

        getPrintStatus(printer);

        if (printer!=null)
            printer.close();
    }

    /**
     * Prints both copies through the overload, each ending with its own feeds, then polls the
     * status and closes the printer once for the pair.
     */
    private void print_48mm(JQPrinter printer) {
        print_48mm(printer,"客户联");
        print_48mm(printer,"存根联");

        getPrintStatus(printer);

        if (printer!=null)
            printer.close();
    }

    /**
     * Prints one copy whose second header line is typeName. With a non-empty corporate name it
     * shows that name above typeName. With an empty name, the corporate codes "31011" and "00000"
     * get a fixed company header above typeName; any other code gets typeName alone in double
     * height.
     */
    private void print_48mm(JQPrinter printer,String typeName) {
        String corpname = "";
        if (userInfo!=null)
            corpname = StringUtil.isEmpty(userInfo.getCorpName(),"");

        //收银单据
        //公司名称
        if (TextUtils.isEmpty(corpname)){
            // Reached only when the corporate name is empty. getCorpCode() must then be non-null,
            // because equals is called on it directly.
            if (userInfo != null && (userInfo.getCorpCode().equals("31011")
                    || userInfo.getCorpCode().equals("00000"))){
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                        ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,"示例企业");
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                        ESC.TEXT_ENLARGE.NORMAL,typeName);
            }else {
                printer.esc.text.printOut(JQPrinter.ALIGN.CENTER, ESC.FONT_HEIGHT.x24, false,
                        ESC.TEXT_ENLARGE.HEIGHT_DOUBLE, typeName);
            }

        }else{
            printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,false,
                    ESC.TEXT_ENLARGE.HEIGHT_DOUBLE,corpname);
            printer.esc.text.printOut(JQPrinter.ALIGN.CENTER,ESC.FONT_HEIGHT.x24,true,
                    ESC.TEXT_ENLARGE.NORMAL,typeName);
        }

        // Minute resolution for both the order time and the print time on this layout.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //单号
        printer.esc.text.printOut(String.format("订单ID:%s", _orderInfo.getOrderCode()));
        //顾客姓名
        printer.esc.text.printOut(String.format("客户名称:%s",
                StringUtil.isEmpty(_orderInfo.getContact(),"无") ));

        printer.esc.text.printOut(String.format("电话:%s",
            StringUtil.isEmpty(_orderInfo.getContactPhone()," ") ));

        printer.esc.text.printOut(String.format("下单时间:%s",formatter.format(_orderInfo.getTransactTime())));

        // Five columns padded to 5, 3, 3, 3 and 2 cells; each item row below uses the same widths
        // so it lines up under these headings.
        printer.esc.text.printOut(rightPad("类型",5) + rightPad("单价",3) + rightPad("数量",3) + rightPad("配送",3) + rightPad("上楼",2));

        int sumCount = 0;

        // Rows come from the structured detail list rather than goodsDesc, so getDetailList() must
        // be non-null. Only the quantity is summed here; the money total is taken from the order
        // itself.
        List<OrderDetailInfo> detailInfo = _orderInfo.getDetailList();
        for (int i =0;i < detailInfo.size();i++){
            OrderDetailInfo info = detailInfo.get(i);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(rightPad(StringUtil.isEmpty(info.getGoodsName(),""),5));
            // Each amount is rounded half-up to one decimal before padding: 12.25 prints as "12.3"
            // and 12.24 as "12.2". The same holds for both fees below.
            String out = info.getDiscountsGprince().setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            stringBuffer.append(rightPad(out,3));
            sumCount += info.getGcount();
            stringBuffer.append(rightPad(""+info.getGcount(),3));
            out = info.getFee1().setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            stringBuffer.append(rightPad(out,3));
            out = info.getFee2().setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            stringBuffer.append(rightPad(out,2));
            printer.esc.text.printOut(stringBuffer.toString());
        }

        // The order's receivable is rounded the same way, so 47.45 prints as "47.5"; it is not
        // rebuilt from the listed rows.
        String totalStr = "应收总计:" + _orderInfo.getTreceivables()
                .setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "    总数量:" + sumCount;

        printer.esc.text.printOut(JQPrinter.ALIGN.LEFT,ESC.FONT_HEIGHT.x24,true,
                ESC.TEXT_ENLARGE.NORMAL, totalStr);

        printer.esc.text.printOut(String.format("配送员:%s",StringUtil.isEmpty(_orderInfo.getOwnerName(),"")));

        // Unlike the other layouts, the full address goes on one line with no manual split.
        printer.esc.text.printOut("送气地址:"+StringUtil.isEmpty(_orderInfo.getCsmAddress(),""));

        String remark = StringUtil.isEmpty(_orderInfo.getRemark(),"");
        printer.esc.text.printOut("留言:"+remark);
        printer.esc.text.printOut("客户签名:");
        printer.esc.feedEnter();

        printer.esc.text.printOut(JQPrinter.ALIGN.RIGHT,ESC.FONT_HEIGHT.x16,false,
                ESC.TEXT_ENLARGE.NORMAL,"打印时间:"+formatter.format(DLHDateUtils.getCurrentTime()));

        // The two feeds separate the copies, since this overload runs twice back to back.
        printer.esc.feedEnter();
        printer.esc.feedEnter();
    }

    /**
     * Polls for up to ten rounds. A failed state query sleeps one second and retries. Cover open
     * sends -2 and no paper sends -3, both returning null. Not printing sends 8 and returns true.
     * Still printing sleeps half a second and retries. Interrupts during these sleeps are ignored,
     * so the loop keeps going.
     */
    private Boolean getPrintStatus(JQPrinter printer) {
        //获取打印机状态，连续尝试10次
        int i;
        for (i = 0; i< 10; i++) {
            if (!printer.getPrinterState(5000)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                continue;
            }

            //纸仓盖未关闭
            if (printer.printerInfo.isCoverOpen) {
                myHandler.obtainMessage(-2).sendToTarget();
                return null;
            }
            //缺纸
            if (printer.printerInfo.isNoPaper) {
                myHandler.obtainMessage(-3).sendToTarget();
                return null;
            }
            //正在打印
            if (!printer.printerInfo.isPrinting) {
                myHandler.obtainMessage(8).sendToTarget();
                return true;
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        }
        // Reached only after all ten rounds end without a return, so i is 10 and code -8 is sent
        // before returning false.
        if (i==10)
            myHandler.obtainMessage(-8).sendToTarget();


        return false;
    }

    /**
     * Pads so that source fills maxLength full-width cells, where a CJK character takes one cell
     * and a letter, digit or '.' takes half. Other characters are counted in neither group. At or
     * above maxLength characters it appends (maxLength - chCharacter) * 2 - enCharacter ASCII
     * spaces, and none if that is negative. Otherwise it appends full-width spaces for the missing
     * characters plus one ASCII space per half-width character. source must be non-null.
     */
    private String rightPad(String source, int maxLength) {
        int chCharacter=0;
        int enCharacter =0;
        for (int i=0;i < source.length();i++){
            char ch = source.charAt(i);
            if ((ch>='A' && ch <= 'Z') || (ch >='a' && ch <='z')){
                enCharacter ++;
                continue;
            }
            if (ch>='0' && ch<='9'){
                enCharacter ++;
                continue;
            }
            if (isChinese(ch)){
                chCharacter ++;
                continue;
            }
            if (ch=='.')
                enCharacter++;
        }
        StringBuffer sb = new StringBuffer(source);

        int cc = sb.length();
        if (cc >= maxLength){
            // Example: "12.5" padded to 3 has four half-width characters, so ll = 3*2 - 4 = 2. Two
            // spaces are added, giving six half-width units, or three cells.
            int ll = (maxLength-chCharacter)*2 - enCharacter;
            for (int i=0; i < ll;i++){
                sb.append(" ");
            }
        }else{
            // Example: "A" padded to 5 gets four full-width spaces plus one ASCII space, so the
            // letter and its space fill one cell, for five in total. "类型" padded to 5 gets three
            // full-width spaces and no ASCII spaces.
            for (int i=0; i < maxLength - cc;i++){
                sb.append("　");
            }
            for (int i=0; i < enCharacter;i++){
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * A char counts as wide if it falls in any of the listed Unicode blocks. These include CJK
     * punctuation and full-width forms, so symbols such as the full-width colon in "客户签名:" add to
     * chCharacter in rightPad.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

}
