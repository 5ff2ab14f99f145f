/*
 * Binds the scan_empty_fragment layout, a LinearLayout root holding a list, an InputView and three
 * buttons, to typed final fields. The inflate overloads build the tree and may attach it to a
 * parent. They then call bind, which looks up all five children and builds the binding only if
 * every one exists, otherwise throwing with the missing view's resource name.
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
import com.syvorio.module_order.R;

public final class ScanEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bottleCodesEmptyLv;

  @NonNull
  public final Button clearEBtn;

  @NonNull
  public final InputView inputviewE;

  @NonNull
  public final Button noEmptyBottleBtn;

  @NonNull
  public final Button scanHeavyBottlesBtn;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ScanEmptyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottleCodesEmptyLv, @NonNull Button clearEBtn,
      @NonNull InputView inputviewE, @NonNull Button noEmptyBottleBtn,
      @NonNull Button scanHeavyBottlesBtn) {
    this.rootView = rootView;
    this.bottleCodesEmptyLv = bottleCodesEmptyLv;
    this.clearEBtn = clearEBtn;
    this.inputviewE = inputviewE;
    this.noEmptyBottleBtn = noEmptyBottleBtn;
    this.scanHeavyBottlesBtn = scanHeavyBottlesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies LayoutParams, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.scan_empty_fragment, parent, false);
    // true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanEmptyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block ends early on the first absent view; falling off its end means a lookup
    // failed.
    missingId: {
      // Setting id before each findViewById keeps the failing id available after the break.
      id = R.id.bottleCodesEmptyLv;
      ListView bottleCodesEmptyLv = rootView.findViewById(id);
      if (bottleCodesEmptyLv == null) {
        break missingId;
      }

      id = R.id.clear_e_btn;
      Button clearEBtn = rootView.findViewById(id);
      if (clearEBtn == null) {
        break missingId;
      }

      id = R.id.inputview_e;
      InputView inputviewE = rootView.findViewById(id);
      if (inputviewE == null) {
        break missingId;
      }

      id = R.id.no_empty_bottle_btn;
      Button noEmptyBottleBtn = rootView.findViewById(id);
      if (noEmptyBottleBtn == null) {
        break missingId;
      }

      id = R.id.scan_heavy_bottles_btn;
      Button scanHeavyBottlesBtn = rootView.findViewById(id);
      if (scanHeavyBottlesBtn == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, otherwise this cast fails with
      // ClassCastException.
      return new ScanEmptyFragmentBinding((LinearLayout) rootView, bottleCodesEmptyLv, clearEBtn,
          inputviewE, noEmptyBottleBtn, scanHeavyBottlesBtn);
    }
    // For example, a missing clear_e_btn leaves id at R.id.clear_e_btn, and its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
