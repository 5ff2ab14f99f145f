/*
 * Shows a QR code for the dataUrl extra, polls the server every second for the state of the uuid
 * extra, and closes itself once the server reports the signing is done. onCreate reads the extras
 * and closes at once if either one is empty. It builds the QR bitmap off the UI thread and caches
 * the URL and uuid under keys ending in csmAddressId. The timer started in onResume calls
 * getContractStatus, and the lock flag skips ticks while a request is waiting for its response.
 * Leaving through back or the top bar asks for confirmation, then drops the cached uuid and asks
 * the server to void the code.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.DLHNetUtil
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.base.BaseApp
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.services.AsyncTaskService
import com.syvorio.module_base.utils.ACache
import com.syvorio.module_base.utils.ActivityCollector
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.QRUtils
import com.syvorio.module_base.utils.RxTimerUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.views.MessageBox
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R

class PipelineQrActivity : BaseActivity() {
    private val TAG = "ContractQrActivity"
    private lateinit var aCache: ACache
    private var qrBitmap: Bitmap? = null
    private var dataUrl: String? = null
    private var uuid: String? = null
    /**
     * Stays -1 when the extra is missing and is passed on unchanged to the preview screen.
     */
    private var gasCheckPlanDetailId = -1
    /**
     * Becomes part of both cache keys, so a missing extra makes every such screen share the keys
     * ending in 0.
     */
    private var csmAddressId = 0L
    private lateinit var rxTimerUtil: RxTimerUtil
    /**
     * Set to true just before a status request and cleared by its success or failure callback.
     */
    private var lock = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pipeline_qr)
        setWindowBackground()
        val topbar = findViewById<View>(R.id.topbar) as TopBar
        topbar.setOnLeftClickListener { close() }
        aCache = ACache.get(mContext)
        dataUrl = intent.getStringExtra("dataUrl")
        uuid = intent.getStringExtra("uuid")
        gasCheckPlanDetailId = intent.getIntExtra("gasCheckPlanDetailId", -1)
        csmAddressId = intent.getLongExtra("csmAddressId", 0L)
        // Both values are required: dataUrl is the QR content, and uuid is used for polling,
        // signing and voiding.
        if (TextUtils.isEmpty(dataUrl) || TextUtils.isEmpty(uuid)) {
            closePage()
            return
        }

        // 异步生成二维码
        val asyncTask = AsyncTaskService(mContext, object : AsyncTaskService.AsyncCallBack {
            override fun asyncProcess(): Int {
                // dataUrl was checked non-empty above. The code is square with a side of half the
                // screen height, so a 1920-pixel-high screen gives 960x960.
                qrBitmap = QRUtils.getQR(dataUrl!!, screenHeight / 2, screenHeight / 2)
                return 0
            }

            override fun postUI(rsult: Int) {
                val qrCodeIv = findViewById<View>(R.id.qrCodeIv) as ImageView
                qrCodeIv.setImageBitmap(qrBitmap)
            }
        })
        asyncTask.setMaskContent("正在生成二维码")
        asyncTask.executeTask()
        val sign = findViewById<View>(R.id.signatureBtn) as Button


        sign.setOnClickListener { signature() }
        rxTimerUtil = RxTimerUtil(this)
        rxTimerUtil.setOnRxNextCallback {
            // The timer keeps ticking while the app is in the background or covered, but it only
            // sends a request when the app is in front, this page is on top of the stack and no
            // request is pending.
            if (!(application as BaseApp).isBackground() && ActivityCollector.isStackTop(this) && !lock) {
                lock = true
                getContractStatus()
            }
        }
        // Both entries are stored with a lifetime value of 3600 in ACache's time unit.
        aCache.put("pipe_line_data_url_$csmAddressId", dataUrl, 3600)
        aCache.put("pipe_line_uuid_$csmAddressId", uuid, 3600)
    }

    override fun onResume() {
        super.onResume()
        // Clearing lock here means a callback that never arrived cannot stop polling. Cancelling
        // before interval keeps a single timer running across repeated resumes.
        lock = false
        rxTimerUtil.cancel()
        rxTimerUtil.interval(1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放定时器
        if (::rxTimerUtil.isInitialized) rxTimerUtil.cancel()
        if (qrBitmap != null) {
            qrBitmap?.recycle()
            qrBitmap = null
        }
    }

    /**
     * 签名
     */
    private fun signature() {
        if (Utils.isFastDoubleClick()) return
        val intent = Intent(mContext, SecurityCheckPreviewActivity::class.java)
        // The preview screen gets the same polling URL that getContractStatus uses.
        val url=ApiUrl.pollingPipelineGascheckState(context, uuid)
        intent.putExtra("url",url)
        intent.putExtra("gasCheckPlanDetailId",gasCheckPlanDetailId)
        goTo(intent, BaseActivity.Activity_Result_CLOSE)
    }

    /**
     * 获取合同状态
     */
    private fun getContractStatus() {
        val url = ApiUrl.pollingPipelineGascheckState(context, uuid)
        val param = DLHNetUtil.newJSONParams()
        param["t"] = DLHDateUtils.nowDateTime()
        HttpUtils.post(mContext, url, param.toJSONString(), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                lock = false
                //操作失败
                if (rb.isHasErrors()) {
                    DLog.e(TAG, "loadData：${rb.message}")
                } else if (rb.data == null || TextUtils.isEmpty(rb.data.toString())) {
                    rxTimerUtil.cancel()
                    DLog.d(TAG, "移除UUID：${aCache.remove("pipe_line_uuid_$csmAddressId")}")
                    showMessageBoxOfSubmitSuccessful("签署成功") { box, view -> closePage(BaseActivity.Activity_Result_CLOSE) }
                }
            }

            override fun failure(t: Throwable) {
                DLog.e(TAG, "loadData", t)
                lock = false
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            false
        } else super.onKeyDown(keyCode, event)
    }

    private fun close() {
        //获取Activity实例对象
        val activity = this
        // Cancel only dismisses the box. OK starts voiding the code, and the page closes only if
        // that call succeeds.
        messageBox.setOnPreButtonClickListener(context.getString(R.string.cancel)) { box, _ -> box.cancel() }
                .setOnLastButtonClickListener(context.getString(R.string.ok)) { _, _ -> activity.deleteRedis() }
                .show(MessageBox.MessageType.What, getString(R.string.friendship_remind_text), "返回后二维码失效需重新签署，是否确定？")
    }

    private fun deleteRedis() {
        //获取Activity实例对象
        val activity = this
        // The cached uuid is removed before the request, so it is gone even if the server call
        // fails. A retry runs this whole method again.
        DLog.d(TAG, "移除UUID：${aCache.remove("pipe_line_uuid_$csmAddressId")}")
        val url = ApiUrl.deleteRedis(context, uuid)
        val param = DLHNetUtil.newJSONParams()
        param["t"] = DLHDateUtils.nowDateTime()
        HttpUtils.post(mContext, url, param.toJSONString(), "正在作废二维码...", object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    //操作失败
                    if (rb.isHasErrors()) {
                        DLog.e(TAG, "deleteRedis：${rb.message}")
                        // Throwing sends a server-reported error into the same retry prompt as an
                        // exception raised by closePage.
                        throw Exception(rb.message)
                    }
                    closePage()
                } catch (e: Exception) {
                    operationFailedRetry("提交失败，请重试", { }) {
                        activity.deleteRedis()
                    }
                }
            }

            override fun failure(t: Throwable) {
                DLog.e(TAG, "deleteRedis", t)
                // A network failure offers a retry that runs deleteRedis again. The other button's
                // empty action leaves the page open.
                operationFailedRetry("提交失败，请重试", { }) {
                    activity.deleteRedis()
                }
            }
        })
    }

}
