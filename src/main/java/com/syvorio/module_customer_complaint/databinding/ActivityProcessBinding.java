/*
 * Holds typed references to the two buttons, the feedback EditText and the title bar of the
 * activity_process layout, the same ids ProcessAct looks up with findViewById. inflate inflates
 * the layout and passes its root to bind, which resolves the four views and calls the private
 * constructor. getRoot returns the LinearLayout root.
 */
package com.syvorio.module_customer_complaint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_complaint.R;

public final class ActivityProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityProcessBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull EditText feedbackEt, @NonNull Button okBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.feedbackEt = feedbackEt;
    this.okBtn = okBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessBinding bind(@NonNull View rootView) {
    // The first required view that is not found aborts binding with its resource name.
    int id;
    // The checks run in the order back_btn, feedback_et, ok_btn, topbar; when several views are
    // absent, only the first in that order appears in the exception.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.feedback_et;
      EditText feedbackEt = rootView.findViewById(id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityProcessBinding((LinearLayout) rootView, backBtn, feedbackEt, okBtn,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
