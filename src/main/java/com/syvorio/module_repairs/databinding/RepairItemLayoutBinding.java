/*
 * Maps the repair_item_layout view tree to 27 typed references, sixteen TextViews, seven
 * LinearLayouts and four Buttons, kept alongside the root. inflate builds the tree and hands its
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks up
 * every id one after another and either returns a fully populated instance or throws at the first
 * missing view. The constructor is private and only bind calls it after all checks pass, so no
 * instance ever holds a null field.
 */
package com.syvorio.module_repairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_repairs.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the tree it
 * was bound to; another root needs a fresh instance from bind.
 */
public final class RepairItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView createtimeTv;

  /**
   * LinearLayout fields such as this one give callers a handle on a container as a whole, apart
   * from any TextView that bind looks up under its own id.
   */
  @NonNull
  public final LinearLayout csmDescriptionLl;

  @NonNull
  public final TextView csmDescriptionTv;

  @NonNull
  public final LinearLayout csmInfoLl;

  @NonNull
  public final TextView csmOrgNameTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView duetimeTv;

  @NonNull
  public final TextView emergencyTv;

  @NonNull
  public final LinearLayout flatbtnLl;

  @NonNull
  public final LinearLayout lastPeopleLl;

  @NonNull
  public final TextView lastPeopleTv;

  @NonNull
  public final LinearLayout maintenanceProblemDescriptionLl;

  @NonNull
  public final TextView maintenanceProblemDescriptionTv;

  @NonNull
  public final TextView ordercodeTv;

  /**
   * The Button fields are plain references; nothing here attaches listeners, so click handling is
   * set up by whoever holds the binding.
   */
  @NonNull
  public final Button processBtn;

  @NonNull
  public final Button readBtn;

  @NonNull
  public final Button refusedBtn;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView repaircontentTv;

  @NonNull
  public final TextView rstatusTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button transferredBtn;

  @NonNull
  public final LinearLayout urgeCountLl;

  @NonNull
  public final TextView urgeCountTv;

  /**
   * Only bind calls this, after every lookup succeeds, so the argument order in bind must match
   * this parameter list exactly; swapping two TextViews would still compile but wire each field to
   * the wrong view.
   */
  private RepairItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView contactTv,
      @NonNull TextView contactaddressTv, @NonNull TextView createtimeTv,
      @NonNull LinearLayout csmDescriptionLl, @NonNull TextView csmDescriptionTv,
      @NonNull LinearLayout csmInfoLl, @NonNull TextView csmOrgNameTv, @NonNull TextView csmnameTv,
      @NonNull TextView duetimeTv, @NonNull TextView emergencyTv, @NonNull LinearLayout flatbtnLl,
      @NonNull LinearLayout lastPeopleLl, @NonNull TextView lastPeopleTv,
      @NonNull LinearLayout maintenanceProblemDescriptionLl,
      @NonNull TextView maintenanceProblemDescriptionTv, @NonNull TextView ordercodeTv,
      @NonNull Button processBtn, @NonNull Button readBtn, @NonNull Button refusedBtn,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv, @NonNull TextView repaircontentTv,
      @NonNull TextView rstatusTv, @NonNull TextView textView, @NonNull Button transferredBtn,
      @NonNull LinearLayout urgeCountLl, @NonNull TextView urgeCountTv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.contactaddressTv = contactaddressTv;
    this.createtimeTv = createtimeTv;
    this.csmDescriptionLl = csmDescriptionLl;
    this.csmDescriptionTv = csmDescriptionTv;
    this.csmInfoLl = csmInfoLl;
    this.csmOrgNameTv = csmOrgNameTv;
    this.csmnameTv = csmnameTv;
    this.duetimeTv = duetimeTv;
    this.emergencyTv = emergencyTv;
    this.flatbtnLl = flatbtnLl;
    this.lastPeopleLl = lastPeopleLl;
    this.lastPeopleTv = lastPeopleTv;
    this.maintenanceProblemDescriptionLl = maintenanceProblemDescriptionLl;
    this.maintenanceProblemDescriptionTv = maintenanceProblemDescriptionTv;
    this.ordercodeTv = ordercodeTv;
    this.processBtn = processBtn;
    this.readBtn = readBtn;
    this.refusedBtn = refusedBtn;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.repaircontentTv = repaircontentTv;
    this.rstatusTv = rstatusTv;
    this.textView = textView;
    this.transferredBtn = transferredBtn;
    this.urgeCountLl = urgeCountLl;
    this.urgeCountTv = urgeCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static RepairItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // parent rather than the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.repair_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the root is added as the last child of parent, so parent must
      // be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from contact_tv to urgeCount_tv;
      // that order decides which id the error reports when several are missing.
      id = R.id.contact_tv;
      // findViewById searches rootView itself and all its descendants and returns a view with that
      // id, or null when none has it.
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.contactaddress_tv;
      TextView contactaddressTv = rootView.findViewById(id);
      if (contactaddressTv == null) {
        break missingId;
      }

      id = R.id.createtime_tv;
      TextView createtimeTv = rootView.findViewById(id);
      if (createtimeTv == null) {
        break missingId;
      }

      id = R.id.csm_description_ll;
      LinearLayout csmDescriptionLl = rootView.findViewById(id);
      if (csmDescriptionLl == null) {
        break missingId;
      }

      id = R.id.csm_description_tv;
      TextView csmDescriptionTv = rootView.findViewById(id);
      if (csmDescriptionTv == null) {
        break missingId;
      }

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

      id = R.id.duetime_tv;
      TextView duetimeTv = rootView.findViewById(id);
      if (duetimeTv == null) {
        break missingId;
      }

      id = R.id.emergencyTv;
      TextView emergencyTv = rootView.findViewById(id);
      if (emergencyTv == null) {
        break missingId;
      }

      id = R.id.flatbtn_ll;
      LinearLayout flatbtnLl = rootView.findViewById(id);
      if (flatbtnLl == null) {
        break missingId;
      }

      id = R.id.last_people_ll;
      LinearLayout lastPeopleLl = rootView.findViewById(id);
      if (lastPeopleLl == null) {
        break missingId;
      }

      id = R.id.last_people_tv;
      TextView lastPeopleTv = rootView.findViewById(id);
      if (lastPeopleTv == null) {
        break missingId;
      }

      id = R.id.maintenance_problem_description_ll;
      LinearLayout maintenanceProblemDescriptionLl = rootView.findViewById(id);
      if (maintenanceProblemDescriptionLl == null) {
        break missingId;
      }

      id = R.id.maintenance_problem_description_tv;
      TextView maintenanceProblemDescriptionTv = rootView.findViewById(id);
      if (maintenanceProblemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.ordercode_tv;
      TextView ordercodeTv = rootView.findViewById(id);
      if (ordercodeTv == null) {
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

      id = R.id.refused_btn;
      Button refusedBtn = rootView.findViewById(id);
      if (refusedBtn == null) {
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

      id = R.id.repaircontent_tv;
      TextView repaircontentTv = rootView.findViewById(id);
      if (repaircontentTv == null) {
        break missingId;
      }

      id = R.id.rstatus_tv;
      TextView rstatusTv = rootView.findViewById(id);
      if (rstatusTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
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

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error below.
      return new RepairItemLayoutBinding((LinearLayout) rootView, contactTv, contactaddressTv,
          createtimeTv, csmDescriptionLl, csmDescriptionTv, csmInfoLl, csmOrgNameTv, csmnameTv,
          duetimeTv, emergencyTv, flatbtnLl, lastPeopleLl, lastPeopleTv,
          maintenanceProblemDescriptionLl, maintenanceProblemDescriptionTv, ordercodeTv, processBtn,
          readBtn, refusedBtn, remarkLl, remarkTv, repaircontentTv, rstatusTv, textView,
          transferredBtn, urgeCountLl, urgeCountTv);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so a missing
    // urgeCount_tv is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to that name; with textView absent but every earlier view
    // found, it ends in the full name of textView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
