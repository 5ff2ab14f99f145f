/*
 * Form for recording how one advisory was handled. The advisory code arrives as the "advisoryCode"
 * intent extra, and without it the page closes at once. Picking a preset radio option copies its
 * label into the feedback field, which stays editable. The OK button posts the trimmed feedback
 * with the user id and advisory code, and the page closes on success.
 */
package com.syvorio.consulting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class ProcessConsultActivity extends BaseActivity {
    private EditText feedback_et;
    private String advisoryCode;
    private LoginUserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_consult);
        setWindowBackground();

        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        feedback_et = (EditText) findViewById(R.id.feedback_et);
        RadioGroup type1_rg = (RadioGroup) findViewById(R.id.type1_rg);


        // The listener is set before the default check below, so that check already fills the
        // field. For example, checking type1_rb puts its label in the box with the caret after the
        // last character.
        type1_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                String checkedText = rb.getText().toString().trim();
                feedback_et.setText(checkedText);
                // Calling selectAll and then setSelection at the text length leaves the caret at
                // the end with nothing selected.
                feedback_et.selectAll();
                feedback_et.setSelection(checkedText.length());
            }
        });



        findViewById(R.id.back_btn).setOnClickListener(onClickListener);
        findViewById(R.id.ok_btn).setOnClickListener(onClickListener);

        // A missing code ends setup before the default option is checked.
        advisoryCode = getIntent().getStringExtra("advisoryCode");
        if(TextUtils.isEmpty(advisoryCode)){
            closePage();
            return;
        }

        type1_rg.check(R.id.type1_rb);

    }

    /**
     * The field initialiser runs when the activity is constructed, so the listener exists before
     * onCreate hands it to the buttons. A second tap within isFastDoubleClick's window is dropped.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.back_btn) {
                closePage();
            } else if (viewId == R.id.ok_btn) {
                submit();
            }
        }
    };

    /**
     * Checks the network first, then requires non-empty feedback after trim and
     * StringUtil.replaceBlank. An empty result shows a prompt to fill in feedback and sends
     * nothing.
     */
    private void submit() {
        if(!Utils.hasNetwork(getContext())){
            showToast(R.string.network_check_again_hint);
            return;
        }

        String feedback = feedback_et.getText().toString().trim();
        feedback = StringUtil.replaceBlank(feedback);
        if (TextUtils.isEmpty(feedback)) {
            showToast("请填写处理反馈");
            return;
        }


        JSONObject jsonParams = DLHNetUtil.newJSONParams(getContext());
        jsonParams.put("userId", userInfo.getUserId());//用户id
        jsonParams.put("remark", feedback);
        jsonParams.put("advisoryCode", advisoryCode);

        // The submit_hint string is passed along with the request. On a server error, its message
        // is shown and the page stays open for another try. On success the page closes, and a
        // transport failure shows a toast and is reported.
        HttpUtils.post(getContext(), ApiUrl.updateAdvisoryInfo(getContext()), jsonParams.toJSONString(), getString(R.string.submit_hint), new IHttpCallback() {

            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                showToast(getString(R.string.submitted_successfully_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.submitted_failure_text));
                BugUtils.postCatchedException(t);
            }

        });
    }

}
