/*
 * Wraps the scan_empty_page layout: a LinearLayout root containing a TopBar, an InputView, a
 * ScrollView, a TextView and three buttons. All of them are exposed as non-null final fields.
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind. bind resolves
 * the seven children in a fixed order, creates the binding only when all of them are found, and
 * otherwise throws with the first missing id's name.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ScanEmptyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showcodeTv;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final Button yqdjBtnEmptyBottle;

  @NonNull
  public final Button yqdjBtnScanHeavyBottles;

  /**
   * Private; bind is the only caller, so no field is ever null.
   */
  private ScanEmptyPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull InputView inputview, @NonNull ScrollView scrollView, @NonNull TextView showcodeTv,
      @NonNull TopBar topbar, @NonNull Button yqdjBtnEmptyBottle,
      @NonNull Button yqdjBtnScanHeavyBottles) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.inputview = inputview;
    this.scrollView = scrollView;
    this.showcodeTv = showcodeTv;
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
  public static ScanEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends LayoutParams; attachment is done explicitly after
    // inflation.
    View root = inflater.inflate(R.layout.scan_empty_page, parent, false);
    // true is only valid with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanEmptyPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below skips the return and lands on the exception path.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.inputview;
      // findViewById's result takes the declared type through a cast at this assignment, so a view
      // with this id of a different class fails with ClassCastException rather than returning
      // null.
      InputView inputview = rootView.findViewById(id);
      if (inputview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showcode_tv;
      TextView showcodeTv = rootView.findViewById(id);
      if (showcodeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // id is updated before each lookup; after a break it identifies the view that was not found.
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

      // Requires the bound root to be a LinearLayout; any other root type fails at this cast.
      return new ScanEmptyPageBinding((LinearLayout) rootView, btnClear, inputview, scrollView,
          showcodeTv, topbar, yqdjBtnEmptyBottle, yqdjBtnScanHeavyBottles);
    }
    // Example: if topbar is missing, id equals R.id.topbar and the message carries its full
    // resource name, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
