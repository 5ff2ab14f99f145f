/*
 * Binds the dispatch_record_layout_item tree, exposing each named child as a typed final field
 * resolved once. The inflate overloads create the tree and pass its root to bind. bind checks 24
 * ids in a fixed order and builds the instance only when all are found; otherwise it throws,
 * naming the first missing one. The root must be a LinearLayout, because bind casts it when
 * constructing.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_order.R;

public final class DispatchRecordLayoutItemBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; unlike the child fields it is not found by id
   * but is the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout bottleLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView csmphoneTv;

  @NonNull
  public final LinearLayout detailLl;

  /**
   * Typed as the module_base ListScrollView, so the view with id detail_lsv must be that class or
   * a subclass; a layout with another view type there fails in bind with ClassCastException rather
   * than a missing-view error.
   */
  @NonNull
  public final ListScrollView detailLsv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView heavyTv;

  @NonNull
  public final LinearLayout markDescLl;

  @NonNull
  public final TextView markDescTv;

  @NonNull
  public final TextView ordercodeTv;

  @NonNull
  public final ImageView orderflagImg;

  @NonNull
  public final TextView ownernameTv;

  @NonNull
  public final TextView preOwnernameTv;

  @NonNull
  public final LinearLayout preownernameLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView taccTv;

  @NonNull
  public final TextView timeNameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView wechatImg;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DispatchRecordLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull LinearLayout bottleLl, @NonNull TextView countTv,
      @NonNull TextView csmnameTv, @NonNull TextView csmphoneTv, @NonNull LinearLayout detailLl,
      @NonNull ListScrollView detailLsv, @NonNull TextView emptyTv, @NonNull TextView goodsTv,
      @NonNull TextView heavyTv, @NonNull LinearLayout markDescLl, @NonNull TextView markDescTv,
      @NonNull TextView ordercodeTv, @NonNull ImageView orderflagImg, @NonNull TextView ownernameTv,
      @NonNull TextView preOwnernameTv, @NonNull LinearLayout preownernameLl,
      @NonNull TextView priceTv, @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv,
      @NonNull TextView taccTv, @NonNull TextView timeNameTv, @NonNull TextView timeTv,
      @NonNull ImageView wechatImg) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.bottleLl = bottleLl;
    this.countTv = countTv;
    this.csmnameTv = csmnameTv;
    this.csmphoneTv = csmphoneTv;
    this.detailLl = detailLl;
    this.detailLsv = detailLsv;
    this.emptyTv = emptyTv;
    this.goodsTv = goodsTv;
    this.heavyTv = heavyTv;
    this.markDescLl = markDescLl;
    this.markDescTv = markDescTv;
    this.ordercodeTv = ordercodeTv;
    this.orderflagImg = orderflagImg;
    this.ownernameTv = ownernameTv;
    this.preOwnernameTv = preOwnernameTv;
    this.preownernameLl = preownernameLl;
    this.priceTv = priceTv;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.taccTv = taccTv;
    this.timeNameTv = timeNameTv;
    this.timeTv = timeTv;
    this.wechatImg = wechatImg;
  }

  /**
   * Returns the LinearLayout root; the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from any container until it is
   * added to one.
   */
  @NonNull
  public static DispatchRecordLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, which bind
    // needs; attaching, if asked, happens separately below.
    View root = inflater.inflate(R.layout.dispatch_record_layout_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 24 children below rootView; findViewById also matches rootView itself, and the
   * first id in this order that is absent ends the search.
   */
  @NonNull
  public static DispatchRecordLayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.bottle_ll;
      LinearLayout bottleLl = rootView.findViewById(id);
      if (bottleLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      id = R.id.csmphone_tv;
      TextView csmphoneTv = rootView.findViewById(id);
      if (csmphoneTv == null) {
        break missingId;
      }

      id = R.id.detail_ll;
      LinearLayout detailLl = rootView.findViewById(id);
      if (detailLl == null) {
        break missingId;
      }

      id = R.id.detail_lsv;
      ListScrollView detailLsv = rootView.findViewById(id);
      if (detailLsv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.heavy_tv;
      TextView heavyTv = rootView.findViewById(id);
      if (heavyTv == null) {
        break missingId;
      }

      id = R.id.markDesc_ll;
      LinearLayout markDescLl = rootView.findViewById(id);
      if (markDescLl == null) {
        break missingId;
      }

      id = R.id.markDesc_tv;
      TextView markDescTv = rootView.findViewById(id);
      if (markDescTv == null) {
        break missingId;
      }

      id = R.id.ordercode_tv;
      TextView ordercodeTv = rootView.findViewById(id);
      if (ordercodeTv == null) {
        break missingId;
      }

      id = R.id.orderflag_img;
      ImageView orderflagImg = rootView.findViewById(id);
      if (orderflagImg == null) {
        break missingId;
      }

      id = R.id.ownername_tv;
      TextView ownernameTv = rootView.findViewById(id);
      if (ownernameTv == null) {
        break missingId;
      }

      id = R.id.pre_ownername_tv;
      TextView preOwnernameTv = rootView.findViewById(id);
      if (preOwnernameTv == null) {
        break missingId;
      }

      id = R.id.preownername_ll;
      LinearLayout preownernameLl = rootView.findViewById(id);
      if (preownernameLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.tacc_tv;
      TextView taccTv = rootView.findViewById(id);
      if (taccTv == null) {
        break missingId;
      }

      id = R.id.time_name_tv;
      TextView timeNameTv = rootView.findViewById(id);
      if (timeNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.wechat_img;
      ImageView wechatImg = rootView.findViewById(id);
      if (wechatImg == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is cast to LinearLayout, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new DispatchRecordLayoutItemBinding((LinearLayout) rootView, addressTv, bottleLl,
          countTv, csmnameTv, csmphoneTv, detailLl, detailLsv, emptyTv, goodsTv, heavyTv,
          markDescLl, markDescTv, ordercodeTv, orderflagImg, ownernameTv, preOwnernameTv,
          preownernameLl, priceTv, remarkLl, remarkTv, taccTv, timeNameTv, timeTv, wechatImg);
    }
    // Converts the failing numeric id to its resource name, of the form package:id/entry, so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
