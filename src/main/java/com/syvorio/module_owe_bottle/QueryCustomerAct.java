/*
 * Looks up a customer by phone number, customer code or scanned RFID chip, shows the match in a
 * mostly read-only form, and hands the chosen customer on to OweBottleRegisterActivity. Each query
 * callback parses the returned list: one match fills the form through setViewvalue, several open
 * CustomerListActivity, and the choice made there comes back through onActivityResult. An error or
 * an empty list resets the form. The tag on panelDesc is the shared state: it holds the displayed
 * customer only when that customer's id is nonzero. The OK button proceeds only while that tag is
 * set.
 */
package com.syvorio.module_owe_bottle;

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
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OweBottleCsmInfo;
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

public class QueryCustomerAct extends RFIDBasePage {
    private EditText phone_et;
    private EditText csmcode_et;
    private EditText csm_name_et;
    private EditText csm_address_et;
    private EditText csm_floor_et;
    private TextView lastbuydt_tv;
    private TextView insuredes_tv;
    private EditText csmtype_et;
    private View panelDesc;

    /**
     * One listener serves the query, reset and OK buttons and tells them apart by view id. Rapid
     * repeat taps are dropped before any of them runs.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int id = view.getId();
            // The query needs a network connection first. The phone field takes priority over the
            // customer code: when both are filled, the code is cleared and only the phone search
            // runs. When neither is filled, focus moves to the phone field with a warning sound.
            if (id == R.id.query_btn) {
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                String telTxt = phone_et.getText().toString();
                String codeTxt = csmcode_et.getText().toString();
                if (!TextUtils.isEmpty(telTxt)) {
                    csmcode_et.setText("");
                    queryCustomerDataByPhone(telTxt);
                } else if (!TextUtils.isEmpty(codeTxt)) {
                    phone_et.setText("");
                    queryCustomerDataByCsmCode(codeTxt);
                } else {
                    showToast(R.string.yqdj_add_customer_info_title2);
                    phone_et.requestFocus();
                    playWarnSound();
                }
            } else if (id == R.id.reset_btn) {
                resetView();
            } else if (id == R.id.ok_btn) {
                validCommit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top bar's left button closes the page and its right button opens the phone contacts.
        // The customer detail fields are disabled and their hints cleared, so only the phone and
        // code fields accept input.
        setContentView(R.layout.owe_bottle_activity_query_customer);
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
                PhoneUtil.readContacts(getBaseActivity());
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
        if ((requestCode == 2) && (resultCode == 1)) {
            setCustomerViewByCmJson(data);
        }
        // Request and result code 100 carry a contact's "name" and "number" extras. The number is
        // written into the phone field and, when non-blank after trimming, searched at once.
        if (100 == requestCode && 100 == resultCode) {
            if (null != data) {
                csm_name_et.setText(data.getExtras().getString("name"));
                phone_et.setText(data.getExtras().getString("number"));
                String phone = phone_et.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    queryCustomerDataByPhone(phone);
                }

            }
        }
    }

    /**
     * Parses the "cm" JSON extra into a DCustomerInfo and displays it. Nothing changes when the
     * extra is absent.
     */
    private void setCustomerViewByCmJson(Intent intent) {
        String jsonParm = intent.getStringExtra("cm");
        if (jsonParm != null) {
            DCustomerInfo customerInfo;
            customerInfo = JSON.parseObject(jsonParm, DCustomerInfo.class);
            setViewvalue(customerInfo);
        }
    }

    /**
     * Fills the form from one customer record and, last, stores that record in panelDesc's tag so
     * validCommit can use it. A customer id of 0 leaves the tag null, so such a record is shown
     * but cannot be submitted.
     */
    private void setViewvalue(DCustomerInfo customerInfo) {
        if (customerInfo.getCsmId() == 0L) {
            panelDesc.setTag(null);
            csmcode_et.setEnabled(true);
        }
        // An empty registered phone keeps whatever the user typed in the phone field instead of
        // blanking it.
        if (!StringUtil.isEmpty(customerInfo.getCsmRgPhone())) {
            phone_et.setText(customerInfo.getCsmRgPhone());
        }
        csmcode_et.setText(customerInfo.getCsmCode());
        // A customer that already has a code locks the code field. The field stays editable when
        // the code is empty.
        if (!StringUtil.isEmpty(customerInfo.getCsmCode())) {
            csmcode_et.setEnabled(false);
        }

        csm_name_et.setText(customerInfo.getCsmName());
        csmtype_et.setText(DLHDictUtils.getCustomerLevel(this, customerInfo.getCsmType()));
        csm_address_et.setText(customerInfo.getCsmRgAddress());
        // A floor of 0 is shown as 1, so 0 displays "1" and 5 displays "5".
        csm_floor_et.setText(String.valueOf(customerInfo.getCsmFloor() == 0 ? 1 :customerInfo.getCsmFloor()));
        // Last purchase dates that DLHDateUtils treats as the default placeholder time show the
        // not-available text rather than a date.
        if (DLHDateUtils.isDefaultTime(customerInfo.getLastBuyDt())) {
            lastbuydt_tv.setText(getString(R.string.not_available_text));
        } else {
            lastbuydt_tv.setText(DLHDateUtils.date2YMD(customerInfo.getLastBuyDt()));
        }

        insuredes_tv.setText(Html.fromHtml(getInsureStr(customerInfo)));
        panelDesc.setTag(customerInfo.getCsmId() == 0L ? null : customerInfo);
    }

    /**
     * Clears every field and the panelDesc tag and re-enables the code field, so the OK button is
     * refused until another customer is loaded.
     */
    private void resetView() {
        panelDesc.setTag(null);
        phone_et.setText("");
        csmcode_et.setText("");
        csmcode_et.setEnabled(true);
        csm_name_et.setText("");
        csm_address_et.setText("");
        csm_floor_et.setText("");
        csmtype_et.setText("");
        lastbuydt_tv.setText("");
        insuredes_tv.setText("");
    }

    /**
     * Queries customers by the chip serial from an RFID read. Without a network it returns
     * silently. A transport failure is only reported to BugUtils, with no toast.
     */
    private void queryCustomerDataByXP(final String xpbms) {
        if (!Utils.hasNetwork(getContext())) {
            return;
        }

        HttpUtils.get(getContext(), ApiUrl.queryCustomerByChipcode(getContext(), xpbms), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The response data is parsed as a JSON array of customers. A single entry
                    // fills the form and several go to the list page for the user to pick one.
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    if (customerList.size() == 1) {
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
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
            }
        });

    }

    /**
     * The selection is cleared before validation, so a rejected or failed search never leaves an
     * earlier customer ready to submit. The number must match one of the four RegExpValidator
     * patterns for mobile, landline or wildcard numbers, otherwise a warning sound and toast stop
     * the search.
     */
    private void queryCustomerDataByPhone(String telTxt) {
        panelDesc.setTag(null);
        if (RegExpValidator.isMobile(telTxt) || RegExpValidator.isTel(telTxt) || RegExpValidator.isWildMobile(telTxt) || RegExpValidator.isWildTel(telTxt)) {
        } else {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_phone_number));
            return;
        }

        HttpUtils.get(getContext(), ApiUrl.queryCustomerByPhone(getContext(), telTxt), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        resetView();
                        throw new Exception(rb.getMessage());
                    }

                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    if (customerList.size() == 1) {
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

            // Network or transport failures show a retry hint and are reported to BugUtils. The
            // form keeps its fields, but the tag was already cleared.
            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.owe_bottle_query_failed_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Works like the phone search but uses the customer code without any format check. The
     * selection is cleared first for the same reason.
     */
    private void queryCustomerDataByCsmCode(String codeTxt) {
        panelDesc.setTag(null);
        HttpUtils.get(getContext(), ApiUrl.queryCustomerByCsmcode(getContext(), codeTxt), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        resetView();
                        throw new Exception(rb.getMessage());
                    }

                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    if (customerList.size() == 1) {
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
            public void failure(Throwable t) {
                showToast(getString(R.string.owe_bottle_query_failed_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * The list page receives the whole result list as JSON in the "clist" extra and is opened with
     * request code 2, which onActivityResult handles.
     */
    private void gotoCustomerListActivity(List<DCustomerInfo> customerList) {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("clist", JSON.toJSONString(customerList));
        goTo(intent, 2);
    }

    /**
     * Builds a trimmed-down copy of the selected customer from panelDesc's tag, copying only the
     * fields the registration needs. Name and address pass through StringUtil.replaceBlank. The
     * phone goes through StringUtil.isEmpty with an empty-string fallback. Returns null when no
     * customer is selected.
     */
    private DCustomerInfo getOrignalCsmJson() {
        DCustomerInfo tempInfo;
        if (panelDesc.getTag() != null) {
            DCustomerInfo info = (DCustomerInfo) panelDesc.getTag();

            tempInfo = new DCustomerInfo();
            tempInfo.setCsmId(info.getCsmId());
            tempInfo.setCsmName(StringUtil.replaceBlank(info.getCsmName()));
            tempInfo.setCsmCode(info.getCsmCode());
            tempInfo.setCsmFloor(info.getCsmFloor());
            tempInfo.setCsmRgAddress(StringUtil.replaceBlank(info.getCsmRgAddress()));
            tempInfo.setCsmRgPhone(StringUtil.isEmpty(info.getCsmRgPhone(), ""));
            tempInfo.setCsmType(info.getCsmType());
            tempInfo.setCsmAddressId(info.getCsmAddressId());
            tempInfo.setIsPickUp(info.getIsPickUp());
            tempInfo.setLastSCheckDt(info.getLastSCheckDt());
            tempInfo.setSettlementType(info.getSettlementType());
        } else {
            return null;
        }
        return tempInfo;
    }

    /**
     * Submits only when a customer with a nonzero id is selected. Otherwise it warns with a toast
     * and a sound.
     */
    private void validCommit() {

        if (panelDesc.getTag() != null) {
            gotoActivity(getOrignalCsmJson());
        } else {
            showToast(getString(R.string.owe_bottle_query_csm_info));
            playWarnSound();
        }
    }


    /**
     * Builds an HTML snippet for Html.fromHtml. Without an insurance code it is a single red
     * message. Otherwise it gives the policy number, the start date in red and the end date in
     * blue. A null date shows the not-available text.
     */
    private String getInsureStr(DCustomerInfo info) {
        StringBuffer s1 = new StringBuffer();

        if (StringUtil.isEmpty(info.getInsureCode())) {
            s1.append("<font color='red'>");
            s1.append(getString(R.string.no_insurance_info_text));
            s1.append("</font>");
        } else {
            s1.append(getString(R.string.policy_no_text));
            s1.append(info.getInsureCode());
            s1.append("<br/>");

            s1.append("<font color='red'>");
            s1.append(getString(R.string.policy_start_time_text));
            s1.append(info.getInsureStartDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureStartDt()));
            s1.append("</font>");
            s1.append("<br/>");

            s1.append("<font color='blue'>");
            s1.append(getString(R.string.policy_end_time_text));
            s1.append(info.getInsureEndDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureEndDt()));
            s1.append("</font>");
        }
        return s1.toString();
    }

    /**
     * Combines the logged-in user's id, name and organisation with the customer's details into an
     * OweBottleCsmInfo. The address gets the floor appended in parentheses. The info is passed as
     * JSON in the "OweBottleCsmInfo" extra and the page is started with
     * BaseActivity.Activity_Result_CLOSE as the request code.
     */
    private void gotoActivity(DCustomerInfo customerInfo) {
        OweBottleCsmInfo csmInfo = new OweBottleCsmInfo();

        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        csmInfo.setUserId(userInfo.getUserId());
        csmInfo.setUserName(userInfo.getUserName());
        csmInfo.setOrgId(userInfo.getOrgId());

        csmInfo.setCsmId(customerInfo.getCsmId());
        csmInfo.setCsmCode(customerInfo.getCsmCode());
        csmInfo.setCsmType(customerInfo.getCsmType());
        csmInfo.setCsmName(customerInfo.getCsmName());
        csmInfo.setCsmPhone(customerInfo.getCsmRgPhone());
        csmInfo.setCsmAddress(String.format("%s(楼层:%s)", StringUtil.replaceBlank(customerInfo.getCsmRgAddress()), customerInfo.getCsmFloor()));
        csmInfo.setCsmAddressId(customerInfo.getCsmAddressId());

        Intent registerIntent = new Intent(getContext(), OweBottleRegisterActivity.class);
        registerIntent.putExtra("OweBottleCsmInfo", JSON.toJSONString(csmInfo));
        goTo(registerIntent, BaseActivity.Activity_Result_CLOSE);
    }

    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
            return;
        }
        queryCustomerDataByXP(rfidInfo.getChipsn());
    }
}
