/*
 * A view binding for the item_backbottle_deposit_total_layout layout, holding typed references to
 * the root LinearLayout and eleven child views. Callers either inflate the layout through one of
 * the inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id. bind builds the object only when every lookup succeeds, so all public
 * fields are non-null afterwards. If any view is missing, bind throws instead of returning a
 * partial binding.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.SwitchLayout;

public final class ItemBackbottleDepositTotalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accreturndepositEt;

  @NonNull
  public final TextView begindtTv;

  @NonNull
  public final TextView calctypeTv;

  @NonNull
  public final TextView depositcodeTv;

  @NonNull
  public final ListScrollView detailinfoLv;

  @NonNull
  public final EditText enddtEt;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final SwitchLayout serviceChargeSl;

  @NonNull
  public final EditText serviceChargeTv;

  @NonNull
  public final TextView totaldepositTv;

  @NonNull
  public final EditText totalrentalEt;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private ItemBackbottleDepositTotalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accreturndepositEt, @NonNull TextView begindtTv,
      @NonNull TextView calctypeTv, @NonNull TextView depositcodeTv,
      @NonNull ListScrollView detailinfoLv, @NonNull EditText enddtEt, @NonNull TextView promptTv,
      @NonNull SwitchLayout serviceChargeSl, @NonNull EditText serviceChargeTv,
      @NonNull TextView totaldepositTv, @NonNull EditText totalrentalEt) {
    this.rootView = rootView;
    this.accreturndepositEt = accreturndepositEt;
    this.begindtTv = begindtTv;
    this.calctypeTv = calctypeTv;
    this.depositcodeTv = depositcodeTv;
    this.detailinfoLv = detailinfoLv;
    this.enddtEt = enddtEt;
    this.promptTv = promptTv;
    this.serviceChargeSl = serviceChargeSl;
    this.serviceChargeTv = serviceChargeTv;
    this.totaldepositTv = totaldepositTv;
    this.totalrentalEt = totalrentalEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackbottleDepositTotalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackbottleDepositTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root by hand. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_backbottle_deposit_total_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackbottleDepositTotalLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names exactly the view
    // that was not found.
    int id;
    // Each lookup leaves this labeled block on null. Reaching the return means all eleven views
    // were found in the order listed.
    missingId: {
      id = R.id.accreturndeposit_et;
      EditText accreturndepositEt = rootView.findViewById(id);
      if (accreturndepositEt == null) {
        break missingId;
      }

      id = R.id.begindt_tv;
      TextView begindtTv = rootView.findViewById(id);
      if (begindtTv == null) {
        break missingId;
      }

      id = R.id.calctype_tv;
      TextView calctypeTv = rootView.findViewById(id);
      if (calctypeTv == null) {
        break missingId;
      }

      id = R.id.depositcode_tv;
      TextView depositcodeTv = rootView.findViewById(id);
      if (depositcodeTv == null) {
        break missingId;
      }

      id = R.id.detailinfo_lv;
      ListScrollView detailinfoLv = rootView.findViewById(id);
      if (detailinfoLv == null) {
        break missingId;
      }

      id = R.id.enddt_et;
      EditText enddtEt = rootView.findViewById(id);
      if (enddtEt == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.service_charge_sl;
      SwitchLayout serviceChargeSl = rootView.findViewById(id);
      if (serviceChargeSl == null) {
        break missingId;
      }

      id = R.id.service_charge_tv;
      EditText serviceChargeTv = rootView.findViewById(id);
      if (serviceChargeTv == null) {
        break missingId;
      }

      id = R.id.totaldeposit_tv;
      TextView totaldepositTv = rootView.findViewById(id);
      if (totaldepositTv == null) {
        break missingId;
      }

      id = R.id.totalrental_et;
      EditText totalrentalEt = rootView.findViewById(id);
      if (totalrentalEt == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ItemBackbottleDepositTotalLayoutBinding((LinearLayout) rootView,
          accreturndepositEt, begindtTv, calctypeTv, depositcodeTv, detailinfoLv, enddtEt,
          promptTv, serviceChargeSl, serviceChargeTv, totaldepositTv, totalrentalEt);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // as the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
