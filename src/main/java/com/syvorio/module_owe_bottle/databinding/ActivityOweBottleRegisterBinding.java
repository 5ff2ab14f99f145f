/*
 * Wraps the activity_owe_bottle_register layout, giving callers ten typed child views, among them
 * buttons, an EditText, two CheckBoxes, a ListView, a DropButton and a TopBar. The inflate
 * overloads inflate the layout and delegate to bind, and bind can also be applied to a tree
 * inflated elsewhere. bind resolves every id in a fixed order and builds the instance only if all
 * of them are present. Otherwise it throws a NullPointerException that names the first id it could
 * not find.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_owe_bottle.R;

public final class ActivityOweBottleRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final EditText countEt;

  /**
   * Typed as DropButton. bind casts the view found under goodsList_sp to that class, so a view of
   * any other class there makes bind throw ClassCastException.
   */
  @NonNull
  public final DropButton goodsListSp;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final CheckBox reportCb;

  @NonNull
  public final CheckBox splitCb;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityOweBottleRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull Button btnClear, @NonNull EditText countEt, @NonNull DropButton goodsListSp,
      @NonNull ListView goodsLv, @NonNull Button refreshBtn, @NonNull CheckBox reportCb,
      @NonNull CheckBox splitCb, @NonNull Button submitBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btnClear = btnClear;
    this.countEt = countEt;
    this.goodsListSp = goodsListSp;
    this.goodsLv = goodsLv;
    this.refreshBtn = refreshBtn;
    this.reportCb = reportCb;
    this.splitCb = splitCb;
    this.submitBtn = submitBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOweBottleRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not applied and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOweBottleRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout params either
    // way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_owe_bottle_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOweBottleRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // The ten lookups run in field order, and the first null jumps past the constructor call to
    // the throw below.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = (Button) rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = (Button) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = (EditText) rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.goodsList_sp;
      DropButton goodsListSp = (DropButton) rootView.findViewById(id);
      if (goodsListSp == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListView goodsLv = (ListView) rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = (Button) rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.report_cb;
      CheckBox reportCb = (CheckBox) rootView.findViewById(id);
      if (reportCb == null) {
        break missingId;
      }

      id = R.id.split_cb;
      CheckBox splitCb = (CheckBox) rootView.findViewById(id);
      if (splitCb == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = (Button) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast rather than looked up, so it
      // must be a LinearLayout.
      return new ActivityOweBottleRegisterBinding((LinearLayout) rootView, addBtn, btnClear,
          countEt, goodsListSp, goodsLv, refreshBtn, reportCb, splitCb, submitBtn, topbar);
    }
    // Example: if add_btn and btn_clear exist but count_et does not, id holds count_et here and
    // the message ends with id/count_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
