/*
 * Binds the activity_scan_empty layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id. If any child is absent, bind throws
 * naming it; otherwise it passes all five to the private constructor. Since bind is the only way
 * to get an instance, every public field is non-null once construction succeeds. The layout's top
 * view must be a LinearLayout, because bind casts it before constructing.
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

public final class ActivityScanEmptyBinding implements ViewBinding {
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
  public final Button yqdjBtnScanHeavyBottles;

  private ActivityScanEmptyBinding(@NonNull LinearLayout rootView, @NonNull ListView bottleCodesLv,
      @NonNull Button btnClear, @NonNull InputView inputview, @NonNull TopBar topbar,
      @NonNull Button yqdjBtnScanHeavyBottles) {
    this.rootView = rootView;
    this.bottleCodesLv = bottleCodesLv;
    this.btnClear = btnClear;
    this.inputview = inputview;
    this.topbar = topbar;
    this.yqdjBtnScanHeavyBottles = yqdjBtnScanHeavyBottles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the returned root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than parent,
    // which is what bind needs. A given parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_scan_empty, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers asking to attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanEmptyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup leaves this block at its first null, so checks run in the order below and only
    // the earliest missing view is reported. For example, with both btn_clear and topbar absent,
    // the message names btn_clear.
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

      id = R.id.yqdj_btn_scan_heavy_bottles;
      Button yqdjBtnScanHeavyBottles = rootView.findViewById(id);
      if (yqdjBtnScanHeavyBottles == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityScanEmptyBinding((LinearLayout) rootView, bottleCodesLv, btnClear,
          inputview, topbar, yqdjBtnScanHeavyBottles);
    }
    // getResourceName turns the saved numeric id into its package:type/entry form so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
