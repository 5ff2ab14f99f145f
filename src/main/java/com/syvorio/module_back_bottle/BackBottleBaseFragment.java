/*
 * Shows the GivebackInfo records of one status in a pull-to-refresh list. Each instance reads its
 * status code from getStatus when its view is built. A pull on the list calls getBackBottleData,
 * which fetches the records of that status over HTTP. Every outcome of a fetch ends in
 * loadShowLocalData, which redraws the list and the count. For status 2 the rows are written to
 * and read back from a local store, so that tab still shows cached rows offline; other statuses
 * show only what the last successful fetch put in dataList.
 */
package com.syvorio.module_back_bottle;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of status 2 get three action buttons wired to the package-private hooks near the end, which
 * are empty here and can be overridden by a subclass in this package; every other status shows a
 * read-only label instead.
 */
public  abstract class BackBottleBaseFragment extends BaseFragment {

    private ListView listview;
    private TextView count_tv;
    private RefreshLayout2 refreshlayout;
    /**
     * This is the list the adapter was built with, so it is only cleared and refilled in place and
     * the adapter always sees the same list object.
     */
    private final List<GivebackInfo> dataList = new ArrayList<>();
    private CommonAdapter<GivebackInfo> adapter;
    /**
     * The host activity is cast in initView, so hosting this fragment in any other activity type
     * throws ClassCastException there. It is used for toasts and phone calls.
     */
    private BackBottleActivity backBottleActivity;
    /**
     * The status code is read once in initView. It picks the request URL and the request key, the
     * row branch, and whether the local store is used.
     */
    private int rstatus;

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backBottleActivity = (BackBottleActivity) getActivity();
        rstatus = getStatus();
        DLHEnvironment.getCurrentUserInfo(mContext);
        count_tv = (TextView) getRootView().findViewById(R.id.count_tv);
        TextView type_tv = (TextView) getRootView().findViewById(R.id.type_tv);
        // The tab heading comes from the fragment arguments under the key "arg", so the fragment
        // must be created with an arguments bundle.
        type_tv.setText(getArguments().getString("arg"));
        listview = (ListView) getRootView().findViewById(R.id.listview);
        adapter = new CommonAdapter<GivebackInfo>(mContext, dataList, R.layout.back_bottle_item_layout) {
            @Override
            public void convert(ViewHolder helper, final GivebackInfo info) {
                helper.setText(R.id.ordercode_tv, info.getBackCode());
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getCreateTime(), "MM/dd HH:mm"));
                // The customer code is appended in blue parentheses and the string is parsed as
                // HTML, so name A with code 12 shows as "A (12)" with the bracketed part coloured.
                StringBuffer csmname_sb = new StringBuffer();
                csmname_sb.append(info.getCsmName());
                csmname_sb.append("<font color='#3b98fd' > (");
                csmname_sb.append(info.getCsmCode());
                csmname_sb.append(")</font>");
                helper.setText(R.id.csmname_tv, Html.fromHtml(csmname_sb.toString()));
                StringBuffer contact_sb = new StringBuffer();
                contact_sb.append(info.getContact());
                // When there is no phone number, no empty brackets are added.
                if (!TextUtils.isEmpty(info.getContactPhone())) {
                    contact_sb.append("<font color='#3b98fd' > (");
                    contact_sb.append(info.getContactPhone());
                    contact_sb.append(")</font>");
                }
                helper.setText(R.id.contact_tv, Html.fromHtml(contact_sb.toString()));
                helper.setText(R.id.contactaddress_tv, info.getContactAddress());
                helper.setText(R.id.duetime_tv, DLHDateUtils.date2Str(info.getDueTime(), "yyyy-MM-dd HH:mm"));
                String content = info.getDescription();
                // An empty or null description shows the not-available string instead.
                if (TextUtils.isEmpty(content)) {
                    helper.setText(R.id.description_tv, getString(R.string.not_available_text));
                } else {
                    helper.setText(R.id.description_tv, content);
                }
                // Both branches set the text and the visibility, so a reused row view never keeps
                // another order's urge count. A count of 0 hides the block.
                if (info.getUrgeCount() > 0) {
                    helper.setText(R.id.urgeCount_tv, info.getUrgeCount() + "");
                    helper.setVisibility(R.id.urgeCount_ll, View.VISIBLE);
                } else {
                    helper.setText(R.id.urgeCount_tv, "0");
                    helper.setVisibility(R.id.urgeCount_ll, View.GONE);
                }
                helper.setVisibility(R.id.remark_ll, View.GONE);

                // rstatus is the same for every row, so a tab shows either all action buttons or
                // all status labels.
                if (rstatus == 2) {
                    helper.setVisibility(R.id.rstatus_tv, View.GONE);
                    helper.setVisibility(R.id.flatbtn_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.rstatus_tv, View.VISIBLE);
                    helper.setVisibility(R.id.flatbtn_ll, View.GONE);
                }
                // Only codes 5, 6, 7 and 10 set a label. For 2 the case wires the buttons instead,
                // and each button ignores a tap that Utils.isFastDoubleClick flags as too quick,
                // so one order is not acted on twice.
                switch (rstatus) {
                    case 5:
                        //已转派
                        helper.setText(R.id.rstatus_tv, "已转派");
                        break;
                    case 6:
                        //退单申请中
                        helper.setText(R.id.rstatus_tv, "退单申请中");
                        break;
                    case 7:
                        //已退单
                        helper.setText(R.id.rstatus_tv, "已退单");
                        break;
                    case 10:
                        //已处理
                        helper.setText(R.id.rstatus_tv, "已处理");
                        break;
                    case 2:
                        //待处理
                        helper.getView(R.id.refused_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                refusedBtn(info);
                            }
                        });
                        helper.getView(R.id.transferred_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                transferredBtn(info);
                            }
                        });
                        helper.getView(R.id.process_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                processBtn(info);
                            }
                        });
                        break;
                }
                // Tapping the customer block offers a call to the contact, and fast repeat taps
                // are ignored here too.
                LinearLayout csm_info_ll = (LinearLayout) helper.getView(R.id.csm_info_ll);
                csm_info_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        call(info);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        refreshlayout = (RefreshLayout2) getRootView().findViewById(R.id.refreshlayout);
        // A pull on the refresh layout is what starts a fetch.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getBackBottleData();
            }
        });
    }

    /**
     * Nothing happens before initView has set the views. Otherwise it stops the refresh indicator,
     * redraws the current rows, scrolls to the top and asks the layout to refresh again.
     */
    public void refreshData() {
        if (refreshlayout == null) {
            return;
        }
        refreshlayout.complete();
        adapter.notifyDataSetChanged();
        listview.setSelection(0);
        refreshlayout.refresh();
    }

    private void getBackBottleData() {
        // This runs before the network check, so it happens even when offline.
        if (2 == rstatus) {
            TxImUtils.getInstance().readMsg("callA-3");
        }
        // Offline, the pending tab still shows its cache, while other tabs redraw the rows they
        // already hold.
        if (!Utils.hasNetwork(mContext)) {
            backBottleActivity.showToast(R.string.network_check_again_hint);
            loadShowLocalData();
            return;
        }
        // A request still running for the same status is cancelled first, so each tab has at most
        // one fetch under its key. The key is per status, e.g. status 5 uses
        // "queryGivebackByStatus_5", so tabs do not cancel each other.
        RxApiManager.get().cancel("queryGivebackByStatus_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
        Disposable subscription = HttpUtils.get(mContext, ApiUrl.queryGivebackByStatus(mContext, rstatus), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // Exceptions other than an empty reply are shown and reported, and the list is
                    // redrawn below either way. After a server error, other tabs keep their old
                    // rows and the pending tab keeps its cache.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // A null data field or bad JSON throws here and is handled by the catch in the
                    // same way as a server error.
                    List<GivebackInfo> backList = JSON.parseArray(rb.getData().toString(), GivebackInfo.class);
                    // The cache is cleared after parsing, so an empty reply leaves the pending tab
                    // empty while an unparsable one keeps the cache.
                    if (rstatus == 2) {
                        //待处理
                        DLHGiveBack.deleteGivebackByRStatus(mContext, 2);
                    }
                    // An empty list clears the rows and jumps to the catch carrying the no-data
                    // message, which the catch recognises and then skips the toast and the report.
                    if (backList == null || backList.size() == 0) {
                        dataList.clear();
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    // The pending tab writes the new list into the store and reads it back in
                    // loadShowLocalData, while other tabs replace their rows directly.
                    if (rstatus == 2) {
                        //待处理
                        DLHGiveBack.saveGivebackList(mContext, backList, 2);
                    } else {
                        dataList.clear();
                        dataList.addAll(backList);
                    }
                } catch (Exception e) {
                    // Errors are told apart by message text, so any exception whose message equals
                    // the no-data string is silenced as well.
                    if (!getString(R.string.no_data_text).equals(e.getMessage())) {
                        backBottleActivity.showToast(R.string.back_bottle_get_back_bottle_order_failure);
                        BugUtils.postCatchedException(e);
                    }
                }
                // This runs after both a success and a handled error, so the count and the refresh
                // indicator are updated either way.
                loadShowLocalData();
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure keeps the current rows, or the pending cache, on screen.
                backBottleActivity.showToast(R.string.back_bottle_get_back_bottle_order_failure);
                loadShowLocalData();
                BugUtils.postCatchedException(t);
            }
        });
        RxApiManager.get().add("queryGivebackByStatus_" + rstatus, subscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels this tab's request under the same key used in getBackBottleData and
        // stops the refresh indicator.
        RxApiManager.get().cancel("queryGivebackByStatus_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
    }

    private void loadShowLocalData() {
        // Only the pending tab reloads from the store, filtered by DLHEnvironment.getOrderOfDay().
        // Other tabs show dataList as it was already set.
        if (rstatus == 2) {
            //待处理
            List<GivebackInfo> list = DLHGiveBack.getGivebackList(mContext, 2, DLHEnvironment.getOrderOfDay());
            dataList.clear();
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The count label matches the rows now in the list, e.g. three cached orders show "3".
        count_tv.setText(dataList.size() + "");
        refreshlayout.complete();
    }

    /**
     * These action hooks for pending rows do nothing in this class.
     */
    void refusedBtn(GivebackInfo info){}

    void transferredBtn(GivebackInfo info){}

    void processBtn(GivebackInfo info){}

    /**
     * 打电话
     */
    private void call(final GivebackInfo info) {
        // Orders without a phone number open no dialog.
        if (StringUtil.isEmpty(info.getContactPhone())) {
            return;
        }
        String phoneLabel = getString(R.string.yqdj_custome_phone);
        String contactPhone = info.getContactPhone();
        String addressLabel = getString(R.string.yqdj_custome_address);
        String contactAddress = info.getContactAddress();
        MessageBox messageBox = new MessageBox(mContext);
        // The first button dials the number through PhoneUtil with the host activity, and the
        // second button just closes the dialog.
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                PhoneUtil.callPhone(backBottleActivity, info.getContactPhone());
            }
        });
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        });
        // The message joins the phone label and number, then a <br/> break, then the address label
        // and address, so it reads as two lines.
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), phoneLabel + contactPhone + "<br/>" + addressLabel + contactAddress);
    }
}
