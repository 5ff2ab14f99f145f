/*
 * Wraps a view tree built from R.layout.kc_billlist_page and keeps direct references to six views
 * found in it by id. An instance comes either from inflate, which builds the tree with a
 * LayoutInflater and hands it to bind, or from bind alone on a tree the caller already has. bind
 * resolves every required id before the private constructor runs, so a built instance never holds
 * a null field, and a missing view ends in a NullPointerException rather than a partly filled
 * binding.
 */
package com.syvorio.module_inventory_management.databinding;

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

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;

/**
 * A view binding class for the layout {@code kc_billlist_page.xml}.
 */
public final class KcBilllistPageBinding implements ViewBinding {
    /** The root view of this class. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAudit;

    @NonNull
    public final Button btnInvalid;

    @NonNull
    public final LinearLayout panelBottom;

    @NonNull
    public final TextView remarkTv;

    @NonNull
    public final ImageView shImgv;

    @NonNull
    public final TopBar topbar;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null.
     */
    private KcBilllistPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudit,
            @NonNull Button btnInvalid, @NonNull LinearLayout panelBottom,
            @NonNull TextView remarkTv, @NonNull ImageView shImgv, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.btnAudit = btnAudit;
        this.btnInvalid = btnInvalid;
        this.panelBottom = panelBottom;
        this.remarkTv = remarkTv;
        this.shImgv = shImgv;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KcBilllistPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater so the root gets layout params suited to it, but
     * attaching is done separately below. When attachToParent is true, parent must not be null,
     * because addView is then called on it.
     */
    @NonNull
    public static KcBilllistPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kc_billlist_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in a fixed order: btn_audit, btn_invalid, panel_bottom, remark_tv, sh_imgv,
     * topbar. The search stops at the first missing view, so only that one is reported.
     * findViewById searches rootView and all of its descendants.
     */
    @NonNull
    public static KcBilllistPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.btn_audit;
            Button btnAudit = rootView.findViewById(id);
            if (btnAudit == null) {
                break missingId;
            }

            id = R.id.btn_invalid;
            Button btnInvalid = rootView.findViewById(id);
            if (btnInvalid == null) {
                break missingId;
            }

            id = R.id.panel_bottom;
            LinearLayout panelBottom = rootView.findViewById(id);
            if (panelBottom == null) {
                break missingId;
            }

            id = R.id.remark_tv;
            TextView remarkTv = rootView.findViewById(id);
            if (remarkTv == null) {
                break missingId;
            }

            id = R.id.sh_imgv;
            ImageView shImgv = rootView.findViewById(id);
            if (shImgv == null) {
                break missingId;
            }

            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. Otherwise this cast throws
            // ClassCastException even when all six children were found.
            return new KcBilllistPageBinding((LinearLayout) rootView, btnAudit, btnInvalid,
                    panelBottom, remarkTv, shImgv, topbar);
        }
        // getResourceName returns the full name of the failing id, in the form package:id/name, so
        // the message names the view that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
