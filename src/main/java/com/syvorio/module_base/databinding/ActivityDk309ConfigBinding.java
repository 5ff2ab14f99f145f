/*
 * Gives typed access to the views of the activity_dk309_config layout: three TextViews, a
 * ListView, a SwitchLayout, two Buttons and a TopBar. Either inflate overload builds the tree and
 * calls bind. Bind looks up all eight views by ID in constructor order and throws on the first one
 * missing. Callers reach the views through the public final fields and the root through getRoot.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;
import com.syvorio.module_base.views.SwitchLayout;
import com.syvorio.module_base.views.TopBar;

public final class ActivityDk309ConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ListView devicesLv;

  /**
   * Typed as SwitchLayout, so the view with ID dk309OpenSl must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final SwitchLayout dk309OpenSl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView r1;

  @NonNull
  public final Button scanDeviceBtn;

  @NonNull
  public final Button testDk309Btn;

  @NonNull
  public final TopBar topbar;

  private ActivityDk309ConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull ListView devicesLv, @NonNull SwitchLayout dk309OpenSl,
      @NonNull TextView nameTv, @NonNull TextView r1, @NonNull Button scanDeviceBtn,
      @NonNull Button testDk309Btn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.devicesLv = devicesLv;
    this.dk309OpenSl = dk309OpenSl;
    this.nameTv = nameTv;
    this.r1 = r1;
    this.scanDeviceBtn = scanDeviceBtn;
    this.testDk309Btn = testDk309Btn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDk309ConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and bind sees the layout's top view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDk309ConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_dk309_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDk309ConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its ID.
    int id;
    // IDs mix snake_case and camelCase, and each lookup uses its R.id constant as written.
    // Example: if scanDeviceBtn is absent, five lookups pass and id stays at R.id.scanDeviceBtn.
    // testDk309Btn and topbar are then never searched.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.devices_lv;
      ListView devicesLv = rootView.findViewById(id);
      if (devicesLv == null) {
        break missingId;
      }

      id = R.id.dk309OpenSl;
      SwitchLayout dk309OpenSl = rootView.findViewById(id);
      if (dk309OpenSl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView r1 = rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.scanDeviceBtn;
      Button scanDeviceBtn = rootView.findViewById(id);
      if (scanDeviceBtn == null) {
        break missingId;
      }

      id = R.id.testDk309Btn;
      Button testDk309Btn = rootView.findViewById(id);
      if (testDk309Btn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all eight views are non-null, so each @NonNull field holds a real view.
      return new ActivityDk309ConfigBinding((LinearLayout) rootView, addressTv, devicesLv,
          dk309OpenSl, nameTv, r1, scanDeviceBtn, testDk309Btn, topbar);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
