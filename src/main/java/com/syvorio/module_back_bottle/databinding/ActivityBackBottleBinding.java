/*
 * View binding for the activity_back_bottle layout, holding its LinearLayout root together with a
 * tab layout, a top bar and a view pager. inflate builds the layout unattached, adds it to the
 * parent only when asked, and hands it to bind. bind looks up each view by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.TopBar;
import com.google.android.material.tabs.TabLayout;

/**
 * <pre>
 * desc   : Activity还瓶页面
 * </pre>
 */
public final class ActivityBackBottleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TopBar topbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityBackBottleBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull TopBar topbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.topbar = topbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackBottleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBottleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_back_bottle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackBottleBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityBackBottleBinding((LinearLayout) rootView, tabLayout, topbar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
