/*
 * Hosts two consulting lists in tabs, with a pager showing an unhandled fragment and a handled
 * fragment that share one base class. Picking a tab moves the pager to that page and makes its
 * fragment reload. Matching push events reload the unhandled list, but only while this screen is
 * in the foreground. The top bar's left button closes the page.
 */
package com.syvorio.consulting;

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

public class ConsultingActivity extends BaseActivity {

    /**
     * Pager pages in tab order: index 0 is the unhandled list and index 1 the handled one. Each
     * entry must be a ConsultingBaseFragment for the cast in the tab listener.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private UnhandledFragment unhandledFragment;

    private HandledFragment handledFragment;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // Tab titles, unprocessed then processed, paired by index with the fragments list.
        final String[] TITLE = {"未处理", "已处理"};

        unhandledFragment = new UnhandledFragment();

        handledFragment = new HandledFragment();

        fragments.add(unhandledFragment);
        fragments.add(handledFragment);

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab switches pages without animation and reloads that tab's fragment, so a
        // list is fresh each time it is shown. Reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                ConsultingBaseFragment fragment = (ConsultingBaseFragment) fragments.get(tab.getPosition());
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
    protected void onDoSubscribe(IMEvent event) {
        // Events are ignored unless this activity is in front, so pushes received in the
        // background cause no network calls.
        if (!Utils.isForeground(getContext(), ConsultingActivity.class.getName())) {
            return;
        }
        // Any of these three function names refreshes only the unhandled tab. The handled tab
        // reloads when it is next selected.
        if (event.getFunName().equalsIgnoreCase("callA-11")
                || event.getFunName().equalsIgnoreCase("callA-1101")
                || event.getFunName().equalsIgnoreCase("callA-1102")) {
            unhandledFragment.refreshData();
        }
    }
}
