/*
 * Binds the deposit screen layout, activity_deposit, to six typed view references: a date hint, a
 * date selection row, a register button, a tab strip with a view pager, and the top bar. Inflation
 * goes through bind, which finds each view under the root. It either returns a binding with every
 * field filled or throws, naming the first view it could not find. The binding only holds
 * references; it sets no text, adapters or listeners itself.
 */
package com.syvorio.module_deposit.databinding;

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
import com.syvorio.module_deposit.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datehintTv;

  @NonNull
  public final Button registerDepositBtn;

  @NonNull
  public final LinearLayout selectdateLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull TextView datehintTv,
      @NonNull Button registerDepositBtn, @NonNull LinearLayout selectdateLl,
      @NonNull TabLayout tabLayout, @NonNull TopBar topbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.datehintTv = datehintTv;
    this.registerDepositBtn = registerDepositBtn;
    this.selectdateLl = selectdateLl;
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
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout's own top view. When attachToParent
    // is true the parent must be non-null, since it is added by hand.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block: any null lookup breaks out to the error path with id left at the
    // failing view and skips the remaining lookups.
    missingId: {
      id = R.id.datehint_tv;
      TextView datehintTv = rootView.findViewById(id);
      if (datehintTv == null) {
        break missingId;
      }

      id = R.id.register_deposit_btn;
      Button registerDepositBtn = rootView.findViewById(id);
      if (registerDepositBtn == null) {
        break missingId;
      }

      id = R.id.selectdate_ll;
      LinearLayout selectdateLl = rootView.findViewById(id);
      if (selectdateLl == null) {
        break missingId;
      }

      // tabLayout and viewPager are only looked up here; nothing in this class links the tabs to
      // the pager.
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

      // Built only after all six views were found, which is why every field can be declared
      // NonNull.
      return new ActivityDepositBinding((LinearLayout) rootView, datehintTv, registerDepositBtn,
          selectdateLl, tabLayout, topbar, viewPager);
    }
    // The message names the first missing view in lookup order. For example, a layout lacking
    // register_deposit_btn fails with that resource name even if viewPager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
