/*
 * Gives typed access to the activity_transfer layout: a TextView, a nested LinearLayout, a
 * TabLayout, a TopBar, a Button and a ViewPager under a LinearLayout root. The inflate overloads
 * create the tree and forward its root to bind. bind resolves each child by ID in a fixed order
 * and fails fast on the first one that is missing. Callers reach the views through the public
 * final fields, and reach the root through getRoot.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Also a LinearLayout, like selectdateLl, but this one is the tree's root, not a child found by
   * ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datehintTv;

  @NonNull
  public final LinearLayout selectdateLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button transferRegisterBtn;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView datehintTv,
      @NonNull LinearLayout selectdateLl, @NonNull TabLayout tabLayout, @NonNull TopBar topbar,
      @NonNull Button transferRegisterBtn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.datehintTv = datehintTv;
    this.selectdateLl = selectdateLl;
    this.tabLayout = tabLayout;
    this.topbar = topbar;
    this.transferRegisterBtn = transferRegisterBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself; with true it
    // would return the parent, which bind could not use as the root.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      // Runs only after inflation succeeds, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so the exception below can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.datehint_tv;
      TextView datehintTv = (TextView) rootView.findViewById(id);
      if (datehintTv == null) {
        break missingId;
      }

      id = R.id.selectdate_ll;
      // This cast is to a child LinearLayout and is independent of the root cast made at
      // construction.
      LinearLayout selectdateLl = (LinearLayout) rootView.findViewById(id);
      if (selectdateLl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The view must be a material TabLayout; any other type under this ID fails the cast with
      // ClassCastException.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.transfer_register_btn;
      Button transferRegisterBtn = (Button) rootView.findViewById(id);
      if (transferRegisterBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Must be the androidx ViewPager class imported above, or the cast fails.
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new ActivityTransferBinding((LinearLayout) rootView, datehintTv, selectdateLl,
          tabLayout, topbar, transferRegisterBtn, viewPager);
    }
    // For example, with transfer_register_btn absent, the loop stops there, viewPager is never
    // searched, and the message names transfer_register_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
