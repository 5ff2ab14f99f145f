/*
 * Shows a pipeline gas safety-check bill fetched from the URL passed in the intent, lets the user
 * add a phone number and a handwritten signature, and queues the finished bill for upload.
 * onCreate wires the buttons and calls getGascheckDetail, whose success path stores checkBillInfo
 * and renders it through setCsmInfo and assemblyData. assemblyData groups the flat bill rows into
 * items and details, then hands them to setViewCheckItem. The signature dialog callback sets
 * csmSignBitmap. checkSaveSubmit then reads checkBillInfo and csmSignBitmap to build the JSON and
 * save it as a local task. onDestroy releases the bitmap and the temporary signature directory.
 */
package com.syvorio.module_security_check.pipeline

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.DLHEnvironment
import com.syvorio.module_base.DLHNetUtil
import com.syvorio.module_base.adapter.FullListViewAdapter
import com.syvorio.module_base.adapter.FullViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.db.DLHTaskService
import com.syvorio.module_base.entity.DLHTaskInfo
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.ACache
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.FileUtil
import com.syvorio.module_base.utils.IMEvent
import com.syvorio.module_base.utils.PhotoUtil
import com.syvorio.module_base.utils.RegExpValidator
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.rxbus.RxBus
import com.syvorio.module_base.views.FullListView
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_base.views.WritePadDialog
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.GascheckItem
import com.syvorio.module_security_check.entity.GascheckItemDetail
import com.syvorio.module_security_check.view.CBCheckItem
import com.syvorio.module_security_check.view.InputCheckItem
import com.syvorio.module_security_check.view.TVCheckItem
import java.util.Date

/**
 * 管道气安检单进行预览
 */
class SecurityCheckPreviewActivity : BaseActivity() {

    private val TAG = "AlreadySecurityDetailActivity"

    /**
     * 安检计划明细ID
     */
    private var gasCheckPlanDetailId = -1

    /**
     * 检查详情基本信息
     */
    private lateinit var checkBillInfo: ChannelGasCheckBillInfo

    /**
     * 签名图片
     */
    private var csmSignBitmap: Bitmap? = null

    /**
     * 签名图片临时地址
     */
    private var signPictureTempPath: String? = null

    /** 获取安检单详情地址  */
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_check_preview)
        setWindowBackground()
        val topbar = findViewById<TopBar>(R.id.topbar)
        topbar.setOnLeftClickListener { closePage() }
        // A missing extra gives -1, and checkSaveSubmit adds gasCheckPlanDetailId to the JSON only
        // when it is above -1.
        gasCheckPlanDetailId = intent.getIntExtra("gasCheckPlanDetailId", -1)
        url = intent.getStringExtra("url")
        // Without a detail URL nothing can be loaded, so the page closes and the return skips
        // wiring the buttons and loading.
        if (TextUtils.isEmpty(url)) {
            closePage()
            return
        }
        findViewById<Button>(R.id.csm_sign_btn).setOnClickListener { csmSign() }
        val check_save_btn = findViewById<Button>(R.id.check_save_btn)
        check_save_btn.setOnClickListener {
            // Submission always goes through a cancel/confirm dialog, and only the confirm
            // callback runs checkSaveSubmit.
            showMessageBoxOfCancelOrConfirm("确定提交安检单吗？") { _, _ ->
                checkSaveSubmit()
            }
        }
        // The load starts only after the buttons are wired. checkSaveSubmit reads checkBillInfo,
        // which is assigned only inside a successful load.
        getGascheckDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled once and then nulled, so a second check sees null and skips it.
        if (null != csmSignBitmap && !csmSignBitmap!!.isRecycled) {
            csmSignBitmap!!.recycle()
            csmSignBitmap = null
        }
        // Empties the directory from PhotoUtil.getQSDirTemp() when the page is destroyed, as
        // checkSaveSubmit also does after queuing.
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp())
    }

    /**
     * 设置用户信息
     */
    private fun setCsmInfo(
        csmName: String, csmAddress: String, checkDt: Date
    ) {
        // The three lines are joined with <br/> rather than newlines because the text is rendered
        // through Html.fromHtml, where plain newlines do not break lines.
        val sb = StringBuffer()
        sb.append(getString(R.string.customers_text))
        sb.append(StringUtil.isEmpty(csmName, ""))
        sb.append("<br/>")

        sb.append(getString(R.string.address_text))
        sb.append(StringUtil.isEmpty(csmAddress, ""))
        sb.append("<br/>")

        sb.append(getString(R.string.security_time))
        // The check time is shown as four-digit year, month, day, then 24-hour hours, minutes and
        // seconds.
        sb.append(DLHDateUtils.date2Str(checkDt, "yyyy-MM-dd HH:mm:ss"))
        findViewById<TextView>(R.id.csmInfo_tv).text = Html.fromHtml(sb.toString())
    }

    /**
     * 获取安检详情
     */
    private fun getGascheckDetail() {
        val jsonParams = JSONObject()
        // The request body carries only the current time under "t". The bill itself is identified
        // by the URL alone.
        jsonParams.put("t", DLHDateUtils.nowDateTime())
        HttpUtils.post(
            context, url, jsonParams.toJSONString(), getString(R.string.querying_text),
            object : IHttpCallback {
                // Every problem here is thrown into the catch, which logs it and offers close or
                // retry, the same as a transport failure. That covers the server error flag, a
                // null parse, an empty item list and any exception while rendering. Retry re-posts
                // the whole request.
                override fun success(rb: ResultBean, body: String) {
                    try {
                        if (rb.isHasErrors) {
                            throw Exception(rb.message)
                        }
                        val gasCheckBillInfo = JSON.parseObject(
                            rb.data.toString(),
                            ChannelGasCheckBillInfo::class.java
                        ) ?: throw Exception(getString(R.string.no_data_text))
                        // checkBillInfo is assigned before the item-list check, so a bill with no
                        // items is still stored even though the page then reports no data.
                        checkBillInfo = gasCheckBillInfo
                        if (null == checkBillInfo.billItemList || 0 == checkBillInfo.billItemList.size) {
                            throw Exception(getString(R.string.no_data_text))
                        }

                        val csmName = checkBillInfo.csmName
                        val csmAddress = checkBillInfo.csmAddress
                        val checkdt = checkBillInfo.checkDt
                        setCsmInfo(
                            csmName, csmAddress, checkdt
                        )
                        assemblyData(checkBillInfo)
                    } catch (e: Exception) {
                        DLog.e(
                            TAG, "getGascheckDetail", e
                        )
                        operationFailedRetry(R.string.query_failed_try_again, {
                            closePage()
                        }, {
                            getGascheckDetail()
                        })
                    }
                }

                // Transport failures are reported through BugUtils and then get the same
                // close-or-retry dialog as errors in the response.
                override fun failure(t: Throwable) {
                    BugUtils.postCatchedException(t)
                    operationFailedRetry(R.string.query_failed_try_again, {
                        closePage()
                    }, {
                        getGascheckDetail()
                    })
                }
            })
    }

    /**
     * 判断【安检项】是否存在列表当中
     */
    private fun existGascheckItem(
        gIList: MutableList<GascheckItem>?, itemId: Int
    ): Boolean {
        // This is a linear scan by itemId, and a null list counts as not found. assemblyData calls
        // it once per bill row to keep only the first row of each item.
        if (null == gIList) {
            return false
        }
        for (item in gIList) {
            if (item.itemId == itemId) {
                return true
            }
        }
        return false
    }

    /**
     * 组装【安检详情】数据
     */
    private fun getGascheckItemDetailList(
        detailItemList: List<ChannelGasCheckBillItemInfo>, itemId: Int
    ): MutableList<GascheckItemDetail> {
        // Collects the rows of one itemId. Types 5 and 7 are copied as they are, and types 1 and 3
        // have isChecked remapped: 0 becomes 1, and any other value becomes 2. Rows of every other
        // type are dropped. The remap mutates the source row, so each row must go through here
        // only once. assemblyData ensures this by calling once per distinct itemId.
        val itemDetailList: MutableList<GascheckItemDetail> = ArrayList<GascheckItemDetail>()
        for (item in detailItemList) {
            if (item.itemId != itemId) {
                continue
            }
            if (item.itemType == 5 || item.itemType == 7) {
            } else if (item.itemType == 1 || item.itemType == 3) {
                if (item.isChecked == 0) {
                    item.isChecked = 1
                } else {
                    item.isChecked = 2
                }
            } else {
                continue
            }
            val itemDetail = GascheckItemDetail()
            itemDetail.itemId = item.itemId
            itemDetail.itemName = item.itemName
            itemDetail.itemType = item.itemType
            itemDetail.itemDetailId = item.itemDetailId
            itemDetail.itemDetailName = item.itemDetailName
            itemDetail.orderNo = item.itemDetailOrderNo
            itemDetail.isChecked = item.isChecked
            itemDetail.prefixItemName = item.prefixItemName
            itemDetail.suffixItemName = item.suffixItemName
            itemDetail.inputContent = item.inputContent
            itemDetailList.add(itemDetail)
        }
        // Sorts ascending by orderNo. For orders 3 and 1, 3 - 1 = 2 is positive, so the detail
        // with order 1 comes first.
        itemDetailList.sortWith(Comparator { o1, o2 -> o1.orderNo - o2.orderNo })
        return itemDetailList
    }

    /**
     * 组装数据
     *
     * @param checkDetail 安检单
     */
    private fun assemblyData(checkDetail: ChannelGasCheckBillInfo?) {
        // The first pass keeps one GascheckItem per distinct itemId, taking name, type and order
        // from the first row seen. The second pass fills each item's details, after which the
        // items are rendered and the warning and trace lists are bound.
        if (null == checkDetail) {
            return
        }
        //组装安检项
        val gIList = ArrayList<GascheckItem>()
        for (item in checkDetail.billItemList) {
            if (existGascheckItem(gIList, item.itemId)) {
                continue
            }
            val gascheckItem = GascheckItem()
            gascheckItem.itemId = (item.itemId)
            gascheckItem.itemName = (item.itemName)
            gascheckItem.itemType = (item.itemType)
            // csmType is filled from the row's itemType as well.
            gascheckItem.csmType = (item.itemType)
            gascheckItem.setOrderNo(item.itemOrderNo)
            gascheckItem.detailList = ArrayList<GascheckItemDetail?>()
            gIList.add(gascheckItem)
        }

        //组装安检项详情
        for (item in gIList) {
            // Items whose type is not 1, 3, 5 or 7 end up with an empty detailList.
            // setViewCheckItem also skips those types.
            item.detailList.addAll(getGascheckItemDetailList(checkDetail.billItemList, item.itemId))
        }
        //设置安检项
        setViewCheckItem(gIList)

        // The title is hidden first and shown, with its adapter set, only when warnList has at
        // least one entry.
        findViewById<TextView>(R.id.warnTitle).visibility = View.GONE
        //加载预警记录
        if (null != checkDetail.warnList && 0 < checkDetail.warnList!!.size) {
            findViewById<TextView>(R.id.warnTitle).visibility = View.VISIBLE
            findViewById<FullListView>(R.id.warn_flv).setAdapter(
                object : FullListViewAdapter<ChannelGasCheckBillItemInfo>(
                    checkDetail.warnList, R.layout.item_warn
                ) {
                    override fun onBind(holder: FullViewHolder, item: ChannelGasCheckBillItemInfo, pos: Int) {
                        // Each warning row is labelled "itemName-itemDetailName".
                        holder.setText(
                            R.id.nameTv, String.format("%s-%s", item.itemName, item.itemDetailName)
                        )
                        holder.setText(
                            R.id.levelTv,
                            StringUtil.isEmpty(item.warnLevelName, "")
                        )
                        holder.setText(
                            R.id.disposeTv,
                            StringUtil.isEmpty(item.remark, "")
                        )
                    }
                })
        }

        // Same pattern as the warnings: the trace title stays hidden unless traceRecordList is
        // non-empty.
        findViewById<TextView>(R.id.traceRecordTitle).visibility = View.GONE
        //加载安检记录
        if (null != checkDetail.traceRecordList && 0 < checkDetail.traceRecordList!!.size) {
            findViewById<TextView>(R.id.traceRecordTitle).visibility = View.VISIBLE
            findViewById<FullListView>(R.id.traceRecord_flv).setAdapter(
                object : FullListViewAdapter<GasWarningTraceRecordInfo>(
                    checkDetail.traceRecordList, R.layout.item_trace_record
                ) {
                    override fun onBind(holder: FullViewHolder, item: GasWarningTraceRecordInfo, pos: Int) {
                        holder.setText(
                            R.id.timeTv, DLHDateUtils.date2Str(item.createTime, "yyyy-MM-dd HH:mm:ss")
                        )
                        // Only repairStatus 2 is shown as rectified. Any other value, including 0,
                        // shows the combined not-qualified/not-rectified text.
                        holder.setText(
                            R.id.statusTv,
                            if (item.repairStatus == 2) "已整改" else "整改不合格/未整改"
                        )
                        holder.setText(R.id.userTv, StringUtil.isEmpty(item.createUser, ""))
                        holder.setText(R.id.remarkTv, StringUtil.isEmpty(item.remark, ""))
                    }
                })
        }
    }

    /**
     * 设置检查项
     */
    private fun setViewCheckItem(gIList: MutableList<GascheckItem>?) {
        // A null or empty list shows a message, and its callback closes the page. The return keeps
        // the layout untouched.
        if (null == gIList || gIList.isEmpty()) {
            operationSuccessful(R.string.no_security_display_items, {
                closePage()
            })
            return
        }
        val ll = findViewById<LinearLayout>(R.id.checkinfo_ll)
        // Existing rows are removed so that a repeated successful load does not stack a second
        // copy of the items.
        ll.removeAllViews()
        // Items are sorted by orderNo before the loop, so the index i passed to each view is the
        // position after sorting.
        gIList.sortWith(Comparator { item1, item2 -> item1.orderNo - item2.orderNo })
        for (i in 0..<gIList.size) {
            val item = gIList[i]
            item.detailList.sortWith(Comparator { detail, detail1 ->
                detail.orderNo - detail1.orderNo
            })
            // Type 5 becomes a text row, type 7 becomes a read-only input row, and types 1 and 3
            // become read-only checkbox rows. Other types are only logged.
            if (item.itemType == 5) {
                val tvCheckItem = TVCheckItem(mContext)
                tvCheckItem.setGascheckItem(i, item)
                ll.addView(tvCheckItem)
            } else if (item.itemType == 7) {
                val inputCheckItem = InputCheckItem(mContext)
                inputCheckItem.setGascheckItem(i, item)
                inputCheckItem.setOnlyRead()
                ll.addView(inputCheckItem)
            } else if (item.itemType == 1 || item.itemType == 3) {
                val cbCheckItem = CBCheckItem(mContext)
                cbCheckItem.setGascheckItem(i, item)
                cbCheckItem.setOnlyRead(true)
                ll.addView(cbCheckItem)
            } else {
                DLog.d(TAG, "跳过的安检项：$item")
            }
        }
    }

    /**
     * 用户签名
     */
    private fun csmSign() {
        // A rapid second tap is ignored, so two signature dialogs cannot open on top of each
        // other.
        if (Utils.isFastDoubleClick()) {
            return
        }
        signPictureTempPath = PhotoUtil.getFilePathNameTemp(context)
        // A fresh temporary path is requested on every opening. The callback assigns the bitmap
        // before the null check, so a null result also discards an earlier signature and
        // submission will ask for signing again.
        val writeTabletDialog: WritePadDialog = WritePadDialog(mContext, signPictureTempPath, { bitmap ->
            csmSignBitmap = bitmap
            if (null != bitmap) {
                findViewById<ImageView>(R.id.csmSignImg).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.csmSignImg).setVisibility(View.VISIBLE)
            } else {
                showToast(getString(R.string.please_sign_text))
            }
        })
        // The pad is sized to the full screen width and height.
        writeTabletDialog.setWidthHeight(screenWidth, screenHeight)
        writeTabletDialog.show()
    }


    /**
     * 提交前检查保存录入的信息
     */
    private fun checkSaveSubmit() {
        val csmPhoneEt = findViewById<EditText>(R.id.csmPhoneEt)
        // Whitespace is trimmed and then removed via replaceBlank, so a number typed with spaces
        // is checked as one digit string.
        val csmPhone = StringUtil.replaceBlank(csmPhoneEt.getText().toString().trim())
        if (TextUtils.isEmpty(csmPhone)) {
            showToast("请输入手机号")
            return
        }
        // Only a non-empty value that passes RegExpValidator.isMobileSimple is accepted. An
        // invalid value also plays a warning sound.
        if (!RegExpValidator.isMobileSimple(csmPhone)) {
            playWarnSound()
            showToast(getString(R.string.please_enter_correct_phone_number))
            return
        }

        // A signature is required unless DLHEnvironment.noSignOrder() returns true.
        if (null == csmSignBitmap && !DLHEnvironment.noSignOrder()) {
            showToast(getString(R.string.please_sign_text))
            return
        }
        // 构建JSON
        val jsonParams = DLHNetUtil.newJSONParams()
        // Most fields are copied from the loaded bill. Only csmPhone comes from this page, while
        // csmComment is always empty and channelOptions is fixed at 2.
        jsonParams.put("corpCode", checkBillInfo.corpCode)
        jsonParams.put("checkUserId", checkBillInfo.checkUserId)
        jsonParams.put("checkUser", checkBillInfo.checkUser)
        jsonParams.put("checkDt", checkBillInfo.checkDt)
        jsonParams.put("csmId", checkBillInfo.csmId)
        jsonParams.put("csmCode", checkBillInfo.csmCode)
        jsonParams.put("csmName", checkBillInfo.csmName)
        jsonParams.put("csmPhone", csmPhone)
        jsonParams.put("csmAddress", checkBillInfo.csmAddress)
        jsonParams.put("csmAddressId", checkBillInfo.csmAddressId)
        jsonParams.put("orderCode", checkBillInfo.orderCode)
        jsonParams.put("checkedIDS", checkBillInfo.checkedIDS)
        jsonParams.put("inputMap", checkBillInfo.inputMap)
        jsonParams.put("csmComment", "")
        jsonParams.put("imageName", checkBillInfo.imageName)
        jsonParams.put("remark", checkBillInfo.remark)
        jsonParams.put("channelOptions", 2) //用户渠道
        if (gasCheckPlanDetailId > -1) {
            jsonParams.put("gasCheckPlanDetailId", gasCheckPlanDetailId)
        }
        DLog.d(TAG, jsonParams.toJSONString())
        // The temporary signature file is deleted first because the in-memory bitmap is what gets
        // encoded, via Utils.bitmaptoString, into cmSignPict.
        if (null != csmSignBitmap) {
            // 删除临时文件
            FileUtil.deleteFile(signPictureTempPath)
            val bs = Utils.bitmaptoString(csmSignBitmap)
            jsonParams.put("cmSignPict", bs)
        }
        // 保存安检单，放入任务队列
        val taskInfo = DLHTaskInfo()
        // Nothing is sent directly from here. The JSON body and target URL are stored as a
        // DLHTaskInfo with pType 7 and sType 2 through DLHTaskService.
        taskInfo.pType = 7
        taskInfo.sType = 2
        taskInfo.desc = "管道气安检单提交"
        taskInfo.sUrl = ApiUrl.savePipelineGascheck(context)
        taskInfo.paramContent = jsonParams.toJSONString()
        DLHTaskService.saveTaskInfo(this, taskInfo)

        showToast(getString(R.string.security_bill_save_successful_hint))

        // 保存成功后，清除UUID
        DLog.d(TAG, "移除UUID：" + ACache.get(mContext).remove("pipe_line_uuid_" + checkBillInfo.csmAddressId))
        // 通知上传本地任务
        RxBus.getInstance().post(IMEvent("upload-1", ""))

        // The page is closed with Activity_Result_CLOSE. The temporary-directory cleanup below
        // still runs within this same call.
        closePage(BaseActivity.Activity_Result_CLOSE)

        // 清空生成的图片
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp())
    }
}
