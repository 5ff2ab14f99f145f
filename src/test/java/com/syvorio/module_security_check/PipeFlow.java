package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.pipeline.PipelineCheckActivity;
import com.syvorio.module_security_check.pipeline.PipelineQrActivity;
import com.syvorio.module_security_check.pipeline.SecurityCheckPreviewActivity;
import com.syvorio.module_security_check.view.CBCheckItem;
import com.syvorio.module_security_check.view.InputCheckItem;

import org.robolectric.Robolectric;

/**
 * The pipeline check as a user does it: home entry 管道气安检, the tabs, the check form (answers),
 * preview with QR, signing on the device, and the app's queued upload.
 */
final class PipeFlow {

    private PipeFlow() {
    }

    static PipelineCheckActivity checks(MainActivity main) {
        return Flow.open(Flow.entry(main, "管道气安检"));
    }

    /** Waits for the form's items and ticks answers given as "item:answer". */
    static void answer(Activity form, String... answers) {
        for (String a : answers) {
            String[] p = a.split(":");
            CBCheckItem[] item = new CBCheckItem[1];
            Host.waitUntil(() -> (item[0] = Flow.find(form.getWindow().getDecorView(), CBCheckItem.class, null).stream()
                    .filter(c -> ((TextView) c.findViewById(R.id.title_tv)).getText().toString().endsWith(p[0]))
                    .findFirst().orElse(null)) != null);
            ListView options = item[0].findViewById(R.id.cb_lsv);
            for (int i = 0; i < options.getAdapter().getCount(); i++) {
                if (p[1].equals(((GascheckItemDetail) options.getAdapter().getItem(i)).getItemDetailName())) {
                    Flow.pause();
                    options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                }
            }
        }
    }

    /** Types the note of the form's free-text item. */
    static void note(Activity form, String text) {
        InputCheckItem input = Flow.find(form.getWindow().getDecorView(), InputCheckItem.class, null).get(0);
        ((EditText) input.findViewById(R.id.inputEt)).setText(text);
    }

    /** Presses 预览 on the form, confirms, and opens the QR page it leads to. */
    static PipelineQrActivity preview(Activity form) {
        Flow.tap(form, R.id.check_save_btn);
        Flow.answer(R.id.right_btn);
        Intent qr = Flow.next(form);
        assertEquals(PipelineQrActivity.class.getName(), qr.getComponent().getClassName());
        return Flow.open(qr);
    }

    /** On the QR page: signs on the device with the customer's phone and submits. */
    static SecurityCheckPreviewActivity signOnDevice(PipelineQrActivity qr, String phone) {
        Flow.tap(qr, R.id.signatureBtn);
        Intent i = Flow.next(qr);
        assertEquals(SecurityCheckPreviewActivity.class.getName(), i.getComponent().getClassName());
        SecurityCheckPreviewActivity p = Flow.open(i);
        Host.waitUntil(() -> ((TextView) p.findViewById(R.id.csmInfo_tv)).getText().length() > 0);
        ((EditText) p.findViewById(R.id.csmPhoneEt)).setText(phone);
        Flow.tap(p, R.id.csm_sign_btn);
        Flow.sign(Flow.dialog());
        Flow.tap(p, R.id.check_save_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(p::isFinishing);
        return p;
    }

    /** The app's polling service runs (as the system starts it) and sends the queued bills. */
    static void upload(Activity a) {
        Robolectric.buildService(TaskService2.class, new Intent(a, TaskService2.class)).create().startCommand(0, 1);
        Host.waitUntil(() -> DLHTaskService.getTaskListByWhere(a, null).isEmpty());
    }
}
