/*
 * Binds the activity_sm_inventory_detail layout, a LinearLayout root, to its two required
 * children, a button and the top bar. Both inflate methods hand the new root to bind, which builds
 * the instance only when both children are found.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;

public final class ActivitySmInventoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carryDownBtn;

  @NonNull
  public final TopBar topbar;

  private ActivitySmInventoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button carryDownBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.carryDownBtn = carryDownBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmInventoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmInventoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The manual addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sm_inventory_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmInventoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the top bar. If both are missing, only carry_down_btn is
      // reported.
      id = R.id.carry_down_btn;
      Button carryDownBtn = rootView.findViewById(id);
      if (carryDownBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySmInventoryDetailBinding((LinearLayout) rootView, carryDownBtn, topbar);
    }
    // id still holds the failing lookup. For example, a missing topbar after a found
    // carry_down_btn yields a message ending in package:id/topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
