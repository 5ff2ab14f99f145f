/*
 * Wraps a view tree built from the deposit_activity_query_customer layout, keeping typed
 * references to two buttons and a TopBar alongside its LinearLayout root. Both inflate overloads
 * create the tree and pass its root to bind, which does every lookup, so a binding exists only
 * when all three views were found.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_deposit.R;

public final class DepositActivityQueryCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TopBar topbar;

  private DepositActivityQueryCustomerBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn,
      @NonNull Button resetBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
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
  public static DepositActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false keeps the new root detached. It is added
    // on the next line only when attachToParent is true, and that case needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.deposit_activity_query_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositActivityQueryCustomerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first absent view.
    // With ok_btn present and reset_btn absent, the exception names reset_btn and topbar is never
    // searched.
    missingId: {
      id = R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      Button resetBtn = (Button) rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new DepositActivityQueryCustomerBinding((LinearLayout) rootView, okBtn, resetBtn,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
