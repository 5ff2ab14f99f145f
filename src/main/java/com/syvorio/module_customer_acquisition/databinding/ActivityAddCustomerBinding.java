/*
 * Holds typed references to the views of the activity_add_customer layout: two spinners, five text
 * fields, an image view, two buttons and the TopBar, all under a LinearLayout root. inflate
 * creates the layout and hands it to bind. bind looks up each required id in turn and either
 * builds an instance holding every reference or throws an exception naming the first id it could
 * not find. Once an instance exists, every field is final and non-null, so callers can use them
 * without checks.
 */
package com.syvorio.module_customer_acquisition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.R;

public final class ActivityAddCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner belongstypeSp;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText contacterEt;

  @NonNull
  public final ImageView csmAcquisitionIv;

  @NonNull
  public final EditText csmaddressEt;

  @NonNull
  public final EditText csmnameEt;

  @NonNull
  public final EditText csmphoneEt;

  @NonNull
  public final Spinner csmtypeSp;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityAddCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner belongstypeSp, @NonNull Button cancelBtn, @NonNull EditText contacterEt,
      @NonNull ImageView csmAcquisitionIv, @NonNull EditText csmaddressEt,
      @NonNull EditText csmnameEt, @NonNull EditText csmphoneEt, @NonNull Spinner csmtypeSp,
      @NonNull EditText remarkEt, @NonNull Button saveBtn, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.belongstypeSp = belongstypeSp;
    this.cancelBtn = cancelBtn;
    this.contacterEt = contacterEt;
    this.csmAcquisitionIv = csmAcquisitionIv;
    this.csmaddressEt = csmaddressEt;
    this.csmnameEt = csmnameEt;
    this.csmphoneEt = csmphoneEt;
    this.csmtypeSp = csmtypeSp;
    this.remarkEt = remarkEt;
    this.saveBtn = saveBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first; a null result breaks out of this block with id still
    // naming the missing view.
    missingId: {
      id = R.id.belongstype_sp;
      Spinner belongstypeSp = rootView.findViewById(id);
      if (belongstypeSp == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contacter_et;
      EditText contacterEt = rootView.findViewById(id);
      if (contacterEt == null) {
        break missingId;
      }

      id = R.id.csm_acquisition_iv;
      ImageView csmAcquisitionIv = rootView.findViewById(id);
      if (csmAcquisitionIv == null) {
        break missingId;
      }

      id = R.id.csmaddress_et;
      EditText csmaddressEt = rootView.findViewById(id);
      if (csmaddressEt == null) {
        break missingId;
      }

      id = R.id.csmname_et;
      EditText csmnameEt = rootView.findViewById(id);
      if (csmnameEt == null) {
        break missingId;
      }

      id = R.id.csmphone_et;
      EditText csmphoneEt = rootView.findViewById(id);
      if (csmphoneEt == null) {
        break missingId;
      }

      id = R.id.csmtype_sp;
      Spinner csmtypeSp = rootView.findViewById(id);
      if (csmtypeSp == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityAddCustomerBinding((LinearLayout) rootView, belongstypeSp, cancelBtn,
          contacterEt, csmAcquisitionIv, csmaddressEt, csmnameEt, csmphoneEt, csmtypeSp, remarkEt,
          saveBtn, topbar);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
