/*
 * Shows one order's customer details together with its editable shorthand note, and saves that
 * note to the server. onCreate parses the order from the OrderInfo intent extra, fills the
 * read-only fields and preloads the editor with the current markDesc. The save button calls
 * saveDetails, which checks the text, builds the request from the current user and the order code,
 * posts it, and closes the page only when the server reports no errors.
 */
package com.syvorio.module_order.dispatchrecord;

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
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

/****************************************************************
 * Description: RecordShorthandActivity
 *              记录简写
 *
 ****************************************************************
 */
public class RecordShorthandActivity extends BaseActivity {
    /**
     * Parsed once in onCreate from the intent's JSON; saveDetails takes the orderCode from it.
     */
    private OrderInfo mOrderInfo = null;

    private EditText markdesc_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_shorthand);
        setWindowBackground();

        TopBar topbar = (TopBar) this.findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // The caller must put the order as a JSON string under the key OrderInfo; the display code
        // below dereferences the parsed result without a null check.
        String json = getIntent().getStringExtra("OrderInfo");
        mOrderInfo = JSON.parseObject(json, OrderInfo.class);


        TextView contactname_tv = (TextView) findViewById(R.id.contactname_tv);
        TextView csmphone_tv = (TextView) findViewById(R.id.csmphone_tv);
        TextView address_tv = (TextView) findViewById(R.id.address_tv);
        TextView remark_tv = (TextView) findViewById(R.id.remark_tv);
        TextView reccount_tv = (TextView) findViewById(R.id.reccount_tv);
        TextView sencount_tv = (TextView) findViewById(R.id.sencount_tv);
        markdesc_et = (EditText) findViewById(R.id.markdesc_et);

        Button cancel_fbtn = (Button) findViewById(R.id.cancel_fbtn);
        Button save_fbtn = (Button) findViewById(R.id.save_fbtn);
        cancel_fbtn.setOnClickListener(onClickListener);
        save_fbtn.setOnClickListener(onClickListener);


        // Builds an HTML string so that the customer code appears in parentheses in colour #3b98fd
        // after the name, for example Name (C001) with only the bracketed part coloured.
        StringBuffer sb = new StringBuffer();
        sb.append(mOrderInfo.getCsmName());
        sb.append("<font color='#3b98fd' > (");
        sb.append(mOrderInfo.getCsmCode());
        sb.append(")</font>");

        contactname_tv.setText(Html.fromHtml(sb.toString()));
        csmphone_tv.setText(StringUtil.isEmpty(mOrderInfo.getCsmPhone(), getString(R.string.not_available_text)));
        address_tv.setText(StringUtil.isEmpty(mOrderInfo.getCsmAddress(), getString(R.string.not_available_text)));
        remark_tv.setText(StringUtil.isEmpty(mOrderInfo.getRemark(), ""));
        // Appending "" turns the count into text, so setText treats it as characters rather than
        // as a string resource id.
        reccount_tv.setText(mOrderInfo.getRecChipCount() + "");
        sencount_tv.setText(mOrderInfo.getNewChipCount() + "");
        markdesc_et.setText(mOrderInfo.getMarkDesc());

        hideSoftInput();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a tap when Utils.isFastDoubleClick reports true, which keeps a quick double
            // tap on save from posting twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.cancel_fbtn) {
                closePage();
            } else if (id == R.id.save_fbtn) {
                saveDetails();
            }
        }
    };

    private void saveDetails() {
        final String markDesc = markdesc_et.getText().toString();
        // Only an empty field is rejected here; text of spaces alone passes and is sent.
        if (TextUtils.isEmpty(markDesc)) {
            showToast(getString(R.string.order_enter_shorthand_content));
            return;
        }

        // Besides the note, the request carries the current user's id and name and the order code,
        // added to the base parameters from DLHNetUtil.newJSONParams.
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(this);
        JSONObject jsonParams = DLHNetUtil.newJSONParams(this);
        jsonParams.put("markDesc", markDesc);
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("userName", userInfo.getUserName());
        jsonParams.put("orderCode", mOrderInfo.getOrderCode());
        HttpUtils.post(getContext(), ApiUrl.updateOrderMark(getContext()), jsonParams.toJSONString(), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean resultBean, String json) {
                // A response that arrives but carries errors shows the server message and keeps
                // the page open, so the user can edit and retry.
                if (resultBean.isHasErrors()) {
                    showToast(resultBean.getMessage());
                    return;
                }

                showToast(getString(R.string.submitted_successfully_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure shows a generic save-failed message and passes the throwable
                // to BugUtils.postCatchedException; the page stays open.
                showToast(getString(R.string.order_shorthand_save_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

}
