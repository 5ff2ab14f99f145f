/*
 * Wraps a view tree built from the deposit_customer_base_info_layout layout, holding typed
 * references to seven text fields, two labels and a button, plus the LinearLayout root. The
 * inflate overloads create the tree and delegate to bind, which searches the root's subtree for
 * each ID in a fixed order and builds the holder only if every lookup succeeds. The fields are
 * final, so a binding keeps pointing at the same views for as long as it lives.
 */
package com.syvorio.module_deposit.databinding;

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

import com.syvorio.module_deposit.R;

public final class DepositCustomerBaseInfoLayoutBinding implements ViewBinding {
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
  public final TextView lastbuydtTv;

  /**
   * This view is not looked up by ID. bind fills it with the root itself, so panelDesc and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout panelDesc;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final Button queryBtn;

  private DepositCustomerBaseInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText csmAddressEt, @NonNull EditText csmFloorEt, @NonNull EditText csmNameEt,
      @NonNull EditText csmcodeEt, @NonNull EditText csmtypeEt, @NonNull TextView insuredesTv,
      @NonNull TextView lastbuydtTv, @NonNull LinearLayout panelDesc, @NonNull EditText phoneEt,
      @NonNull Button queryBtn) {
    this.rootView = rootView;
    this.csmAddressEt = csmAddressEt;
    this.csmFloorEt = csmFloorEt;
    this.csmNameEt = csmNameEt;
    this.csmcodeEt = csmcodeEt;
    this.csmtypeEt = csmtypeEt;
    this.insuredesTv = insuredesTv;
    this.lastbuydtTv = lastbuydtTv;
    this.panelDesc = panelDesc;
    this.phoneEt = phoneEt;
    this.queryBtn = queryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositCustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositCustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters. The false argument defers attachment, so
    // a true attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.deposit_customer_base_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositCustomerBaseInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search in id before it can break out. The code after
    // the block therefore reports the first view in this order that is absent, and later IDs are
    // not searched.
    missingId: {
      id = R.id.csm_address_et;
      EditText csmAddressEt = (EditText) rootView.findViewById(id);
      if (csmAddressEt == null) {
        break missingId;
      }

      id = R.id.csm_floor_et;
      EditText csmFloorEt = (EditText) rootView.findViewById(id);
      if (csmFloorEt == null) {
        break missingId;
      }

      id = R.id.csm_name_et;
      EditText csmNameEt = (EditText) rootView.findViewById(id);
      if (csmNameEt == null) {
        break missingId;
      }

      id = R.id.csmcode_et;
      EditText csmcodeEt = (EditText) rootView.findViewById(id);
      if (csmcodeEt == null) {
        break missingId;
      }

      id = R.id.csmtype_et;
      EditText csmtypeEt = (EditText) rootView.findViewById(id);
      if (csmtypeEt == null) {
        break missingId;
      }

      id = R.id.insuredes_tv;
      TextView insuredesTv = (TextView) rootView.findViewById(id);
      if (insuredesTv == null) {
        break missingId;
      }

      id = R.id.lastbuydt_tv;
      TextView lastbuydtTv = (TextView) rootView.findViewById(id);
      if (lastbuydtTv == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null by contract. A root that is not a
      // LinearLayout throws ClassCastException at this cast instead of the missing-view exception.
      LinearLayout panelDesc = (LinearLayout) rootView;

      id = R.id.phone_et;
      EditText phoneEt = (EditText) rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = (Button) rootView.findViewById(id);
      if (queryBtn == null) {
        break missingId;
      }

      return new DepositCustomerBaseInfoLayoutBinding((LinearLayout) rootView, csmAddressEt,
          csmFloorEt, csmNameEt, csmcodeEt, csmtypeEt, insuredesTv, lastbuydtTv, panelDesc, phoneEt,
          queryBtn);
    }
    // getResourceName turns the integer ID into its package:type/entry name. With phone_et as the
    // first absent view, the message ends in the package name followed by :id/phone_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
