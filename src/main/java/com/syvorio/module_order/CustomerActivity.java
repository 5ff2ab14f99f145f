/*
 * Collects and checks a customer's details before a valet order, then opens the order page with
 * them. Customers are looked up by phone, customer code, ID card number or chip codes. A single
 * match fills the form; several open a list page whose pick comes back through onActivityResult.
 * The loaded customer is kept as panelDesc's tag and later compared with the edited form. An
 * unchanged existing customer goes straight to ValetOrderAct; a new or edited one is saved,
 * reloaded by its returned code and address id, and then forwarded.
 */
package com.syvorio.module_order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.ui.CustomerListActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.GeoCoderUtil;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.SecurityCheckUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.HintContentDialog;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.valetorder.ValetOrderAct;
import com.syvorio.module_real_name.RealNameBaseActivity;
import com.syvorio.module_real_name.entity.IDCardInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * to determine the customer information
 */
public class CustomerActivity extends RealNameBaseActivity {
    private static final String TAG = "CustomerActivity";

    private ToggleButton pickup_tbtn;
    private LinearLayout pickup_ll;
    private Spinner csmtype_sp;

    private EditText phone_et;
    private EditText csmcode_et;
    private EditText csm_name_et;
    private EditText csm_address_et;
    private EditText csm_floor_et;
    private TextView lastbuydt_tv;
    private TextView last_securitycheck_tv;
    private TextView securitycheck_hint_tv;
    private TextView insuredes_tv;

    private EditText csm_idcard_et;

    private LinearLayout hazardLevelLl;
    private TextView hazardLeveltv;

    private ScrollView info_sl;
    private View panelDesc;

    /**
     * Pick-up flag copied from the last loaded customer; only set by setViewvalue for user types
     * other than 32 and 4.
     */
    private int isPickUpOfCool = 0;
    /**
     * Order carried through this page: parsed from the "SignOrderInfo" extra or created empty,
     * then filled with customer and card fields in gotoValetOrderPage before being passed on as
     * JSON.
     */
    private SignOrderInfo orderInfo;

    /**
     * Numeric customer type parsed from the selected spinner entry; 0 means no usable selection,
     * and validCommit refuses to continue while it is 0 or less.
     */
    private int csmType = 0;
    /**
     * Chooses what onReadSucceed does with a card read: true fills the ID field and queries by it,
     * false only shows the card panel. It is reset to true after every successful read.
     */
    private boolean isIdcardQuer = true;

    /**
     * Last card read by the reader, kept so the ID-number query can refill name, address and
     * number when no customer is found. Cleared before each new read.
     */
    private IDCardInfo mIDCardInfo;

    /**
     * Used only to post the scroll-down in setIdCardInfo so it runs on a later pass of the main
     * thread.
     */
    private final Handler mHandler = new Handler() {};

    /**
     * Spinner entries from the customer level dictionary; positions match spinner positions, so
     * indexOf on a label gives the selection index.
     */
    private final List<String> cLevelList = new ArrayList<>();
    //new customer
    private String newCsmCode = "";
    /**
     * Set from the save response in saveCustomer; filtrateCustomerInfo reloads by newCsmCode and
     * keeps only the entry whose address id equals this value, so both must be set before it runs,
     * including on retry.
     */
    private long newCsmAddressId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up here in onCreate, so every other method may assume these fields are
        // non-null once it has run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        // Left button leaves the page; right button starts the contact reader, whose result
        // arrives in onActivityResult.
        topbar.setOnLeftClickListener(view -> closePage());
        topbar.setOnRightClickListener(view -> PhoneUtil.readContacts(getBaseActivity()));

        hazardLevelLl = findViewById(R.id.hazardLevelLl);
        hazardLevelLl.setVisibility(View.VISIBLE);
        hazardLeveltv = findViewById(R.id.hazardLeveltv);

        info_sl = findViewById(R.id.info_sl);
        panelDesc = findViewById(R.id.panelDesc);

        Button query_btn = findViewById(R.id.query_btn);
        Button reset_btn = findViewById(R.id.reset_btn);
        Button ok_btn = findViewById(R.id.ok_btn);

        phone_et = findViewById(R.id.phone_et);
        csmcode_et = findViewById(R.id.csmcode_et);
        csm_name_et = findViewById(R.id.csm_name_et);
        csm_idcard_et = findViewById(R.id.csm_idcard_et);
        // csm_idcard_ll must be found here because initIdCard, called at the end of onCreate,
        // changes its visibility.
        csm_idcard_ll = findViewById(R.id.csm_idcard_ll);
        LinearLayout lastBuyDtLl = findViewById(R.id.lastbuydt_ll);
        LinearLayout securityCheckLl = findViewById(R.id.securitycheck_ll);
        LinearLayout insureDesLl = findViewById(R.id.insuredes_ll);

        csm_address_et = findViewById(R.id.csm_address_et);
        csm_floor_et = findViewById(R.id.csm_floor_et);
        lastbuydt_tv = findViewById(R.id.lastbuydt_tv);
        last_securitycheck_tv = findViewById(R.id.last_securitycheck_tv);
        securitycheck_hint_tv = findViewById(R.id.securitycheck_hint_tv);
        insuredes_tv = findViewById(R.id.insuredes_tv);
        csmtype_sp = findViewById(R.id.csmtype_sp);
        pickup_ll = findViewById(R.id.pickup_ll);
        pickup_tbtn = findViewById(R.id.pickup_tbtn);
        ImageView moreIv = findViewById(R.id.more_iv);
        read_idcard_ll = findViewById(R.id.read_idcard_ll);

        ImageView seat_iv = findViewById(R.id.seat_iv);
        csmtype_sp.setOnItemSelectedListener(onItemSelectedListener);

        read_idcard_ll.setOnClickListener(onClickListener);
        query_btn.setOnClickListener(onClickListener);
        reset_btn.setOnClickListener(onClickListener);
        ok_btn.setOnClickListener(onClickListener);
        seat_iv.setOnClickListener(onClickListener);

        // Tapping the hazard level only fetches the trace when setViewvalue has stored an address
        // id in this view's tag.
        hazardLeveltv.setOnClickListener(v -> getOrderGasWarningTrace());

        // init runs before initIdCard; if the start intent carries chip codes the query starts
        // here, but its result comes back asynchronously, after initIdCard has set up the card
        // views that setViewvalue writes to.
        init();

        // Sets up the card views (name_tv, num_tv, address_tv) that getCustomerInfo and
        // gotoValetOrderPage read; nothing may read them before this call.
        initIdCard();
    }

    /**
     * Fills the type spinner, sets the pick-up toggle for the user type, restores or creates the
     * order info, and optionally starts a chip-code lookup.
     */
    private void init() {
        String[] cLevelArray = DLHDictUtils.builderCustomerLevelArray(getContext());
        // A null or empty dictionary leaves the spinner without an adapter, and cLevelList stays
        // empty.
        if (cLevelArray != null && cLevelArray.length > 0) {
            cLevelList.addAll(Arrays.asList(cLevelArray));

            CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), cLevelList, R.layout.spinner_item) {
                @Override
                public void convert(ViewHolder helper, String item) {
                    helper.setText(R.id.text, item);
                }
            };
            csmtype_sp.setAdapter(adapter);
            // When only one type may be created, the spinner is locked on the resident-user label;
            // if that label is not in the list, indexOf gives -1.
            if (DLHEnvironment.onlyCreateJM()) {
                csmtype_sp.setEnabled(false);

                csmtype_sp.setSelection(cLevelList.indexOf(getString(R.string.order_resident_users)));
            }
        }

        int userType = DLHEnvironment.getCurrentUserInfo(CustomerActivity.this).getUtype();
        // Type 32 hides and unchecks pick-up; type 4 shows it checked. Any other type leaves the
        // toggle as the layout defines it until a customer is loaded.
        if (userType == 32) {
            pickup_tbtn.setChecked(false);
            pickup_ll.setVisibility(View.GONE);
        } else if (userType == 4) {
            pickup_tbtn.setChecked(true);
            pickup_ll.setVisibility(View.VISIBLE);

            if (DLHEnvironment.enableStoreZT()) {
                pickup_tbtn.setChecked(true);
                pickup_tbtn.setEnabled(false);
            }
        }

        String signOrderInfoJson = getIntent().getStringExtra("SignOrderInfo");
        if (!TextUtils.isEmpty(signOrderInfoJson)) {
            orderInfo = JSON.parseObject(signOrderInfoJson, SignOrderInfo.class);
        } else {
            orderInfo = new SignOrderInfo();
        }
        // Both item lists are made non-null so later steps can read the order without null checks,
        // even when the extra came without them.
        if (orderInfo.getRecItems() == null) {
            orderInfo.setRecItems(new ArrayList<>());
        }
        if (orderInfo.getRecGPBMItems() == null) {
            orderInfo.setRecGPBMItems(new ArrayList<>());
        }

        ArrayList<String> xplistQuery = getIntent().getStringArrayListExtra("xpList_query");
        // Chip codes are joined into one string by StringUtil.list2String and looked up at once;
        // an empty or missing list skips the lookup.
        if (xplistQuery != null && xplistQuery.size() > 0) {
            queryCustomerDataByXP(StringUtil.list2String(xplistQuery));
        }
    }

    /**
     * result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the customer list page started by gotoCustomerListActivity; only result
        // code 1 carries the chosen customer as JSON in "cm".
        if (requestCode == 2 && resultCode == 1) {
            setCustomerViewByCmJson(data);
        }
        // Request and result 100 bring a contact back: "name" fills the customer name and "number"
        // fills the phone field.
        if (100 == requestCode && 100 == resultCode && data != null) {
            csm_name_et.setText(data.getExtras().getString("name"));
            phone_et.setText(data.getExtras().getString("number"));
        }
    }

    /**
     * set the customer information to the interface
     */
    private void setCustomerViewByCmJson(Intent intent) {
        // A missing "cm" extra leaves the form as it was.
        String jsonParm = intent.getStringExtra("cm");
        if (jsonParm != null) {
            DCustomerInfo customerInfo = JSON.parseObject(jsonParm, DCustomerInfo.class);
            setViewvalue(customerInfo);
        }
    }

    /**
     * Writes one customer into every form field, the info rows and the card panel, then stores the
     * object as panelDesc's tag. Called with a new empty DCustomerInfo to clear the form after a
     * failed lookup.
     */
    private void setViewvalue(DCustomerInfo customerInfo) {
        // csmId 0 marks a customer not yet saved, so the code field is made editable again. The
        // tag still ends up holding this object at the end; validCommit copies ids only from a tag
        // with non-zero csmId, so such a customer is saved as new.
        if (customerInfo.getCsmId() == 0) {
            //clears the existing data
            panelDesc.setTag(null);

            csmcode_et.setEnabled(true);
        }

        // An empty phone leaves what the user typed, so a failed lookup by phone keeps the
        // searched number.
        if (!StringUtil.isEmpty(customerInfo.getCsmRgPhone())) {
            phone_et.setText(customerInfo.getCsmRgPhone());
        }
        csmcode_et.setText(customerInfo.getCsmCode());

        // A known code locks the code field, so an existing customer's code cannot be edited
        // before saving.
        if (!StringUtil.isEmpty(customerInfo.getCsmCode())) {
            csmcode_et.setEnabled(false);
        }

        csm_idcard_et.setText(customerInfo.getSfzh());
        csm_name_et.setText(customerInfo.getCsmName());

        // With more than one level, the customer's type is turned into its label and selected. A
        // label not in the list would give indexOf -1.
        if (cLevelList != null && cLevelList.size() > 1) {
            String v = DLHDictUtils.getCustomerLevel(this, customerInfo.getCsmType());
            if (!TextUtils.isEmpty(v)) {
                csmtype_sp.setSelection(cLevelList.indexOf(v));
            } else {
                //no matching type, select the first one
                csmtype_sp.setSelection(0);
            }
        } else {
            csmtype_sp.setSelection(0);
        }

        csm_address_et.setText(customerInfo.getCsmRgAddress());
        // Floor 0 is shown as 1; getOrignalCsmJson maps 0 to 1 the same way, so an untouched floor
        // does not count as a change.
        csm_floor_et.setText(String.valueOf(customerInfo.getCsmFloor() == 0 ? 1 : customerInfo.getCsmFloor()));

        if (DLHDateUtils.isDefaultTime(customerInfo.getLastBuyDt())) {
            lastbuydt_tv.setText(getString(R.string.not_available_text));
        } else {
            lastbuydt_tv.setText(DLHDateUtils.date2YMD(customerInfo.getLastBuyDt()));
        }

        last_securitycheck_tv.setText("");
        securitycheck_hint_tv.setVisibility(View.GONE);
        // With a known last check date, the overdue hint shows only if hints are enabled by
        // checkOption and limitDays have passed since that date. Without a date, the hint shows
        // whenever hints are enabled.
        if (!DLHDateUtils.isDefaultTime(customerInfo.getLastSCheckDt())) {
            last_securitycheck_tv.setText(DLHDateUtils.date2Str(customerInfo.getLastSCheckDt(), "yyyy-MM-dd"));
            //Determine if the security check period is exceeded
            Date currentDate = DLHDateUtils.nowDateTime();
            if (SecurityCheckUtils.enableHintSecurityCheckTimeout(customerInfo.getCheckOption())) {
                if (SecurityCheckUtils.isHintOverstepCheckPeriod(customerInfo.getLimitDays(), customerInfo.getLastSCheckDt(), currentDate)) {
                    securitycheck_hint_tv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            last_securitycheck_tv.setText("");
            if (SecurityCheckUtils.enableHintSecurityCheckTimeout(customerInfo.getCheckOption())) {
                securitycheck_hint_tv.setVisibility(View.VISIBLE);
            } else {
                securitycheck_hint_tv.setVisibility(View.GONE);
            }
        }

        // getInsureStr builds small HTML with font colours, which Html.fromHtml turns into styled
        // text.
        insuredes_tv.setText(Html.fromHtml(getInsureStr(customerInfo)));

        // The address id goes into the tag only when a warning level name exists;
        // getOrderGasWarningTrace needs both text and tag, so an empty name disables the tap.
        if (TextUtils.isEmpty(customerInfo.getLastCheckWarnLevelName())) {
            hazardLeveltv.setText("");
            hazardLeveltv.setTag(null);
        } else {
            hazardLeveltv.setText(customerInfo.getLastCheckWarnLevelName());
            hazardLeveltv.setTag(customerInfo.getCsmAddressId());
        }

        // The card panel shows the customer's stored card data; an empty card number keeps the
        // panel hidden.
        setIdCardInfo(new IDCardInfo(customerInfo.getSfzName(), customerInfo.getSfzh(), customerInfo.getSfzAddress()));

        panelDesc.setTag(customerInfo);

        // Pick-up rules: user type 32 hides it unchecked. Type 4 shows it checked and locks it
        // when store pick-up is on. Other types show the customer's saved flag, kept in
        // isPickUpOfCool.
        int userType = DLHEnvironment.getCurrentUserInfo(CustomerActivity.this).getUtype();
        if (userType == 32) {
            pickup_tbtn.setChecked(false);
            pickup_ll.setVisibility(View.GONE);
        } else if (userType == 4) {
            pickup_tbtn.setChecked(true);
            pickup_ll.setVisibility(View.VISIBLE);

            if (DLHEnvironment.enableStoreZT()) {
                pickup_tbtn.setChecked(true);
                pickup_tbtn.setEnabled(false);
            }
        } else {
            pickup_ll.setVisibility(View.VISIBLE);

            isPickUpOfCool = customerInfo.getIsPickUp();
            if (isPickUpOfCool == 0) {
                pickup_tbtn.setChecked(false);
            } else {
                pickup_tbtn.setChecked(true);
            }
        }
    }

    /**
     * clear the info
     */
    private void resetView() {
        // Clears the form and the stored customer so the next save is treated as new; the card
        // panel is cleared separately by the reset button.
        csm_idcard_et.setText("");

        panelDesc.setTag(null);
        phone_et.setText("");
        csmcode_et.setText("");

        csmcode_et.setEnabled(true);
        csm_name_et.setText("");
        csmtype_sp.setSelection(0);

        csm_address_et.setText("");
        csm_floor_et.setText("1");

        lastbuydt_tv.setText("");
        last_securitycheck_tv.setText("");
        securitycheck_hint_tv.setVisibility(View.GONE);
        insuredes_tv.setText("");

        hazardLeveltv.setText("");
        hazardLeveltv.setTag(null);

        int userType = DLHEnvironment.getCurrentUserInfo(CustomerActivity.this).getUtype();
        // Types 32 and 4 keep the pick-up state init gave them; any other type hides the row and
        // unchecks it.
        if (userType == 32 || userType == 4) {
        } else {
            pickup_tbtn.setChecked(false);
            pickup_ll.setVisibility(View.GONE);
        }
    }

    /**
     * chip code query
     */
    private void queryCustomerDataByXP(String xpbms) {
        // Chip-code lookup: a null or error result is raised as an exception and shown as a toast;
        // an empty list clears the form; one match fills it; several open the list page.
        String url = ApiUrl.queryCustomerByChipcode(this.getContext(), xpbms);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb == null) {
                        throw new ExceptionHandle.DLHException(getString(R.string.no_customer_info_text));
                    }
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }
                    // rb.getData() must be a JSON array of customers; a null data value throws
                    // here and lands in the catch below.
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        ToastUtils.show("未查询到客户信息");
                        setViewvalue(new DCustomerInfo());
                        return;
                    }
                    if (customerList.size() == 1) {
                        DCustomerInfo customerInfo = customerList.get(0);
                        setViewvalue(customerInfo);
                    } else {
                        gotoCustomerListActivity(customerList);
                    }
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    ToastUtils.show(ExceptionHandle.handleException(e).msg);
                }
            }

            @Override
            public void failure(Throwable t) {
                BugUtils.postCatchedException(t);
                ToastUtils.show(ExceptionHandle.handleException(t).msg);
            }
        });
    }

    /**
     * cell phone number query
     *
     * @param telTxt
     */
    private void queryCustomerDataByPhone(String telTxt) {
        // Phone or landline, in full or wildcard form, is accepted; anything else warns and sends
        // no request.
        if (!RegExpValidator.isMobile(telTxt) && !RegExpValidator.isTel(telTxt) && !RegExpValidator.isWildMobile(telTxt) && !RegExpValidator.isWildTel(telTxt)) {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_phone_number));
            return;
        }

        String url = ApiUrl.queryCustomerByPhone(this.getContext(), telTxt);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // A null result or an empty list clears the form, but a server error message
                    // leaves the current form unchanged.
                    if (rb == null) {
                        setViewvalue(new DCustomerInfo());
                        showToast(getString(R.string.no_customer_info_text));
                        return;
                    }

                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }

                    // The empty-list exception is caught below, which shows the no-customer toast
                    // and clears the form in one place.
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
                    showToast(getString(R.string.no_customer_info_text));
                    setViewvalue(new DCustomerInfo());
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_query_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * customer number query
     *
     * @param codeTxt
     */
    private void queryCustomerDataByCsmCode(String codeTxt) {
        // Same flow as the phone lookup. A null result also empties the code field, since
        // setViewvalue with an empty customer leaves the typed code in place.
        String url = ApiUrl.queryCustomerByCsmcode(this.getContext(), codeTxt);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb == null) {
                        setViewvalue(new DCustomerInfo());
                        csmcode_et.setText("");
                        showToast(getString(R.string.no_customer_info_text));
                        return;
                    }
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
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
                    showToast(getString(R.string.no_query_relevant_data_text));
                    setViewvalue(new DCustomerInfo());
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_query_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * the query the identity card number
     *
     * @param sfzh
     */
    private void queryCustomerDataBySfzh(String sfzh) {
        // Number format is checked before any request is sent.
        if (!RegExpValidator.isIDCardNumber(sfzh)) {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_IDCard_number));
            return;
        }

        String url = ApiUrl.queryCustomerBySfzh(this.getContext(), sfzh);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // When no customer is found, the last card read is written back into the ID,
                    // name and address fields, so a card-started search leaves the card's data
                    // ready for a new customer.
                    if (rb == null) {
                        setViewvalue(new DCustomerInfo());
                        csm_idcard_et.setText("");
                        showToast(getString(R.string.no_customer_info_text));

                        //card data
                        setCsmIdCardInfo(mIDCardInfo);
                        return;
                    }
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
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
                    // Unlike the phone and code lookups, this path uses resetView, which also
                    // clears the phone and code fields, before refilling from the card.
                    showToast(getString(R.string.no_query_relevant_data_text));
                    resetView();

                    //id card data
                    setCsmIdCardInfo(mIDCardInfo);
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_query_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * set customer ID card information
     *
     * @param info
     */
    private void setCsmIdCardInfo(IDCardInfo info) {
        // A null card, as after a manual number entry, leaves the fields cleared by the caller.
        if (info != null) {
            csm_idcard_et.setText(info.getCardNo());

            csm_name_et.setText(info.getName());
            csm_address_et.setText(info.getAddress());

        }
    }

    /**
     * jump to the customer list page
     */
    private void gotoCustomerListActivity(List<DCustomerInfo> customerList) {
        // Request code 2 ties the list page's result to the branch in onActivityResult.
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("clist", JSON.toJSONString(customerList));
        goTo(intent, 2);
    }

    /**
     * get customer information filled out
     *
     * @return
     */
    private DCustomerInfo getCustomerInfo() {
        // Builds a customer only from the form. Floor falls back to 1 when the text is blank or
        // not a number; name and address pass through StringUtil.replaceBlank.
        DCustomerInfo info = new DCustomerInfo();
        info.setCsmRgPhone(phone_et.getText().toString().trim());
        info.setCsmCode(csmcode_et.getText().toString().trim());
        info.setCsmName(StringUtil.replaceBlank(csm_name_et.getText().toString().trim()));
        info.setCsmRgAddress(StringUtil.replaceBlank(csm_address_et.getText().toString().trim()));
        info.setCsmFloor(Convert.toInt(csm_floor_et.getText().toString().trim(), 1));
        if (pickup_tbtn.isChecked()) {
            info.setIsPickUp(1);
        } else {
            info.setIsPickUp(0);
        }
        // Card fields come from the card panel, not the ID text field, and are set only when a
        // card number is shown, so a typed-in ID alone adds no card data.
        if (!TextUtils.isEmpty(num_tv.getText().toString())) {
            info.setSfzName(name_tv.getText().toString());
            info.setSfzAddress(address_tv.getText().toString());
            info.setSfzh(num_tv.getText().toString());
        }
        return info;
    }

    /**
     * get original customer inquiry
     *
     * @return
     */
    private JSONObject getOrignalCsmJson() {
        // Rebuilds the stored customer as JSON with the same transformations getCustomerInfo
        // applies (blank removal, floor 0 as 1, empty phone as ""), so commitCustomerData can
        // compare the two as strings.
        if (panelDesc.getTag() != null) {
            DCustomerInfo info = (DCustomerInfo) panelDesc.getTag();
            DCustomerInfo tempInfo = new DCustomerInfo();
            tempInfo.setCsmId(info.getCsmId());
            tempInfo.setCsmName(StringUtil.replaceBlank(info.getCsmName()));
            tempInfo.setCsmCode(info.getCsmCode());
            tempInfo.setCsmFloor(info.getCsmFloor() == 0 ? 1 : info.getCsmFloor());
            tempInfo.setCsmRgAddress(StringUtil.replaceBlank(info.getCsmRgAddress()));
            tempInfo.setCsmRgPhone(StringUtil.isEmpty(info.getCsmRgPhone(), ""));
            tempInfo.setCsmType(info.getCsmType());
            tempInfo.setCsmAddressId(info.getCsmAddressId());
            tempInfo.setIsPickUp(info.getIsPickUp());
            tempInfo.setLastSCheckDt(info.getLastSCheckDt());
            tempInfo.setSettlementType(info.getSettlementType());
            tempInfo.setLimitDays(info.getLimitDays());
            tempInfo.setCheckOption(info.getCheckOption());
            tempInfo.setSfzName(info.getSfzName());
            tempInfo.setSfzh(info.getSfzh());
            tempInfo.setSfzAddress(info.getSfzAddress());

            return (JSONObject) JSON.toJSON(tempInfo);
        }
        return null;
    }

    /**
     * Like getOrignalCsmJson but keeps the raw floor and omits card fields; commitCustomerData
     * uses it to check phone, name and address against the edited data.
     */
    private DCustomerInfo getTagCsm() {
        if (panelDesc.getTag() != null) {
            DCustomerInfo info = (DCustomerInfo) panelDesc.getTag();
            DCustomerInfo tempInfo = new DCustomerInfo();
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
            tempInfo.setLimitDays(info.getLimitDays());
            tempInfo.setCheckOption(info.getCheckOption());

            return tempInfo;
        }
        return null;
    }

    /**
     * form data validation and submission
     */
    private void validCommit() {
        // Validates the form in order: phone or code present, phone format, card data when
        // real-name accounts are enabled, address, length, name, floor, type. The first failure
        // shows a message and stops.
        DCustomerInfo dcustomerInfo = getCustomerInfo();

        String msg = null;
        boolean confirmFlag = false;

        // Check date, settlement, limit days and check option are copied from the loaded customer,
        // so they match the original in commitCustomerData and do not count as edits.
        if (panelDesc.getTag() != null) {
            DCustomerInfo info = (DCustomerInfo) panelDesc.getTag();
            dcustomerInfo.setLastSCheckDt(info.getLastSCheckDt());
            dcustomerInfo.setSettlementType(info.getSettlementType());
            dcustomerInfo.setLimitDays(info.getLimitDays());
            dcustomerInfo.setCheckOption(info.getCheckOption());

            // Ids are kept only for a saved customer; for csmId 0 both ids stay 0, which
            // commitCustomerData treats as a new account.
            if (info.getCsmId() != 0) {
                dcustomerInfo.setCsmAddressId(info.getCsmAddressId());
                dcustomerInfo.setCsmId(info.getCsmId());
            }
        }

        if (TextUtils.isEmpty(dcustomerInfo.getCsmRgPhone()) && TextUtils.isEmpty(dcustomerInfo.getCsmCode())) {
            showToast(getString(R.string.there_is_at_least_one));
            return;
        }

        if (!StringUtil.isEmpty(dcustomerInfo.getCsmRgPhone())) {
            if (!RegExpValidator.isMobile(dcustomerInfo.getCsmRgPhone()) && !RegExpValidator.isTel(dcustomerInfo.getCsmRgPhone()) && !RegExpValidator.isWildMobile(dcustomerInfo.getCsmRgPhone()) && !RegExpValidator.isWildTel(dcustomerInfo.getCsmRgPhone())) {
                playWarnSound();
                showToast(getString(R.string.please_enter_correct_phone_number));
                return;
            }
        }

        if (DLHEnvironment.enableRealNameOpenAccount()) {
            String sfzh = StringUtil.replaceBlank(dcustomerInfo.getSfzh());
            String sfzName = StringUtil.replaceBlank(dcustomerInfo.getSfzName());
            String sfzAddress = StringUtil.replaceBlank(dcustomerInfo.getSfzAddress());
            // Rules run in order: number first, then name, then address; each stops at the first
            // empty or invalid value.
            if (TextUtils.isEmpty(sfzh) || !RegExpValidator.isIDCardNumber(sfzh)) {
                showToast(getString(R.string.please_enter_correct_IDCard_number));
                return;
            } else if (TextUtils.isEmpty(sfzName)) {
                showToast(getString(R.string.please_enter_correct_IDCard_Name));
                return;
            } else if (TextUtils.isEmpty(sfzAddress)) {
                showToast(getString(R.string.please_enter_correct_IDCard_Address));
                return;
            }
        }

        if (StringUtil.isEmpty(dcustomerInfo.getCsmRgAddress())) {
            showToast(getString(R.string.please_input_csmaddr_info));
            return;
        }
        // Length is checked after blank removal, so an address of 51 characters or more is refused
        // even if the typed text had extra spaces.
        if (dcustomerInfo.getCsmRgAddress().length() > 50) {
            showToast(getString(R.string.order_input_address_is_very_long));
            return;
        }

        if (StringUtil.isEmpty(dcustomerInfo.getCsmName())) {
            showToast(getString(R.string.please_input_csmname_info));
            return;
        }

        // A blank floor field is written back as "1"; the customer object already got 1 from
        // getCustomerInfo.
        String floorStr = csm_floor_et.getText().toString();
        if (Utils.isEmpty(floorStr)) {
            csm_floor_et.setText("1");
        } else {
            int floor = Integer.parseInt(floorStr);
            if (floor > DLHEnvironment.getMaxFloor()) {
                showToast(getString(R.string.the_maximum_floor_can_not) + DLHEnvironment.getMaxFloor());
                return;
            }
        }

        // csmType comes from the spinner listener; an entry that did not parse leaves 0 and blocks
        // the save here.
        if (csmType <= 0) {
            showToast(getString(R.string.order_please_select_customer_type));
            return;
        } else {
            dcustomerInfo.setCsmType(csmType);
        }

        // confirmFlag starts false and is not changed in this method, so the direct
        // commitCustomerData call below runs.
        if (confirmFlag) {
            getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), (box, v) -> {

            }).setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> commitCustomerData(dcustomerInfo)).show(MessageBox.MessageType.Warn, msg);
        } else {
            commitCustomerData(dcustomerInfo);
        }
    }

    /**
     * get the insurance description
     *
     * @param info
     * @return
     */
    private String getInsureStr(DCustomerInfo info) {
        // Example with a policy: "Policy no." + code, a line break, a red start date and a blue
        // end date; a null date shows the not-available text. Without a code, only a red
        // no-insurance line is built.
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
     * to save the customer information to the server
     */
    private void commitCustomerData(DCustomerInfo customerInfo) {
        // isPickUp is removed from both sides so toggling pick-up alone never counts as a customer
        // edit.
        JSONObject orignalCsmJson = getOrignalCsmJson();
        if (orignalCsmJson != null) {
            //the pick-up flag is not compared
            orignalCsmJson.remove("isPickUp");
        }
        JSONObject currentJson = (JSONObject) JSON.toJSON(customerInfo);
        currentJson.remove("isPickUp");

        // User id and time are set after currentJson is built, so they do not take part in the
        // comparison.
        customerInfo.setUserId(loginUserInfo.getUserId());
        customerInfo.setT(new Date());

        // csmId 0 means a new account, which needs create permission; otherwise the customer is
        // saved only when the form JSON differs from the loaded one.
        if (customerInfo.getCsmId() == 0) {
            //create a new account for the first time
            DLog.d(TAG, "新开户");
            if (DLHEnvironment.unCreateCustomer()) {
                showToast(getString(R.string.no_permissions_create_customers));
                return;
            }
            saveCustomer(customerInfo);
        } else {
            // if the customer information changes, the previous information is discarded and new information is generated
            DLog.d(TAG, "界面数据: " + currentJson.toString());
            DLog.d(TAG, "查询数据: " + orignalCsmJson.toJSONString());
            // Equal strings mean no field the user can edit changed, so the order page opens with
            // no save request.
            if (currentJson.toString().equals(orignalCsmJson.toJSONString())) {
                DLog.d(TAG, "未修改已有客户");
                gotoActivity(customerInfo);
            } else {
                if (DLHEnvironment.unModifyCsm()) {
                    showToast(getString(R.string.no_permissions_alter_customers));
                    return;
                }
                DLog.d(TAG, "修改已有客户");

                DCustomerInfo info = getTagCsm();
                // If phone, name and address are all unchanged the address id is kept; changing
                // any of them sends csmAddressId 0.
                if (info.getCsmRgPhone().equals(customerInfo.getCsmRgPhone()) && info.getCsmName().equals(customerInfo.getCsmName()) && info.getCsmRgAddress().equals(customerInfo.getCsmRgAddress())) {
                    if (info.getCsmType() != customerInfo.getCsmType()) {
                        int oldMCsmFloor = info.getCsmFloor();
                        int newCsmFloor = customerInfo.getCsmFloor();
                    }
                } else {
                    customerInfo.setCsmAddressId(0);
                }
                // The saved pick-up flag is the toggle's state, which the order page then gets
                // from the reloaded customer.
                customerInfo.setIsPickUp(pickup_tbtn.isChecked() ? 1 : 0);
                saveCustomer(customerInfo);
            }
        }
    }

    /**
     * submit the customer information
     *
     * @param customerInfo
     */
    private void saveCustomer(final DCustomerInfo customerInfo) {
        // No request is made offline. The server reply must be a JSON object string; content
        // without ":" at an index above 0 is treated as a failure.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        String url = ApiUrl.saveCustomer(this.getContext());
        String json = JSON.toJSONString(customerInfo);
        HttpUtils.post(getContext(), url, json, getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb == null) {
                    showToast(getString(R.string.order_csm_info_save_failed));
                    return;
                }

                if (rb.isHasErrors()) {
                    playWarnSound();
                    showToast(rb.getMessage());
                    return;
                }

                if (rb.getData() != null) {
                    String content = rb.getData().toString();
                    if (!StringUtil.isEmpty(content) && content.indexOf(":") > 0) {
                        try {
                            JSONObject obj = JSONObject.parseObject(content);
                            // A missing key makes getLong return null, and unboxing it throws,
                            // which the catch turns into the failure toast.
                            newCsmAddressId = obj.getLong("csmAddressId");
                            long newCsmId = obj.getLong("csmId");
                            newCsmCode = obj.getString("csmCode");
                            // All three returned values must be valid before reloading;
                            // filtrateCustomerInfo depends on newCsmCode and newCsmAddressId set
                            // here.
                            if (newCsmAddressId <= 0 || newCsmId <= 0 || TextUtils.isEmpty(newCsmCode)) {
                                showToast(getString(R.string.customer_info_alter_failed_hint));
                                return;
                            } else {
                                filtrateCustomerInfo();
                                return;
                            }
                        } catch (Exception ex) {
                            BugUtils.postCatchedException(ex);
                            showToast(getString(R.string.customer_info_alter_failed_hint));
                            return;
                        }
                    }
                }
                showToast(getString(R.string.customer_info_alter_failed_hint));
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_csm_info_save_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * jump to the next page
     */
    private void gotoActivity(DCustomerInfo customerInfo) {
        // Single path to the next page, used both for an unchanged customer and after a saved
        // customer is reloaded.
        gotoValetOrderPage(customerInfo);
    }

    /**
     * jump to the ordering page
     *
     * @param customerInfo
     */
    private void gotoValetOrderPage(DCustomerInfo customerInfo) {

        // Signer fields come from the card panel, so they are empty strings when no card data is
        // shown.
        orderInfo.setSignUserName(name_tv.getText().toString());
        orderInfo.setSignUserAddress(address_tv.getText().toString());
        orderInfo.setSignUserIdNumber(num_tv.getText().toString());

        orderInfo.setCsmCode(customerInfo.getCsmCode());
        orderInfo.setCsmId(customerInfo.getCsmId());
        orderInfo.setCsmType(customerInfo.getCsmType());
        orderInfo.setCsmFloor(customerInfo.getCsmFloor());
        orderInfo.setCsmAddressId(customerInfo.getCsmAddressId());
        orderInfo.setCsmName(StringUtil.isEmpty(customerInfo.getCsmName(), ""));
        orderInfo.setCsmRgPhone(StringUtil.isEmpty(customerInfo.getCsmRgPhone(), ""));
        orderInfo.setCsmRgAddress(StringUtil.isEmpty(customerInfo.getCsmRgAddress(), ""));

        orderInfo.setIsPickUp(customerInfo.getIsPickUp());

        orderInfo.setDateTimeSpare2(customerInfo.getLastSCheckDt());
        orderInfo.setLimitDays(customerInfo.getLimitDays());
        orderInfo.setCheckOption(customerInfo.getCheckOption());

        // Settlement type 2 sets payment method 16; any other value sets 1.
        if (customerInfo.getSettlementType() == 2) {
            orderInfo.setPaymentMethod(16);
        } else {
            orderInfo.setPaymentMethod(1);
        }

        String jsonParam = JSON.toJSONString(orderInfo);

        Intent intent = new Intent(getContext(), ValetOrderAct.class);
        intent.putExtra("isPickUp", customerInfo.getIsPickUp());
        intent.putExtra("SignOrderInfo", jsonParam);
        // Started with BaseActivity.Activity_Result_CLOSE as request code; the pick-up flag goes
        // both as its own extra and inside the order JSON.
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    // region  spinner, event listener
    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The numeric part before the first "-" becomes the type: an entry "3-abc" gives
                // 3. An entry without a leading number throws, and csmType becomes 0.
                String cLevel = cLevelList.get(position);
                csmType = Integer.valueOf(cLevel.split("-")[0]);
            } catch (Exception e) {
                csmType = 0;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A quick second tap is ignored for every button handled here.
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.query_btn) {
                if (!Utils.hasNetwork(CustomerActivity.this.getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }

                String telTxt = phone_et.getText().toString();
                String codeTxt = csmcode_et.getText().toString();
                String idcard = csm_idcard_et.getText().toString();
                // Only one lookup runs, by priority: phone, then code, then ID number. Looking up
                // by phone or code empties the other field so the form does not mix them.
                if (!TextUtils.isEmpty(telTxt)) {
                    csmcode_et.setText("");
                    queryCustomerDataByPhone(telTxt);
                } else if (!TextUtils.isEmpty(codeTxt)) {
                    phone_et.setText("");
                    queryCustomerDataByCsmCode(codeTxt);
                } else if (!TextUtils.isEmpty(idcard)) {
                    queryCustomerDataBySfzh(idcard);
                } else {
                    showToast(getString(R.string.yqdj_add_customer_info_title3));
                    phone_et.requestFocus();
                    playWarnSound();
                }
            } else if (id == R.id.reset_btn) {
                resetView();
                setIdCardInfo(null);
            } else if (id == R.id.ok_btn) {
                validCommit();
            } else if (id == R.id.seat_iv) {
                //get the position
                if (LocationUtils.isValidLonLat(LicationTemp.longitude, LicationTemp.latitude)) {
                    GeoCoderUtil geoCode = new GeoCoderUtil();
                    geoCode.searchLatLon(LicationTemp.latitude, LicationTemp.longitude, new GeoCoderUtil.OnReverseGeoCodeResult() {
                        @Override
                        public void onReverseGeoCode(ReverseGeoCodeResult result, String _address) {
                            csm_address_et.setText(_address);
                        }
                    });
                } else {
                    showToast(getString(R.string.order_no_valid_address_was_obtained));
                }
            } else if (id == R.id.read_idcard_ll) {
                // Both card buttons clear the previous read first, so a failed read cannot leave
                // old card data for a later lookup.
                mIDCardInfo = null;
                isIdcardQuer = true;
                readIDCard();
            } else if (id == R.id.set_idcard_ll) {
                mIDCardInfo = null;
                isIdcardQuer = false;
                readIDCard();
            }
        }
    };
    // endregion

    // ID card
    private LinearLayout read_idcard_ll;//Click on the control to read the ID card
    /**
     * Row holding the typed ID number field; shown only when real-name accounts are enabled.
     */
    private LinearLayout csm_idcard_ll;
    private LinearLayout idcard_info_ll;//Contains information such as name and number

    private TextView name_tv;
    private TextView num_tv;
    private TextView address_tv;

    /**
     * Shows or hides the real-name rows, binds the card panel views and both card buttons, and
     * starts with an empty hidden panel.
     */
    private void initIdCard() {
        LinearLayout real_name_ll = findViewById(R.id.real_name_ll);
        if (DLHEnvironment.enableRealNameOpenAccount()) {
            setEnabledReadIDCard(true);
            real_name_ll.setVisibility(View.VISIBLE);
            csm_idcard_ll.setVisibility(View.VISIBLE);
        } else {
            setEnabledReadIDCard(false);
            real_name_ll.setVisibility(View.GONE);
            csm_idcard_ll.setVisibility(View.GONE);
        }

        String idCardTakeImgPathFilename = PhotoUtil.getFilePathNameTemp(getContext());

        read_idcard_ll = findViewById(R.id.read_idcard_ll);
        read_idcard_ll.setOnClickListener(onClickListener);

        idcard_info_ll = findViewById(R.id.idcard_info_ll);

        LinearLayout set_idcard_ll = findViewById(R.id.set_idcard_ll);

        name_tv = findViewById(R.id.name_tv);
        num_tv = findViewById(R.id.num_tv);
        address_tv = findViewById(R.id.address_tv);

        set_idcard_ll.setOnClickListener(onClickListener);
        setIdCardInfo(null);
    }

    /**
     * A null card clears and hides the panel; a card without a number fills the texts but keeps
     * the panel hidden.
     */
    private void setIdCardInfo(IDCardInfo info) {
        if (info != null) {
            name_tv.setText(info.getName());
            address_tv.setText(info.getAddress());
            num_tv.setText(info.getCardNo());

            if (!TextUtils.isEmpty(info.getCardNo())) {
                idcard_info_ll.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the layout pass that makes the panel visible,
                // reaching its new bottom.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //scrolldown
                        info_sl.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            } else {
                idcard_info_ll.setVisibility(View.GONE);
            }
        } else {
            idcard_info_ll.setVisibility(View.GONE);

            name_tv.setText("");
            num_tv.setText("");
            address_tv.setText("");
        }
    }

    @Override
    protected void onReadSucceed(IDCardInfo info) {
        // A null read is ignored and isIdcardQuer keeps its value for the next read.
        if (info == null) {
            return;
        }

        mIDCardInfo = info;

        if (isIdcardQuer) {
            csm_idcard_et.setText(info.getCardNo());
            setIdCardInfo(info);

            // Query starts after the panel is filled; if no customer is found, mIDCardInfo set
            // above refills the form fields.
            queryCustomerDataBySfzh(info.getCardNo());
        } else {
            setIdCardInfo(info);
        }

        isIdcardQuer = true;
    }

    /**
     * Reloads the saved customer by newCsmCode and proceeds only with the entry matching
     * newCsmAddressId, filling the form and opening the order page. An error or empty list offers
     * a retry; a list without a matching entry stops with no message.
     */
    private void filtrateCustomerInfo() {
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        String urlStr = ApiUrl.queryCustomerByCsmcode(getContext(), newCsmCode);
        Disposable disposable = HttpUtils.get(getContext(), urlStr, "正在获取客户地址信息...", new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }

                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    for (DCustomerInfo info : customerList) {
                        if (info.getCsmAddressId() == newCsmAddressId) {
                            setViewvalue(info);
                            gotoActivity(info);
                            return;
                        }
                    }
                } catch (Exception e) {
                    filtrateCustomerInfoFailure();
                }
            }

            @Override
            public void failure(Throwable t) {
                filtrateCustomerInfoFailure();
            }
        });

        // The request's Disposable is registered under the key "queryCustomerData" with
        // RxApiManager.
        RxApiManager.get().add("queryCustomerData", disposable);
    }


    /**
     * Dialog cannot be dismissed by tapping outside; retry calls filtrateCustomerInfo again with
     * the same stored code and address id.
     */
    private void filtrateCustomerInfoFailure() {
        MessageBox box = getMessageBox();
        box.setOnPreButtonClickListener(getString(R.string.cancel), (dialog, v) -> {
            dialog.cancel();
        });
        box.setOnLastButtonClickListener("重试", (dialog, v) -> {
            dialog.cancel();
            filtrateCustomerInfo();
        });

        box.setBoxCancelable(false);
        box.show(MessageBox.MessageType.Warn, "客户地址信息获取失败");
    }

    /**
     * Fetches the warning trace for the address id kept in the hazard view's tag and shows it as a
     * numbered list in a dialog.
     */
    private void getOrderGasWarningTrace() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        if (!Utils.hasNetwork(mContext)) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        if (TextUtils.isEmpty(hazardLeveltv.getText().toString()) || hazardLeveltv.getTag() == null) {
            return;
        }

        // The tag was stored from getCsmAddressId in setViewvalue and is cast back to long here.
        long csmAddressId = (long) hazardLeveltv.getTag();
        String url = ApiUrl.gasWarningTraceByCsmAddressId(mContext, csmAddressId);
        HttpUtils.get(mContext, url, new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new ExceptionHandle.DLHException(rb.getMessage());
                    }

                    List<String> list = JSON.parseArray(rb.getData().toString(), String.class);
                    StringBuffer sb = new StringBuffer();
                    // Numbered lines: ["a", "b"] gives "1、a\n2、b\n". An empty list gives an empty
                    // string, and no dialog is shown.
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(i + 1);
                        sb.append("、");
                        sb.append(list.get(i));
                        sb.append("\n");
                    }

                    if (!TextUtils.isEmpty(sb.toString())) {
                        if (hintContentDialog == null) {
                            hintContentDialog = new HintContentDialog(mContext);
                        }

                        // One dialog instance is reused and not shown again while already visible.
                        if (!hintContentDialog.isShowing()) {
                            hintContentDialog.show(sb.toString());
                        }
                    }
                } catch (Exception e) {
                    showToast(ExceptionHandle.handleException(e).msg);
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(ExceptionHandle.handleException(t).msg);
            }
        });
    }

    /**
     * Created on first use in getOrderGasWarningTrace and kept for later taps.
     */
    private HintContentDialog hintContentDialog = null;
}
