/*
 * Binds the item_gridview layout: a LinearLayout root holding a RelativeLayout, an ImageButton and
 * an ImageView. inflate builds the tree and hands it to bind, which resolves the three ids in turn
 * and constructs the instance only when all are found, otherwise throwing with the name of the
 * first missing id. The fields are final and set once, so a binding stays tied to the view tree it
 * was made from.
 */
package com.syvorio.module_base.databinding;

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

import com.syvorio.module_base.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances, providing safe and generated
 * access to views in the UI by their ID.
 *
 * <p>Based on {@code item_gridview.xml}.
 */
public final class ItemGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout baseRl;

  @NonNull
  public final ImageButton deleteImg;

  @NonNull
  public final ImageView pictureImg;

  private ItemGridviewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout baseRl,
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
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With this overload parent is null and attachToParent is false, so the root gets no parent
    // layout params and is returned unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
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

      // The cast requires the passed root to be a LinearLayout; a tree whose top view is another
      // type passes the id checks and then throws ClassCastException here.
      return new ItemGridviewBinding((LinearLayout) rootView, baseRl, deleteImg, pictureImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
