/*
 * Prints one string as both a Code 128 barcode and a QR code on a Bluetooth JQ printer, with the
 * printer work done off the UI thread. start checks the Bluetooth adapter and then runs
 * asyncCallBack through AsyncTaskService. That background step opens the printer with retries,
 * wakes it, prints and then polls the printer's status. Each outcome is posted as an integer code
 * to myHandler, which turns it into a listener callback and a toast. The listener has to be set
 * before start for its callbacks to be received.
 */
package com.syvorio.module_order.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.services.BluetoothService;
import com.syvorio.module_base.services.JQPrintService;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_order.R;
import com.jq.printer.JQPrinter;
import com.jq.printer.jpl.Barcode;
import com.jq.printer.jpl.JPL;

public class PrintBarcode {
    public interface OnPrintListener {
        void onConnectionError(String msg);

        void onInPrint();

        void onPrintError(String msg);

        void onComplete();
    }

    private final Context _context;
    private final String info;
    /**
     * Assigned only in start, when the adapter is present and enabled; the handler reads it for
     * code 1, which only the background task posts.
     */
    private AsyncTaskService asynTask = null;

    public PrintBarcode(Context _context, String info) {
        this._context = _context;
        this.info = info;
    }

    public void start() {
        BluetoothAdapter adapter = BluetoothService.getBluetoothAdapter();
        // A null adapter and a disabled adapter both take the else branch, which shows a toast,
        // reports onConnectionError and never starts the task.
        if (adapter != null && adapter.isEnabled()) {
            asynTask = new AsyncTaskService(_context, asyncCallBack)
                    .setMaskContent(_context.getString(R.string.testing_printer_text)).executeTask();
        } else {
            Toast.makeText(_context, R.string.turn_on_bluetooth_text, Toast.LENGTH_LONG).show();
            if (null != listener) {
                listener.onConnectionError(_context.getString(R.string.turn_on_bluetooth_text));
            }
        }
    }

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
                myHandler.obtainMessage(-8).sendToTarget();
            }
            return 0;
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. Negative
     * codes are errors, 8 means the job finished and 1 means printing has started.
     */
    private final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            String msgContent = "";
            switch (msg.what) {
                case -1:
                    msgContent = "连接打印机失败";
                    if (listener != null)
                        listener.onConnectionError(msgContent);
                    break;
                case -2:
                    msgContent = "打印机纸仓盖未关闭";
                    if (listener != null) {
                        listener.onPrintError(msgContent);
                    }
                    break;
                case -3:
                    msgContent = "打印机缺纸";
                    if (listener != null)
                        listener.onPrintError(msgContent);
                    break;
                case -4:
                    msgContent = "唤醒打印机失败";
                    if (listener != null)
                        listener.onPrintError(msgContent);
                    break;
                case -8:
                    msgContent = "打印出错";
                    if (listener != null)
                        listener.onPrintError(msgContent);
                    break;
                case 8:
                    msgContent = "打印完毕";
                    if (listener != null)
                        listener.onComplete();
                    break;
                case 1:
                    // This case returns early, so it changes the mask text and notifies the
                    // listener without a toast. Every case that breaks ends in a toast.
                    asynTask.setMaskContent("打印中...");
                    if (listener != null)
                        listener.onInPrint();
                    return;
            }
            Toast.makeText(_context, msgContent, Toast.LENGTH_LONG).show();
        }
    };


    private void initPrint() throws InterruptedException {
        KV kv = new KV(_context);
        // The printer name is read from KV under "printer_name" and falls back to "ULT" when
        // nothing is stored.
        String ptintName = kv.getString("printer_name", "ULT");
        JQPrinter jqPrinter = JQPrintService.getJQPrinter(_context, ptintName);
        boolean status = false;
        int COUNT = 5;//最多重连次数
        int count = 0;
        // Allows at most 5 open attempts, with a 1 second pause before each retry. If all fail,
        // count runs 1..5, so the worst case is 5 attempts and 4 seconds of sleep before code -1.
        do {
            if (count != 0) {
                Thread.sleep(1000);
            }
            if (jqPrinter.open(JQPrinter.PRINTER_TYPE.ULT113x)) {
                status = true;
                break;
            }
        } while (++count < COUNT & !status);
        if (!status) {
            myHandler.obtainMessage(-1).sendToTarget();
            return;
        } else {
            if (!jqPrinter.wakeUp()) {
                // The opened connection is closed before code -4 is reported, so a failed wake-up
                // does not leave it open.
                jqPrinter.close();
                myHandler.obtainMessage(-4).sendToTarget();
                return;
            }
            // Posted before print so the mask already shows progress while the barcode is sent.
            myHandler.obtainMessage(1).sendToTarget();//开始打印
            print(jqPrinter);

        }
    }

    private void print(JQPrinter jqPrinter) {
        // The same info string is encoded twice, once as Code 128 and once as a QR code.
        jqPrinter.jpl.barcode.code128(JQPrinter.ALIGN.CENTER, 10, 50, Barcode.BAR_UNIT.x2, Barcode.BAR_ROTATE.ANGLE_0, info);
        jqPrinter.jpl.barcode.QRCode(10,0,0, Barcode.QRCODE_ECC.LEVEL_H, Barcode.BAR_UNIT.x1,
                JPL.ROTATE.ROTATE_0, info);
        jqPrinter.esc.feedEnter();
        // The return value is ignored, because every outcome is already posted to the handler. The
        // printer is closed afterwards whatever the status was.
        getPrintStatus(jqPrinter);//获取打印机状态
                /*关闭打印机并且关闭连接*/
        if (jqPrinter != null) {
            jqPrinter.close();
        }

    }

    /**
     * Polls up to 10 rounds. A failed state query sleeps 1 s. An open cover posts -2 and a
     * paper-out state posts -3, and both return null. A printer that is no longer printing posts 8
     * and returns true. One that is still printing sleeps 500 ms. A break leaves i below 10, so -8
     * and false come only when all rounds run out.
     */
    private Boolean getPrintStatus(JQPrinter printer) {
        boolean result = false;
        int i = 0;
        while (i < 10) {
            if (!printer.getPrinterState(5000)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            } else {
                if (printer.printerInfo.isCoverOpen) {
                    myHandler.obtainMessage(-2).sendToTarget();
                    return null;
                } else if (printer.printerInfo.isNoPaper) {
                    myHandler.obtainMessage(-3).sendToTarget();
                    return null;
                } else {
                    if (!printer.printerInfo.isPrinting) {
                        result = true;
                        myHandler.obtainMessage(8).sendToTarget();
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
            }
            i++;
        }
        if (i == 10) {
            myHandler.obtainMessage(-8).sendToTarget();
        }
        return result;
    }


    /**
     * May stay null, which is why every handler case checks it before calling.
     */
    private PrintSignOrder.OnPrintListener listener;

    public void setOnPrintListener(PrintSignOrder.OnPrintListener onPrintListener) {
        this.listener = onPrintListener;
    }
}
