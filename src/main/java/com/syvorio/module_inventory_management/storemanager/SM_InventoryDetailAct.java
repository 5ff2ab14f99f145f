/*
 * Shows the current stock lines and lets the user carry the stock forward for today or yesterday.
 * Each onResume posts a refresh of the refresh layout, which calls getStoreDetailData. That query
 * posts to the store-detail endpoint, replaces goodslist with the rows of the returned paging
 * object, and ends the refresh on every path. The carry-down button opens a dialog labelled with
 * both dates in yyyy-MM-dd form, and OK sends carryDown with the chosen one. A carry-down reports
 * its result only and does not reload the list.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.KCGoods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 库存明细界面
 *
 */
public class SM_InventoryDetailAct extends BaseActivity
{
    /**
     * Shared with the adapter. The list is cleared only after a successful response, so server
     * errors keep the old rows, while an empty result leaves it empty.
     */
    private final List<KCGoods> goodslist = new ArrayList<>();
    private CommonAdapter<KCGoods> adapter;
    private RefreshLayout2 refreshlayout;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, here the
     * main thread, so posted work runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_inventory_detail);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener()
        {
            public void onTopBarClick(View view)
            {
                closePage();
            }
        });

        Button carry_down_btn = findViewById(R.id.carry_down_btn);
        carry_down_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Utils.isFastDoubleClick())
                {
                    return;
                }
                // Both dates are computed on each press; yesterday is the current date-time minus
                // one day, formatted the same way as today.
                final String today = DLHDateUtils.nowStrDate("yyyy-MM-dd");
                Date date = DLHDateUtils.dayAddOrSub(DLHDateUtils.nowDateTime(), -1);
                final String yesterday = DLHDateUtils.date2Str(date, "yyyy-MM-dd");

                final Dialog dialog = new Dialog(getContext(), R.style.boxDialog);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.select_carry_down, null);
                final RadioButton today_rb = view.findViewById(R.id.today_rb);
                today_rb.setText(getString(R.string.today_text2) + "(" + today + ")");
                final RadioButton yesterday_rb = view.findViewById(R.id.yesterday_rb);
                yesterday_rb.setText(getString(R.string.yesterday_text2) + "(" + yesterday + ")");
                final Button cancel_btn = view.findViewById(R.id.cancel_btn);
                cancel_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

                final Button ok_btn = view.findViewById(R.id.ok_btn);
                ok_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        // Any state other than today checked sends yesterday's date, including
                        // when neither radio button is checked.
                        if (today_rb.isChecked())
                        {
                            carryDown(today);
                        }
                        else
                        {
                            carryDown(yesterday);
                        }
                    }
                });
                // The dialog can also be closed by touching outside it, and in that case nothing
                // is sent.
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        DLHEnvironment.getCurrentUserInfo(getContext());

        ListView listview = findViewById(R.id.listview);

        adapter = new CommonAdapter<KCGoods>(getContext(), goodslist, R.layout.item_dm_inventorydetail_layout)
        {
            @Override
            public void convert(ViewHolder helper, final KCGoods detail)
            {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                // The state column shows the name looked up by status code in
                // Common.getGoodsStates.
                helper.setText(R.id.state_tv, Common.getStateName(Common.getGoodsStates(SM_InventoryDetailAct.this.getContext()), detail.getGdStatus()));
            }
        };
        listview.setAdapter(adapter);

        refreshlayout = findViewById(R.id.refreshlayout);
        // The pull or programmatic refresh calls getStoreDetailData, which must call complete on
        // each outcome to end the refresh.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback()
        {
            @Override
            public void onUpdateData()
            {
                getStoreDetailData();
            }

        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The refresh is posted rather than called directly, so it runs on a later pass of the
        // message loop after onResume returns, and runs again on every resume.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                refreshlayout.refresh();
            }
        });
    }

    /**
     * @Title: getStoreDetailData
     * @Description: 库存查询
     * @param:
     * @return: void
     * @throws
     */
    private void getStoreDetailData()
    {

        // Without a network the refresh is ended at once and the old rows remain.
        if (!Utils.hasNetwork(getContext()))
        {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        // The body carries only the base parameters from DLHNetUtil.newJSONParams.
        final JSONObject jsonParams = DLHNetUtil.newJSONParams();

        HttpUtils.post(getContext(), ApiUrl.queryMSStoreDetail(getContext()), jsonParams.toString(),
                getString(R.string.is_the_query_text), new IHttpCallback()
                {
                    @Override
                    public void success(ResultBean rb, String hint)
                    {
                        try
                        {
                            // Errors are thrown so one catch both shows the message and reports
                            // it; this happens before the clear, so the old rows survive a server
                            // error.
                            if (rb.isHasErrors())
                            {
                                throw new Exception(rb.getMessage());
                            }
                            goodslist.clear();

                            // The data is a Paging object whose rows text is parsed again as a
                            // KCGoods array.
                            Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                            List<KCGoods> list = JSON.parseArray(pan.getRows(), KCGoods.class);
                            if (list == null || list.size() == 0)
                            {
                                // No rows leaves goodslist empty and shows the no-data text, which
                                // is also reported through BugUtils.
                                throw new Exception(getString(R.string.no_data_text));
                            }
                            goodslist.addAll(list);
                        }
                        catch (Exception e)
                        {
                            showToast(e.getMessage());
                            BugUtils.postCatchedException(e);
                        }
                        // Runs after success and after caught errors alike, so the indicator
                        // always stops and the list redraws.
                        refreshlayout.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(Throwable t)
                    {
                        // A request failure ends the refresh and leaves the rows unchanged.
                        refreshlayout.complete();
                        showToast(getString(R.string.im_inventory_query_failed));
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    /**
     * @Title: carryDown
     * @Description: 结转库存
     * @param:
     * @return: void
     * @throws
     */
    private void carryDown(String dateStr)
    {

        if (!Utils.hasNetwork(getContext()))
        {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // GET with the chosen yyyy-MM-dd date in the URL; the outcome only shows a toast.
        HttpUtils.get(getContext(), ApiUrl.carryStock(getContext(), dateStr), getString(R.string.submit_carry_down_text),
                new IHttpCallback()
                {
                    @Override
                    public void success(ResultBean rb, String hint)
                    {
                        if (rb.isHasErrors())
                        {
                            showToast(rb.getMessage());
                            return;
                        }
                        showToast(getString(R.string.submit_carry_down_successfully_text));
                    }

                    @Override
                    public void failure(Throwable t)
                    {
                        showToast(getString(R.string.im_inventory_carried_forward_failed));
                        BugUtils.postCatchedException(t);
                    }
                });
    }
}
