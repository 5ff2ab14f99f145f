/*
 * Binds the activity_reallocate layout: its root LinearLayout, a TopBar, a remark EditText, org
 * and handler DropButtons, and ok and cancel Buttons. These are the same ids that ReallocateActi
 * looks up with findViewById. bind fails with an exception naming the first required view it
 * cannot find.
 */
package com.syvorio.module_back_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_order.R;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;

public final class ActivityReallocateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final DropButton handlerDbtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final DropButton orgDbtn;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so bind is the only way to build an instance, and it does so after every view has
   * been found.
   */
  private ActivityReallocateBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull DropButton handlerDbtn, @NonNull Button okBtn, @NonNull DropButton orgDbtn,
      @NonNull EditText remarkEt, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.handlerDbtn = handlerDbtn;
    this.okBtn = okBtn;
    this.orgDbtn = orgDbtn;
    this.remarkEt = remarkEt;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReallocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReallocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching is done below by addView, and only when it is requested.
    View root = inflater.inflate(R.layout.activity_reallocate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReallocateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in a fixed order, and the first missing one ends the block with its id
    // kept for the message.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.handler_dbtn;
      DropButton handlerDbtn = rootView.findViewById(id);
      if (handlerDbtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.org_dbtn;
      DropButton orgDbtn = rootView.findViewById(id);
      if (orgDbtn == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityReallocateBinding((LinearLayout) rootView, cancelBtn, handlerDbtn, okBtn,
          orgDbtn, remarkEt, topbar);
    }
    // Uses the resource name of the failed id, so the thrown message identifies exactly which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
