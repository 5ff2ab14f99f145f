/*
 * Wraps the activity_owe_back_bottle layout so that callers reach its eleven child views through
 * typed final fields instead of repeated lookups. A caller can use either inflate overload, which
 * inflates the layout and passes its root to bind, or call bind directly on a tree that is already
 * inflated. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. It then throws, naming that id, and otherwise builds the instance through the private
 * constructor. The fields are final, so a binding keeps pointing at the same view objects for as
 * long as it is held.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_owe_bottle.R;

public final class ActivityOweBackBottleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView csminfoTv;

  @NonNull
  public final ListView goodsLv;

  @NonNull
  public final Button invalidBtn;

  @NonNull
  public final Button reportBtn;

  @NonNull
  public final TextView scanBottle;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TopBar topbar;

  private ActivityOweBackBottleBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull TextView csminfoTv, @NonNull ListView goodsLv, @NonNull Button invalidBtn,
      @NonNull Button reportBtn, @NonNull TextView scanBottle, @NonNull TextView scanTv,
      @NonNull LinearLayout selectLl, @NonNull ImageView statusImg, @NonNull TextView statusTv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.csminfoTv = csminfoTv;
    this.goodsLv = goodsLv;
    this.invalidBtn = invalidBtn;
    this.reportBtn = reportBtn;
    this.scanBottle = scanBottle;
    this.scanTv = scanTv;
    this.selectLl = selectLl;
    this.statusImg = statusImg;
    this.statusTv = statusTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOweBackBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so any layout params declared on the root are not applied and the root is
    // attached nowhere; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOweBackBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params. The
    // addView call below does the attaching, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_owe_back_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOweBackBottleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // findViewById searches rootView and all its descendants. Each cast assumes the view with that
    // id has the matching class, so a type mismatch throws ClassCastException rather than reaching
    // the missing-id path below.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = (Button) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.csminfo_tv;
      TextView csminfoTv = (TextView) rootView.findViewById(id);
      if (csminfoTv == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListView goodsLv = (ListView) rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.invalid_btn;
      Button invalidBtn = (Button) rootView.findViewById(id);
      if (invalidBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      Button reportBtn = (Button) rootView.findViewById(id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.scan_bottle;
      TextView scanBottle = (TextView) rootView.findViewById(id);
      if (scanBottle == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = (TextView) rootView.findViewById(id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = (LinearLayout) rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = (ImageView) rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = (TextView) rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root is not looked up by id; it is
      // cast and passed as it is.
      return new ActivityOweBackBottleBinding((LinearLayout) rootView, backBtn, csminfoTv, goodsLv,
          invalidBtn, reportBtn, scanBottle, scanTv, selectLl, statusImg, statusTv, topbar);
    }
    // id still holds the last id tried, which is the one that came back null. If the first lookup
    // failed, for example, the message names back_btn; getResourceName gives the package-qualified
    // form, ending in id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
