/*
 * Binds a valve QR code to a gas-cylinder record. The cylinder is looked up by a typed code (query
 * button) or by an RFID chip read (rfidListener); both go through queryTank, which stores the
 * result in tankInfo. The QR code is scanned with zxing after camera permission is granted, and
 * onActivityResult keeps the last path segment of the URL in qr_url_tv. bindingQr needs both
 * tankInfo and that code, posts them, and on success clears every field so the next cylinder can
 * be bound.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.TankInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.views.TopBar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

/**
 * 描述:<br/>
 * 钢瓶二维码绑定
 * <p/>
 */
public class QrBindingActivity extends RFIDBasePage {
    /**
     * Set only by a successful lookup and cleared when a new lookup starts or after a successful
     * bind; bindingQr refuses to run while it is null.
     */
    private TankInfo tankInfo;
    private TextView tankInfo_tv;
    private EditText gpbm_et;
    private TextView qr_url_tv;
    /**
     * True from the start of a lookup until its callback returns; any lookup asked for meanwhile
     * is ignored.
     */
    private boolean isQuerying = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_binding);
        setWindowBackground();
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        tankInfo_tv = findViewById(R.id.tankInfo_tv);
        findViewById(R.id.query_btn).setOnClickListener(onClickListener);
        findViewById(R.id.qr_scan_btn).setOnClickListener(onClickListener);
        findViewById(R.id.binding_btn).setOnClickListener(onClickListener);
        gpbm_et = findViewById(R.id.gpbm_et);
        qr_url_tv = findViewById(R.id.qr_url_tv);
    }

    /**
     * One listener serves all three buttons, split by view id after the double-click filter.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if(v.getId() == R.id.query_btn){
                String gpbm = gpbm_et.getText().toString();
                if(TextUtils.isEmpty(gpbm)) {
                    showToast("请输入钢瓶编码");
                    return;
                }
                queryTank(false,gpbm);
            }
            else if(v.getId() == R.id.qr_scan_btn){
                // Scanning starts only after camera permission is granted; on denial nothing
                // happens.
                permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
                    @Override
                    public void onSuccessful(List<String> grantedPermissions) {
                        goToScan();
                    }

                    @Override
                    public void onFailure(List<String> deniedPermission) {}
                });

            }
            else if(v.getId() == R.id.binding_btn){
                bindingQr();
            }
        }
    };

    /**
     * Runs when the base page reports a chip read. The typed code is cleared so the input does not
     * contradict the chip-based lookup, and a failed read gives sound, vibration and a toast.
     */
    @Override
    protected void rfidListener() {
        gpbm_et.setText("");
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) { // 读芯片失败
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
            return;
        }
        String chipCode = rfidInfo.getChipsn();
        queryTank(true,chipCode);
    }

    /**
     * isXpbm selects the request key: "xpbm" for a chip serial, "gpbm" for a typed cylinder code,
     * alongside the user's tenantCode. The previous record is cleared before the request, so a
     * failed lookup leaves nothing to bind.
     */
    private void queryTank(boolean isXpbm,String code){
        if(isQuerying) return;
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            playWarnSound();
            return;
        }
        String url = ApiUrl.queryHyqTank();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantCode",loginUserInfo.getCorpCode());
        if (isXpbm)
            jsonObject.put("xpbm",code);
        else
            jsonObject.put("gpbm",code);
        isQuerying = true;
        this.tankInfo = null;
        showTankInfo(null);
        HttpUtils.post(mContext, url, jsonObject.toJSONString(), getString(R.string.querying_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // Server-reported errors are thrown so they share the toast-and-warning path
                    // with parse failures.
                    if(rb.isHasErrors()){throw new Exception(rb.getMessage());}
                    tankInfo = JSON.parseObject(rb.getData().toString(), TankInfo.class);
                    showTankInfo(tankInfo);
                    playOKSound();
                }catch (Exception e){
                    showToast(e.getMessage());
                    playWarnSound();
                }
                // Reset on both success and error paths so the next lookup is accepted.
                isQuerying = false;
            }

            @Override
            public void failure(Throwable t) {
                isQuerying = false;
                showToast("钢瓶档案信息查询失败，请重试");
                playWarnSound();
            }
        });

    }
    /**
     * Null clears the panel; otherwise it shows cylinder code, chip code and filing date as
     * yyyy-MM-dd.
     */
    private void showTankInfo(TankInfo tankInfo){
        if(tankInfo==null){
            tankInfo_tv.setText("");
            return;
        }
        String gpbm = tankInfo.getGpbm();
        String xpbm = tankInfo.getXpbm();
        String jdsj = DLHDateUtils.date2Str(tankInfo.getJdsj(),"yyyy-MM-dd");
        tankInfo_tv.setText("钢瓶编号："+gpbm+"\n"+"芯片编号："+xpbm+"\n"+"建档日期："+jdsj+"\n");
    }

    /**
     * Limits zxing to QR codes, locks orientation, uses camera 0 with a beep and no saved image;
     * the result comes back in onActivityResult.
     */
    private void goToScan(){
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        intentIntegrator.setPrompt("请对准二维码");
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setBarcodeImageEnabled(false);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results not from the scanner, so those are ignored;
        // a cancelled scan has empty contents and returns silently.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // handle scan result
            String result = scanResult.getContents();
            if(TextUtils.isEmpty(result)) return;
            if(result.startsWith("http://") || result.startsWith("https://")){
                int index = result.lastIndexOf("/");
                if(index>0){
                    String[] strs = result.split("/");
                    String qr_url = strs[strs.length-1];
                    if(!TextUtils.isEmpty(qr_url))
                        qr_url_tv.setText(qr_url);
                    return;
                }
            }
            showToast("请扫描合法的阀门二维码");
        }
    }

    /**
     * Checks run in this order: network, looked-up cylinder, scanned code. The chip code (xpbm) of
     * the record is sent even when the lookup was by cylinder code.
     */
    private void bindingQr(){
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            playWarnSound();
            return;
        }
        if(tankInfo == null){
            showToast("请查询钢瓶档案");
            playWarnSound();
            return;
        }
        String qrcode = qr_url_tv.getText().toString();
        if(TextUtils.isEmpty(qrcode)){
            showToast("请扫描阀门二维码");
            playWarnSound();
            return;
        }
        String url = ApiUrl.bindQrCode();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenantCode",loginUserInfo.getCorpCode());
        jsonObject.put("xpbm",tankInfo.getXpbm());
        jsonObject.put("qrcode",qrcode);
        HttpUtils.post(mContext, url, jsonObject.toJSONString(), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // On a server error the message is shown and all fields are kept, so the user can
                // retry without looking up or scanning again.
                if(rb.isHasErrors()){
                    showToast(rb.getMessage());
                    playWarnSound();
                    return;
                } else{
                    showToast("二维码绑定成功");
                    gpbm_et.setText("");
                    tankInfo_tv.setText("");
                    tankInfo = null;
                    qr_url_tv.setText("");
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast("二维码绑定失败，请重试");
                playWarnSound();
            }
        });
    }
}
