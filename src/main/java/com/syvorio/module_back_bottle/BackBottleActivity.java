package com.syvorio.module_back_bottle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 退瓶单：按状态分页显示（待处理、已处理、已转派、退单申请中、已退单）
 */
public class BackBottleActivity extends BaseActivity {

    private BackBottlePendingFragment pendingFragment;
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_bottle);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        pendingFragment = new BackBottlePendingFragment();

        // Tab position indexes both fragments and TITLE, so the two lists keep the same order.
        fragments.add(pendingFragment);
        fragments.add(new BackBottleProcessedFragment());
        fragments.add(new BackBottleTransferredFragment());
        fragments.add(new BackBottlePreGiveupFragment());
        fragments.add(new BackBottleGiveupFragment());

        String[] TITLE = new String[]{
                getString(R.string.await_dispose),
                getString(R.string.already_dispose),
                getString(R.string.already_to_others),
                getString(R.string.being_chargeback),
                getString(R.string.already_chargeback)
        };

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(),
                TITLE, fragments);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                BackBottleBaseFragment fragment = (BackBottleBaseFragment) fragments.get(tab.getPosition());
                fragment.refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDoSubscribe(IMEvent iMEvent) {
        if (!Utils.isForeground(getContext(), BackBottleActivity.class.getName())) {
            return;
        }
        // A new give-back order was assigned: reload the pending list.
        if (iMEvent.getFunName().equalsIgnoreCase("callA-3")) {
            pendingFragment.refreshData();
        }
    }
}
