/*
 * Shows the users a transfer record can be handed to, and posts the transfer once the user picks
 * one. The record comes from the JSON intent extra "TransferredInfo". Refreshing the layout calls
 * queryGasCheckUser, which fills userInfoList, the list the adapter draws. A tap confirms the
 * choice, then transferredOrder posts the record's traceCode. The transfer request is registered
 * under the tag "Transferred", so onPause or a later transfer cancels it.
 */
package com.syvorio.module_security_check.pipeline

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import com.alibaba.fastjson.JSON
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.DLHNetUtil
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.OfficeUserInfo
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.retrofit.RxApiManager
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.views.RefreshLayout2
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.TransferredInfo

/**
 * 转交记录
 **/
class SecurityCheckTransferredActivity : BaseActivity() {

    /**
     * Backing list shared by the adapter and the item click listener, which reads it by position;
     * it changes only in queryGasCheckUser, just before notifyDataSetChanged.
     */
    private val userInfoList = ArrayList<OfficeUserInfo>()
    private lateinit var userInfoAdapter: CommonAdapter<OfficeUserInfo>
    /**
     * Set only when the intent extra is non-empty; transferredOrder dereferences it with !!,
     * relying on onCreate having closed the page otherwise.
     */
    private var tinfo: TransferredInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_check_transferred)
        // Full-width window whose height wraps the list content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowBackground()

        findViewById<ImageButton>(R.id.refresh_ibtn).setOnClickListener {
            // refresh() fires the update callback registered below, so this button reloads users
            // through queryGasCheckUser.
            findViewById<RefreshLayout2>(R.id.refreshlayout).refresh()
        }

        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            closePage()
        }

        userInfoAdapter =
            object : CommonAdapter<OfficeUserInfo>(
                context,
                userInfoList,
                R.layout.item_transferred_layout
            ) {
                override fun convert(helper: ViewHolder, item: OfficeUserInfo) {
                    helper.setText(R.id.username_tv, item.userName)
                }
            }

        findViewById<ListView>(R.id.listview).adapter = userInfoAdapter
        // Double taps and taps without a network are dropped before any confirmation dialog is
        // shown.
        findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            if (Utils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            if (!Utils.hasNetwork(context)) {
                showToast(R.string.network_check_again_hint)
                return@setOnItemClickListener
            }
            val ui = userInfoList[position]
            val title = getString(R.string.are_you_turn_to_security_check)
            val content = getString(R.string.turn_to_send_to_text)
            // The template gets the picked user's name via String.format; the confirm callback
            // ignores its arguments and starts the transfer for that user.
            showMessageBoxOfCancelOrConfirm(title, String.format(content, ui.userName),
                { p0, p1 -> transferredOrder(ui) })
        }
        findViewById<RefreshLayout2>(R.id.refreshlayout).setOnUpdateDataCallback {
            queryGasCheckUser()
        }
        val extra = intent.getStringExtra("TransferredInfo")
        // A null or empty extra closes the page at once, so no query or transfer runs without
        // tinfo.
        if (TextUtils.isEmpty(extra)) {
            //数据为空，直接退出
            closePage()
        } else {
            tinfo = JSON.parseObject(extra, TransferredInfo::class.java)
            // Works only because the update callback was registered above; this first refresh
            // loads the user list.
            findViewById<RefreshLayout2>(R.id.refreshlayout).refresh()
        }
    }

    private fun transferredOrder(userInfo: OfficeUserInfo) {
        val params = DLHNetUtil.newJSONParams()
        params["checkUserId"] = loginUserInfo.userId
        params["targetCheckUserId"] = userInfo.userId
        params["codes"] = tinfo!!.traceCode
        val url = ApiUrl.gasWarningTraceUpdateOperator(context)
        // Any earlier transfer still registered under "Transferred" is cancelled before the new
        // one is posted, with a callback that completes the refresh layout.
        RxApiManager.get().cancel("Transferred") {
            findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
        }
        // Posts with a progress text, and the returned disposable is stored under the same tag so
        // it can be cancelled later.
        val disposable = HttpUtils.post(
            context,
            url,
            params.toJSONString(),
            getString(R.string.in_turn_to_send_text),
            object : IHttpCallback {
                override fun success(bean: ResultBean, content: String) {
                    // On a server-side error only the message is shown and the page stays open, so
                    // another user can be chosen.
                    if (bean.isHasErrors) {
                        //提交失败
                        showToast(bean.message)
                    } else {
                        //提交成功
                        closePage()
                        // The toast is still shown after closePage has been asked to close the
                        // page.
                        showToast(getString(R.string.turn_to_send_succeed_text))
                    }
                }

                override fun failure(throwable: Throwable) {
                    showToast(getString(R.string.base_transfer_failed_try_again))
                    BugUtils.postCatchedException(throwable)
                }
            })
        RxApiManager.get().add("Transferred", disposable)
    }

    override fun onPause() {
        super.onPause()
        // Cancels only the transfer request; the user query is never registered under a tag, so it
        // is not cancelled here.
        RxApiManager.get().cancel("Transferred") {
            findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
        }
    }

    /**
     * 加载可转交的用户
     */
    private fun queryGasCheckUser() {
        val params = DLHNetUtil.newJSONParams()
        params["userId"] = loginUserInfo.userId
        val url = ApiUrl.queryGasCheckUser(context)
        HttpUtils.post(context, url, params.toJSONString(), object : IHttpCallback {
            override fun success(bean: ResultBean, content: String) {
                try {
                    if (bean.isHasErrors) {
                        // A blank server message is replaced by generic text, then thrown so it
                        // reaches the same toast as the other errors.
                        if (TextUtils.isEmpty(bean.message)) bean.message =
                            getString(R.string.query_failed_try_again)
                        throw Exception(bean.message)
                    }
                    // Server errors are thrown before this line and keep the old entries; an empty
                    // result is thrown after it and leaves the list empty.
                    userInfoList.clear()
                    val arr = JSON.parseArray(bean.data.toString(), OfficeUserInfo::class.java)
                    if (arr == null || arr.size == 0) {
                        //没有可转交的用户
                        throw Exception(getString(R.string.no_alternative_transferee))
                    } else {
                        if (arr.size > 0) {
                            for (ui in arr) {
                                // The logged-in user is filtered out. For example, [A, self, B]
                                // shows A and B, while [self] alone shows an empty list with no
                                // toast.
                                if (ui.userId == loginUserInfo.userId) {
                                    //不允许转给自己
                                    continue
                                }
                                userInfoList.add(ui)
                            }
                        }
                    }
                } catch (e: Exception) {
                    showToast(e.message)
                }
                // Runs after both success and a caught error, so the refresh spinner always stops
                // and the list redraws.
                val layout = findViewById<RefreshLayout2>(R.id.refreshlayout)
                layout.complete()

                userInfoAdapter.notifyDataSetChanged()
            }

            // Network failure leaves the current list untouched and only stops the refresh and
            // reports the error.
            override fun failure(throwable: Throwable) {
                showToast(getString(R.string.query_failed_try_again))
                findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
                BugUtils.postCatchedException(throwable)
            }
        })
    }

}
