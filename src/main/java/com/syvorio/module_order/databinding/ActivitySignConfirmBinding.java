/*
 * Binds the activity_sign_confirm layout to its two required children, a button under
 * sign_confirm_btn and the top bar. inflate creates the tree detached, optionally adds it to a
 * parent, then hands the root to bind. bind either returns an instance with both fields non-null
 * or throws naming the absent id. The layout's top view must be a LinearLayout, because bind casts
 * it.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivitySignConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signConfirmBtn;

  @NonNull
  public final TopBar topbar;

  private ActivitySignConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button signConfirmBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.signConfirmBtn = signConfirmBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return this layout's root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.activity_sign_confirm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignConfirmBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // sign_confirm_btn is checked first, so if both views are absent the error names
    // sign_confirm_btn.
    missingId: {
      id = R.id.sign_confirm_btn;
      Button signConfirmBtn = rootView.findViewById(id);
      if (signConfirmBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySignConfirmBinding((LinearLayout) rootView, signConfirmBtn, topbar);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
