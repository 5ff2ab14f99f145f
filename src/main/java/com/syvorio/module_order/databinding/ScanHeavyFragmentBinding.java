/*
 * Maps the scan_heavy_fragment layout to typed fields: a ListView, a Button to clear, an
 * InputView, a hint TextView and a scan_empty_btn Button under a LinearLayout root. Both inflate
 * overloads funnel into bind. bind checks the five ids in order and constructs the binding only
 * once all of them resolve. A missing view ends binding with a NullPointerException that names it.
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
import com.syvorio.module_order.R;

public final class ScanHeavyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bottleCodesHeavyLv;

  @NonNull
  public final Button clearHBtn;

  @NonNull
  public final InputView inputviewH;

  @NonNull
  public final TextView orderGoodsCountHint;

  @NonNull
  public final Button scanEmptyBtn;

  /**
   * Only bind calls this, after each view has been confirmed present.
   */
  private ScanHeavyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottleCodesHeavyLv, @NonNull Button clearHBtn,
      @NonNull InputView inputviewH, @NonNull TextView orderGoodsCountHint,
      @NonNull Button scanEmptyBtn) {
    this.rootView = rootView;
    this.bottleCodesHeavyLv = bottleCodesHeavyLv;
    this.clearHBtn = clearHBtn;
    this.inputviewH = inputviewH;
    this.orderGoodsCountHint = orderGoodsCountHint;
    this.scanEmptyBtn = scanEmptyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanHeavyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters; the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanHeavyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding to the parent happens only through the explicit step
    // below.
    View root = inflater.inflate(R.layout.scan_heavy_fragment, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanHeavyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out of this block; only a full pass reaches the constructor call.
    missingId: {
      // id is assigned ahead of each lookup so the exception below reports exactly which one
      // failed.
      id = R.id.bottleCodesHeavyLv;
      ListView bottleCodesHeavyLv = rootView.findViewById(id);
      if (bottleCodesHeavyLv == null) {
        break missingId;
      }

      id = R.id.clear_h_btn;
      Button clearHBtn = rootView.findViewById(id);
      if (clearHBtn == null) {
        break missingId;
      }

      id = R.id.inputview_h;
      InputView inputviewH = rootView.findViewById(id);
      if (inputviewH == null) {
        break missingId;
      }

      id = R.id.order_goods_count_hint;
      TextView orderGoodsCountHint = rootView.findViewById(id);
      if (orderGoodsCountHint == null) {
        break missingId;
      }

      id = R.id.scan_empty_btn;
      Button scanEmptyBtn = rootView.findViewById(id);
      if (scanEmptyBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ScanHeavyFragmentBinding((LinearLayout) rootView, bottleCodesHeavyLv, clearHBtn,
          inputviewH, orderGoodsCountHint, scanEmptyBtn);
    }
    // Example: if order_goods_count_hint is absent, id holds R.id.order_goods_count_hint, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
