/*
 * Binds the item_item_collect layout to one object with the root LinearLayout and four TextViews.
 * inflate inflates the layout without attaching, adds it to the parent when asked and passes the
 * root to bind. bind finds count_tv, price_tv, rece_tv and tacc_tv in that sequence and builds the
 * binding only if all four exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

/**
 * A view binding class for the layout file {@code item_item_collect.xml}.
 */
@SuppressWarnings("unused")
public final class ItemItemCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView receTv;

  /**
   * This shares the tacc_tv id with ItemCollectLayoutBinding's field, but each bind searches only
   * its own root, so the two fields refer to views in different trees.
   */
  @NonNull
  public final TextView taccTv;

  private ItemItemCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull TextView priceTv, @NonNull TextView receTv, @NonNull TextView taccTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.priceTv = priceTv;
    this.receTv = receTv;
    this.taccTv = taccTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the new root instead of the parent, so bind searches the
    // right tree; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rece_tv;
      TextView receTv = rootView.findViewById(id);
      if (receTv == null) {
        break missingId;
      }

      id = R.id.tacc_tv;
      TextView taccTv = rootView.findViewById(id);
      if (taccTv == null) {
        break missingId;
      }

      return new ItemItemCollectBinding((LinearLayout) rootView, countTv, priceTv, receTv, taccTv);
    }
    // The message carries the full resource name of the id set last, e.g. one ending in id/rece_tv
    // when count_tv and price_tv were found but rece_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
