/*
 * Binds the activity_query_customer layout to an object exposing an OK button, a reset button and
 * a TopBar beside its LinearLayout root. inflate inflates the layout and hands the root to bind,
 * which finds the three views by id in field order. Only when all three exist does bind return an
 * instance; otherwise it throws with the name of the first missing id.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class ActivityQueryCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityQueryCustomerBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn,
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
  public static ActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent still decides the root's
    // LayoutParams, and attachToParent true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_query_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: with ok_btn and reset_btn present but topbar absent, two lookups pass, the third
    // breaks out, and id equals R.id.topbar when the message is built.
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

      // The cast needs a LinearLayout root, or it throws ClassCastException after all lookups
      // passed.
      return new ActivityQueryCustomerBinding((LinearLayout) rootView, okBtn, resetBtn, topbar);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
