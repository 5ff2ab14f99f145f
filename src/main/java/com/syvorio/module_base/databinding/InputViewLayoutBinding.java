/*
 * Binds input_view_layout, a LinearLayout holding an EditText, two Buttons, a TextView, a nested
 * LinearLayout and a RadioGroup with two RadioButtons, into eight final fields. Both inflate
 * overloads end in bind, which resolves each child by ID in a fixed order. It either returns a
 * fully populated binding or throws an exception naming the first absent view. Callers read the
 * fields directly after that, so the tree is searched once per binding.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class InputViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton gpbRb;

  @NonNull
  public final Button inputBtn;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final RadioButton xpRb;

  private InputViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup genderGroup, @NonNull RadioButton gpbRb, @NonNull Button inputBtn,
      @NonNull EditText inputEt, @NonNull LinearLayout inputLl, @NonNull Button scanBtn,
      @NonNull TextView tipsTv, @NonNull RadioButton xpRb) {
    this.rootView = rootView;
    this.genderGroup = genderGroup;
    this.gpbRb = gpbRb;
    this.inputBtn = inputBtn;
    this.inputEt = inputEt;
    this.inputLl = inputLl;
    this.scanBtn = scanBtn;
    this.tipsTv = tipsTv;
    this.xpRb = xpRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for it. Attach is forced to false
    // because addView below does the attaching, which keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.input_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run genderGroup, gpb_rb, input_btn, input_et, inputLl, scan_btn, tipsTv, xp_rb.
      // If, say, input_btn and tipsTv are both missing, id is input_btn when the break fires, so
      // only that one is reported.
      id = R.id.genderGroup;
      RadioGroup genderGroup = (RadioGroup) rootView.findViewById(id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.gpb_rb;
      RadioButton gpbRb = (RadioButton) rootView.findViewById(id);
      if (gpbRb == null) {
        break missingId;
      }

      id = R.id.input_btn;
      Button inputBtn = (Button) rootView.findViewById(id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = (EditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLl = (LinearLayout) rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = (Button) rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.xp_rb;
      RadioButton xpRb = (RadioButton) rootView.findViewById(id);
      if (xpRb == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. The inputLl field is
      // found by its own ID, independent of this cast.
      return new InputViewLayoutBinding((LinearLayout) rootView, genderGroup, gpbRb, inputBtn,
          inputEt, inputLl, scanBtn, tipsTv, xpRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
