/*
 * Hosts three list fragments for not returned, returned and abolished records in a ViewPager tied
 * to a TabLayout. Selecting a tab switches the page without animation and asks the matching
 * fragment to refresh. The fragment list, the TITLE array and the indexes in refreshData must stay
 * in the same order, because tab position is the only link between them.
 */
package com.syvorio.module_owe_bottle;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.views.TopBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OweBottleActivity extends BaseActivity {

    private NotReturnedFragment notReturnedFragment;
    private ReturnedFragment returnedFragment;
    private InvalidFragment invalidFragment;
    /**
     * List order fixes each fragment's tab index: 0 not returned, 1 returned, 2 invalid.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private PopupWindow csmTypePop;

    public final int sortType = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owe_bottle);
        setWindowBackground();
        final TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {

            @Override
            public void onTopBarClick(final View v) {
                closePage();
            }
        });

        notReturnedFragment = new NotReturnedFragment();
        returnedFragment = new ReturnedFragment();
        invalidFragment = new InvalidFragment();

        fragments.add(notReturnedFragment);
        fragments.add(returnedFragment);
        fragments.add(invalidFragment);

        // Titles pair with fragments by index, so reordering one array means reordering the other.
        final String[] TITLE = {getString(R.string.owe_bottle_not_returned), getString(R.string.owe_bottle_returned), getString(R.string.owe_bottle_abolished)};

        final FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        final TabLayout tabLayout = findViewById(R.id.tabLayout);

        tabLayout.setupWithViewPager(viewPager);
        // Only a new selection triggers a refresh; reselecting the current tab is ignored, as are
        // unselect events.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                pageIndex = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
                refreshData(pageIndex);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Set to the tab position on each selection and passed on to refreshData.
     */
    private int pageIndex = 0;

    /**
     * Maps tab positions 0, 1 and 2 to their fragments' refreshData; any other value does nothing.
     */
    private void refreshData(int p) {

        switch (p) {
            case 0:
                notReturnedFragment.refreshData();
                break;
            case 1:
                returnedFragment.refreshData();
                break;
            case 2:
                invalidFragment.refreshData();
                break;
        }

    }


}
