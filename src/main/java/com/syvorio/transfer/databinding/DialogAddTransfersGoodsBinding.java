/*
 * Holds direct references to the views of the add-goods dialog layout, so callers reach them
 * through fields instead of repeated lookups. A binding comes either from one of the inflate
 * methods, which all end in bind, or from calling bind on a view already inflated from this
 * layout. bind resolves each child by id in a fixed order and throws, naming the first id it
 * cannot find. As a result, a binding that is returned has every field non-null.
 */
package com.syvorio.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.transfer.R;

public final class DialogAddTransfersGoodsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText countEt;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final DropButton goodstypeDropb;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final TextView titleTv;

  private DialogAddTransfersGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull Button cancelBtn, @NonNull EditText countEt, @NonNull Button delBtn,
      @NonNull DropButton goodstypeDropb, @NonNull Button minusBtn, @NonNull Button okBtn,
      @NonNull Button refreshBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.countEt = countEt;
    this.delBtn = delBtn;
    this.goodstypeDropb = goodstypeDropb;
    this.minusBtn = minusBtn;
    this.okBtn = okBtn;
    this.refreshBtn = refreshBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build params against, and
   * the view is left unattached.
   */
  @NonNull
  public static DialogAddTransfersGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTransfersGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, while
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView dereferences null.
    View root = inflater.inflate(R.layout.dialog_add_transfers_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTransfersGoodsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup breaks out on the first null, and later ids are not checked. For example, if
    // count_et is absent, add_btn and cancel_btn resolve, the break leaves id equal to
    // R.id.count_et, and the message names that resource.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.count_et;
      EditText countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.del_btn;
      Button delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.goodstype_dropb;
      DropButton goodstypeDropb = rootView.findViewById(id);
      if (goodstypeDropb == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      Button minusBtn = rootView.findViewById(id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogAddTransfersGoodsBinding((LinearLayout) rootView, addBtn, cancelBtn,
          countEt, delBtn, goodstypeDropb, minusBtn, okBtn, refreshBtn, titleTv);
    }
    // getResourceName yields the full name in the form package:id/entry. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
