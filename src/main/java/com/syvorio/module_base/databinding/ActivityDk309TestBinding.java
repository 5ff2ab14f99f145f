/*
 * Gives typed access to the activity_dk309_test layout: a Button, a TextView, an ImageView and a
 * TopBar under a LinearLayout root. inflate creates the tree and bind finds the four views by ID.
 * Bind constructs the binding only if none is missing; otherwise it throws with the missing view's
 * name.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.TopBar;

public final class ActivityDk309TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beepTestBtn;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TopBar topbar;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private ActivityDk309TestBinding(@NonNull LinearLayout rootView, @NonNull Button beepTestBtn,
      @NonNull TextView dataTv, @NonNull ImageView img, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.beepTestBtn = beepTestBtn;
    this.dataTv = dataTv;
    this.img = img;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDk309TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDk309TestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root even when parent is given, so bind
    // always gets the top view. parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_dk309_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDk309TestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in constructor order, so a missing beepTestBtn stops the search before the
      // other three are looked up.
      id = R.id.beepTestBtn;
      Button beepTestBtn = rootView.findViewById(id);
      if (beepTestBtn == null) {
        break missingId;
      }

      id = R.id.dataTv;
      TextView dataTv = rootView.findViewById(id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityDk309TestBinding((LinearLayout) rootView, beepTestBtn, dataTv, img,
          topbar);
    }
    // getResourceName expands the failing ID so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
