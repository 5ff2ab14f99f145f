/*
 * Shows a paged list of visited customers loaded from the server and lets the user open a
 * customer's details, call the customer's phone number, view the customer's location, or add a new
 * customer. The pull-to-refresh layout drives loading. Both its refresh and its load-more
 * callbacks call getCustomerList, which reads the layout's current page index: page 1 replaces the
 * list and later pages append to it. Every onResume triggers a refresh, so coming back from the
 * add or details screens reloads from page 1. The request is registered under the key
 * "listCustomer" so that onDestroy can cancel it.
 */
package com.syvorio.module_customer_acquisition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.entity.VisitCustomerInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CsmAcquisitionAct extends BaseActivity {
    /**
     * Used only in onResume, to queue the refresh one step later on the main thread.
     */
    private final Handler handler = new Handler();
    private CommonAdapter<VisitCustomerInfo> adapter;
    /**
     * Shared by the adapter and the item click handler. ListView positions index straight into
     * this list, so it should change only together with notifyDataSetChanged.
     */
    private final List<VisitCustomerInfo> infoList = new ArrayList<>();
    private ListView listview;
    private RefreshLayout2 refreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csm_acquisition);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        findViewById(R.id.add_csm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) return;
                goTo(AddCustomerAct.class);
            }
        });

        listview = findViewById(R.id.listview);
        // convert rebinds recycled rows. The phone visibility and both click listeners are
        // therefore set again on every call, and each listener captures that call's item.
        adapter = new CommonAdapter<VisitCustomerInfo>(getContext(), infoList, R.layout.item_csm_acquisition_layout) {
            @Override
            public void convert(ViewHolder helper, final VisitCustomerInfo item) {
                helper.setText(R.id.csmName_tv, item.getCsmName());
                helper.setText(R.id.contacter_tv, item.getContacter());
                if (!TextUtils.isEmpty(item.getCsmPhone())) {
                    helper.setVisibility(R.id.csmPhone_tv, View.VISIBLE);
                    // The phone number is shown wrapped in parentheses; for example, 12345 shows
                    // as "(12345)".
                    helper.setText(R.id.csmPhone_tv, "(" + item.getCsmPhone() + ")");
                } else {
                    helper.setVisibility(R.id.csmPhone_tv, View.GONE);
                }
                helper.setText(R.id.csmAddress_tv, item.getCsmAddress());
                // This listener is attached even when the phone view is hidden. The empty check
                // inside keeps the call prompt from opening for a row that has no number.
                helper.getView(R.id.csmPhone_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        if (TextUtils.isEmpty(item.getCsmPhone())) return;
                        popupTel(item);
                    }
                });
                helper.getView(R.id.address_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        // Coordinates are boxed and may be missing. A row with either value
                        // missing, or with a pair that isValidLonLat rejects, does not open the
                        // map screen.
                        if (item.getLat() == null || item.getLon() == null) return;
                        double lat = item.getLat().doubleValue();
                        double lon = item.getLon().doubleValue();
                        if (!LocationUtils.isValidLonLat(lon, lat)) return;

                        Intent intent = new Intent(getContext(), BrowseLocationAct.class);
                        intent.putExtra("csmName", item.getCsmName());
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        goTo(intent);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Utils.isFastDoubleClick()) return;
                Intent intent = new Intent(getContext(), CsmDetailsAct.class);
                // The item is passed as a JSON string under the key "VisitCustomerInfo", and
                // CsmDetailsAct parses it back with that same key.
                intent.putExtra("VisitCustomerInfo", JSON.toJSONString(infoList.get(i)));
                goTo(intent);
            }
        });

        refreshlayout = findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                // Refresh and load-more both call the same loader, and the layout's page index
                // tells it whether to replace the list or append to it.
                getCustomerList();
            }
        });
        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                getCustomerList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted through the view and then through the handler, so it runs after
        // messages already queued on the main thread instead of directly inside onResume.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.refresh();
                    }
                });
            }
        });
    }

    /**
     * Builds a confirmation dialog that shows the customer's phone number and address. Cancel
     * closes the dialog, and the other button dials the number through PhoneUtil.
     */
    private void popupTel(final VisitCustomerInfo info) {
        MessageBox messageBox = getMessageBox();
        messageBox.setOnPreButtonClickListener(getContext().getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                messageBox.cancel();
            }
        });
        messageBox.setOnLastButtonClickListener(getContext().getString(R.string.phone_call_text), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                PhoneUtil.callPhone(getBaseActivity(), info.getCsmPhone());
            }
        });
        String phone = getString(R.string.yqdj_custome_phone);
        String phoneValue = info.getCsmPhone();
        String address = getString(R.string.yqdj_custome_address);
        String addressValue = info.getCsmAddress();

        // The two labelled values are joined with an HTML line-break tag.
        messageBox.show(MessageBox.MessageType.What, getContext().getString(R.string.do_you_want_text), phone + phoneValue + "<br/>" + address + addressValue);
    }

    private void getCustomerList() {
        // Without a network connection, complete is still called so the refresh indicator stops.
        if (!Utils.hasNetwork(getContext())) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        Disposable disposable = HttpUtils.get(getContext(), ApiUrl.listCustomer(getContext(), refreshlayout.getPageIndex()), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // A server-reported error is thrown so it reaches the same toast as a parse
                    // failure. In both cases the adapter is still notified and the layout is still
                    // completed below.
                    if (rb.isHasErrors())
                        throw new Exception(rb.getMessage());

                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    // Page 1 is a fresh load: the total is reset and the old rows are dropped
                    // before the new page is added. For example, page 1 with 10 rows leaves 10
                    // items, and page 2 with 10 more leaves 20.
                    if (refreshlayout.getPageIndex() == 1) {
                        refreshlayout.setTotal(pan.getTotal());
                        infoList.clear();
                    }
                    List<VisitCustomerInfo> _infolist = JSON.parseArray(pan.getRows(), VisitCustomerInfo.class);
                    if (_infolist != null && _infolist.size() >= 0)
                        infoList.addAll(_infolist);
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                // This runs after the try block even when an error occurred, so the indicator
                // stops in every success-callback path.
                adapter.notifyDataSetChanged();
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // On a transport failure the user sees a toast, the indicator stops, and the
                // throwable is reported.
                showToast(getString(R.string.customer_acquisition_get_csms_failed_again));
                refreshlayout.complete();
                BugUtils.postCatchedException(t);
            }
        });
        // Registered under a fixed key; onDestroy cancels the request by that same key.
        RxApiManager.get().add("listCustomer", disposable);
    }

    @Override
    protected void onDestroy() {
        RxApiManager.get().cancel("listCustomer");
        super.onDestroy();
    }
}
