/*
 * Holds typed references to a customer form made of six EditTexts, three TextViews and a query
 * Button, all inside a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind finds each child by id and either returns a binding that holds every one of them or throws,
 * naming the first one that is absent. All fields are final, so one binding stays tied to the
 * single view tree it was built from.
 */
package com.syvorio.module_owe_bottle.databinding;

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

import com.syvorio.module_owe_bottle.R;

public final class OweBottleCustomerBaseInfoLayoutBinding implements ViewBinding {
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
   * This is not a separate child: bind assigns the root LinearLayout here, so panelDesc and
   * getRoot() refer to the same object.
   */
  @NonNull
  public final LinearLayout panelDesc;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final TextView textView;

  private OweBottleCustomerBaseInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText csmAddressEt, @NonNull EditText csmFloorEt, @NonNull EditText csmNameEt,
      @NonNull EditText csmcodeEt, @NonNull EditText csmtypeEt, @NonNull TextView insuredesTv,
      @NonNull TextView lastbuydtTv, @NonNull LinearLayout panelDesc, @NonNull EditText phoneEt,
      @NonNull Button queryBtn, @NonNull TextView textView) {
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
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OweBottleCustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OweBottleCustomerBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout parameters while
    // still returning the root itself. The optional addView afterwards attaches it, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.owe_bottle_customer_base_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OweBottleCustomerBaseInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit. Any null lookup breaks out, skips the
    // constructor call and falls through to the exception below, with id still holding the id that
    // failed.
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

      id = R.id.lastbuydt_tv;
      TextView lastbuydtTv = rootView.findViewById(id);
      if (lastbuydtTv == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail on a missing view. The root is cast,
      // which throws ClassCastException if the layout's root is not a LinearLayout.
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

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new OweBottleCustomerBaseInfoLayoutBinding((LinearLayout) rootView, csmAddressEt,
          csmFloorEt, csmNameEt, csmcodeEt, csmtypeEt, insuredesTv, lastbuydtTv, panelDesc, phoneEt,
          queryBtn, textView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
