package com.syvorio.hyq.xhrq.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvorio.module_base.utils.MMKVUtils;
import com.syvorio.module_base.utils.crash.CrashHandler;
import com.syvorio.module_base.utils.log.LogFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start runs through to its end in the main process: MMKV, crash reporting, the Baidu
 * location client and track service, and the log directory are all set up. (IM starts with the
 * main screen, after login: LoginTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    @Test
    public void startSetsUpStorageCrashReportingAndLocation() {
        App app = App.getInstance();
        MMKVUtils.put("start-check", 7);
        assertEquals(7, MMKVUtils.getInt("start-check"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(app.instantLocationService);
        assertNotNull(app.trackUtils);
        assertFalse(LogFileUtils.parentDir == null || LogFileUtils.parentDir.isEmpty());
    }
}
