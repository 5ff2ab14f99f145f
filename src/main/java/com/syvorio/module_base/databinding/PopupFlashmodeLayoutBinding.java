/*
 * Wraps the popup_flashmode_layout layout. inflate creates the view tree from the resource and
 * passes its root to bind, which finds the two ImageView children by ID and keeps them, with the
 * LinearLayout root, in final fields. Binding fails with a NullPointerException naming the first
 * ID that is not found.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class PopupFlashmodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flash0Iv;

  @NonNull
  public final ImageView flash1Iv;

  private PopupFlashmodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flash0Iv, @NonNull ImageView flash1Iv) {
    this.rootView = rootView;
    this.flash0Iv = flash0Iv;
    this.flash1Iv = flash1Iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFlashmodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFlashmodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching, when requested, happens through
    // addView, so the returned root is the inflated view rather than parent.
    View root = inflater.inflate(R.layout.popup_flashmode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFlashmodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flash0_iv;
      ImageView flash0Iv = rootView.findViewById(id);
      if (flash0Iv == null) {
        break missingId;
      }

      id = R.id.flash1_iv;
      ImageView flash1Iv = rootView.findViewById(id);
      if (flash1Iv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. rootView must be a LinearLayout or the cast
      // throws.
      return new PopupFlashmodeLayoutBinding((LinearLayout) rootView, flash0Iv, flash1Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
