/*
 * Binds the activity_sm_out_into_warehouse_collect layout to its single required child, the top
 * bar, under a LinearLayout root. Inflating through either overload and binding an existing root
 * follow the same check in bind.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;

public final class ActivitySmOutIntoWarehouseCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topbar;

  private ActivitySmOutIntoWarehouseCollectBinding(@NonNull LinearLayout rootView,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmOutIntoWarehouseCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmOutIntoWarehouseCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lets the root's layout attributes become params. Attachment is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sm_out_into_warehouse_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmOutIntoWarehouseCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySmOutIntoWarehouseCollectBinding((LinearLayout) rootView, topbar);
    }
    // Only the topbar lookup can fail, so this message always names topbar's resource. A root that
    // is not a LinearLayout fails instead with ClassCastException at the constructor call above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
