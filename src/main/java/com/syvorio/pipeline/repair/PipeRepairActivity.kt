/*
 * Shows the logged-in user's pipe repair work orders with bill status 1 in a paged,
 * pull-to-refresh list, and lets each row open the dispose screen, reassign the owner, or bring up
 * a call dialog for the customer. getData is the only loader: both refresh-layout callbacks run
 * it, and it reads the page size and index held by the refresh layout. repairOrderList is shared
 * between getData, which fills it, and the adapter, which draws it. onResume refreshes the layout
 * each time the page comes back into view.
 */
package com.syvorio.pipeline.repair

import android.content.Intent
import android.os.Bundle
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
import com.syvorio.pipeline.databinding.ActivityPipeRepairBinding
import com.syvorio.pipeline.entity.PipeRepairOrder

class PipeRepairActivity : BaseActivity() {

    /**
     * Built in onCreate. getData calls notifyDataSetChanged on it, so a load must not finish
     * before onCreate has assigned it.
     */
    private lateinit var mAdapter: CommonAdapter2<PipeRepairOrder>
    /**
     * The adapter is given this same list instance, so the list is changed in place with clear and
     * addAll and never reassigned.
     */
    private val repairOrderList: MutableList<PipeRepairOrder> = ArrayList()
    lateinit var binding: ActivityPipeRepairBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPipeRepairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()

        binding.topbar.setOnLeftClickListener {
            closePage()
        }
        mAdapter = object : CommonAdapter2<PipeRepairOrder>(
            mContext,
            repairOrderList,
            R.layout.item_pipe_repair_order
        ) {
            override fun convert(helper: ViewHolder, position: Int, item: PipeRepairOrder) {
                helper.setText(R.id.billCodeTv, item.billCode)
                helper.setText(R.id.contactTv, item.contact)
                helper.setText(R.id.csmPhoneTv, item.csmPhone)
                helper.setText(R.id.csmAddressTv, item.csmAddress)
                helper.setText(R.id.happendDtTv, DLHDateUtils.date2Str(item.happendDt, "yyyy-MM-dd"))
                helper.setText(R.id.repairContentTv, StringUtil.isEmpty(item.repairContent, ""))

                //处理维修单
                helper.setOnClickListener(R.id.disposeBtn) {
                    val i = Intent(mContext, DisposeRepairActivity::class.java)
                    // The whole order goes to DisposeRepairActivity as a fastjson string under the
                    // extra key "PipeRepairOrder", so the receiver has to read that exact key.
                    i.putExtra("PipeRepairOrder", JSON.toJSONString(item))
                    goTo(i)
                }
                //转派负责人
                helper.setOnClickListener(R.id.updateOwnerBtn) {
                    TransferredActivity.StartActivity(mContext, 9, item.id.toString())
                }
                //客户信息
                helper.setOnClickListener(R.id.csmInfoLl){
                    // Rapid repeat taps return early, so one tap opens only one call dialog.
                    if (Utils.isFastDoubleClick()){
                        return@setOnClickListener
                    }
                    call(item)
                }
            }
        }
        binding.listview.adapter = mAdapter
        setListViewDivider(binding.listview)

        //刷新数据
        binding.refreshlayout.setOnUpdateDataCallback {
            // Pull-to-refresh and load-more both run getData. Which page is fetched depends only
            // on the refresh layout's pageIndex.
            getData()
        }
        //加载数据
        binding.refreshlayout.setOnLoadMoreDataCallback {
            getData()
        }
    }

    private fun call(info: PipeRepairOrder){
        // With no customer phone, no dialog is shown at all.
        if (StringUtil.isEmpty(info.csmPhone))return
        val tv1 = getString(R.string.yqdj_custome_phone)
        val tv1Conetnt = info.csmPhone.toString()
        val tv2 = getString(R.string.yqdj_custome_address)
        val tv2Conetnt = info.csmAddress.toString()
        val messageBox = MessageBox(mContext)
        messageBox.setOnPreButtonClickListener(getString(R.string.phone_call_text)
        ) { _, _ -> PhoneUtil.callPhone(this, info.csmPhone) }
        messageBox.setOnLastButtonClickListener(getString(R.string.cancel)
        ) { box2, _ -> box2.cancel() }
        // The phone line and the address line are joined with an HTML line break into a single
        // message string.
        messageBox.show(
            MessageBox.MessageType.What,
            mContext.getString(R.string.do_you_want_text),
            tv1+tv1Conetnt+"<br/>"+tv2+tv2Conetnt
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and after returning from the dispose or transfer screens, so changes
        // made there show up in the list.
        binding.refreshlayout.refresh()
    }

    private fun getData() {
        val url = ApiUrl.queryRepairingWorkOrder(mContext, binding.refreshlayout.pageSize, binding.refreshlayout.pageIndex)
        val js = JSONObject()
        js["ownerId"] = loginUserInfo.userId
        // Filters to orders owned by the current user that have bill status 1.
        js["billStatus"] = 1
        HttpUtils.post(mContext, url, js.toJSONString(), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    // Server-reported errors are thrown into the catch below, so they show up as a
                    // toast like any parse error.
                    if (rb.isHasErrors) throw ExceptionHandle.DLHException(rb.message)
                    val pan = JSON.parseObject(rb.data.toString(),Paging::class.java)
                    // Page 1 replaces the list and resets the total; later pages append. For
                    // example, pageIndex 1 clears the list and then adds its rows, and pageIndex 2
                    // adds its rows after them.
                    if (binding.refreshlayout.pageIndex==1) {
                        binding.refreshlayout.setTotal(pan.total)
                        repairOrderList.clear()
                    }
                    // The cached task count is set from the server total on every page, not only
                    // on the first.
                    BillsCountCache.pipeRepairWorkOrderTaskCount = pan.total
                    binding.refreshlayout.checkRefreshMode()
                    val boList = JSON.parseArray(pan.rows,PipeRepairOrder::class.java)
                    // An empty page raises the "no data" toast. Rows already loaded stay in the
                    // list.
                    if (boList==null || boList.isEmpty()) throw ExceptionHandle.DLHException(getString(R.string.no_data_text))
                    repairOrderList.addAll(boList)
                } catch (e: Exception) {
                    ToastUtils.show(ExceptionHandle.handleException(e).msg)
                }
                // Runs after both success and caught errors, so the list is redrawn and the
                // refresh indicator is always stopped.
                mAdapter.notifyDataSetChanged()
                binding.refreshlayout.complete()
            }

            override fun failure(t: Throwable) {
                // A transport failure only stops the refresh indicator. It shows no toast and
                // leaves the list as it was.
                binding.refreshlayout.complete()
            }
        })
    }

}
