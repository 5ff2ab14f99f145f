/*
 * Shows a paged list of the logged-in user's ventilation work orders, where each row can be sent
 * to disposal, have its owner info changed, or start a phone call. onCreate builds the adapter
 * over ventilationOrderList and connects the refresh layout's pull-to-refresh and load-more
 * callbacks to getData. onResume asks the refresh layout to refresh. getData posts the page
 * request, clears the list on page one, appends the parsed rows and notifies the adapter, so the
 * list and the adapter share one list object that is changed in place.
 */
package com.syvorio.pipeline.ventilate

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.BillsCountCache
import com.syvorio.module_base.adapter.CommonAdapter2
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.Paging
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.ui.TransferredActivity
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.permissions.PhoneUtil
import com.syvorio.module_base.views.MessageBox
import com.syvorio.pipeline.R
import com.syvorio.pipeline.databinding.ActivityVentilationOrderBinding
import com.syvorio.pipeline.entity.VentilationOrder
import java.util.Date

//抽气任务列表
class VentilationOrderActivity : BaseActivity() {

    lateinit var binding: ActivityVentilationOrderBinding
    /**
     * The adapter is built over this same object, so getData must change it in place and then call
     * notifyDataSetChanged for rows to appear.
     */
    private val ventilationOrderList: MutableList<VentilationOrder> = mutableListOf()
    private lateinit var mAdapter: CommonAdapter2<VentilationOrder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVentilationOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()

        // Captured so the row click handlers inside the anonymous adapter can reach goTo and this
        // activity's private call method.
        val activity = this@VentilationOrderActivity

        binding.topbar.setOnLeftClickListener { closePage() }

        mAdapter =
            object :
                CommonAdapter2<VentilationOrder>(
                    mContext,
                    ventilationOrderList,
                    R.layout.item_ventilation_order
                ) {
                override fun convert(
                    helper: ViewHolder,
                    position: Int,
                    item: VentilationOrder
                ) {
                    helper.setText(R.id.billCodeTv, item.billCode)
                    helper.setText(R.id.contactTv, item.contact)
                    helper.setText(R.id.csmPhoneTv, item.csmPhone)
                    helper.setText(R.id.csmAddressTv, item.csmAddress)
                    helper.setText(R.id.preRemarkTv, item.preRemark)
                    helper.setText(
                        R.id.preTimeTv,
                        DLHDateUtils.date2Str(item.preTime, "yyyy-MM-dd")
                    )
                    //是否过期
                    val overdue = DLHDateUtils.dateAddDay(Date(item.preTime.time), 2)
                    // The overdue label shows when the end of the day two days after preTime falls
                    // before the start of today; with preTime on the 10th, the label is hidden
                    // through the 12th and visible from the 13th.
                    if (DLHDateUtils.getEndDate(overdue).time < DLHDateUtils.getStartDate(
                            DLHDateUtils.nowDateTime()
                        ).time
                    )
                        helper.setVisibility(R.id.preTimeStateTv, View.VISIBLE)
                    else
                        helper.setVisibility(R.id.preTimeStateTv, View.GONE)
                    //去处置
                    helper.setOnClickListener(R.id.disposeBtn) { v ->
                        val i = Intent(mContext, DisposeVentilateActivity::class.java)
                        // The whole order goes to DisposeVentilateActivity as a JSON string extra
                        // under the key "VentilationOrder".
                        i.putExtra("VentilationOrder", JSON.toJSONString(item))
                        activity.goTo(i)
                    }
                    //更改业主信息
                    helper.setOnClickListener(R.id.updateOwnerBtn) { v ->
                        TransferredActivity.StartActivity(mContext, 8, item.id.toString())
                    }
                    //拨打电话
                    helper.setOnClickListener(
                        R.id.csmInfoLl
                    ) { v: View? ->
                        if (Utils.isFastDoubleClick()) return@setOnClickListener
                        // Taps flagged by isFastDoubleClick return before this line, so call does
                        // not run for them.
                        activity.call(item)
                    }
                }
            }
        binding.listview.adapter = mAdapter
        setListViewDivider(binding.listview)
        binding.refreshlayout.setOnUpdateDataCallback { getData() }
        binding.refreshlayout.setOnLoadMoreDataCallback { getData() }

    }


    /**
     * Returns without a dialog when the phone number is empty; otherwise opens a question box
     * listing phone and address split by a <br/> tag, whose first button dials csmPhone through
     * PhoneUtil and whose second button cancels the box.
     */
    private fun call(
        info: VentilationOrder
    ) {
        if (StringUtil.isEmpty(info.csmPhone)) {
            return
        }
        val title = getString(R.string.yqdj_custome_phone)
        val content = info.csmPhone
        val title2 = getString(R.string.yqdj_custome_address)
        val content2 = info.csmAddress
        val listener =
            MessageBox(mContext)
        listener.setOnPreButtonClickListener(
            getString(R.string.phone_call_text)
        ) { box: MessageBox, button: View? ->
            PhoneUtil.callPhone(this, info.csmPhone)
        }
        listener.setOnLastButtonClickListener(
            getString(R.string.cancel)
        ) { box: MessageBox, button: View? -> box.cancel() }
        listener.show(
            MessageBox.MessageType.What,
            mContext.getString(R.string.do_you_want_text),
            "$title$content<br/>$title2$content2"
        )
    }


    override fun onResume() {
        super.onResume()
        // Runs each time the activity comes back to the foreground, including after returning from
        // the disposal or owner-change screens.
        binding.refreshlayout.refresh()
    }

    /**
     * Page size and index come from the refresh layout, and the request body filters by the
     * logged-in user's id with billStatus 1.
     */
    private fun getData() {
        val url = ApiUrl.queryVentilationWorkOrder(
            mContext,
            binding.refreshlayout.pageSize,
            binding.refreshlayout.pageIndex
        )
        val js = JSONObject()
        js["ownerId"] = loginUserInfo.userId
        js["billStatus"] = 1
        HttpUtils.post(mContext, url, js.toJSONString(), object : IHttpCallback {
                override fun success(rb: ResultBean, body: String) {
                    try {
                        // Turning a server-side error into an exception sends its message down the
                        // same toast path as parse failures.
                        if (rb.isHasErrors) throw ExceptionHandle.DLHException(rb.message)
                        val pan = JSON.parseObject(
                            rb.data.toString(),
                            Paging::class.java
                        )
                        // Only the first page resets state: it sets the total, stores it in
                        // BillsCountCache and clears the list, so later pages just append.
                        if (binding.refreshlayout.pageIndex == 1) {
                            binding.refreshlayout.setTotal(pan.total)
                            BillsCountCache.pipeVentilationWorkOrderTaskCount = pan.total
                            ventilationOrderList.clear()
                        }
                        binding.refreshlayout.checkRefreshMode()
                        val boList = JSON.parseArray(
                            pan.rows,
                            VentilationOrder::class.java
                        )
                        // An empty page throws, which shows the no-data text as a toast; on page
                        // one the list was already cleared, so the view ends up empty.
                        if (boList == null || boList.isEmpty()) throw ExceptionHandle.DLHException(
                            getString(
                                R.string.no_data_text
                            )
                        )
                        ventilationOrderList.addAll(boList)
                    } catch (e: Exception) {
                        ToastUtils.show(ExceptionHandle.handleException(e).msg)
                    }
                    // Sits outside the try, so the adapter is notified and the refresh layout
                    // completed whether parsing succeeded or threw.
                    mAdapter.notifyDataSetChanged()
                    binding.refreshlayout.complete()
                }

                // A transport failure only ends the loading state; the list keeps its rows and no
                // message is shown.
                override fun failure(t: Throwable) {
                    binding.refreshlayout.complete()
                }
            })
    }

}
