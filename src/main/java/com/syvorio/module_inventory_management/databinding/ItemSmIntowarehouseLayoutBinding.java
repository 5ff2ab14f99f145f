/*
 * Binds item_sm_intowarehouse_layout, a LinearLayout row holding one image view and three text
 * views, to final fields. inflate builds the tree and hands it to bind, which checks del_img,
 * goods_tv, number_tv and status_tv in that order and throws for the first missing one. The
 * goods_tv, number_tv and status_tv ids are also looked up by other bindings in this package, each
 * inside its own layout.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemSmIntowarehouseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView statusTv;

  private ItemSmIntowarehouseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delImg, @NonNull TextView goodsTv, @NonNull TextView numberTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
    this.numberTv = numberTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmIntowarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, so it is returned detached and the caller attaches
    // getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmIntowarehouseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sm_intowarehouse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmIntowarehouseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both this image view and any text view reports del_img
      // in the exception.
      id = R.id.del_img;
      ImageView delImg = rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemSmIntowarehouseLayoutBinding((LinearLayout) rootView, delImg, goodsTv,
          numberTv, statusTv);
    }
    // The message is the fixed prefix followed by the resource name, for example one ending in
    // id/del_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
