/*
 * Binds item_contact, a LinearLayout with three TextViews (catalog, number and title) and exposes
 * them as final fields after one lookup pass. inflate creates the tree from the layout and passes
 * it to bind, which can also wrap an existing tree.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. A
    // container that later receives the root without params falls back to its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run catalog, number, title. The first null breaks out with id still set to that
      // view's ID, which the code after the block turns into the exception message.
      id = R.id.catalog;
      TextView catalog = (TextView) rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, catalog, number, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
