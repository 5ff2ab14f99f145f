/*
 * Wraps the activity_owe_bottle_scan layout, exposing seven typed child views as final fields,
 * including an InputView, a ListView and a TopBar. The inflate overloads inflate the layout and
 * pass the root to bind, or bind can be used on its own with an existing tree. bind requires every
 * one of the seven ids to be present below the root. It throws on the first missing one, naming
 * it, and otherwise returns a binding whose fields stay fixed.
 */
package com.syvorio.module_owe_bottle.databinding;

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
import com.syvorio.module_owe_bottle.R;

public final class ActivityOweBottleScanBinding implements ViewBinding {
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

  /**
   * Typed as InputView; bind casts the view found under the inputview id to that class.
   */
  @NonNull
  public final InputView inputview;

  /**
   * The field name mirrors the id oew_backbottle_btn as it is spelled, so a change to the id
   * spelling changes this name as well.
   */
  @NonNull
  public final Button oewBackbottleBtn;

  @NonNull
  public final TopBar topbar;

  private ActivityOweBottleScanBinding(@NonNull LinearLayout rootView, @NonNull Button clearBtn,
      @NonNull TextView countTv, @NonNull ListView goodsLv, @NonNull TextView hintTv,
      @NonNull InputView inputview, @NonNull Button oewBackbottleBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.countTv = countTv;
    this.goodsLv = goodsLv;
    this.hintTv = hintTv;
    this.inputview = inputview;
    this.oewBackbottleBtn = oewBackbottleBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOweBottleScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: layout params on the root are not applied, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOweBottleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below attaches the root, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_owe_bottle_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOweBottleScanBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Seven lookups run clear_btn, count_tv, goods_lv, hint_tv, inputview, oew_backbottle_btn,
    // topbar; the earliest missing one in that order is the one reported.
    missingId: {
      id = R.id.clear_btn;
      Button clearBtn = (Button) rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListView goodsLv = (ListView) rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.inputview;
      InputView inputview = (InputView) rootView.findViewById(id);
      if (inputview == null) {
        break missingId;
      }

      id = R.id.oew_backbottle_btn;
      Button oewBackbottleBtn = (Button) rootView.findViewById(id);
      if (oewBackbottleBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // All seven views were found; rootView must be a LinearLayout or this cast throws.
      return new ActivityOweBottleScanBinding((LinearLayout) rootView, clearBtn, countTv, goodsLv,
          hintTv, inputview, oewBackbottleBtn, topbar);
    }
    // id still holds the failed lookup's id. If only topbar is absent, for example, the message
    // ends with id/topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
