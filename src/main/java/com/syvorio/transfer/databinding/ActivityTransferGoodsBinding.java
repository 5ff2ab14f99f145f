/*
 * Provides typed handles to the activity_transfer_goods layout: an ImageView, five TextViews, two
 * Buttons and a TopBar inside a LinearLayout root. The inflate overloads create the view tree and
 * delegate to bind. bind looks up each ID in turn and either passes all nine views to the private
 * constructor or throws an exception that names the first ID it could not find.
 */
package com.syvorio.transfer.databinding;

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

import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;

public final class ActivityTransferGoodsBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, which narrows the View type declared by
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a Button, so it must be typed as such in the layout or the cast in bind
   * fails.
   */
  @NonNull
  public final ImageView addCsmBtn;

  @NonNull
  public final TextView r1;

  @NonNull
  public final TextView r2;

  @NonNull
  public final TextView r3;

  @NonNull
  public final TextView r4;

  @NonNull
  public final TextView r5;

  @NonNull
  public final Button switchBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button transferSaveBtn;

  private ActivityTransferGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addCsmBtn, @NonNull TextView r1, @NonNull TextView r2,
      @NonNull TextView r3, @NonNull TextView r4, @NonNull TextView r5, @NonNull Button switchBtn,
      @NonNull TopBar topbar, @NonNull Button transferSaveBtn) {
    this.rootView = rootView;
    this.addCsmBtn = addCsmBtn;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.switchBtn = switchBtn;
    this.topbar = topbar;
    this.transferSaveBtn = transferSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false explicitly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing false makes the inflater return the
    // new root.
    View root = inflater.inflate(R.layout.activity_transfer_goods, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, after inflation has
      // already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferGoodsBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, which after a break is the one that was missing.
    int id;
    missingId: {
      id = R.id.add_csm_btn;
      // This lookup comes first, so a missing add_csm_btn is reported ahead of any other missing
      // view.
      ImageView addCsmBtn = (ImageView) rootView.findViewById(id);
      if (addCsmBtn == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView r1 = (TextView) rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView r2 = (TextView) rootView.findViewById(id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView r3 = (TextView) rootView.findViewById(id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView r4 = (TextView) rootView.findViewById(id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView r5 = (TextView) rootView.findViewById(id);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // A Button is required; a ToggleButton or another Button subclass would also pass the cast.
      Button switchBtn = (Button) rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.transfer_save_btn;
      Button transferSaveBtn = (Button) rootView.findViewById(id);
      if (transferSaveBtn == null) {
        break missingId;
      }

      // The constructor order puts addCsmBtn first and transferSaveBtn last, matching the lookup
      // order above.
      return new ActivityTransferGoodsBinding((LinearLayout) rootView, addCsmBtn, r1, r2, r3, r4,
          r5, switchBtn, topbar, transferSaveBtn);
    }
    // With switch_btn absent, for example, topbar and transfer_save_btn are never searched, and
    // the message names package:id/switch_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
