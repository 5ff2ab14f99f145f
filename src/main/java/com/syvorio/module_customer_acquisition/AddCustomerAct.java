/*
 * Collects a new customer's name, contact, phone, address and location on one form, then submits
 * it in two server round trips. onCreate wires the fields and two spinners whose selections set
 * csmType and csmFlag. It also seeds lat/lon from the stored position and reverse-geocodes that
 * position into the address field. The location picker can replace the address and coordinates
 * through onActivityResult. Saving runs submitData's local checks, then getCountByInfo asks the
 * server how many customers share the name, phone or address. saveCustomer then posts the record,
 * either directly or after the user confirms a duplicate warning.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.KV;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.listener.EditTextHintChange;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.GeoCoderUtil;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.entity.CsmAcquisitionInfo;
import com.syvorio.module_customer_acquisition.entity.CustomerCount;

import java.math.BigDecimal;
import java.util.Arrays;

public class AddCustomerAct extends BaseActivity {

    private EditText csmname_et;
    private EditText contacter_et;
    private EditText csmphone_et;
    private EditText csmaddress_et;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. Both coordinates
     * start at it and fall back to it when the picker returns no value, and submitData only sends
     * them once LocationUtils.isValidLonLat accepts them.
     */
    private double lon = Double.MIN_VALUE;
    private double lat = Double.MIN_VALUE;

    /**
     * 客户类型
     */
    private int csmType;

    /**
     * 是否自己人
     */
    private int csmFlag;

    /**
     * Builds the form, attaches hint listeners to each text field, fills both spinners and starts
     * an asynchronous reverse-geocode of the stored position, so the address field may be filled
     * after the screen is already shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        csmname_et = (EditText) findViewById(R.id.csmname_et);
        contacter_et = (EditText) findViewById(R.id.contacter_et);
        csmphone_et = (EditText) findViewById(R.id.csmphone_et);
        csmaddress_et = (EditText) findViewById(R.id.csmaddress_et);
        Spinner csmtype_sp = (Spinner) findViewById(R.id.csmtype_sp);
        Spinner belongstype_sp = (Spinner) findViewById(R.id.belongstype_sp);
        EditText remark_et = (EditText) findViewById(R.id.remark_et);
        findViewById(R.id.csm_acquisition_iv).setOnClickListener(onClickListener);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        findViewById(R.id.save_btn).setOnClickListener(onClickListener);
        csmname_et.setOnFocusChangeListener(new EditTextHintChange(csmname_et));
        contacter_et.setOnFocusChangeListener(new EditTextHintChange(contacter_et));
        csmphone_et.setOnFocusChangeListener(new EditTextHintChange(csmphone_et));
        csmaddress_et.setOnFocusChangeListener(new EditTextHintChange(csmaddress_et));
        remark_et.setOnFocusChangeListener(new EditTextHintChange(remark_et));
        String[] cLevelArray = DLHDictUtils.builderCustomerLevelArray(getContext());
        // When the level dictionary is null or empty, no adapter is set, the spinner has nothing
        // to select and csmType keeps its default 0.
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
                // Reads the static DLHDictUtils.cLevelArray rather than the local array, so its
                // order must match the adapter's list. The text before the first hyphen is the
                // numeric type, e.g. an entry "3-..." at the selected position gives csmType 3; a
                // non-numeric prefix throws NumberFormatException.
                csmType = Integer.valueOf(DLHDictUtils.cLevelArray[position].split("-")[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The flag list is built here for display and built again in the listener below, so
        // getCsmFlagList must return entries in the same order on each call for a position to map
        // to the right key.
        CommonAdapter belongsAdapter = new CommonAdapter<KV>(getContext(), CsmFlag.getCsmFlagList(getContext()), R.layout.spinner_item) {
            @Override
            public void convert(ViewHolder helper, KV item) {
                helper.setText(R.id.text, item.getV());
            }
        };
        belongstype_sp.setAdapter(belongsAdapter);

        belongstype_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parses the selected entry's key as an int, e.g. a key "1" gives csmFlag 1.
                csmFlag = Integer.valueOf(CsmFlag.getCsmFlagList(getContext()).get(position).getK());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        csmname_et.requestFocus();
        // Starts from the position held in LicationTemp. If that pair is not valid, the address
        // stays empty and the user must choose a location through the picker before saving can
        // pass the location check.
        lat = LicationTemp.latitude;
        lon = LicationTemp.longitude;
        if (LocationUtils.isValidLonLat(lon,lat)) {
            GeoCoderUtil geoCode = new GeoCoderUtil();
            geoCode.searchLatLon(lat, lon, new GeoCoderUtil.OnReverseGeoCodeResult() {
                @Override
                public void onReverseGeoCode(ReverseGeoCodeResult result, String _address) {
                    // Overwrites whatever the field holds when the result arrives.
                    csmaddress_et.setText(_address);
                }
            });
        }

    }

    /**
     * Shared by the location icon, cancel and save buttons; Utils.isFastDoubleClick drops rapid
     * repeat taps, so a double tap on save does not start two submissions.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick())
                return;
            int id = v.getId();
            if (id == R.id.csm_acquisition_iv) {
                // Request code 2 must match the case handled in onActivityResult.
                goTo(CsmLocationAct.class, 2);
            } else if (id == R.id.cancel_btn) {
                closePage();
            } else if (id == R.id.save_btn) {
                submitData();
            }
        }
    };

    /**
     * Accepts the picker's reply only for request code 2 with result code 2. An empty returned
     * address keeps the current text, while lon and lat are always replaced, falling back to
     * Double.MIN_VALUE when the extras are absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (resultCode == 2) {
                    String csmAddress = data.getStringExtra("csmAddress");
                    if (!TextUtils.isEmpty(csmAddress))
                        csmaddress_et.setText(csmAddress);
                    lon = data.getDoubleExtra("lon", Double.MIN_VALUE);
                    lat = data.getDoubleExtra("lat", Double.MIN_VALUE);
                }
                break;
        }

    }

    /**
     * 提交
     */
    private void submitData() {
        // Checks run in this order and stop at the first failure with a toast: network, non-empty
        // name, phone format only when a phone was typed, non-empty address, then a valid
        // coordinate pair. The contact name is optional and unchecked.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        String csmname = csmname_et.getText().toString().trim();
        if (TextUtils.isEmpty(csmname)) {
            showToast(getString(R.string.customer_acquisition_customer_name_not_empty));
            return;
        }

        String contacter = contacter_et.getText().toString().trim();

        String csmphone = csmphone_et.getText().toString().trim();
        if (!(TextUtils.isEmpty(csmphone))) {
            // A non-empty phone passes if any one of the four RegExpValidator checks matches;
            // otherwise a warning sound plays before the toast.
            if (!(RegExpValidator.isMobile(csmphone) ||
                    RegExpValidator.isTel(csmphone) ||
                    RegExpValidator.isWildMobile(csmphone) ||
                    RegExpValidator.isWildTel(csmphone))) {
                playWarnSound();
                showToast(getString(R.string.please_enter_correct_phone_number));
                return;
            }

        }

        String csmaddress = csmaddress_et.getText().toString().trim();
        if (TextUtils.isEmpty(csmaddress)) {
            showToast(getString(R.string.customer_acquisition_customer_address_not_empty));
            return;
        }
        if (!LocationUtils.isValidLonLat(lon,lat)){
            showToast(getString(R.string.customer_acquisition_positioning_failure_retry));
            return;
        }

        CsmAcquisitionInfo tempInfo = new CsmAcquisitionInfo();
        tempInfo.setCsmName(csmname);
        tempInfo.setCsmAddress(csmaddress);
        tempInfo.setCsmPhone(csmphone);
        tempInfo.setContacter(contacter);
        // new BigDecimal(double) keeps the full binary expansion of the coordinate, so both values
        // go through Utils.getScale with 7 before being stored on the record.
        tempInfo.setLon(Utils.getScale(new BigDecimal(lon), 7));
        tempInfo.setLat(Utils.getScale(new BigDecimal(lat), 7));
        // csmType and csmFlag are whatever the spinners last reported, or 0 if they never did.
        tempInfo.setCsmType(csmType);
        tempInfo.setCsmFlag(csmFlag);
        // Only the organisation number from the current user is used, in the duplicate check.
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        // 验证是否存在相同客户名称、电话或地址
        getCountByInfo(loginUserInfo, tempInfo);
    }

    /**
     * Sends organisation number, name, phone and address to the count endpoint. The counts are
     * checked name first, then phone, then address, and only the first positive one raises a
     * warning box. Its add button calls saveCustomer with the same record, while cancel just
     * closes it. With all counts zero the record is saved at once; e.g. counts 0, 2, 5 show only
     * the phone warning.
     */
    private void getCountByInfo(LoginUserInfo loginUserInfo, final CsmAcquisitionInfo info) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orgSNNo", loginUserInfo.getOrgSNNo());
        jsonObject.put("csmName", info.getCsmName());
        jsonObject.put("csmPhone", info.getCsmPhone());
        jsonObject.put("csmAddress", info.getCsmAddress());
        HttpUtils.post(getContext(), ApiUrl.getCustomerCountByInfo(getContext()), jsonObject.toString(), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server-reported error stops here with its message, and nothing is saved.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                } else {
                    // rb.getData() must be non-null and parse as CustomerCount; otherwise this
                    // throws inside the callback.
                    CustomerCount countResult = JSON.parseObject(rb.getData().toString(), CustomerCount.class);
                    if (countResult.getNameCount() > 0) {
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.customer_acquisition_cancel), new MessageBox.onPreButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                            }
                        }).setOnLastButtonClickListener(getString(R.string.customer_acquisition_add), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                                saveCustomer(info);
                            }
                        })
                                .show(MessageBox.MessageType.Warn, getString(R.string.customer_acquisition_same_name_is_add));

                    } else if (countResult.getPhoneCount() > 0) {
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.customer_acquisition_cancel), new MessageBox.onPreButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                            }
                        }).setOnLastButtonClickListener(getString(R.string.customer_acquisition_add), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                                saveCustomer(info);
                            }
                        })
                                .show(MessageBox.MessageType.Warn, getString(R.string.customer_acquisition_same_phone_is_add));
                    } else if (countResult.getAddressCount() > 0) {
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.customer_acquisition_cancel), new MessageBox.onPreButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                            }
                        }).setOnLastButtonClickListener(getString(R.string.customer_acquisition_add), new MessageBox.onLastButtonClickListener() {
                            @Override
                            public void onClick(MessageBox messageBox, View v) {
                                messageBox.cancel();
                                saveCustomer(info);
                            }
                        }).show(MessageBox.MessageType.Warn, getString(R.string.customer_acquisition_same_address_is_add));

                    } else {
                        saveCustomer(info);
                    }

                }
            }

            // A failed request shows a retry toast, reports the throwable through BugUtils and
            // saves nothing.
            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.customer_acquisition_submit_failed_again));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Posts the whole record as JSON. On success the page closes; on a server error the message is
     * appended to the failure text and the form stays open for another try.
     */
    private void saveCustomer(CsmAcquisitionInfo info) {
        HttpUtils.post(getContext(), ApiUrl.updateSaveCustomer(getContext()), JSON.toJSONString(info), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    showToast(getString(R.string.customer_acquisition_submit_failed) + rb.getMessage());
                } else {
                    showToast(getString(R.string.customer_acquisition_submit_successful));
                    closePage();
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.customer_acquisition_submit_failed_again));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
