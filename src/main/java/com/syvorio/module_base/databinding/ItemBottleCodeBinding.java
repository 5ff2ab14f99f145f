/*
 * Binds item_bottle_code, a LinearLayout row holding an ImageButton delImg and TextViews reasonTv
 * and xpbmTv. The parent-taking inflate overload lets a caller pass the intended container so the
 * row gets layout params for it; with attachToParent false, adding the row is left to that caller.
 * bind fails fast if any of the three views is absent.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ItemBottleCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delImg;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView xpbmTv;

  private ItemBottleCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delImg,
      @NonNull TextView reasonTv, @NonNull TextView xpbmTv) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.reasonTv = reasonTv;
    this.xpbmTv = xpbmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottleCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottle_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottleCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del_img;
      // An ID match with a different view type fails with ClassCastException at this cast, not
      // through the missing-ID path below.
      ImageButton delImg = (ImageButton) rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      TextView reasonTv = (TextView) rootView.findViewById(id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.xpbm_tv;
      TextView xpbmTv = (TextView) rootView.findViewById(id);
      if (xpbmTv == null) {
        break missingId;
      }

      return new ItemBottleCodeBinding((LinearLayout) rootView, delImg, reasonTv, xpbmTv);
    }
    // id here is the first of del_img, reasonTv and xpbm_tv whose lookup returned null. For
    // example, a layout lacking only xpbm_tv passes the first two checks and reports xpbm_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
