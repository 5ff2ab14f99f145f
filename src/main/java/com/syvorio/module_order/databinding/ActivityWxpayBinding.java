/*
 * Gives typed access to the activity_wxpay layout: its root LinearLayout plus two TextViews, a
 * Button, a TopBar and an ImageView. The inflate overloads create the view tree and then call
 * bind. bind looks up the five children in a fixed order and builds the binding only when all of
 * them exist; the first missing one makes it throw instead.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityWxpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final Button tocashBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final ImageView wxqrImg;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * the NonNull annotations hold for every instance.
   */
  private ActivityWxpayBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTv,
      @NonNull TextView moneyTv, @NonNull Button tocashBtn, @NonNull TopBar topbar,
      @NonNull ImageView wxqrImg) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.moneyTv = moneyTv;
    this.tocashBtn = tocashBtn;
    this.topbar = topbar;
    this.wxqrImg = wxqrImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so bind always wraps the inflated view itself. The
    // manual addView then attaches it when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_wxpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.tocash_btn;
      Button tocashBtn = rootView.findViewById(id);
      if (tocashBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wxqr_img;
      ImageView wxqrImg = rootView.findViewById(id);
      if (wxqrImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a tree with a different root
      // type throws ClassCastException.
      return new ActivityWxpayBinding((LinearLayout) rootView, hintTv, moneyTv, tocashBtn, topbar,
          wxqrImg);
    }
    // id names the first child whose lookup returned null. For example, if tocash_btn is absent
    // after hint_tv and money_tv were found, the message ends with the resource name of
    // tocash_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
