/*
 * View binding for activity_back_bottle_scan, holding the LinearLayout root and nine views: three
 * buttons, two text views, a ListView, a DropButton, an InputView and the top bar. inflate
 * inflates the layout without attaching, adds it to the parent only on request and calls bind.
 * bind looks up each view by id and throws a NullPointerException naming the first id not found,
 * so a built binding has no null fields.
 */
package com.syvorio.module_back_bottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvorio.module_back_bottle.R;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;

/**
 * <pre>
 * desc   : Activity还瓶扫描页面
 * </pre>
 */
public final class ActivityBackBottleScanBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backbottleBtn;

    @NonNull
    public final Button clearBtn;

    @NonNull
    public final TextView countTv;

    /**
     * The lookup at goodsList_sp is assigned to a DropButton, so the layout must declare that type
     * there or a ClassCastException follows.
     */
    @NonNull
    public final DropButton goodsListSp;

    @NonNull
    public final ListView goodsLv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final InputView inputview;

    @NonNull
    public final Button refreshBtn;

    @NonNull
    public final TopBar topbar;

    /**
     * Private; reachable only through bind.
     */
    private ActivityBackBottleScanBinding(@NonNull LinearLayout rootView,
            @NonNull Button backbottleBtn, @NonNull Button clearBtn, @NonNull TextView countTv,
            @NonNull DropButton goodsListSp, @NonNull ListView goodsLv, @NonNull TextView hintTv,
            @NonNull InputView inputview, @NonNull Button refreshBtn, @NonNull TopBar topbar) {
        this.rootView = rootView;
        this.backbottleBtn = backbottleBtn;
        this.clearBtn = clearBtn;
        this.countTv = countTv;
        this.goodsListSp = goodsListSp;
        this.goodsLv = goodsLv;
        this.hintTv = hintTv;
        this.inputview = inputview;
        this.refreshBtn = refreshBtn;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackBottleScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBottleScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. Attachment is done below via
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_back_bottle_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackBottleScanBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the missing view's id.
        int id;
        missingId: {
            // Lookups follow the fields' ASCII name order, so goodsListSp comes before goodsLv.
            // The first missing view in that order is the one reported.
            id = R.id.backbottle_btn;
            Button backbottleBtn = rootView.findViewById(id);
            if (backbottleBtn == null) {
                break missingId;
            }

            id = R.id.clear_btn;
            Button clearBtn = rootView.findViewById(id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = rootView.findViewById(id);
            if (countTv == null) {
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

            id = R.id.hint_tv;
            TextView hintTv = rootView.findViewById(id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.inputview;
            InputView inputview = rootView.findViewById(id);
            if (inputview == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            Button refreshBtn = rootView.findViewById(id);
            if (refreshBtn == null) {
                break missingId;
            }

            id = R.id.topbar;
            TopBar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
            return new ActivityBackBottleScanBinding((LinearLayout) rootView, backbottleBtn,
                    clearBtn, countTv, goodsListSp, goodsLv, hintTv, inputview, refreshBtn, topbar);
        }
        // getResourceName expands the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
