/*
 * Maps the activity_transfer_scan layout onto typed fields: two Buttons, two TextViews, a
 * ListView, an InputView and a TopBar under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind fetches the views in a set order and either constructs the binding
 * or throws an exception naming the first missing ID.
 */
package com.syvorio.transfer.databinding;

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
import com.syvorio.transfer.R;

public final class ActivityTransferScanBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns the LinearLayout type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final InputView inputview;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so instances come only from bind, and always with every view non-null.
   */
  private ActivityTransferScanBinding(@NonNull LinearLayout rootView, @NonNull Button clearBtn,
      @NonNull TextView countTv, @NonNull ListView goodsLv, @NonNull TextView hintTv,
      @NonNull InputView inputview, @NonNull Button okBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.countTv = countTv;
    this.goodsLv = goodsLv;
    this.hintTv = hintTv;
    this.inputview = inputview;
    this.okBtn = okBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that this call returns the layout root; with true the parent would come
    // back, and bind would search the parent instead of the layout.
    View root = inflater.inflate(R.layout.activity_transfer_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferScanBinding bind(@NonNull View rootView) {
    // Declared before the block so that it survives the break and can be reported.
    int id;
    missingId: {
      id = R.id.clearBtn;
      Button clearBtn = (Button) rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.goodsLv;
      ListView goodsLv = (ListView) rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.inputview;
      // The view under this ID must be an InputView or a subclass of it, or the cast throws
      // ClassCastException.
      InputView inputview = (InputView) rootView.findViewById(id);
      if (inputview == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTransferScanBinding((LinearLayout) rootView, clearBtn, countTv, goodsLv,
          hintTv, inputview, okBtn, topbar);
    }
    // For example, if okBtn is absent, topbar is never looked up, id holds R.id.okBtn, and the
    // message ends with package:id/okBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
