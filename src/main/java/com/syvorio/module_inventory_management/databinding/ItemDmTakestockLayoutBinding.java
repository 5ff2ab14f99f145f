/*
 * Gives typed access to the five views of the item_dm_takestock_layout layout: four TextViews and
 * an ImageView. Both inflate overloads build the view tree and hand the root to bind. bind looks
 * up each view in a fixed order and creates the binding only when all five are present. If one is
 * missing, bind throws a NullPointerException naming that view's resource, and a root that is not
 * a LinearLayout fails the cast.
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

public final class ItemDmTakestockLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottlcodeTv;

  @NonNull
  public final TextView chipcodeTv;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so bind is the only way to get an instance, and it passes non-null values for all
   * five views.
   */
  private ItemDmTakestockLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottlcodeTv, @NonNull TextView chipcodeTv, @NonNull ImageView delImg,
      @NonNull TextView goodsTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.bottlcodeTv = bottlcodeTv;
    this.chipcodeTv = chipcodeTv;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmTakestockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is neither added to a container nor given layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmTakestockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; adding is handled below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dm_takestock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemDmTakestockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order here is bottlcode_tv, chipcode_tv, del_img, goods_tv, status_tv. If both chipcode_tv
    // and status_tv were absent, the block exits at chipcode_tv and the message names only that
    // one.
    missingId: {
      id = R.id.bottlcode_tv;
      TextView bottlcodeTv = rootView.findViewById(id);
      if (bottlcodeTv == null) {
        break missingId;
      }

      id = R.id.chipcode_tv;
      TextView chipcodeTv = rootView.findViewById(id);
      if (chipcodeTv == null) {
        break missingId;
      }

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

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; any root type other than
      // LinearLayout makes the cast throw.
      return new ItemDmTakestockLayoutBinding((LinearLayout) rootView, bottlcodeTv, chipcodeTv,
          delImg, goodsTv, statusTv);
    }
    // Turns the id that caused the break into its package:type/entry name so the failing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
