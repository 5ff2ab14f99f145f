/*
 * Binds item_security_check_task, a LinearLayout root with nineteen required child views: ten
 * TextViews, four Buttons and five nested LinearLayouts. inflate builds the tree and passes it to
 * bind. bind looks the views up in the same order as the fields are declared and stops at the
 * first one missing. Callers therefore get either a binding with every field set, or a
 * NullPointerException naming one missing id.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

/**
 * Field names are the layout ids with underscores removed and the following letter capitalised.
 * For example, bottom_btn_ll becomes bottomBtnLl and csmPhone_tv becomes csmPhoneTv.
 */
public final class ItemSecurityCheckTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLl;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView createtimeTv;

  @NonNull
  public final LinearLayout csmInfoLl;

  @NonNull
  public final TextView csmPhoneTv;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final Button disposeBtn;

  @NonNull
  public final LinearLayout duetimeLL;

  @NonNull
  public final TextView duetimeTv;

  @NonNull
  public final TextView planCodeTv;

  @NonNull
  public final Button readBtn;

  @NonNull
  public final Button refusedBtn;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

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
   * Many parameters share a type, so the argument order in bind must match this list exactly.
   * Swapping two TextViews would still compile but would put the wrong view in a field.
   */
  private ItemSecurityCheckTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnLl, @NonNull TextView contactaddressTv,
      @NonNull TextView createtimeTv, @NonNull LinearLayout csmInfoLl,
      @NonNull TextView csmPhoneTv, @NonNull TextView csmnameTv, @NonNull Button disposeBtn,
      @NonNull LinearLayout duetimeLL, @NonNull TextView duetimeTv, @NonNull TextView planCodeTv,
      @NonNull Button readBtn, @NonNull Button refusedBtn, @NonNull LinearLayout remarkLl,
      @NonNull TextView remarkTv, @NonNull TextView rstatusTv, @NonNull TextView textView,
      @NonNull Button transferredBtn, @NonNull LinearLayout urgeCountLl,
      @NonNull TextView urgeCountTv) {
    this.rootView = rootView;
    this.bottomBtnLl = bottomBtnLl;
    this.contactaddressTv = contactaddressTv;
    this.createtimeTv = createtimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmPhoneTv = csmPhoneTv;
    this.csmnameTv = csmnameTv;
    this.disposeBtn = disposeBtn;
    this.duetimeLL = duetimeLL;
    this.duetimeTv = duetimeTv;
    this.planCodeTv = planCodeTv;
    this.readBtn = readBtn;
    this.refusedBtn = refusedBtn;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.rstatusTv = rstatusTv;
    this.textView = textView;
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
  public static ItemSecurityCheckTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no container layout parameters results from passing no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityCheckTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters, and the inflated
    // item's own root is returned.
    View root = inflater.inflate(R.layout.item_security_check_task, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityCheckTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order and break at the first null. If several views are missing, only
      // the earliest in this sequence is reported.
      id = R.id.bottom_btn_ll;
      LinearLayout bottomBtnLl = rootView.findViewById(id);
      if (bottomBtnLl == null) {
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

      id = R.id.csm_info_ll;
      LinearLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
        break missingId;
      }

      id = R.id.csmPhone_tv;
      TextView csmPhoneTv = rootView.findViewById(id);
      if (csmPhoneTv == null) {
        break missingId;
      }

      id = R.id.csmname_tv;
      TextView csmnameTv = rootView.findViewById(id);
      if (csmnameTv == null) {
        break missingId;
      }

      id = R.id.dispose_btn;
      Button disposeBtn = rootView.findViewById(id);
      if (disposeBtn == null) {
        break missingId;
      }

      // This id keeps its upper-case ending, so the field is duetimeLL rather than duetimeLl.
      id = R.id.duetime_LL;
      LinearLayout duetimeLL = rootView.findViewById(id);
      if (duetimeLL == null) {
        break missingId;
      }

      id = R.id.duetime_tv;
      TextView duetimeTv = rootView.findViewById(id);
      if (duetimeTv == null) {
        break missingId;
      }

      id = R.id.planCode_tv;
      TextView planCodeTv = rootView.findViewById(id);
      if (planCodeTv == null) {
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

      id = R.id.rstatus_tv;
      TextView rstatusTv = rootView.findViewById(id);
      if (rstatusTv == null) {
        break missingId;
      }

      // This id is already camel case, so the field name is identical to it.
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

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemSecurityCheckTaskBinding((LinearLayout) rootView, bottomBtnLl,
          contactaddressTv, createtimeTv, csmInfoLl, csmPhoneTv, csmnameTv, disposeBtn, duetimeLL,
          duetimeTv, planCodeTv, readBtn, refusedBtn, remarkLl, remarkTv, rstatusTv, textView,
          transferredBtn, urgeCountLl, urgeCountTv);
    }
    // Resources.getResourceName returns a name in package:type/entry form, so a missing remark_tv
    // is reported with id/remark_tv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
