/*
 * Wraps the item_owe_bottle_register_layout layout, exposing an ImageView and two TextViews as
 * typed final fields. The inflate overloads inflate the layout and hand its root to bind, and bind
 * can also wrap a tree that is already inflated. bind looks up del_img, goods_tv and number_tv in
 * that order. It throws, naming the id, at the first one it cannot find.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_owe_bottle.R;

public final class ItemOweBottleRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView numberTv;

  private ItemOweBottleRegisterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delImg, @NonNull TextView goodsTv, @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.goodsTv = goodsTv;
    this.numberTv = numberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOweBottleRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOweBottleRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the parent only supplies layout params. Passing a parent with
    // attachToParent false yields params without attaching, while true makes addView attach the
    // root.
    View root = inflater.inflate(R.layout.item_owe_bottle_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOweBottleRegisterLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // The first null lookup leaves the block, so exactly one id, the earliest missing, is
    // reported.
    missingId: {
      id = R.id.del_img;
      ImageView delImg = (ImageView) rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = (TextView) rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = (TextView) rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      // Reached when all three views exist; rootView must be a LinearLayout for this cast to
      // succeed.
      return new ItemOweBottleRegisterLayoutBinding((LinearLayout) rootView, delImg, goodsTv,
          numberTv);
    }
    // Example: if del_img exists but goods_tv does not, id is goods_tv here and the message ends
    // with id/goods_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
