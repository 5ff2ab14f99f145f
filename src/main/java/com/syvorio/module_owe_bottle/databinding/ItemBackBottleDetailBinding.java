/*
 * Wraps the item_back_bottle_detail layout, exposing three TextViews and one LinearLayout as typed
 * final fields. The inflate overloads inflate the layout and delegate to bind, and bind can also
 * wrap a tree that is already inflated. bind resolves text1 to text4 in order and throws, naming
 * the id, at the first one that is missing.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_owe_bottle.R;

public final class ItemBackBottleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Typed LinearLayout, not TextView; bind casts the view under the text4 id to LinearLayout, so
   * changing that view's class requires changing this type too.
   */
  @NonNull
  public final LinearLayout text4;

  private ItemBackBottleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull LinearLayout text4) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackBottleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackBottleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params even when attachToParent is false; passing a parent with
    // false gives the root those params without adding it to that parent.
    View root = inflater.inflate(R.layout.item_back_bottle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackBottleDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Four lookups run text1, text2, text3, text4; if text2 and text4 are both missing, only text2
    // is reported.
    missingId: {
      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      LinearLayout text4 = (LinearLayout) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // All four were found; the root must itself be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemBackBottleDetailBinding((LinearLayout) rootView, text1, text2, text3, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
