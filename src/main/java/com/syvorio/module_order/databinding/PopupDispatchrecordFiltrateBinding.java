/*
 * Gives typed, final references to the views of the popup_dispatchrecord_filtrate layout so
 * callers need not look each one up by id. Control runs one way: either inflate overload builds
 * the view tree, attaches it to a parent only on request, and hands the root to bind. bind
 * resolves every id under that root and passes the views to the private constructor. A binding
 * therefore exists only once all eighteen child views have been found. If one is absent, bind
 * throws instead, naming the first missing id in its lookup order.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class PopupDispatchrecordFiltrateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which is how the
   * ViewBinding interface exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button advancedqueryBtn;

  @NonNull
  public final RelativeLayout clickToDismiss;

  /**
   * The numbered options are separate fields: csmType 0 to 3, orderFlag 0 to 2, paymentMethod 0 to
   * 3 and sort 0 to 1. This binding holds no group object for them, so a caller reads a choice by
   * testing the buttons one by one.
   */
  @NonNull
  public final RadioButton csmType0Rb;

  @NonNull
  public final RadioButton csmType1Rb;

  @NonNull
  public final RadioButton csmType2Rb;

  @NonNull
  public final RadioButton csmType3Rb;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RadioButton orderFlag0Rb;

  @NonNull
  public final RadioButton orderFlag1Rb;

  @NonNull
  public final RadioButton orderFlag2Rb;

  @NonNull
  public final RadioButton paymentMethod0Rb;

  @NonNull
  public final RadioButton paymentMethod1Rb;

  @NonNull
  public final RadioButton paymentMethod2Rb;

  @NonNull
  public final RadioButton paymentMethod3Rb;

  @NonNull
  public final LinearLayout popupAnima;

  @NonNull
  public final RadioButton sort0Rb;

  @NonNull
  public final RadioButton sort1Rb;

  /**
   * Private, so bind is the only way in; every field it sets has already been checked non-null
   * there.
   */
  private PopupDispatchrecordFiltrateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button advancedqueryBtn, @NonNull RelativeLayout clickToDismiss,
      @NonNull RadioButton csmType0Rb, @NonNull RadioButton csmType1Rb,
      @NonNull RadioButton csmType2Rb, @NonNull RadioButton csmType3Rb, @NonNull ImageView exitIv,
      @NonNull Button okBtn, @NonNull RadioButton orderFlag0Rb, @NonNull RadioButton orderFlag1Rb,
      @NonNull RadioButton orderFlag2Rb, @NonNull RadioButton paymentMethod0Rb,
      @NonNull RadioButton paymentMethod1Rb, @NonNull RadioButton paymentMethod2Rb,
      @NonNull RadioButton paymentMethod3Rb, @NonNull LinearLayout popupAnima,
      @NonNull RadioButton sort0Rb, @NonNull RadioButton sort1Rb) {
    this.rootView = rootView;
    this.advancedqueryBtn = advancedqueryBtn;
    this.clickToDismiss = clickToDismiss;
    this.csmType0Rb = csmType0Rb;
    this.csmType1Rb = csmType1Rb;
    this.csmType2Rb = csmType2Rb;
    this.csmType3Rb = csmType3Rb;
    this.exitIv = exitIv;
    this.okBtn = okBtn;
    this.orderFlag0Rb = orderFlag0Rb;
    this.orderFlag1Rb = orderFlag1Rb;
    this.orderFlag2Rb = orderFlag2Rb;
    this.paymentMethod0Rb = paymentMethod0Rb;
    this.paymentMethod1Rb = paymentMethod1Rb;
    this.paymentMethod2Rb = paymentMethod2Rb;
    this.paymentMethod3Rb = paymentMethod3Rb;
    this.popupAnima = popupAnima;
    this.sort0Rb = sort0Rb;
    this.sort1Rb = sort1Rb;
  }

  /**
   * Returns the same object bind cast to RelativeLayout, so callers get the concrete layout type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to take layout parameters from for the root's
   * layout attributes, and nothing is attached; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static PopupDispatchrecordFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDispatchrecordFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can still supply LayoutParams for
    // the root, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.popup_dispatchrecord_filtrate, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root, for example from a fragment or adapter, and resolves all
   * children beneath it; findViewById also matches the root itself.
   */
  @NonNull
  public static PopupDispatchrecordFiltrateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; only a complete
    // pass reaches the return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // lookup that failed.
      id = R.id.advancedquery_btn;
      Button advancedqueryBtn = rootView.findViewById(id);
      if (advancedqueryBtn == null) {
        break missingId;
      }

      id = R.id.click_to_dismiss;
      RelativeLayout clickToDismiss = rootView.findViewById(id);
      if (clickToDismiss == null) {
        break missingId;
      }

      id = R.id.csmType_0_rb;
      RadioButton csmType0Rb = rootView.findViewById(id);
      if (csmType0Rb == null) {
        break missingId;
      }

      id = R.id.csmType_1_rb;
      RadioButton csmType1Rb = rootView.findViewById(id);
      if (csmType1Rb == null) {
        break missingId;
      }

      id = R.id.csmType_2_rb;
      RadioButton csmType2Rb = rootView.findViewById(id);
      if (csmType2Rb == null) {
        break missingId;
      }

      id = R.id.csmType_3_rb;
      RadioButton csmType3Rb = rootView.findViewById(id);
      if (csmType3Rb == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      ImageView exitIv = rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.orderFlag_0_rb;
      RadioButton orderFlag0Rb = rootView.findViewById(id);
      if (orderFlag0Rb == null) {
        break missingId;
      }

      id = R.id.orderFlag_1_rb;
      RadioButton orderFlag1Rb = rootView.findViewById(id);
      if (orderFlag1Rb == null) {
        break missingId;
      }

      id = R.id.orderFlag_2_rb;
      RadioButton orderFlag2Rb = rootView.findViewById(id);
      if (orderFlag2Rb == null) {
        break missingId;
      }

      id = R.id.paymentMethod_0_rb;
      RadioButton paymentMethod0Rb = rootView.findViewById(id);
      if (paymentMethod0Rb == null) {
        break missingId;
      }

      id = R.id.paymentMethod_1_rb;
      RadioButton paymentMethod1Rb = rootView.findViewById(id);
      if (paymentMethod1Rb == null) {
        break missingId;
      }

      id = R.id.paymentMethod_2_rb;
      RadioButton paymentMethod2Rb = rootView.findViewById(id);
      if (paymentMethod2Rb == null) {
        break missingId;
      }

      id = R.id.paymentMethod_3_rb;
      RadioButton paymentMethod3Rb = rootView.findViewById(id);
      if (paymentMethod3Rb == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayout popupAnima = rootView.findViewById(id);
      if (popupAnima == null) {
        break missingId;
      }

      id = R.id.sort_0_rb;
      RadioButton sort0Rb = rootView.findViewById(id);
      if (sort0Rb == null) {
        break missingId;
      }

      id = R.id.sort_1_rb;
      RadioButton sort1Rb = rootView.findViewById(id);
      if (sort1Rb == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though all the children were found.
      return new PopupDispatchrecordFiltrateBinding((RelativeLayout) rootView, advancedqueryBtn,
          clickToDismiss, csmType0Rb, csmType1Rb, csmType2Rb, csmType3Rb, exitIv, okBtn,
          orderFlag0Rb, orderFlag1Rb, orderFlag2Rb, paymentMethod0Rb, paymentMethod1Rb,
          paymentMethod2Rb, paymentMethod3Rb, popupAnima, sort0Rb, sort1Rb);
    }
    // Example: if every view up to exit_iv is found but ok_btn is not, id still holds R.id.ok_btn.
    // getResourceName then turns it into its full package:type/entry name for the message, which
    // is easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
