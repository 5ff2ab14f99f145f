/*
 * Wraps the activity_customer_list layout, whose only bound child is a ListView. inflate builds
 * the tree and bind finds the list under the root, returning a binding or throwing if the list is
 * absent.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ActivityCustomerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView csmLv;

  /**
   * Private; bind is the only caller, after confirming the list view exists.
   */
  private ActivityCustomerListBinding(@NonNull LinearLayout rootView, @NonNull ListView csmLv) {
    this.rootView = rootView;
    this.csmLv = csmLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. Attaching,
    // when asked for, is done by addView on a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.csm_lv;
      ListView csmLv = rootView.findViewById(id);
      if (csmLv == null) {
        break missingId;
      }

      return new ActivityCustomerListBinding((LinearLayout) rootView, csmLv);
    }
    // id can only be R.id.csm_lv here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
