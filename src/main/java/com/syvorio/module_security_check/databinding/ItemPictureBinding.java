/*
 * Wraps the item_picture view tree, whose root must be a LinearLayout, and holds direct references
 * to three required descendants. Both inflate overloads end in bind, which looks up each
 * descendant by id and calls the private constructor only once every lookup has succeeded. As a
 * result, every instance holds non-null views or none is created.
 */
package com.syvorio.module_security_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_security_check.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout baseRl;

  @NonNull
  public final ImageButton deleteImg;

  @NonNull
  public final ImageView pictureImg;

  /**
   * Private, so instances come only from bind, after all three lookups succeed.
   */
  private ItemPictureBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout baseRl,
      @NonNull ImageButton deleteImg, @NonNull ImageView pictureImg) {
    this.rootView = rootView;
    this.baseRl = baseRl;
    this.deleteImg = deleteImg;
    this.pictureImg = pictureImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the inflated root rather than the
    // parent, while a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and all its descendants, so a matching id nested at any depth
    // is accepted.
    missingId: {
      id = R.id.base_rl;
      RelativeLayout baseRl = rootView.findViewById(id);
      if (baseRl == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageButton deleteImg = rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.picture_img;
      ImageView pictureImg = rootView.findViewById(id);
      if (pictureImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPictureBinding((LinearLayout) rootView, baseRl, deleteImg, pictureImg);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the readable id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
