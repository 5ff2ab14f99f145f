/*
 * Runs a test screen for the DK309 reader held by the application: it shows either a card UID or
 * full ID card data with a photo. On every resume it registers callbacks for scanning, connection,
 * card reads and ID card reads on that shared manager. Scan and connect events show or hide a
 * loading dialog. ID card reads also drive a horizontal progress dialog. Leaving the page when a
 * device is connected first requests a disconnect, and the move to Dk309ConfigActivity happens
 * later, in onConnectDismiss, with isExit carrying that intent across the asynchronous gap.
 */
package com.syvorio.module_base.ui.devices.dk309

import android.app.ProgressDialog
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.syvorio.blenfc.Dk309Manager
import com.syvorio.blenfc.WorkingMode
import com.syvorio.blenfc.dkcloudid.IDCardData
import com.syvorio.module_base.R
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.base.BaseApp
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.views.TopBar

class Dk309TestActivity : BaseActivity() {

    private val TAG = "Dk309TestActivity"

    /// NFC
    private lateinit var dk309Manager: Dk309Manager

    //读写对话框
    private lateinit var readWriteDialog: ProgressDialog
    /**
     * Set only by close() on the connected path. It tells onConnectDismiss whether the disconnect
     * was requested by leaving or came from a dropped link.
     */
    private var isExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dk309_test)
        setWindowBackground()
        // The manager belongs to the application and outlives this activity. Any callback
        // registered here stays attached until it is set to null.
        dk309Manager = (application as BaseApp).dk309Manager

        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener {
            close()
        }
        
        // Reconnecting only re-runs the registration path below. It has no effect when DK309
        // scanning is disabled.
        findViewById<TopBar>(R.id.topbar).setOnRightClickListener {
            if (dk309Manager.isConnect()) {
                showToast("设备已连接")
            } else {
                onResumeBluetoothNfc()
            }
        }

        initReadWriteDialog()

        findViewById<Button>(R.id.beepTestBtn).setOnClickListener {
            // takeIf makes the click do nothing unless DK309 scanning is enabled.
            dk309Manager.takeIf { it.isEnableDK309Scan() }?.openBeep()
        }

    }

    private fun initReadWriteDialog() {
        readWriteDialog = ProgressDialog(getBaseActivity())
        //设置进度条风格，风格为长形
        readWriteDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        //设置ProgressDialog 标题
        readWriteDialog.setTitle("请稍等")
        //设置ProgressDialog 提示信息
        readWriteDialog.setMessage("正在读写数据……")
    }

    //恢复时重新启动通信
    override fun onResume() {
        super.onResume()
        // The callbacks are registered again on each resume and are not removed when the activity
        // pauses. Only close() and the disconnect path clear them.
        onResumeBluetoothNfc()
    }

    /***
     * 重启打开通信
     */
    private fun onResumeBluetoothNfc() {
        // With scanning disabled, no callbacks are registered, so the screen never receives card
        // data.
        if (!dk309Manager.isEnableDK309Scan())
            return
        dk309Manager.apply {
            getMacAddress()
            setWorkingMode(WorkingMode.READ_CARD)
            setReadIDCard(true)
            setOnScannerCallback(object : Dk309Manager.OnScannerCallback {
                override fun startScan() {
                    showLoadingDialog("正在扫描设备...")
                    DLog.d(TAG, "正在扫描设备")
                }

                override fun onReceiveScanDevice(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {

                }

                override fun onScanDeviceStopped() {
                    dismissLoadingDialog()
                    DLog.d(TAG, "扫描完成")
                }
            })
            setOnConnectCallback(object : Dk309Manager.OnConnectCallback {
                override fun startConnectBleDevice() {
                    getBaseActivity().showLoadingDialog("正在连接设备", true)
                }

                override fun connectBleDeviceSuccessful() {
                    getBaseActivity().dismissLoadingDialog()
                }

                // The connect callback removes itself so later disconnects no longer reach this
                // page. When isExit is false, the page stays open after the dismiss.
                override fun onConnectDismiss() {
                    setOnConnectCallback(null)
                    dismissLoadingDialog()
                    if (isExit) {
                        closePage()
                        goTo(Dk309ConfigActivity::class.java)
                    }
                }

                override fun hint(msg: String) {
                    getBaseActivity().dismissLoadingDialog()
                    showToast(msg)
                }

                override fun error(er: String) {
                    getBaseActivity().dismissLoadingDialog()
                    showToast(er)
                }
            })

            setOnReadCardCallback(object : Dk309Manager.OnReadCardCallback {
                override fun onReadCard(uid: String) {
                    findViewById<TextView>(R.id.dataTv).text = "芯片号：$uid"
                    // A plain UID read hides any photo left over from an earlier ID card read.
                    findViewById<ImageView>(R.id.img).visibility = View.GONE
                }

                override fun onReadCardError(msg: String) {
                    showToast(msg)
                }

            })
            setOnReadIDCardDataCallback(object : Dk309Manager.OnReadIDCardDataCallback {
                override fun onReadProgress(msg: String, progress: Int) {
                    // Progress can arrive after close() has begun finishing the page, so the
                    // dialog is only touched while the activity is alive.
                    if (!isFinishing) {
                        readWriteDialog.setMessage(msg)
                        readWriteDialog.progress = progress
                        if (!readWriteDialog.isShowing) {
                            readWriteDialog.show()
                        }
                    }
                }

                override fun onDismissProgress() {
                    if (!isFinishing) {
                        readWriteDialog.dismiss()
                        // Resetting to 0 makes the next read start its bar from empty rather than
                        // from the last value.
                        readWriteDialog.progress = 0
                    }
                }

                override fun onReadIDCardData(idCardData: IDCardData) {
                    findViewById<TextView>(R.id.dataTv).text = idCardData.toString()
                    // The photo can be null. Hiding the view then keeps the previous card's photo
                    // from staying on screen.
                    if (idCardData.PhotoBmp != null) {
                        findViewById<ImageView>(R.id.img).setImageBitmap(idCardData.PhotoBmp)
                        findViewById<ImageView>(R.id.img).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.img).visibility = View.GONE
                    }
                }

                override fun onReadIDCardError(msg: String) {
                    showToast(msg)
                }
            })
        }
    }

    private fun onPauseBluetoothNfc() {
        if (!dk309Manager.isEnableDK309Scan())
            return
        dk309Manager.apply {
            setOnScannerCallback(null)
            setOnReadCardCallback(null)
            setOnReadIDCardDataCallback(null)
            // The connect callback is deliberately kept so it still receives onConnectDismiss,
            // which performs the navigation after the disconnect.
            requestDisConnectDevice()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            // super is skipped, so the default back handling never runs. close() alone decides
            // when the page finishes.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun close() {
        // On the connected path nothing navigates here. The exit waits for the disconnect event,
        // with isExit set beforehand so onConnectDismiss acts on it.
        if (dk309Manager.isConnect()) {
            isExit = true
            showLoadingDialog(" 正在断开连接")
            onPauseBluetoothNfc()
        } else {
            // No disconnect event will follow, so clear the callbacks and leave at once.
            dk309Manager.setOnConnectCallback(null)
            dk309Manager.setOnScannerCallback(null)
            dk309Manager.setOnReadCardCallback(null)
            dk309Manager.setOnReadIDCardDataCallback(null)
            closePage()
            goTo(Dk309ConfigActivity::class.java)
        }

    }
}
