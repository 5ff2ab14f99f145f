/*
 * Binds the custom_camera_page tree, a FrameLayout root holding a CameraSurfaceView, a
 * RectOnCamera and three ImageViews. Either inflate overload creates the tree and passes it to
 * bind, and bind may also be applied to a tree inflated elsewhere. bind resolves all five children
 * before constructing, so every public field is non-null on a returned instance; if one id is
 * absent it throws NullPointerException with that id's resource name, and a root that is not a
 * FrameLayout throws ClassCastException.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.take_pictures.CameraSurfaceView;
import com.syvorio.module_base.take_pictures.RectOnCamera;

public final class CustomCameraPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraSurfaceView cameraSurfaceView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final RectOnCamera rectOnCamera;

  @NonNull
  public final ImageView takepicIv;

  private CustomCameraPageBinding(@NonNull FrameLayout rootView,
      @NonNull CameraSurfaceView cameraSurfaceView, @NonNull ImageView cancelIv,
      @NonNull ImageView lightIv, @NonNull RectOnCamera rectOnCamera,
      @NonNull ImageView takepicIv) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.cancelIv = cancelIv;
    this.lightIv = lightIv;
    this.rectOnCamera = rectOnCamera;
    this.takepicIv = takepicIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No container means no layout parameters come from a parent; the returned root must be added
    // to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout parameters matching parent while
    // leaving the add to the explicit branch below.
    View root = inflater.inflate(R.layout.custom_camera_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported if several are missing: cameraSurfaceView is
      // checked first, takepic_iv last.
      id = R.id.cameraSurfaceView;
      CameraSurfaceView cameraSurfaceView = (CameraSurfaceView) rootView.findViewById(id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      ImageView cancelIv = (ImageView) rootView.findViewById(id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.light_iv;
      ImageView lightIv = (ImageView) rootView.findViewById(id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.rectOnCamera;
      RectOnCamera rectOnCamera = (RectOnCamera) rootView.findViewById(id);
      if (rectOnCamera == null) {
        break missingId;
      }

      id = R.id.takepic_iv;
      ImageView takepicIv = (ImageView) rootView.findViewById(id);
      if (takepicIv == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so the constructor never receives null.
      return new CustomCameraPageBinding((FrameLayout) rootView, cameraSurfaceView, cancelIv,
          lightIv, rectOnCamera, takepicIv);
    }
    // id still holds the value assigned just before the failing lookup, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
