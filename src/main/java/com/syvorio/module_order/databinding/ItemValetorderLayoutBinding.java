/*
 * Binds the valet order row: a LinearLayout root with twenty children, which are two Buttons, six
 * LinearLayouts and twelve TextViews. Either inflate overload builds the tree from
 * item_valetorder_layout and passes it to bind. bind looks the children up one by one in a fixed
 * order and creates the binding only when every one is present. The public final fields are set
 * once by the private constructor. Callers change the row's text, visibility and click handling
 * through these fields and use getRoot to place the row in a container.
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

import com.syvorio.module_order.R;

/**
 * 代客下单item
 */
public final class ItemValetorderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both Buttons are bound like the other views; nothing in this class sets a listener, so whoever
   * holds the binding attaches one.
   */
  @NonNull
  public final Button addBtn;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView count2Tv;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout deliverfeeLl;

  @NonNull
  public final TextView deliverfeeTv;

  @NonNull
  public final TextView goodsdescTv;

  @NonNull
  public final Button minusBtn;

  @NonNull
  public final LinearLayout netweightLl;

  @NonNull
  public final TextView netweightTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView privilegeTv;

  @NonNull
  public final LinearLayout sendLl;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView servicefeeTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final LinearLayout upstairsfeeLl;

  @NonNull
  public final TextView upstairsfeeTv;

  /**
   * Private, so bind is the only creator; the arguments come in lookup order, and each one was
   * checked against null before this call.
   */
  private ItemValetorderLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv, @NonNull TextView count2Tv,
      @NonNull LinearLayout countLl, @NonNull TextView countTv, @NonNull LinearLayout deliverfeeLl,
      @NonNull TextView deliverfeeTv, @NonNull TextView goodsdescTv, @NonNull Button minusBtn,
      @NonNull LinearLayout netweightLl, @NonNull TextView netweightTv, @NonNull TextView priceTv,
      @NonNull TextView privilegeTv, @NonNull LinearLayout sendLl, @NonNull TextView sendTv,
      @NonNull TextView servicefeeTv, @NonNull TextView totalTv,
      @NonNull LinearLayout upstairsfeeLl, @NonNull TextView upstairsfeeTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.count2Tv = count2Tv;
    this.countLl = countLl;
    this.countTv = countTv;
    this.deliverfeeLl = deliverfeeLl;
    this.deliverfeeTv = deliverfeeTv;
    this.goodsdescTv = goodsdescTv;
    this.minusBtn = minusBtn;
    this.netweightLl = netweightLl;
    this.netweightTv = netweightTv;
    this.priceTv = priceTv;
    this.privilegeTv = privilegeTv;
    this.sendLl = sendLl;
    this.sendTv = sendTv;
    this.servicefeeTv = servicefeeTv;
    this.totalTv = totalTv;
    this.upstairsfeeLl = upstairsfeeLl;
    this.upstairsfeeTv = upstairsfeeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValetorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams; a caller that adds the
    // view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValetorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the root itself is returned, which bind needs;
    // attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_valetorder_layout, parent, false);
    if (attachToParent) {
      // parent is only annotated as nullable, so attachToParent set to true with a null parent
      // throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValetorderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Each lookup sets id before calling findViewById, so after any break the variable names the
      // view that was missing and not one that was found.
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = rootView.findViewById(id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = rootView.findViewById(id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.count2_tv;
      TextView count2Tv = rootView.findViewById(id);
      if (count2Tv == null) {
        break missingId;
      }

      // count_ll is checked after count2_tv. If a layout lacks both count2_tv and count_ll, only
      // count2_tv appears in the error, and count_ll is never looked up.
      id = R.id.count_ll;
      LinearLayout countLl = rootView.findViewById(id);
      if (countLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.deliverfee_ll;
      LinearLayout deliverfeeLl = rootView.findViewById(id);
      if (deliverfeeLl == null) {
        break missingId;
      }

      id = R.id.deliverfee_tv;
      TextView deliverfeeTv = rootView.findViewById(id);
      if (deliverfeeTv == null) {
        break missingId;
      }

      id = R.id.goodsdesc_tv;
      TextView goodsdescTv = rootView.findViewById(id);
      if (goodsdescTv == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      // A view with the id minus_btn that is not a Button, such as a plain TextView, throws a
      // ClassCastException on this assignment rather than being reported as missing.
      Button minusBtn = rootView.findViewById(id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.netweight_ll;
      LinearLayout netweightLl = rootView.findViewById(id);
      if (netweightLl == null) {
        break missingId;
      }

      id = R.id.netweight_tv;
      TextView netweightTv = rootView.findViewById(id);
      if (netweightTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.privilege_tv;
      TextView privilegeTv = rootView.findViewById(id);
      if (privilegeTv == null) {
        break missingId;
      }

      id = R.id.send_ll;
      LinearLayout sendLl = rootView.findViewById(id);
      if (sendLl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.servicefee_tv;
      TextView servicefeeTv = rootView.findViewById(id);
      if (servicefeeTv == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = rootView.findViewById(id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.upstairsfee_ll;
      LinearLayout upstairsfeeLl = rootView.findViewById(id);
      if (upstairsfeeLl == null) {
        break missingId;
      }

      id = R.id.upstairsfee_tv;
      TextView upstairsfeeTv = rootView.findViewById(id);
      if (upstairsfeeTv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the cast to LinearLayout
      // assumes bind was given this layout's root.
      return new ItemValetorderLayoutBinding((LinearLayout) rootView, addBtn, collectLl,
          collectTv, count2Tv, countLl, countTv, deliverfeeLl, deliverfeeTv, goodsdescTv,
          minusBtn, netweightLl, netweightTv, priceTv, privilegeTv, sendLl, sendTv, servicefeeTv,
          totalTv, upstairsfeeLl, upstairsfeeTv);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise the message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
