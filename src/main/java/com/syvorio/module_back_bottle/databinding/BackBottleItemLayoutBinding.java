/*
 * Gives typed access to the views of one row in the bottle-return list: ten TextViews, four
 * LinearLayout groups and three Buttons. inflate builds the row layout and hands its root to bind,
 * while bind can also wrap a row view that is already inflated. bind looks up all seventeen
 * children by id in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. A returned instance therefore has every field
 * non-null, and getRoot returns the row root the caller adds to a list.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;

/**
 * 退瓶列表item
 */
public final class BackBottleItemLayoutBinding implements ViewBinding {
  /**
   * The row root, a LinearLayout. bind casts to this type, so a row layout with a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView contactaddressTv;

  @NonNull
  public final TextView createtimeTv;

  /**
   * A container view rather than a text field. Callers can use it to show or hide a group of row
   * content together.
   */
  @NonNull
  public final LinearLayout csmInfoLl;

  @NonNull
  public final TextView csmnameTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView duetimeTv;

  /**
   * Holds the three action buttons below. Like the other LinearLayout fields, it is bound by id
   * only, so its children are reachable both through it and through their own fields.
   */
  @NonNull
  public final LinearLayout flatbtnLl;

  @NonNull
  public final TextView ordercodeTv;

  @NonNull
  public final Button processBtn;

  @NonNull
  public final Button refusedBtn;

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
   * Private, taking one argument per field in the same order as the lookups in bind. Adding a view
   * to the layout means adding it here, as a field, and as a lookup in bind.
   */
  private BackBottleItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView contactTv,
      @NonNull TextView contactaddressTv, @NonNull TextView createtimeTv,
      @NonNull LinearLayout csmInfoLl, @NonNull TextView csmnameTv, @NonNull TextView descriptionTv,
      @NonNull TextView duetimeTv, @NonNull LinearLayout flatbtnLl, @NonNull TextView ordercodeTv,
      @NonNull Button processBtn, @NonNull Button refusedBtn, @NonNull LinearLayout remarkLl,
      @NonNull TextView remarkTv, @NonNull TextView rstatusTv, @NonNull Button transferredBtn,
      @NonNull LinearLayout urgeCountLl, @NonNull TextView urgeCountTv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.contactaddressTv = contactaddressTv;
    this.createtimeTv = createtimeTv;
    this.csmInfoLl = csmInfoLl;
    this.csmnameTv = csmnameTv;
    this.descriptionTv = descriptionTv;
    this.duetimeTv = duetimeTv;
    this.flatbtnLl = flatbtnLl;
    this.ordercodeTv = ordercodeTv;
    this.processBtn = processBtn;
    this.refusedBtn = refusedBtn;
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
  public static BackBottleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no parent-built LayoutParams. The
    // container that later adds the row applies its own defaults instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackBottleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater does not add the row. The
    // parent still shapes the root's LayoutParams. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.back_bottle_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackBottleItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. Any null result leaves this block through
    // break, carrying the failing id in id.
    missingId: {
      id = R.id.contact_tv;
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

      id = R.id.csm_info_ll;
      LinearLayout csmInfoLl = rootView.findViewById(id);
      if (csmInfoLl == null) {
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

      id = R.id.duetime_tv;
      TextView duetimeTv = rootView.findViewById(id);
      if (duetimeTv == null) {
        break missingId;
      }

      id = R.id.flatbtn_ll;
      LinearLayout flatbtnLl = rootView.findViewById(id);
      if (flatbtnLl == null) {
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

      id = R.id.transferred_btn;
      Button transferredBtn = rootView.findViewById(id);
      if (transferredBtn == null) {
        break missingId;
      }

      // Ids that mix case and underscores, such as urgeCount_ll, map to camelCase fields, here
      // urgeCountLl. Renaming an id in the layout changes the field name that callers use.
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

      // The cast happens only after all seventeen lookups succeed. A missing child is therefore
      // reported before a wrong root type would be.
      return new BackBottleItemLayoutBinding((LinearLayout) rootView, contactTv, contactaddressTv,
          createtimeTv, csmInfoLl, csmnameTv, descriptionTv, duetimeTv, flatbtnLl, ordercodeTv,
          processBtn, refusedBtn, remarkLl, remarkTv, rstatusTv, transferredBtn, urgeCountLl,
          urgeCountTv);
    }
    // Example: if rstatus_tv is absent but every earlier id is found, id holds R.id.rstatus_tv and
    // the message ends with "id/rstatus_tv". Any later missing ids go unreported until this one is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
