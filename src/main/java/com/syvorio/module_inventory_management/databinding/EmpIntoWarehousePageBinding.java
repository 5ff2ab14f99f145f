/*
 * Gives typed access to the views of the emp_into_warehouse_page layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds the ten required child views in a fixed order and creates the binding only
 * when every one is present. If a view is missing, bind throws a NullPointerException naming that
 * view's resource, and if the root is not a LinearLayout the cast throws. Every field is final, so
 * an instance keeps the views found at bind time.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class EmpIntoWarehousePageBinding implements ViewBinding {
  /**
   * The same view bind searched, cast to LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText bottlcodeEt;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final DropButton goodsListSp;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so bind is the only way to build an instance, which is why every field can be
   * declared non-null.
   */
  private EmpIntoWarehousePageBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull EditText bottlcodeEt, @NonNull Button btnClear, @NonNull TextView countTv,
      @NonNull DropButton goodsListSp, @NonNull ListView goodsLv, @NonNull InputView inputview,
      @NonNull Button refreshBtn, @NonNull Button submitBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bottlcodeEt = bottlcodeEt;
    this.btnClear = btnClear;
    this.countTv = countTv;
    this.goodsListSp = goodsListSp;
    this.goodsLv = goodsLv;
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
  public static EmpIntoWarehousePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpIntoWarehousePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is
    // always false here and is left to the addView below. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.emp_into_warehouse_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EmpIntoWarehousePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if add_btn is found but bottlcode_et is not, the block exits with id equal to
    // R.id.bottlcode_et, and the views after it are never searched.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bottlcode_et;
      EditText bottlcodeEt = rootView.findViewById(id);
      if (bottlcodeEt == null) {
        break missingId;
      }

      id = R.id.btn_clear;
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

      // Reached only after all ten lookups returned non-null; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new EmpIntoWarehousePageBinding((LinearLayout) rootView, addBtn, bottlcodeEt,
          btnClear, countTv, goodsListSp, goodsLv, inputview, refreshBtn, submitBtn, topbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // the view, ending in id/bottlcode_et in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
