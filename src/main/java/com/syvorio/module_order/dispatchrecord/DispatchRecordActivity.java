/*
 * Hosts the delivery record screen: four record fragments in a ViewPager driven by a TabLayout,
 * with filter state that the fragments read back from this activity. The selected day (date), the
 * filter result (filtrateInfo) and the chosen receiver (targetUserId) are public fields. Picking a
 * valid date, applying the filter popup, choosing a receiver or switching tab each ends in
 * refresh(pageIndex), which asks only the visible fragment to reload. The fragments list, the tab
 * titles and the refresh switch all use the same index order.
 */
package com.syvorio.module_order.dispatchrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHOfficeUserService;
import com.syvorio.module_base.entity.OfficeUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.RecordFiltrateInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 配送记录
 */
public class DispatchRecordActivity extends BaseActivity {

    private final static String    TAG = "DispatchRecordActivity";
    /**
     * The order of this list fixes tab positions: 0 completed, 1 undone, 2 transferred, 3
     * withdrawn; TITLE and refresh() follow the same order.
     */
    private List<Fragment>         fragments = new ArrayList<>(); //ViewPager框架集合
    private DTransferredFragment   dTransferredFragment;//已分配配送
    private DUndoneFragment        dUndoneFragment;     //未完成配送
    private DCompletedFragment     dCompletedFragment;  //已完成配送
    private DWithdrawnFragment     dWithdrawnFragment;  //已退回配送
    private ViewPager              viewPager;

    private TopBar                 topbar;
    private TextView               datehint_tv;
    /**
     * Day whose records are listed; it starts as now and is read by the fragments when they build
     * their queries.
     */
    public  Date                   date;

    //筛选参数
    public  boolean                isTimeAsc = true;
    /**
     * Replaced whole by the filter popup's result; the fragments read it when filtering and
     * sorting.
     */
    public  RecordFiltrateInfo     filtrateInfo; //记录筛选结果
    private LinearLayout           selectdate_ll,bottle_count_ll,receiver_ll;
    private Spinner                receiver_sp;

    private List<OfficeUserInfo>   receiverList;
    /**
     * Index of the selected tab; it picks which fragment refresh() and the filter popup act on.
     */
    private int                    pageIndex = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_record);

        setWindowBackground();
        filtrateInfo = new RecordFiltrateInfo();
        date = DLHDateUtils.nowDateTime();

        topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        datehint_tv = findViewById(R.id.datehint_tv);
        // The header shows only month and day of the selected date, e.g. 03/07.
        datehint_tv.setText(DLHDateUtils.date2Str(date,"MM/dd"));

        selectdate_ll = findViewById(R.id.selectdate_ll);
        receiver_ll = findViewById(R.id.receiver_ll);
        receiver_sp = findViewById(R.id.receiver_sp);
        // initListener needs topbar and selectdate_ll found above, and initData needs receiver_sp,
        // so both run after these lookups.
        initListener();
        initData();

        // After re-creation the pager reuses the fragments restored by the fragment manager.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DCompletedFragment) dCompletedFragment = (DCompletedFragment) f;
            else if (f instanceof DUndoneFragment) dUndoneFragment = (DUndoneFragment) f;
            else if (f instanceof DTransferredFragment) dTransferredFragment = (DTransferredFragment) f;
            else if (f instanceof DWithdrawnFragment) dWithdrawnFragment = (DWithdrawnFragment) f;
        }
        // Fragments that were not restored are created fresh, so each field is non-null before
        // refresh() dereferences it.
        if (dCompletedFragment == null) dCompletedFragment = new DCompletedFragment();
        if (dUndoneFragment == null) dUndoneFragment    = new DUndoneFragment();
        if (dTransferredFragment == null) dTransferredFragment = new DTransferredFragment();
        if (dWithdrawnFragment == null) dWithdrawnFragment = new DWithdrawnFragment();

        fragments.add(dCompletedFragment);
        fragments.add(dUndoneFragment);
        fragments.add(dTransferredFragment);
        fragments.add(dWithdrawnFragment);

        String[] TITLE=new String[]{
                getString(R.string.order_completed),
                getString(R.string.order_undone),
                getString(R.string.order_transferred),
                getString(R.string.order_refunded)
        };

        // Titles and fragments are passed in the same order, so tab i is labelled with TITLE[i]
        // and shows fragments.get(i).
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the third tab (index 2) shows the receiver spinner; on other tabs it is
                // hidden, but targetUserId keeps its last value.
                pageIndex = tab.getPosition();
                if(pageIndex == 2){
                    receiver_ll.setVisibility(View.VISIBLE);
                }else{
                    receiver_ll.setVisibility(View.GONE);
                }
                // Switches page without animation, then reloads that page so it reflects filter
                // changes made while it was hidden.
                viewPager.setCurrentItem(tab.getPosition(),false);
                refresh(pageIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListener() {
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                // Ignores taps that come too soon after the previous one.
                if(Utils.isFastDoubleClick()){
                    return;
                }
                DLog.d(TAG,"选择前："+filtrateInfo.toString());
                // The popup is set up from the visible fragment's status and type label, and from
                // the selected day formatted as a full date-time.
                DispatchRecordBaseFragment fragment = (DispatchRecordBaseFragment)fragments.get(pageIndex);
                String                     hdt      = DLHDateUtils.date2Str(date,"yyyy-MM-dd HH:mm:ss");
                FiltratePopupwindow        popupwindow = new FiltratePopupwindow(getContext(), filtrateInfo,
                        fragment.getStatus(),fragment.getArg(), hdt);
                popupwindow.setOnFiltrateCallBack(new FiltratePopupwindow.OnFiltrateCallBack() {
                    @Override
                    public void onFiltrate(RecordFiltrateInfo _filtrateInfo) {
                        DLog.d(TAG,"选择后："+_filtrateInfo.toString());
                        // The callback's result replaces the shared filter, and only the visible
                        // page reloads; other pages pick it up when their tab is next selected.
                        filtrateInfo = _filtrateInfo;
                        refresh(pageIndex);
                    }
                });
                popupwindow.showPopupWindow();
            }
        });
        selectdate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                dateDialog.initDate(date);
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date _date) {
                        // Dates after the end of today are rejected with a toast; any earlier
                        // date, today included, becomes the new selected day.
                        if (_date.after(DLHDateUtils.getEndDate(DLHDateUtils.nowDateTime()))) {
                            showToast(DLHDateUtils.date2YMD(_date) + getString(R.string.order_not_yet_started));
                        } else {
                            changeDateRefresh(_date);
                        }
                    }
                });
                dateDialog.show();
            }
        });
    }

    private void initData() {

        receiverList = DLHOfficeUserService.getOrderList(getContext());
        // An entry with user id 0 is inserted at index 0 as the "all" choice, so selecting it sets
        // targetUserId to 0.
        OfficeUserInfo officeUserInfo = new OfficeUserInfo(0, getString(R.string.order_all));
        receiverList.add(0,officeUserInfo);

        CommonAdapter<OfficeUserInfo> adapter = new CommonAdapter<OfficeUserInfo>(getContext(),receiverList,R.layout.spinner_item) {
            @Override
            public void convert(ViewHolder helper, OfficeUserInfo item) {
                helper.setText(R.id.text,item.getUserName());
            }
        };
        receiver_sp.setAdapter(adapter);
        // Starts on the "all" entry.
        receiver_sp.setSelection(0,true);
        receiver_sp.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Receiver chosen in the spinner, read by the fragments when they build queries; 0 for the
     * "all" entry.
     */
    public int targetUserId = 0;
    private AdapterView.OnItemSelectedListener onItemSelectedListener =new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getId() == R.id.receiver_sp) {
                // The position indexes receiverList directly because the adapter was built on that
                // same list, including the prepended entry.
                targetUserId = receiverList.get(position).getUserId();
                refresh(pageIndex);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Stores the picked day, updates the MM/dd header and reloads the visible page.
     */
    private void changeDateRefresh(Date _date) {
        date = _date;
        datehint_tv.setText(DLHDateUtils.date2Str(date,"MM/dd"));
        refresh(pageIndex);
    }

    /**
     * Sends a reload to the fragment at the given tab index; an index outside 0–3 does nothing.
     */
    private void refresh(int pageIndex){
        switch (pageIndex){
            case 0:dCompletedFragment.refreshData();break;
            case 1:dUndoneFragment.refreshData();break;
            case 2:dTransferredFragment.refreshData();break;
            case 3:dWithdrawnFragment.refreshData();break;
        }
    }

}
