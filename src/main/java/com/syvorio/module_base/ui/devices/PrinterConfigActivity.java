/*
 * Lets the user choose one of the phone's paired Bluetooth devices as the bill printer, shows the
 * chosen device, and sends a test print to it. onCreate builds the views first, then creates the
 * PrinterHelper and starts it with a callback. The device list is first loaded only after the
 * helper reports Bluetooth as enabled. initData either asks the helper to turn Bluetooth on, or
 * reloads the paired devices into mPrinterDevices, the list behind the adapter. Tapping a row
 * saves that device's address through the helper. The test button hands printing to the helper,
 * which calls back with a Print and a line width for PrintBill.
 */
package com.syvorio.module_base.ui.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.print.PrintBill;
import com.syvorio.module_base.print.PrinterUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.open.print.Print;
import com.syvorio.open.print.PrinterHelper;

import java.util.ArrayList;
import java.util.List;

public class PrinterConfigActivity extends BaseActivity {

    /**
     * Shared by the adapter and the row click handler, so a row position indexes straight into
     * this list. initData refills it in place rather than replacing it, because the adapter holds
     * this same instance.
     */
    private final List<BluetoothDevice> mPrinterDevices = new ArrayList<>();
    private CommonAdapter<BluetoothDevice> printerDevicesAdapter;
    private PrinterHelper printerHelper;

    private TextView printer_name_tv, printer_address_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_config);
        setWindowBackground();
        initView();
        // initView has already run here, but its listeners use printerHelper only when the user
        // later taps something.
        printerHelper = new PrinterHelper(getBaseActivity());
        printerHelper.init(new PrinterHelper.OnBluetoothCallback() {
            @Override
            public void nonsupport(String msg) {
                showToast(msg);
            }

            @Override
            public void bluetoothEnabled(String msg) {
                showToast(msg);
                // Only this callback loads the list at start-up; onCreate does not call initData
                // directly.
                initData();
            }
        });
    }

    private void initView() {
        TopBar mTopbar = findViewById(R.id.topbar);
        mTopbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        mTopbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                // The right top bar button reloads the paired devices, for example after pairing
                // in system settings.
                if (Utils.isFastDoubleClick())
                    return;
                initData();
            }
        });

        Button test_printer_btn = findViewById(R.id.test_printer_btn);
        test_printer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick())
                    return;
                testPrinter();
            }
        });

        Button bluetooth_pairing_btn = findViewById(R.id.bluetooth_pairing_btn);
        bluetooth_pairing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick())
                    return;
                // Opens the system Bluetooth settings, where new devices are paired; this activity
                // does no pairing itself.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);

            }
        });

        printer_name_tv = findViewById(R.id.printer_name_tv);
        printer_address_tv = findViewById(R.id.printer_address_tv);

        ListView printer_devices_lv = findViewById(R.id.printer_devices_lv);
        // The adapter is kept in a field so that initData can call notifyDataSetChanged after
        // refilling mPrinterDevices.
        printer_devices_lv.setAdapter(printerDevicesAdapter = new CommonAdapter<BluetoothDevice>(mContext, mPrinterDevices,
                R.layout.item_devices) {
            @Override
            public void convert(ViewHolder helper, BluetoothDevice item) {
                helper.setImageResource(R.id.icon_iv, R.drawable.icon_printer)
                        .setText(R.id.name_tv, item.getName())
                        .setText(R.id.address_tv, item.getAddress());
            }
        });
        printer_devices_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Utils.isFastDoubleClick())
                    return;

                // Position i maps straight to mPrinterDevices, which holds the rows in the same
                // order.
                BluetoothDevice device = mPrinterDevices.get(i);
                // The labels change whether or not the save below succeeds, and testPrinter checks
                // only printer_address_tv.
                printer_name_tv.setText(device.getName());
                printer_address_tv.setText(device.getAddress());

                // The toast shows only when setPrinterAddress returns true; the device name fills
                // the placeholder in the string resource.
                if (printerHelper.setPrinterAddress(device.getAddress())) {
                    showToast(String.format(getString(R.string.app_save_the_printer_successfully), device.getName()));
                }
            }
        });
    }

    private void initData() {
        // When Bluetooth is off, the helper is asked to enable it and nothing is loaded on this
        // pass.
        if (!printerHelper.isEnabledBluetooth()) {
            printerHelper.enabledBluetooth();
            return;
        }

        // Clear then addAll keeps the list instance that the adapter holds.
        mPrinterDevices.clear();
        mPrinterDevices.addAll(printerHelper.getBondedDeviceList());
        printerDevicesAdapter.notifyDataSetChanged();
        // Shows the printer already saved in the helper, if any; when it is null, the labels keep
        // whatever text they had.
        BluetoothDevice device = printerHelper.getConfigBondedDevice();
        if (device != null) {
            printer_name_tv.setText(device.getName());
            printer_address_tv.setText(device.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the helper unchanged.
        printerHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 测试打印
     */
    private void testPrinter() {
        // The check reads the label text, not the helper; the label is empty until a row is tapped
        // or a saved printer is restored.
        if (TextUtils.isEmpty(printer_address_tv.getText().toString())) {
            showToast("请配置打印设备");
            return;
        }
        // The helper runs the print job: configBondedDevice opens the printer setup dialog, error
        // and printComplete show toasts, and asyncPrint builds a PrintBill from the given Print
        // and characters-per-line width and prints the test page to printerAddress.
        printerHelper.print(new PrinterHelper.OnPrintTaskCallback() {
            @Override
            public void configBondedDevice(String msg) {
                PrinterUtils.showConfigBondedDeviceDialog(getBaseActivity(), msg);
            }

            @Override
            public void error(String er) {
                showToast(er);
            }

            @Override
            public void asyncPrint(String printerAddress, Print printer, int oneLineOfWords) {
                PrintBill commPrintBill = new PrintBill(getContext(), printer, oneLineOfWords);
                commPrintBill.printTest(printerAddress);
            }

            @Override
            public void printComplete(String msg) {
                showToast(msg);
            }
        });
    }

}
