/*
 * Holds typed references to the four child views of the item_gridview2 layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each child by id, stops at the
 * first one it cannot find, and otherwise builds the instance through the private constructor, so
 * every public field is non-null once an instance exists.
 */
package com.syvorio.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code item_gridview2.xml}.
 */
public final class ItemGridview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout baseRl;

  /**
   * Looked up by R.id.deleteImg, while the field of the same name in ItemGridviewBinding uses
   * R.id.delete_img, so each layout must keep its own spelling of the id.
   */
  @NonNull
  public final ImageButton deleteImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pictureImg;

  private ItemGridview2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout baseRl,
      @NonNull ImageButton deleteImg, @NonNull TextView nameTv, @NonNull ImageView pictureImg) {
    this.rootView = rootView;
    this.baseRl = baseRl;
    this.deleteImg = deleteImg;
    this.nameTv = nameTv;
    this.pictureImg = pictureImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the explicit addView then attaches it, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gridview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridview2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Ids are checked in field-name order and id keeps the last one tried, so if both deleteImg
    // and nameTv are missing, the error names deleteImg.
    missingId: {
      id = R.id.base_rl;
      RelativeLayout baseRl = rootView.findViewById(id);
      if (baseRl == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageButton deleteImg = rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pictureImg;
      ImageView pictureImg = rootView.findViewById(id);
      if (pictureImg == null) {
        break missingId;
      }

      return new ItemGridview2Binding((LinearLayout) rootView, baseRl, deleteImg, nameTv,
          pictureImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
