/*
 * Binds the repairs_dispose_page layout to typed references: one ImageView, two EditTexts, three
 * Buttons, a ScrollView, a TopBar, two RadioGroups and six RadioButtons. Either inflate method
 * builds the tree and passes its root to bind, which finds every view by id in a fixed order. If
 * all sixteen are found it builds the instance through the private constructor, otherwise it
 * throws naming the first absent id.
 */
package com.syvorio.module_repairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_repairs.R;

/**
 * Fields are final and public, so callers read views straight off the binding but cannot replace
 * them after bind.
 */
public final class RepairsDisposePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView csmSignImg;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final EditText problemEt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button signBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBar topbar;

  /**
   * Each RadioButton has its own field even though the groups are bound too, so callers can read
   * or set a single option directly rather than through a group's checked id.
   */
  @NonNull
  public final RadioButton type1Rb;

  /**
   * The two RadioGroups are bound by id only; which RadioButtons sit in which group is fixed by
   * the layout, not by this class.
   */
  @NonNull
  public final RadioGroup type1Rg;

  @NonNull
  public final RadioButton type2Rb;

  @NonNull
  public final RadioGroup type2Rg;

  @NonNull
  public final RadioButton type3Rb;

  @NonNull
  public final RadioButton type4Rb;

  @NonNull
  public final RadioButton type5Rb;

  @NonNull
  public final RadioButton type6Rb;

  /**
   * bind passes arguments in exactly this order; since several parameters share a type, a change
   * in either list must be mirrored in the other or views end up in the wrong fields.
   */
  private RepairsDisposePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView csmSignImg,
      @NonNull EditText feedbackEt, @NonNull Button printBtn, @NonNull EditText problemEt,
      @NonNull ScrollView scrollView, @NonNull Button signBtn, @NonNull Button submitBtn,
      @NonNull TopBar topbar, @NonNull RadioButton type1Rb, @NonNull RadioGroup type1Rg,
      @NonNull RadioButton type2Rb, @NonNull RadioGroup type2Rg, @NonNull RadioButton type3Rb,
      @NonNull RadioButton type4Rb, @NonNull RadioButton type5Rb, @NonNull RadioButton type6Rb) {
    this.rootView = rootView;
    this.csmSignImg = csmSignImg;
    this.feedbackEt = feedbackEt;
    this.printBtn = printBtn;
    this.problemEt = problemEt;
    this.scrollView = scrollView;
    this.signBtn = signBtn;
    this.submitBtn = submitBtn;
    this.topbar = topbar;
    this.type1Rb = type1Rb;
    this.type1Rg = type1Rg;
    this.type2Rb = type2Rb;
    this.type2Rg = type2Rg;
    this.type3Rb = type3Rb;
    this.type4Rb = type4Rb;
    this.type5Rb = type5Rb;
    this.type6Rb = type6Rb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairsDisposePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairsDisposePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root; attaching, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.repairs_dispose_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairsDisposePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the id names, which decides which id is reported when
      // several are missing.
      id = R.id.csm_sign_img;
      ImageView csmSignImg = rootView.findViewById(id);
      if (csmSignImg == null) {
        break missingId;
      }

      id = R.id.feedback_et;
      EditText feedbackEt = rootView.findViewById(id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.print_btn;
      Button printBtn = rootView.findViewById(id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.problem_et;
      EditText problemEt = rootView.findViewById(id);
      if (problemEt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      Button signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // R.id.topbar is also looked up by ActivityRepairBinding, but each search is limited to this
      // rootView, so the same id in another layout does not clash.
      id = R.id.topbar;
      TopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.type1_rb;
      RadioButton type1Rb = rootView.findViewById(id);
      if (type1Rb == null) {
        break missingId;
      }

      id = R.id.type1_rg;
      RadioGroup type1Rg = rootView.findViewById(id);
      if (type1Rg == null) {
        break missingId;
      }

      id = R.id.type2_rb;
      RadioButton type2Rb = rootView.findViewById(id);
      if (type2Rb == null) {
        break missingId;
      }

      id = R.id.type2_rg;
      RadioGroup type2Rg = rootView.findViewById(id);
      if (type2Rg == null) {
        break missingId;
      }

      id = R.id.type3_rb;
      RadioButton type3Rb = rootView.findViewById(id);
      if (type3Rb == null) {
        break missingId;
      }

      id = R.id.type4_rb;
      RadioButton type4Rb = rootView.findViewById(id);
      if (type4Rb == null) {
        break missingId;
      }

      id = R.id.type5_rb;
      RadioButton type5Rb = rootView.findViewById(id);
      if (type5Rb == null) {
        break missingId;
      }

      id = R.id.type6_rb;
      RadioButton type6Rb = rootView.findViewById(id);
      if (type6Rb == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new RepairsDisposePageBinding((LinearLayout) rootView, csmSignImg, feedbackEt,
          printBtn, problemEt, scrollView, signBtn, submitBtn, topbar, type1Rb, type1Rg, type2Rb,
          type2Rg, type3Rb, type4Rb, type5Rb, type6Rb);
    }
    // Turns the integer id into its full resource name, so the error reads as a name such as the
    // one for submit_btn rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
