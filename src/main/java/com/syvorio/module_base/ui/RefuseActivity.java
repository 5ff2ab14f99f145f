/*
 * Lets the user refuse an assigned order of one of four kinds and reports the refusal to the
 * server. A caller starts it through StartActivity with a kind code and an order number, and
 * onCreate reads both back, binds the views and calls init. init fills the spinner with preset
 * reasons, but only for the dispatch and bottle-return kinds. Picking a spinner row copies its
 * text into the editable reason field, and the OK button sends that field's text through
 * refuseData. A successful reply removes the matching local record for the first three kinds and
 * closes the page.
 */
package com.syvorio.module_base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拒绝接单页
 *
 */
public class RefuseActivity extends BaseActivity {
    /**
     * Kind codes passed in the type extra; 0 is left for a missing extra, which makes onCreate
     * close the page.
     */
    public static final int DISPATCH = 1;// 分配单
    public static final int BACK_BOTTLE = 2;// 退瓶单
    public static final int REPAIRS = 3;// 维修单
    public static final int SECURITY_CHECK_TASK = 4;// 安检任务

    /**
     * Marker annotation with no members, kept only in source; the kind codes themselves are plain
     * ints and nothing checks them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    //退瓶接单
    private String[] mBackBottle;

    //分配单
    private String[] mDispatch;

    //维修单
    private static final String[] mRepair = {
            ""
    };

    /**
     * Backing list shared by the spinner adapter and the selection listener; init refills it, so
     * spinner positions index straight into it.
     */
    private final List<String> refuseList = new ArrayList<>();

    /**
     * 跳转
     *
     * @param type        @Type 拒绝订单类型 1：分配单，2：退瓶单，3：维修单，4:安检任务
     * @param orderNumber 拒绝订单单号
     */
    public static void StartActivity(Context mContext, int type, String orderNumber) {
        // The extras keys "orderNumber" and "type" must match the ones read back in onCreate.
        Intent intent = new Intent(mContext, RefuseActivity.class);
        intent.putExtra("orderNumber", orderNumber);//拒绝订单单号
        intent.putExtra("type", type);//@Type 拒绝订单类型 1：分配单，2：退瓶单，3：维修单，4:安检任务
        mContext.startActivity(intent);
    }

    private LinearLayout refuse_ll;
    private Spinner refuse_sp;
    private EditText refuse_et;
    private CommonAdapter<String> adapter;

    private int type = 0;//@Type 拒绝订单类型 1：分配单，2：退瓶单，3：维修单
    private String orderNumber = "";//拒绝订单单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_bottle_refuse);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // A missing type extra yields 0, so an intent built without StartActivity closes the page
        // before any view is bound.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            closePage();
            return;
        }
        refuse_ll = findViewById(R.id.refuse_ll);
        refuse_sp = findViewById(R.id.refuse_sp);
        refuse_et = findViewById(R.id.refuse_et);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        findViewById(R.id.ok_btn).setOnClickListener(onClickListener);
        // Each spinner row binds just the reason string to R.id.text.
        adapter = new CommonAdapter<String>(getContext(), refuseList, R.layout.spinner_item) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.text, item);
            }
        };
        refuse_sp.setAdapter(adapter);
        refuse_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Replaces whatever the user typed with the chosen preset; the field stays
                // editable, so the text finally sent can differ from the preset.
                refuse_et.setText(refuseList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // init must run after the adapter and refuse_ll are assigned, because it notifies the
        // adapter and toggles that row.
        init();
    }

    private void init() {
        // The reason arrays are built here from string resources, once the activity is created and
        // getString can resolve them.
        mDispatch = new String[]{
                getString(R.string.base_Can_not_send_it_too_soon),
                getString(R.string.base_no_one_at_home),
                getString(R.string.base_others_have_sent),
                getString(R.string.base_customers_make_mistakes),
                getString(R.string.base_duplicate_orders),
                getString(R.string.base_security_risks),
                getString(R.string.base_other)
        };
        mBackBottle = new String[]{
                getString(R.string.base_the_customer_is_not_at_home),
                getString(R.string.base_no_corporate_property_bottle),
                getString(R.string.base_no_cylinder_leasing_order),
                getString(R.string.base_other)
        };
        // Kinds 3 and 4 have no case in this switch, so for them the list stays empty.
        refuseList.clear();
        switch (type) {
            case DISPATCH:
                refuseList.addAll(Arrays.asList(mDispatch));
                break;
            case BACK_BOTTLE:
                refuseList.addAll(Arrays.asList(mBackBottle));
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
        // With reasons present, the first one is preselected and the spinner row shown; with an
        // empty list (kinds 3 and 4) the row is hidden and the user must type the reason.
        if (refuseList.size() > 0) {
            refuse_sp.setSelection(0, true);
            refuse_ll.setVisibility(View.VISIBLE);
        } else {
            refuse_ll.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns early when Utils.isFastDoubleClick reports a repeat tap, so one quick double
            // press does not send two requests.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            final int i = v.getId();
            if (i == R.id.cancel_btn) {// 取消
                closePage();
            } else if (i == R.id.ok_btn) {// 确定
                // When DLHEnvironment.noChargeback() is true, the refusal is blocked with a
                // message and nothing is sent.
                if (DLHEnvironment.noChargeback()) {
                    showToast(getString(R.string.no_permissions_chargeback));
                    return;
                }
                refuseData();
            }
        }
    };

    /**
     * 拒绝接单接口
     */
    private void refuseData() {
        // The network check and the reason check both run before a request is sent; either failing
        // only shows a toast and leaves the page open.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        String urlPath = "";
        JSONObject jsonParams = DLHNetUtil.newJSONParams(getContext());
        // The text is trimmed and passed through StringUtil.replaceBlank; for example, an input of
        // only spaces trims to empty and triggers the prompt below.
        final String refuse = StringUtil.replaceBlank(refuse_et.getText().toString().trim());
        if (TextUtils.isEmpty(refuse)) {
            showToast(getString(R.string.pleas_enter_reason_withdrawal));
            return;
        }
        // Each kind posts to its own endpoint under its own key names for the order number and
        // reason; only dispatch sends a fixed status value, and the security-check kind also sends
        // the operator id from loginUserInfo.
        switch (type) {
            case DISPATCH:// 分配单——拒绝订单
                urlPath = ApiUrl.updateOrderStatus(getContext());
                jsonParams.put("orderCode", orderNumber);
                jsonParams.put("status", 7);
                jsonParams.put("remark", refuse);
                break;
            case BACK_BOTTLE:// 退瓶单——拒绝订单
                urlPath = ApiUrl.backReturnApply(getContext());
                jsonParams.put("backCode", orderNumber);
                jsonParams.put("marker", refuse);
                break;
            case REPAIRS:// 维修单——拒绝接单
                urlPath = ApiUrl.repairReturnApply(getContext());
                jsonParams.put("repairCode", orderNumber);
                jsonParams.put("marker4", refuse);
                break;
            case SECURITY_CHECK_TASK:// 安检任务——拒绝任务接口
                urlPath = ApiUrl.updateCheckPlanBackStatus(getContext());
                jsonParams.put("planCode", orderNumber);
                jsonParams.put("operatorId", loginUserInfo.getUserId());
                jsonParams.put("remark", refuse);
                break;
        }
        // Posts the JSON body; the callback separates a reply the server flags as an error from a
        // transport failure.
        HttpUtils.post(getContext(), urlPath, jsonParams.toJSONString(), getString(R.string.single_back_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server-flagged error shows the server's message and keeps the page open so the
                // user can try again.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                // Only the first three kinds have a local record removed; a security-check task
                // has nothing deleted here.
                switch (type) {
                    case DISPATCH:
                        // 删除本地数据
                        DLHOrderService.deleteOrderByOrderId(getContext(), orderNumber);
                        break;
                    case BACK_BOTTLE:
                        // 删除本地数据
                        DLHGiveBack.deleteGivebackByBackCode(getContext(), orderNumber);
                        break;
                    case REPAIRS:
                        // 删除本地数据
                        DLHRepairs.deleteRepairsInfoByRepairCode(getContext(), orderNumber);
                        break;
                    default:
                        break;
                }
                showToast(getString(R.string.single_back_succeed_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                // Transport failures show a generic message, are reported through BugUtils and
                // leave the page open.
                showToast(getString(R.string.base_cancellation_failed_try_again));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
