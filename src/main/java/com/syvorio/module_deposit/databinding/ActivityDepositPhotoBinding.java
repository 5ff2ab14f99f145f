/*
 * Binds the photo layout, activity_deposit_photo, and holds three views: an OK button, a PhotoView
 * image and the top bar. Both inflate overloads end in bind, which looks the views up in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.take_pictures.photoview.PhotoView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_deposit.R;

public final class ActivityDepositPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final PhotoView photoImg;

  @NonNull
  public final TopBar topbar;

  private ActivityDepositPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn,
      @NonNull PhotoView photoImg, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.photoImg = photoImg;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the photo layout itself. Attaching happens by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_deposit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositPhotoBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, control leaves the block with id still set to that view's ID, for
    // example R.id.photo_img if okBtn exists but the image does not.
    missingId: {
      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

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

      // Built only once all three views exist; the cast requires the root to be a LinearLayout.
      return new ActivityDepositPhotoBinding((LinearLayout) rootView, okBtn, photoImg, topbar);
    }
    // getResourceName converts the failing ID to its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
