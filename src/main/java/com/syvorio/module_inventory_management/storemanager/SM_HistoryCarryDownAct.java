/*
 * Lists historical carry-over records and opens SM_CarryDownDetailAct for a tapped one. The first
 * load starts in onCreate and repeats on pull-to-refresh. getCarryDownRecord checks connectivity,
 * posts a request for the first page of 40 rows, unwraps a Paging result, and keeps only the
 * records whose status is "2". A tap passes that record's carry-over code and a formatted date,
 * which the detail page uses as its title prefix.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.CarryHistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史结转记录
 */
public class SM_HistoryCarryDownAct extends BaseActivity {

    /**
     * Holds only the filtered records, so list positions map directly to entries here when
     * handling taps.
     */
    private final List<CarryHistoryRecord> recordlist = new ArrayList<>();
    private CommonAdapter<CarryHistoryRecord> adapter;

    private RefreshLayout2 refreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_mcarry_down_record_page);
        setWindowBackground();

        final TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        DLHEnvironment.getCurrentUserInfo(getContext());

        final ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter = new CommonAdapter<CarryHistoryRecord>(getContext(), recordlist, R.layout.item_sm_history_carry_down_layout) {
            @Override
            public void convert(final ViewHolder helper, final CarryHistoryRecord item) {
                // The list shows the date as year-month-day with dashes; the detail page receives
                // a different format.
                helper.setText(R.id.happenddt_tv, DLHDateUtils.date2Str(item.getHappendDt(),"yyyy-MM-dd") );
                helper.setText(R.id.auditor_tv, item.getAuditor());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Drops a second tap that comes too quickly, so one tap opens only one detail
                // page.
                if(Utils.isFastDoubleClick())
                    return;

                final Intent intent = new Intent(getContext(), SM_CarryDownDetailAct.class);
                intent.putExtra("carryOverCode", recordlist.get(position).getCarryOverCode());
                // Formatted with the Chinese year, month and day characters because
                // SM_CarryDownDetailAct puts this string in front of its title text.
                String happendDt = DLHDateUtils.date2Str(recordlist.get(position).getHappendDt(),"yyyy年MM月dd日");
                intent.putExtra("happendDt", happendDt);
                goTo(intent);
            }
        });

        refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getCarryDownRecord();
            }
        });

        refreshlayout.refresh();
    }
    //结转记录
    private void getCarryDownRecord(){
        // With no network the request is skipped, but complete() is still called so the refresh
        // indicator does not stay spinning.
        if (!Utils.hasNetwork(getContext())) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        final JSONObject jsonParams = DLHNetUtil.newJSONParams();
        // Only the first page is requested, at 40 rows, and no further pages are fetched. Records
        // beyond the first 40 never appear, and the status filter can reduce the shown count
        // further.
        jsonParams.put("pageIndex", 1);
        jsonParams.put("pageSize", 40);

        HttpUtils.post(getContext(), ApiUrl.stockCarryHistory(getContext()), jsonParams.toJSONString(), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean rb, final String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    recordlist.clear();
                    // The data is a Paging wrapper whose rows field is parsed again into records.
                    final Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    List<CarryHistoryRecord> _recordlist = JSON.parseArray(pan.getRows(), CarryHistoryRecord.class);
                    if (_recordlist == null || _recordlist.size() == 0)
                        throw new Exception(getString(R.string.no_data_text));
                    // Only records whose status equals "2" are kept. If rows come back but none
                    // match, the list ends empty without the no-data toast.
                    for(CarryHistoryRecord record:_recordlist){
                        if(record.getStatus().equals("2")){
                            recordlist.add(record);
                        }
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                // Reached after any success-path outcome, so the indicator stops and the list
                // redraws even after an error toast.
                refreshlayout.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(Throwable t) {
                refreshlayout.complete();
                showToast(getString(R.string.im_query_history_carry_record_failed)); // 查询历史结转记录失败！
                BugUtils.postCatchedException(t);
            }

        });
    }


}
