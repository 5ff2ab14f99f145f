/*
 * Serves as a menu page that opens one of two Bluetooth device configuration pages. Each menu row
 * runs the same steps: it ignores rapid repeat taps, asks permissionUtil for the Bluetooth
 * permissions, and opens the target page only when that check reports success.
 */
package com.syvorio.module_base.ui.devices

import android.os.Bundle
import android.widget.TextView
import com.syvorio.module_base.R
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.ui.devices.dk309.Dk309ConfigActivity
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.permissions.PermissionUtil
import com.syvorio.module_base.views.TopBar

/**
 * The top bar's left button closes this page, and nothing else is shown besides the two menu rows.
 */
class BluetoothDevicesConfigActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_devices_config)
        setWindowBackground()
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener {
            closePage()
        }
        findViewById<TextView>(R.id.printer_config_tv).setOnClickListener {
            printerConfig()
        }
        findViewById<TextView>(R.id.dk309_config_tv).setOnClickListener {
            dk309Config()
        }
    }

    private fun printerConfig(){
        // Rapid repeat taps are dropped here, so only one permission request and one page opening
        // can start per tap burst.
        if (Utils.isFastDoubleClick()) {
            return
        }
        permissionUtil.checkPermisionOfAndroid12Bluetooth(object : PermissionUtil.RequestPermissionCallback {
            override fun onSuccessful(permissions: MutableList<String>) {
                goTo(PrinterConfigActivity::class.java)
            }

            // If the permission is refused, the user stays on this page and no message is shown.
            override fun onFailure(permissions: MutableList<String>) {
            }
        })
    }

    private fun dk309Config(){
        if (Utils.isFastDoubleClick()) {
            return
        }
        permissionUtil.checkPermisionOfAndroid12Bluetooth(object : PermissionUtil.RequestPermissionCallback {
            override fun onSuccessful(permissions: MutableList<String>) {
                goTo(Dk309ConfigActivity::class.java)
            }

            override fun onFailure(permissions: MutableList<String>) {
            }
        })
    }
}
