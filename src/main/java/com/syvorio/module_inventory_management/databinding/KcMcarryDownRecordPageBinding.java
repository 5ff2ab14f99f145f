/*
 * Binds a view tree of R.layout.kc_mcarry_down_record_page and exposes its single required child,
 * the view with id topbar, next to the LinearLayout root. Both inflate overloads end in bind,
 * which checks for that one child before constructing. A missing topbar raises a
 * NullPointerException naming the id, so a returned binding always has its field set.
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
 * A view binding class for the layout {@code kc_mcarry_down_record_page.xml}.
 */
public final class KcMcarryDownRecordPageBinding implements ViewBinding {
    /** The root view of this class. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopBar topbar;

    private KcMcarryDownRecordPageBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KcMcarryDownRecordPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root gets layout params from the parent during inflation but is added only when
     * attachToParent asks for it. A true flag with a null parent throws at addView.
     */
    @NonNull
    public static KcMcarryDownRecordPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kc_mcarry_down_record_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KcMcarryDownRecordPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Only topbar is required, so reaching the lines after this block means exactly that
        // lookup returned null.
        missingId: {
            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // The cast requires the root of the bound tree to be a LinearLayout and throws
            // ClassCastException if it is anything else.
            return new KcMcarryDownRecordPageBinding((LinearLayout) rootView, topbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
