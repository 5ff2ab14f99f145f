/*
 * Gives typed access to the views of the emp_out_warehouse_page layout. It has the same fields as
 * the inbound page binding plus a second DropButton, goodsStateSp. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the eleven required child views one after
 * another and creates the binding only if all of them are present. A missing view ends the lookup
 * with a NullPointerException naming its resource, and a root that is not a LinearLayout fails the
 * cast.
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

public final class EmpOutWarehousePageBinding implements ViewBinding {
  /**
   * The searched root view, cast to LinearLayout; it is returned by getRoot and never reassigned.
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

  /**
   * The second DropButton in this layout; bind looks it up between goods_lv and inputview.
   */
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

  /**
   * Private, so instances come only from bind, which supplies a non-null value for every field.
   */
  private EmpOutWarehousePageBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull EditText bottlcodeEt, @NonNull Button btnClear, @NonNull TextView countTv,
      @NonNull DropButton goodsListSp, @NonNull ListView goodsLv, @NonNull DropButton goodsStateSp,
      @NonNull InputView inputview, @NonNull Button refreshBtn, @NonNull Button submitBtn,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bottlcodeEt = bottlcodeEt;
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
  public static EmpOutWarehousePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no container-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpOutWarehousePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; attaching is done
    // separately below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.emp_out_warehouse_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view throws even though parent already
    // contains the new root.
    return bind(root);
  }

  @NonNull
  public static EmpOutWarehousePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the steps decides which view is reported. If both goodsState_sp and submit_btn
    // were absent, the break at goodsState_sp comes first, so only that id appears in the message.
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

      // This lookup is the only one not shared with the inbound page binding; a layout without
      // goodsState_sp makes bind fail here.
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

      // Runs only when all eleven lookups succeeded; if rootView is not a LinearLayout, the cast
      // throws ClassCastException instead.
      return new EmpOutWarehousePageBinding((LinearLayout) rootView, addBtn, bottlcodeEt, btnClear,
          countTv, goodsListSp, goodsLv, goodsStateSp, inputview, refreshBtn, submitBtn, topbar);
    }
    // Converts the id that caused the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
