/*
 * Binds the activity_sm_take_stock layout to nine typed, required views under a LinearLayout root.
 * Callers inflate through either overload or call bind on an existing root, and both paths run
 * bind's ordered lookups. The lookups either fill every field or throw, naming the first missing
 * id. No other state is kept besides these references.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_inventory_management.R;

public final class ActivitySmTakeStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final DropButton goodsListSp;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final DropButton goodsStateSp;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  private ActivitySmTakeStockBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull Button btnClear, @NonNull EditText countEt, @NonNull DropButton goodsListSp,
      @NonNull ListView goodsLv, @NonNull DropButton goodsStateSp, @NonNull Button refreshBtn,
      @NonNull Button submitBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btnClear = btnClear;
    this.countEt = countEt;
    this.goodsListSp = goodsListSp;
    this.goodsLv = goodsLv;
    this.goodsStateSp = goodsStateSp;
    this.refreshBtn = refreshBtn;
    this.submitBtn = submitBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmTakeStockBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unapplied until a container adds the
    // view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmTakeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields params matching the parent while
    // still returning the layout root for bind. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_sm_take_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmTakeStockBinding bind(@NonNull View rootView) {
    // Holding the current id outside the labeled block is what lets the code after it report which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.add_btn;
      // The search covers rootView and its descendants. The Button type of the variable turns a
      // wrongly typed view with this id into a ClassCastException.
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.goodsList_sp;
      DropButton goodsListSp = rootView.findViewById(id);
      if (goodsListSp == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListView goodsLv = rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.goodsState_sp;
      DropButton goodsStateSp = rootView.findViewById(id);
      if (goodsStateSp == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // All nine views were found at this point. The cast additionally requires the bound root to
      // be a LinearLayout.
      return new ActivitySmTakeStockBinding((LinearLayout) rootView, addBtn, btnClear, countEt,
          goodsListSp, goodsLv, goodsStateSp, refreshBtn, submitBtn, topbar);
    }
    // For example, if add_btn, btn_clear and count_et are found but goodsList_sp is not, id is
    // R.id.goodsList_sp. The message ends with package:id/goodsList_sp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
