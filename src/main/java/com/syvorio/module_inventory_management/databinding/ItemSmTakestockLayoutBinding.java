/*
 * Binds item_sm_takestock_layout, a LinearLayout row with an image view and three text views, to
 * final fields. It has the same children and lookup order as ItemSmIntowarehouseLayoutBinding but
 * inflates a different layout resource. inflate produces the tree and passes it to bind, which
 * throws on the first child that is absent.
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

public final class ItemSmTakestockLayoutBinding implements ViewBinding {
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

  private ItemSmTakestockLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView delImg,
      @NonNull TextView goodsTv, @NonNull TextView numberTv, @NonNull TextView statusTv) {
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
  public static ItemSmTakestockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the row is returned on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmTakestockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned binding always
    // wraps the row root.
    View root = inflater.inflate(R.layout.item_sm_takestock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmTakestockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each search, so after a break it identifies the failed lookup;
      // del_img is reported first if several are absent.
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

      // Reached only when all four lookups succeed; a root that is not a LinearLayout fails the
      // cast.
      return new ItemSmTakestockLayoutBinding((LinearLayout) rootView, delImg, goodsTv, numberTv,
          statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
