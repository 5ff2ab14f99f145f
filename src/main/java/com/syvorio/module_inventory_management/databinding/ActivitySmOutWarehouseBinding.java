/*
 * Binds the activity_sm_out_warehouse layout, a LinearLayout root, to ten required typed views.
 * Both inflate overloads pass the new root to bind, and bind can also wrap a root inflated
 * elsewhere. bind checks the views in a fixed order and throws on the first id it cannot resolve,
 * so every public field of a returned instance is non-null. The instance stores references only.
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

public final class ActivitySmOutWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final DropButton allocationTypeSp;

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

  private ActivitySmOutWarehouseBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull DropButton allocationTypeSp, @NonNull Button btnClear, @NonNull EditText countEt,
      @NonNull DropButton goodsListSp, @NonNull ListView goodsLv, @NonNull DropButton goodsStateSp,
      @NonNull Button refreshBtn, @NonNull Button submitBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.allocationTypeSp = allocationTypeSp;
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
  public static ActivitySmOutWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container type from which to build layout params. The
    // root's layout_ attributes take effect only once a container adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmOutWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the layout root, which bind needs, rather than
    // the parent. Attachment, when requested, is the addView below, and it requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_sm_out_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmOutWarehouseBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.add_btn;
      // findViewById searches rootView and its whole subtree. A view of another class under this
      // id throws ClassCastException at this assignment, not a missing-view error.
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.allocation_type_sp;
      DropButton allocationTypeSp = rootView.findViewById(id);
      if (allocationTypeSp == null) {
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

      // Only reached when all ten lookups succeeded. The cast also requires rootView itself to be
      // a LinearLayout.
      return new ActivitySmOutWarehouseBinding((LinearLayout) rootView, addBtn, allocationTypeSp,
          btnClear, countEt, goodsListSp, goodsLv, goodsStateSp, refreshBtn, submitBtn, topbar);
    }
    // For example, if the three buttons and drop buttons before it are found but count_et is not,
    // the message ends with package:id/count_et. Later views are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
