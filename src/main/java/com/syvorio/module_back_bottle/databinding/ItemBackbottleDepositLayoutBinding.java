/*
 * Gives typed access to one deposit-slip row: a CheckBox, a code TextView and a nested
 * FullListView. inflate builds the row layout and passes its root to bind, which looks each view
 * up by id and throws NullPointerException naming the first one missing. A returned instance has
 * all three fields set, and getRoot returns the row view.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.FullListView;

/**
 * 押金单item
 */
public final class ItemBackbottleDepositLayoutBinding implements ViewBinding {
  /**
   * The row root. bind casts to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checked;

  @NonNull
  public final TextView depositCodeTv;

  /**
   * Typed as FullListView from module_base, so the layout element with this id must be that class.
   * A plain ListView there would fail the assignment in bind.
   */
  @NonNull
  public final FullListView detailinfoLv;

  private ItemBackbottleDepositLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checked, @NonNull TextView depositCodeTv,
      @NonNull FullListView detailinfoLv) {
    this.rootView = rootView;
    this.checked = checked;
    this.depositCodeTv = depositCodeTv;
    this.detailinfoLv = detailinfoLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackbottleDepositLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackbottleDepositLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's LayoutParams without attaching it. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_backbottle_deposit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackbottleDepositLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id for the CheckBox is simply checked, which is also the field name. Each null lookup
    // breaks out with id kept for the message.
    missingId: {
      id = R.id.checked;
      CheckBox checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.depositCode_tv;
      TextView depositCodeTv = rootView.findViewById(id);
      if (depositCodeTv == null) {
        break missingId;
      }

      id = R.id.detailinfo_lv;
      FullListView detailinfoLv = rootView.findViewById(id);
      if (detailinfoLv == null) {
        break missingId;
      }

      return new ItemBackbottleDepositLayoutBinding((LinearLayout) rootView, checked, depositCodeTv,
          detailinfoLv);
    }
    // Example: if detailinfo_lv is absent, id is R.id.detailinfo_lv and the message ends with
    // "id/detailinfo_lv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
