/*
 * Wraps the query-customer screen layout, whose root is a LinearLayout, and keeps direct
 * references to its confirm and reset buttons and its TopBar. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or they call bind on a tree they
 * already have. bind resolves each child once, so later code reads fields instead of searching the
 * tree again.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_owe_bottle.R;

public final class OweBottleActivityQueryCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TopBar topbar;

  private OweBottleActivityQueryCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull Button okBtn, @NonNull Button resetBtn, @NonNull TopBar topbar) {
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
  public static OweBottleActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OweBottleActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root; parent is passed only so the root gets its layout parameters. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.owe_bottle_activity_query_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OweBottleActivityQueryCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming that view; the first missing one in this order is the one reported.
    missingId: {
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

      return new OweBottleActivityQueryCustomerBinding((LinearLayout) rootView, okBtn, resetBtn,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
