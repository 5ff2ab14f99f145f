/*
 * Hosts five repair-list tabs in a ViewPager linked to a TabLayout, one fragment per repair
 * status. The fragments list and the TITLE array are filled in the same order, so tab position i
 * maps to both fragments.get(i) and TITLE[i]. Selecting a tab jumps to its page without animation
 * and reloads that tab. IM events arriving while this activity is in the foreground refresh only
 * the tabs they concern.
 */
package com.syvorio.module_repairs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.syvorio.module_repairs
 */
public class RepairActivity extends BaseActivity {

    /**
     * Also kept as fields so onDoSubscribe can refresh particular tabs without indexing into the
     * list.
     */
    private RPendingFragment pendingFragment;
    private RProcessedFragment processedFragment;
    private RTransferredFragment transferredFragment;
    private RRefusedFragment refusedFragment;
    private RWithdrawnFragment withdrawnFragment;
    /**
     * Insertion order defines tab order and must stay aligned with TITLE.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        pendingFragment = new RPendingFragment();
        processedFragment = new RProcessedFragment();
        transferredFragment = new RTransferredFragment();
        refusedFragment = new RRefusedFragment();
        withdrawnFragment = new RWithdrawnFragment();

        fragments.add(pendingFragment);
        fragments.add(processedFragment);
        fragments.add(transferredFragment);
        fragments.add(refusedFragment);
        fragments.add(withdrawnFragment);

        // Same order as fragments: pending, processed, transferred, refused, withdrawn.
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
        // setupWithViewPager already links tabs and pages; this extra listener is what triggers
        // refreshData when a tab is selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                // The cast holds because every entry added above is a RepairsBaseFragment
                // subclass.
                RepairsBaseFragment fragment = (RepairsBaseFragment) fragments.get(tab.getPosition());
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
        // Events are dropped while another activity is on top; the pending tab still reloads
        // itself when it resumes.
        if (!Utils.isForeground(getContext(), RepairActivity.class.getName())) {
            return;
        }
        // Names are compared case-insensitively: callA-2 and callA-201 refresh only the pending
        // tab, while callA-202 also refreshes the refused and withdrawn tabs.
        if (iMEvent.getFunName().equalsIgnoreCase("callA-2")
                || iMEvent.getFunName().equalsIgnoreCase("callA-201")) {
            pendingFragment.refreshData();
        } else if (iMEvent.getFunName().equalsIgnoreCase("callA-202")) {
            pendingFragment.refreshData();
            refusedFragment.refreshData();
            withdrawnFragment.refreshData();
        }
    }
}
