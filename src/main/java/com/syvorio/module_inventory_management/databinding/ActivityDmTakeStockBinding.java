/*
 * Gives typed, non-null access to the child views of the activity_dm_take_stock layout, whose root
 * must be a LinearLayout. Both inflate methods end in bind, and bind can also be given a view that
 * was inflated elsewhere. bind looks up nine required views by id, in a fixed order. It either
 * stores all nine in final fields or throws, naming the first id it could not find, so a built
 * instance never holds a null view.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_inventory_management.R;

public final class ActivityDmTakeStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final DropButton goodsListSp;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final DropButton goodsStateSp;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityDmTakeStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull TextView countTv, @NonNull DropButton goodsListSp, @NonNull ListView goodsLv,
      @NonNull DropButton goodsStateSp, @NonNull InputView inputview, @NonNull Button refreshBtn,
      @NonNull Button submitBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.countTv = countTv;
    this.goodsListSp = goodsListSp;
    this.goodsLv = goodsLv;
    this.goodsStateSp = goodsStateSp;
    this.inputview = inputview;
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
  public static ActivityDmTakeStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout_ attributes into layout
    // params. Whoever later adds getRoot to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmTakeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve into params of the
    // parent's type. Attaching is always false here and is done by hand below, so the inflater
    // returns the layout root rather than the parent. When attachToParent is true, parent must not
    // be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_dm_take_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmTakeStockBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after any break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btn_clear;
      // findViewById searches rootView and all its descendants. The result type is taken from the
      // variable, so a view with this id but of another class fails with ClassCastException rather
      // than yielding null.
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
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

      id = R.id.inputview;
      InputView inputview = rootView.findViewById(id);
      if (inputview == null) {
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

      // This line is reached only when all nine lookups succeeded. The cast requires the root
      // itself to be a LinearLayout.
      return new ActivityDmTakeStockBinding((LinearLayout) rootView, btnClear, countTv,
          goodsListSp, goodsLv, goodsStateSp, inputview, refreshBtn, submitBtn, topbar);
    }
    // For example, if btn_clear is found but count_tv is not, id equals R.id.count_tv at this
    // point. The message then ends with that id's full name in package:id/count_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
