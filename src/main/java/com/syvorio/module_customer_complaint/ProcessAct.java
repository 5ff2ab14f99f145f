/*
 * Screen where a user types feedback for one complaint and submits it. onCreate wires the title
 * bar and the back button to closePage and the ok button to submit, and reads the complaint id
 * from the intent extra complainId. submit checks the network and the text, then posts userId, the
 * feedback as marker, and the id to the signUserComplain endpoint. The id and the current user
 * info are read once in onCreate and reused by every later submit.
 */
package com.syvorio.module_customer_complaint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

public class ProcessAct extends BaseActivity {

    /**
     * Filled from the intent in onCreate; it stays 0 when the extra is missing.
     */
    private long complainId; //投诉id
    private EditText feedback_et;
    private LoginUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        setWindowBackground();
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        feedback_et = findViewById(R.id.feedback_et);
        findViewById(R.id.back_btn).setOnClickListener(onClickListener);
        findViewById(R.id.ok_btn).setOnClickListener(onClickListener);
        complainId = getIntent().getLongExtra("complainId",0);
        // A missing extra defaults to 0, so both absent and non-positive ids end in closePage
        // instead of allowing a submit with no valid complaint.
        if(complainId <= 0) {
            closePage();
            return;
        }

    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns before either branch whenever Utils.isFastDoubleClick is true, so a repeated
            // tap cannot start a second submit.
            if (Utils.isFastDoubleClick()){
                return;
            }
            int id = v.getId();
            if(id == R.id.back_btn) {
                closePage();
            }else if(id == R.id.ok_btn) {
                submit();
            }
        }
    };

    /**
     * 提交
     */
    private void submit() {
        if(!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        String feedback = feedback_et.getText().toString().trim();
        // Emptiness is tested only after both trim and StringUtil.replaceBlank, and this cleaned
        // string is the one sent as marker.
        feedback = StringUtil.replaceBlank(feedback);
        if(TextUtils.isEmpty(feedback)) {
            showToast(getString(R.string.customer_complaint_feedback_content));
            return;
        }
        JSONObject jsonParams = DLHNetUtil.newJSONParams(getContext());
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("marker", feedback);
        jsonParams.put("complainId", complainId);
        // The success callback also covers server-reported errors: rb.isHasErrors chooses between
        // showing the server message with the page kept open, or confirming and closing.
        HttpUtils.post(getContext(), ApiUrl.signUserComplain(getContext()),jsonParams.toJSONString(), getString(R.string.submit_hint),new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String content) {
                if(rb.isHasErrors()){
                    showToast(rb.getMessage());
                }else{
                    showToast(getString(R.string.submitted_successfully_text));
                    closePage();
                }
            }
            @Override
            public void failure(Throwable t) {
                // Request failures show a generic message and hand the throwable to BugUtils; the
                // page stays open so the user can submit again.
                showToast(getString(R.string.submitted_failure_text));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
