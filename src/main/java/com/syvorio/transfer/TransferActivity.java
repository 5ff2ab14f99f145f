/*
 * Lists transfer orders in four tabs by review state, with a day filter and a button that opens
 * the transfer registration screen. onCreate builds one TransferFragment for each state 1 to 4, in
 * the same order as titles. It passes them to TabPageIndicatorAdapter and links the TabLayout to
 * the ViewPager. The fields currentDate and pageIndex are shared state: picking a tab or a date
 * calls refresh(pageIndex), which asks only the fragment at that position to reload. currentDate
 * is public and always holds a day-only value.
 */
package com.syvorio.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferActivity extends BaseActivity {
  /**
   * Tab order must match the order in which fragments are added and the indices used in refresh.
   * Index 0 is 已审核 and index 3 is 已作废.
   */
  private static final String[] titles = new String[]{"已审核", "待审核", "驳回", "已作废"};
  private final List<Fragment> fragments = new ArrayList<>();
  private ViewPager viewPager;
  private TextView datehint_tv;
  public Date currentDate;
  /**
   * pageIndex starts at 0, the first tab, and changes only when a tab is selected.
   */
  private int pageIndex = 0;
  private TransferFragment checkedFragment;
  private TransferFragment checkPendingFragment;
  private TransferFragment rejectedFragment;
  private TransferFragment invalidFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transfer);
    setWindowBackground();
    TopBar topbar = (TopBar) findViewById(R.id.topbar);
    topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
      @Override
      public void onTopBarClick(View view) {
        closePage();
      }
    });

    datehint_tv = (TextView) findViewById(R.id.datehint_tv);
    // The filter starts at today, truncated to the day by getYMDDate. The label shows it as
    // month/day.
    currentDate = DLHDateUtils.getYMDDate();
    datehint_tv.setText(DLHDateUtils.date2Str(currentDate,"MM/dd"));

    findViewById(R.id.selectdate_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Returns early when Utils.isFastDoubleClick reports a rapid repeat tap.
        if (Utils.isFastDoubleClick()) {
          return;
        }
        DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
        dateDialog.initDate(currentDate);
        dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
          @Override
          public void OnSelect(Date _date) {
            // A date after the end of today is rejected with a toast of the date followed by the
            // not_yet_started string. In that case currentDate and the list stay unchanged.
            if (_date.after(DLHDateUtils.getEndDate(DLHDateUtils.nowDateTime()))) {
              showToast(DLHDateUtils.date2YMD(_date) + getString(R.string.not_yet_started));
              return;
            }
            changeDateRefresh(_date);
          }
        });
        dateDialog.show();
      }
    });

    // The state numbers 1 to 4 passed here equal TransferState.CHECKED, CHECK_PENDING, REJECTED
    // and INVALID.
    checkedFragment = new TransferFragment();//已审核
    checkedFragment.setTransferState(1);
    checkPendingFragment = new TransferFragment();//待审核
    checkPendingFragment.setTransferState(2);
    rejectedFragment = new TransferFragment();//驳回
    rejectedFragment.setTransferState(3);
    invalidFragment = new TransferFragment();//已作废
    invalidFragment.setTransferState(4);
    fragments.add(checkedFragment);
    fragments.add(checkPendingFragment);
    fragments.add(rejectedFragment);
    fragments.add(invalidFragment);

    FragmentPagerAdapter adapter =
        new TabPageIndicatorAdapter(getSupportFragmentManager(), titles, fragments);
    viewPager = (ViewPager) findViewById(R.id.viewPager);
    viewPager.setAdapter(adapter);
    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    tabLayout.setupWithViewPager(viewPager);
    // Only a newly selected tab triggers a reload. Tapping the tab that is already selected does
    // nothing.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        pageIndex = tab.getPosition();
        refresh(pageIndex);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    findViewById(R.id.transfer_register_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
          return;
        }
        goTo(TransferGoodsActivity.class);
      }
    });
  }

  /**
   * 选择日期变化刷新数据
   */
  private void changeDateRefresh(Date _date) {
    // The picked date is normalised to a day before it is stored. The label and the current tab
    // are then refreshed, and the other tabs reload only when selected.
    currentDate = DLHDateUtils.getYMDDate(_date);
    datehint_tv.setText(DLHDateUtils.date2Str(currentDate,"MM/dd"));
    refresh(pageIndex);
  }

  /**
   * An index outside 0 to 3 matches no case and refreshes nothing.
   */
  private void refresh(int index) {
    switch (index) {
      case 0:
        checkedFragment.refreshData();
        break;//已审核
      case 1:
        checkPendingFragment.refreshData();
        break;//待审核
      case 2:
        rejectedFragment.refreshData();
        break;//驳回
      case 3:
        invalidFragment.refreshData();
        break;//已作废
    }
  }
}
