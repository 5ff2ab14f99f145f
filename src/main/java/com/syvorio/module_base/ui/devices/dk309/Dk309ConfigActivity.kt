/*
 * Lets the user find a DK309 reader by Bluetooth scan and store its MAC address in the
 * application-wide Dk309Manager. onCreate switches the manager to SCAN mode, drops its current
 * connection and registers a scanner callback. Scan results are kept in mBluetoothDevice, one
 * entry per address, and a main-looper handler message then refreshes the list and the
 * name/address labels. Tapping a row saves that device's address. Leaving the page, either through
 * onDestroy or the test button, runs releaseScanner once; it removes the callback and returns the
 * manager to READ_CARD mode.
 */
package com.syvorio.module_base.ui.devices.dk309

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.syvorio.blenfc.Dk309Manager
import com.syvorio.blenfc.WorkingMode
import com.syvorio.module_base.R
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.base.BaseApp
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PermissionUtil
import com.syvorio.module_base.views.SwitchLayout
import com.syvorio.module_base.views.TopBar

class Dk309ConfigActivity :BaseActivity(){
    private var TAG = "Dk309ConfigActivity"
    private lateinit var dk309Manager: Dk309Manager

    /**
     * The adapter is built on this same list object, so a clear or add here appears on screen
     * after the next notifyDataSetChanged.
     */
    private val mBluetoothDevice = mutableListOf<BluetoothDevice>()
    private var mBluetoothAdapter: BluetoothAdapter? = null

    private var devicesAdapter: CommonAdapter<BluetoothDevice>? = null
    private val REQUEST_ENABLE_BT = 123
    /**
     * releaseScanner may be called from both testDk309 and onDestroy; this flag makes only the
     * first call take effect.
     */
    private var scannerReleased = false


    /**
     * Only message 1 is handled, and it is sent once for each newly found device. It redraws the
     * list and re-runs the stored-address match on the main looper.
     */
    private val handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // devicesAdapter is assigned in onCreate before the scanner callback is
                // registered, so it is set by the time any message 1 can be sent.
                devicesAdapter!!.notifyDataSetChanged()
                setName()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dk309_config)
        setWindowBackground()
        // The manager is shared through the application, so the scan flag, mode and MAC address
        // set on this page remain after it closes.
        dk309Manager = (application as BaseApp).dk309Manager
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener {
            closePage()
        }
        findViewById<SwitchLayout>(R.id.dk309OpenSl).setChecked(dk309Manager.isEnableDK309Scan)
        // Switching on stores the flag and starts a new scan; switching off only stores the flag.
        findViewById<SwitchLayout>(R.id.dk309OpenSl).setOnSwitchCheckedChangeListener { _, b ->
            dk309Manager.isEnableDK309Scan = b
            if(b){
                refreshData()
            }
        }
        findViewById<Button>(R.id.scanDeviceBtn).setOnClickListener {
            refreshData()
        }
        findViewById<Button>(R.id.testDk309Btn).setOnClickListener {
            testDk309()
        }

        devicesAdapter = object : CommonAdapter<BluetoothDevice>(mContext, mBluetoothDevice, R.layout.item_devices) {
            override fun convert(helper: ViewHolder, item: BluetoothDevice) {
                helper.setImageResource(R.id.icon_iv,R.drawable.ic_dk309)
                helper.setText(R.id.name_tv,item.name)
                helper.setText(R.id.address_tv,item.address)
            }
        }
        findViewById<ListView>(R.id.devices_lv).adapter = devicesAdapter
        // A tapped row becomes the configured reader (see setInfo).
        findViewById<ListView>(R.id.devices_lv).setOnItemClickListener { _, _, i, _ ->
            setInfo(mBluetoothDevice[i])
        }
        // The manager is put in SCAN mode and asked to disconnect before the callback is attached;
        // releaseScanner later restores READ_CARD.
        dk309Manager.workingMode = WorkingMode.SCAN
        dk309Manager.requestDisConnectDevice()
        dk309Manager.setOnScannerCallback(object : Dk309Manager.OnScannerCallback {
            override fun startScan() {
                DLog.d(TAG, "正在扫描设备")
                showLoadingDialog("正在扫描设备...")
            }

            override fun onReceiveScanDevice(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                // Results are deduplicated by address. For example, if AA:BB is reported three
                // times, only the first report is added and posts a message.
                if (isExist(device)) return
                mBluetoothDevice.add(device)
                handler.sendEmptyMessage(1)
            }

            override fun onScanDeviceStopped() {
                DLog.d(TAG, "扫描完成")
                dismissLoadingDialog()
            }
        })
        // At first the label shows the stored MAC. setName replaces the name and address once a
        // scanned device matches it.
        var address = findViewById<TextView>(R.id.address_tv)
        address.text = dk309Manager.macAddress
        mBluetoothAdapter = dk309Manager.bluetoothAdapter
        // With no adapter, no scan starts here; a later refreshData from the switch or button
        // shows the not-supported toast.
        if (mBluetoothAdapter == null){
            return
        } else {
            // If Bluetooth is off, the system enable dialog is shown after the permission check,
            // and the scan resumes from onActivityResult. If Bluetooth is on, the scan starts at
            // once.
            if(!mBluetoothAdapter!!.isEnabled) {
                permissionUtil.checkPermisionOfAndroid12Bluetooth(object : PermissionUtil.RequestPermissionCallback {
                    override fun onSuccessful(permissions: MutableList<String>) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                    }

                    override fun onFailure(permissions: MutableList<String>) {

                    }

                })
            }else{
                refreshData()
            }
          }
    }
    override fun onDestroy() {
        super.onDestroy()

        releaseScanner()
    }

    private fun releaseScanner() {
        if (scannerReleased) return
        scannerReleased = true
        // Removing the callback stops scan results from reaching this page after it is gone.
        dk309Manager.setOnScannerCallback(null)
        dk309Manager.workingMode = WorkingMode.READ_CARD
    }

    private fun setInfo(device: BluetoothDevice) {
        if (Utils.isFastDoubleClick()) return
        findViewById<TextView>(R.id.name_tv).text = device.name
        findViewById<TextView>(R.id.address_tv).text = device.address

        // Stored on the shared manager; testDk309 requires this value to be non-empty.
        dk309Manager.macAddress = device.address

        showToast("蓝牙读写器配置成功")
    }

    private fun refreshData(){
        // The list is cleared before the adapter check, and the view is refreshed at once.
        mBluetoothDevice.clear()
        devicesAdapter?.notifyDataSetChanged()
        // With no adapter, any loading dialog from an earlier scan is dismissed before the toast
        // appears.
        if (mBluetoothAdapter == null) {
            dismissLoadingDialog()
            showToast(getString(R.string.ble_nfc_not_support_bluetooth))
            return
        }


        // If Bluetooth is off, the method asks for it to be enabled and returns without scanning;
        // scanning continues from onActivityResult.
        if(!mBluetoothAdapter!!.isEnabled) {
            permissionUtil.checkPermisionOfAndroid12Bluetooth(object : PermissionUtil.RequestPermissionCallback {
                override fun onSuccessful(permissions: MutableList<String>) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                }

                override fun onFailure(permissions: MutableList<String>) {

                }

            })
            return
        }
        // The manager's startScan and onScanDeviceStopped callbacks open and close the loading
        // dialog.
        dk309Manager.startScan()

    }

    /**
     * Does a linear search by address over the devices already found.
     */
    private fun isExist(device: BluetoothDevice): Boolean {
        for (temp in mBluetoothDevice) {
            if (temp.address == device.address) {
                return true
            }
        }
        return false
    }

    private fun setName() {
        // With no stored address, there is nothing to match, so the labels keep their current
        // text.
        if (TextUtils.isEmpty(dk309Manager.macAddress)) return
        for (temp in mBluetoothDevice) {
            val address = temp.address
            if (address == dk309Manager.macAddress) {
                findViewById<TextView>(R.id.name_tv).text = temp.name
                findViewById<TextView>(R.id.address_tv).text = temp.address
                break
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A rescan happens only when enabling Bluetooth succeeds; if the user refuses, the list
        // stays empty.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            showToast(getString(R.string.app_bluetooth_is_turned_on))
            // 蓝牙已打开。
            refreshData()
        }
    }

    private  fun testDk309(
    ) {
        if (Utils.isFastDoubleClick()) return
        // Testing needs a reader chosen earlier, either on this page or saved before.
        if(TextUtils.isEmpty(dk309Manager.macAddress)){
            showToast("请先配置蓝牙读写器")
            return
        }
        // The manager is handed back in READ_CARD mode before this page closes and the test page
        // opens.
        releaseScanner()
        closePage()
        goTo(Dk309TestActivity::class.java)
    }
}
