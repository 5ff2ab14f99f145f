/*
 * Finds, connects to and reads cards from a Bluetooth LE NFC reader whose MAC address is stored in
 * BleNfcConfig, by wrapping a bound BleNfcDeviceService. bindService leads to onServiceConnected,
 * which takes the device and scanner from the service, registers the scan and device callbacks and
 * starts a scan. A scan hit on the saved address stops the scan and requests a connection, and the
 * connection callback starts automatic card search when a listener asked for it. Each card-found
 * callback runs readWriteCardDemo on a new thread, which posts the UID or, for type-B cards,
 * relays bytes between card and cloud until ID data arrive. Worker threads do not call the read
 * and connect listeners themselves: they post numbered messages to a main-looper Handler that maps
 * each code to a listener call.
 */
package com.syvorio.blenfc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.syvorio.blenfc.BleManager.Scanner;
import com.syvorio.blenfc.BleManager.ScannerCallback;
import com.syvorio.blenfc.DeviceManager.BleNfcDevice;
import com.syvorio.blenfc.DeviceManager.DeviceManagerCallback;
import com.syvorio.blenfc.Exception.CardNoResponseException;
import com.syvorio.blenfc.Exception.DeviceNoResponseException;
import com.syvorio.blenfc.Tool.StringTool;
import com.syvorio.blenfc.card.Iso14443bCard;
import com.syvorio.blenfc.card.SamVIdCard;
import com.syvorio.blenfc.dkcloudid.DKCloudID;
import com.syvorio.blenfc.dkcloudid.IDCardData;
import com.syvorio.blenfc.utils.DLog;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class Dk309Manager {
    private static final String TAG = "Dk309Manager";


    /**
     * Cached target address; getMacAddress reloads it from BleNfcConfig whenever it is null or
     * empty.
     */
    private String macAddress;

    private Context context;
    private BleNfcDeviceService mBleNfcDeviceService;
    /**
     * Null until onServiceConnected runs, and shared with the service that owns it.
     */
    public BleNfcDevice bleNfcDevice;
    /**
     * Taken from the service on connection; null before binding completes.
     */
    private Scanner mScanner;
    /**
     * Set only when a scan sees the configured address, and cleared by requestDisConnectDevice;
     * connectBleDevice reads its address.
     */
    private BluetoothDevice mNearestBle = null;
    /**
     * Holds the result of Context.bindService, and unbindService clears it whether or not
     * unbinding succeeds.
     */
    public boolean isBindService = false;

    /**
     * Set by startAuto when no device is connected; the scan callback then posts 99 and the
     * connection callback starts auto mode. startAutoModel clears it once auto search has been
     * started.
     */
    private boolean isScannerConnectStartAuto = false;//设备连接后自动开启自动寻卡
    /**
     * Set before the scan is stopped on a match, so the stop callback does not report "not found"
     * even if it runs before mNearestBle is assigned.
     */
    private boolean isFindequipment = false;// 是否发现配置设备
    /**
     * Written only by the connect and disconnect callbacks, and read by the start methods and
     * listener setters to choose between scanning and reading.
     */
    private boolean isConnect = false;

    private Dk309Manager.OnScannerCallback onScannerCallback;
    private Dk309Manager.OnConnectCallback connectCallback;
    /**
     * Only READ_CARD makes scan results lead to a connection; other modes just forward them to the
     * scan listener.
     */
    private WorkingMode model = WorkingMode.READ_CARD;
    private OnReadCardCallback readCardCallback;
    private OnReadIDCardDataCallback readIDCardDataCallback;
    private BleNfcConfig bleNfcConfig;

    public Dk309Manager(Context context) {
        this.context = context;
        bleNfcConfig = new BleNfcConfig(context);
    }

    /**
     * 设置读取身份证或者司机证信息
     */
    private boolean isReadIDCard = false;

    /**
     * When false, type-2 cards are not read and readWriteCardDemo returns false, which the card
     * thread turns into the failure beep.
     */
    public void setReadIDCard(boolean readIDCard) {
        isReadIDCard = readIDCard;
    }

    /**
     * 设置工作模式
     *
     * @param model
     */
    public void setWorkingMode(WorkingMode model) {
        this.model = model;
    }

    public WorkingMode getWorkingMode() {
        return model;
    }

    /**
     * When false, the card-found callback logs the UID and returns before any read thread or beep.
     */
    private boolean enabledRead = true;
    /**
     * When true, scan results whose hex scan record lacks a fixed marker are dropped. startScan
     * reloads it from config each time, so a value set only in memory lasts until the next scan.
     */
    private boolean enableDlhTagFilter = true;

    public void setEnabledRead(boolean enabledRead) {
        this.enabledRead = enabledRead;
    }

    /**
     * 绑定服务
     */
    public void bindService() {
        // Binding only happens on API 18 and later; BIND_AUTO_CREATE creates the service if
        // needed, and the device and scanner become usable only after the asynchronous
        // onServiceConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent gattServiceIntent = new Intent(context, BleNfcDeviceService.class);
            isBindService = context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 释放服务
     */
    public void unbindService() {
        // The flag is cleared first, and any exception from unbinding, such as the
        // IllegalArgumentException Android throws for a connection that is not bound, is
        // swallowed.
        isBindService = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                context.unbindService(mServiceConnection);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 获取蓝牙适配器Adapter
     */
    public BluetoothAdapter getBluetoothAdapter() {
        // Returns null until the service has connected and handed over its scanner.
        if (mScanner != null) {
            return mScanner.mBAdapter;
        }
        return null;
    }

    /**
     * 开始扫描蓝牙设备
     */
    public void startScan() {
        // Does nothing at all when scanning is switched off in config, including the scan-start
        // listener call.
        if (!bleNfcConfig.isEnableDK309Scan()) {
            return;
        }
        enableDlhTagFilter = bleNfcConfig.getEnableDlhTagFilter();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Scans only when no scan is running and the device reports connection state 0; the
            // listener hears startScan before the scanner starts.
            if (!mScanner.isScanning()) {
                if (bleNfcDevice.isConnection() == 0) {
                    if (onScannerCallback != null) {
                        onScannerCallback.startScan();
                    }

                    Log.d(TAG, "开始扫描周边设备");
                    if (!mScanner.isScanning()) {
                        // The scan window is 5 * 1000 ms, that is 5 seconds, after which the
                        // scanner reports onScanDeviceStopped.
                        mScanner.startScan(5 * 1000L);
                        Log.d(TAG, "扫描设备5秒");
                    } else {
                        Log.d(TAG, "正在描周边设备");
                    }

                }
            }
        }
    }

    /**
     * 停止扫描蓝牙设备
     */
    public void stopScan() {
        if (mScanner != null) {
            mScanner.stopScan();
        }
    }

    /**
     * 打开蜂鸣器
     */
    public void openBeep() {
        // Without a device the connect listener gets a "not connected" error on the calling
        // thread, not through the handler; a non-responding device is only printed. The beep
        // arguments match the success pattern used after a card read.
        if (bleNfcDevice == null) {
            if (connectCallback != null) {
                connectCallback.error("设备未连接");
            }
            return;
        }

        try {
            bleNfcDevice.openBeep(50, 50, 1);
        } catch (DeviceNoResponseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接蓝牙设备
     */
    public void connectBleDevice() {
        // Requests a connection only when the device reports state 0 and the address found by the
        // scan is non-empty; the result arrives later through onReceiveConnectBtDevice.
        if (bleNfcDevice == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (bleNfcDevice.isConnection() == 0) {
                if (!TextUtils.isEmpty(mNearestBle.getAddress())) {
                    bleNfcDevice.requestConnectBleDevice(mNearestBle.getAddress());
                }
            }
        }
    }

    /**
     * 断开连接设备
     */
    public void requestDisConnectDevice() {
        // Local scan and connection state is reset even when there is no device. The disconnect
        // request is sent only in connection state 2, and its outcome comes back through
        // onReceiveDisConnectDevice, which posts 101.
        Log.d(TAG, "断开连接");
        stopScan();
        isFindequipment = false;
        mNearestBle = null;
        isConnect = false;
        if (bleNfcDevice == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (bleNfcDevice.isConnection() == 2) {
                bleNfcDevice.requestDisConnectDevice();
            }
        }
    }

    /**
     * 启动自动寻卡
     *
     * @return
     * @throws DeviceNoResponseException
     */
    private boolean startAutoSearchCard() throws DeviceNoResponseException {
        // Retries until the device accepts. Because falseCnt is checked before it is incremented,
        // the loop breaks on the 11th failure, so the device is asked at most 11 times.
        boolean isSuc = false;
        int falseCnt = 0;

        while (true) {
            isSuc = bleNfcDevice.startAutoSearchCard((byte) 0x14, (byte) 0x02);
            if (isSuc) {
                break;
            }
            if (falseCnt++ >= 10) {
                break;
            }
        }

        // Only total failure is reported, as message 202, which reaches the read listener as
        // onReadCardError.
        if (!isSuc) {
            Log.d(TAG, "不支持自动寻卡");
            handler.sendEmptyMessage(202);
        }
        return isSuc;
    }

    /**
     * 开启设备自动模式
     */
    public void startAutoModel() {
        // Requires isConnect, which the connection callback sets before calling this. The thread
        // waits 500 ms, then sets BLE 5 mode, checks the battery, enables fast parameters and
        // starts auto search. A DeviceNoResponseException skips all later steps, including
        // clearing the auto flag and posting 200.
        if (!isConnect) {
            Log.d(TAG, "设备未连接无法读卡");
            return;
        }
        new Thread(new Runnable() { //启动新线程执行函数
            @Override
            public void run() {
                double voltage = 0d;
                try {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean isSuc = bleNfcDevice.setBle5Mode();
                    msgBuffer.delete(0, msgBuffer.length());
                    if (isSuc) {
                        msgBuffer.append("设置蓝牙5传输成功！").append("\r\n");
                    } else {
                        msgBuffer.append("设置蓝牙5传输失败！").append("\r\n");
                    }
                    voltage = bleNfcDevice.getDeviceBatteryVoltage();
                    msgBuffer.append(String.format("设备电池电压:%s", voltage));
                    // Below 3.61 V, message -1 sends a low-battery error to the connect listener;
                    // for example, 3.55 posts it and 3.61 does not.
                    if (voltage < 3.61) {
                        msgBuffer.append("设备电池电量低，请及时充电！").append("\r\n");
                        handler.sendEmptyMessage(-1);
                    } else {
                        msgBuffer.append("设备电池电量充足！").append("\r\n");
                    }
                    // Message 999 only logs msgBuffer, and it logs whatever the buffer holds when
                    // the main thread handles it, which the worker may already have changed.
                    handler.sendEmptyMessage(999);

                    msgBuffer.append("设置快速传输参数").append("\r\n");
                    bleNfcDevice.androidFastParams(true);
                    msgBuffer.append("开始自动寻卡").append("\r\n");
                    handler.sendEmptyMessage(999);
                    startAutoSearchCard();
                    isScannerConnectStartAuto = false;
                    // Posted whatever startAutoSearchCard returned; a failed search is reported
                    // separately through 202.
                    handler.sendEmptyMessage(200);
                } catch (DeviceNoResponseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 停止设备自动模式
     */
    public void stopAutoModel() {
        // Turns fast parameters off before stopping auto search, on a new thread; a device that
        // does not respond is only printed.
        new Thread(new Runnable() { //启动新线程执行函数
            @Override
            public void run() {
                try {
                    if (bleNfcDevice != null) {
                        bleNfcDevice.androidFastParams(false);
                        bleNfcDevice.stoptAutoSearchCard();
                    }
                } catch (DeviceNoResponseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 开启设备单次读卡
     */
    public void startSingleModel() {
        // Same search start as startAutoModel, but without the delay, the BLE 5 setup, the battery
        // check, clearing the auto flag or posting 200.
        if (!isConnect) {
            Log.d(TAG, "设备未连接无法读卡");
            return;
        }
        new Thread(new Runnable() { //启动新线程执行函数
            @Override
            public void run() {
                try {
                    Log.d(TAG, "设置快速传输参数");
                    bleNfcDevice.androidFastParams(true);
                    Log.d(TAG, "开始自动寻卡");
                    startAutoSearchCard();
                } catch (DeviceNoResponseException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取目标设备的mac地址
     *
     * @return
     */
    public String getMacAddress() {
        // An empty result means no reader is configured, and startAuto then posts 3 ("configured
        // device not found").
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = bleNfcConfig.getDK309Address();
        }
        return macAddress;
    }

    /**
     * 保存目标设备的mac地址
     *
     * @param macAddress
     */
    public void setMacAddress(String macAddress) {
        // Updates the cache and persists the address, so it survives a new instance.
        this.macAddress = macAddress;
        bleNfcConfig.setDK309Address(macAddress);
    }

    /**
     * 读卡
     *
     * @param cardType
     * @return
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     */
    private boolean readWriteCardDemo(int cardType, String uid) throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Runs on the card thread started by onReceiveRfnSearchCard. Types 1, 3, 4, 5 and 6 post
        // the UID as message 201 and return true. Type 2 reads ID data through the cloud service
        // only when isReadIDCard is set. Any other type returns true without posting anything, so
        // the success beep sounds.
        Log.d(TAG, "卡类型:" + cardType);
        switch (cardType) {
            case 3:
                DLog.d(TAG, "触发读卡:CARD_TYPE_FELICA");
                sendUIDMessage(uid);
                break;
            case 4:
                DLog.d(TAG, "触发读卡:CARD_TYPE_MIFARE");
                sendUIDMessage(uid);
                break;
            case 5:
                DLog.d(TAG, "触发读卡:CARD_TYPE_MIFARE");
                sendUIDMessage(uid);
                break;
            case 6:
                DLog.d(TAG, "触发读卡:CARD_TYPE_ULTRALIGHT");
                sendUIDMessage(uid);
                break;
            case 1:
                DLog.d(TAG, "触发读卡:CARD_TYPE_ISO4443_A");
                sendUIDMessage(uid);
                break;
            case 2:
                DLog.d(TAG, "触发读卡:CARD_TYPE_ISO4443_B");
                if (!isReadIDCard) {
                    return false;
                }
                // If the device has no current card object, the case breaks and the method returns
                // true without reading.
                Iso14443bCard iso14443bCard = (Iso14443bCard) bleNfcDevice.getCard();
                if (iso14443bCard != null) {
                    msgBuffer.delete(0, msgBuffer.length());
                    msgBuffer.append("寻到ISO14443-B卡->UID:(身份证发送0036000008指令获取UID)").append("\r\n");
                    handler.sendEmptyMessage(999);
                    SamVIdCard samVIdCard = new SamVIdCard(bleNfcDevice);
                    DKCloudID dkCloudID = null;

                    try {
                        // The first server request is the SAM init data read from the card side;
                        // every later request carries the card's reply to the previous server
                        // command.
                        byte[] nfcReturnBytes = samVIdCard.getSamVInitData();
                        System.out.println("获取设备保存的序列号:" + StringTool.byteHexToSting(nfcReturnBytes));
                        byte[] cloudReturnByte;
                        // 建立cloudid对象
                        dkCloudID = new DKCloudID();
                        System.out.println("向服务器发送数据：" + StringTool.byteHexToSting(nfcReturnBytes));
                        cloudReturnByte = dkCloudID.dkCloudTcpDataExchange(nfcReturnBytes);// 调用服务器接口,然后再调用cpu卡指令
                        System.out.println("接收到服务器数据：" + StringTool.byteHexToSting(cloudReturnByte));

                        int schedule = 1;
                        msgBuffer.append("正在解析:1%");
                        handler.sendEmptyMessage(999);
                        // The progress dialog opens at rate 1 only when the first server reply is
                        // a command (0x03 or 0x04); 1 is neither 0 nor 100, so the handler treats
                        // it as progress.
                        if (cloudReturnByte != null && cloudReturnByte.length >= 2) {
                            if ((cloudReturnByte[0] == 0x03) || (cloudReturnByte[0] == 0x04)) {
                                showReadWriteDialog("正在读取身份证信息,请不要移动身份证", 1);
                            }
                        }
                        // Each round handles one server reply. A reply starting with 0x03 or 0x04
                        // is either the final data, when longer than 300 bytes, or a command to
                        // pass to the card; anything else ends the read with an error.
                        while (true) {
                            if ((cloudReturnByte != null) && (cloudReturnByte.length >= 2)
                                    && ((cloudReturnByte[0] == 0x03) || (cloudReturnByte[0] == 0x04))) {
                                if (cloudReturnByte.length > 300)//服务器返回的数据
                                {
                                    System.out.println("接收数据大于300");
                                    byte[] bytCmdData = null;
                                    // Only a final reply starting with 0x04 is parsed, after
                                    // dropping its first 3 bytes; for example, 350 bytes give a
                                    // 347-byte payload. A final reply starting with 0x03 returns
                                    // false.
                                    if (cloudReturnByte[0] == 0x04)//需要截取解析信息的数据
                                    {
                                        bytCmdData = new byte[cloudReturnByte.length - 3];
                                        System.arraycopy(cloudReturnByte, 3, bytCmdData, 0, bytCmdData.length);
                                    }
                                    if (bytCmdData != null) {
                                        IDCardData idcardInfo = new IDCardData(bytCmdData);

                                        System.out.println("解析成功：" + idcardInfo.toString());
                                        sendIDCardDataMessage(idcardInfo);
                                        msgBuffer.delete(0, msgBuffer.length());
                                        msgBuffer.append("解析成功：" + idcardInfo.toString() + "\r\n");
                                        handler.sendEmptyMessage(999);

                                        dkCloudID.Close();
                                        return true;
                                    } else {
                                        dkCloudID.Close();
                                        return false;
                                    }
                                }

                                System.out.println("将服务器返回的数据，当做指令，cpu卡指令传输");
                                nfcReturnBytes = samVIdCard.transceive(cloudReturnByte);// 将服务器返回的数据，当做指令，cpu卡指令传输
                                // A 2-byte card reply is taken as a status word and logged as one
                                // big-endian number; for example, bytes 0x01 0x02 become 258.
                                if (nfcReturnBytes.length == 2) //卡片返回两个字节为异常
                                {
                                    msgBuffer.delete(0, msgBuffer.length());
                                    msgBuffer.append("解析出错：").append(String.format("%d", ((nfcReturnBytes[0] & 0xff) << 8) | (nfcReturnBytes[1] & 0xff))).append("\r\n");
                                    handler.sendEmptyMessage(999);

                                    readIDCardDataError("解析出错1, 请重新读卡");
                                    // 中断循环接收新卡
                                    dkCloudID.Close();
                                    return false;
                                }

                                System.out.println("通过指令读取卡数据，并向服务器发送数据：" + StringTool.byteHexToSting(nfcReturnBytes));
                                // The card's reply goes back to the server, and the next round
                                // inspects the new server reply.
                                cloudReturnByte = dkCloudID.dkCloudTcpDataExchange(nfcReturnBytes); // 调用服务器接口,然后再调用cpu卡指令
                                System.out.println("接收到服务器数据：" + StringTool.byteHexToSting(cloudReturnByte));

                                msgBuffer.delete(0, msgBuffer.length());
                                System.out.println("进度显示：" + schedule);
                                // schedule starts at 1 and is incremented before the integer
                                // division. Every round divides by 45, so the first four rounds
                                // report 4, 6, 8 and 11, then 6 gives 13 and 7 gives 15.
                                // The handler treats exactly 0 or 100 as a request to dismiss, not
                                // as progress.
                                msgBuffer.append("正在解析%" + (100 * (++schedule) / 45));
                                handler.sendEmptyMessage(999);
                                showReadWriteDialog("正在读取身份证信息,请不要移动身份证", (100 * (schedule) / 45));
                            } else {
                                System.out.println("服务器连接及设备认证");
                                msgBuffer.delete(0, msgBuffer.length());
                                // A null reply means the exchange returned nothing. Bytes 0x05 to
                                // 0x09 choose specific error texts for the ID listener, and
                                // anything else is an unknown error. Each of these paths closes
                                // the cloud connection and returns false.
                                if (cloudReturnByte == null) //如果返回长度为0，数据为null
                                {
                                    msgBuffer.append("服务器返回数据为空").append("\r\n");
                                    readIDCardDataError("读卡错误1, 请重新读卡");
                                } else if (cloudReturnByte[0] == 0x05) {
                                    msgBuffer.append("解析失败, 请重新读卡").append("\r\n");
                                    readIDCardDataError("解析失败, 请重新读卡");
                                } else if (cloudReturnByte[0] == 0x06) {
                                    msgBuffer.append("该设备未授权, 请联系www.reader-vendor.example获取授权").append("\r\n");
                                    readIDCardDataError("该设备未授权, 请联系管理员");
                                } else if (cloudReturnByte[0] == 0x07) {
                                    msgBuffer.append("该设备已被禁用, 请联系www.reader-vendor.example").append("\r\n");
                                    readIDCardDataError("该设备已被禁用, 请联系管理员");
                                } else if (cloudReturnByte[0] == 0x08) {
                                    msgBuffer.append("该账号已被禁用, 请联系www.reader-vendor.example").append("\r\n");
                                    readIDCardDataError("该账号已被禁用, 请联系管理员");
                                } else if (cloudReturnByte[0] == 0x09) {
                                    msgBuffer.append("余额不足, 请联系www.reader-vendor.example充值").append("\r\n");
                                    readIDCardDataError("余额不足, 请联系管理员");
                                } else {
                                    msgBuffer.append("未知错误").append("\r\n");
                                    readIDCardDataError("读卡错误2, 请重新读卡");
                                }
                                handler.sendEmptyMessage(999);

                                dkCloudID.Close();
                                return false;
                            }
                        }

                    } catch (CardNoResponseException e) {
                        e.printStackTrace();
                        msgBuffer.delete(0, msgBuffer.length());
                        msgBuffer.append("解析出错：").append(e.getMessage()).append("\r\n");
                        handler.sendEmptyMessage(999);

                        readIDCardDataError("解析出错2, 请重新读卡");
                        // 中断循环接收新卡
                        if (dkCloudID != null) {
                            dkCloudID.Close();
                        }
                        return false;
                    } finally {
                        dismissReadWriteDialog();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 发送进度显示消息
     *
     * @param msg
     */
    private void showReadWriteDialog(String msg, int rate) {
        // The handler reads arg1 as a percentage, where 0 and 100 mean dismiss rather than
        // progress.
        Message message = new Message();
        message.what = 300;
        message.arg1 = rate;
        message.obj = msg;
        handler.sendMessage(message);
    }

    private void dismissReadWriteDialog() {
        handler.sendEmptyMessage(302);
    }

    /**
     * 通道处理程序，用来接收消息，来刷新UI.
     */
    private StringBuffer msgBuffer = new StringBuffer();

    /**
     * Bound to the main looper, so every listener call made here runs on the UI thread whichever
     * thread posted the code. Codes below 100 concern connection and scanning, 2xx card numbers,
     * 3xx the ID-card read, and 999 only logs.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://电量低
                    if (connectCallback != null) {
                        connectCallback.error("设备电池电量低，请及时充电！");
                    }
                    break;
                case 0://连接断开
                    if (connectCallback != null) {
                        connectCallback.error("设备断开连接");
                    }
                    break;
                case 1:
                    if (connectCallback != null) {
                        connectCallback.error("蓝牙未开启");
                    }
                    break;
                case 2:
                    if (connectCallback != null) {
                        connectCallback.hint("发现配置设备");
                    }
                    break;
                case 3:
                    if (connectCallback != null) {
                        connectCallback.error("未找到配置设备");
                    }
                    break;
                case 99:
                    if (connectCallback != null) {
                        connectCallback.startConnectBleDevice();
                    }
                    break;
                case 100:
                    if (connectCallback != null) {
                        connectCallback.hint("设备连接成功");
                    }
                    break;
                case 101:
                    if (connectCallback != null) {
                        connectCallback.onConnectDismiss();
                    }
                    break;
                case 200:
                    if (connectCallback != null) {
                        connectCallback.connectBleDeviceSuccessful();
                    }
                    break;
                case 201: //读取卡号返回
                    // An empty UID is dropped without calling the listener; otherwise the hex UID
                    // is passed upper-cased.
                    String uid = (String) msg.obj;
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    if (readCardCallback != null) {
                        readCardCallback.onReadCard(uid.toUpperCase());
                    }
                    break;
                case 202: //不支持自动寻卡
                    if (readCardCallback != null) {
                        readCardCallback.onReadCardError("不支持自动寻卡");
                    }
                    break;
                case 300: //显示读取身份证dialog
                    if (msg.arg1 == 0 || msg.arg1 == 100) {
                        if (readIDCardDataCallback != null) {
                            readIDCardDataCallback.onDismissProgress();
                        }
                    } else {
                        if (readIDCardDataCallback != null) {
                            readIDCardDataCallback.onReadProgress((String) msg.obj, msg.arg1);
                        }
                    }
                    break;
                case 301: //身份证数据
                    IDCardData idCardData = (IDCardData) msg.obj;
                    // A null payload is ignored, so the listener only ever receives parsed data.
                    if (idCardData == null) return;
                    if (readIDCardDataCallback != null) {
                        readIDCardDataCallback.onReadIDCardData(idCardData);
                    }
                    break;
                case 302: //关闭读取身份证dialog
                    if (readIDCardDataCallback != null) {
                        readIDCardDataCallback.onDismissProgress();
                    }
                    break;
                case 303:
                    if (readIDCardDataCallback != null) {
                        readIDCardDataCallback.onReadIDCardError((String) msg.obj);
                    }
                    break;
                case 999:
                    DLog.d(TAG, msgBuffer.toString());
                    break;
            }
        }
    };

    /**
     * 发送卡片UID
     */
    private void sendUIDMessage(String uid) {
        // Carries the hex UID to the main thread as code 201.
        Message message = new Message();
        message.what = 201;
        message.obj = uid;
        handler.sendMessage(message);
    }

    /**
     * 发送解析出的身份证信息
     */
    private void sendIDCardDataMessage(IDCardData idcardInfo) {
        // Carries parsed ID data to the main thread as code 301.
        Message message = new Message();
        message.what = 301;
        message.obj = idcardInfo;
        handler.sendMessage(message);
    }

    /**
     * 读卡数据解析错误
     */
    private void readIDCardDataError(String string) {
        // Carries a user-facing error text to the main thread as code 303.
        Message message = new Message();
        message.what = 303;
        message.obj = string;
        handler.sendMessage(message);
    }


    //服务连接的回调函数
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBleNfcDeviceService = ((BleNfcDeviceService.LocalBinder) service).getService();
            Log.d(TAG, "BleNfcDeviceService绑定成功");

            //获取蓝牙设备对象
            bleNfcDevice = mBleNfcDeviceService.bleNfcDevice;
            mScanner = mBleNfcDeviceService.scanner;

            //注册扫描设备匹配接口
            mBleNfcDeviceService.setScannerCallback(scannerCallback);

            //注册设备回调接口
            mBleNfcDeviceService.setDeviceManagerCallback(deviceManagerCallback);

            //开始扫描周边设备
            startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; bleNfcDevice and mScanner keep their old references after the service
            // goes away.
            Log.d(TAG, "BleNfcDeviceService解绑");
        }
    };

    /**
     * 扫描回调接口
     */
    private ScannerCallback scannerCallback = new ScannerCallback() {
        @Override
        public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.onReceiveScanDevice(device, rssi, scanRecord);

            String scanRecordStr = StringTool.byteHexToSting(scanRecord);
            // The scan record is hex-encoded and searched as text, so the match depends on how
            // StringTool formats the bytes.
            if (enableDlhTagFilter && !scanRecordStr.contains("D870802D")) {
                return;
            }
            // The scan listener sees every device that passes the filter, including ones with
            // other addresses and results in other modes.
            if (onScannerCallback != null) {
                onScannerCallback.onReceiveScanDevice(device, rssi, scanRecord);
            }

            //扫描到配置的设备时，停止扫描并开始连接设备
            if (model == WorkingMode.READ_CARD) {
                // An exact, case-sensitive string comparison with the saved address; any other
                // device is ignored without stopping the scan.
                if (device.getAddress().equals(getMacAddress())) {
                    isFindequipment = true;
                    Log.d(TAG, "发现配置的设备" + device.getAddress());
                    handler.sendEmptyMessage(2);
                } else
                    return;
                // 停止扫描
                mScanner.stopScan();
                Log.d(TAG, "停止扫描设备");

                mNearestBle = device;
                //开始连接设备
                Log.d(TAG, "开始连接设备" + device.getAddress());
                connectBleDevice();
                // Message 99 tells the connect listener that a connection has started, but only
                // for connections that startAuto requested.
                if (isScannerConnectStartAuto) {
                    handler.sendEmptyMessage(99);
                }
            }
        }

        @Override
        public void onScanDeviceStopped() {
            super.onScanDeviceStopped();

            Log.d(TAG, "周边设备扫描结束");
            if (onScannerCallback != null) {
                onScannerCallback.onScanDeviceStopped();
            }

            //扫描结束时未发现配置设备则回调提示
            if (model == WorkingMode.READ_CARD) {
                if (mNearestBle == null) {
                    if (!isFindequipment) {
                        Log.d(TAG, "onScanDeviceStopped--未找到配置设备");
                        handler.sendEmptyMessage(3);
                    } else {
                        Log.d(TAG, "isFindequipment = " + isFindequipment);
                    }
                } else {
                    Log.d(TAG, "mNearestBle ！= null");
                }
            } else {
                Log.d(TAG, "model=" + model);
            }

        }
    };

    /**
     * 回调函数接口
     */
    private DeviceManagerCallback deviceManagerCallback = new DeviceManagerCallback() {

        /**
         * 连接蓝牙设备回调
         * @param blnIsConnectSuc  true：连接成功，false：连接失败
         */
        @Override
        public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
            // isConnect is set before startAutoModel runs, because that method returns early when
            // it is false. A failed connection is only logged, so no listener is told.
            super.onReceiveConnectBtDevice(blnIsConnectSuc);

            isConnect = blnIsConnectSuc;
            if (blnIsConnectSuc) {
                Log.d(TAG, "设备连接成功");
                handler.sendEmptyMessage(100);
                if (isScannerConnectStartAuto) {
                    startAutoModel();
                }
            } else {
                Log.d(TAG, "设备连接失败");
            }
        }

        /**
         * 断开蓝牙设备回调
         * @param blnIsDisConnectDevice
         */
        @Override
        public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
            // Code 101 is posted whether the flag is true or false; only isConnect reflects the
            // value.
            super.onReceiveDisConnectDevice(blnIsDisConnectDevice);

            isConnect = !blnIsDisConnectDevice;

            Log.d(TAG, "设备断开链接，blnIsDisConnectDevice=" + blnIsDisConnectDevice);
            handler.sendEmptyMessage(101);
        }

        /**
         * 当前设备连接状态回调
         * @param blnIsConnection
         */
        @Override
        public void onReceiveConnectionStatus(boolean blnIsConnection) {
            super.onReceiveConnectionStatus(blnIsConnection);
            Log.d(TAG, "设备链接状态回调");
        }

        /**
         * CIPHY算法初始化结果返回
         * @param blnIsInitSuc
         */
        @Override
        public void onReceiveInitCiphy(boolean blnIsInitSuc) {
            super.onReceiveInitCiphy(blnIsInitSuc);
        }

        /**
         * 设备认证完成返回数据
         * @param bytDeviceAuthData
         */
        @Override
        public void onReceiveDeviceAuth(byte[] bytDeviceAuthData) {
            super.onReceiveDeviceAuth(bytDeviceAuthData);
        }

        /**
         * 拿到激活的卡片
         *
         * @param blnIsSus       true:激活卡片成功,false:激活卡片失败
         * @param cardType       卡片类型：0 为没有卡
         * @param bytCardSn      卡片卡号(UID)
         * @param bytCarATS      卡片 ATS
         */
        @Override
        public void onReceiveRfnSearchCard(boolean blnIsSus, int cardType, byte[] bytCardSn, byte[] bytCarATS) {
            // Failed activations and card type 0 (no card) are ignored.
            super.onReceiveRfnSearchCard(blnIsSus, cardType, bytCardSn, bytCarATS);

            if (!blnIsSus || cardType == 0) {
                return;
            }

            String uid = StringTool.byteHexToSting(bytCardSn);

            Log.d(TAG, "接收到激活卡片回调：UID->" + uid + " ATS->" + StringTool.byteHexToSting(bytCarATS));
            if (!enabledRead) return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean isReadWriteCardSuc;

                        // During auto search the device's search is stopped for the read and
                        // restarted afterwards, which resets the retry count in
                        // startAutoSearchCard. Otherwise the RF field is closed once the read
                        // ends.
                        if (bleNfcDevice.isAutoSearchCard()) {
                            bleNfcDevice.stoptAutoSearchCard();
                            isReadWriteCardSuc = readWriteCardDemo(cardType, uid);
                            startAutoSearchCard();
                        } else {
                            isReadWriteCardSuc = readWriteCardDemo(cardType, uid);
                            bleNfcDevice.closeRf();
                            Log.d(TAG, "非自动寻卡，读卡结束,关闭天线");
                        }

                        // The beep tells the user the result: (50, 50, 1) for success and (100,
                        // 100, 2) for failure, including type-2 cards skipped because isReadIDCard
                        // is false.
                        if (isReadWriteCardSuc) {
                            bleNfcDevice.openBeep(50, 50, 1);
                        } else {
                            bleNfcDevice.openBeep(100, 100, 2);
                        }

                    } catch (DeviceNoResponseException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        /**
         * APDU指令返回数据
         * @param bytApduRtnData
         */
        @Override
        public void onReceiveRfmSentApduCmd(byte[] bytApduRtnData) {
            super.onReceiveRfmSentApduCmd(bytApduRtnData);

            Log.d(TAG, "接收到APDU回调：" + StringTool.byteHexToSting(bytApduRtnData));
        }

        /**
         * 关闭天线回调
         * @param blnIsCloseSuc
         */
        @Override
        public void onReceiveRfmClose(boolean blnIsCloseSuc) {
            super.onReceiveRfmClose(blnIsCloseSuc);
        }

        /**
         * 按键按下
         * @param keyValue
         */
        @Override
        public void onReceiveButtonEnter(byte keyValue) {

            // Only logged; 0x01 and 0x02 are the two values recognised, and any other value is
            // ignored.
            if (keyValue == (byte) 0x01) {
                Log.d(TAG, "接收到按键短按回调");
            } else if (keyValue == (byte) 0x02) {
                Log.d(TAG, "接收到按键长按回调");
            }
        }
    };

    /**
     * 设置扫描监听
     */
    public void setOnScannerCallback(OnScannerCallback onScannerCallback) {
        this.onScannerCallback = onScannerCallback;
    }

    /**
     * 设置连接监听
     */
    public void setOnConnectCallback(OnConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /**
     * 设置刷卡结果返回
     */
    public void setOnReadCardCallback(OnReadCardCallback readCardCallback) {
        // Clearing the listener stops auto mode on a connected device, even if an ID-data listener
        // is still set. Setting one goes through startAuto, which either starts reading or scans
        // and connects first.
        this.readCardCallback = readCardCallback;
        if (readCardCallback == null) {
            Log.d(TAG, "停止自动寻卡,释放回调1，isConnect=" + isConnect);
            if (isConnect) {
                stopAutoModel();
            }
        } else {
            startAuto();
        }
    }

    /**
     * Behaves like setOnReadCardCallback, so both listeners share one auto mode, and clearing
     * either one stops it.
     */
    public void setOnReadIDCardDataCallback(OnReadIDCardDataCallback readIDCardDataCallback) {
        this.readIDCardDataCallback = readIDCardDataCallback;
        if (readIDCardDataCallback == null) {
            Log.d(TAG, "停止自动寻卡,释放回调2，isConnect=" + isConnect);
            if (isConnect) {
                stopAutoModel();
            }
        } else {
            startAuto();
        }
    }

    /**
     * Does nothing without the permissions checked by PermissionUtils, and posts 1 when the
     * adapter is off. Without a connection, a saved address is needed (otherwise code 3 is
     * posted); the auto flag is then set before scanning so the scan and connection callbacks
     * finish the start. With a connection, auto mode starts at once.
     */
    private void startAuto() {
        if (!PermissionUtils.checkPass(context)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            if (mScanner != null && mScanner.mBAdapter != null) {
                if (!mScanner.mBAdapter.isEnabled()) {
                    handler.sendEmptyMessage(1);
                    return;
                }
            }
        }

        if (!isConnect) {
            Log.d(TAG, "设置回调后，设备未连接，开始扫描周边设备");
            if (TextUtils.isEmpty(getMacAddress())) {
                Log.d(TAG, "getMacAddress--未找到配置设备");
                handler.sendEmptyMessage(3);
                return;
            }
            isScannerConnectStartAuto = true;
            if (mScanner != null) {
                startScan();
            }
        } else {
            Log.d(TAG, "设置回调后，开启自动寻卡");
            startAutoModel();
        }
    }

    /**
     * 获取是否启动自动扫描
     */
    public boolean isEnableDK309Scan() {
        // Reads the persisted scan switch that startScan checks.
        return bleNfcConfig.isEnableDK309Scan();
    }

    /**
     * 设置自动启动扫描
     */
    public boolean setEnableDK309Scan(boolean bl) {
        // Persists the scan switch and returns the config's result.
        return bleNfcConfig.setEnableDK309Scan(bl);
    }

    /**
     * 设置开启过滤
     *
     * @param enable true:开启,false:不开启
     */
    public boolean setEnableDlhTagFilter(boolean enable) {
        // Updates both the field and config; startScan reloads the field from config, so both must
        // change together.
        this.enableDlhTagFilter = enable;
        return bleNfcConfig.setEnableDlhTagFilter(enable);
    }

    /**
     * dk309 是否已经连接
     */
    public boolean isConnect() {
        // Reflects the last connect or disconnect callback, not a live query to the device.
        return isConnect;
    }

    /**
     * 扫描回调
     */
    public interface OnScannerCallback {
        void startScan();

        void onScanDeviceStopped();

        void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    /**
     * 连接结果回调
     */
    public interface OnConnectCallback {
        void hint(String message);

        void error(String message);

        void startConnectBleDevice();

        void connectBleDeviceSuccessful();

        void onConnectDismiss();
    }

    /**
     * Called on the main thread through the handler with an upper-case hex UID, or with an error
     * when auto search cannot be started.
     */
    public interface OnReadCardCallback {
        void onReadCard(String cardNo);

        void onReadCardError(String msg);
    }

    /**
     * Called on the main thread; pro carries the progress rate, and onDismissProgress arrives at
     * the end of every type-2 read attempt.
     */
    public interface OnReadIDCardDataCallback {
        void onReadProgress(String msg, int pro);

        void onDismissProgress();

        void onReadIDCardData(IDCardData idCardData);

        void onReadIDCardError(String msg);
    }
}
