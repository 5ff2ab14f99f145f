/*
 * Lets the worker return a repair order, identified by the "repaircode" intent extra, together
 * with a typed reason. OK posts the repair code, the current user's id and the reason to the
 * server, while cancel closes the page without sending anything. When the server accepts the
 * request, the local copy of the order is deleted and the page closes.
 */
package com.syvorio.module_repairs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;

/**
 * 维修拒绝页
 */
public class RepairsRefused_Page extends BaseActivity {
    private EditText reason_et;
    /**
     * Read once in onCreate and used both in the request and to delete the local row.
     */
    private String repairCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repairs_refused_page);

        setWindowBackground();

        reason_et = (EditText) findViewById(R.id.reason_et);
        findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
        findViewById(R.id.btn_ok).setOnClickListener(onClickListener);

        repairCode = getIntent().getStringExtra("repaircode");
    }

    /**
     * 返还订单
     */
    private void backOrder() {
        // The reason is not trimmed, so input made only of spaces passes the empty check and is
        // sent as written.
        String reason = reason_et.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            showToast(getString(R.string.pleas_enter_reason_withdrawal));
            return;
        }
        // The user id comes from the stored current-user info and is sent with the request.
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(this);
        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        jsonParams.put("repairCode", repairCode);
        jsonParams.put("userId", user.getUserId());
        // The reason goes into the order's marker4 field of the request.
        jsonParams.put("marker4", reason);
        HttpUtils.post(getContext(),
                ApiUrl.repairReturnApply(getContext()),
                jsonParams.toJSONString(),
                getString(R.string.is_submitted_text),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // A server-side error keeps the page and the local order row unchanged.
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                        } else {
                            // The local row is removed only after the server accepts the return.
                            // The toast is shown after closePage, while the page is closing.
                            DLHRepairs.deleteRepairsInfoByRepairCode(getContext(), repairCode);

                            closePage();
                            showToast(getString(R.string.submitted_successfully_text));
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        showToast(getString(R.string.repairs_back_order_submit_failed));
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                closePage();
            } else if (id == R.id.btn_ok) {
                backOrder();
            }
        }
    };
}
