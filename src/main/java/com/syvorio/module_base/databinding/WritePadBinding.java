/*
 * Binds the write_pad layout: an ImageButton, two Buttons and a FrameLayout, found by ID under a
 * LinearLayout root. Both inflate overloads build the tree and pass it to bind, which checks the
 * four IDs in order. It throws a NullPointerException naming the first missing one, so a caller
 * never gets a binding with a null field.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class WritePadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImgbtn;

  @NonNull
  public final Button tabletClear;

  @NonNull
  public final Button tabletOk;

  @NonNull
  public final FrameLayout tabletView;

  private WritePadBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeImgbtn,
      @NonNull Button tabletClear, @NonNull Button tabletOk, @NonNull FrameLayout tabletView) {
    this.rootView = rootView;
    this.closeImgbtn = closeImgbtn;
    this.tabletClear = tabletClear;
    this.tabletOk = tabletOk;
    this.tabletView = tabletView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WritePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WritePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.write_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WritePadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after the break.
      id = R.id.close_imgbtn;
      ImageButton closeImgbtn = rootView.findViewById(id);
      if (closeImgbtn == null) {
        break missingId;
      }

      id = R.id.tablet_clear;
      Button tabletClear = rootView.findViewById(id);
      if (tabletClear == null) {
        break missingId;
      }

      id = R.id.tablet_ok;
      Button tabletOk = rootView.findViewById(id);
      if (tabletOk == null) {
        break missingId;
      }

      id = R.id.tablet_view;
      // The result of findViewById is cast to the declared type, so a view with this ID but
      // another type throws ClassCastException instead of reaching the null check.
      FrameLayout tabletView = rootView.findViewById(id);
      if (tabletView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a LinearLayout for the
      // cast.
      return new WritePadBinding((LinearLayout) rootView, closeImgbtn, tabletClear, tabletOk,
          tabletView);
    }
    // getResourceName converts the stored numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
