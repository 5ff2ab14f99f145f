/*
 * Binds the fragment_pipeline_pending_security layout, which has the same four children as the
 * fragment_pipeline binding: count and type TextViews, a ListView and a RefreshLayout2. Because
 * R.id values are shared across the module's layouts, both classes look up the same IDs, but each
 * inflates its own layout. inflate creates the tree, and bind resolves the children in order,
 * throwing with the first missing one's name.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_security_check.R;

public final class FragmentPipelinePendingSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RefreshLayout2 refreshlayout;

  @NonNull
  public final TextView typeTv;

  private FragmentPipelinePendingSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTv, @NonNull ListView listview,
      @NonNull RefreshLayout2 refreshlayout, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.listview = listview;
    this.refreshlayout = refreshlayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelinePendingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelinePendingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens separately when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pipeline_pending_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelinePendingSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so breaking out leaves id pointing at the
    // first view not found.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      RefreshLayout2 refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // All four children were found non-null by this point; the root must still be a LinearLayout
      // for the cast to succeed.
      return new FragmentPipelinePendingSecurityBinding((LinearLayout) rootView, countTv, listview,
          refreshlayout, typeTv);
    }
    // Turns the missing numeric ID into its resource name, for example package:id/type_tv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
