/*
 * Holds typed references to thirteen child views of the activity_valet_order layout, plus its root
 * LinearLayout. inflate builds the tree from the layout and hands it to bind. bind looks each
 * child up by ID in a fixed order and passes all the results to the private constructor, so a
 * finished instance never has a null field. The fields are final and public: they are set once and
 * then read directly by whatever code holds the binding.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityValetOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addgoodsLl;

  @NonNull
  public final TextView bigcountTv;

  @NonNull
  public final TextView bigdeliverfeeTv;

  @NonNull
  public final TextView bigreceivableTv;

  @NonNull
  public final TextView csmaddressTv;

  @NonNull
  public final TextView csmfloorTv;

  @NonNull
  public final TextView csmhoneTv;

  @NonNull
  public final LinearLayout csminfoLl;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final ListScrollView goodsLv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView preOrderCodeTv;

  @NonNull
  public final TopBar topbar;

  private ActivityValetOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addgoodsLl, @NonNull TextView bigcountTv,
      @NonNull TextView bigdeliverfeeTv, @NonNull TextView bigreceivableTv,
      @NonNull TextView csmaddressTv, @NonNull TextView csmfloorTv, @NonNull TextView csmhoneTv,
      @NonNull LinearLayout csminfoLl, @NonNull TextView csmnameTv,
      @NonNull ListScrollView goodsLv, @NonNull Button okBtn, @NonNull TextView preOrderCodeTv,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.addgoodsLl = addgoodsLl;
    this.bigcountTv = bigcountTv;
    this.bigdeliverfeeTv = bigdeliverfeeTv;
    this.bigreceivableTv = bigreceivableTv;
    this.csmaddressTv = csmaddressTv;
    this.csmfloorTv = csmfloorTv;
    this.csmhoneTv = csmhoneTv;
    this.csminfoLl = csminfoLl;
    this.csmnameTv = csmnameTv;
    this.goodsLv = goodsLv;
    this.okBtn = okBtn;
    this.preOrderCodeTv = preOrderCodeTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below rather than by the inflater, so bind always receives the
    // inflated root itself. When attaching is requested, the parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_valet_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValetOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call to the shared
    // error path below. The constructor is reached only when all thirteen lookups return a view.
    missingId: {
      id = R.id.addgoods_ll;
      LinearLayout addgoodsLl = rootView.findViewById(id);
      if (addgoodsLl == null) {
        break missingId;
      }

      id = R.id.bigcount_tv;
      TextView bigcountTv = rootView.findViewById(id);
      if (bigcountTv == null) {
        break missingId;
      }

      id = R.id.bigdeliverfee_tv;
      TextView bigdeliverfeeTv = rootView.findViewById(id);
      if (bigdeliverfeeTv == null) {
        break missingId;
      }

      id = R.id.bigreceivable_tv;
      TextView bigreceivableTv = rootView.findViewById(id);
      if (bigreceivableTv == null) {
        break missingId;
      }

      id = R.id.csmaddress_tv;
      TextView csmaddressTv = rootView.findViewById(id);
      if (csmaddressTv == null) {
        break missingId;
      }

      id = R.id.csmfloor_tv;
      TextView csmfloorTv = rootView.findViewById(id);
      if (csmfloorTv == null) {
        break missingId;
      }

      id = R.id.csmhone_tv;
      TextView csmhoneTv = rootView.findViewById(id);
      if (csmhoneTv == null) {
        break missingId;
      }

      id = R.id.csminfo_ll;
      LinearLayout csminfoLl = rootView.findViewById(id);
      if (csminfoLl == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      id = R.id.goods_lv;
      ListScrollView goodsLv = rootView.findViewById(id);
      if (goodsLv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.preOrderCode_tv;
      TextView preOrderCodeTv = rootView.findViewById(id);
      if (preOrderCodeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; binding any other view type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityValetOrderBinding((LinearLayout) rootView, addgoodsLl, bigcountTv,
          bigdeliverfeeTv, bigreceivableTv, csmaddressTv, csmfloorTv, csmhoneTv, csminfoLl,
          csmnameTv, goodsLv, okBtn, preOrderCodeTv, topbar);
    }
    // If, for example, csmfloor_tv is absent while the five lookups before it succeed, id still
    // holds R.id.csmfloor_tv when the block is left. getResourceName then yields a name ending in
    // ":id/csmfloor_tv", and the exception message names that view; the lookups after it are never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
