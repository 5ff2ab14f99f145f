/*
 * Reassigns a back order to a chosen handling organization and handler. onCreate reads the order
 * from the "BackOrderInfo" JSON extra, wires the top bar and buttons, then calls queryOrgList.
 * That call fills orgdbtn and chains into queryOfficeUser to fill handlerdbtn for the preselected
 * org, and a later org choice in orgdbtn repeats the user query. backOrderInfo and userInfo are
 * read by all three network paths, so both must be set before any of them runs. The confirm button
 * calls reallocate, which needs a selection in both drop buttons, posts the change and closes the
 * page on success.
 */
package com.syvorio.module_back_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_back_order.entity.BackOrderInfo;
import com.syvorio.module_back_order.entity.OrgInfo;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OfficeUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新分配页
 */
public class ReallocateActi extends BaseActivity {

    /**
     * Order parsed from the intent extra; its org id and owner id pick the default selections, and
     * its order code goes into the reallocation request.
     */
    private BackOrderInfo backOrderInfo;
    private EditText remarket;
    /**
     * Holding a selection here drives queryOfficeUser through the listener set in onCreate.
     */
    private DropButton orgdbtn;
    private DropButton handlerdbtn;
    /**
     * Current login user: its org serial number scopes the org query and its user id is sent as
     * auditorId.
     */
    private LoginUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reallocate);

        setWindowBackground();

        // Loaded before any request is made, because queryOrgList reads it straight away.
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // The right top bar action reloads the org list, and that reload resets the handler list
        // as well.
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                queryOrgList();
            }
        });

        remarket = findViewById(R.id.remark_et);
        handlerdbtn = findViewById(R.id.handler_dbtn);
        orgdbtn = findViewById(R.id.org_dbtn);

        // Both buttons share one listener, which branches on the clicked view's id.
        findViewById(R.id.ok_btn).setOnClickListener(onClickListener);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);

        // An empty extra ends setup here, so the org listener is not registered and the first org
        // load never starts.
        String json = getIntent().getStringExtra("BackOrderInfo");
        if (TextUtils.isEmpty(json)) {
            return;
        }

        backOrderInfo = JSON.parseObject(json, BackOrderInfo.class);

        // A null item means nothing is selected and is ignored; otherwise the handler list is
        // reloaded for the item's value, which is the org id as a string.
        orgdbtn.setOnSelectedChangedListener(new DropButton.SelectedChangedListener() {
            @Override
            public void selectedChanged(ICheckedDisplay item) {
                if (item == null) {
                    return;
                }

                queryOfficeUser(item.getValue());
            }
        });

        queryOrgList();
    }


    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second click within the fast-click window is dropped, so confirm cannot submit the
            // same reallocation twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }

            int i = v.getId();
            if (i == R.id.cancel_btn) {
                //关闭页面
                closePage();

            } else if (i == R.id.ok_btn) {
                //重新分配
                reallocate();

            }
        }
    };

    //查询处理机构列表
    private void queryOrgList() {
        // Loads the orgs under the current user's org serial number and shows the query progress
        // text while waiting.
        HttpUtils.get(getContext(), ApiUrl.queryOrg(getContext(), userInfo.getOrgSNNo()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }

                    // The payload is parsed as a list of OrgInfo; a null list leaves only the
                    // order's own org, which is added below.
                    List<OrgInfo> orgInfos = JSON.parseArray(rb.getData().toString(), OrgInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();
                    String orgId = "";
                    boolean isExists = false;
                    if (orgInfos != null) {
                        for (OrgInfo info : orgInfos) {
                            // Records whether the order's own org came back from the server, which
                            // decides whether it must be added by hand.
                            if (backOrderInfo.getOrderOrgId() == info.getOrgId())
                                isExists = true;
                            dropItems.add(new DropItem(info.getOrgName(), info.getOrgId() + "", info));
                        }
                    }

                    // The missing org is inserted at index 0, so it becomes the default. Example:
                    // the server returns orgs 5 and 7 and the order's org is 9, giving the list
                    // [9, 5, 7].
                    if (!isExists) {
                        //如果跳转进来的退单申请机构不存在集合里，需要手动加进去
                        OrgInfo tempOrg = new OrgInfo();
                        tempOrg.setOrgName(backOrderInfo.getOrderOrgName());
                        tempOrg.setOrgId(backOrderInfo.getOrderOrgId());
                        dropItems.add(0, new DropItem(tempOrg.getOrgName(), tempOrg.getOrgId() + "", tempOrg));
                    }

                    orgdbtn.setDateSource(dropItems);

                    // In both branches the checked value is the order's org id: it is either found
                    // in the list or sits first after being inserted. Example: for the list [5, 9,
                    // 7] with order org 9, "9" is checked.
                    if (dropItems.size() > 0) {
                        orgId = dropItems.get(0).getValue();
                        if (isExists) {
                            orgId = backOrderInfo.getOrderOrgId() + "";
                        }

                        orgdbtn.setCheckedValue(orgId);
                        // The handler list is loaded here directly for the checked org rather than
                        // waiting for a selection event.
                        queryOfficeUser(orgId);
                    }
                } catch (Exception e) {
                    // A parse error is only reported, so the drop buttons keep whatever was set
                    // before the exception.
                    BugUtils.postCatchedException(e);
                }

            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.back_order_get_mechanism_failure_refresh));
                BugUtils.postCatchedException(t);
            }
        });
    }

    //查询经办人列表
    private void queryOfficeUser(final String orgId) {
        // Unlike the org query, this call passes no progress text.
        HttpUtils.get(getContext(), ApiUrl.queryUserByOrgId(getContext(), orgId), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        showToast(rb.getMessage());
                        return;
                    }

                    List<OfficeUserInfo> officeList = JSON.parseArray(rb.getData().toString(), OfficeUserInfo.class);
                    List<DropItem> dropItems = new ArrayList<>();

                    String userId = "";
                    boolean isExists = false;
                    if (officeList != null) {
                        for (OfficeUserInfo info : officeList) {
                            // The order's owner only counts as found when the queried org is the
                            // order's own org; the org ids are compared as strings because
                            // DropItem values are strings.
                            if (orgId.equals(backOrderInfo.getOrderOrgId() + "") && backOrderInfo.getOrderOwnerId() == info.getUserId())
                                isExists = true;

                            dropItems.add(new DropItem(info.getUserName(), info.getUserId() + "", info));
                        }
                    }

                    // The owner is added by hand only for the order's own org. For any other org
                    // the list is exactly what the server returned.
                    if (!isExists && orgId.equals(backOrderInfo.getOrderOrgId() + "")) {
                        //如果跳转进来的退单申请人不存在集合里，需要手动加进去
                        OfficeUserInfo tempUser = new OfficeUserInfo();
                        tempUser.setUserName(backOrderInfo.getOrderOwnerName());
                        tempUser.setUserId(backOrderInfo.getOrderOwnerId());
                        dropItems.add(0, new DropItem(tempUser.getUserName(), tempUser.getUserId() + "", tempUser));
                    }

                    handlerdbtn.setDateSource(dropItems);
                    // Example: order org 9 with owner 42. Querying org 9 returns [3, 42], so "42"
                    // is checked. Querying org 5 returns [3, 8], so "3" is checked. An empty list
                    // for org 5 checks nothing and leaves reallocate blocked.
                    if (dropItems.size() > 0) {
                        userId = dropItems.get(0).getValue();

                        if (isExists)
                            userId = backOrderInfo.getOrderOwnerId() + "";

                        handlerdbtn.setCheckedValue(userId);
                    }
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.back_order_get_dealer_failure_refresh));
                BugUtils.postCatchedException(t);
            }
        });
    }


    //重新分配
    private void reallocate() {
        // Both selections are required; each missing one stops the submit with a toast, a warning
        // sound and a vibration.
        ICheckedDisplay orgsInfo = orgdbtn.selectItem();
        if (orgsInfo == null) {
            showToast("请选择处理机构");
            playWarnSound();
            startVibrator();
            return;
        }

        ICheckedDisplay handlersInfo = handlerdbtn.selectItem();
        if (handlersInfo == null) {
            showToast("请选择处理人");
            playWarnSound();
            startVibrator();
            return;
        }

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("auditorId", userInfo.getUserId());
        // OrgId and nextOwnerId are the string values of the selected DropItems, which are the org
        // id and the user id.
        jsonParams.put("OrgId", orgsInfo.getValue());
        jsonParams.put("nextOwnerId", handlersInfo.getValue());
        jsonParams.put("orderCode", backOrderInfo.getOrderCode());
        // The remark is trimmed and then passed through StringUtil.replaceBlank before it is sent.
        jsonParams.put("remark", StringUtil.replaceBlank(remarket.getText().toString().trim()));

        HttpUtils.post(getContext(), ApiUrl.updateUserOrderRefundOwner(getContext()), jsonParams.toJSONString(), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server-reported error keeps the page open and shows the server message after a
                // prefix, so the user can retry.
                if (rb.isHasErrors()) {
                    showToast("重新分派失败，" + rb.getMessage());
                    return;
                }

                showToast(getString(R.string.submitted_successfully_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast("重新分派失败，请重试");
                BugUtils.postCatchedException(t);
            }
        });
    }


}
