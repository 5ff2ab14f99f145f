/*
 * Wraps the customer_layout view tree so callers reach its child views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the tree from the layout resource
 * and hands the root to bind, which resolves every id once, in a fixed order, and passes the
 * results to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Instances come only from these static factories, so each field is set once and is
 * non-null when construction succeeds. The root must be a LinearLayout, because bind casts it
 * before constructing.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class CustomerLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed publicly as
   * panelDesc.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final EditText csmAddressEt;

  @NonNull
  public final EditText csmFloorEt;

  @NonNull
  public final EditText csmIdcardEt;

  @NonNull
  public final LinearLayout csmIdcardLl;

  @NonNull
  public final EditText csmNameEt;

  @NonNull
  public final EditText csmcodeEt;

  @NonNull
  public final Spinner csmtypeSp;

  @NonNull
  public final LinearLayout hazardLevelLl;

  @NonNull
  public final TextView hazardLeveltv;

  @NonNull
  public final LinearLayout idcardInfoLl;

  @NonNull
  public final LinearLayout insuredesLl;

  @NonNull
  public final TextView insuredesTv;

  @NonNull
  public final TextView lastSecuritycheckTv;

  @NonNull
  public final LinearLayout lastbuydtLl;

  @NonNull
  public final TextView lastbuydtTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout panelDesc;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout pickupLl;

  @NonNull
  public final ToggleButton pickupTbtn;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final LinearLayout readIdcardLl;

  @NonNull
  public final LinearLayout realNameLl;

  @NonNull
  public final ImageView seatIv;

  @NonNull
  public final TextView securitycheckHintTv;

  @NonNull
  public final LinearLayout securitycheckLl;

  @NonNull
  public final LinearLayout setIdcardLl;

  @NonNull
  public final TextView typeNameTv;

  /**
   * Private so that instances only come from bind, which has already checked every child argument
   * for null.
   */
  private CustomerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull EditText csmAddressEt, @NonNull EditText csmFloorEt,
      @NonNull EditText csmIdcardEt, @NonNull LinearLayout csmIdcardLl,
      @NonNull EditText csmNameEt, @NonNull EditText csmcodeEt, @NonNull Spinner csmtypeSp,
      @NonNull LinearLayout hazardLevelLl, @NonNull TextView hazardLeveltv,
      @NonNull LinearLayout idcardInfoLl, @NonNull LinearLayout insuredesLl,
      @NonNull TextView insuredesTv, @NonNull TextView lastSecuritycheckTv,
      @NonNull LinearLayout lastbuydtLl, @NonNull TextView lastbuydtTv, @NonNull ImageView moreIv,
      @NonNull TextView nameTv, @NonNull TextView numTv, @NonNull LinearLayout panelDesc,
      @NonNull EditText phoneEt, @NonNull LinearLayout pickupLl, @NonNull ToggleButton pickupTbtn,
      @NonNull Button queryBtn, @NonNull LinearLayout readIdcardLl,
      @NonNull LinearLayout realNameLl, @NonNull ImageView seatIv,
      @NonNull TextView securitycheckHintTv, @NonNull LinearLayout securitycheckLl,
      @NonNull LinearLayout setIdcardLl, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.csmAddressEt = csmAddressEt;
    this.csmFloorEt = csmFloorEt;
    this.csmIdcardEt = csmIdcardEt;
    this.csmIdcardLl = csmIdcardLl;
    this.csmNameEt = csmNameEt;
    this.csmcodeEt = csmcodeEt;
    this.csmtypeSp = csmtypeSp;
    this.hazardLevelLl = hazardLevelLl;
    this.hazardLeveltv = hazardLeveltv;
    this.idcardInfoLl = idcardInfoLl;
    this.insuredesLl = insuredesLl;
    this.insuredesTv = insuredesTv;
    this.lastSecuritycheckTv = lastSecuritycheckTv;
    this.lastbuydtLl = lastbuydtLl;
    this.lastbuydtTv = lastbuydtTv;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.panelDesc = panelDesc;
    this.phoneEt = phoneEt;
    this.pickupLl = pickupLl;
    this.pickupTbtn = pickupTbtn;
    this.queryBtn = queryBtn;
    this.readIdcardLl = readIdcardLl;
    this.realNameLl = realNameLl;
    this.seatIv = seatIv;
    this.securitycheckHintTv = securitycheckHintTv;
    this.securitycheckLl = securitycheckLl;
    this.setIdcardLl = setIdcardLl;
    this.typeNameTv = typeNameTv;
  }

  /**
   * Satisfies ViewBinding; narrowing the return type to LinearLayout lets callers use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static CustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false to the inflater lets the root's layout params be
    // built for that parent without attaching it; with true, inflate would return the parent
    // instead of the layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.customer_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the new
    // view is already in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and fails on the first id that is absent, so a
   * layout missing several ids reports only the earliest in this order, for example address_tv
   * before csm_address_et.
   */
  @NonNull
  public static CustomerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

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

      id = R.id.csm_idcard_et;
      EditText csmIdcardEt = rootView.findViewById(id);
      if (csmIdcardEt == null) {
        break missingId;
      }

      id = R.id.csm_idcard_ll;
      LinearLayout csmIdcardLl = rootView.findViewById(id);
      if (csmIdcardLl == null) {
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

      id = R.id.csmtype_sp;
      Spinner csmtypeSp = rootView.findViewById(id);
      if (csmtypeSp == null) {
        break missingId;
      }

      id = R.id.hazardLevelLl;
      LinearLayout hazardLevelLl = rootView.findViewById(id);
      if (hazardLevelLl == null) {
        break missingId;
      }

      id = R.id.hazardLeveltv;
      TextView hazardLeveltv = rootView.findViewById(id);
      if (hazardLeveltv == null) {
        break missingId;
      }

      id = R.id.idcard_info_ll;
      LinearLayout idcardInfoLl = rootView.findViewById(id);
      if (idcardInfoLl == null) {
        break missingId;
      }

      id = R.id.insuredes_ll;
      LinearLayout insuredesLl = rootView.findViewById(id);
      if (insuredesLl == null) {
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

      id = R.id.lastbuydt_ll;
      LinearLayout lastbuydtLl = rootView.findViewById(id);
      if (lastbuydtLl == null) {
        break missingId;
      }

      id = R.id.lastbuydt_tv;
      TextView lastbuydtTv = rootView.findViewById(id);
      if (lastbuydtTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before phone_et and the later ids are checked.
      LinearLayout panelDesc = (LinearLayout) rootView;

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.pickup_ll;
      LinearLayout pickupLl = rootView.findViewById(id);
      if (pickupLl == null) {
        break missingId;
      }

      id = R.id.pickup_tbtn;
      ToggleButton pickupTbtn = rootView.findViewById(id);
      if (pickupTbtn == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = rootView.findViewById(id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.read_idcard_ll;
      LinearLayout readIdcardLl = rootView.findViewById(id);
      if (readIdcardLl == null) {
        break missingId;
      }

      id = R.id.real_name_ll;
      LinearLayout realNameLl = rootView.findViewById(id);
      if (realNameLl == null) {
        break missingId;
      }

      id = R.id.seat_iv;
      ImageView seatIv = rootView.findViewById(id);
      if (seatIv == null) {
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

      id = R.id.set_idcard_ll;
      LinearLayout setIdcardLl = rootView.findViewById(id);
      if (setIdcardLl == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      TextView typeNameTv = rootView.findViewById(id);
      if (typeNameTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again for the
      // private root field.
      return new CustomerLayoutBinding((LinearLayout) rootView, addressTv, csmAddressEt, csmFloorEt,
          csmIdcardEt, csmIdcardLl, csmNameEt, csmcodeEt, csmtypeSp, hazardLevelLl, hazardLeveltv,
          idcardInfoLl, insuredesLl, insuredesTv, lastSecuritycheckTv, lastbuydtLl, lastbuydtTv,
          moreIv, nameTv, numTv, panelDesc, phoneEt, pickupLl, pickupTbtn, queryBtn, readIdcardLl,
          realNameLl, seatIv, securitycheckHintTv, securitycheckLl, setIdcardLl, typeNameTv);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the view, for example ending in id/phone_et when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, matching the null that the failed lookup produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
