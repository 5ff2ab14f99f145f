/*
 * Gives typed access to the views of one scanned-bottle row: four TextViews and a delete
 * ImageView. inflate builds the row layout and hands its root to bind, and bind can also wrap an
 * existing row view. bind finds each child by id and throws NullPointerException naming the first
 * one absent, so every field of a returned instance is set. getRoot gives the row view for a list
 * container.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;

/**
 * 退瓶扫码页面已扫数据item
 */
public final class ItemBackBottleScanLayoutBinding implements ViewBinding {
  /**
   * The row root. bind casts to LinearLayout, so the row layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottlcodeTv;

  @NonNull
  public final TextView chipcodeTv;

  /**
   * An ImageView, not a Button. Any click handling for it is set by the caller on this reference.
   */
  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView reasonTv;

  private ItemBackBottleScanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottlcodeTv, @NonNull TextView chipcodeTv, @NonNull ImageView delImg,
      @NonNull TextView goodsTv, @NonNull TextView reasonTv) {
    this.rootView = rootView;
    this.bottlcodeTv = bottlcodeTv;
    this.chipcodeTv = chipcodeTv;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
    this.reasonTv = reasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackBottleScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackBottleScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching. The attachToParent branch
    // then adds it, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_back_bottle_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackBottleScanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block. id keeps the failing id for the
    // message built after it.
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

      // This id is reasonTv, with no underscore, unlike the other ids here. The field name still
      // comes out as reasonTv.
      id = R.id.reasonTv;
      TextView reasonTv = rootView.findViewById(id);
      if (reasonTv == null) {
        break missingId;
      }

      return new ItemBackBottleScanLayoutBinding((LinearLayout) rootView, bottlcodeTv, chipcodeTv,
          delImg, goodsTv, reasonTv);
    }
    // Example: with del_img absent, id is R.id.del_img and the thrown message ends with
    // "id/del_img". goods_tv and reasonTv are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
