/*
 * Binds item_sm_history_carry_down_layout, a LinearLayout row with two text views, to final
 * fields. inflate creates the tree and delegates to bind, and bind can also be called directly on
 * a view built elsewhere; either way a binding exists only after both children are found.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

public final class ItemSmHistoryCarryDownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auditorTv;

  @NonNull
  public final TextView happenddtTv;

  private ItemSmHistoryCarryDownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView auditorTv, @NonNull TextView happenddtTv) {
    this.rootView = rootView;
    this.auditorTv = auditorTv;
    this.happenddtTv = happenddtTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmHistoryCarryDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmHistoryCarryDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView yields the same tree as letting the
    // inflater attach, but keeps the row itself, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.item_sm_history_carry_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmHistoryCarryDownLayoutBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so both views may sit at any depth
    // inside the row.
    missingId: {
      id = R.id.auditor_tv;
      TextView auditorTv = rootView.findViewById(id);
      if (auditorTv == null) {
        break missingId;
      }

      id = R.id.happenddt_tv;
      TextView happenddtTv = rootView.findViewById(id);
      if (happenddtTv == null) {
        break missingId;
      }

      return new ItemSmHistoryCarryDownLayoutBinding((LinearLayout) rootView, auditorTv,
          happenddtTv);
    }
    // Runs only after a break, when id names the child that came back null; it is reported as a
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
