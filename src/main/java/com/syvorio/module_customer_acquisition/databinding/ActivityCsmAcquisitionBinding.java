/*
 * Holds typed references for the activity_csm_acquisition layout: one ImageView and the TopBar
 * under a LinearLayout root. inflate creates the layout and passes it to bind, which either
 * returns an instance with both views or throws naming the first id not found.
 */
package com.syvorio.module_customer_acquisition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.R;

public final class ActivityCsmAcquisitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCsmBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityCsmAcquisitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addCsmBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addCsmBtn = addCsmBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsmAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsmAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_csm_acquisition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsmAcquisitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id left on the missing view's id, which the code after the
    // block reports.
    missingId: {
      id = R.id.add_csm_btn;
      ImageView addCsmBtn = rootView.findViewById(id);
      if (addCsmBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityCsmAcquisitionBinding((LinearLayout) rootView, addCsmBtn, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
