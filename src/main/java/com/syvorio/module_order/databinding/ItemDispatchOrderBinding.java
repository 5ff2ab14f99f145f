/*
 * Collects the views of the item_dispatch_order layout into one object with 38 final, typed fields
 * plus the root, so a row can be filled without repeated lookups. inflate creates the layout and
 * passes its root to bind. bind searches that root for each of the 38 ids in a fixed sequence and
 * calls the private constructor only when all exist. On the first absent id it stops and throws a
 * NullPointerException naming that id, and getRoot hands back the root LinearLayout.
 */
package com.syvorio.module_order.databinding;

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

import com.syvorio.module_order.R;

/**
 * A view binding class for the layout file {@code item_dispatch_order.xml}.
 */
@SuppressWarnings("unused")
public final class ItemDispatchOrderBinding implements ViewBinding {
    /**
     * This is the layout's top-level view, cast from the View given to bind; getRoot returns it
     * for placing the layout in a parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout appointmentLl;

    @NonNull
    public final TextView appointmentTv;

    @NonNull
    public final TextView contactTv;

    @NonNull
    public final TextView csmaddressTv;

    @NonNull
    public final TextView csmnameTv;

    @NonNull
    public final TextView csmtypeTv;

    @NonNull
    public final Button disposeBtn;

    @NonNull
    public final TextView expeditedTv;

    @NonNull
    public final TextView floorFeeTv;

    @NonNull
    public final TextView freightFeeTv;

    @NonNull
    public final TextView fromTv;

    @NonNull
    public final TextView fromdesTv;

    @NonNull
    public final LinearLayout goodsdescLl;

    @NonNull
    public final TextView goodsdescTv;

    @NonNull
    public final ImageView helpIv;

    @NonNull
    public final TextView hiddenDangerTv;

    @NonNull
    public final LinearLayout infoLl;

    @NonNull
    public final ImageView insureendImg;

    @NonNull
    public final LinearLayout insureenddtLl;

    @NonNull
    public final TextView insureenddtTv;

    @NonNull
    public final TextView invoiceTv;

    @NonNull
    public final TextView ordercodeTv;

    @NonNull
    public final ImageView orderflagImg;

    @NonNull
    public final TextView paydesTv;

    @NonNull
    public final TextView paystatusTv;

    @NonNull
    public final Button printBtn;

    @NonNull
    public final Button refusedBtn;

    @NonNull
    public final LinearLayout remarkLl;

    @NonNull
    public final TextView remarkTv;

    @NonNull
    public final LinearLayout salemanLl;

    @NonNull
    public final TextView salemanTv;

    @NonNull
    public final TextView serviceFeeTv;

    @NonNull
    public final TextView timeoutTv;

    @NonNull
    public final TextView transacttimeTv;

    @NonNull
    public final Button transferredBtn;

    @NonNull
    public final ImageView urgeImg;

    @NonNull
    public final LinearLayout urgecountLl;

    @NonNull
    public final TextView urgecountTv;

    /**
     * Instances come only from bind, which calls this after every lookup succeeded. Arguments are
     * matched purely by position, and since most are TextView, swapping two in the call in bind
     * would still compile yet tie each field to the other's view.
     */
    private ItemDispatchOrderBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout appointmentLl, @NonNull TextView appointmentTv,
                                     @NonNull TextView contactTv, @NonNull TextView csmaddressTv, @NonNull TextView csmnameTv,
                                     @NonNull TextView csmtypeTv, @NonNull Button disposeBtn, @NonNull TextView expeditedTv,
                                     @NonNull TextView floorFeeTv, @NonNull TextView freightFeeTv, @NonNull TextView fromTv,
                                     @NonNull TextView fromdesTv, @NonNull LinearLayout goodsdescLl, @NonNull TextView goodsdescTv,
                                     @NonNull ImageView helpIv, @NonNull TextView hiddenDangerTv, @NonNull LinearLayout infoLl,
                                     @NonNull ImageView insureendImg, @NonNull LinearLayout insureenddtLl,
                                     @NonNull TextView insureenddtTv, @NonNull TextView invoiceTv, @NonNull TextView ordercodeTv,
                                     @NonNull ImageView orderflagImg, @NonNull TextView paydesTv, @NonNull TextView paystatusTv,
                                     @NonNull Button printBtn, @NonNull Button refusedBtn, @NonNull LinearLayout remarkLl,
                                     @NonNull TextView remarkTv, @NonNull LinearLayout salemanLl, @NonNull TextView salemanTv,
                                     @NonNull TextView serviceFeeTv, @NonNull TextView timeoutTv, @NonNull TextView transacttimeTv,
                                     @NonNull Button transferredBtn, @NonNull ImageView urgeImg, @NonNull LinearLayout urgecountLl,
                                     @NonNull TextView urgecountTv) {
        // Each parameter is stored once into a final field and nothing here checks for null; the
        // @NonNull promise rests on the lookups in bind.
        this.rootView = rootView;
        this.appointmentLl = appointmentLl;
        this.appointmentTv = appointmentTv;
        this.contactTv = contactTv;
        this.csmaddressTv = csmaddressTv;
        this.csmnameTv = csmnameTv;
        this.csmtypeTv = csmtypeTv;
        this.disposeBtn = disposeBtn;
        this.expeditedTv = expeditedTv;
        this.floorFeeTv = floorFeeTv;
        this.freightFeeTv = freightFeeTv;
        this.fromTv = fromTv;
        this.fromdesTv = fromdesTv;
        this.goodsdescLl = goodsdescLl;
        this.goodsdescTv = goodsdescTv;
        this.helpIv = helpIv;
        this.hiddenDangerTv = hiddenDangerTv;
        this.infoLl = infoLl;
        this.insureendImg = insureendImg;
        this.insureenddtLl = insureenddtLl;
        this.insureenddtTv = insureenddtTv;
        this.invoiceTv = invoiceTv;
        this.ordercodeTv = ordercodeTv;
        this.orderflagImg = orderflagImg;
        this.paydesTv = paydesTv;
        this.paystatusTv = paystatusTv;
        this.printBtn = printBtn;
        this.refusedBtn = refusedBtn;
        this.remarkLl = remarkLl;
        this.remarkTv = remarkTv;
        this.salemanLl = salemanLl;
        this.salemanTv = salemanTv;
        this.serviceFeeTv = serviceFeeTv;
        this.timeoutTv = timeoutTv;
        this.transacttimeTv = transacttimeTv;
        this.transferredBtn = transferredBtn;
        this.urgeImg = urgeImg;
        this.urgecountLl = urgecountLl;
        this.urgecountTv = urgecountTv;
    }

    /**
     * Returns the root typed as LinearLayout rather than View, so callers get the narrower type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDispatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes from the XML are not turned into layout
        // params; a caller that adds the root later gets whatever params addView supplies.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDispatchOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, because with attach true
        // the inflater would return the parent and bind would then search and cast the wrong view.
        // The parent is still given so the root receives layout params matching the parent's type.
        View root = inflater.inflate(R.layout.item_dispatch_order, parent, false);
        // Attaching is done by hand afterwards; a true flag requires a non-null parent, as addView
        // is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and every descendant, so a view is found whatever container
     * it sits in. For example, goodsdesc_tv does not have to lie inside goodsdesc_ll for its
     * lookup to succeed.
     */
    @NonNull
    public static ItemDispatchOrderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in "id" for the error below.
        int id;
        missingId:
        {
            // Checks run in this fixed sequence and the first null wins, so when several views are
            // absent only one is reported. If both help_iv and urge_img are missing, the error
            // names help_iv and the later lookups never run.
            id = R.id.appointment_ll;
            LinearLayout appointmentLl = rootView.findViewById(id);
            if (appointmentLl == null) {
                break missingId;
            }

            id = R.id.appointment_tv;
            TextView appointmentTv = rootView.findViewById(id);
            if (appointmentTv == null) {
                break missingId;
            }

            id = R.id.contact_tv;
            TextView contactTv = rootView.findViewById(id);
            if (contactTv == null) {
                break missingId;
            }

            id = R.id.csmaddress_tv;
            TextView csmaddressTv = rootView.findViewById(id);
            if (csmaddressTv == null) {
                break missingId;
            }

            id = R.id.csmname_tv;
            TextView csmnameTv = rootView.findViewById(id);
            if (csmnameTv == null) {
                break missingId;
            }

            id = R.id.csmtype_tv;
            TextView csmtypeTv = rootView.findViewById(id);
            if (csmtypeTv == null) {
                break missingId;
            }

            id = R.id.dispose_btn;
            // The generic findViewById casts to the declared type at this assignment, so a view
            // with this id that is not a Button throws ClassCastException here instead of breaking
            // out.
            Button disposeBtn = rootView.findViewById(id);
            if (disposeBtn == null) {
                break missingId;
            }

            id = R.id.expedited_tv;
            TextView expeditedTv = rootView.findViewById(id);
            if (expeditedTv == null) {
                break missingId;
            }

            // floor_fee_tv, freight_fee_tv and service_fee_tv are bound only as TextViews; any
            // formatting of the fee values is left to whoever fills them.
            id = R.id.floor_fee_tv;
            TextView floorFeeTv = rootView.findViewById(id);
            if (floorFeeTv == null) {
                break missingId;
            }

            id = R.id.freight_fee_tv;
            TextView freightFeeTv = rootView.findViewById(id);
            if (freightFeeTv == null) {
                break missingId;
            }

            id = R.id.from_tv;
            TextView fromTv = rootView.findViewById(id);
            if (fromTv == null) {
                break missingId;
            }

            id = R.id.fromdes_tv;
            TextView fromdesTv = rootView.findViewById(id);
            if (fromdesTv == null) {
                break missingId;
            }

            id = R.id.goodsdesc_ll;
            LinearLayout goodsdescLl = rootView.findViewById(id);
            if (goodsdescLl == null) {
                break missingId;
            }

            id = R.id.goodsdesc_tv;
            TextView goodsdescTv = rootView.findViewById(id);
            if (goodsdescTv == null) {
                break missingId;
            }

            id = R.id.help_iv;
            ImageView helpIv = rootView.findViewById(id);
            if (helpIv == null) {
                break missingId;
            }

            // This id is written in camel case, unlike the others here, so the layout's id must be
            // exactly hiddenDangerTv for this R.id name to exist.
            id = R.id.hiddenDangerTv;
            TextView hiddenDangerTv = rootView.findViewById(id);
            if (hiddenDangerTv == null) {
                break missingId;
            }

            id = R.id.info_ll;
            LinearLayout infoLl = rootView.findViewById(id);
            if (infoLl == null) {
                break missingId;
            }

            id = R.id.insureend_img;
            ImageView insureendImg = rootView.findViewById(id);
            if (insureendImg == null) {
                break missingId;
            }

            // insureenddt_ll and insureenddt_tv are separate lookups, and hiding the container at
            // run time does not stop either from being found, since findViewById ignores
            // visibility.
            id = R.id.insureenddt_ll;
            LinearLayout insureenddtLl = rootView.findViewById(id);
            if (insureenddtLl == null) {
                break missingId;
            }

            id = R.id.insureenddt_tv;
            TextView insureenddtTv = rootView.findViewById(id);
            if (insureenddtTv == null) {
                break missingId;
            }

            id = R.id.invoice_tv;
            TextView invoiceTv = rootView.findViewById(id);
            if (invoiceTv == null) {
                break missingId;
            }

            id = R.id.ordercode_tv;
            TextView ordercodeTv = rootView.findViewById(id);
            if (ordercodeTv == null) {
                break missingId;
            }

            id = R.id.orderflag_img;
            ImageView orderflagImg = rootView.findViewById(id);
            if (orderflagImg == null) {
                break missingId;
            }

            id = R.id.paydes_tv;
            TextView paydesTv = rootView.findViewById(id);
            if (paydesTv == null) {
                break missingId;
            }

            id = R.id.paystatus_tv;
            TextView paystatusTv = rootView.findViewById(id);
            if (paystatusTv == null) {
                break missingId;
            }

            id = R.id.print_btn;
            Button printBtn = rootView.findViewById(id);
            if (printBtn == null) {
                break missingId;
            }

            id = R.id.refused_btn;
            Button refusedBtn = rootView.findViewById(id);
            if (refusedBtn == null) {
                break missingId;
            }

            id = R.id.remark_ll;
            LinearLayout remarkLl = rootView.findViewById(id);
            if (remarkLl == null) {
                break missingId;
            }

            id = R.id.remark_tv;
            TextView remarkTv = rootView.findViewById(id);
            if (remarkTv == null) {
                break missingId;
            }

            id = R.id.saleman_ll;
            LinearLayout salemanLl = rootView.findViewById(id);
            if (salemanLl == null) {
                break missingId;
            }

            id = R.id.saleman_tv;
            TextView salemanTv = rootView.findViewById(id);
            if (salemanTv == null) {
                break missingId;
            }

            id = R.id.service_fee_tv;
            TextView serviceFeeTv = rootView.findViewById(id);
            if (serviceFeeTv == null) {
                break missingId;
            }

            id = R.id.timeout_tv;
            TextView timeoutTv = rootView.findViewById(id);
            if (timeoutTv == null) {
                break missingId;
            }

            id = R.id.transacttime_tv;
            TextView transacttimeTv = rootView.findViewById(id);
            if (transacttimeTv == null) {
                break missingId;
            }

            id = R.id.transferred_btn;
            Button transferredBtn = rootView.findViewById(id);
            if (transferredBtn == null) {
                break missingId;
            }

            // An ImageView field accepts any subclass of ImageView found under the id, such as an
            // ImageButton, because the cast is to the declared type only.
            id = R.id.urge_img;
            ImageView urgeImg = rootView.findViewById(id);
            if (urgeImg == null) {
                break missingId;
            }

            id = R.id.urgecount_ll;
            LinearLayout urgecountLl = rootView.findViewById(id);
            if (urgecountLl == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, all 38 local references are non-null and
            // the constructor call follows.
            id = R.id.urgecount_tv;
            TextView urgecountTv = rootView.findViewById(id);
            if (urgecountTv == null) {
                break missingId;
            }

            // Reached only when none of the 38 lookups broke out. The root is cast here, after all
            // ids were checked, so a root that is not a LinearLayout throws ClassCastException
            // rather than the missing-id error.
            return new ItemDispatchOrderBinding((LinearLayout) rootView, appointmentLl, appointmentTv,
                    contactTv, csmaddressTv, csmnameTv, csmtypeTv, disposeBtn, expeditedTv, floorFeeTv,
                    freightFeeTv, fromTv, fromdesTv, goodsdescLl, goodsdescTv, helpIv, hiddenDangerTv,
                    infoLl, insureendImg, insureenddtLl, insureenddtTv, invoiceTv, ordercodeTv,
                    orderflagImg, paydesTv, paystatusTv, printBtn, refusedBtn, remarkLl, remarkTv,
                    salemanLl, salemanTv, serviceFeeTv, timeoutTv, transacttimeTv, transferredBtn, urgeImg,
                    urgecountLl, urgecountTv);
        }
        // id still holds the value set just before the failed lookup, and getResourceName gives
        // its package:type/entry form, so the message ends in something like id/print_btn when
        // that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than returning null, which keeps every field of a returned
        // binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
