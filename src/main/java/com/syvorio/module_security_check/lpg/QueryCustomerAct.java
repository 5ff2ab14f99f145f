/*
 * Lets a user look up a bottled-gas customer by phone, customer code or RFID chip, shows that
 * customer read-only, and starts a security check for them. Each lookup is a server query: one
 * match fills the form through setViewvalue; several matches open CustomerListActivity, and the
 * chosen record comes back through onActivityResult. The customer now on screen is kept as the tag
 * of panelDesc. Lookups and resets clear that tag, and the confirm button needs it to be set. On
 * confirm, gotoActivity applies type and check-cycle rules, and regular checks first ask the
 * server for a plan entry. Only then does SecurityCheck3Activity open with the customer and check
 * type.
 */
package com.syvorio.module_security_check.lpg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.syvorio.module_base.utils.SecurityCheckUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;

import java.util.Date;
import java.util.List;

/**
 * 信息查询-客户查询
 */
public class QueryCustomerAct extends RFIDBasePage {

    /**
     * Read from the launching intent's "SecurityCheckType" extra in onCreate, and 0 when the extra
     * is absent. gotoActivity compares it with the ORDER and REGULAR SecurityCheckType values to
     * choose the repeat rule and whether the plan lookup runs, and toSecurityCheck passes it on as
     * the check type.
     */
    private int securityCheckType = 0;//安检类型


    /**
     * Its tag holds the DCustomerInfo now displayed, or null when none is selected. validCommit
     * and getOrignalCsmJson read that tag as the single record of which customer the confirm
     * button will use.
     */
    private View panelDesc;
    private EditText phone_et;//电话
    private EditText csmcode_et;//用户号
    private EditText csm_name_et;//用户姓名
    private EditText csm_address_et;//用户地址
    private EditText csmtype_et;//用户类型
    private EditText csm_floor_et;//楼层
    private TextView lastbuydt_tv;//上次充气时间
    private TextView last_securitycheck_tv;//上次安检时间
    private TextView securitycheck_hint_tv;//本次（本次安检单）为无效安检/是否为有效安检*
    private TextView insuredes_tv;//保险信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_customer);
        setWindowBackground();

        // Left button closes the page. Right button opens the phone contacts picker, whose result
        // comes back in onActivityResult with request and result code 100.
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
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
        //查询
        Button query_btn = findViewById(R.id.query_btn);
        //重置
        Button reset_btn = findViewById(R.id.reset_btn);
        //确定
        Button ok_btn = findViewById(R.id.ok_btn);
        //电话
        phone_et = findViewById(R.id.phone_et);
        //用户号
        csmcode_et = findViewById(R.id.csmcode_et);
        //用户姓名
        csm_name_et = findViewById(R.id.csm_name_et);
        //用户地址
        csm_address_et = findViewById(R.id.csm_address_et);
        //楼层
        csm_floor_et = findViewById(R.id.csm_floor_et);
        //上次充气时间
        lastbuydt_tv = findViewById(R.id.lastbuydt_tv);
        //上次安检时间
        last_securitycheck_tv = findViewById(R.id.last_securitycheck_tv);
        //本次（本次安检单）为无效安检/是否为有效安检*
        securitycheck_hint_tv = findViewById(R.id.securitycheck_hint_tv);
        //保险信息
        insuredes_tv = findViewById(R.id.insuredes_tv);
        csmtype_et = findViewById(R.id.csmtype_et);

        // All three buttons share one listener that dispatches on view id, so a new button needs
        // its own branch there.
        query_btn.setOnClickListener(onClickListener);
        reset_btn.setOnClickListener(onClickListener);
        ok_btn.setOnClickListener(onClickListener);

        //客户信息控件只读
        csmtype_et.setEnabled(false);
        // Name, address, floor and type are filled only from server data, so their hints are
        // cleared to keep the disabled fields blank until a customer is loaded.
        csm_name_et.setEnabled(false);
        csm_name_et.setHint("");

        csm_address_et.setEnabled(false);
        csm_address_et.setHint("");

        csm_floor_et.setEnabled(false);
        csm_floor_et.setHint("");

        //获取燃气安检类型
        securityCheckType = getIntent().getIntExtra("SecurityCheckType", 0);
    }

    /**
     * 处理客户列表选择结果和通讯录选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 with result code 1 is the pick from CustomerListActivity, which
        // gotoCustomerListActivity opens with code 2. Request and result code 100 is the contacts
        // picker started from the top bar.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 1) {
            //客户列表中选择的用户信息
            setCustomerViewByCmJson(data);
        }
        if (100 == requestCode && 100 == resultCode && data != null) {
            //获取电话薄的信息
            csm_name_et.setText(data.getExtras().getString("name"));
            phone_et.setText(data.getExtras().getString("number"));
            String phone = phone_et.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                queryCustomerDataByPhone(phone);
            }
        }
    }

    //按键处理
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps within the debounce window are dropped, so one press cannot start two
            // lookups or two check pages.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.query_btn) {
                //查询
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                // Phone wins over customer code when both are filled. The other field is cleared
                // so the form matches the query actually sent; for example, phone "13800000000"
                // plus code "A1" queries by phone and empties the code.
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
            } else if (viewId == R.id.reset_btn) {
                //重置
                resetView();
            } else if (viewId == R.id.ok_btn) {
                //确定
                validCommit();
            }
        }
    };

    /**
     * The list page returns the chosen customer as a JSON string in the "cm" extra. A missing
     * extra leaves the form untouched.
     */
    private void setCustomerViewByCmJson(Intent intent) {
        String jsonParm = intent.getStringExtra("cm");
        if (jsonParm != null) {
            DCustomerInfo customerInfo = JSON.parseObject(jsonParm, DCustomerInfo.class);
            setViewvalue(customerInfo);
        }
    }

    private void setViewvalue(DCustomerInfo customerInfo) {
        // A customer with no id unlocks the code field so the user can type a code. The tag is set
        // again at the end of this method either way.
        if (customerInfo.getCsmId() == 0) {
            panelDesc.setTag(null);
            csmcode_et.setEnabled(true);
        }
        // An empty registered phone keeps whatever phone the user typed. An empty code still
        // overwrites the code field.
        if (!StringUtil.isEmpty(customerInfo.getCsmRgPhone())) {
            phone_et.setText(customerInfo.getCsmRgPhone());
        }
        csmcode_et.setText(customerInfo.getCsmCode());
        if (!StringUtil.isEmpty(customerInfo.getCsmCode())) {
            csmcode_et.setEnabled(false);
        }
        csm_name_et.setText(customerInfo.getCsmName());
        csmtype_et.setText(DLHDictUtils.getCustomerLevel(this, customerInfo.getCsmType()));
        csm_address_et.setText(customerInfo.getCsmRgAddress());
        // A floor of 0 is shown as 1, so a stored 0 displays "1" and a stored 5 displays "5". The
        // stored value itself is not changed.
        csm_floor_et.setText(String.valueOf(customerInfo.getCsmFloor() == 0 ? 1 : customerInfo.getCsmFloor()));
        if (DLHDateUtils.isDefaultTime(customerInfo.getLastBuyDt())) {
            lastbuydt_tv.setText(getString(R.string.not_available_text));
        } else {
            lastbuydt_tv.setText(DLHDateUtils.date2YMD(customerInfo.getLastBuyDt()));
        }
        //上次安检时间
        last_securitycheck_tv.setText("");
        //本次（本次安检单）为无效安检/是否为有效安检*
        securitycheck_hint_tv.setVisibility(View.GONE);

        //有上次安检记录
        if (!DLHDateUtils.isDefaultTime(customerInfo.getLastSCheckDt())) {
            // With a previous check date, the invalid-check hint shows only when the customer's
            // check option enables it and the cycle of limitDays since that date has passed.
            // Without a previous date, the option alone decides.
            last_securitycheck_tv.setText(DLHDateUtils.date2Str(customerInfo.getLastSCheckDt(),"yyyy-MM-dd"));
            Date currentDate = DLHDateUtils.nowDateTime();
            //需要同时满足两个条件 第一 需要提示客户是否有效安检 第二：安检距离上次安检时间已经超过了安检周期
            if (SecurityCheckUtils.enableHintSecurityCheckTimeout(customerInfo.getCheckOption()) &&
                    SecurityCheckUtils.isHintOverstepCheckPeriod(customerInfo.getLimitDays(), customerInfo.getLastSCheckDt(), currentDate)) {
                securitycheck_hint_tv.setVisibility(View.VISIBLE);
            }
        } else {
            //否则当前为无上次安检记录
            last_securitycheck_tv.setText("");
            if (SecurityCheckUtils.enableHintSecurityCheckTimeout(customerInfo.getCheckOption())) {
                securitycheck_hint_tv.setVisibility(View.VISIBLE);
            } else {
                securitycheck_hint_tv.setVisibility(View.GONE);
            }
        }
        // getInsureStr returns HTML with font and line-break tags, so it has to go through
        // Html.fromHtml and not be set as plain text.
        insuredes_tv.setText(Html.fromHtml(getInsureStr(customerInfo)));
        panelDesc.setTag(customerInfo);
    }

    /**
     * Clears every field and the selected-customer tag, and unlocks the code field, so confirm is
     * refused until another lookup succeeds.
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
        last_securitycheck_tv.setText("");
        securitycheck_hint_tv.setVisibility(View.GONE);
    }

    /***
     * 扫芯片获取用户信息
     */
    private void queryCustomerDataByXP(String xpbms) {
        // Chip lookups do nothing when offline, with no toast, unlike the query button which
        // warns.
        if (!Utils.hasNetwork(getContext())) {
            return;
        }
        HttpUtils.get(getContext(), ApiUrl.queryCustomerByChipcode(getContext(), xpbms), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // A server error, a null or empty list, or any parse failure such as null data
                    // all land in the catch. The form is reset and one generic no-customer toast
                    // is shown, whatever the cause.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (!(customerList != null && customerList.size() != 0)) {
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
     * 电话号码查询
     */
    private void queryCustomerDataByPhone(String telTxt) {
        // The tag is cleared before the request so a customer shown earlier cannot be confirmed
        // while this lookup is pending or after it fails.
        panelDesc.setTag(null);

        // The number is accepted if any of the four mobile, landline or wildcard patterns matches.
        // Otherwise the user is warned and no request is sent.
        if (RegExpValidator.isMobile(telTxt) ||
                RegExpValidator.isTel(telTxt) ||
                RegExpValidator.isWildMobile(telTxt) ||
                RegExpValidator.isWildTel(telTxt)) {
        } else {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_phone_number));
            return;
        }

        String url = ApiUrl.queryCustomerByPhone(getContext(), telTxt);
        // Same result handling as the chip lookup: one customer fills the form, several open the
        // picker, and none or an error resets. A transport failure shows a retry toast and reports
        // the exception, but leaves the form as it was.
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        resetView();
                        throw new Exception(rb.getMessage());
                    }
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList != null && customerList.size() != 0) {
                        if (customerList.size() == 1) {
                            DCustomerInfo customerInfo = customerList.get(0);
                            setViewvalue(customerInfo);
                        } else {
                            gotoCustomerListActivity(customerList);
                        }
                    } else {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                } catch (Exception e) {
                    resetView();
                    showToast(getString(R.string.no_customer_info_text));
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.security_check_query_failed_try_again));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /***
     * 用户编号查询
     */
    private void queryCustomerDataByCsmCode(String codeTxt) {
        // Unlike the phone path, the code is sent without any format check, but the tag is still
        // cleared first for the same reason.
        panelDesc.setTag(null);
        String url = ApiUrl.queryCustomerByCsmcode(getContext(), codeTxt);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        resetView();
                        throw new Exception(rb.getMessage());
                    }
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList != null && customerList.size() != 0) {
                        if (customerList.size() == 1) {
                            DCustomerInfo customerInfo = customerList.get(0);
                            setViewvalue(customerInfo);
                        } else {
                            gotoCustomerListActivity(customerList);
                        }
                    } else {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                } catch (Exception e) {
                    resetView();
                    showToast(getString(R.string.no_customer_info_text));
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.security_check_query_failed_try_again));
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * The whole candidate list is passed as JSON in "clist". The pick returns with request code 2
     * and is handled in onActivityResult.
     */
    private void gotoCustomerListActivity(List<DCustomerInfo> customerList) {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("clist", JSON.toJSONString(customerList));
        goTo(intent, 2);
    }

    /**
     * 原始的用户信息
     */
    private DCustomerInfo getOrignalCsmJson() {
        // Builds a copy holding only the fields the check flow needs. Name and address have blanks
        // stripped and the phone goes through the two-argument StringUtil.isEmpty. Insurance and
        // last-buy data are not copied. Returns null when no customer is selected, which
        // validCommit rules out beforehand.
        DCustomerInfo info = null;
        if (panelDesc.getTag() != null) {
            info = (DCustomerInfo) panelDesc.getTag();
            DCustomerInfo tempInfo = new DCustomerInfo();
            tempInfo.setCsmId(info.getCsmId());
            tempInfo.setCsmName(StringUtil.replaceBlank(info.getCsmName()));
            tempInfo.setCsmCode(info.getCsmCode());
            tempInfo.setCsmFloor(info.getCsmFloor());
            tempInfo.setCsmRgAddress(StringUtil.replaceBlank(info.getCsmRgAddress()));
            tempInfo.setCsmRgPhone((StringUtil.isEmpty(info.getCsmRgPhone(), "")));
            tempInfo.setCsmType(info.getCsmType());
            tempInfo.setCsmAddressId(info.getCsmAddressId());
            tempInfo.setCsmAddressOrgSNNo(info.getCsmAddressOrgSNNo());
            tempInfo.setIsPickUp(info.getIsPickUp());
            tempInfo.setLastSCheckDt(info.getLastSCheckDt());
            tempInfo.setLimitDays(info.getLimitDays());
            tempInfo.setCheckOption(info.getCheckOption());
            tempInfo.setSettlementType(info.getSettlementType());
            return tempInfo;
        }
        return info;
    }

    private void validCommit() {
        // Confirm is allowed only after a lookup or list pick has set the tag. Otherwise the user
        // is warned to query a customer first.
        if (panelDesc.getTag() != null) {
            gotoActivity(getOrignalCsmJson());
        } else {
            showToast(getString(R.string.security_check_query_csm_info));
            playWarnSound();
        }
    }


    private String getInsureStr(DCustomerInfo info) {
        // Without a policy code, the text is a single red no-insurance line. Otherwise it is the
        // policy number, the start date in red and the end date in blue, on separate lines, with
        // the not-available text for a null date.
        StringBuffer insureBuilder = new StringBuffer();
        if (StringUtil.isEmpty(info.getInsureCode())) {
            insureBuilder.append("<font color='red'>");
            insureBuilder.append(getString(R.string.no_insurance_info_text));
            insureBuilder.append("</font>");
        } else {
            insureBuilder.append(getString(R.string.policy_no_text));
            insureBuilder.append(info.getInsureCode());
            insureBuilder.append("<br/>");

            insureBuilder.append("<font color='red'>");
            insureBuilder.append(getString(R.string.policy_start_time_text));
            insureBuilder.append(info.getInsureStartDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureStartDt()));
            insureBuilder.append("</font>");

            insureBuilder.append("<br/>");
            insureBuilder.append("<font color='blue'>");
            insureBuilder.append(getString(R.string.policy_end_time_text));
            insureBuilder.append(info.getInsureEndDt() == null ? getString(R.string.not_available_text) : DLHDateUtils.date2YMD(info.getInsureEndDt()));
            insureBuilder.append("</font>");
        }
        return insureBuilder.toString();
    }


    private void gotoActivity(DCustomerInfo customerInfo) {
        //管道气用户不能进入
        if (customerInfo.getCsmType() == 128) {
            // Customers of type 128 are turned away before any cycle rule or network call.
            ToastUtils.show("管道气用户请进入管道气安检模块");
            playWarnSound();
            return;
        }
        //检查是否进行安检操作
        if (securityCheckType == SecurityCheckType.ORDER_SECURITY_CHECK.getType()) {
            // Only a customer with a real last check date can be inside a cycle. For order checks,
            // a customer within limitDays of that date is blocked unless their check option allows
            // repeats under isPermissionRepetitiveSecurityCheck.
            if (!DLHDateUtils.isDefaultTime(customerInfo.getLastSCheckDt())) {
                Date currentDate = DLHDateUtils.nowDateTime();
                //在安检周期内且不允许重复安检时不能进入
                if (SecurityCheckUtils.isSecurityCycleInside(customerInfo.getLimitDays(), customerInfo.getLastSCheckDt(), currentDate) &&
                        !SecurityCheckUtils.isPermissionRepetitiveSecurityCheck(customerInfo.getCheckOption())) {
                    ToastUtils.show(getString(R.string.security_check_do_not_repeat));
                    playWarnSound();
                    return;
                }
            }
        } else if (securityCheckType == SecurityCheckType.REGULAR_SECURITY_CHECK.getType()) {
            // Regular checks use the same cycle test but the separate
            // isPermissionRepetitiveSecurityCheck3 option rule. Any other check type skips the
            // cycle test.
            if (!DLHDateUtils.isDefaultTime(customerInfo.getLastSCheckDt())) {
                Date currentDate = DLHDateUtils.nowDateTime();
                //在安检周期内且不允许重复安检时不能进入
                if (SecurityCheckUtils.isSecurityCycleInside(customerInfo.getLimitDays(), customerInfo.getLastSCheckDt(), currentDate) &&
                        !SecurityCheckUtils.isPermissionRepetitiveSecurityCheck3(customerInfo.getCheckOption())) {
                    ToastUtils.show(getString(R.string.security_check_do_not_repeat));
                    playWarnSound();
                    return;
                }
            }
        }

        // Regular checks go on only after the plan lookup succeeds. Every other type opens the
        // check page at once.
        if (securityCheckType == SecurityCheckType.REGULAR_SECURITY_CHECK.getType()) {
            //检查是否有定期安检单
            checkForPresenceSecurityCheck(customerInfo);
        } else {
            //非定期安检
            toSecurityCheck(customerInfo);
        }
    }

    /**
     * 检查是否有定期安检单
     */
    public void checkForPresenceSecurityCheck(final DCustomerInfo customerInfo) {
        // Posts the customer's address id to the check-plan endpoint. Any non-error reply opens
        // the check page, and the reply's data is not read.
        if (!Utils.hasNetwork(mContext)) {
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("csmAddressId", customerInfo.getCsmAddressId());
        HttpUtils.post(getContext(), ApiUrl.gasCheckPlanDetailCheck(getContext()), jsonParams.toJSONString(), "正在查询...", new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        // An error reply with no message gets a default retry message so the toast
                        // from the catch is never blank.
                        if (TextUtils.isEmpty(rb.getMessage())) {
                            rb.setMessage("定期安检单查询失败,请重试");
                        }
                        throw new Exception(rb.getMessage());
                    } else {
                        //没有问题
                        toSecurityCheck(customerInfo);
                    }
                } catch (Exception e) {
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure shows a retry toast and does not open the check page.
                ToastUtils.show("定期安检单查询失败,请重试");
            }
        });
    }


    private void toSecurityCheck(DCustomerInfo customerInfo) {
        // The check page gets a fresh SecurityCheckCsmInfo with this page's check type and an
        // empty order code, built from the copy made by getOrignalCsmJson.
        SecurityCheckCsmInfo csminfo = new SecurityCheckCsmInfo();
        csminfo.setCheckType(securityCheckType);
        csminfo.setCsmType(customerInfo.getCsmType());
        csminfo.setCsmId(customerInfo.getCsmId());
        csminfo.setCsmCode(customerInfo.getCsmCode());
        csminfo.setCsmName(customerInfo.getCsmName());
        csminfo.setCsmPhone(customerInfo.getCsmRgPhone());
        csminfo.setCsmAddress(customerInfo.getCsmRgAddress());
        csminfo.setCsmAddressId(customerInfo.getCsmAddressId());
        csminfo.setCsmAddressOrgSNNo(customerInfo.getCsmAddressOrgSNNo());
        csminfo.setOrderCode("");

        Intent intent1 = new Intent();
        intent1.setClass(mContext, SecurityCheck3Activity.class);
        // The target page reads this JSON from the "SecurityCheckCsmInfo" extra. It is started
        // with BaseActivity.Activity_Result_CLOSE as the request code.
        intent1.putExtra("SecurityCheckCsmInfo", com.alibaba.fastjson.JSON.toJSONString(csminfo));
        goTo(intent1, BaseActivity.Activity_Result_CLOSE);
    }

    @Override
    protected void rfidListener() {
        // Called by RFIDBasePage after a chip read. A null result warns by sound, vibration and
        // toast. Otherwise the chip serial number is looked up like a phone or code query.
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
