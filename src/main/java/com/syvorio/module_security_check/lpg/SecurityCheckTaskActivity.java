/*
 * Shows security-check tasks as four list fragments in a ViewPager driven by a TabLayout, and lets
 * the user start an order or a regular security check. onCreate builds the fragments, gives the
 * pager adapter titles that match them by index, and refreshes a fragment's data whenever its tab
 * is selected. The two buttons open QueryCustomerAct with the chosen check type passed as an int
 * extra. Incoming IM events with one of three function names refresh only the pending-check list,
 * and only while this activity is in the foreground.
 */
package com.syvorio.module_security_check.lpg;

import android.content.Intent;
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
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.fragment.BaseSecurityTaskFragment;
import com.syvorio.module_security_check.lpg.fragment.PendingSecurityFragment;
import com.syvorio.module_security_check.lpg.fragment.QualifiedFragment;
import com.syvorio.module_security_check.lpg.fragment.ToBeRectifiedFragment;
import com.syvorio.module_security_check.lpg.fragment.UnqualifiedFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckTaskActivity extends BaseActivity {
    private PendingSecurityFragment pendingSecurityFragment;
    private ToBeRectifiedFragment toBeRectifiedFragment;
    private UnqualifiedFragment unqualifiedFragment;
    private QualifiedFragment qualifiedFragment;
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * The adapter pairs titles with fragments by index, so this order must match the order in
     * which the fragments are added below.
     */
    private String[] TITLE = {"待安检", "待整改", "不合格", "合格"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check_task);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        pendingSecurityFragment = new PendingSecurityFragment();
        toBeRectifiedFragment = new ToBeRectifiedFragment();
        unqualifiedFragment = new UnqualifiedFragment();
        qualifiedFragment = new QualifiedFragment();
        // Insertion order fixes tab positions 0 to 3, and onTabSelected looks up a fragment by its
        // tab position in this list.
        fragments.add(pendingSecurityFragment);
        fragments.add(toBeRectifiedFragment);
        fragments.add(unqualifiedFragment);
        fragments.add(qualifiedFragment);

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // This listener is added after setupWithViewPager, so the tab already selected at start
        // does not fire onTabSelected. Because onTabReselected is empty, tapping the current tab
        // does not refresh it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
                // The cast requires every entry in fragments to extend BaseSecurityTaskFragment;
                // any other Fragment here would throw ClassCastException.
                BaseSecurityTaskFragment fragment = (BaseSecurityTaskFragment) fragments.get(tab.getPosition());
                fragment.refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        findViewById(R.id.securityCheck1Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toQueryCustomerAct(SecurityCheckType.ORDER_SECURITY_CHECK.getType());
            }
        });
        findViewById(R.id.securityCheck2Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toQueryCustomerAct(SecurityCheckType.REGULAR_SECURITY_CHECK.getType());
            }
        });
    }

    private void toQueryCustomerAct(int securityCheckType) {
        Intent intent = new Intent(mContext, QueryCustomerAct.class);
        intent.putExtra("SecurityCheckType", securityCheckType);
        goTo(intent);
    }

    @Override
    protected void onDoSubscribe(IMEvent iMEvent) {
        // While another activity is in front, events are dropped and no list is refreshed.
        if (!Utils.isForeground(getContext(), SecurityCheckTaskActivity.class.getName())) {
            return;
        }
        // Names are matched ignoring case, any other event name is ignored, and only the pending
        // list is reloaded.
        if (iMEvent.getFunName().equalsIgnoreCase("callA-13")
                || iMEvent.getFunName().equalsIgnoreCase("callA-1301")
                || iMEvent.getFunName().equalsIgnoreCase("callA-1302")) {
            pendingSecurityFragment.refreshData();
        }
    }
}
