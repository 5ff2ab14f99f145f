/*
 * Wraps the fragment_owe_order layout, giving callers six typed child views: two Buttons, three
 * TextViews and a nested LinearLayout. Either inflate overload inflates the layout and passes the
 * root to bind, and bind can also wrap a tree that is already inflated. bind looks up the six ids
 * in a fixed order and throws, naming the id, at the first one it cannot find. Otherwise it stores
 * the views in final fields through the private constructor.
 */
package com.syvorio.module_owe_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_owe_bottle.R;

public final class FragmentOweOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button batchBackBtn;

  @NonNull
  public final TextView bottleCountTv;

  @NonNull
  public final TextView countTv;

  /**
   * A LinearLayout found under flatBtn_ll inside the root, separate from the root LinearLayout
   * held in rootView.
   */
  @NonNull
  public final LinearLayout flatBtnLl;

  @NonNull
  public final Button registerOwebottleBtn;

  @NonNull
  public final TextView typeTv;

  private FragmentOweOrderBinding(@NonNull LinearLayout rootView, @NonNull Button batchBackBtn,
      @NonNull TextView bottleCountTv, @NonNull TextView countTv, @NonNull LinearLayout flatBtnLl,
      @NonNull Button registerOwebottleBtn, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.batchBackBtn = batchBackBtn;
    this.bottleCountTv = bottleCountTv;
    this.countTv = countTv;
    this.flatBtnLl = flatBtnLl;
    this.registerOwebottleBtn = registerOwebottleBtn;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOweOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root are not applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOweOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The attaching is done by addView below, which fails
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_owe_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOweOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // The lookup order is batch_back_btn, bottleCount_tv, count_tv, flatBtn_ll,
    // register_owebottle_btn, type_tv, and the first absent view ends the block.
    missingId: {
      id = R.id.batch_back_btn;
      Button batchBackBtn = (Button) rootView.findViewById(id);
      if (batchBackBtn == null) {
        break missingId;
      }

      id = R.id.bottleCount_tv;
      TextView bottleCountTv = (TextView) rootView.findViewById(id);
      if (bottleCountTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.flatBtn_ll;
      LinearLayout flatBtnLl = (LinearLayout) rootView.findViewById(id);
      if (flatBtnLl == null) {
        break missingId;
      }

      id = R.id.register_owebottle_btn;
      Button registerOwebottleBtn = (Button) rootView.findViewById(id);
      if (registerOwebottleBtn == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = (TextView) rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView is cast rather than looked up, so it
      // must be a LinearLayout.
      return new FragmentOweOrderBinding((LinearLayout) rootView, batchBackBtn, bottleCountTv,
          countTv, flatBtnLl, registerOwebottleBtn, typeTv);
    }
    // id is the id whose lookup returned null, so if only type_tv is absent the message ends with
    // id/type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
