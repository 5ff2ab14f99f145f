/*
 * View binding for the activity_back_bottle_confirm layout, holding the LinearLayout root and nine
 * views: two buttons, four text views, an image view, a ListScrollView and the top bar. inflate
 * inflates the layout unattached, optionally adds it to a parent, then calls bind. bind finds each
 * view by id in field-name order and throws a NullPointerException naming the first missing id, so
 * a binding is never built with a null field.
 */
package com.syvorio.module_back_bottle.databinding;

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

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.TopBar;

/**
 * <pre>
 * desc   : Activity还瓶确认页面
 * </pre>
 */
public final class ActivityBackBottleConfirmBinding implements ViewBinding {
    /**
     * The view given to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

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
     * Assigned from a generic lookup, so the layout must declare a ListScrollView at deposit_lsv
     * or the assignment fails with a ClassCastException.
     */
    @NonNull
    public final ListScrollView depositLsv;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TopBar topbar;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private ActivityBackBottleConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull Button backBtn, @NonNull TextView contactaddressTv,
            @NonNull TextView contactphoneTv, @NonNull ImageView csmSignImg,
            @NonNull TextView csmcodeTv, @NonNull TextView csmnameTv,
            @NonNull ListScrollView depositLsv, @NonNull Button okBtn, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.contactaddressTv = contactaddressTv;
        this.contactphoneTv = contactphoneTv;
        this.csmSignImg = csmSignImg;
        this.csmcodeTv = csmcodeTv;
        this.csmnameTv = csmnameTv;
        this.depositLsv = depositLsv;
        this.okBtn = okBtn;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackBottleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBottleConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here and is handled below by addView, so a true flag with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_back_bottle_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackBottleConfirmBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the error after the labeled block can name it.
        int id;
        // Each break leaves the block and jumps to the error; reaching the end returns the
        // finished binding.
        missingId: {
            // Lookups run in ASCII order of field names, which puts csmSignImg before csmcodeTv.
            // When several views are missing, the error names the first one in this order.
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

            id = R.id.deposit_lsv;
            ListScrollView depositLsv = rootView.findViewById(id);
            if (depositLsv == null) {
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

            // rootView is cast to LinearLayout, so the layout's root must be one.
            return new ActivityBackBottleConfirmBinding((LinearLayout) rootView, backBtn,
                    contactaddressTv, contactphoneTv, csmSignImg, csmcodeTv, csmnameTv, depositLsv,
                    okBtn, topbar);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
