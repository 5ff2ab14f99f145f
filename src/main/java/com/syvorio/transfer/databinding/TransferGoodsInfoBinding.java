/*
 * Wraps the transfer goods info layout's LinearLayout root without any child view fields. As a
 * result, bind only checks for null and casts.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.transfer.R;

public final class TransferGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransferGoodsInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. A null parent with
    // attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.transfer_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferGoodsInfoBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation before the cast. A root that
    // is not a LinearLayout still fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransferGoodsInfoBinding((LinearLayout) rootView);
  }
}
