/*
 * Wraps the item_sc_item_input layout so callers reach its three TextViews through fields instead
 * of repeated lookups. Both inflate overloads build the view tree and hand it to bind, and bind
 * can also wrap a tree built elsewhere. bind looks each view up once and throws if any is absent,
 * so a returned binding never holds a null field.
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

import com.syvorio.module_security_check.R;

public final class ItemScItemInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView et;

  @NonNull
  public final TextView prefixItemNameTv;

  @NonNull
  public final TextView suffixItemNameTv;

  private ItemScItemInputBinding(@NonNull LinearLayout rootView, @NonNull TextView et,
      @NonNull TextView prefixItemNameTv, @NonNull TextView suffixItemNameTv) {
    this.rootView = rootView;
    this.et = et;
    this.prefixItemNameTv = prefixItemNameTv;
    this.suffixItemNameTv = suffixItemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout parameters, and the
    // returned view stays the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_sc_item_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScItemInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; if et is
      // found but prefixItemNameTv is not, the message names prefixItemNameTv.
      id = R.id.et;
      TextView et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.prefixItemNameTv;
      TextView prefixItemNameTv = rootView.findViewById(id);
      if (prefixItemNameTv == null) {
        break missingId;
      }

      id = R.id.suffixItemNameTv;
      TextView suffixItemNameTv = rootView.findViewById(id);
      if (suffixItemNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemScItemInputBinding((LinearLayout) rootView, et, prefixItemNameTv,
          suffixItemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
