package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckPreviewActivity;
import com.syvorio.module_security_check.lpg.QueryCustomerAct;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;

/**
 * The LPG check as a user does it: home entry 液化气安检, a check button, the customer lookup, the
 * form (answers, photos), the preview (signature, submit).
 */
final class LpgFlow {

    private LpgFlow() {
    }

    static SecurityCheckTaskActivity tasks(MainActivity main) {
        return Flow.open(Flow.entry(main, "液化气安检"));
    }

    /** Taps a check button (securityCheck1Btn order check, securityCheck2Btn regular check). */
    static QueryCustomerAct lookup(SecurityCheckTaskActivity tasks, int buttonId) {
        Flow.tap(tasks, buttonId);
        Intent i = Flow.next(tasks);
        assertEquals(QueryCustomerAct.class.getName(), i.getComponent().getClassName());
        return Flow.open(i);
    }

    /** Types the phone, queries, waits for the customer and presses OK; returns what OK opened (null if nothing). */
    static Intent pickByPhone(QueryCustomerAct q, String phone) {
        Flow.tap(q, R.id.reset_btn);
        ((EditText) q.findViewById(R.id.phone_et)).setText(phone);
        Flow.tap(q, R.id.query_btn);
        EditText name = q.findViewById(R.id.csm_name_et);
        Host.waitUntil(() -> name.getText().length() > 0);
        Flow.tap(q, R.id.ok_btn);
        Flow.idle();
        return Flow.opened();
    }

    /**
     * Waits for the form's items and ticks answers, each given as "item:answer" (the item's title
     * without its number, e.g. "连接软管:软管老化").
     */
    static void answer(Activity form, String... answers) {
        RecyclerView list = form.findViewById(R.id.recyclerView);
        for (String a : answers) {
            String[] p = a.split(":");
            CheckBox[] box = new CheckBox[1];
            Host.waitUntil(() -> {
                Flow.layout(list);
                box[0] = option(list, p[0], p[1]);
                return box[0] != null;
            });
            Flow.tap(box[0]);
        }
        Flow.layout(list);
    }

    /** The answer box with that text under the item with that title, if shown. */
    static CheckBox option(RecyclerView list, String item, String answer) {
        for (TextView title : Flow.find(list, TextView.class, null)) {
            if (title.getId() == R.id.titleTv && title.getText().toString().endsWith(item)) {
                List<CheckBox> boxes = Flow.find((View) title.getParent(), CheckBox.class, answer);
                if (!boxes.isEmpty()) return boxes.get(0);
            }
        }
        return null;
    }

    /** Adds photos through the camera, as many as given. */
    static void photos(Activity form, int count) throws Exception {
        Flow.layout(form.findViewById(R.id.recyclerView));
        RecyclerView grid = Flow.find(form.getWindow().getDecorView(), RecyclerView.class, null).stream()
                .filter(r -> r.getId() == R.id.pictureRecyclerView).findFirst().get();
        for (int i = 0; i < count; i++) {
            int before = grid.getAdapter().getItemCount();
            Flow.layout(grid);
            Flow.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.picture_img));
            Flow.photo(form);
            Host.waitUntil(() -> grid.getAdapter().getItemCount() > before);
            Flow.layout(form.findViewById(R.id.recyclerView));
        }
    }

    /** Presses preview on the form and opens the preview screen. */
    static LpgSecurityCheckPreviewActivity preview(SecurityCheck3Activity form) {
        Flow.layout(form.findViewById(R.id.recyclerView));
        Flow.tap(form.findViewById(R.id.checkPreviewBtn));
        Intent i = Flow.next(form);
        assertEquals(LpgSecurityCheckPreviewActivity.class.getName(), i.getComponent().getClassName());
        return Flow.open(i);
    }

    /** Types a note into the form's free-text item (type 7). */
    static void note(Activity form, String text) {
        RecyclerView list = form.findViewById(R.id.recyclerView);
        Flow.layout(list);
        Flow.tap(list.findViewById(R.id.et));
        Dialog input = Flow.dialog(R.id.input_et);
        ((EditText) input.findViewById(R.id.input_et)).setText(text);
        Flow.tap(input.findViewById(R.id.ok_btn));
        Flow.layout(list);
    }

    /** On the preview: signs when asked to, submits, confirms, and presses OK on the saved message. */
    static void submit(LpgSecurityCheckPreviewActivity p, boolean sign) {
        if (sign) {
            Flow.layout(p.findViewById(R.id.recyclerView));
            Flow.tap(p.findViewById(R.id.signatureBtn));
            Flow.sign(Flow.dialog());
        }
        Flow.layout(p.findViewById(R.id.recyclerView));
        Flow.tap(p.findViewById(R.id.checkSaveBtn));
        // without a location fix the app warns and offers "continue to submit" (left); else it asks to confirm (right)
        Flow.answer(dialogText(Flow.dialog()).contains("位置") ? R.id.left_btn : R.id.right_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(p::isFinishing);
    }

    /** A whole new check from the form on: answers, an optional note, four photos, preview, signature, submit. */
    static void check(SecurityCheck3Activity form, String note, String... answers) throws Exception {
        answer(form, answers);
        if (note != null) note(form, note);
        photos(form, 4);
        submit(preview(form), true);
    }

    /** The dialog's text (title and content). */
    private static String dialogText(Dialog d) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.title_tv, R.id.content_tv}) {
            TextView t = d.findViewById(id);
            if (t != null) sb.append(t.getText()).append('\n');
        }
        return sb.toString();
    }
}
