/*
 * Gives typed access to the views of the deposit-selection screen layout: a ListView, two Buttons
 * and a TopBar. A caller either uses inflate, which builds the layout and passes its root to bind,
 * or calls bind on a tree that is already inflated. bind finds each required child by id and
 * throws if any is absent, so a constructed instance always holds all four views.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.TopBar;

/**
 * 选择押金凭证
 */
public final class ActivitySelectDepositBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so the layout's top element
   * must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView depositLv;

  @NonNull
  public final Button noDepositBtn;

  @NonNull
  public final Button scanBottleBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so instances only come from bind, after every view has been found.
   */
  private ActivitySelectDepositBinding(@NonNull LinearLayout rootView,
      @NonNull ListView depositLv, @NonNull Button noDepositBtn, @NonNull Button scanBottleBtn,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.depositLv = depositLv;
    this.noDepositBtn = noDepositBtn;
    this.scanBottleBtn = scanBottleBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams built by that
    // parent, but the inflater does not attach it. Attaching happens below, and only when asked.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDepositBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it failed
    // on. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.deposit_lv;
      ListView depositLv = rootView.findViewById(id);
      if (depositLv == null) {
        break missingId;
      }

      id = R.id.no_deposit_btn;
      Button noDepositBtn = rootView.findViewById(id);
      if (noDepositBtn == null) {
        break missingId;
      }

      id = R.id.scan_bottle_btn;
      Button scanBottleBtn = rootView.findViewById(id);
      if (scanBottleBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySelectDepositBinding((LinearLayout) rootView, depositLv, noDepositBtn,
          scanBottleBtn, topbar);
    }
    // If no_deposit_btn is absent, id stays R.id.no_deposit_btn, and the message ends with its
    // resource name in package:type/entry form, ending "id/no_deposit_btn". The first missing view
    // in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
