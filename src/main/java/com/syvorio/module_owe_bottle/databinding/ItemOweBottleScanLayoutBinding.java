/*
 * Wraps the item_owe_bottle_scan_layout layout, exposing two TextViews and an ImageView as typed
 * final fields. Either inflate overload inflates the layout and passes its root to bind, and bind
 * can also wrap a tree that is already inflated. bind looks up bottlcode_tv, chipcode_tv and
 * del_img in that order, and throws, naming the id, at the first one absent.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_owe_bottle.R;

public final class ItemOweBottleScanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name mirrors the id bottlcode_tv as it is spelled, so renaming the id renames this
   * field.
   */
  @NonNull
  public final TextView bottlcodeTv;

  @NonNull
  public final TextView chipcodeTv;

  @NonNull
  public final ImageView delImg;

  private ItemOweBottleScanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottlcodeTv, @NonNull TextView chipcodeTv, @NonNull ImageView delImg) {
    this.rootView = rootView;
    this.bottlcodeTv = bottlcodeTv;
    this.chipcodeTv = chipcodeTv;
    this.delImg = delImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOweBottleScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOweBottleScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. The addView below attaches the root, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_owe_bottle_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOweBottleScanLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Each cast assumes the view found under that id has the expected class; a mismatch throws
    // ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.bottlcode_tv;
      TextView bottlcodeTv = (TextView) rootView.findViewById(id);
      if (bottlcodeTv == null) {
        break missingId;
      }

      id = R.id.chipcode_tv;
      TextView chipcodeTv = (TextView) rootView.findViewById(id);
      if (chipcodeTv == null) {
        break missingId;
      }

      id = R.id.del_img;
      ImageView delImg = (ImageView) rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      // All three views were found; rootView is cast to LinearLayout rather than looked up.
      return new ItemOweBottleScanLayoutBinding((LinearLayout) rootView, bottlcodeTv, chipcodeTv,
          delImg);
    }
    // id holds the id whose lookup returned null, so if only del_img is missing the message ends
    // with id/del_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
