/*
 * Binds the fragment_pipeline layout, a LinearLayout root holding two TextViews, a ListView and a
 * RefreshLayout2. inflate builds the tree and hands its root to bind, which finds the four
 * children by ID and throws NullPointerException naming the first one absent. The fields are final
 * and set only by the private constructor.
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

public final class FragmentPipelineBinding implements ViewBinding {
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

  private FragmentPipelineBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ListView listview, @NonNull RefreshLayout2 refreshlayout, @NonNull TextView typeTv) {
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
  public static FragmentPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run count_tv, listview, refreshlayout, type_tv; id keeps the current one so the
    // message after the block names whichever failed first.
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
      // findViewById is generic, so the result is assigned directly as RefreshLayout2; a view with
      // this ID but another type raises ClassCastException here instead of the missing-view error.
      RefreshLayout2 refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a LinearLayout; bind given a child of the
      // layout fails here.
      return new FragmentPipelineBinding((LinearLayout) rootView, countTv, listview, refreshlayout,
          typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
