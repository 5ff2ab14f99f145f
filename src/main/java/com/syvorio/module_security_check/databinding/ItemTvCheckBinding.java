/*
 * Binds item_tv_check, a LinearLayout root holding a title TextView and a FullListView from the
 * base module's views package. inflate builds the tree and passes it to bind. bind requires both
 * views and throws, naming the first missing id, if either is absent.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_security_check.R;

public final class ItemTvCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FullListView tvFlv;

  private ItemTvCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv,
      @NonNull FullListView tvFlv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.tvFlv = tvFlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching happens separately so the inflated
    // root is what bind receives.
    View root = inflater.inflate(R.layout.item_tv_check, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The ids title_tv and tv_flv map to the fields titleTv and tvFlv.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_flv;
      // findViewById is generic, so the view is cast to FullListView on assignment. A view of
      // another type under this id throws ClassCastException rather than returning null.
      FullListView tvFlv = rootView.findViewById(id);
      if (tvFlv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTvCheckBinding((LinearLayout) rootView, titleTv, tvFlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
