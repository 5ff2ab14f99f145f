/*
 * Binds the activity_scan tree, a RelativeLayout holding a DecoratedBarcodeView from the
 * journeyapps barcode scanner library and a ToggleButton. inflate builds the tree and hands it to
 * bind, which finds both views, fails with the missing id if either is absent, and otherwise wraps
 * them in an instance whose fields are never null.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final ToggleButton tbtn;

  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView dbvCustom, @NonNull ToggleButton tbtn) {
    this.rootView = rootView;
    this.dbvCustom = dbvCustom;
    this.tbtn = tbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here; whether the root joins parent is decided by
    // attachToParent on the next lines.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so both views may sit at any depth
      // below the RelativeLayout.
      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = (DecoratedBarcodeView) rootView.findViewById(id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.tbtn;
      ToggleButton tbtn = (ToggleButton) rootView.findViewById(id);
      if (tbtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityScanBinding((RelativeLayout) rootView, dbvCustom, tbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
