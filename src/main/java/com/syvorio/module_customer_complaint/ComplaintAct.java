/*
 * Hosts the complaint screen: three tabs for pending, processed and transferred complaints, shown
 * in a ViewPager tied to a TabLayout. Selecting a tab jumps to its page without animation and
 * reloads that fragment's list. Instant-messaging events with certain function names reload only
 * the pending tab, and only while this activity is in the foreground. The left button on the top
 * bar closes the page.
 */
package com.syvorio.module_customer_complaint;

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

public class ComplaintAct extends BaseActivity {

	/**
	 * These fields keep the concrete pending fragment so that event handling can refresh it
	 * directly.
	 */
	private CPendingFragment pendingFragment;
	private CProcessedFragment processedFragment;
	private CTransferredFragment transferredFragment;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager viewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint);
		setWindowBackground();
		TopBar topBar = findViewById(R.id.topbar);
		topBar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View v) {
				closePage();
			}
		});

		pendingFragment = new CPendingFragment();
		processedFragment = new CProcessedFragment();
		transferredFragment = new CTransferredFragment();
		// The order must match TITLE and the tab order, because the tab position indexes straight
		// into this list (0 pending, 1 processed, 2 transferred).
		fragments.add(pendingFragment);
		fragments.add(processedFragment);
		fragments.add(transferredFragment);

		final String[] TITLE = new String[] {
				getString(R.string.customer_complaint_await_dispose),
				getString(R.string.customer_complaint_already_dispose),
				getString(R.string.customer_complaint_already_to_others),
		};
		// The adapter receives the same fragments list, so the pages and fragments.get(position)
		// below refer to the same instances.
		final FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);
		viewPager = findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Passing false switches the page instantly instead of with a scroll animation.
				viewPager.setCurrentItem(tab.getPosition(), false);
				// The cast holds because every entry added above extends ComplaintBaseFragment.
				final ComplaintBaseFragment f = (ComplaintBaseFragment)fragments.get(tab.getPosition());
				f.refreshData();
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
	protected void onDoSubscribe(IMEvent eventObject) {
		// Events that arrive while another activity is in front are ignored, so no reload starts
		// in the background.
		if(!Utils.isForeground(getContext(), ComplaintAct.class.getName())) return;
		// Function names are matched without regard to case; any of the three names triggers a
		// reload of the pending tab.
		if(eventObject.getFunName().equalsIgnoreCase("callA-8")||eventObject.getFunName().equalsIgnoreCase("callA-801")||eventObject.getFunName().equalsIgnoreCase("callA-802")) {
			pendingFragment.refreshData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
