/*
 * Wraps a view tree of R.layout.select_carry_down, keeping two Buttons and two RadioButtons found
 * by id under a LinearLayout root. inflate builds the tree and passes it to bind, and bind can
 * also wrap an existing tree. bind checks the four ids in order and constructs the binding only
 * when all are found. The first missing one aborts with a NullPointerException that names it.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_inventory_management.R;

/**
 * A view binding class for the layout {@code select_carry_down.xml}.
 */
public final class SelectCarryDownBinding implements ViewBinding {
    /** The root view of this class. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final RadioButton todayRb;

    @NonNull
    public final RadioButton yesterdayRb;

    /**
     * Private and reached only from bind after every lookup returned a view, so all four child
     * fields are non-null.
     */
    private SelectCarryDownBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
            @NonNull Button okBtn, @NonNull RadioButton todayRb,
            @NonNull RadioButton yesterdayRb) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.todayRb = todayRb;
        this.yesterdayRb = yesterdayRb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCarryDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent gives the root matching LayoutParams, while attaching happens only
     * through the explicit addView below. That call needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static SelectCarryDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_carry_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run cancel_btn, ok_btn, today_rb, yesterday_rb. Assigning each result to a typed
     * local throws ClassCastException if the id belongs to a view of another class.
     */
    @NonNull
    public static SelectCarryDownBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            Button cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.today_rb;
            RadioButton todayRb = rootView.findViewById(id);
            if (todayRb == null) {
                break missingId;
            }

            // Example: if today_rb exists but yesterday_rb does not, id is R.id.yesterday_rb when
            // the break fires, and the message names yesterday_rb.
            id = R.id.yesterday_rb;
            RadioButton yesterdayRb = rootView.findViewById(id);
            if (yesterdayRb == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException after
            // all four children were found.
            return new SelectCarryDownBinding((LinearLayout) rootView, cancelBtn, okBtn, todayRb,
                    yesterdayRb);
        }
        // getResourceName converts the int id held in id into its package:id/name form, which is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
