/*
 * Connects the activity_transfer_dispose layout to nine typed view references: six TextViews, a
 * ListView, a Button and a TopBar, all under a LinearLayout root. Either inflate overload builds
 * the tree and hands the root to bind. bind finds the views in alphabetical order of field name
 * and builds the binding only when every one of them exists. If one is missing, it throws an
 * exception that names that view's resource, and no partial binding is produced.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.transfer.R;

public final class ActivityTransferDisposeBinding implements ViewBinding {
  /**
   * Stored as the LinearLayout cast made in bind, and returned by getRoot unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final ListView detailLv;

  @NonNull
  public final TextView driverTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView stockTransCodeTv;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView transTypeTv;

  /**
   * Private, so bind is the only path to an instance, and it only calls this after every lookup
   * has succeeded.
   */
  private ActivityTransferDisposeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTimeTv, @NonNull ListView detailLv, @NonNull TextView driverTv,
      @NonNull TextView remarkTv, @NonNull TextView stockTransCodeTv, @NonNull TextView storeNameTv,
      @NonNull Button submitBtn, @NonNull TopBar topbar, @NonNull TextView transTypeTv) {
    this.rootView = rootView;
    this.createTimeTv = createTimeTv;
    this.detailLv = detailLv;
    this.driverTv = driverTv;
    this.remarkTv = remarkTv;
    this.stockTransCodeTv = stockTransCodeTv;
    this.storeNameTv = storeNameTv;
    this.submitBtn = submitBtn;
    this.topbar = topbar;
    this.transTypeTv = transTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDisposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDisposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false at this point: with true the inflater would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_transfer_dispose, parent, false);
    if (attachToParent) {
      // Adding the root by hand honours attachToParent while still returning the root; parent must
      // then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDisposeBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, carrying the failing ID to the exception code after it.
    int id;
    missingId: {
      id = R.id.createTimeTv;
      // A view with this ID of a type other than TextView makes the cast throw ClassCastException
      // before the null check is reached.
      TextView createTimeTv = (TextView) rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.detailLv;
      // A ListView is required here, so a RecyclerView or other type under detailLv would fail the
      // cast.
      ListView detailLv = (ListView) rootView.findViewById(id);
      if (detailLv == null) {
        break missingId;
      }

      id = R.id.driverTv;
      TextView driverTv = (TextView) rootView.findViewById(id);
      if (driverTv == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = (TextView) rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.stockTransCodeTv;
      TextView stockTransCodeTv = (TextView) rootView.findViewById(id);
      if (stockTransCodeTv == null) {
        break missingId;
      }

      id = R.id.storeNameTv;
      TextView storeNameTv = (TextView) rootView.findViewById(id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      // Must be a Button or a subclass of it.
      Button submitBtn = (Button) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = (TopBar) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.transTypeTv;
      TextView transTypeTv = (TextView) rootView.findViewById(id);
      if (transTypeTv == null) {
        break missingId;
      }

      // Every local here is non-null, because any null result broke out of the block earlier.
      return new ActivityTransferDisposeBinding((LinearLayout) rootView, createTimeTv, detailLv,
          driverTv, remarkTv, stockTransCodeTv, storeNameTv, submitBtn, topbar, transTypeTv);
    }
    // For example, if remarkTv is absent, the lookups stop after driverTv, id holds R.id.remarkTv,
    // and the message reports package:id/remarkTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
