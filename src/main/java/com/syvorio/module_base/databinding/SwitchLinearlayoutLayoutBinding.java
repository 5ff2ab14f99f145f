/*
 * Gives typed access to the switch_linearlayout_layout views: a LinearLayout root, the
 * LinearLayout ll, the ToggleButton tbtn and the TextView tv. inflate builds the tree and passes
 * it to bind. bind resolves the three children in that order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class SwitchLinearlayoutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ToggleButton tbtn;

  @NonNull
  public final TextView tv;

  private SwitchLinearlayoutLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull ToggleButton tbtn, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ll = ll;
    this.tbtn = tbtn;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLinearlayoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchLinearlayoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_linearlayout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLinearlayoutLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before each lookup, breaking out leaves the failing ID in place for
      // the error message. For example, a layout without R.id.tbtn fails on the second step even
      // though ll was found.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tbtn;
      ToggleButton tbtn = rootView.findViewById(id);
      if (tbtn == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // All three lookups succeeded here. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SwitchLinearlayoutLayoutBinding((LinearLayout) rootView, ll, tbtn, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
