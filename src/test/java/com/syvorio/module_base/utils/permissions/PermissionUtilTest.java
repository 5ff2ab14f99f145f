package com.syvorio.module_base.utils.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.ui.ContactAct;
import com.syvorio.module_security_check.lpg.QueryCustomerAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A permission-guarded action (the customer query's "pick from contacts"): it asks for the
 * permission, does nothing when the user refuses, opens the picker once allowed, and asks no more
 * when the permission is already held.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void contactPickerOpensOnlyWithReadContacts() {
        DLHEnvironment.setLoginUserInfo(new LoginUserInfo());
        Host.reset();
        QueryCustomerAct screen = Robolectric.buildActivity(QueryCustomerAct.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        tapContacts(screen);
        Intent dialog = systemDialog(shadow);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, dialog.getStringArrayExtra(NAMES));
        answer(shadow, dialog, PackageManager.PERMISSION_DENIED);
        assertFalse(pickerStarted(shadow));

        tapContacts(screen);
        answer(shadow, systemDialog(shadow), PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(ContactAct.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        tapContacts(screen);
        Intent direct = shadow.getNextStartedActivity();
        assertEquals(ContactAct.class.getName(), direct.getComponent().getClassName());

        ContactAct contacts = Robolectric.buildActivity(ContactAct.class, direct).setup().get();
        ListView list = contacts.findViewById(com.syvorio.module_base.R.id.lv_contacts);
        assertNotNull(list.getAdapter());
    }

    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The system's permission dialog the screen opened. */
    private static Intent systemDialog(ShadowActivity shadow) {
        Intent dialog = shadow.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        return dialog;
    }

    /** The user's answer in the system's permission dialog, handed back to the screen. */
    private static void answer(ShadowActivity shadow, Intent dialog, int result) {
        Intent data = new Intent().putExtra(NAMES, dialog.getStringArrayExtra(NAMES)).putExtra(RESULTS, new int[]{result});
        shadow.receiveResult(dialog, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean pickerStarted(ShadowActivity shadow) {
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ContactAct.class.getName())) return true;
        }
        return false;
    }

    private static void tapContacts(QueryCustomerAct screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(com.syvorio.module_base.R.id.topright_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
