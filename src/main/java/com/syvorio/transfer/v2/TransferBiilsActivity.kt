/*
 * Shows a paged list of transfer bills fetched from the server, and each row's button opens
 * TransferDisposeActivity with that row's bill passed as JSON. onCreate first deletes MMKV entries
 * whose key starts with "dbid" and whose saveTime is at least a day old. It then binds the adapter
 * to dataList and routes both pull-to-refresh and load-more to getData. The refresh layout holds
 * the shared paging state (pageIndex, pageSize, total). getData reads that state to build the
 * request, clears dataList on page 1 and appends on later pages.
 */
package com.syvorio.transfer.v2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.Paging
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.MMKVUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.transfer.R
import com.syvorio.transfer.databinding.ActivityTransferBiilsBinding
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 调拨单
 */
class TransferBiilsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use, so every later access relies on onCreate having
     * run.
     */
    private lateinit var binding: ActivityTransferBiilsBinding
    private var adapter: CommonAdapter<TransfersBillInfo>? = null

    /**
     * 用于显示的列表
     */
    private val dataList: MutableList<TransfersBillInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferBiilsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        clearDBCodeCache()
        setWindowBackground()
        binding.topbar.setOnLeftClickListener(View.OnClickListener { closePage() })
        // The adapter holds dataList by reference, so getData only has to change dataList and call
        // notifyDataSetChanged to update the rows.
        adapter = object : CommonAdapter<TransfersBillInfo>(
            mContext,
            dataList,
            R.layout.item_transfers_bill_info
        ) {
            override fun convert(helper: ViewHolder, info: TransfersBillInfo) {
                helper.setText(
                    R.id.stockTransCodeTv,
                    String.format("调拨单号：%s", info.stockTransCode)
                )
                helper.setText(
                    R.id.createTimeTv,
                    String.format(
                        "创建时间：%s",
                        DLHDateUtils.date2Str(info.createTime, "yyyy-MM-dd HH:mm")
                    )
                )
                helper.setText(
                    R.id.storeNameTv,
                    String.format(
                        "仓库：%s ——> %s",
                        info.outStoreName, info.inStoreName
                    )
                )
                helper.setText(
                    R.id.driverTv,
                    String.format("司机：%s", StringUtil.isEmpty(info.driver, ""))
                )
                helper.setText(
                    R.id.remarkTv,
                    String.format("备注：%s", StringUtil.isEmpty(info.remark, ""))
                )
                // The listener captures this row's info, so tapping the button hands the dispose
                // screen the bill of the tapped row.
                helper.setOnClickListener(R.id.disposeBtn) { dispose(info) }
                // Types 1 and 2 get fixed labels. Any other value sets empty text, so a reused row
                // view does not keep the previous row's label.
                when (info.transType) {
                    1 -> helper.setText(R.id.transTypeTv, "内部调拨")
                    2 -> helper.setText(R.id.transTypeTv, "充装调拨")
                    else -> {
                        helper.setText(R.id.transTypeTv, "")
                    }
                }
            }
        }
        binding.listview.adapter = adapter
        setListViewDivider(binding.listview, 10f)
        // Both callbacks run the same request; which page it loads depends only on
        // refreshlayout.pageIndex at call time.
        binding.refreshlayout.setOnUpdateDataCallback { getData() }
        binding.refreshlayout.setOnLoadMoreDataCallback { getData() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after the dispose page. It scrolls to
        // the top, ends any pending refresh state, then starts a fresh refresh.
        binding.listview.setSelection(0)
        binding.refreshlayout.complete()
        binding.refreshlayout.refresh()
    }

    private fun getData() {
        val url = ApiUrl.getStockTransList(
            mContext,
            loginUserInfo.userId,
            binding.refreshlayout.pageIndex,
            binding.refreshlayout.pageSize
        )
        // The request runs on the io scheduler and results arrive on the main thread. AutoDispose
        // disposes the subscription with the activity lifecycle.
        HttpUtils.getRb(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ rb: ResultBean? ->
                dismissLoadingDialog()
                // An exception thrown inside the success lambda is passed by RxJava to the error
                // lambda below, which shows its message as a toast.
                if (rb!!.isHasErrors) {
                    throw ExceptionHandle.DLHException(rb.message)
                }
                val dataStr = rb.data.toString()
                val pan = JSON.parseObject(
                    dataStr,
                    Paging::class.java
                )
                //如果是第一页
                if (binding.refreshlayout.pageIndex == 1) {
                    binding.refreshlayout.setTotal(pan.total)
                    dataList.clear()
                }
                binding.refreshlayout.checkRefreshMode()
                val list = JSON.parseArray(pan.rows, TransfersBillInfo::class.java)
                // An empty first page forces total to 0. An empty later page leaves the items
                // already loaded unchanged.
                if (null != list && !list.isEmpty()) {
                    dataList.addAll(list)
                } else if (binding.refreshlayout.pageIndex == 1) {
                    binding.refreshlayout.total = 0
                    dataList.clear()
                }
                adapter!!.notifyDataSetChanged()
                // Shows the server-reported total, not dataList.size.
                binding.countTv.text = binding.refreshlayout.total.toString()
                binding.refreshlayout.complete()
            }) { throwable: Throwable? ->
                dismissLoadingDialog()
                ToastUtils.show(ExceptionHandle.handleException(throwable).msg)
                binding.refreshlayout.complete()
            }
    }

    private fun dispose(info: TransfersBillInfo) {
        val intent = Intent(mContext, TransferDisposeActivity::class.java)
        // The bill is sent as a JSON string under the key "TransfersBillInfo"; the receiving
        // screen must read that same key.
        intent.putExtra("TransfersBillInfo", JSON.toJSONString(info))
        goTo(intent)
    }

    /**
     * 清除保存超过一天的以 dbid 开头的缓存
     */
    private fun clearDBCodeCache() {
        // One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an Int.
        val max = 24 * 60 * 60 * 1000
        val allKeys = MMKVUtils.getAllKeys()
        for (key in allKeys!!) {
            Log.e("key==", key!!)
            // Only keys with this prefix are read as TransfersBillInfo JSON carrying a saveTime.
            if (key.startsWith("dbid")) {
                val string = MMKVUtils.getString(key!!)
                Log.e("str", "" + string)
                val mTransfersBillInfo = JSON.parseObject(
                    string,
                    TransfersBillInfo::class.java
                )
                val endTime = System.currentTimeMillis() //获取结束时间
                // A bill saved 25 hours ago gives time = 90,000,000 and dd = 3,600,000, so it is
                // removed. One saved 23 hours ago gives a negative dd and is kept.
                val time = endTime - mTransfersBillInfo.saveTime
                val dd = time - max
                    Log.e("endTime", "" + endTime)
                    Log.e("saveTime", "" + mTransfersBillInfo.saveTime)
                    Log.e("time", "" + time)
                    Log.e("dd", "" + dd)
                if (dd >= 0) {
                    MMKVUtils.remove(key)
                }
            }
        }
    }
}
