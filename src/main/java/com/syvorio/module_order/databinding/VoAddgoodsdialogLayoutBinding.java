/*
 * Holds typed references to the views of the vo_addgoodsdialog_layout layout, so callers reach its
 * buttons, text fields and DropButton pickers without repeated lookups. Both inflate overloads end
 * in bind. bind looks up all 22 required child views by id and only then calls the private
 * constructor, so an instance exists only when every view was found. The root must be a
 * LinearLayout, and the first id not found, in lookup order, is reported in a
 * NullPointerException. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_order.R;

public final class VoAddgoodsdialogLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and is reached through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final EditText collectweightEt;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final EditText deliverfeeEt;

  /**
   * DropButton is a base-module type, not a platform widget. If the view under goods_dropb is of
   * another class, the assignment in bind fails with ClassCastException; the same holds for
   * goodstype_dropb.
   */
  @NonNull
  public final DropButton goodsDropb;

  @NonNull
  public final DropButton goodstypeDropb;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final EditText netweightEt;

  @NonNull
  public final LinearLayout netweightLl;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final EditText privilegeEt;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final LinearLayout sendLl;

  @NonNull
  public final EditText sendweightEt;

  @NonNull
  public final EditText servicefeeEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final EditText upstairsfeeEt;

  /**
   * The constructor is private, so bind is the only way to create a binding, and it calls this
   * only after every lookup has succeeded.
   */
  private VoAddgoodsdialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull Button cancelBtn, @NonNull LinearLayout collectLl,
      @NonNull EditText collectweightEt, @NonNull EditText countEt, @NonNull LinearLayout countLl,
      @NonNull Button delBtn, @NonNull EditText deliverfeeEt, @NonNull DropButton goodsDropb,
      @NonNull DropButton goodstypeDropb, @NonNull Button minusBtn, @NonNull EditText netweightEt,
      @NonNull LinearLayout netweightLl, @NonNull Button okBtn, @NonNull EditText priceEt,
      @NonNull EditText privilegeEt, @NonNull Button refreshBtn, @NonNull LinearLayout sendLl,
      @NonNull EditText sendweightEt, @NonNull EditText servicefeeEt, @NonNull TextView titleTv,
      @NonNull EditText upstairsfeeEt) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.collectLl = collectLl;
    this.collectweightEt = collectweightEt;
    this.countEt = countEt;
    this.countLl = countLl;
    this.delBtn = delBtn;
    this.deliverfeeEt = deliverfeeEt;
    this.goodsDropb = goodsDropb;
    this.goodstypeDropb = goodstypeDropb;
    this.minusBtn = minusBtn;
    this.netweightEt = netweightEt;
    this.netweightLl = netweightLl;
    this.okBtn = okBtn;
    this.priceEt = priceEt;
    this.privilegeEt = privilegeEt;
    this.refreshBtn = refreshBtn;
    this.sendLl = sendLl;
    this.sendweightEt = sendweightEt;
    this.servicefeeEt = servicefeeEt;
    this.titleTv = titleTv;
    this.upstairsfeeEt = upstairsfeeEt;
  }

  /**
   * The covariant LinearLayout return type satisfies ViewBinding.getRoot without callers needing a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoAddgoodsdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere, so the
    // caller must add getRoot wherever it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoAddgoodsdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater would
    // return the parent instead of the new root, and bind would then search and cast the wrong
    // view. Passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.vo_addgoodsdialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoAddgoodsdialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id is reported. For example, if both cancel_btn and ok_btn are
    // absent, cancel_btn is named, because it is checked second and ok_btn fourteenth.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = rootView.findViewById(id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collectweight_et;
      EditText collectweightEt = rootView.findViewById(id);
      if (collectweightEt == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.count_ll;
      LinearLayout countLl = rootView.findViewById(id);
      if (countLl == null) {
        break missingId;
      }

      id = R.id.del_btn;
      Button delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.deliverfee_et;
      EditText deliverfeeEt = rootView.findViewById(id);
      if (deliverfeeEt == null) {
        break missingId;
      }

      id = R.id.goods_dropb;
      DropButton goodsDropb = rootView.findViewById(id);
      if (goodsDropb == null) {
        break missingId;
      }

      id = R.id.goodstype_dropb;
      DropButton goodstypeDropb = rootView.findViewById(id);
      if (goodstypeDropb == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      Button minusBtn = rootView.findViewById(id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.netweight_et;
      EditText netweightEt = rootView.findViewById(id);
      if (netweightEt == null) {
        break missingId;
      }

      id = R.id.netweight_ll;
      LinearLayout netweightLl = rootView.findViewById(id);
      if (netweightLl == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.price_et;
      EditText priceEt = rootView.findViewById(id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.privilege_et;
      EditText privilegeEt = rootView.findViewById(id);
      if (privilegeEt == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.send_ll;
      LinearLayout sendLl = rootView.findViewById(id);
      if (sendLl == null) {
        break missingId;
      }

      id = R.id.sendweight_et;
      EditText sendweightEt = rootView.findViewById(id);
      if (sendweightEt == null) {
        break missingId;
      }

      id = R.id.servicefee_et;
      EditText servicefeeEt = rootView.findViewById(id);
      if (servicefeeEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upstairsfee_et;
      EditText upstairsfeeEt = rootView.findViewById(id);
      if (upstairsfeeEt == null) {
        break missingId;
      }

      // This point is reached only when all 22 lookups returned a view. The cast still requires
      // rootView itself to be a LinearLayout, and any other root type throws ClassCastException
      // here.
      return new VoAddgoodsdialogLayoutBinding((LinearLayout) rootView, addBtn, cancelBtn,
          collectLl, collectweightEt, countEt, countLl, delBtn, deliverfeeEt, goodsDropb,
          goodstypeDropb, minusBtn, netweightEt, netweightLl, okBtn, priceEt, privilegeEt,
          refreshBtn, sendLl, sendweightEt, servicefeeEt, titleTv, upstairsfeeEt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time, instead of leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
