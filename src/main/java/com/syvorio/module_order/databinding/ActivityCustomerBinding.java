/*
 * Inflates the customer layout and keeps typed references to its scroll view, ok and reset buttons
 * and top bar, with the LinearLayout root returned by getRoot. The inflate overloads build the
 * tree and pass it to bind. bind can also wrap a tree that is already inflated. It either returns
 * a fully populated instance or throws a NullPointerException naming the missing view.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView infoSl;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull ScrollView infoSl,
      @NonNull Button okBtn, @NonNull Button resetBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.infoSl = infoSl;
    this.okBtn = okBtn;
    this.resetBtn = resetBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, leaving the root detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Four lookups run in fixed order, and the first null breaks out with id still holding that
    // view's id. If reset_btn is missing after info_sl and ok_btn were found, the message names
    // reset_btn and topbar is never searched.
    missingId: {
      id = R.id.info_sl;
      ScrollView infoSl = rootView.findViewById(id);
      if (infoSl == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      Button resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityCustomerBinding((LinearLayout) rootView, infoSl, okBtn, resetBtn, topbar);
    }
    // Converts the numeric id left by the break into a resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
