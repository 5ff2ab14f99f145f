/*
 * Holds typed references for the activity_csm_details layout: two spinners, five EditTexts, three
 * ImageViews, two Buttons, an inner LinearLayout and the TopBar under a LinearLayout root. The
 * fields match ActivityAddCustomerBinding plus belongstypeMoreIv, csmtypeMoreIv and btnLl. inflate
 * creates the layout and delegates to bind. bind checks the fourteen ids in a fixed order and
 * returns an instance only when all are present; otherwise it throws naming the first missing id
 * in that order.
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

public final class ActivityCsmDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView belongstypeMoreIv;

  @NonNull
  public final Spinner belongstypeSp;

  /**
   * A LinearLayout inside the root, separate from rootView; bind finds it by R.id.btn_ll.
   */
  @NonNull
  public final LinearLayout btnLl;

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
  public final ImageView csmtypeMoreIv;

  @NonNull
  public final Spinner csmtypeSp;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so the only way to get an instance is through bind, after every view was found.
   */
  private ActivityCsmDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView belongstypeMoreIv, @NonNull Spinner belongstypeSp,
      @NonNull LinearLayout btnLl, @NonNull Button cancelBtn, @NonNull EditText contacterEt,
      @NonNull ImageView csmAcquisitionIv, @NonNull EditText csmaddressEt,
      @NonNull EditText csmnameEt, @NonNull EditText csmphoneEt, @NonNull ImageView csmtypeMoreIv,
      @NonNull Spinner csmtypeSp, @NonNull EditText remarkEt, @NonNull Button saveBtn,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.belongstypeMoreIv = belongstypeMoreIv;
    this.belongstypeSp = belongstypeSp;
    this.btnLl = btnLl;
    this.cancelBtn = cancelBtn;
    this.contacterEt = contacterEt;
    this.csmAcquisitionIv = csmAcquisitionIv;
    this.csmaddressEt = csmaddressEt;
    this.csmnameEt = csmnameEt;
    this.csmphoneEt = csmphoneEt;
    this.csmtypeMoreIv = csmtypeMoreIv;
    this.csmtypeSp = csmtypeSp;
    this.remarkEt = remarkEt;
    this.saveBtn = saveBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout that bind received, not btnLl.
    return rootView;
  }

  @NonNull
  public static ActivityCsmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_csm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsmDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of id name; id is set before each one, so a break leaves
    // it on the view that was not found.
    missingId: {
      id = R.id.belongstype_more_iv;
      ImageView belongstypeMoreIv = rootView.findViewById(id);
      if (belongstypeMoreIv == null) {
        break missingId;
      }

      id = R.id.belongstype_sp;
      Spinner belongstypeSp = rootView.findViewById(id);
      if (belongstypeSp == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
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

      id = R.id.csmtype_more_iv;
      ImageView csmtypeMoreIv = rootView.findViewById(id);
      if (csmtypeMoreIv == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new ActivityCsmDetailsBinding((LinearLayout) rootView, belongstypeMoreIv,
          belongstypeSp, btnLl, cancelBtn, contacterEt, csmAcquisitionIv, csmaddressEt, csmnameEt,
          csmphoneEt, csmtypeMoreIv, csmtypeSp, remarkEt, saveBtn, topbar);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
