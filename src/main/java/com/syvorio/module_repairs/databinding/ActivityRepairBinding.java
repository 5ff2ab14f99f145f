/*
 * Ties the activity_repair layout to typed references for its tab strip, top bar and view pager,
 * so an activity reaches them without repeated lookups. Callers get an instance from either
 * inflate method, which inflates the layout and passes its root to bind, or by calling bind on a
 * view inflated elsewhere. bind either returns an instance with every field set or throws.
 */
package com.syvorio.module_repairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_repairs.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRepairBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TopBar topbar, @NonNull ViewPager viewPager) {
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
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, so bind gets
    // the layout's own root; with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityRepairBinding((LinearLayout) rootView, tabLayout, topbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order above, so only the first absent view is named: with both topbar and
    // viewPager missing, the message names topbar alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
