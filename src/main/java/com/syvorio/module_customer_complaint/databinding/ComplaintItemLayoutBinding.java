/*
 * Holds typed references to sixteen views of the complaint_item_layout layout: nine text fields,
 * three buttons and four LinearLayout containers. inflate inflates the layout and passes its root
 * to bind. bind resolves every view by id and stops at the first missing one with a
 * NullPointerException that names it; otherwise it passes them all to the private constructor.
 * Callers reach the row through getRoot and each view through a public final field that does not
 * change after construction.
 */
package com.syvorio.module_customer_complaint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_customer_complaint.R;

public final class ComplaintItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView contactphoneTv;

  @NonNull
  public final TextView createtimeTv;

  @NonNull
  public final LinearLayout csmInfoLl;

  @NonNull
  public final TextView csmOrgNameTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final LinearLayout flatbtnLl;

  @NonNull
  public final Button processBtn;

  @NonNull
  public final Button readBtn;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView rstatusTv;

  @NonNull
  public final Button transferredBtn;

  @NonNull
  public final LinearLayout urgeCountLl;

  @NonNull
  public final TextView urgeCountTv;

  /**
   * Takes the views in the same order bind finds them. Many parameters share a type, so swapping
   * two TextView arguments would still compile but bind the wrong view.
   */
  private ComplaintItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactaddressTv, @NonNull TextView contactphoneTv,
      @NonNull TextView createtimeTv, @NonNull LinearLayout csmInfoLl,
      @NonNull TextView csmOrgNameTv, @NonNull TextView csmnameTv, @NonNull TextView descriptionTv,
      @NonNull LinearLayout flatbtnLl, @NonNull Button processBtn, @NonNull Button readBtn,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv, @NonNull TextView rstatusTv,
      @NonNull Button transferredBtn, @NonNull LinearLayout urgeCountLl,
      @NonNull TextView urgeCountTv) {
    this.rootView = rootView;
    this.contactaddressTv = contactaddressTv;
    this.contactphoneTv = contactphoneTv;
    this.createtimeTv = createtimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmOrgNameTv = csmOrgNameTv;
    this.csmnameTv = csmnameTv;
    this.descriptionTv = descriptionTv;
    this.flatbtnLl = flatbtnLl;
    this.processBtn = processBtn;
    this.readBtn = readBtn;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.rstatusTv = rstatusTv;
    this.transferredBtn = transferredBtn;
    this.urgeCountLl = urgeCountLl;
    this.urgeCountTv = urgeCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.complaint_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintItemLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is not found aborts binding with its resource name.
    int id;
    // Each step overwrites id before its lookup, so when the block is left early, id holds the
    // view that was not found. Example: if the first eleven lookups succeed and remark_tv is
    // absent, id is R.id.remark_tv, the remaining four lookups are skipped, and the message ends
    // in a name of the form package:id/remark_tv.
    missingId: {
      id = R.id.contactaddress_tv;
      TextView contactaddressTv = rootView.findViewById(id);
      if (contactaddressTv == null) {
        break missingId;
      }

      id = R.id.contactphone_tv;
      TextView contactphoneTv = rootView.findViewById(id);
      if (contactphoneTv == null) {
        break missingId;
      }

      id = R.id.createtime_tv;
      TextView createtimeTv = rootView.findViewById(id);
      if (createtimeTv == null) {
        break missingId;
      }

      // Containers such as csm_info_ll are fetched as LinearLayout; if the layout declares another
      // view type under that id, the assignment throws ClassCastException instead of the
      // missing-view exception.
      id = R.id.csm_info_ll;
      LinearLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
        break missingId;
      }

      id = R.id.csm_org_name_tv;
      TextView csmOrgNameTv = rootView.findViewById(id);
      if (csmOrgNameTv == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.flatbtn_ll;
      LinearLayout flatbtnLl = rootView.findViewById(id);
      if (flatbtnLl == null) {
        break missingId;
      }

      id = R.id.process_btn;
      Button processBtn = rootView.findViewById(id);
      if (processBtn == null) {
        break missingId;
      }

      id = R.id.read_btn;
      Button readBtn = rootView.findViewById(id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.rstatus_tv;
      TextView rstatusTv = rootView.findViewById(id);
      if (rstatusTv == null) {
        break missingId;
      }

      id = R.id.transferred_btn;
      Button transferredBtn = rootView.findViewById(id);
      if (transferredBtn == null) {
        break missingId;
      }

      id = R.id.urgeCount_ll;
      LinearLayout urgeCountLl = rootView.findViewById(id);
      if (urgeCountLl == null) {
        break missingId;
      }

      id = R.id.urgeCount_tv;
      TextView urgeCountTv = rootView.findViewById(id);
      if (urgeCountTv == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ComplaintItemLayoutBinding((LinearLayout) rootView, contactaddressTv,
          contactphoneTv, createtimeTv, csmInfoLl, csmOrgNameTv, csmnameTv, descriptionTv,
          flatbtnLl, processBtn, readBtn, remarkLl, remarkTv, rstatusTv, transferredBtn,
          urgeCountLl, urgeCountTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
