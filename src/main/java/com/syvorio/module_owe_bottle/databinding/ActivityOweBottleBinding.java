/*
 * Wraps the activity_owe_bottle layout, exposing its TabLayout, TopBar and ViewPager as typed
 * final fields. Either inflate overload inflates the layout and hands the root to bind, and bind
 * can also be called on an existing tree. bind checks the three ids in order and throws on the
 * first one it cannot find, naming it, so no binding can be built from a tree that lacks any of
 * them.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_owe_bottle.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOweBottleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOweBottleBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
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
  public static ActivityOweBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOweBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_owe_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOweBottleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Lookups run tabLayout, topbar, viewPager. If both topbar and viewPager are missing, only
    // topbar is reported, because the block is left at the first null.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All three views were found. rootView must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityOweBottleBinding((LinearLayout) rootView, tabLayout, topbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
