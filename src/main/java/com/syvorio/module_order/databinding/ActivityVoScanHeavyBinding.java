/*
 * Binds the activity_vo_scan_heavy layout: it keeps its root LinearLayout and typed references to
 * six children, namely a ListView, an InputView, a TextView, a TopBar and two Buttons. inflate
 * creates the tree and passes it to bind, and bind resolves every child by ID before calling the
 * private constructor. Four of the IDs (bottleCodesLv, btn_clear, inputview, topbar) are the same
 * R.id constants that ActivityVoScanEmptyBinding looks up, because IDs belong to the module rather
 * than to one layout.
 */
package com.syvorio.module_order.databinding;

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
import com.syvorio.module_order.R;

public final class ActivityVoScanHeavyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bottleCodesLv;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final TextView orderGoodsCountHint;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button yqdjButScanHeavyFinished;

  private ActivityVoScanHeavyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottleCodesLv, @NonNull Button btnClear, @NonNull InputView inputview,
      @NonNull TextView orderGoodsCountHint, @NonNull TopBar topbar,
      @NonNull Button yqdjButScanHeavyFinished) {
    this.rootView = rootView;
    this.bottleCodesLv = bottleCodesLv;
    this.btnClear = btnClear;
    this.inputview = inputview;
    this.orderGoodsCountHint = orderGoodsCountHint;
    this.topbar = topbar;
    this.yqdjButScanHeavyFinished = yqdjButScanHeavyFinished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoScanHeavyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoScanHeavyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView call below, so the returned binding wraps the
    // inflated root in both cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vo_scan_heavy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoScanHeavyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that failed. A
    // successful pass returns from inside the block, so the throw below runs only on failure.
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

      id = R.id.order_goods_count_hint;
      TextView orderGoodsCountHint = rootView.findViewById(id);
      if (orderGoodsCountHint == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.yqdj_but_scan_heavy_finished;
      Button yqdjButScanHeavyFinished = rootView.findViewById(id);
      if (yqdjButScanHeavyFinished == null) {
        break missingId;
      }

      // The cast requires the root element of the bound tree to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new ActivityVoScanHeavyBinding((LinearLayout) rootView, bottleCodesLv, btnClear,
          inputview, orderGoodsCountHint, topbar, yqdjButScanHeavyFinished);
    }
    // If order_goods_count_hint is missing while the three views before it are present, the
    // message ends with that view's resource name, and the lookups for topbar and the finish
    // button are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
