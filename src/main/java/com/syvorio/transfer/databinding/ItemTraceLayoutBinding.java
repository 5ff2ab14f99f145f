/*
 * Binds the three text views of a trace list item layout to fields, either by inflating the layout
 * or by wrapping a view already inflated from it. Both inflate paths end in bind, which looks up
 * the views by id and throws when one is missing, so a constructed binding never has a null field.
 * The root must be a LinearLayout, since bind casts it.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.transfer.R;

public final class ItemTraceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView traceTimeTv;

  @NonNull
  public final TextView traceTv;

  @NonNull
  public final TextView traceTypeTv;

  private ItemTraceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView traceTimeTv,
      @NonNull TextView traceTv, @NonNull TextView traceTypeTv) {
    this.rootView = rootView;
    this.traceTimeTv = traceTimeTv;
    this.traceTv = traceTv;
    this.traceTypeTv = traceTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to generate params for,
    // and the item is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item's own root. Attaching, when asked, happens next
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trace_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraceLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can report which lookup failed.
    int id;
    // Lookups stop at the first missing id, which id still holds after the break. For example, if
    // trace_tv is absent, the error names trace_tv even though trace_time_tv was found, and
    // trace_type_tv is never checked.
    missingId: {
      id = R.id.trace_time_tv;
      TextView traceTimeTv = rootView.findViewById(id);
      if (traceTimeTv == null) {
        break missingId;
      }

      id = R.id.trace_tv;
      TextView traceTv = rootView.findViewById(id);
      if (traceTv == null) {
        break missingId;
      }

      id = R.id.trace_type_tv;
      TextView traceTypeTv = rootView.findViewById(id);
      if (traceTypeTv == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemTraceLayoutBinding((LinearLayout) rootView, traceTimeTv, traceTv, traceTypeTv);
    }
    // Converts the numeric id to its full resource name, such as package:id/trace_tv, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
