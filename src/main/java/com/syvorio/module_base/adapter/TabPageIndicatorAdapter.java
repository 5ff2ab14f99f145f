/*
 * Serves a list of fragments to a FragmentPagerAdapter, with optional tab titles. When titles are
 * given, getItem puts each fragment's title into a new arguments Bundle under "arg", and
 * getPageTitle reads the same array.
 */
package com.syvorio.module_base.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabPageIndicator的ViewPage适配器
 */
public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

    /**
     * Stays null with the two-argument constructor; then no arguments are set and every page title
     * is "".
     */
    private String[] titles;
    private final List<Fragment> fragments;

    public TabPageIndicatorAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list also makes getCount return 0.
        if (fragments == null) {
            return null;
        }
        Fragment result = fragments.get(position);
        if (null != titles) {
            Bundle bundle = new Bundle();
            // titles[position] is indexed without wrapping, so titles must be at least as long as
            // the fragment list.
            bundle.putString("arg", titles[position]);
            result.setArguments(bundle);
        }
        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null != titles) {
            // Modulo wraps positions past the title count: with 3 titles, position 4 gives
            // titles[1].
            return titles[position % titles.length];
        }
        return "";
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
