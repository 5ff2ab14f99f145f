/*
 * Inflates the payment details layout and holds typed references to its six text views, the ok
 * button and the top bar, plus the LinearLayout root. The inflate overloads build the tree and
 * pass it to bind, which resolves the eight ids in a fixed order and throws naming the first one
 * missing. This class only locates the views; it sets no text and attaches no listeners. Each
 * field is final and assigned once, so an instance always refers to the same view objects.
 */
package com.syvorio.module_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;

public final class ActivityPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billcodeTv;

  @NonNull
  public final TextView cashfeeTv;

  @NonNull
  public final TextView createtimeTv;

  /**
   * Typed as TextView here, whereas the advanced query layout binds csmAddress_tv as an EditText;
   * the type follows this layout.
   */
  @NonNull
  public final TextView csmAddressTv;

  @NonNull
  public final TextView goodsdesTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView transactionIdTv;

  /**
   * Private; only bind calls it, and only once all eight child views are found.
   */
  private ActivityPaymentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billcodeTv, @NonNull TextView cashfeeTv, @NonNull TextView createtimeTv,
      @NonNull TextView csmAddressTv, @NonNull TextView goodsdesTv, @NonNull Button okBtn,
      @NonNull TopBar topbar, @NonNull TextView transactionIdTv) {
    this.rootView = rootView;
    this.billcodeTv = billcodeTv;
    this.cashfeeTv = cashfeeTv;
    this.createtimeTv = createtimeTv;
    this.csmAddressTv = csmAddressTv;
    this.goodsdesTv = goodsdesTv;
    this.okBtn = okBtn;
    this.topbar = topbar;
    this.transactionIdTv = transactionIdTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation, and the layout's own root is returned.
    // Attaching happens below through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order below and stop at the first null. If goodsdes_tv and
    // transactionId_tv were both missing, only goodsdes_tv is reported, because the break skips
    // the remaining lookups.
    missingId: {
      id = R.id.billcode_tv;
      TextView billcodeTv = rootView.findViewById(id);
      if (billcodeTv == null) {
        break missingId;
      }

      id = R.id.cashfee_tv;
      TextView cashfeeTv = rootView.findViewById(id);
      if (cashfeeTv == null) {
        break missingId;
      }

      id = R.id.createtime_tv;
      TextView createtimeTv = rootView.findViewById(id);
      if (createtimeTv == null) {
        break missingId;
      }

      id = R.id.csmAddress_tv;
      TextView csmAddressTv = rootView.findViewById(id);
      if (csmAddressTv == null) {
        break missingId;
      }

      id = R.id.goodsdes_tv;
      TextView goodsdesTv = rootView.findViewById(id);
      if (goodsdesTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.transactionId_tv;
      TextView transactionIdTv = rootView.findViewById(id);
      if (transactionIdTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It is reached only after every
      // lookup returned non-null.
      return new ActivityPaymentDetailsBinding((LinearLayout) rootView, billcodeTv, cashfeeTv,
          createtimeTv, csmAddressTv, goodsdesTv, okBtn, topbar, transactionIdTv);
    }
    // Turns the id left by the break into its resource name for the exception message.
    // findViewById searched rootView and its descendants, so missing means absent anywhere in that
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
