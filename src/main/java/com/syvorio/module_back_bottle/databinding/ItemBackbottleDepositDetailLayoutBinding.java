/*
 * Gives typed access to the goods name and goods count TextViews of one deposit-detail row.
 * inflate builds item_backbottle_deposit_detail_layout and passes its root to bind, or bind wraps
 * an existing view. bind throws NullPointerException naming the first id not found, so a returned
 * instance has both fields set.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;

/**
 * 押金凭证详情item
 */
public final class ItemBackbottleDepositDetailLayoutBinding implements ViewBinding {
  /**
   * The row root for getRoot. The LinearLayout cast in bind means the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodscountTv;

  private ItemBackbottleDepositDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsNameTv, @NonNull TextView goodscountTv) {
    this.rootView = rootView;
    this.goodsNameTv = goodsNameTv;
    this.goodscountTv = goodscountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackbottleDepositDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackbottleDepositDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams at this step. If attachToParent is true, parent must
    // be non-null, because it is added right after.
    View root = inflater.inflate(R.layout.item_backbottle_deposit_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackbottleDepositDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is name then count. The first null breaks out with id holding that view's id.
    missingId: {
      id = R.id.goodsName_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goodscount_tv;
      TextView goodscountTv = rootView.findViewById(id);
      if (goodscountTv == null) {
        break missingId;
      }

      return new ItemBackbottleDepositDetailLayoutBinding((LinearLayout) rootView, goodsNameTv,
          goodscountTv);
    }
    // Example: goodsName_tv found but goodscount_tv absent gives id R.id.goodscount_tv, and the
    // message ends with "id/goodscount_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
