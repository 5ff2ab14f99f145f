/*
 * Gives typed access to itembutton_layout: an ImageView, a nested LinearLayout and two TextViews
 * inside a LinearLayout root. Each inflate overload funnels into bind, which resolves img, ll, tv1
 * and tv2 in that order and builds the binding only when all four exist; the first missing id ends
 * the search and is reported by its resource name.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code itembutton_layout.xml}.
 */
public final class ItembuttonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Whatever view carries R.id.ll, which is distinct from getRoot() unless the root itself has
   * that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItembuttonLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout ll, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItembuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItembuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itembutton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItembuttonLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItembuttonLayoutBinding((LinearLayout) rootView, img, ll, tv1, tv2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // an entry such as tv1 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
