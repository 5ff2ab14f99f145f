/*
 * Binds the views of a bill-detail list item layout: ten child views, namely eight text views, a
 * scan button and a nested container. Callers get a binding from inflate, which inflates the
 * layout detached, optionally adds it to a parent and then calls bind, or from bind on an existing
 * view. bind checks every id in sequence and throws on the first one absent, so construction
 * happens only with all fields set. getRoot returns the LinearLayout at the top of the layout.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.transfer.R;

public final class ItemTransfersBillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root, distinct from rootView. Both share a type, but the root
   * is obtained by a cast and this one by id lookup.
   */
  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView gdCountTv;

  @NonNull
  public final TextView gdStatusTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodsSpecTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final TextView scanCountTv;

  @NonNull
  public final TextView unitNameTv;

  @NonNull
  public final TextView weightTv;

  private ItemTransfersBillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull TextView gdCountTv, @NonNull TextView gdStatusTv,
      @NonNull TextView goodsNameTv, @NonNull TextView goodsSpecTv, @NonNull TextView remarkTv,
      @NonNull Button scanBtn, @NonNull TextView scanCountTv, @NonNull TextView unitNameTv,
      @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.gdCountTv = gdCountTv;
    this.gdStatusTv = gdStatusTv;
    this.goodsNameTv = goodsNameTv;
    this.goodsSpecTv = goodsSpecTv;
    this.remarkTv = remarkTv;
    this.scanBtn = scanBtn;
    this.scanCountTv = scanCountTv;
    this.unitNameTv = unitNameTv;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to generate params against, and
   * the view is left unattached.
   */
  @NonNull
  public static ItemTransfersBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransfersBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when attachToParent is true.
    // addView then attaches it, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.item_transfers_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransfersBillDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failure path can report which id broke the chain.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If both remarkTv and weightTv were
      // missing, only remarkTv would be named, since the break happens there first and weightTv is
      // never looked up.
      id = R.id.bottomLl;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.gdCountTv;
      TextView gdCountTv = rootView.findViewById(id);
      if (gdCountTv == null) {
        break missingId;
      }

      id = R.id.gdStatusTv;
      TextView gdStatusTv = rootView.findViewById(id);
      if (gdStatusTv == null) {
        break missingId;
      }

      id = R.id.goodsNameTv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goodsSpecTv;
      TextView goodsSpecTv = rootView.findViewById(id);
      if (goodsSpecTv == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scanCountTv;
      TextView scanCountTv = rootView.findViewById(id);
      if (scanCountTv == null) {
        break missingId;
      }

      id = R.id.unitNameTv;
      TextView unitNameTv = rootView.findViewById(id);
      if (unitNameTv == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new ItemTransfersBillDetailBinding((LinearLayout) rootView, bottomLl, gdCountTv,
          gdStatusTv, goodsNameTv, goodsSpecTv, remarkTv, scanBtn, scanCountTv, unitNameTv,
          weightTv);
    }
    // Turns the numeric id into its resource name for the message. An id with no resource would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
