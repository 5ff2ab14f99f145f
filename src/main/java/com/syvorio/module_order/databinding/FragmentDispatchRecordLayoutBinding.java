/*
 * Binds fragment_dispatch_record_layout, resolving seven named children by id into typed fields on
 * a LinearLayout root. inflate builds the tree and calls bind, which either returns a fully
 * populated instance or throws, naming the first missing id.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

public final class FragmentDispatchRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottleCountLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView emptycountTv;

  @NonNull
  public final TextView heavycountTv;

  @NonNull
  public final LinearLayout receiverLl;

  @NonNull
  public final Spinner receiverSp;

  @NonNull
  public final TextView typeTv;

  private FragmentDispatchRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottleCountLl, @NonNull TextView countTv,
      @NonNull TextView emptycountTv, @NonNull TextView heavycountTv,
      @NonNull LinearLayout receiverLl, @NonNull Spinner receiverSp, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.bottleCountLl = bottleCountLl;
    this.countTv = countTv;
    this.emptycountTv = emptycountTv;
    this.heavycountTv = heavycountTv;
    this.receiverLl = receiverLl;
    this.receiverSp = receiverSp;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attachToRoot false keeps the returned view the layout root; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dispatch_record_layout, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent id; for example a layout lacking both receiver_sp and
    // type_tv is reported as missing receiver_sp only.
    missingId: {
      id = R.id.bottle_count_ll;
      LinearLayout bottleCountLl = rootView.findViewById(id);
      if (bottleCountLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.emptycount_tv;
      TextView emptycountTv = rootView.findViewById(id);
      if (emptycountTv == null) {
        break missingId;
      }

      id = R.id.heavycount_tv;
      TextView heavycountTv = rootView.findViewById(id);
      if (heavycountTv == null) {
        break missingId;
      }

      id = R.id.receiver_ll;
      LinearLayout receiverLl = rootView.findViewById(id);
      if (receiverLl == null) {
        break missingId;
      }

      id = R.id.receiver_sp;
      Spinner receiverSp = rootView.findViewById(id);
      if (receiverSp == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentDispatchRecordLayoutBinding((LinearLayout) rootView, bottleCountLl,
          countTv, emptycountTv, heavycountTv, receiverLl, receiverSp, typeTv);
    }
    // The resource name, not the raw integer id, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
