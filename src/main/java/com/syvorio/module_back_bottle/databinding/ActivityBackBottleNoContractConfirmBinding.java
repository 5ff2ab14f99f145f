/*
 * View binding for activity_back_bottle_no_contract_confirm. It keeps the LinearLayout root and
 * thirteen child views: among them two EditTexts, a SwitchLayout and a ListScrollView, alongside
 * the text views, buttons, image and top bar. The one-argument inflate delegates to the
 * three-argument form, which inflates unattached, adds the view to the parent on request and calls
 * bind. bind resolves each view by id in field-name order and stops at the first absent one with a
 * NullPointerException naming it, so every public field is non-null once built.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.SwitchLayout;
import com.syvorio.module_base.views.TopBar;

/**
 * <pre>
 * desc   : Activity还瓶确认页面（无合同）
 * </pre>
 */
public final class ActivityBackBottleNoContractConfirmBinding implements ViewBinding {
    /**
     * Root of the inflated layout, the same view bind received; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText accreturndepositEt;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView contactaddressTv;

    @NonNull
    public final TextView contactphoneTv;

    @NonNull
    public final ImageView csmSignImg;

    @NonNull
    public final TextView csmcodeTv;

    @NonNull
    public final TextView csmnameTv;

    /**
     * Here detailinfo_lv is a ListScrollView. The deposit row layout uses the same id name for a
     * FullListView, but this lookup searches only under this root.
     */
    @NonNull
    public final ListScrollView detailinfoLv;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final SwitchLayout serviceChargeSl;

    /**
     * The view at service_charge_tv is an EditText, so this field is typed EditText.
     */
    @NonNull
    public final EditText serviceChargeTv;

    @NonNull
    public final TopBar topbar;

    @NonNull
    public final TextView totaldepositTv;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private ActivityBackBottleNoContractConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull EditText accreturndepositEt, @NonNull Button backBtn,
            @NonNull TextView contactaddressTv, @NonNull TextView contactphoneTv,
            @NonNull ImageView csmSignImg, @NonNull TextView csmcodeTv, @NonNull TextView csmnameTv,
            @NonNull ListScrollView detailinfoLv, @NonNull Button okBtn,
            @NonNull SwitchLayout serviceChargeSl, @NonNull EditText serviceChargeTv,
            @NonNull TopBar topbar, @NonNull TextView totaldepositTv) {
        this.rootView = rootView;
        this.accreturndepositEt = accreturndepositEt;
        this.backBtn = backBtn;
        this.contactaddressTv = contactaddressTv;
        this.contactphoneTv = contactphoneTv;
        this.csmSignImg = csmSignImg;
        this.csmcodeTv = csmcodeTv;
        this.csmnameTv = csmnameTv;
        this.detailinfoLv = detailinfoLv;
        this.okBtn = okBtn;
        this.serviceChargeSl = serviceChargeSl;
        this.serviceChargeTv = serviceChargeTv;
        this.topbar = topbar;
        this.totaldepositTv = totaldepositTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackBottleNoContractConfirmBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBottleNoContractConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false. When attachToParent is true, the view is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_back_bottle_no_contract_confirm, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackBottleNoContractConfirmBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error can name the one that failed.
        int id;
        missingId: {
            // The order follows the fields' ASCII names; csmSignImg precedes csmcodeTv because
            // uppercase sorts first. With several views absent, only the first in this order is
            // reported.
            id = R.id.accreturndeposit_et;
            EditText accreturndepositEt = rootView.findViewById(id);
            if (accreturndepositEt == null) {
                break missingId;
            }

            id = R.id.back_btn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.contactaddress_tv;
            TextView contactaddressTv = rootView.findViewById(id);
            if (contactaddressTv == null) {
                break missingId;
            }

            id = R.id.contactphone_tv;
            TextView contactphoneTv = rootView.findViewById(id);
            if (contactphoneTv == null) {
                break missingId;
            }

            id = R.id.csmSignImg;
            ImageView csmSignImg = rootView.findViewById(id);
            if (csmSignImg == null) {
                break missingId;
            }

            id = R.id.csmcode_tv;
            TextView csmcodeTv = rootView.findViewById(id);
            if (csmcodeTv == null) {
                break missingId;
            }

            id = R.id.csmname_tv;
            TextView csmnameTv = rootView.findViewById(id);
            if (csmnameTv == null) {
                break missingId;
            }

            id = R.id.detailinfo_lv;
            ListScrollView detailinfoLv = rootView.findViewById(id);
            if (detailinfoLv == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.service_charge_sl;
            SwitchLayout serviceChargeSl = rootView.findViewById(id);
            if (serviceChargeSl == null) {
                break missingId;
            }

            id = R.id.service_charge_tv;
            EditText serviceChargeTv = rootView.findViewById(id);
            if (serviceChargeTv == null) {
                break missingId;
            }

            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.totaldeposit_tv;
            TextView totaldepositTv = rootView.findViewById(id);
            if (totaldepositTv == null) {
                break missingId;
            }

            // Root cast to LinearLayout; any other root type throws ClassCastException here.
            return new ActivityBackBottleNoContractConfirmBinding((LinearLayout) rootView,
                    accreturndepositEt, backBtn, contactaddressTv, contactphoneTv, csmSignImg,
                    csmcodeTv, csmnameTv, detailinfoLv, okBtn, serviceChargeSl, serviceChargeTv,
                    topbar, totaldepositTv);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
