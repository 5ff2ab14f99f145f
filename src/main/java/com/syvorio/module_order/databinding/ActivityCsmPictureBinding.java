/*
 * Inflates the customer picture layout and binds its photo view and top bar to final fields, with
 * a LinearLayout root reached through getRoot. Both inflate overloads end in bind, which returns
 * an instance only when both ids resolve and otherwise throws naming the first one it could not
 * find.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.take_pictures.photoview.PhotoView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityCsmPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoImg;

  @NonNull
  public final TopBar topbar;

  private ActivityCsmPictureBinding(@NonNull LinearLayout rootView, @NonNull PhotoView photoImg,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.photoImg = photoImg;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsmPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsmPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back, then adds that root itself
    // when asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_csm_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsmPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // photo_img is checked before topbar, so if both are absent the exception names photo_img.
    missingId: {
      id = R.id.photo_img;
      PhotoView photoImg = rootView.findViewById(id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here after both lookups pass.
      return new ActivityCsmPictureBinding((LinearLayout) rootView, photoImg, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
