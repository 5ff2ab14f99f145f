/*
 * Wraps an inflated id_card_info_layout tree in one object with a final, typed field for each
 * view. Both inflate overloads inflate the layout and pass its root to bind. bind looks up nine
 * child ids in sequence, uses the root itself as the tenth view, and builds the instance only when
 * all are found. The first absent id is reported by name in a NullPointerException.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_order.R;

/**
 * A view binding class for the layout file {@code id_card_info_layout.xml}.
 */
@SuppressWarnings("unused")
public final class IdCardInfoLayoutBinding implements ViewBinding {
  /**
   * This is the same object as realNameLl, because bind passes the cast root for both, and it is
   * what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout idcardInfoLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final LinearLayout readIdcardLl;

  @NonNull
  public final LinearLayout realNameLl;

  @NonNull
  public final LinearLayout takeLl;

  @NonNull
  public final LinearLayout takePicturesLl;

  @NonNull
  public final TextView takePicturesTv;

  @NonNull
  public final TextView typeNameTv;

  private IdCardInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull LinearLayout idcardInfoLl, @NonNull TextView nameTv, @NonNull TextView numTv,
      @NonNull LinearLayout readIdcardLl, @NonNull LinearLayout realNameLl, @NonNull LinearLayout takeLl,
      @NonNull LinearLayout takePicturesLl, @NonNull TextView takePicturesTv,
      @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.idcardInfoLl = idcardInfoLl;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.readIdcardLl = readIdcardLl;
    this.realNameLl = realNameLl;
    this.takeLl = takeLl;
    this.takePicturesLl = takePicturesLl;
    this.takePicturesTv = takePicturesTv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the root's layout_ attributes into layout
    // params until the root is added with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because inflate with attach set to true returns the
    // parent rather than the new root that bind needs. The parent is still passed so the root gets
    // layout params of the parent's type.
    View root = inflater.inflate(R.layout.id_card_info_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.idcard_info_ll;
      LinearLayout idcardInfoLl = rootView.findViewById(id);
      if (idcardInfoLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.read_idcard_ll;
      LinearLayout readIdcardLl = rootView.findViewById(id);
      if (readIdcardLl == null) {
        break missingId;
      }

      // realNameLl is not looked up; the root itself is used. This cast throws ClassCastException
      // for a root that is not a LinearLayout, before take_ll and the later ids are checked.
      LinearLayout realNameLl = (LinearLayout) rootView;

      id = R.id.take_ll;
      LinearLayout takeLl = rootView.findViewById(id);
      if (takeLl == null) {
        break missingId;
      }

      id = R.id.take_pictures_ll;
      LinearLayout takePicturesLl = rootView.findViewById(id);
      if (takePicturesLl == null) {
        break missingId;
      }

      id = R.id.take_pictures_tv;
      TextView takePicturesTv = rootView.findViewById(id);
      if (takePicturesTv == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      TextView typeNameTv = rootView.findViewById(id);
      if (typeNameTv == null) {
        break missingId;
      }

      return new IdCardInfoLayoutBinding((LinearLayout) rootView, addressTv, idcardInfoLl, nameTv,
          numTv, readIdcardLl, realNameLl, takeLl, takePicturesLl, takePicturesTv, typeNameTv);
    }
    // getResourceName turns the id saved before the break into its package:type/entry name, e.g.
    // one ending in id/take_ll when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
