/*
 * Gives typed access to the customer_base_info_layout form: six EditText inputs, a query button,
 * four text views and a nested LinearLayout, all under a LinearLayout root. inflate builds the
 * tree and bind finds the twelve children by ID in a fixed order, creating the instance only when
 * all are present and otherwise throwing with the first missing view's resource name. panelDesc
 * needs no lookup because it is the root view itself. All fields are final, so one instance always
 * points at the same views.
 */
package com.syvorio.module_security_check.databinding;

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

import com.syvorio.module_security_check.R;

public final class CustomerBaseInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText csmAddressEt;

  @NonNull
  public final EditText csmFloorEt;

  @NonNull
  public final EditText csmNameEt;

  @NonNull
  public final EditText csmcodeEt;

  @NonNull
  public final EditText csmtypeEt;

  @NonNull
  public final TextView insuredesTv;

  @NonNull
  public final TextView lastSecuritycheckTv;

  @NonNull
  public final TextView lastbuydtTv;

  /**
   * Refers to the same object as rootView, so any change made through panelDesc, such as
   * visibility or padding, applies to the whole form.
   */
  @NonNull
  public final LinearLayout panelDesc;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final TextView securitycheckHintTv;

  @NonNull
  public final LinearLayout securitycheckLl;

  private CustomerBaseInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText csmAddressEt, @NonNull EditText csmFloorEt, @NonNull EditText csmNameEt,
      @NonNull EditText csmcodeEt, @NonNull EditText csmtypeEt, @NonNull TextView insuredesTv,
      @NonNull TextView lastSecuritycheckTv, @NonNull TextView lastbuydtTv,
      @NonNull LinearLayout panelDesc, @NonNull EditText phoneEt, @NonNull Button queryBtn,
      @NonNull TextView securitycheckHintTv, @NonNull LinearLayout securitycheckLl) {
    this.rootView = rootView;
    this.csmAddressEt = csmAddressEt;
    this.csmFloorEt = csmFloorEt;
    this.csmNameEt = csmNameEt;
    this.csmcodeEt = csmcodeEt;
    this.csmtypeEt = csmtypeEt;
    this.insuredesTv = insuredesTv;
    this.lastSecuritycheckTv = lastSecuritycheckTv;
    this.lastbuydtTv = lastbuydtTv;
    this.panelDesc = panelDesc;
    this.phoneEt = phoneEt;
    this.queryBtn = queryBtn;
    this.securitycheckHintTv = securitycheckHintTv;
    this.securitycheckLl = securitycheckLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to the
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.customer_base_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerBaseInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so if, for example, query_btn is absent
    // the throw after the block names query_btn even when the views after it exist.
    missingId: {
      id = R.id.csm_address_et;
      EditText csmAddressEt = rootView.findViewById(id);
      if (csmAddressEt == null) {
        break missingId;
      }

      id = R.id.csm_floor_et;
      EditText csmFloorEt = rootView.findViewById(id);
      if (csmFloorEt == null) {
        break missingId;
      }

      id = R.id.csm_name_et;
      EditText csmNameEt = rootView.findViewById(id);
      if (csmNameEt == null) {
        break missingId;
      }

      id = R.id.csmcode_et;
      EditText csmcodeEt = rootView.findViewById(id);
      if (csmcodeEt == null) {
        break missingId;
      }

      id = R.id.csmtype_et;
      EditText csmtypeEt = rootView.findViewById(id);
      if (csmtypeEt == null) {
        break missingId;
      }

      id = R.id.insuredes_tv;
      TextView insuredesTv = rootView.findViewById(id);
      if (insuredesTv == null) {
        break missingId;
      }

      id = R.id.last_securitycheck_tv;
      TextView lastSecuritycheckTv = rootView.findViewById(id);
      if (lastSecuritycheckTv == null) {
        break missingId;
      }

      id = R.id.lastbuydt_tv;
      TextView lastbuydtTv = rootView.findViewById(id);
      if (lastbuydtTv == null) {
        break missingId;
      }

      // The panel is the root itself, so it is cast instead of looked up; both this cast and the
      // one in the constructor call need the root to be a LinearLayout.
      LinearLayout panelDesc = (LinearLayout) rootView;

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = rootView.findViewById(id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.securitycheck_hint_tv;
      TextView securitycheckHintTv = rootView.findViewById(id);
      if (securitycheckHintTv == null) {
        break missingId;
      }

      id = R.id.securitycheck_ll;
      LinearLayout securitycheckLl = rootView.findViewById(id);
      if (securitycheckLl == null) {
        break missingId;
      }

      return new CustomerBaseInfoLayoutBinding((LinearLayout) rootView, csmAddressEt, csmFloorEt,
          csmNameEt, csmcodeEt, csmtypeEt, insuredesTv, lastSecuritycheckTv, lastbuydtTv, panelDesc,
          phoneEt, queryBtn, securitycheckHintTv, securitycheckLl);
    }
    // Reached only through a break, with id set to the first missing view's ID; getResourceName
    // turns it into a readable full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
