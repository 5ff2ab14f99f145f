/*
 * Reads an ID card through the OTG reader API, either from an NFC tag intent or from a paired
 * Bluetooth reader. The constructor prepares NFC foreground dispatch for NfcB tags, and onResume
 * and onPause switch it on and off while reading is enabled. onNewIntent stores the tag intent,
 * sets readflag and starts ReadCardTask in NFC mode. readIDCard asks for Bluetooth to be enabled,
 * or looks up a paired reader and starts the same task in Bluetooth mode. ReadCardTask shares one
 * OTGReadCardAPI across runs, maps the result code to either a callback with an IDCardInfo or a
 * warning box, and resets mode and readflag for the next read.
 */
package com.syvorio.module_real_name;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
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
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_real_name.entity.IDCardInfo;
import com.otg.idcard.OTGReadCardAPI;

import java.util.List;

public class NfcBluetoothRead implements IReadIDCard {
    private static final String TAG = "NfcBluetoothRead";
    private final BaseActivity activity;
    private OnReadSucceedCallback callback;
    private NfcAdapter mAdapter = null;
    private PendingIntent pi = null;
    private IntentFilter tagDetected = null;
    private String[][] mTechLists;
    /**
     * Passed as the ticket to every NfcReadCard and BtReadCard call.
     */
    private static final String loginTicket="YOUR_LOGIN_TICKET";//登陆的认证码
    private OTGReadCardAPI ReadCardAPI;//OTG阅读器API接口
    /**
     * Checked by onResume, onPause and onNewIntent only; setEnabled writes it.
     */
    private boolean isReadCard = true;//是否可以读取身份证
    private Intent inintent=null;

    /**
     * Selects the branch in doInBackground. It starts at 2, readIDCard sets 3 for one task, and
     * onPostExecute sets it back to 2 so the next tag intent takes the NFC branch.
     */
    private int mode=2;//2 NFC,3 BT
    private static final int REQUEST_ENABLE_BT = 2;
    private final BluetoothAdapter btAdapt;
    private static String addressmac;
    /**
     * 1 while a tag-started read is pending, so onNewIntent drops further tags. It returns to 0 on
     * a null result, on success, or when the warning box is confirmed; readIDCard does not set it.
     */
    private int readflag=0;
    private long startTime = 0L;

    //region 构造函数及简单重写
    public NfcBluetoothRead(BaseActivity activity){
        this.activity = activity;
        btAdapt=BluetoothAdapter.getDefaultAdapter();
        mAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
        if(mAdapter != null){
            // The intent targets this same activity with SINGLE_TOP, so a detected tag is
            // delivered to the running instance through onNewIntent.
            pi = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    , 0);
            // Together with mTechLists, this limits foreground dispatch to tags that offer NfcB.
            tagDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            tagDetected.addCategory(Intent.CATEGORY_DEFAULT);
            mTechLists = new String[][] { new String[] {
                    NfcB.class.getName()}};
        }
    }

    @Override
    public void onResume() {
        if(!isReadCard)
            return;
        if(mAdapter != null){
            // Foreground dispatch may be active only while the activity is resumed, so onPause
            // must turn it off again.
            mAdapter.enableForegroundDispatch(activity, pi, new IntentFilter[] { tagDetected }, mTechLists);
        }
    }

    @Override
    public void onPause() {
        if(!isReadCard)
            return;
        if(mAdapter != null){
            mAdapter.disableForegroundDispatch(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        if(!isReadCard)
            return;
        if(readflag == 1)
            return;

        // Kept in a field because doInBackground passes it to NfcReadCard later on another thread.
        inintent=intent;
        readflag=1;

        new ReadCardTask().execute();
    }
    //endregion 构造函数及简单重写

    @Override
    public void setEnabled(boolean isEnabled) {
        this.isReadCard = isEnabled;
    }

    @Override
    public void readIDCard() {
        // With Bluetooth off no read starts; the enable request goes to the activity under
        // REQUEST_ENABLE_BT, and onReadIDCardResult here does nothing, so readIDCard has to be
        // called again.
        if (!btAdapt.isEnabled()) {
            activity.permissionUtil.checkPermisionOfAndroid12Bluetooth(new PermissionUtil.RequestPermissionCallback() {
                @Override
                public void onSuccessful(List<String> permissions) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }

                @Override
                public void onFailure(List<String> permissions) { }
            });
        } else {
            // The reader address comes from BluetoothService using the key "YSP"; an empty result
            // shows a toast asking the user to pair the reader, and no task starts.
            addressmac = BluetoothService.getBluetoothAddress("YSP");
            if (TextUtils.isEmpty(addressmac)) {
                activity.showToast("请配对蓝牙读卡器");
                return;
            }

            mode = 3;
            new ReadCardTask().execute();
        }
    }

    @Override
    public void setOnReadSucceedCallback(OnReadSucceedCallback callback) { this.callback = callback; }

    @Override
    public void onReadIDCardResult(int requestCode, int resultCode, Intent data) {

    }

    public class ReadCardTask extends AsyncTask<Object, Object, Integer> {
        /**
         * The task keeps its own reference so onPostExecute can read the card fields even if
         * cancel has cleared ReadCardAPI.
         */
        private OTGReadCardAPI api;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
            activity.showProgress2("正在读取身份证...", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes and drops the shared API; the next task then builds a new one.
                    if (ReadCardAPI != null) {
                        ReadCardAPI.closeall();
                        ReadCardAPI = null;
                    }
                }
            });
        }

        @Override
        protected Integer doInBackground(Object... params) {

            // The API object is created once with log flag 1 and reused by later tasks until
            // cancel clears it.
            api = ReadCardAPI;
            if (api == null) {
                api = new OTGReadCardAPI(activity.getApplicationContext());
                api.setlogflag(1);
                ReadCardAPI = api;
            }

            if (mode == 1) {
                //模式 1 不读卡，直接关闭
            } else if (mode == 2) {
                return api.NfcReadCard(inintent, loginTicket);
            } else if (mode == 3) {
                api.setmac(addressmac);
                return api.BtReadCard(btAdapt, loginTicket);
            }


            // Reached only when mode is neither 2 nor 3; the null result makes onPostExecute just
            // reset readflag.
            api.closeall();
            return null;
        }

        @Override
        protected void onPostExecute(Integer tt) {
            super.onPostExecute(tt);
            long time = System.currentTimeMillis() - startTime;
            // The mode is reset before the result is handled, so every path, including the early
            // returns, goes back to NFC.
            mode = 2;
            activity.dismissProgress();
            String msg;
            if (tt == null) {
                readflag = 0;
                return;
            } else {
                msg = "";
                // Each listed code picks a warning text, e.g. 41 shows the read-failure text; any
                // other code except 90 leaves msg empty and shows the box with no text.
                if (tt == 2) msg = "接收数据超时！";
                if (tt == 41) msg = "读卡失败！";
                if (tt == 42) msg = "没有找到服务器！";
                if (tt == 43) msg = "服务器忙！";
                // 90 is the only code that builds an IDCardInfo: the fields go to the callback,
                // then the OK sound plays and the API is released.
                if (tt == 90) {
                    IDCardInfo info = new IDCardInfo();
                    info.setName(api.Name());
                    info.setCardNo(api.CardNo());
                    info.setAddress(api.Address());

                    if (callback != null)
                        callback.onReadIDSucceed(info);
                    if(AppConfig.isDebug)
                        activity.showToast("耗时" + time + "毫秒");
                    activity.playOKSound();

                    api.release();

                    readflag = 0;
                    return;
                }
            }

            // readflag stays 1 while this box is open, so tags are ignored until the user presses
            // the button.
            activity.getMessageBox()
                    .setOnLastButtonClickListener("确定", new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View v) {
                            readflag = 0;
                        }
                    })
                    .show(MessageBox.MessageType.Warn, msg);
        }
    }

    /**
     * Builds a multi-line summary of every card field, each with a label and separated by CRLF,
     * with no line break after the final DN code.
     */
    private String setInfo(OTGReadCardAPI ReadCardAPI) {
        StringBuffer sb = new StringBuffer();

        sb.append("姓名：");
        sb.append(ReadCardAPI.Name());
        sb.append("\r\n");
        sb.append("性别：");
        sb.append(ReadCardAPI.SexL());
        sb.append("\r\n");
        sb.append("民族：");
        sb.append(ReadCardAPI.NationL());
        sb.append("\r\n");
        sb.append("出生年月：");
        sb.append(ReadCardAPI.BornL());
        sb.append("\r\n");
        sb.append("地址：");
        sb.append(ReadCardAPI.Address());
        sb.append("\r\n");
        sb.append("身份证号码：");
        sb.append(ReadCardAPI.CardNo());
        sb.append("\r\n");
        sb.append("签发机关：");
        sb.append(ReadCardAPI.Police());
        sb.append("\r\n");
        sb.append("生效时间：");
        sb.append(ReadCardAPI.Activity());
        sb.append("\r\n");
        sb.append("生效时间：");
        sb.append(ReadCardAPI.ActivityL());
        sb.append("\r\n");
        sb.append("DN码：");
        sb.append(ReadCardAPI.DNcode());

        String strinfo = sb.toString();
        return strinfo;
    }

}
