/*
 * Binds the activity_sm_into_warehouse layout to ten typed view fields under a LinearLayout root.
 * Either inflate overload funnels into bind, which checks the views one by one in the order of the
 * fields: buttons, drop buttons, an EditText, the ListView and the top bar. It either returns an
 * instance with every field set or throws on the first one missing. The instance holds view
 * references only and keeps no other state.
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

public final class ActivitySmIntoWarehouseBinding implements ViewBinding {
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

  private ActivitySmIntoWarehouseBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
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
  public static ActivitySmIntoWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root's layout_ attributes unresolved, so the eventual
    // container's defaults apply when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmIntoWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the root's
    // attributes. The addView call below then attaches the root itself. A true attachToParent with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_sm_into_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmIntoWarehouseBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so at the break target it identifies exactly the
    // lookup that returned null.
    int id;
    missingId: {
      id = R.id.add_btn;
      // The lookup covers rootView and all descendants. The declared type Button fixes the cast,
      // so a differently typed view under add_btn throws ClassCastException instead of breaking
      // out.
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
      // count_et must be an EditText, not just a TextView, or the assignment's cast fails.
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

      // Reaching this line means all ten lookups returned non-null views. The LinearLayout cast
      // then requires the bound root itself to be of that type.
      return new ActivitySmIntoWarehouseBinding((LinearLayout) rootView, addBtn, allocationTypeSp,
          btnClear, countEt, goodsListSp, goodsLv, goodsStateSp, refreshBtn, submitBtn, topbar);
    }
    // For example, with add_btn and allocation_type_sp present but btn_clear absent, id is
    // R.id.btn_clear here. The thrown message ends with its package:id/btn_clear name. Checks
    // after the first miss never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
