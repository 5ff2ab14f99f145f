/*
 * Holds typed references to the activity_pipeline_check layout: a tab strip, a pager, a top bar
 * and a security check button. Callers get an instance from an inflate overload or from bind on an
 * existing root. Each path runs the same checked lookups, so all four public fields are set on any
 * instance returned.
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

public final class ActivityPipelineCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button securityCheckBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPipelineCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button securityCheckBtn, @NonNull TabLayout tabLayout, @NonNull TopBar topbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.securityCheckBtn = securityCheckBtn;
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
  public static ActivityPipelineCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipelineCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // bind depends on this, because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.activity_pipeline_check, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipelineCheckBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order, and only the first missing view is reported. For example,
    // if both tabLayout and viewPager are absent, the error names tabLayout.
    missingId: {
      id = R.id.security_check_btn;
      Button securityCheckBtn = rootView.findViewById(id);
      if (securityCheckBtn == null) {
        break missingId;
      }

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

      return new ActivityPipelineCheckBinding((LinearLayout) rootView, securityCheckBtn, tabLayout,
          topbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name instead of returning a binding whose fields might be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
