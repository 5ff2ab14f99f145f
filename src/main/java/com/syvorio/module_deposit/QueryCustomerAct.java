/*
 * Looks up a customer by phone number, customer barcode or an RFID chip read, shows a single match
 * in the form, and passes the chosen customer on to DepositRegisterActivity. The query button, a
 * contact picked from the phone book and rfidListener each lead to an HTTP GET. When that returns
 * exactly one customer, setViewvalue fills the form; when it returns several, CustomerListActivity
 * opens with request code 2 and its choice comes back through onActivityResult. The tag on
 * panelDesc is the shared state: it holds the DCustomerInfo now on screen, and the OK button goes
 * on to the deposit screen only while that tag is set.
 */
package com.syvorio.module_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.ui.CustomerListActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.TopBar;

import java.util.List;

/**
 * 客户信息查询
 */
public class QueryCustomerAct extends RFIDBasePage {

    /**
     * Only the phone and barcode fields are editable input. The other fields are disabled in
     * onCreate and only show server data, and the barcode field is locked while a customer with a
     * barcode is shown.
     */
    private EditText phone_et,// 电话号码
            csmcode_et,       // 客户条码
            csm_name_et,      // 客户姓名
            csm_address_et,   // 客户住址
            csm_floor_et,     // 客户楼层
            csmtype_et;       // 客户类型
    private TextView lastbuydt_tv,
            insuredes_tv;       // 最后购买时间、保险信息

    /**
     * The tag on this view holds the displayed DCustomerInfo, or null when no customer is
     * selected. setViewvalue sets it, resetView and the phone and barcode queries clear it, and
     * validCommit and getOrignalCsmJson read it.
     */
    private View panelDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_activity_query_customer);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                // The chosen contact arrives in onActivityResult through the branch for request
                // code 100 with result code 100.
                PhoneUtil.readContacts(getBaseActivity());// 读取联系人
            }
        });

        panelDesc = findViewById(R.id.panelDesc);
        Button query_btn = findViewById(R.id.query_btn);
        Button reset_btn = findViewById(R.id.reset_btn);
        Button ok_btn = findViewById(R.id.ok_btn);
        phone_et = findViewById(R.id.phone_et);
        csmcode_et = findViewById(R.id.csmcode_et);
        csm_name_et = findViewById(R.id.csm_name_et);
        csm_address_et = findViewById(R.id.csm_address_et);
        csm_floor_et = findViewById(R.id.csm_floor_et);
        lastbuydt_tv = findViewById(R.id.lastbuydt_tv);
        insuredes_tv = findViewById(R.id.insuredes_tv);
        csmtype_et = findViewById(R.id.csmtype_et);

        query_btn.setOnClickListener(onClickListener);
        reset_btn.setOnClickListener(onClickListener);
        ok_btn.setOnClickListener(onClickListener);

        // The hints on these disabled fields are cleared so that they show nothing until a
        // customer is loaded.
        csmtype_et.setEnabled(false);

        csm_name_et.setEnabled(false);
        csm_name_et.setHint("");
        csm_address_et.setEnabled(false);
        csm_address_et.setHint("");
        csm_floor_et.setEnabled(false);
        csm_floor_et.setHint("");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*
         * 客户信息查找界面
         */
        if (requestCode == 2) {
            // Request code 2 matches goTo(intent, 2) in gotoCustomerListActivity, and result code
            // 1 means a customer was chosen and its JSON is in the "cm" extra.
            if (resultCode == 1) {
                setCustomerViewByCmJson(data);
            }
        }

        /*
         * 电话簿返回值
         */
        if (100 == requestCode && 100 == resultCode) {
            if (data != null) {
                // The contact name goes into the disabled name field. A successful phone query
                // replaces it, and a failed query clears it through resetView.
                csm_name_et.setText(data.getExtras().getString("name"));
                phone_et.setText(data.getExtras().getString("number"));
                // The number is trimmed before the empty check, so a number made only of spaces
                // starts no query.
                String phone = phone_et.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    queryCustomerDataByPhone(phone); // 抓取信息开启查询
                }
            }
        }

    }

    /**
     * 弹出方式，显示查询到的帐户信息。
     */
    private void setCustomerViewByCmJson(Intent data) {
        // If the "cm" extra is missing, the form is left unchanged.
        String jsonParm = data.getStringExtra("cm");
        if (jsonParm != null) {
            DCustomerInfo customerInfo = JSON.parseObject(jsonParm, DCustomerInfo.class);;
            setViewvalue(customerInfo);
        }

    }

    private void setViewvalue(DCustomerInfo customerInfo) {
        // A csmId of 0 marks a new customer, so the barcode field is unlocked for entry. The tag
        // is still set again at the end of this method, so validCommit accepts new customers as
        // well.
        if (customerInfo.getCsmId() == 0) { // 是新客户信息
            panelDesc.setTag(null);
            csmcode_et.setEnabled(true); // 将条码重新设置为可编辑
        }

        // The phone field is overwritten only when the server has a phone number, so a number the
        // user typed stays in place otherwise.
        if (!StringUtil.isEmpty(customerInfo.getCsmRgPhone())) {
            phone_et.setText(customerInfo.getCsmRgPhone());
        }
        csmcode_et.setText(customerInfo.getCsmCode());
        // A customer who already has a barcode locks the field. resetView unlocks it again.
        if (!StringUtil.isEmpty(customerInfo.getCsmCode())) {
            csmcode_et.setEnabled(false);
        }
        csm_name_et.setText(customerInfo.getCsmName());
        csmtype_et.setText(DLHDictUtils.getCustomerLevel(this, customerInfo.getCsmType()));
        csm_address_et.setText(customerInfo.getCsmRgAddress());
        // A floor of 0 is shown as 1, while any other value is shown as is, for example 0 gives
        // "1" and 5 gives "5". This affects only the display; getOrignalCsmJson copies the raw
        // floor.
        int floor = customerInfo.getCsmFloor() != 0 ? customerInfo.getCsmFloor() : 1;
        csm_floor_et.setText(String.valueOf(floor));
        // A purchase date equal to DLHDateUtils' default time is shown as the not-available text.
        if (DLHDateUtils.isDefaultTime(customerInfo.getLastBuyDt())) {
            lastbuydt_tv.setText(getString(R.string.not_available_text));
        } else {
            lastbuydt_tv.setText(DLHDateUtils.date2YMD(customerInfo.getLastBuyDt()));
        }
        // getInsureStr returns HTML, so fromHtml is needed for its font colours and line breaks to
        // render.
        insuredes_tv.setText(Html.fromHtml(getInsureStr(customerInfo)));

        // Setting the tag last marks the form as holding a complete customer, which is what
        // validCommit checks for.
        panelDesc.setTag(customerInfo);
    }

    /**
     * 重置页面
     */
    private void resetView() {
        // Clearing the tag first means the OK button refuses to continue until a new query
        // succeeds.
        panelDesc.setTag(null);
        phone_et.setText("");

        csmcode_et.setText("");
        csmcode_et.setEnabled(true); // 恢复为可编辑

        csm_name_et.setText("");
        csm_address_et.setText("");
        csm_floor_et.setText("");
        csmtype_et.setText("");
        lastbuydt_tv.setText("");
        insuredes_tv.setText("");
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rapid repeated taps are ignored, so one tap cannot start two requests or open the
            // list screen twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int id = view.getId();
            if (id == R.id.query_btn) {
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }

                // A phone number takes precedence over a barcode. If both are filled, the barcode
                // is cleared and only the phone query runs. Unlike the contact path, this text is
                // not trimmed.
                String telTxt = phone_et.getText().toString();
                String codeTxt = csmcode_et.getText().toString();
                if (!TextUtils.isEmpty(telTxt)) {
                    csmcode_et.setText("");
                    // 抓取信息开启查询
                    queryCustomerDataByPhone(telTxt);
                } else if (!TextUtils.isEmpty(codeTxt)) {
                    phone_et.setText("");
                    queryCustomerDataByCsmCode(codeTxt);
                } else { // 根据情况 如果点击查询码为空则提示
                    // Neither field has text, so the user is warned and focus moves to the phone
                    // field.
                    showToast(R.string.yqdj_add_customer_info_title2);
                    phone_et.requestFocus();
                    playWarnSound();
                }
            } else if (id == R.id.reset_btn) { // 取消提交
                resetView(); // 重置
            } else if (id == R.id.ok_btn) { // 确认
                validCommit();
            }

        }
    };

    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        // A failed chip read gives sound, vibration and a toast and starts no query.
        if(rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
            return;
        }
        queryCustomerDataByXP(rfidInfo.getChipsn()); // 开启查询
    }

    /**
     * 根据芯片信息查询
     */
    private void queryCustomerDataByXP(String xpbms) {
        // Without a network this returns silently, whereas the query button shows a toast in that
        // case.
        if (!Utils.hasNetwork(getContext())) {
            return;
        }

        HttpUtils.get(getContext(), ApiUrl.queryCustomerByChipcode(getContext(), xpbms), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean result, String responseBody) {
                try {
                    // A server error flag and an empty list are both thrown into the catch, which
                    // resets the form and shows a generic no-customer toast. The message from the
                    // server is not displayed.
                    if (result.isHasErrors()) {
                        throw new Exception(result.getMessage());
                    }else {
                        // The data is turned back into a JSON string and parsed as a list. An
                        // empty list fails, one customer is shown directly, and two or more open
                        // the selection list.
                        List<DCustomerInfo> customerList = JSON.parseArray(result.getData().toString(), DCustomerInfo.class);
                        if (customerList == null || customerList.size() == 0) { // 返回结果数据为空
                            throw new Exception(getString(R.string.no_data_text));
                        } else if (customerList.size() == 1) { // 如果只有一条记录则直接显示该客户信息
                            DCustomerInfo customerInfo = customerList.get(0);
                            setViewvalue(customerInfo);
                        } else {
                            gotoCustomerListActivity(customerList);
                        }
                    }
                } catch (Exception e) {
                    resetView();
                    showToast(getString(R.string.no_customer_info_text));
                }
            }

            @Override
            public void failure(Throwable throwable) {
                // A transport failure is only reported through BugUtils; unlike the phone and
                // barcode queries, no toast is shown.
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    /**
     * 根据电话号码查询计费客户
     */
    private void queryCustomerDataByPhone(String telTxt) {
        // The tag is cleared before validation, so an invalid number also leaves the OK button
        // refusing even if a customer was shown before.
        panelDesc.setTag(null);

        // The number is accepted if any one of the four validators matches it; it is rejected only
        // if all four fail.
        if (!RegExpValidator.isMobile(telTxt)
                && !RegExpValidator.isTel(telTxt)
                && !RegExpValidator.isWildMobile(telTxt)
                && !RegExpValidator.isWildTel(telTxt)) {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_phone_number));
            return;
        }
        HttpUtils.get(getContext(), ApiUrl.queryCustomerByPhone(getContext(), telTxt), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean result, String responseBody) {
                try {
                    if (result.isHasErrors()) {
                        // The form is reset here and again in the catch; both calls give the same
                        // cleared state.
                        resetView();
                        throw new Exception(result.getMessage());
                    }

                    List<DCustomerInfo> customerList = JSON.parseArray(result.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) { // 返回结果数据为空
                        throw new Exception(getString(R.string.no_data_text));
                    } else if (customerList.size() == 1) { // 如果只有一条记录则直接显示该客户信息
                        DCustomerInfo customerInfo = customerList.get(0);
                        setViewvalue(customerInfo);
                    } else {
                        gotoCustomerListActivity(customerList);
                    }
                } catch (Exception e) {
                    resetView();
                    showToast(getString(R.string.no_customer_info_text));
                }
            }

            @Override
            public void failure(Throwable throwable) {
                // Network or transport failures ask the user to retry, unlike server-side errors,
                // which are handled in success.
                showToast(getString(R.string.deposit_query_failed_retry));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    /**
     * 根据客户条码查询计费客户
     */
    private void queryCustomerDataByCsmCode(String codeTxt) {
        // Unlike the phone query, the barcode gets no format check before it is sent.
        panelDesc.setTag(null);

        HttpUtils.get(getContext(), ApiUrl.queryCustomerByCsmcode(getContext(), codeTxt), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean result, String responseBody) {
                try {
                    if (result.isHasErrors()) {
                        resetView();
                        throw new Exception(result.getMessage());
                    }

                    List<DCustomerInfo> customerList = JSON.parseArray(result.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) { // 返回结果数据为空
                        throw new Exception(getString(R.string.no_data_text));
                    } else if (customerList.size() == 1) { // 如果只有一条记录则直接显示该客户信息
                        DCustomerInfo customerInfo = customerList.get(0);
                        setViewvalue(customerInfo);
                    } else {
                        gotoCustomerListActivity(customerList);
                    }

                } catch (Exception e) {
                    resetView();
                    showToast(getString(R.string.no_customer_info_text));
                }
            }

            @Override
            public void failure(Throwable throwable) {
                showToast(getString(R.string.deposit_query_failed_retry));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    /**
     * 转至客户列表界面
     */
    private void gotoCustomerListActivity(List<DCustomerInfo> customerList) {
        // The whole list is passed as JSON in the "clist" extra. The choice returns under request
        // code 2.
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("clist", JSON.toJSONString(customerList));
        goTo(intent, 2);
    }

    /**
     * 生成当前客户信息的副本，用于传给充值界面.
     */
    private DCustomerInfo getOrignalCsmJson() {

        // The copy takes only selected fields from the displayed customer. Blanks are removed from
        // the name and address, and the address gets the raw floor appended, for example "A St"
        // with floor 3 becomes "A St(楼层:3)". The phone falls back to an empty string. The last
        // purchase date and the insurance fields are not copied. With no tag set, this returns
        // null.
        if (panelDesc.getTag() != null) {

            DCustomerInfo info = (DCustomerInfo) panelDesc.getTag();

            DCustomerInfo tempInfo = new DCustomerInfo(); // 还原为原始数据，客户姓名与地址进行去空格操作

            tempInfo.setCsmId(info.getCsmId());

            tempInfo.setCsmName(StringUtil.replaceBlank(info.getCsmName()));

            tempInfo.setCsmCode(info.getCsmCode());

            tempInfo.setCsmFloor(info.getCsmFloor());

            tempInfo.setCsmRgAddress(String.format("%s(楼层:%s)", StringUtil.replaceBlank(info.getCsmRgAddress()), info.getCsmFloor()));

            tempInfo.setCsmRgPhone(StringUtil.isEmpty(info.getCsmRgPhone(), ""));

            tempInfo.setCsmType(info.getCsmType());

            tempInfo.setCsmAddressId(info.getCsmAddressId());

            tempInfo.setIsPickUp(info.getIsPickUp());

            tempInfo.setLastSCheckDt(info.getLastSCheckDt());

            tempInfo.setSettlementType(info.getSettlementType());


            return tempInfo;
        } else {
            return null;
        }

    }

    /**
     * 验证
     */
    private void validCommit() {
        // The tag is set only by setViewvalue, so this goes on to the deposit screen only after a
        // customer has been displayed.
        if (panelDesc.getTag() != null) {
            // 转至充值界面
            gotoActivity(getOrignalCsmJson());
        } else {
            showToast(getString(R.string.deposit_please_query_customer_info));
            playWarnSound();
        }
    }


    /**
     * 获的客户保险信息字符串
     */

    private String getInsureStr(DCustomerInfo info) {
        // Without a policy code, only a red no-insurance line is produced. Otherwise the text is
        // the policy number, then the start date in red and the end date in blue, separated by
        // <br/>. A null date shows the not-available text.
        StringBuffer sb = new StringBuffer();
        if (StringUtil.isEmpty(info.getInsureCode())) {
            sb.append("<font color='red'>");
            sb.append(getString(R.string.no_insurance_info_text));
            sb.append("</font>");
        } else {
            sb.append(getString(R.string.policy_no_text));
            sb.append(info.getInsureCode());
            sb.append("<br/>");
            sb.append("<font color='red'>");
            sb.append(getString(R.string.policy_start_time_text));
            sb.append(info.getInsureStartDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureStartDt()));
            sb.append("</font>");
            sb.append("<br/>");
            sb.append("<font color='blue'>");
            sb.append(getString(R.string.policy_end_time_text));
            sb.append(info.getInsureEndDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureEndDt()));
            sb.append("</font>");
        }
        return sb.toString();
    }

    /**
     * 转至充值界面
     * @param customerInfo 客户信息
     */
    private void gotoActivity(DCustomerInfo customerInfo){
        // The customer is passed as JSON in the "DCustomerInfo" extra and started with
        // BaseActivity.Activity_Result_CLOSE as the request code.
        Intent depositIntent = new Intent(getContext(), DepositRegisterActivity.class);
        depositIntent.putExtra("DCustomerInfo", JSON.toJSONString(customerInfo));
        goTo(depositIntent, BaseActivity.Activity_Result_CLOSE);
    }
}
