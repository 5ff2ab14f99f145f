/*
 * Binds the item_cb_check layout, a LinearLayout root holding a ListScrollView and a title
 * TextView. inflate creates the tree and passes its root to bind, which resolves both children by
 * ID and throws NullPointerException naming the first one absent.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_security_check.R;

public final class ItemCbCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListScrollView cbLsv;

  @NonNull
  public final TextView titleTv;

  private ItemCbCheckBinding(@NonNull LinearLayout rootView, @NonNull ListScrollView cbLsv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cbLsv = cbLsv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, keeping root as its top view; attachToParent true
    // then calls addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_cb_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the missing view; cb_lsv is
      // checked first, then title_tv.
      id = R.id.cb_lsv;
      // The result is assigned as ListScrollView, so a view with this ID but another type throws
      // ClassCastException instead of the missing-view error.
      ListScrollView cbLsv = rootView.findViewById(id);
      if (cbLsv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast succeeds only when bind is given the layout's LinearLayout root.
      return new ItemCbCheckBinding((LinearLayout) rootView, cbLsv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
