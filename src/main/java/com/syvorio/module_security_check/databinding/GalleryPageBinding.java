/*
 * Binds the gallery_page layout, a LinearLayout root holding an ImageView named picture and a
 * TopBar. inflate creates the tree and bind finds both children by ID, throwing
 * NullPointerException with the resource name of the first one missing.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;

public final class GalleryPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TopBar topbar;

  private GalleryPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView picture,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.picture = picture;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is this layout's top view; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.gallery_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // picture is looked up before topbar, so when both are missing the message names picture.
      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The result is assigned as TopBar, so a view with this ID of any other type throws
      // ClassCastException here.
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Requires the passed view to be a LinearLayout, the layout's root.
      return new GalleryPageBinding((LinearLayout) rootView, picture, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
