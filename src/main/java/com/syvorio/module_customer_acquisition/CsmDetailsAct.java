/*
 * Shows one customer, passed in as JSON by the list screen, in a read-only form and lets the user
 * switch to edit mode, change fields, pick a new location and save to the server. isEditor selects
 * the mode. setEditorState toggles field enabling, hints and the edit-only controls, and when it
 * returns to read-only mode it reloads every field from the parsed customer, which discards
 * unsaved edits. The location lives in lon and lat: it starts from the customer and is replaced by
 * the result from CsmLocationAct. The two spinners write their selected codes into csmType and
 * csmFlag, and updateData posts these together with the form values.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.KV;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.listener.EditTextHintChange;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.entity.CsmAcquisitionInfo;
import com.syvorio.module_customer_acquisition.entity.VisitCustomerInfo;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class CsmDetailsAct extends BaseActivity {
    private EditText csmname_et;
    private EditText contacter_et;
    private EditText csmphone_et;
    private EditText csmaddress_et;
    private Spinner csmtype_sp, belongstype_sp;
    private EditText remark_et;
    private LinearLayout btn_ll;
    private ImageView csm_acquisition_iv, csmtype_more_iv, belongstype_more_iv;
    private TopBar topbar;
    /**
     * False means read-only. The top-right button sets it to true and the cancel button sets it
     * back to false.
     */
    private boolean isEditor = false;
    /**
     * Numeric codes sent on save. setViewData seeds them from the customer, and later spinner
     * selections overwrite them.
     */
    private int csmType, csmFlag;
    /**
     * Seeded from the customer rounded to seven decimal places, and replaced by the location
     * picker's result.
     */
    private double lon, lat;
    /**
     * The customer parsed from the intent extra. setViewData reads it each time read-only mode is
     * shown, and updateData takes its id from it.
     */
    private VisitCustomerInfo _info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csm_details);
        setWindowBackground();

        topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                isEditor = true;
                setEditorState();
            }
        });

        String json = getIntent().getStringExtra("VisitCustomerInfo");
        _info = JSON.parseObject(json, VisitCustomerInfo.class);

        csmname_et = findViewById(R.id.csmname_et);
        contacter_et = findViewById(R.id.contacter_et);
        csmphone_et = findViewById(R.id.csmphone_et);
        csmaddress_et = findViewById(R.id.csmaddress_et);
        csmtype_sp = findViewById(R.id.csmtype_sp);
        belongstype_sp = findViewById(R.id.belongstype_sp);
        remark_et = findViewById(R.id.remark_et);
        btn_ll = findViewById(R.id.btn_ll);
        csm_acquisition_iv = findViewById(R.id.csm_acquisition_iv);
        csmtype_more_iv = findViewById(R.id.csmtype_more_iv);
        belongstype_more_iv = findViewById(R.id.belongstype_more_iv);

        csm_acquisition_iv.setOnClickListener(onClickListener);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        findViewById(R.id.save_btn).setOnClickListener(onClickListener);

        csmname_et.setOnFocusChangeListener(new EditTextHintChange(csmname_et));
        contacter_et.setOnFocusChangeListener(new EditTextHintChange(contacter_et));
        csmphone_et.setOnFocusChangeListener(new EditTextHintChange(csmphone_et));
        csmaddress_et.setOnFocusChangeListener(new EditTextHintChange(csmaddress_et));
        remark_et.setOnFocusChangeListener(new EditTextHintChange(remark_et));

        String[] cLevelArray = DLHDictUtils.builderCustomerLevelArray(getContext());
        // The adapter is set only when the level array has entries; otherwise the type spinner has
        // no adapter.
        if (cLevelArray != null && cLevelArray.length > 0) {
            CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), Arrays.asList(cLevelArray), R.layout.spinner_item) {
                @Override
                public void convert(ViewHolder helper, String item) {
                    helper.setText(R.id.text, item);
                }
            };
            csmtype_sp.setAdapter(adapter);
        }
        csmtype_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes DLHDictUtils.cLevelArray, so that array must list its
                // entries in the same order as the adapter. The text before the first "-" is
                // parsed as the code: an entry such as "3-..." gives 3, and a non-numeric prefix
                // throws NumberFormatException.
                csmType = Integer.valueOf(DLHDictUtils.cLevelArray[position].split("-")[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //归属类型
        CommonAdapter<KV> belongsAdapter = new CommonAdapter<KV>(getContext(), CsmFlag.getCsmFlagList(getContext()), R.layout.spinner_item) {
            @Override
            public void convert(ViewHolder helper, KV item) {
                helper.setText(R.id.text, item.getV());
            }
        };
        belongstype_sp.setAdapter(belongsAdapter);
        belongstype_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps back into the same CsmFlag list, and that entry's key string
                // is parsed as the code. For example, position 1 has key "2", so csmFlag becomes
                // 2.
                csmFlag = Integer.valueOf(CsmFlag.getCsmFlagList(getContext()).get(position).getK());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        csmname_et.requestFocus();
        // With isEditor still false, this fills the fields from the customer and disables them.
        setEditorState();
    }

    private void setEditorState() {
        if (isEditor) {
            topbar.setTopRightVisibility(View.GONE);
            csm_acquisition_iv.setVisibility(View.VISIBLE);
            btn_ll.setVisibility(View.VISIBLE);
            contacter_et.setHint(R.string.hint_contacter_text);
            csmphone_et.setHint(R.string.hint_csmphone_text);
            remark_et.setHint(R.string.hint_remark_text);
            belongstype_more_iv.setVisibility(View.VISIBLE);
            csmtype_more_iv.setVisibility(View.VISIBLE);
        } else {
            belongstype_more_iv.setVisibility(View.GONE);
            csmtype_more_iv.setVisibility(View.GONE);
            topbar.setTopRightVisibility(View.VISIBLE);
            csm_acquisition_iv.setVisibility(View.GONE);
            btn_ll.setVisibility(View.GONE);
            contacter_et.setHint("");
            csmphone_et.setHint("");
            remark_et.setHint("");

            // Reloading here means that cancelling restores the saved values, including lon and
            // lat changed by the location picker during the edit.
            setViewData();
        }

        csmname_et.setEnabled(isEditor);
        contacter_et.setEnabled(isEditor);
        csmphone_et.setEnabled(isEditor);
        csmaddress_et.setEnabled(isEditor);
        csmtype_sp.setEnabled(isEditor);
        belongstype_sp.setEnabled(isEditor);
        remark_et.setEnabled(isEditor);
    }

    private void setViewData() {
        csmname_et.setText(_info.getCsmName());
        csmaddress_et.setText(_info.getCsmAddress());
        csmphone_et.setText(_info.getCsmPhone());
        contacter_et.setText(_info.getContacter());
        // Coordinates are scaled to seven decimal places before being held as doubles.
        lon = Utils.getScale(_info.getLon(), 7).doubleValue();
        lat = Utils.getScale(_info.getLat(), 7).doubleValue();
        csmType = _info.getCsmType();
        csmFlag = _info.getCsmFlag();

        if (DLHDictUtils.cLevelArray != null && DLHDictUtils.cLevelArray.length > 0) {
            // Maps the customer's type code to its display string, then finds that string's
            // position in cLevelArray by exact text match.
            String v = DLHDictUtils.getCustomerLevel(this, _info.getCsmType());
            List<String> list = Arrays.asList(DLHDictUtils.cLevelArray);
            csmtype_sp.setSelection(list.indexOf(v));
        } else {
            csmtype_sp.setSelection(0);
        }

        // The flag code is turned into a string to match the KV keys; for example, flag 3 finds
        // index 2. An unknown flag falls back to the first entry.
        int index = CsmFlag.getIndexOfK(getContext(), "" + _info.getCsmFlag());
        if (index >= 0) {
            belongstype_sp.setSelection(index);
        } else {
            belongstype_sp.setSelection(0);
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.csm_acquisition_iv) {
                // Request code 2 opens the location picker. onActivityResult accepts the reply
                // only when both the request code and the result code are 2.
                goTo(CsmLocationAct.class, 2);
            } else if (id == R.id.cancel_btn) {
                isEditor = false;
                setEditorState();
            } else if (id == R.id.save_btn) {
                updateData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            // An empty address keeps the current text, but lon and lat are always replaced, and
            // each defaults to 0 when its extra is missing.
            String csmAddress = data.getStringExtra("csmAddress");
            if (!TextUtils.isEmpty(csmAddress)) {
                csmaddress_et.setText(csmAddress);
            }
            lon = data.getDoubleExtra("lon", 0d);
            lat = data.getDoubleExtra("lat", 0d);
        }
    }

    /**
     * Validation runs in this order: name required, phone optional but checked for format, address
     * required. The first failure shows a toast and stops before anything is sent.
     */
    private void updateData() {
        String csmname = csmname_et.getText().toString().trim();
        if (TextUtils.isEmpty(csmname)) {
            showToast(getString(R.string.customer_acquisition_customer_name_not_empty));
            return;
        }
        String contacter = contacter_et.getText().toString().trim();
        String csmphone = csmphone_et.getText().toString().trim();
        // An empty phone passes. A non-empty phone is accepted if any one of the four validators
        // matches it.
        if (!TextUtils.isEmpty(csmphone) && !RegExpValidator.isMobile(csmphone) && !RegExpValidator.isTel(csmphone)
                && !RegExpValidator.isWildMobile(csmphone) && !RegExpValidator.isWildTel(csmphone)) {
            playWarnSound();
            showToast(getString(R.string.please_enter_correct_phone_number));
            return;
        }
        String csmaddress = csmaddress_et.getText().toString().trim();
        if (TextUtils.isEmpty(csmaddress)) {
            showToast(getString(R.string.customer_acquisition_customer_address_not_empty));
            return;
        }

        CsmAcquisitionInfo info = new CsmAcquisitionInfo();
        // Carries the id of the customer being edited. The other values come from the form, the
        // current location, and the spinner codes.
        info.setCsmId(_info.getCsmId());
        info.setCsmName(csmname);
        info.setCsmAddress(csmaddress);
        info.setCsmPhone(csmphone);
        info.setContacter(contacter);
        // new BigDecimal(double) keeps the exact binary value, so the coordinates are scaled back
        // to seven places before sending.
        info.setLon(Utils.getScale(new BigDecimal(lon), 7));
        info.setLat(Utils.getScale(new BigDecimal(lat), 7));
        info.setCsmType(csmType);
        info.setCsmFlag(csmFlag);

        HttpUtils.post(getContext(), ApiUrl.updateSaveCustomer(getContext()), JSON.toJSONString(info), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // On a server-reported error the page stays open and the message is appended to
                // the toast. On success the page closes, and the list screen reloads when it
                // resumes.
                if (rb.isHasErrors()) {
                    showToast(getString(R.string.customer_acquisition_save_failed) + rb.getMessage());
                    return;
                }
                showToast(R.string.save_successful_text);
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.customer_acquisition_save_failed_again));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
