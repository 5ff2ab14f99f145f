/*
 * Binds kc_bill_page, a LinearLayout whose only bound child is a TopBar from module_base, to final
 * fields. inflate builds the tree from the layout and hands it to bind, which throws if the topbar
 * id is missing and otherwise wraps the root and the TopBar.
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

public final class KcBillPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topbar;

  private KcBillPageBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KcBillPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KcBillPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kc_bill_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KcBillPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id is always R.id.topbar whenever the error path runs.
      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new KcBillPageBinding((LinearLayout) rootView, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
