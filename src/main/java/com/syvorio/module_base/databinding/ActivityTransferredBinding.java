/*
 * Binds the activity_transferred tree, a LinearLayout root containing a Button and an ImageButton,
 * into an instance with one final field per view. inflate creates the tree and passes it to bind;
 * bind may also be called directly on an already inflated root. If either view id is absent from
 * the tree, bind throws NullPointerException with the resource name of that id instead of
 * returning an incomplete binding.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ActivityTransferredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton refreshIbtn;

  private ActivityTransferredBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull ImageButton refreshIbtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.refreshIbtn = refreshIbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done below only when requested, which keeps
    // one code path for bind.
    View root = inflater.inflate(R.layout.activity_transferred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching cancel_btn first means that when both views are missing, the error names
      // cancel_btn.
      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.refresh_ibtn;
      ImageButton refreshIbtn = (ImageButton) rootView.findViewById(id);
      if (refreshIbtn == null) {
        break missingId;
      }

      // The cast ties the binding to a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new ActivityTransferredBinding((LinearLayout) rootView, cancelBtn, refreshIbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
