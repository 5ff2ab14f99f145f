package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.ui.devices.BluetoothDevicesConfigActivity;
import com.syvorio.module_base.ui.devices.PrinterConfigActivity;
import com.syvorio.module_base.ui.devices.dk309.Dk309ConfigActivity;
import com.syvorio.module_base.ui.devices.dk309.Dk309TestActivity;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.blenfc.DeviceManager.NearbyReaders;
import com.syvorio.open.print.Print;
import com.syvorio.server.ReplacementServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    private static final String READER = "C0:11:22:33:44:55";
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        NearbyReaders.clear();
        server.stop();
    }

    /** The message switches are kept; sound and vibration hide while messages are off. */
    @Test
    public void notificationSwitchesAreKept() {
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.btn_setting);
        View sound = main.findViewById(R.id.notification_sound_sl);
        assertTrue(sound.isShown());

        Flow.tap(main.findViewById(R.id.notification_sl).findViewById(R.id.ll));
        assertFalse(TxImUtils.getInstance().getSettingMsgNotification());
        assertFalse(sound.isShown());
        Flow.tap(main.findViewById(R.id.speaker_sound_sl).findViewById(R.id.ll));
        assertFalse(TxImUtils.getInstance().getSettingMsgSpeaker());

        Flow.tap(main.findViewById(R.id.notification_sl).findViewById(R.id.ll));
        assertTrue(TxImUtils.getInstance().getSettingMsgNotification());
        assertTrue(sound.isShown());
    }

    /** Logging out forgets the password and returns to the login screen. */
    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.btn_setting);
        Flow.tap(main, R.id.logout_btn);
        Flow.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        LoginHelp login = new LoginHelp(main);
        assertEquals("demo@10001", login.getUserName());
        assertEquals("", login.getPassword());
    }

    /** Settings, devices, printer: the bonded printer picked in the list prints the test page. */
    @Test
    public void printerIsChosenAndPrintsTheTestPage() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("MPT-II");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        Print.clearJournal(PRINTER);

        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.btn_setting);
        Flow.tap(main.findViewById(R.id.devices_ib).findViewById(R.id.ll));
        BluetoothDevicesConfigActivity devices = Flow.open(Flow.next(BluetoothDevicesConfigActivity.class));
        Flow.tap(devices, R.id.printer_config_tv);
        PrinterConfigActivity config = Flow.open(Flow.next(PrinterConfigActivity.class));
        ListView list = config.findViewById(R.id.printer_devices_lv);
        Flow.tapRow(list, Flow.row(list, PRINTER));
        assertEquals(PRINTER, Flow.text(config, R.id.printer_address_tv));

        Flow.tap(config, R.id.test_printer_btn);
        Host.waitUntil(() -> !Print.journal(PRINTER).isEmpty());
        assertTrue(Print.journal(PRINTER).toString().contains(PRINTER));
    }

    /** Settings, devices, DK309: the reader found nearby is chosen, and its test screen reads a card. */
    @Test
    public void dk309ReaderIsChosenAndReadsACard() {
        BluetoothAdapter.getDefaultAdapter().enable();
        NearbyReaders.Reader reader = NearbyReaders.add(READER, "DK309", 4.0, new byte[]{(byte) 0xD8, 0x70, (byte) 0x80, 0x2D});
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(READER)).setName("DK309");

        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.btn_setting);
        Flow.tap(main.findViewById(R.id.devices_ib).findViewById(R.id.ll));
        BluetoothDevicesConfigActivity devices = Flow.open(Flow.next(BluetoothDevicesConfigActivity.class));
        Flow.tap(devices, R.id.dk309_config_tv);
        Dk309ConfigActivity config = Flow.open(Flow.next(Dk309ConfigActivity.class));
        Flow.tap(config.findViewById(R.id.dk309OpenSl).findViewById(R.id.ll));
        ListView list = config.findViewById(R.id.devices_lv);
        Host.waitUntil(() -> Flow.row(list, READER) >= 0);
        Flow.tapRow(list, Flow.row(list, READER));
        assertEquals("蓝牙读写器配置成功", Flow.toast());
        Flow.pause(6);

        Flow.tap(config, R.id.testDk309Btn);
        Dk309TestActivity test = Flow.open(Flow.next(Dk309TestActivity.class));
        Host.waitUntil(() -> com.syvorio.hyq.xhrq.base.App.getInstance().dk309Manager.isConnect());
        reader.presentCard(1, new byte[]{0x04, 0x12, 0x34, 0x56}, new byte[0]);
        Host.waitUntil(() -> Flow.text(test, R.id.dataTv).contains("04123456"));
    }
}
