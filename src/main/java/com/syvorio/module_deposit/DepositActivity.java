/*
 * Lists deposit records in four status tabs for a chosen day and opens customer lookup to register
 * a new deposit. The activity holds the chosen day in currentDate and the selected tab in
 * pageIndex. Selecting a tab or changing the date calls refreshData on the fragment of the current
 * tab only. Dates after the end of today are refused.
 */
package com.syvorio.module_deposit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class DepositActivity extends BaseActivity {
    private static final String[] TITLE = {"未审核", "已审核", "被驳回", "已作废"};
    /**
     * Public and set through DLHDateUtils.getYMDDate, both at start-up and on each accepted date
     * choice.
     */
    public Date currentDate;
    private ViewPager viewPager;
    /**
     * The order here must match the titles built in onCreate and the positions in refresh's
     * switch.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView datehint_tv;
    private UnauditedFragment unauditedFragment; //未审核
    private AuditedFragment auditedFragment; //已审核
    private TurnDownFragment turnDownFragment; //被驳回
    private InvalidFragment invalidFragment; //已作废

    /**
     * Remembers the selected tab so a date change refreshes that tab's fragment.
     */
    private int pageIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        setWindowBackground();
        currentDate = DLHDateUtils.getYMDDate();
        unauditedFragment = new UnauditedFragment();
        auditedFragment = new AuditedFragment();
        turnDownFragment = new TurnDownFragment();
        invalidFragment = new InvalidFragment();
        fragments.add(unauditedFragment);
        fragments.add(auditedFragment);
        fragments.add(turnDownFragment);
        fragments.add(invalidFragment);
        // Localized titles in the same order as the fragment list; this local array, not the
        // static one, is what the adapter gets.
        final String[] TITLE = {getString(R.string.deposit_unaudited), getString(R.string.deposit_audited), getString(R.string.deposit_dismissed), getString(R.string.deposit_abolished)};
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        datehint_tv = (TextView) findViewById(R.id.datehint_tv);
        datehint_tv.setText(DLHDateUtils.date2Str(currentDate, "MM/dd"));
        LinearLayout selectdate_ll = (LinearLayout) findViewById(R.id.selectdate_ll);
        selectdate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.isFastDoubleClick screens out a quick second tap so two pickers do not
                // open.
                if (Utils.isFastDoubleClick()) return;
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                dateDialog.initDate(currentDate);
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date date) {
                        // A date after DLHDateUtils.getEndDate of the current time only shows a
                        // toast; a date at or before it becomes the new date and refreshes the
                        // current tab.
                        if (date.after(DLHDateUtils.getEndDate(DLHDateUtils.nowDateTime())))
                            showToast(DLHDateUtils.date2YMD(date) + getString(R.string.deposit_not_yet_started));
                        else changeDateRefresh(date);
                    }
                });
                dateDialog.show();
            }
        });
        findViewById(R.id.register_deposit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) return;
                // The same double-tap guard keeps the lookup screen from opening twice.
                goTo(QueryCustomerAct.class);
            }
        });
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Ties the tab strip to the pager so swiping and tapping select the same page.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageIndex = tab.getPosition();
                // Jumps to the page with no scroll animation.
                viewPager.setCurrentItem(pageIndex, false);
                // Each new selection reloads that tab's data; reselecting the current tab does
                // nothing.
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

    /**
     * Normalizes the picked date with getYMDDate before storing it, updates the MM/dd label and
     * reloads only the current tab; other tabs keep their old data until they are selected.
     */
    private void changeDateRefresh(Date date) {
        currentDate = DLHDateUtils.getYMDDate(date);
        datehint_tv.setText(DLHDateUtils.date2Str(currentDate, "MM/dd"));
        refresh(pageIndex);
    }

    /**
     * 刷新获取数据
     */
    private void refresh(int position) {
        // Positions 0 to 3 map to the fragments in list order; any other position is ignored.
        switch (position) {
            case 0:unauditedFragment.refreshData();break;
            case 1:auditedFragment.refreshData();break;
            case 2:turnDownFragment.refreshData();break;
            case 3:invalidFragment.refreshData();break;
            default:break;
        }
    }
}
