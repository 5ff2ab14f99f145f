/*
 * Wraps R.layout.activity_security_check_task and exposes its two buttons, a TabLayout, a TopBar
 * and a ViewPager as final fields. The inflate overloads build the view tree and delegate to bind.
 * bind performs the five ID lookups and either constructs the binding or throws naming the first
 * missing ID.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySecurityCheckTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button securityCheck1Btn;

  @NonNull
  public final Button securityCheck2Btn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySecurityCheckTaskBinding(@NonNull LinearLayout rootView,
      @NonNull Button securityCheck1Btn, @NonNull Button securityCheck2Btn,
      @NonNull TabLayout tabLayout, @NonNull TopBar topbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.securityCheck1Btn = securityCheck1Btn;
    this.securityCheck2Btn = securityCheck2Btn;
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
  public static ActivitySecurityCheckTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params, so the caller
    // must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCheckTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; actual attachment happens in
    // the step below, and only when requested.
    View root = inflater.inflate(R.layout.activity_security_check_task, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCheckTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that came back null.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if
    // securityCheck1Btn is present but tabLayout is absent, the exception names tabLayout, and
    // topbar and viewPager are never looked up.
    missingId: {
      id = R.id.securityCheck1Btn;
      Button securityCheck1Btn = (Button) rootView.findViewById(id);
      if (securityCheck1Btn == null) {
        break missingId;
      }

      id = R.id.securityCheck2Btn;
      Button securityCheck2Btn = (Button) rootView.findViewById(id);
      if (securityCheck2Btn == null) {
        break missingId;
      }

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

      // Constructed only after all five views were found. rootView must be a LinearLayout, or this
      // cast throws.
      return new ActivitySecurityCheckTaskBinding((LinearLayout) rootView, securityCheck1Btn,
          securityCheck2Btn, tabLayout, topbar, viewPager);
    }
    // Builds the exception message from the resource name of the failed ID; this path never
    // returns a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
