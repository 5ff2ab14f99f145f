/*
 * Binds the activity_scan_heavy layout to six typed child views, one more than the empty-scan
 * binding: a TextView under order_goods_count_hint. inflate creates the tree without attaching it,
 * optionally adds it to a parent, then calls bind. bind checks each id in a fixed order and throws
 * on the first one missing. When all six are found, it builds the object, so the public fields are
 * set once and never null. The root must be a LinearLayout, since bind casts it.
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

public final class ActivityScanHeavyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bottleCodesLv;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final InputView inputview;

  /**
   * orderGoodsCountHint is a plain TextView reference; what text it shows is set by callers, not
   * here.
   */
  @NonNull
  public final TextView orderGoodsCountHint;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button yqdjButScanHeavyFinished;

  private ActivityScanHeavyBinding(@NonNull LinearLayout rootView, @NonNull ListView bottleCodesLv,
      @NonNull Button btnClear, @NonNull InputView inputview,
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
  public static ActivityScanHeavyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the result stands alone until a caller adds
    // its root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanHeavyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, so bind always
    // receives this layout's top view; parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_scan_heavy, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanHeavyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding that lookup's id, so only the first missing
    // view in this order is named. If order_goods_count_hint and yqdj_but_scan_heavy_finished are
    // both absent, the message names order_goods_count_hint.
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
      // findViewById is generic, so the assignment casts; a different view type under this id
      // throws ClassCastException here instead of the missing-view error.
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

      // Constructor arguments are positional, so this call must keep the same order as the
      // constructor's parameters.
      return new ActivityScanHeavyBinding((LinearLayout) rootView, bottleCodesLv, btnClear,
          inputview, orderGoodsCountHint, topbar, yqdjButScanHeavyFinished);
    }
    // The numeric id is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
