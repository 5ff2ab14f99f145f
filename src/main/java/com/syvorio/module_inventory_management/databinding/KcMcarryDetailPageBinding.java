/*
 * Binds a view tree of R.layout.kc_mcarry_detail_page whose only required view has the id topbar.
 * inflate creates the tree and passes it to bind, and bind alone wraps an existing tree. An
 * instance exists only after the topbar lookup succeeds, so neither field is ever null.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;

/**
 * A view binding class for the layout {@code kc_mcarry_detail_page.xml}.
 */
public final class KcMcarryDetailPageBinding implements ViewBinding {
    /** The root view of this class. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopBar topbar;

    private KcMcarryDetailPageBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KcMcarryDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent and attaching by hand afterwards gives the root the parent's
     * layout params without adding it twice. Passing attachToParent as true with a null parent
     * fails at addView.
     */
    @NonNull
    public static KcMcarryDetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kc_mcarry_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KcMcarryDetailPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // With a single lookup, the break can fire only for topbar, so the error always names that
        // id.
        missingId: {
            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after topbar was
            // found.
            return new KcMcarryDetailPageBinding((LinearLayout) rootView, topbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
