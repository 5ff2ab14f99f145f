/*
 * Prints to a bonded Bluetooth printer whose name starts with one of printerTypes. startPrint is
 * the entry point: it prefers the printer address saved in KV storage. If that address matches
 * none of the bonded printers, it offers a discovery run. During discovery the broadcast receiver
 * takes the first found device that is both bonded and listed, saves its address and prints. The
 * print job runs initPrint through AsyncTaskService: it opens a JQPrinter connection, lets
 * subclasses write content in onPrint_48mm or onPrint_72mm, then polls the printer state. Progress
 * and errors are posted to myHandler as numeric codes, which it maps to toasts and OnPrintListener
 * calls. The owner must forward onActivityResult and call onDestroy.
 */
package com.syvorio.module_base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.syvorio.module_base.R;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.MessageBox;
import com.jq.printer.JQPrinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class BasePrint {

    private static final String TAG = "PrintUtils";
    /**
     * Request code for the system prompt that enables Bluetooth; onActivityResult only reacts to
     * this code, so the owning activity has to forward its results.
     */
    private static final int REQUEST_ENABLE_BT = 123;
    /**
     * Printer for the current job, set by startPrint from the saved address or by the receiver
     * during discovery; the timeout reads it to decide whether discovery found anything.
     */
    private BluetoothDevice myDevice = null;
    private final BaseActivity baseActivity;
    public final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Bonded devices with a listed name prefix; filled at construction only when Bluetooth is
     * already on, otherwise by startPrint.
     */
    private List<BluetoothDevice> mPrinterDevices;
    /**
     * Matched with startsWith, so a device named "VMP-02" qualifies through the "VMP" prefix.
     */
    private static final List<String> printerTypes = Arrays.asList("MPT-II", "AB-58B", "ULT", "VMP");
    private AsyncTaskService asynTask = null;
    private CountDownTimer cdTimer = null;

    private OnPrintListener listener;
    private boolean receiverRegistered = false;

    public BasePrint(BaseActivity activity) {
        baseActivity = activity;
        mContext = activity;

        final BluetoothManager bluetoothManager =
                (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is the system default adapter, not one taken from the BluetoothManager.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothManager == null) {
            activity.showToast("设备不支持蓝牙");
            return;
        } else {
            // When Bluetooth is off, the Bluetooth permissions are checked first and only a grant
            // opens the enable prompt; the printer list is then left for startPrint to load.
            if (!mBluetoothAdapter.isEnabled()) {
                activity.permissionUtil.
                        checkPermisionOfAndroid12Bluetooth(new PermissionUtil.RequestPermissionCallback() {
                            @Override
                            public void onSuccessful(List<String> grantedPermissions) {
                                //开启蓝牙
                                final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                //第二个参数requestCode在返回结果的回调中作为返回参数。
                                baseActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }

                            @Override
                            public void onFailure(List<String> grantedPermissions) {

                            }
                        });
            } else {
                mPrinterDevices = getBondedDevices();
            }
        }

        // The receiver listens for both found and bond-state broadcasts, but onReceive acts only
        // on found devices.
        bluetoothRegisterReceiver();

        // Discovery timeout of 15 s. Ticks are ignored; on finish the progress is hidden, and a
        // warning is shown if no printer was chosen.
        cdTimer = new CountDownTimer(15000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                baseActivity.dismissProgress2();
                if (null == myDevice) {
                    baseActivity.showToast("无法匹配到打印机，请检查附近的打印机是否正常工作");
                }
            }
        };
    }

    private void bluetoothRegisterReceiver() {

        //注册广播接收器
        final IntentFilter intentFilter = new IntentFilter();
        //添加接收设备被发现的动作
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //添加接收设备改变绑定状态的动作
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        baseActivity.registerReceiver(bluetoothReceiver, intentFilter);
        receiverRegistered = true;

    }

    public void onDestroy() {
        // receiverRegistered prevents a second unregister, which Android rejects with
        // IllegalArgumentException.
        if (bluetoothReceiver != null && receiverRegistered) {
            baseActivity.unregisterReceiver(bluetoothReceiver);
            receiverRegistered = false;
        }
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // When discovery finds a device
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //发现设备
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // bonded already
                    if (isSartsWith(device.getName(), printerTypes)) {
                        myDevice = isExist(device.getAddress(), mPrinterDevices);
                        if (myDevice != null) {
                            // Discovery stops at the first match. The address is saved so the next
                            // startPrint goes straight to printing. The timer is cancelled so its
                            // finish does not hide progress or warn later.
                            mBluetoothAdapter.cancelDiscovery();
                            setPrinterAddress(device.getAddress());
                            baseActivity.dismissProgress2();
                            printerTask();
                            if (null != cdTimer) {
                                cdTimer.cancel();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Returns false for an empty name or an empty prefix list; otherwise true as soon as any
     * prefix matches.
     */
    private boolean isSartsWith(final String name, final List<String> sartsWithType) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (null == sartsWithType || sartsWithType.size() == 0)
            return false;
        for (String type : sartsWithType) {
            if (name.startsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the device object from the bonded list whose address equals the given one, or null
     * when the address is empty or not present.
     */
    private BluetoothDevice isExist(String deviceAddress, List<BluetoothDevice> devices) {
        if (TextUtils.isEmpty(deviceAddress)) {
            return null;
        }
        for (final BluetoothDevice device : devices) {
            if (deviceAddress.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            baseActivity.showToast("蓝牙已经开启");
        }
    }

    /**
     * Returns an empty list, not null, when no bonded device has a listed prefix.
     */
    private List<BluetoothDevice> getBondedDevices() {
        final List<BluetoothDevice> mPrinterDevices = new ArrayList<>();

        final Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
                if (isSartsWith(device.getName(), printerTypes)) {
                    mPrinterDevices.add(device);
                }
            }
        }
        return mPrinterDevices;
    }

    private String getPrinterAddress() {
        final KV KV = new KV(mContext);
        // An empty default means no saved printer; isExist then returns null for it.
        return KV.getString("printer_address", "");
    }

    private boolean setPrinterAddress(String address) {
        final KV KV = new KV(mContext);
        KV.put("printer_address", address);
        // Returns whether the value was committed; the receiver ignores the result.
        return KV.commit();
    }

    public void startPrint() {

        // Reloads the bonded list when it is empty, so a printer paired after construction, for
        // example from the settings dialog below, is seen on the next call.
        if (mPrinterDevices == null || mPrinterDevices.size() == 0) {
            mPrinterDevices = getBondedDevices();
        }

        // With no bonded printer, the dialog only offers the Bluetooth settings screen to pair
        // one; nothing prints.
        if (mPrinterDevices.size() == 0) {

            baseActivity.getMessageBox().
                    setOnPreButtonClickListener("取消", new MessageBox.onPreButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View v) {
                        }
                    })
                    .setOnLastButtonClickListener("设备配对", new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View v) {
                            final Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            baseActivity.startActivity(intent);
                        }
                    }).show(MessageBox.MessageType.Warn, "没有打印机配对记录，请配对打印机");
            return;
        }

        // The saved address must still belong to a bonded, listed printer to be used directly.
        myDevice = isExist(getPrinterAddress(), mPrinterDevices);

        if (null != myDevice) {
            printerTask();
            return;
        }

        // Otherwise the user may start discovery, which hands off to the broadcast receiver and
        // the timeout.
        baseActivity.getMessageBox().
                setOnPreButtonClickListener("取消", new MessageBox.onPreButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                    }
                })
                .setOnLastButtonClickListener("自动匹配", new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        // Discovery is restarted fresh. The cancel button stops the timer, the
                        // progress and the discovery.
                        if (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        mBluetoothAdapter.startDiscovery();
                        cdTimer.start();
                        baseActivity.showProgress2("正在自动匹配打印机...", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                mBluetoothAdapter.cancelDiscovery();
                                baseActivity.dismissProgress2();
                                if (null != cdTimer) {
                                    cdTimer.cancel();
                                }
                            }
                        });
                    }
                }).show(MessageBox.MessageType.Warn, "没有发现配置的打印机，是否自动匹配打印机？");
    }


    /**
     * 打印任务实现
     */
    private void printerTask() {
        // Results are reported through myHandler codes, not through the return value, which is
        // always 0, so postUI has nothing to do.
        final AsyncTaskService.AsyncCallBack asyncCallBack = new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                initPrint();
                return 0;
            }

            @Override
            public void postUI(int iRet) {

            }
        };
        // asynTask is kept so handler code 1 can switch its mask text to the printing message.
        asynTask = new AsyncTaskService(mContext, asyncCallBack).setMaskContent(
                mContext.getString(R.string.testing_printer_text)).executeTask();
    }

    /**
     * Polls for up to ten rounds. A failed state query sleeps 1 s. An open cover sends -2 and a
     * paper-out state sends -3, both returning false. An idle printer sends 8 and returns true. A
     * printer still printing sleeps 0.5 s before the next round.
     */
    private boolean getPrintStatus(final JQPrinter printer) {
        int count = 0;
        while (count < 10) // 最多查询10次
        {
            if (printer.getPrinterState(5000) == false) // 查询状态失败,睡眠1s后再查
            {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            } else {

                if (printer.printerInfo.isCoverOpen) {
                    // 纸仓盖未关闭
                    myHandler.obtainMessage(-2).
                            sendToTarget();
                    return false;
                } else if (printer.printerInfo.isNoPaper) {
                    // 缺纸
                    myHandler.obtainMessage(-3).
                            sendToTarget();
                    return false;
                } else {
                    // 判断是否正在打印
                    if (false == printer.printerInfo.isPrinting) {
                        myHandler.obtainMessage(8).sendToTarget();
                        return true;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
            count++;
        }

        // The loop ends only by returning or by count reaching 10, so reaching this point means
        // code -8 is sent.
        if (count == 10) {
            myHandler.obtainMessage(-8).sendToTarget();
            return false;
        }

        return false;
    }


    /**
     * 启动打印
     */
    private void initPrint() {
        // Tries to open the connection up to five times, pausing 1 s before each retry. Trace: i=0
        // fails, ++i gives 1, so it sleeps and retries; after the attempt at i=4 fails, ++i gives
        // 5 and the loop stops.
        int i = 0;
        boolean opened = false;

        // myDevice is set by both startPrint and the receiver before printerTask runs.
        final JQPrinter printer = new JQPrinter(mBluetoothAdapter, myDevice.getAddress());

        do {
            if (i != 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted pause ends the job with the print-error code -8.
                    myHandler.obtainMessage(-8).sendToTarget();
                    return;
                }
            }
            boolean bRet = printer.open(JQPrinter.PRINTER_TYPE.ULT113x);
            if (bRet) {
                opened = true;
                break;
            }
        } while (++i < 5 & !opened);

        // Code -1 is reported to the listener as a connection error, not a print error.
        if (!opened) {
            myHandler.obtainMessage(-1).sendToTarget();
            return;
        }

        // A failed wake-up closes the connection and reports code -4.
        if (printer.wakeUp() == false) {
            printer.close();
            myHandler.obtainMessage(-4).sendToTarget();
            return;
        }

        // Code 1 is posted before the content is written, so onInPrint fires at the start of
        // printing.
        myHandler.obtainMessage(1).sendToTarget();

        // 打印信息
        if (myDevice.getName().startsWith("VMP")) {
            // VMP
            onPrint_48mm(printer);
        } else {
            // 72mm
            onPrint_72mm(printer);
        }
        // The status result is not used here because getPrintStatus already posted its own code;
        // the connection is closed in every case after content is sent.
        getPrintStatus(printer);
        printer.close();
    }

    /**
     * Empty by default; subclasses write the ticket for the width the connected model needs.
     */
    protected void onPrint_48mm(final JQPrinter printer) {
    }

    protected void onPrint_72mm(final JQPrinter printer) {
    }


    @SuppressLint("HandlerLeak")
    private final Handler myHandler = new Handler() {
        // Negative codes are errors: -1 goes to onConnectionError, and -2, -3, -4 and -8 go to
        // onPrintError. Code 8 calls onComplete. Each of these also shows its message as a toast.
        // Code 1 updates the mask and notifies the listener, then returns before any toast.
        public void handleMessage(Message msg) {
            String showMsg = "";
            switch (msg.what) {
                case -1: {
                    //--"连接打印机失败"
                    showMsg = "连接打印机失败";
                    if (listener != null) {
                        listener.onConnectionError(showMsg);
                    }
                }
                break;
                case -2: {
                    //--"打印机纸仓盖未关闭"
                    showMsg = "打印机纸仓盖未关闭";
                    if (listener != null) {
                        listener.onPrintError(showMsg);
                    }
                }
                break;
                case -3: {
                    //--"打印机缺纸"
                    showMsg = "打印机缺纸";
                    if (listener != null) {
                        listener.onPrintError(showMsg);
                    }
                }
                break;
                case -4: {
                    //--"唤醒打印机失败"
                    showMsg = "唤醒打印机失败";
                    if (listener != null) {
                        listener.onPrintError(showMsg);
                    }
                }
                break;
                case 1: {
                    asynTask.setMaskContent("打印中...");
                    if (listener != null) {
                        listener.onInPrint();
                    }
                    return;
                }
                case 8: {
                    //--"打印完毕"
                    showMsg = "打印完毕";
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                break;
                case -8: {
                    //--"打印出错"
                    showMsg = "打印出错";
                    if (listener != null) {
                        listener.onPrintError(showMsg);
                    }
                }
                break;
            }

            baseActivity.showToast(showMsg);

        }

    };

    /**
     * Returns this for chaining; a null listener is accepted because every handler case checks for
     * it.
     */
    public BasePrint setOnPrintListener(OnPrintListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPrintListener {

        void onInPrint();

        void onConnectionError(String message);

        void onPrintError(String message);

        void onComplete();
    }


}
