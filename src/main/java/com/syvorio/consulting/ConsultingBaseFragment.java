/*
 * Shared list screen for consulting orders of one status, which each subclass picks through
 * getStatus(). initView wires the row adapter and the pull-to-refresh and load-more callbacks, and
 * both callbacks call getConsultingData. That method posts a paged query; page 1 replaces the rows
 * and later pages append them, then it updates the count label and, for the unhandled status,
 * ConsultingCache. Unhandled rows carry read, transfer and process buttons: read is sent to the
 * server here, while transfer and process are hooks for subclasses. Requests are tracked in
 * RxApiManager by key, so a new query or onPause cancels the previous one.
 */
package com.syvorio.consulting;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.Paging;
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
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class ConsultingBaseFragment extends BaseFragment {

    /**
     * Backing list handed to the adapter. It is cleared and extended in place, so the adapter
     * keeps seeing the same list object.
     */
    private final List<OrderAdvisoryInfo> complainInfoList = new ArrayList<>();

    private ConsultingActivity activity;
    private RefreshLayout2 refreshlayout;
    private ListView listview;
    private CommonAdapter<OrderAdvisoryInfo> adapter;
    /**
     * Status code from getStatus(). It is sent as rstatus, forms the request key and decides which
     * controls a row shows.
     */
    private int status;

    private LoginUserInfo userInfo;
    private TextView count_tv;

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while this fragment lives inside ConsultingActivity; every showToast
        // call goes through this reference.
        activity = (ConsultingActivity) getActivity();
        status = getStatus();
        userInfo = DLHEnvironment.getCurrentUserInfo(activity);

        count_tv = getRootView().findViewById(R.id.count_tv);

        TextView type_tv = getRootView().findViewById(R.id.type_tv);
        // The header label text comes from the fragment arguments under the key "arg".
        type_tv.setText(getArguments().getString("arg"));
        listview = getRootView().findViewById(R.id.listview);
        adapter = new CommonAdapter<OrderAdvisoryInfo>(activity, complainInfoList, R.layout.consulting_item) {

            @Override
            public void convert(ViewHolder helper, final OrderAdvisoryInfo item) {
                helper.setText(R.id.advisoryCode_tv, item.getAdvisoryCode());
                helper.setText(R.id.createTime_tv, DLHDateUtils.date2Str(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm"));
                // Customer is shown as name(code); for example, name A with code 01 prints A(01).
                StringBuffer csmname_sb = new StringBuffer();
                csmname_sb.append(item.getCsmName());
                csmname_sb.append("(");
                csmname_sb.append(item.getCsmCode());
                csmname_sb.append(")");
                helper.setText(R.id.csmName_tv, csmname_sb.toString());
                StringBuffer contact_sb = new StringBuffer();
                contact_sb.append(item.getContact());
                // The phone is appended in blue through an HTML font tag only when it is present,
                // and Html.fromHtml turns the markup into styled text. Without a phone, only the
                // contact name shows.
                if (!TextUtils.isEmpty(item.getContactPhone())) {
                    contact_sb.append("<font color='#3b98fd' > (");
                    contact_sb.append(item.getContactPhone());
                    contact_sb.append(")</font>");
                }
                helper.setText(R.id.contact_tv, Html.fromHtml(contact_sb.toString()));
                helper.setText(R.id.contactAddress_tv, item.getContactAddress());
                helper.setText(R.id.orgName_tv, item.getCsmOrgName());
                helper.setText(R.id.description_tv, item.getDescription());

                // The urge block appears only for a positive count. The "0" text and GONE reset
                // matter because row views are reused.
                if(item.getUrgeCount()>0){
                    helper.setText(R.id.urgeCount_tv,""+item.getUrgeCount());
                    helper.setVisibility(R.id.urgeCount_ll,View.VISIBLE);
                }else{
                    helper.setText(R.id.urgeCount_tv,"0");
                    helper.setVisibility(R.id.urgeCount_ll,View.GONE);
                }

                // Unhandled rows show the action buttons and hide the status label; every other
                // status does the reverse.
                if (status == AdvisoryRepairStatus.UNHANDLE) {
                    helper.setVisibility(R.id.rstatus_tv, View.GONE);
                    helper.setVisibility(R.id.flatbtn_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.rstatus_tv, View.VISIBLE);
                    helper.setVisibility(R.id.flatbtn_ll, View.GONE);
                }
                // The label text follows the fragment's status, not the item's, so every row in
                // one tab gets the same label.
                switch (status) {
                    case AdvisoryRepairStatus.HANDLED:
                        helper.setText(R.id.rstatus_tv, "已处理");
                        break;
                    case AdvisoryRepairStatus.BACKVISITED:
                        helper.setText(R.id.rstatus_tv, "已回访");
                        break;
                    case AdvisoryRepairStatus.RETURN:
                        helper.setText(R.id.rstatus_tv, "已退单");
                        break;
                    case AdvisoryRepairStatus.USER_TRANS:
                        helper.setText(R.id.rstatus_tv, "已转派");
                        break;
                    case AdvisoryRepairStatus.UNHANDLE:
                        // The read button is visible only when getIsRead() returns 1.
                        if (item.getIsRead() == 1) {
                            helper.setVisibility(R.id.read_btn, View.VISIBLE);
                        } else {
                            helper.setVisibility(R.id.read_btn, View.GONE);
                        }

                        // Listeners are set on each bind, so a reused row acts on the item it now
                        // shows. isFastDoubleClick drops a repeated tap.
                        helper.getView(R.id.read_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                readAdvisory(item);
                            }
                        });

                        helper.getView(R.id.transferred_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                transferredBtn(item);
                            }
                        });

                        helper.getView(R.id.process_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                processBtn(item);
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Tapping the customer block opens the contact dialog for this row, whatever the
                // status.
                LinearLayout csm_info_ll = (LinearLayout) helper.getView(R.id.csm_info_ll);
                csm_info_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        call(item);
                    }
                });
            }
        };
        listview.setAdapter(adapter);

        refreshlayout = getRootView().findViewById(R.id.refreshlayout);
        // Pull-down and load-more both run the same query. Which page it fetches comes from the
        // layout's page index.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getConsultingData();
            }
        });

        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                getConsultingData();
            }
        });

        // Leaves the layout idle at startup; loading is started later through refreshData.
        refreshlayout.complete();
    }

    /**
     * Reloads from the top. The null checks let callers such as the activity's tab listener or
     * push handler call this before initView has built the views, in which case it does nothing.
     */
    public void refreshData() {

        if (refreshlayout == null) {
            return;
        }
        if (adapter == null) {
            return;
        }

        // Stops any running refresh, redraws the current rows and scrolls to the first row before
        // starting a new refresh.
        refreshlayout.complete();

        adapter.notifyDataSetChanged();
        listview.setSelection(0);

        refreshlayout.refresh();
    }

    // 处理单
    void processBtn(OrderAdvisoryInfo item) {
    }

    // 转派按钮
    void transferredBtn(OrderAdvisoryInfo item) {

    }

    /**
     * Fetches one page of advisories for this status and merges it into complainInfoList.
     */
    private void getConsultingData() {
        // For the unhandled tab, this marks the "callA-11" message as read through TxImUtils
        // before the network check. That is the same name the activity listens for.
        if (AdvisoryRepairStatus.UNHANDLE == status) {
            TxImUtils.getInstance().readMsg("callA-11");
        }


        // When offline, it stops the spinner, shows a hint and sends nothing.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            activity.showToast(R.string.network_check_again_hint);
            return;
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("rstatus", status);
        // Page index and size are read from the refresh layout, so this one method serves both
        // first loads and load-more.
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());//当前页
        jsonParams.put("pageSize", refreshlayout.getPageSize());//每页显示的条数

        // Cancels any earlier query for this status before sending, so at most one query per tab
        // is tracked. Keys differ by status, for example queryAdvisory_1 for unhandled and
        // queryAdvisory_2 for handled, so tabs never cancel each other. The dispose callback stops
        // the spinner.
        RxApiManager.get().cancel("queryAdvisory_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });

        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryAdvisory(mContext), jsonParams.toJSONString(), new IHttpCallback() {

            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The count is zeroed before parsing and set again after the catch block. It
                    // therefore ends equal to the layout's total whether or not parsing succeeds.
                    if (AdvisoryRepairStatus.UNHANDLE == status) {
                        ConsultingCache.consultingInfosCount = 0;
                    }
                    Paging paging = JSON.parseObject(rb.getData().toString(), Paging.class);

                    // Page 1 means a fresh load: store the server total and drop the old rows;
                    // later pages only append. For example, with a total of 23 and a page size of
                    // 10, page 1 clears and adds 10, page 2 adds 10 and page 3 adds 3.
                    if (refreshlayout.getPageIndex() == 1) {
                        refreshlayout.setTotal(paging.getTotal());
                        complainInfoList.clear();
                    }
                    refreshlayout.checkRefreshMode();
                    List<OrderAdvisoryInfo> complainList = JSON.parseArray(paging.getRows(), OrderAdvisoryInfo.class);
                    // Server errors and empty pages jump to the catch, which shows a toast for
                    // errors only. The code after it still runs, so the count, the adapter and
                    // the spinner are always updated.
                    if (complainList == null || complainList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    complainInfoList.addAll(complainList);
                } catch (Exception e) {
                    // The no-data message marks an empty page, which is not treated as a failure,
                    // so it is the one case without a toast. The check compares message text.
                    if (!getString(R.string.no_data_text).equals(e.getMessage())) {
                        activity.showToast("咨询查询失败，请重试");
                    }
                }

                // If the request failed on page 1 before setTotal ran, getTotal still holds the
                // previous total, so the count and the cache keep their last value.
                if (AdvisoryRepairStatus.UNHANDLE == status) {
                    ConsultingCache.consultingInfosCount = refreshlayout.getTotal();
                }

                adapter.notifyDataSetChanged();
                count_tv.setText(String.valueOf(refreshlayout.getTotal()));
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                activity.showToast("咨询查询失败，请重试");
                refreshlayout.complete();
                BugUtils.postCatchedException(t);
            }

        });

        // Registered under the same key, so the next call or onPause can cancel it.
        RxApiManager.get().add("queryAdvisory_" + status, disposable);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels this tab's query and any read request, so their replies are
        // not handled after pause.
        RxApiManager.get().cancel("queryAdvisory_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
        RxApiManager.get().cancel("readAdvisory");
    }

    /**
     * Needs a contact phone; without one the tap does nothing. Otherwise it shows a question box
     * with the phone and address joined by an HTML line break. The box has buttons to cancel, copy
     * the phone to the clipboard, or dial it.
     */
    private void call(final OrderAdvisoryInfo info) {
        if (StringUtil.isEmpty(info.getContactPhone())) {
            return;
        }
        String text1 = getString(R.string.yqdj_custome_phone);
        String text1Value = info.getContactPhone();
        String text2 = getString(R.string.yqdj_custome_address);
        String text2Value = info.getContactAddress();

        MessageBox messageBox = new MessageBox(mContext);
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        });

        messageBox.setOnMiddleButtonClickListener("复制电话", new MessageBox.onMiddleButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                Utils.copyToClipboard(getContext(), info.getContactPhone());
                activity.showToast("电话复制成功");
                box.cancel();
            }
        });

        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                PhoneUtil.callPhone(activity, info.getContactPhone());
            }
        });
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), text1 + text1Value + "<br/>" + text2 + text2Value);
    }

    /**
     * Tells the server this advisory was read, then refreshes the list so the row reflects it.
     * With no network it returns silently, and errors are only logged.
     */
    private void readAdvisory(OrderAdvisoryInfo item) {
        if (!Utils.hasNetwork(mContext)) {
            return;
        }

        // Only the latest read request is kept; any earlier one still pending is cancelled.
        RxApiManager.get().cancel("readAdvisory");

        Disposable disposable = HttpUtils.get(mContext, ApiUrl.readAdvisory(mContext, item.getAdvisoryCode()), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    DLog.d("BaseFragment", "咨询读取成功");
                    refreshlayout.refresh();
                } catch (Exception e) {
                    DLog.e("BaseFragment", "咨询读取", e);
                }
            }

            @Override
            public void failure(Throwable t) {
                DLog.e("BaseFragment", "咨询读取", t);
            }
        });
        RxApiManager.get().add("readAdvisory", disposable);
    }
}
