/*
 * Binds item_trace_record, whose root is a ConstraintLayout holding eight required TextViews.
 * inflate creates the tree and hands it to bind. bind looks up each TextView in declaration order
 * and throws at the first missing id, so every field of a returned binding refers to a view under
 * getRoot.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

/**
 * getRoot returns a ConstraintLayout, unlike the LinearLayout roots of the other item bindings
 * here.
 */
public final class ItemTraceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView userTv;

  /**
   * All eight view parameters are TextViews, so only their position tells them apart. bind must
   * pass them in exactly this order.
   */
  private ItemTraceRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView remarkTv,
      @NonNull TextView statusTv, @NonNull TextView timeTv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView userTv) {
    this.rootView = rootView;
    this.remarkTv = remarkTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the value passed to bind is always the item's own
    // root.
    View root = inflater.inflate(R.layout.item_trace_record, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraceRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is remarkTv, statusTv, timeTv, tv1 to tv4, then userTv. The first null ends
      // the block, leaving id set to that view's id.
      id = R.id.remarkTv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = rootView.findViewById(id);
      if (userTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a LinearLayout root would throw
      // ClassCastException.
      return new ItemTraceRecordBinding((ConstraintLayout) rootView, remarkTv, statusTv, timeTv,
          tv1, tv2, tv3, tv4, userTv);
    }
    // The resource name of the first missing id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
