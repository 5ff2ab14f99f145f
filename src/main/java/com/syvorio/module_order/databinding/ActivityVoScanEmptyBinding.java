/*
 * Provides typed access to the root LinearLayout of the activity_vo_scan_empty layout and six of
 * its children: a ListView, an InputView, a TopBar and three Buttons. Callers get an instance
 * through inflate, which creates the tree and delegates to bind, or by calling bind on an existing
 * tree. Either way the private constructor runs only once every child has been found, so no field
 * is ever null.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityVoScanEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bottleCodesLv;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button yqdjBtnEmptyBottle;

  @NonNull
  public final Button yqdjBtnScanHeavyBottles;

  private ActivityVoScanEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottleCodesLv, @NonNull Button btnClear, @NonNull InputView inputview,
      @NonNull TopBar topbar, @NonNull Button yqdjBtnEmptyBottle,
      @NonNull Button yqdjBtnScanHeavyBottles) {
    this.rootView = rootView;
    this.bottleCodesLv = bottleCodesLv;
    this.btnClear = btnClear;
    this.inputview = inputview;
    this.topbar = topbar;
    this.yqdjBtnEmptyBottle = yqdjBtnEmptyBottle;
    this.yqdjBtnScanHeavyBottles = yqdjBtnScanHeavyBottles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoScanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoScanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind always sees the inflated root,
    // whether or not it was attached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_vo_scan_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoScanEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each findViewById searches the whole subtree under rootView, so a view nested at any depth
    // satisfies its lookup. The order of the lookups decides which ID gets reported when several
    // views are missing.
    missingId: {
      id = R.id.bottleCodesLv;
      ListView bottleCodesLv = rootView.findViewById(id);
      if (bottleCodesLv == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.inputview;
      InputView inputview = rootView.findViewById(id);
      if (inputview == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.yqdj_btn_empty_bottle;
      Button yqdjBtnEmptyBottle = rootView.findViewById(id);
      if (yqdjBtnEmptyBottle == null) {
        break missingId;
      }

      id = R.id.yqdj_btn_scan_heavy_bottles;
      Button yqdjBtnScanHeavyBottles = rootView.findViewById(id);
      if (yqdjBtnScanHeavyBottles == null) {
        break missingId;
      }

      // The root is cast rather than looked up; the cast succeeds only when the view passed to
      // bind is itself a LinearLayout.
      return new ActivityVoScanEmptyBinding((LinearLayout) rootView, bottleCodesLv, btnClear,
          inputview, topbar, yqdjBtnEmptyBottle, yqdjBtnScanHeavyBottles);
    }
    // Reaching this line means one lookup returned null, and id holds that view's ID. For example,
    // if bottleCodesLv was found but btn_clear was not, id is R.id.btn_clear, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
