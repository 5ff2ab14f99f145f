/*
 * Wraps the contract preview layout, activity_contract_preview, and holds typed references to its
 * nine child views: the web view, the page navigation text views, the page index row, the sign
 * image, the signature and submit buttons, and the top bar. Both inflate overloads end in bind,
 * the one place where views are looked up and checked. A binding object exists only if every view
 * was found, so each public field is non-null for as long as the instance lives.
 */
package com.syvorio.module_deposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.utils.x5.X5WebView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_deposit.R;

public final class ActivityContractPreviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final TextView nextPageTv;

  @NonNull
  public final LinearLayout pageIndexLl;

  @NonNull
  public final TextView pageIndexTv;

  @NonNull
  public final TextView previousPageTv;

  @NonNull
  public final Button signatureBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final X5WebView webView;

  private ActivityContractPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView csmSignImg, @NonNull TextView nextPageTv,
      @NonNull LinearLayout pageIndexLl, @NonNull TextView pageIndexTv,
      @NonNull TextView previousPageTv, @NonNull Button signatureBtn, @NonNull Button submitBtn,
      @NonNull TopBar topbar, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.csmSignImg = csmSignImg;
    this.nextPageTv = nextPageTv;
    this.pageIndexLl = pageIndexLl;
    this.pageIndexTv = pageIndexTv;
    this.previousPageTv = previousPageTv;
    this.signatureBtn = signatureBtn;
    this.submitBtn = submitBtn;
    this.topbar = topbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout's own root and not the
    // parent. The parent is still passed so the root's layout params are built for that parent's
    // type. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_contract_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractPreviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, it still holds
    // the ID that was not found.
    int id;
    // The lookups run in a fixed order and the first null ends the block. For example, if both
    // nextPageTv and signatureBtn are absent, id holds R.id.nextPageTv at the break, and only that
    // name is reported.
    missingId: {
      id = R.id.csmSignImg;
      ImageView csmSignImg = rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.nextPageTv;
      TextView nextPageTv = rootView.findViewById(id);
      if (nextPageTv == null) {
        break missingId;
      }

      id = R.id.pageIndexLl;
      LinearLayout pageIndexLl = rootView.findViewById(id);
      if (pageIndexLl == null) {
        break missingId;
      }

      id = R.id.pageIndexTv;
      TextView pageIndexTv = rootView.findViewById(id);
      if (pageIndexTv == null) {
        break missingId;
      }

      id = R.id.previousPageTv;
      TextView previousPageTv = rootView.findViewById(id);
      if (previousPageTv == null) {
        break missingId;
      }

      id = R.id.signatureBtn;
      Button signatureBtn = rootView.findViewById(id);
      if (signatureBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityContractPreviewBinding((LinearLayout) rootView, csmSignImg, nextPageTv,
          pageIndexLl, pageIndexTv, previousPageTv, signatureBtn, submitBtn, topbar, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
