/*
 * Wraps a view tree of R.layout.kc_moutbound_page and holds nine required child views plus the
 * LinearLayout root. The field names, types and lookup order match KcMinboundPageBinding above,
 * and only the layout inflated differs. inflate creates the tree and delegates to bind, while bind
 * alone wraps a tree the caller already inflated. A returned binding therefore always has every
 * view present, and the first absent id aborts construction with a NullPointerException that
 * carries its resource name.
 */
package com.syvorio.module_inventory_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_inventory_management.R;

/**
 * A view binding class for the layout {@code kc_moutbound_page.xml}.
 */
public final class KcMoutboundPageBinding implements ViewBinding {
    /** The root view of this class. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBtn;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final EditText countEt;

    @NonNull
    public final DropButton goodsListSp;

    @NonNull
    public final ListView goodsLv;

    @NonNull
    public final DropButton goodsStateSp;

    @NonNull
    public final Button refreshBtn;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TopBar topbar;

    /**
     * Only bind calls this, and only after each of the nine lookups succeeded, so no argument is
     * null.
     */
    private KcMoutboundPageBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
            @NonNull Button btnClear, @NonNull EditText countEt, @NonNull DropButton goodsListSp,
            @NonNull ListView goodsLv, @NonNull DropButton goodsStateSp, @NonNull Button refreshBtn,
            @NonNull Button submitBtn, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.btnClear = btnClear;
        this.countEt = countEt;
        this.goodsListSp = goodsListSp;
        this.goodsLv = goodsLv;
        this.goodsStateSp = goodsStateSp;
        this.refreshBtn = refreshBtn;
        this.submitBtn = submitBtn;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is created without container LayoutParams and is not
     * attached anywhere.
     */
    @NonNull
    public static KcMoutboundPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against the parent so its layout attributes become matching
     * LayoutParams. It is added to the parent only by the explicit addView, which needs a non-null
     * parent whenever attachToParent is true.
     */
    @NonNull
    public static KcMoutboundPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kc_moutbound_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the fixed order add_btn, btn_clear, count_et, goodsList_sp, goods_lv,
     * goodsState_sp, refresh_btn, submit_btn, topbar. A view found under one of these ids but of
     * another class throws ClassCastException at its assignment.
     */
    @NonNull
    public static KcMoutboundPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.add_btn;
            Button addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            Button btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.count_et;
            EditText countEt = rootView.findViewById(id);
            if (countEt == null) {
                break missingId;
            }

            id = R.id.goodsList_sp;
            DropButton goodsListSp = rootView.findViewById(id);
            if (goodsListSp == null) {
                break missingId;
            }

            id = R.id.goods_lv;
            ListView goodsLv = rootView.findViewById(id);
            if (goodsLv == null) {
                break missingId;
            }

            id = R.id.goodsState_sp;
            DropButton goodsStateSp = rootView.findViewById(id);
            if (goodsStateSp == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            Button refreshBtn = rootView.findViewById(id);
            if (refreshBtn == null) {
                break missingId;
            }

            // Example: if only submit_btn is absent, the seven earlier lookups succeed, id is
            // R.id.submit_btn at the break, and topbar is never looked up.
            id = R.id.submit_btn;
            Button submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // The cast assumes the root of the tree is a LinearLayout and throws
            // ClassCastException otherwise.
            return new KcMoutboundPageBinding((LinearLayout) rootView, addBtn, btnClear, countEt,
                    goodsListSp, goodsLv, goodsStateSp, refreshBtn, submitBtn, topbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
