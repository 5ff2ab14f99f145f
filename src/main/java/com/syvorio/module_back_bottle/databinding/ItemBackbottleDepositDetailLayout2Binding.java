/*
 * Gives typed access to a row layout holding two TextViews, a goods name and a goods count.
 * inflate builds item_backbottle_deposit_detail_layout2 and passes its root to bind, which looks
 * up both views by id and throws if either is missing.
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
 * Has the same fields and ids as ItemBackbottleDepositDetailLayoutBinding but inflates a different
 * layout resource. Each class binds only its own layout's tree.
 */
public final class ItemBackbottleDepositDetailLayout2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodscountTv;

  private ItemBackbottleDepositDetailLayout2Binding(@NonNull LinearLayout rootView,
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
  public static ItemBackbottleDepositDetailLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackbottleDepositDetailLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it build LayoutParams for the root. Attaching is left
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_backbottle_deposit_detail_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackbottleDepositDetailLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If goodsName_tv is missing, the break leaves id as R.id.goodsName_tv and goodscount_tv is
    // not looked up.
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

      return new ItemBackbottleDepositDetailLayout2Binding((LinearLayout) rootView, goodsNameTv,
          goodscountTv);
    }
    // The resource name ends with the entry that failed, for example "id/goodscount_tv", and is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
