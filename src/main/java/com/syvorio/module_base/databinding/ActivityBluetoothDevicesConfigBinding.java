/*
 * Gives typed access to the two TextViews and the TopBar in the activity_bluetooth_devices_config
 * layout. Either inflate overload builds the tree and calls bind. Bind looks up each view under
 * the root and builds the binding only when all three exist. The fields are final, so a binding
 * always points at the views found at bind time.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.TopBar;

public final class ActivityBluetoothDevicesConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dk309ConfigTv;

  @NonNull
  public final TextView printerConfigTv;

  @NonNull
  public final TopBar topbar;

  private ActivityBluetoothDevicesConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dk309ConfigTv, @NonNull TextView printerConfigTv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.dk309ConfigTv = dk309ConfigTv;
    this.printerConfigTv = printerConfigTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDevicesConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view is created detached and its layout_ attributes
    // have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDevicesConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bluetooth_devices_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDevicesConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.dk309_config_tv;
      TextView dk309ConfigTv = rootView.findViewById(id);
      if (dk309ConfigTv == null) {
        break missingId;
      }

      id = R.id.printer_config_tv;
      TextView printerConfigTv = rootView.findViewById(id);
      if (printerConfigTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      // findViewById takes the TopBar type from the assignment, so a view of another class with
      // this ID would fail with ClassCastException here rather than reach the null check.
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout, matching the rootView
      // field type.
      return new ActivityBluetoothDevicesConfigBinding((LinearLayout) rootView, dk309ConfigTv,
          printerConfigTv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
