/*
 * Reads an ID card for the host activity by one of three routes: photo OCR, the phone's NFC, or a
 * paired Bluetooth reader. readIDCard asks the user to choose OCR or the reader. The OCR route
 * opens the camera, and the camera result, passed back through onReadIDCardResult, starts
 * ReadIDCardTask on the saved photo. NFC reads arrive as tag intents through onNewIntent, while
 * the Bluetooth route starts ReadCardTask directly; both routes share the card-reader API
 * instance, the mode field that selects the route and the readflag guard. On success, either task
 * hands the name, number and address to the registered callback.
 */
package com.syvorio.module_real_name;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcB;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.services.BluetoothService;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_ocr.CameraActivity;
import com.syvorio.module_real_name.entity.IDCardInfo;
import com.otg.idcard.OTGReadCardAPI;
import com.yunmai.android.IDCard;
import com.yunmai.android.engine.OcrEngine;

import java.io.IOException;
import java.util.List;

/**
 * ocr
 * 读卡器
 * 蓝牙读卡器
 * 以上综合使用
 */
public class OcrAndNfcBluetoothRead implements IReadIDCard {
    private static final String TAG = "NfcBluetoothRead";
    /**
     * Request code for the system dialog that turns Bluetooth on; onReadIDCardResult does not
     * react to it, so the user must choose the reader option again once Bluetooth is on.
     */
    private static final int REQUEST_ENABLE_BT = 2;//蓝牙
    /**
     * Request code for the camera activity; onReadIDCardResult starts OCR only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_CAMERA = 102;//拍照识别
    /**
     * Passed as the ticket argument to both the NFC read call and the Bluetooth read call of the
     * card-reader API.
     */
    private static final String loginTicket = "987654321123456789";//读卡密码
    /**
     * Static, so every instance shares the last reader address that was looked up; it is looked up
     * again each time the Bluetooth route is chosen.
     */
    private static String addressmac;//蓝牙读卡器MAC地址

    //nfc
    private final BaseActivity activity;
    /**
     * Null when the device has no NFC hardware; the dispatch fields below then stay null, and the
     * lifecycle hooks skip NFC.
     */
    private NfcAdapter mAdapter = null;
    private PendingIntent pi = null;
    private IntentFilter tagDetected = null;
    private String[][] mTechLists;

    /**
     * Set through setEnabled; when false, onResume, onPause and onNewIntent do nothing, so no tag
     * dispatch is registered and tag intents are dropped.
     */
    private boolean isReadCard = true;
    /**
     * Holds the latest tag intent so that the worker thread can pass it to the NFC read.
     */
    private Intent inintent = null;
    /**
     * Selects the route in ReadCardTask: 2 reads through NFC from inintent and 3 through the
     * Bluetooth reader. It is set to 3 just before a Bluetooth read and back to 2 when any read
     * finishes.
     */
    private int mode = 2;
    /**
     * Stays 1 while an NFC read runs or its error dialog is open, and onNewIntent ignores tags
     * until it returns to 0. For example, after a timeout the dialog stays up and further taps are
     * dropped until the user presses OK.
     */
    private int readflag = 0;
    private final BluetoothAdapter btAdapt;

    private OnReadSucceedCallback callback;
    /**
     * Created on the first background read and kept for later reads.
     */
    private OTGReadCardAPI ReadCardAPI;//读卡器接口

    /**
     * Written by the OCR worker thread and read back in ReadIDCardTask.onPostExecute.
     */
    private IDCard idCard;

    /**
     * The camera writes its photo to this file in the disk cache; ReadIDCardTask reads it, and the
     * file is deleted only after a valid front-side result.
     */
    private String photosPath = "";

    private boolean isEnabled = true;
    /**
     * Set in each task's onPreExecute and used for the elapsed-time toast in debug builds.
     */
    private long startTime = 0;

    public OcrAndNfcBluetoothRead(BaseActivity activity) {
        this.activity = activity;
        btAdapt = BluetoothAdapter.getDefaultAdapter();

        mAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());

        if (mAdapter != null) {
            // FLAG_ACTIVITY_SINGLE_TOP makes a discovered tag reach the running activity through
            // onNewIntent instead of starting another instance of it.
            pi = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // Together with the tech list below, only tags that expose NfcB are delivered through
            // ACTION_TECH_DISCOVERED.
            tagDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            tagDetected.addCategory(Intent.CATEGORY_DEFAULT);

            mTechLists = new String[][]{new String[]{NfcB.class.getName()}};
        }
        photosPath = FileUtil.getDiskCacheDir(activity) + "/ocrtemp.jpg";
    }

    /**
     * Foreground dispatch may be active only while the activity is in the foreground, so the host
     * must call this from its onResume and call onPause from its own onPause.
     */
    @Override
    public void onResume() {
        if (!isReadCard) return;
        if (mAdapter != null)
            mAdapter.enableForegroundDispatch(activity, pi,
                    new IntentFilter[]{tagDetected}, mTechLists);
    }

    @Override
    public void onPause() {
        if (!isReadCard) return;
        if (mAdapter != null)
            mAdapter.disableForegroundDispatch(activity);
    }


    /**
     * Stores the tag intent and starts ReadCardTask in NFC mode. readflag is raised first, so a
     * second tap before the read finishes is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (!isReadCard) return;
        if (readflag == 1) return;
        inintent = intent;
        readflag = 1;//置1防止重复触发
        new ReadCardTask().execute();//子线程读卡和解码
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        this.isReadCard = isEnabled;
    }


    /**
     * Shows a choice dialog: the middle button starts OCR and the last button starts the NFC or
     * Bluetooth reader.
     */
    @Override
    public void readIDCard() {
        activity.getMessageBox()
                .setOnMiddleButtonClickListener("OCR识别", new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View view) {
                        ocrRead();
                    }
                }).setOnLastButtonClickListener("读卡器", new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View view) {
                nfcBluetoothRead();
            }
        }).show(MessageBox.MessageType.What, "请选择身份证识别方式");
    }

    /**
     * OCR识别
     */
    private void ocrRead() {
        System.gc();
        System.runFinalization();
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath", photosPath);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 调用手机nfc和蓝牙读卡器
     */
    private void nfcBluetoothRead() {
        // When Bluetooth is off, this requests the Bluetooth permissions and then the system
        // enable dialog, and returns without reading; a denied permission does nothing.
        if (!btAdapt.isEnabled()) {
            activity.permissionUtil.checkPermisionOfAndroid12Bluetooth(new PermissionUtil.RequestPermissionCallback() {
                @Override
                public void onSuccessful(List<String> grantedList) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }

                @Override
                public void onFailure(List<String> deniedList) {

                }
            });
            return;
        }

        // An empty address ends this route with a toast that asks the user to pair the reader.
        addressmac = BluetoothService.getBluetoothAddress("YSP");
        if (TextUtils.isEmpty(addressmac)) {
            activity.showToast("请配对蓝牙读卡器");
            return;
        }
        // doInBackground reads mode 3 on the worker thread, and onPostExecute resets it to 2.
        mode = 3;
        new ReadCardTask().execute();
    }

    //读身份证线程
    public class ReadCardTask extends AsyncTask<Object, Object, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
            activity.showProgress("正在读取身份证...", false);
        }

        @Override
        protected Integer doInBackground(Object... arg0) {
            // The API is built once, here on the worker thread, with its log flag set, and is then
            // reused.
            if (ReadCardAPI == null) {
                ReadCardAPI = new OTGReadCardAPI(activity.getApplicationContext());
                ReadCardAPI.setlogflag(1);
            }
            if (mode == 2) {//手机NFC读卡
                return ReadCardAPI.NfcReadCard(inintent, loginTicket);
            } else if (mode == 3) {//蓝牙读身份证
                ReadCardAPI.setmac(addressmac);
                return ReadCardAPI.BtReadCard(btAdapt, loginTicket);
            }
            // Any other mode returns null, which onPostExecute treats as nothing to report; it
            // only clears readflag.
            return null;
        }


        @Override
        protected void onPostExecute(Integer tt) {
            super.onPostExecute(tt);
            // Elapsed milliseconds: a read that started at 1000 and finished at 3500 gives 2500,
            // shown only in debug builds.
            long l = System.currentTimeMillis() - startTime;
            mode = 2;//读完身份证恢复成NFC模式
            activity.dismissProgress();
            if (tt == null) {
                readflag = 0;
                return;
            }

            // Codes 2, 41, 42 and 43 each show a dialog with their message that cannot be
            // cancelled. readflag is cleared only when OK is pressed, so tags are ignored while
            // the dialog is open.
            if (tt == 2) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("接收数据超时！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        readflag = 0;
                                    }
                                }).setCancelable(false).show();

            }
            if (tt == 41) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("读卡失败！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        readflag = 0;
                                    }
                                }).setCancelable(false).show();
            }
            if (tt == 42) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("没有找到服务器！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        readflag = 0;
                                    }
                                }).setCancelable(false).show();

            }
            if (tt == 43) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("服务器忙！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        readflag = 0;
                                    }
                                }).setCancelable(false).show();
            }

            // The fields are copied from the API into an IDCardInfo for the callback; then the OK
            // sound plays and the API is released.
            if (tt == 90) {// 读卡成功
                IDCardInfo entity = new IDCardInfo();
                entity.setName(ReadCardAPI.Name());
                entity.setCardNo(ReadCardAPI.CardNo());
                entity.setAddress(ReadCardAPI.Address());
                if (callback != null) {
                    callback.onReadIDSucceed(entity);
                }

                if (AppConfig.isDebug) {
                    activity.showToast("耗时" + l + "毫秒");
                }

                activity.playOKSound();
                ReadCardAPI.release();
                readflag = 0;
            }
            // Any code not listed above shows nothing and only reopens NFC reading.
            if (tt != 2 && tt != 41 && tt != 42 && tt != 43 && tt != 90) {
                readflag = 0;
            }
        }
    }

    //拍照读身份证线程
    public class ReadIDCardTask extends AsyncTask<Object, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
            activity.showProgress("正在识别身份证...", false);
        }

        @Override
        protected Integer doInBackground(Object... arg0) {
            int regCode;//-2:识别失败，-1：识别取消，1：识别成功，2：图片太小，3：图形模糊，4：语言错误
            try {
                //初始化OcrEngine
                OcrEngine orc = new OcrEngine();
                idCard = orc.recognize(activity, photosPath);
                int recogStatus = idCard.getRecogStatus();
                // Statuses 1 to 4 pass through unchanged; any other status, and an IOException
                // from the engine, become -2. For example, a status of 7 gives -2.
                switch (recogStatus) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        regCode = recogStatus;
                        break;
                    default:
                        regCode = -2;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                regCode = -2;
            }
            return regCode;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            activity.dismissProgress();
            long l = System.currentTimeMillis() - startTime;
            if (AppConfig.isDebug) {
                activity.showToast("耗时" + l + "毫秒");
            }
            // Case 1 still requires the name, number and address all to be non-empty, and the
            // number to pass the ID validator, before the callback is called.
            switch (integer) {
                case 1:
                    if (idCard != null) {
                        if (!TextUtils.isEmpty(idCard.getName())
                                && !TextUtils.isEmpty(idCard.getCardNo())
                                && !TextUtils.isEmpty(idCard.getAddress())) {
                            String name = StringUtil.replaceBlank(idCard.getName());//姓名

                            String address = StringUtil.replaceBlank(idCard.getAddress());//地址
                            String cardNo = StringUtil.replaceBlank(idCard.getCardNo());//身份证号码
                            // Blanks are stripped before validation; a rejected number is shown in
                            // brackets, and the photo is kept.
                            if (!RegExpValidator.isIDCardNumber(cardNo)) {
                                String cardNoError = "【" + cardNo + "】" + "身份证号码识别失败,请重新拍摄";
                                activity.showToast(cardNoError);
                                return;
                            }

                            /*
                             * 身份证正面
                             */
                            IDCardInfo entity = new IDCardInfo();
                            entity.setName(name);
                            entity.setAddress(address);
                            entity.setCardNo(cardNo);
                            // The photo is deleted only on this success path.
                            FileUtil.deleteDirFile(photosPath);

                            if (callback != null) {
                                callback.onReadIDSucceed(entity);
                            }
                            return;
                        }
                        // Empty front fields, with the issuing authority and validity period
                        // present, mean the back of the card was photographed.
                        if (!TextUtils.isEmpty(idCard.getAuthority())
                                && !TextUtils.isEmpty(idCard.getPeriod())) {
                            activity.showToast("请拍身份证正面");
                            return;
                        }
                    }

                    activity.showToast("身份证信息识别失败,请重新拍摄");
                    break;
                case -1:
                    activity.showToast("识别取消！");
                    break;
                case 2:
                    activity.showToast("图像太小,请重新拍摄");
                    break;
                case 3:
                    activity.showToast("图形模糊,请重新拍摄");
                    break;
                case 4:
                    activity.showToast("识别语言错误~");
                    break;
                case -2:
                    activity.showToast("识别失败,请重新拍摄");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setOnReadSucceedCallback(OnReadSucceedCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from the host's onActivityResult; only a successful camera result starts OCR, so a
     * cancelled camera leaves nothing to do.
     */
    @Override
    public void onReadIDCardResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            new ReadIDCardTask().execute();
        }
    }

    /**
     * Builds one labelled line for each reader field, joined by CRLF, with no line break after the
     * last field, the DN code.
     */
    private String setInfo(OTGReadCardAPI readCardAPI) {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("姓名：");
        sbBuffer.append(readCardAPI.Name());
        sbBuffer.append("\r\n");
        sbBuffer.append("性别：");
        sbBuffer.append(readCardAPI.SexL());
        sbBuffer.append("\r\n");
        sbBuffer.append("民族：");
        sbBuffer.append(readCardAPI.NationL());
        sbBuffer.append("\r\n");
        sbBuffer.append("出生年月：");
        sbBuffer.append(readCardAPI.BornL());
        sbBuffer.append("\r\n");
        sbBuffer.append("地址：");
        sbBuffer.append(readCardAPI.Address());
        sbBuffer.append("\r\n");
        sbBuffer.append("身份证号码：");
        sbBuffer.append(readCardAPI.CardNo());
        sbBuffer.append("\r\n");
        sbBuffer.append("签发机关：");
        sbBuffer.append(readCardAPI.Police());
        sbBuffer.append("\r\n");
        sbBuffer.append("生效时间：");
        sbBuffer.append(readCardAPI.Activity());
        sbBuffer.append("\r\n");
        sbBuffer.append("生效时间：");
        sbBuffer.append(readCardAPI.ActivityL());
        sbBuffer.append("\r\n");
        sbBuffer.append("DN码：");
        sbBuffer.append(readCardAPI.DNcode());
        return sbBuffer.toString();
    }
}
