/*
 * Shows one stock transfer bill with its goods rows, sends the user to a scan screen per row, and
 * submits the scanned bottle and chip codes to the server. The bill arrives as a JSON extra and is
 * used only for its transfer code. Each onResume fetches fresh details, merges any newer locally
 * cached details through initCache, and refills the shared detailList that backs the list adapter.
 * Submitting first checks that every row with gtFlag 1 or 2 has exactly gdCount scanned codes,
 * then posts one entry per row together with user, location and page-open time.
 */
package com.syvorio.transfer.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.LicationTemp
import com.syvorio.module_base.adapter.CommonAdapter2
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.business.GoodsStateUtils
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.LocationUtils
import com.syvorio.module_base.utils.MMKVUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.transfer.R
import com.syvorio.transfer.databinding.ActivityTransferDisposeBinding
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TransferDisposeActivity : BaseActivity() {
    private val TAG = "TransferDisposeActivity"
    private lateinit var binding: ActivityTransferDisposeBinding
    /**
     * Backing list handed to the adapter once; setViewData clears and refills this same instance
     * so the adapter keeps seeing it.
     */
    private val detailList: MutableList<TransfersBillDetail> = ArrayList()
    /**
     * Starts as the parsed intent extra and is replaced by the server response on every successful
     * fetch.
     */
    private var info: TransfersBillInfo? = null
    private lateinit var adapter: CommonAdapter2<TransfersBillDetail>

    /**
     * 页面打开时间
     */
    private var pageOpenTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferDisposeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()
        binding.topbar.setOnLeftClickListener { closePage() }
        pageOpenTime = DLHDateUtils.getCurrentTime()
        // A missing extra or one that parses to null closes the page before the adapter is built.
        info = JSON.parseObject(intent.getStringExtra("TransfersBillInfo"), TransfersBillInfo::class.java)
        if (null == info) {
            closePage()
            return
        }
        adapter = object : CommonAdapter2<TransfersBillDetail>(mContext, detailList, R.layout.item_transfers_bill_detail) {
            override fun convert(helper: ViewHolder, position: Int, info: TransfersBillDetail) {
                helper.setText(R.id.goodsNameTv, String.format("商品名称：%s", info.goodsName))
                helper.setText(R.id.gdStatusTv, String.format("状态：%s", GoodsStateUtils.getStatusName(mContext, info.gdStatus)))
                helper.setText(R.id.goodsSpecTv, String.format("规格型号：%s", info.goodsSpec ?: ""))
                helper.setText(R.id.unitNameTv, String.format("单位：%s", info.unitName))
                // Rows with gtFlag 1 or 2 are the ones checked for scan count on submit; among
                // them, pricingMode 1 shows count plus the bottom block, any other mode shows net
                // weight rounded to 2 places.
                if (info.gtFlag == 1 || info.gtFlag == 2) {
                    when (info.pricingMode) {
                        1 -> {
                            helper.setVisibility(R.id.gdCountTv, View.VISIBLE)
                            helper.setVisibility(R.id.weightTv, View.GONE)
                            helper.setVisibility(R.id.bottomLl, View.VISIBLE)
                            helper.setText(R.id.gdCountTv, String.format("数量：%s", info.gdCount))
                        }
                        else -> {
                            helper.setVisibility(R.id.gdCountTv, View.GONE)
                            helper.setVisibility(R.id.weightTv, View.VISIBLE)
                            helper.setVisibility(R.id.bottomLl, View.GONE)
                            helper.setText(R.id.weightTv, String.format("重量：%s", Utils.getScale(info.netWeight, 2)))
                        }
                    }
                } else {
                    // Rows with any other gtFlag always show the plain count and hide both weight
                    // and the bottom block.
                    helper.setVisibility(R.id.gdCountTv, View.VISIBLE)
                    helper.setVisibility(R.id.weightTv, View.GONE)
                    helper.setVisibility(R.id.bottomLl, View.GONE)
                    helper.setText(R.id.gdCountTv, String.format("数量：%s", info.gdCount))
                }
                helper.setText(R.id.remarkTv, String.format("备注：%s", info.remark))
                helper.setVisibility(R.id.scanCountTv, View.VISIBLE)
                helper.setVisibility(R.id.scanBtn, View.VISIBLE)
                // Displays how many codes are already attached to this row, which the submit check
                // compares with gdCount.
                helper.setText(R.id.scanCountTv, String.format("已扫数量：%s", info.bottleCodes.size))
                helper.setOnClickListener(R.id.scanBtn) { v: View? -> scanCylinder(position) }
            }
        }
        binding.detailLv.setAdapter(adapter)
        setListViewDivider(binding.detailLv, 2f)
        binding.submitBtn.setOnClickListener { v: View? ->
            if (Utils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            for (mBillDetail in detailList) {
                if (mBillDetail.gtFlag == 1 || mBillDetail.gtFlag == 2) {
                    // Example: gdCount 5 with 3 scanned codes shows the warning toast and sound
                    // and stops before the dialog; the first mismatching row is the only one
                    // reported.
                    if (mBillDetail.gdCount != mBillDetail.bottleCodes.size) {
                        val statusStr = GoodsStateUtils.getStatusName(mContext, mBillDetail.gdStatus)
                        ToastUtils.show(String.format("[%s(%s)]扫瓶数量不等于计划数量，请检查", mBillDetail.goodsName, statusStr))
                        playWarnSound()
                        return@setOnClickListener
                    }
                }
            }
            // The confirm callback calls submit, which repeats this check before building the
            // request.
            showMessageBoxOfCancelOrConfirm("确定提交调拨单吗？") { box, view -> submit() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and again after returning from the scan screen, so the rows are
        // rebuilt from the server plus the cache each time.
        getStockTransDetails()
    }

    private fun setViewData(info: TransfersBillInfo) {
        // The cache key is the bill id as an int prefixed with "dbid", e.g. id 42 gives "dbid42";
        // this must run before detailList is copied, because initCache may swap info.detailList.
        initCache("dbid" + info.id.toInt())
        binding.stockTransCodeTv.text = String.format("调拨单号：%s", info.stockTransCode)
        binding.createTimeTv.text = String.format("创建时间：%s", DLHDateUtils.date2Str(info.createTime, "yyyy-MM-dd HH:mm"))
        binding.storeNameTv.text = String.format("仓库：%s ——> %s", info.outStoreName, info.inStoreName)
        binding.driverTv.text = String.format("司机：%s", StringUtil.isEmpty(info.driver, ""))
        binding.remarkTv.text = String.format("备注：%s", StringUtil.isEmpty(info.remark, ""))
        when (info.transType) {
            1 -> binding.transTypeTv.text = "内部调拨"
            2 -> binding.transTypeTv.text = "充装调拨"
            else -> binding.transTypeTv.text = ""
        }
        // The param is the same object as the info field, so a detail list swapped in by initCache
        // is what gets copied here.
        detailList.clear()
        detailList.addAll(info.detailList)
        adapter.notifyDataSetChanged()
    }

    private fun scanCylinder(position: Int) {
        val intent = Intent(mContext, TransferScanActivity::class.java)
        intent.putExtra("ListIndex", position)
        // The scan screen receives the full row list and bill as JSON plus the tapped row index.
        intent.putExtra("allDataList", JSON.toJSONString(detailList))
        intent.putExtra("mTransfersBillInfo", JSON.toJSONString(info))
        transferScanActivity.launch(intent)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the result API requires.
     */
    private val transferScanActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 100 && result.data != null) {
            }
        }

    private fun getStockTransDetails() {
        showLoadingDialog("正在查询调拨单明细")
        // Relies on onCreate having returned early when info was null.
        HttpUtils.getRb(ApiUrl.getStockTransDetails(mContext, info!!.stockTransCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ rb ->
                    dismissLoadingDialog()
                    if (rb.isHasErrors) {
                        // An exception thrown inside the success callback is routed by RxJava to
                        // the error callback below, so server-side errors also get the retry
                        // dialog.
                        throw ExceptionHandle.DLHException(rb.message)
                    }
                    info = JSON.parseObject(rb.data.toString(), TransfersBillInfo::class.java)
                    setViewData(info!!)
                }) { e ->
                    dismissLoadingDialog()
                    val msg = ExceptionHandle.handleException(e).msg
                    // Cancelling the retry dialog closes the page; retrying calls this method
                    // again with a new loading dialog.
                    operationFailedRetry(msg, BaseActivity.OnCancelCallBack { closePage() }) { getStockTransDetails() }
                }
    }

    private fun submit() {
        val list: MutableList<TransferSubmitData> = ArrayList()
        // Validation and payload building share one loop, so a mismatch on a later row aborts
        // after earlier rows were already built and nothing is sent.
        for (mBillDetail in detailList) {
            if (mBillDetail.gtFlag == 1 || mBillDetail.gtFlag == 2) {
                if (mBillDetail.gdCount != mBillDetail.bottleCodes.size) {
                    val statusStr = GoodsStateUtils.getStatusName(mContext, mBillDetail.gdStatus)
                    ToastUtils.show(String.format("[%s(%s)]扫瓶数量不等于计划数量，请检查", mBillDetail.goodsName, statusStr))
                    playWarnSound()
                    return
                }
            }
            val mTransferSubmitData = TransferSubmitData()
            mTransferSubmitData.setId(mBillDetail.id)
            mTransferSubmitData.setModifyUser(loginUserInfo.userName)
            for (code in mBillDetail.bottleCodes) {
                // A code with a non-empty gpbm goes to bottleCodeList; otherwise its xpbm goes to
                // chipCodeList, even if that is empty too.
                if (!TextUtils.isEmpty(code.gpbm)) {
                    mTransferSubmitData.bottleCodeList.add(code.gpbm)
                } else {
                    mTransferSubmitData.chipCodeList.add(code.xpbm)
                }
            }
            list.add(mTransferSubmitData)
        }
        val jsonParams = JSONObject()
        jsonParams.put("userId", loginUserInfo.userId)
        jsonParams.put("stockTransCode", info!!.stockTransCode)
        // Coordinates are added only when the stored longitude and latitude pass the validity
        // check; otherwise the keys are omitted entirely.
        if (LocationUtils.isValidLonLat(LicationTemp.longitude, LicationTemp.latitude)) {
            jsonParams.put("lat", LicationTemp.latitude)
            jsonParams.put("lng", LicationTemp.longitude)
        }
        jsonParams.put("operatorId", loginUserInfo.userId)
        // Sends the time captured in onCreate, not the submit time.
        jsonParams.put("t", pageOpenTime)
        jsonParams.put("detailList", list)
        showLoadingDialog("正在提交")
        HttpUtils.postRb(ApiUrl.saveStockTransBill(mContext), jsonParams.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ rb: ResultBean ->
                    dismissLoadingDialog()
                    if (rb.isHasErrors) {
                        // As in the fetch, this throw lands in the error callback, which here only
                        // shows a toast and keeps the page open for another try.
                        throw ExceptionHandle.DLHException(rb.message)
                    }
                    ToastUtils.show("提交成功")
                    // The page closes only after the server reports no errors.
                    closePage()
                }) { throwable: Throwable? ->
                    dismissLoadingDialog()
                    ToastUtils.show(ExceptionHandle.handleException(throwable).msg)
                }
    }

    private fun removeCache(dbid: String) {
        // Removes the cached entry for the given key only when it exists.
        if (MMKVUtils.containsKey(dbid)) {
            MMKVUtils.remove(dbid)
        }
    }

    /**
     * Loads a locally saved copy of this bill, if any, and decides whether its detail rows should
     * replace the freshly fetched ones.
     */
    private fun initCache(dbid: String) {
        if (MMKVUtils.containsKey(dbid)) {
            val str = MMKVUtils.getString(dbid)
            val mTransfersBillInfo = JSON.parseObject(str, TransfersBillInfo::class.java)
            Log.e("mTransfersBillInfo", mTransfersBillInfo.toString())
            // Both values are in milliseconds: if the cache was saved 1000 ms after the bill's
            // last modification, time is 1000 and the cached rows win; zero or negative means the
            // bill changed after the save.
            val time = mTransfersBillInfo.saveTime - info!!.modifyTime.time
            Log.e("time缓存的时间与单据变化的时间做对比", time.toString() + "")
            if (time > 0) {
                // Replaces the field's detail list, which setViewData then copies into detailList.
                info!!.detailList = mTransfersBillInfo.detailList
            } else {
                // A cache older than, or as old as, the bill's last change is deleted so it is not
                // compared again.
                MMKVUtils.remove(dbid)
            }
        }
    }
}
