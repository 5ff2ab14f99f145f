/*
 * Binds the views of a bill summary list item, six text views and a dispose button, held under a
 * LinearLayout root. inflate always inflates detached, optionally attaches the result to the given
 * parent and hands it to bind; bind can also be called directly on a view inflated from this
 * layout. Lookups run in declaration order, and the first missing id aborts with an exception. A
 * binding therefore exists only when all seven views were found.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.transfer.R;

public final class ItemTransfersBillInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final Button disposeBtn;

  @NonNull
  public final TextView driverTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView stockTransCodeTv;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final TextView transTypeTv;

  private ItemTransfersBillInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTimeTv, @NonNull Button disposeBtn, @NonNull TextView driverTv,
      @NonNull TextView remarkTv, @NonNull TextView stockTransCodeTv, @NonNull TextView storeNameTv,
      @NonNull TextView transTypeTv) {
    this.rootView = rootView;
    this.createTimeTv = createTimeTv;
    this.disposeBtn = disposeBtn;
    this.driverTv = driverTv;
    this.remarkTv = remarkTv;
    this.stockTransCodeTv = stockTransCodeTv;
    this.storeNameTv = storeNameTv;
    this.transTypeTv = transTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransfersBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransfersBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the result is the layout's root, not parent. The optional addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_transfers_bill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransfersBillInfoBinding bind(@NonNull View rootView) {
    // Survives the labelled block so the error path knows which lookup failed.
    int id;
    // For example, a layout lacking driverTv passes createTimeTv and disposeBtn, breaks at
    // driverTv, and the exception names driverTv. The remaining ids are never looked up.
    missingId: {
      id = R.id.createTimeTv;
      TextView createTimeTv = rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.disposeBtn;
      Button disposeBtn = rootView.findViewById(id);
      if (disposeBtn == null) {
        break missingId;
      }

      id = R.id.driverTv;
      TextView driverTv = rootView.findViewById(id);
      if (driverTv == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.stockTransCodeTv;
      TextView stockTransCodeTv = rootView.findViewById(id);
      if (stockTransCodeTv == null) {
        break missingId;
      }

      id = R.id.storeNameTv;
      TextView storeNameTv = rootView.findViewById(id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.transTypeTv;
      TextView transTypeTv = rootView.findViewById(id);
      if (transTypeTv == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. A root that is not a LinearLayout fails the
      // cast here.
      return new ItemTransfersBillInfoBinding((LinearLayout) rootView, createTimeTv, disposeBtn,
          driverTv, remarkTv, stockTransCodeTv, storeNameTv, transTypeTv);
    }
    // The message carries the full resource name, in the form package:id/driverTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
