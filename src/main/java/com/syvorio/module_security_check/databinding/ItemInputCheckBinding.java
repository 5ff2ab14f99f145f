/*
 * Binds the item_input_check layout, a LinearLayout root holding an EditText and three TextViews:
 * a prefix, a suffix and a title. inflate builds the tree and passes its root to bind, which looks
 * up the four children by ID in a fixed order and builds the instance only when all exist,
 * otherwise throwing NullPointerException with the missing view's resource name. All fields are
 * final and set once.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemInputCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView prefixItemNameTv;

  @NonNull
  public final TextView suffixItemNameTv;

  @NonNull
  public final TextView titleTv;

  private ItemInputCheckBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt,
      @NonNull TextView prefixItemNameTv, @NonNull TextView suffixItemNameTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.prefixItemNameTv = prefixItemNameTv;
    this.suffixItemNameTv = suffixItemNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_input_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so after a break id names the first view
    // not found; inputEt is checked first and title_tv last.
    missingId: {
      id = R.id.inputEt;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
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

      // title_tv is the same module-wide ID used by the other title layouts, but the search covers
      // only this root and its descendants.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires bind to be given the layout's LinearLayout root rather than one of
      // its children.
      return new ItemInputCheckBinding((LinearLayout) rootView, inputEt, prefixItemNameTv,
          suffixItemNameTv, titleTv);
    }
    // getResourceName turns the numeric ID into a full name such as package:id/inputEt for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
