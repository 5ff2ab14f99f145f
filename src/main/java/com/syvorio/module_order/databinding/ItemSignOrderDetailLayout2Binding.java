/*
 * Binds the sign order detail row: a LinearLayout root holding eighteen named children, which are
 * four EditTexts, seven nested LinearLayouts and seven TextViews. inflate creates the tree from
 * item_sign_order_detail_layout2 and hands it to bind. bind can also be called directly on a view
 * inflated elsewhere, as long as that view is this layout's root LinearLayout. Callers get the
 * root from getRoot and reach the children through the public final fields, which the private
 * constructor sets once and which never change afterwards.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class ItemSignOrderDetailLayout2Binding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it unchanged, so
   * a caller adding this row to a container adds this view, not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accRecEt;

  @NonNull
  public final EditText collectEt;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView fee1Tv;

  @NonNull
  public final TextView fee2Tv;

  @NonNull
  public final LinearLayout fee4Ll;

  @NonNull
  public final TextView fee4Tv;

  @NonNull
  public final TextView gcountTv;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView gprinceTv;

  @NonNull
  public final LinearLayout mode2Ll;

  @NonNull
  public final LinearLayout moneyLl;

  @NonNull
  public final EditText netWeightEt;

  @NonNull
  public final LinearLayout netWeightLl;

  @NonNull
  public final EditText sendEt;

  @NonNull
  public final LinearLayout sendLl;

  @NonNull
  public final LinearLayout taccLl;

  @NonNull
  public final TextView trecTv;

  /**
   * Private, so the only way to get an instance is through bind, and only after all eighteen
   * lookups succeed; the arguments come in the same order as those lookups.
   */
  private ItemSignOrderDetailLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText accRecEt, @NonNull EditText collectEt, @NonNull LinearLayout collectLl,
      @NonNull TextView fee1Tv, @NonNull TextView fee2Tv, @NonNull LinearLayout fee4Ll,
      @NonNull TextView fee4Tv, @NonNull TextView gcountTv, @NonNull TextView goodsTv,
      @NonNull TextView gprinceTv, @NonNull LinearLayout mode2Ll, @NonNull LinearLayout moneyLl,
      @NonNull EditText netWeightEt, @NonNull LinearLayout netWeightLl, @NonNull EditText sendEt,
      @NonNull LinearLayout sendLl, @NonNull LinearLayout taccLl, @NonNull TextView trecTv) {
    this.rootView = rootView;
    this.accRecEt = accRecEt;
    this.collectEt = collectEt;
    this.collectLl = collectLl;
    this.fee1Tv = fee1Tv;
    this.fee2Tv = fee2Tv;
    this.fee4Ll = fee4Ll;
    this.fee4Tv = fee4Tv;
    this.gcountTv = gcountTv;
    this.goodsTv = goodsTv;
    this.gprinceTv = gprinceTv;
    this.mode2Ll = mode2Ll;
    this.moneyLl = moneyLl;
    this.netWeightEt = netWeightEt;
    this.netWeightLl = netWeightLl;
    this.sendEt = sendEt;
    this.sendLl = sendLl;
    this.taccLl = taccLl;
    this.trecTv = trecTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignOrderDetailLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply its own when it adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignOrderDetailLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_order_detail_layout2, parent, false);
    // The inflater was told not to attach, so this addView is the only step that attaches; passing
    // true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignOrderDetailLayout2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both fee1_tv and trec_tv are
      // missing, the message names fee1_tv, because the block is left at the first null.
      id = R.id.accRec_et;
      EditText accRecEt = rootView.findViewById(id);
      if (accRecEt == null) {
        break missingId;
      }

      id = R.id.collect_et;
      EditText collectEt = rootView.findViewById(id);
      if (collectEt == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = rootView.findViewById(id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.fee1_tv;
      TextView fee1Tv = rootView.findViewById(id);
      if (fee1Tv == null) {
        break missingId;
      }

      id = R.id.fee2_tv;
      TextView fee2Tv = rootView.findViewById(id);
      if (fee2Tv == null) {
        break missingId;
      }

      id = R.id.fee4_ll;
      LinearLayout fee4Ll = rootView.findViewById(id);
      if (fee4Ll == null) {
        break missingId;
      }

      id = R.id.fee4_tv;
      TextView fee4Tv = rootView.findViewById(id);
      if (fee4Tv == null) {
        break missingId;
      }

      id = R.id.gcount_tv;
      TextView gcountTv = rootView.findViewById(id);
      if (gcountTv == null) {
        break missingId;
      }

      id = R.id.goods_tv;
      TextView goodsTv = rootView.findViewById(id);
      if (goodsTv == null) {
        break missingId;
      }

      id = R.id.gprince_tv;
      TextView gprinceTv = rootView.findViewById(id);
      if (gprinceTv == null) {
        break missingId;
      }

      id = R.id.mode2_ll;
      LinearLayout mode2Ll = rootView.findViewById(id);
      if (mode2Ll == null) {
        break missingId;
      }

      id = R.id.money_ll;
      LinearLayout moneyLl = rootView.findViewById(id);
      if (moneyLl == null) {
        break missingId;
      }

      id = R.id.netWeight_et;
      EditText netWeightEt = rootView.findViewById(id);
      if (netWeightEt == null) {
        break missingId;
      }

      id = R.id.netWeight_ll;
      LinearLayout netWeightLl = rootView.findViewById(id);
      if (netWeightLl == null) {
        break missingId;
      }

      id = R.id.send_et;
      EditText sendEt = rootView.findViewById(id);
      if (sendEt == null) {
        break missingId;
      }

      id = R.id.send_ll;
      LinearLayout sendLl = rootView.findViewById(id);
      if (sendLl == null) {
        break missingId;
      }

      id = R.id.tacc_ll;
      LinearLayout taccLl = rootView.findViewById(id);
      if (taccLl == null) {
        break missingId;
      }

      id = R.id.trec_tv;
      TextView trecTv = rootView.findViewById(id);
      if (trecTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the cast assumes the view
      // passed in is a LinearLayout and throws a ClassCastException otherwise.
      return new ItemSignOrderDetailLayout2Binding((LinearLayout) rootView, accRecEt, collectEt,
          collectLl, fee1Tv, fee2Tv, fee4Ll, fee4Tv, gcountTv, goodsTv, gprinceTv, mode2Ll, moneyLl,
          netWeightEt, netWeightLl, sendEt, sendLl, taccLl, trecTv);
    }
    // id still holds the value assigned just before the break, which is the missing one;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
