/*
 * Runs the pipeline gas safety-check form for one customer address. The customer arrives as JSON
 * in the intent, and getPipelineCacheData then either restores a saved draft or loads check items
 * from the server. setViewCheckItem turns those items into views kept in baseCheckItems. While the
 * page is resumed, a one-second timer saves the items, photoPathList and the remark under the
 * address id. checkSave posts a preview tagged with uuid and opens PipelineQrActivity; notAtHome
 * instead stores the form as a queued task and closes the page.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.DLHNetUtil
import com.syvorio.module_base.adapter.GridAdapter
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.db.DLHTaskService
import com.syvorio.module_base.entity.DLHTaskInfo
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.pda.scan.HdheScan
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.take_pictures.GalleryActivity
import com.syvorio.module_base.utils.ACache
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.DisplayUtil
import com.syvorio.module_base.utils.FileUtil
import com.syvorio.module_base.utils.IMEvent
import com.syvorio.module_base.utils.MiniSizeFilter
import com.syvorio.module_base.utils.MyGlideEngine
import com.syvorio.module_base.utils.PhotoUtil
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.compress.CompressUtils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil
import com.syvorio.module_base.utils.permissions.PermissionUtil
import com.syvorio.module_base.utils.rxbus.RxBus
import com.syvorio.module_base.views.MenuGridView
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.GascheckItem
import com.syvorio.module_security_check.entity.PipelineCacheData
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo
import com.syvorio.module_security_check.view.BaseCheckItem
import com.syvorio.module_security_check.view.CBCheckItem
import com.syvorio.module_security_check.view.InputCheckItem
import com.syvorio.module_security_check.view.TVCheckItem
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 管道气安检
 */
class PipelineSecurityCheckActivity : BaseActivity() {
    /**
     * Request code handed to the picker's forResult and matched again in onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_CHOOSE_PHOTO = 11 //拍照
    }

    private val TAG = "PipelineSecurityCheckActivity"
    /**
     * Parsed in onCreate, where a null value closes the page before anything else runs; most later
     * methods dereference it with !!.
     */
    private var csminfo: SecurityCheckCsmInfo? = null
    /**
     * The same list instance is handed to GridAdapter, so every change here must be followed by
     * adapter.notifyDataSetChanged(). The auto-cache and getFileNames also read it.
     */
    internal val photoPathList: ArrayList<String> = ArrayList()
    private var filePathName = ""
    private lateinit var adapter: GridAdapter
    /**
     * Filled by setViewCheckItem and read by both submit paths and by each auto-cache tick; only
     * views added here are saved or submitted.
     */
    private val baseCheckItems: MutableList<BaseCheckItem> = ArrayList()
    /**
     * Handle for the auto-cache interval; it is replaced on each startAutomaticCache and disposed
     * in stopAutomaticCache.
     */
    private var mDisposable: Disposable? = null//定时器引用
    /**
     * Set either to a fresh random UUID in onResume or to the cached one in getPipelineCacheData,
     * and used in the preview and queryRedisInfo URLs and passed on to PipelineQrActivity.
     */
    private lateinit var uuid: String
    /**
     * Read here under the keys "pipe_line_uuid_" and "pipe_line_data_url_" plus csmAddressId.
     */
    private lateinit var aCache: ACache
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HdheScan.close()
        setContentView(R.layout.activity_pipeline_security_check)
        setWindowBackground()
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener({ closePage() })
        aCache = ACache.get(mContext)
        // Start state: the submit bar stays hidden and the fetch button shows, until
        // setViewCheckItem has built at least one item.
        findViewById<LinearLayout>(R.id.bottom_ll).setVisibility(View.GONE)//隐藏
        findViewById<Button>(R.id.getcheckitem_btn).setVisibility(View.VISIBLE)//显示
        findViewById<Button>(R.id.check_save_btn).setOnClickListener { checkSave() }
        findViewById<Button>(R.id.getcheckitem_btn).setOnClickListener { getCheckitem() }
        findViewById<Button>(R.id.not_at_home_btn).setOnClickListener { notAtHome() }
        // Four photo columns per screen, e.g. a 1080 px wide screen gives 270 px per column.
        val itemWidth = DisplayUtil.getScreenWidth(context) / 4// 一个Item宽度
        val gridview = findViewById<MenuGridView>(R.id.gridview)
        gridview.setColumnWidth(itemWidth)
        adapter = GridAdapter(mContext, photoPathList, 10)
        // The file is deleted before the path is removed, because photoPathList[index] is read
        // from the list that removeAt then shrinks.
        adapter.setOnDeleteCallBack(fun(index: Int) {//删除照片
            FileUtil.deleteFile(photoPathList[index])
            photoPathList.removeAt(index)
            adapter.notifyDataSetChanged()
        })
        gridview.adapter = adapter
        // A tap on position photoPathList.size, one past the last photo, starts the picker; any
        // other position opens the gallery viewer for that photo.
        gridview.setOnItemClickListener { parent, view, position, id ->
            if (position == photoPathList.size) {
                // Camera permission comes first; when it is refused, onFailure does nothing and no
                // picker opens.
                permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions,
                        object : PermissionUtil.RequestPermissionCallback {
                            override fun onSuccessful(permissions: MutableList<String>) {
                                // The later maxSelectable call asks for 10 - photoPathList.size,
                                // so with 3 photos already taken at most 7 more can be picked.
                                Matisse.from(this@PipelineSecurityCheckActivity)
                                        .choose(MimeType.ofImage())
                                        .showSingleMediaType(true)
                                        .capture(true)//使用相机
                                        .maxSelectable(9)
                                        .captureStrategy(CaptureStrategy(true, "com.syvorio.hyq.xhrq.fileprovider"))
                                        .addFilter(MiniSizeFilter(320, 320))
                                        .countable(true)//选择之后有数字标号
                                        .maxSelectable(10 - photoPathList.size)
                                        .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(MyGlideEngine())
                                        .theme(R.style.Matisse_Zhihu)
                                        .forResult(REQUEST_CODE_CHOOSE_PHOTO)
                            }

                            override fun onFailure(permissions: MutableList<String>) {

                            }
                        })
            } else {
                // The whole list goes to GalleryActivity as a JSON string with request code 2, and
                // the edited list comes back through onActivityResult.
                val intent = Intent(mContext, GalleryActivity::class.java)
                intent.putExtra("currentIndex", position)
                val json = JSON.toJSONString(photoPathList)
                intent.putExtra("photoPathList", json)
                startActivityForResult(intent, 2)
            }
        }

        // The page can't work without the customer, so a missing or unparsable extra closes it and
        // skips the header and the cache load.
        val csmInfoStr = intent.getStringExtra("SecurityCheckCsmInfo")
        csminfo = JSON.parseObject(csmInfoStr, SecurityCheckCsmInfo::class.java)
        if (csminfo == null) {
            closePage()
            return
        }

        // The header is HTML with three lines joined by <br/>: name, address and today's date as
        // yyyy-MM-dd.
        val sb = StringBuffer()
        sb.append(getString(R.string.customers_text)).append(StringUtil.isEmpty(csminfo!!.csmName, ""))
                .append("<br/>").append(getString(R.string.yqdj_custome_address)).append(StringUtil.isEmpty(csminfo!!.csmAddress, ""))
                .append("<br/>").append(getString(R.string.date_text)).append(DLHDateUtils.nowStrDate("yyyy-MM-dd"))
        findViewById<TextView>(R.id.csmInfo_tv).setText(Html.fromHtml(sb.toString()))
        // Picks between restoring a saved draft and a fresh server fetch; see
        // getPipelineCacheData.
        getPipelineCacheData()

    }

    override fun onResume() {
        super.onResume()
        //定时保存数据
        stopAutomaticCache()
        startAutomaticCache()
        // A cached UUID is only logged here and not copied into uuid. Adopting it is left to
        // getPipelineCacheData, so that the follow-up queryRedisInfo call runs once, after the
        // cached items are restored. Until then a page without a UUID takes a new one.
        var uuidTemp = aCache.getAsString("pipe_line_uuid_" + csminfo!!.csmAddressId)
        if (!TextUtils.isEmpty(uuidTemp) && ::uuid.isInitialized) {
            DLog.d(TAG, "缓存UUID3:$uuidTemp")
        } else {
            uuid = UUID.randomUUID().toString()
            DLog.d(TAG, "新UUID=${uuid}")
        }
    }

    /**
     * Auto-saving runs only while the page is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopAutomaticCache()
    }

    /**
     * Closing the page removes the temp photo directory and the saved draft for this address id.
     */
    override fun onDestroy() {
        super.onDestroy()
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp())
        csminfo?.let { PipelineUtils.deleteByCsmAddressId(it.csmAddressId) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 from GalleryActivity replaces the list wholesale with the returned JSON;
        // with no data or an empty string the list ends up empty.
        if (requestCode == 2 && resultCode == 2) {
            photoPathList.clear()
            if (data != null) {
                val json = data.getStringExtra("photoPathList")
                if (!TextUtils.isEmpty(json)) {
                    photoPathList.addAll(JSON.parseArray(json, String::class.java))
                }
            }

            adapter.notifyDataSetChanged()

        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            //选择照片返回
            val pathList = Matisse.obtainPathResult(data)
            val compressUtils = CompressUtils(mContext, pathList)
            compressUtils.setMoveFileListener(object : CompressUtils.OnMoveFileListener {
                override fun getMovePath(path: String): String? {
                    return PhotoUtil.getFilePathNameTemp(context, true)
                }

            })
            compressUtils.setCompressListener(object : CompressUtils.CompressListener {
                override fun onError(e: Throwable) {
                    BugUtils.postImageCompressionException(mContext, e)
                    DLog.e(TAG, "图片压缩失败", e)
                    // The failure is reported through BugUtils and the log, and the toast adds the
                    // exception message.
                    showToast(getString(R.string.picture_compression_failed) + "," + e.message)
                }

                override fun onSuccess(photos: MutableList<String>) {
                    if (photos.isNotEmpty()) {
                        // Photos are appended in order; a missing file is passed over and the
                        // next one checked, so notifyDataSetChanged is always reached.
                        for (item in photos) {
                            if (FileUtil.isExsitfile(item)) {
                                photoPathList.add(item)
                            } else {
                                continue
                            }
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        // An empty result list counts as a failure even when onError was not
                        // called.
                        showToast("照片压缩失败，请重试")
                    }

                }

                override fun onDecorate(bitmap: Bitmap): Bitmap? {
                    return null
                }
            })
            // Results come back only through the listeners set above.
            compressUtils.startCompress()
        }
    }

    private fun checkSave() {
        // Double taps are ignored, so a single preview request is sent per tap.
        if (Utils.isFastDoubleClick())
            return
        // Preview starts only after the user confirms; the dialog is cancelled first.
        showMessageBoxOfCancelOrConfirm("确定预览安检单吗？") { msgBox, _ ->
            msgBox.cancel()
            checkPipelineSaveSubmit()
        }
    }

    private fun notAtHome() {
        if (Utils.isFastDoubleClick())
            return
        // Confirming here submits the not-at-home record; see
        // checkPipelineSaveSubmitButNobodysHome.
        showMessageBoxOfCancelOrConfirm("确定提交安检单吗？") { _, _ ->
            checkPipelineSaveSubmitButNobodysHome()
        }

    }

    private fun getCheckitem() {
        if (Utils.isFastDoubleClick())
            return
        getGascheckItem()
    }

    /**
     * Requests the check items for this customer with checkChannel 2. A server error or an empty
     * list is thrown inside the try and shown as a toast, so the fetch button stays visible for a
     * retry. Transport failures show a retry hint and are reported to BugUtils.
     */
    private fun getGascheckItem() {
        val reqJsonObj = DLHNetUtil.newJSONParams()
        reqJsonObj.put("checkChannel", 2)
        reqJsonObj.put("csmId", csminfo!!.csmId)
        val url = ApiUrl.queryGascheckItem(mContext)
        HttpUtils.post(mContext, url, reqJsonObj.toString(),
                getString(R.string.is_the_query_text), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) {
                        throw Exception(rb.message)
                    }
                    val gIList = JSON.parseArray(rb.data.toString(), GascheckItem::class.java)
                    if (gIList == null || gIList.size == 0) {
                        throw Exception(getString(R.string.no_data_text))
                    }
                    // Hidden before the views are built; setViewCheckItem shows it again if
                    // nothing can be displayed.
                    findViewById<Button>(R.id.getcheckitem_btn).setVisibility(View.GONE)//隐藏
                    setViewCheckItem(gIList)
                } catch (e: Exception) {
                    showToast(e.message)
                }
            }

            override fun failure(t: Throwable) {
                showToast(getString(R.string.security_check_query_failed_try_again))
                BugUtils.postCatchedException(t)
            }
        })
    }

    /**
     * Builds one view per usable item. Items are filtered by customer type, sorted by orderNo
     * ascending, and their details sorted the same way. Items whose detailList is null or empty
     * are skipped, which lets the submit code read detailList[0] without a check. Type 5 becomes a
     * text item, 7 an input item, and 1 or 3 a single-choice item; other types are only logged.
     * The index i passed to setGascheckItem counts skipped items too.
     */
    private fun setViewCheckItem(_gIList: MutableList<GascheckItem>) {
        val ll = findViewById<LinearLayout>(R.id.checkinfo_ll)
        ll.removeAllViews()
        val gIList = getGascheckItemOfCsmType(_gIList, csminfo!!.csmType)
        //排序
        Collections.sort<GascheckItem>(gIList) { item1, item2 -> item1.orderNo - item2.orderNo }
        var baseItem: BaseCheckItem
        var gascheckItem: GascheckItem
        for (i in 0 until gIList.size) {
            gascheckItem = gIList[i]
            if (gascheckItem.detailList == null || gascheckItem.detailList.size == 0)
                continue
            Collections.sort(gascheckItem.detailList) { detail, detail1 -> detail.orderNo - detail1.orderNo }
            if (gascheckItem.itemType == 5) {//普通文本
                baseItem = TVCheckItem(mContext)
                baseItem.setGascheckItem(i, gascheckItem)
                ll.addView(baseItem)
                baseCheckItems.add(baseItem)
            } else if (gascheckItem.itemType == 7) {//输入框
                baseItem = InputCheckItem(mContext)
                baseItem.setGascheckItem(i, gascheckItem)
                ll.addView(baseItem)
                baseCheckItems.add(baseItem)
            } else if (gascheckItem.itemType == 1 || gascheckItem.itemType == 3) {//分段单选框   下拉单选框
                baseItem = CBCheckItem(mContext)
                baseItem.setGascheckItem(i, gascheckItem)
                baseItem.setClearSingleselection(true)
                ll.addView(baseItem)
                baseCheckItems.add(baseItem)
            } else {
                DLog.d(TAG, "跳过的安检项：${gascheckItem}")
            }
        }
        // The submit bar is shown only when at least one view was built.
        if (baseCheckItems.size <= 0) {
            findViewById<Button>(R.id.getcheckitem_btn).setVisibility(View.VISIBLE)//显示
            findViewById<LinearLayout>(R.id.bottom_ll).setVisibility(View.GONE)//隐藏
            showToast(getString(R.string.no_security_display_items))
        } else {
            findViewById<Button>(R.id.getcheckitem_btn).setVisibility(View.GONE)//隐藏
            findViewById<LinearLayout>(R.id.bottom_ll).setVisibility(View.VISIBLE)//显示
        }
    }


    /**
     * 取类型匹配的安检项
     */
    private fun getGascheckItemOfCsmType(gIList: MutableList<GascheckItem>, csmType: Int): MutableList<GascheckItem> {
        val nList = mutableListOf<GascheckItem>()
        var gItem: GascheckItem
        for (i in 0 until gIList.size) {
            gItem = gIList[i]
            if (gItem.csmType == 0 || gItem.csmType == csmType)
                nList.add(gItem)
        }
        return nList
    }


    /**
     * Each photo is copied into the QS directory, and the bare file names are joined with ";". For
     * example, "/t/a.jpg" and "/t/b.jpg" give "a.jpg;b.jpg". A null or empty list gives "". The copy
     * happens while the request is built, before any response, so the temp photo stays for the
     * grid and the cache until the temp directory is cleared with the page.
     */
    private fun getFileNames(pathList: List<String>?) :String{
        var fileNames = ""
        if (pathList != null) {
            var pathName: String
            var fileName: String
            val count = pathList.size
            for (i in 0 until count) {
                pathName = pathList[i]
                FileUtil.movefileToDir(pathName, PhotoUtil.getQSDir())
                fileName = pathName.substring(pathName.lastIndexOf("/") + 1)
                fileNames += fileName
                if (i < count - 1) fileNames += ";"
            }
        }
        return fileNames
    }

    /**
     * 预览安检单
     */
    private fun checkPipelineSaveSubmit() {
        val inputMap: MutableMap<Int?, String> = HashMap()
        val sb = StringBuffer()
        //可以提交表单
        var baseCheckItem: BaseCheckItem
        for (i in 0 until baseCheckItems.size) {
            baseCheckItem = baseCheckItems[i]
            if (baseCheckItem.itemType == 7)
                inputMap[baseCheckItem.gascheckItem.detailList.get(0).itemDetailId] = baseCheckItem.dataStr
            if (!TextUtils.isEmpty(baseCheckItem.checkedStateStr)) {
                if (!TextUtils.isEmpty(sb))
                    sb.append(",")
                sb.append(baseCheckItem.checkedStateStr)
            }
        }

        val reqJsonObj = DLHNetUtil.newJSONParams()
        reqJsonObj.put("corpCode", loginUserInfo.corpCode)
        reqJsonObj.put("checkUserId", loginUserInfo.userId)
        reqJsonObj.put("checkUser", loginUserInfo.userName)
        reqJsonObj.put("checkDt", DLHDateUtils.nowDateTime())
        reqJsonObj.put("csmId", csminfo!!.csmId)
        reqJsonObj.put("csmCode", csminfo!!.csmCode)
        reqJsonObj.put("csmName", csminfo!!.csmName)
        reqJsonObj.put("csmPhone", csminfo!!.csmPhone)
        reqJsonObj.put("csmAddress", csminfo!!.csmAddress)
        reqJsonObj.put("csmAddressId", csminfo!!.csmAddressId)
        reqJsonObj.put("orderCode", csminfo!!.orderCode)
        reqJsonObj.put("checkedIDS", sb.toString())
        // The inputMap key is left out of the request when the form has no input items.
        if (!inputMap.isEmpty())
            reqJsonObj.put("inputMap", inputMap)
        reqJsonObj.put("csmComment", "")
        // getFileNames copies the photos into the QS directory while the request is built.
        reqJsonObj.put("imageName", getFileNames(photoPathList))
        // channelOptions is 2 here and 1 in the not-at-home request.
        reqJsonObj.put("channelOptions", 2)
        var remark = findViewById<EditText>(R.id.remark_et).getText().toString().trim()
        remark = StringUtil.replaceBlank(remark)
        reqJsonObj.put("remark", remark)//备注信息
        // gasCheckPlanDetailId is sent only when it is -1 or above zero... strictly, only when it
        // is greater than -1, so -1 marks a check with no plan detail.
        if (csminfo!!.gasCheckPlanDetailId > -1)
            reqJsonObj.put("gasCheckPlanDetailId", csminfo!!.gasCheckPlanDetailId)
        DLog.d(TAG, reqJsonObj.toJSONString())
        // The uuid in this URL is the same one handed to PipelineQrActivity and later used by
        // queryRedisInfo.
        val url = ApiUrl.previewPipelineGascheck(context, uuid)
        HttpUtils.post(mContext, url, reqJsonObj.toString(),
                getString(R.string.submit_hint), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) {
                        throw Exception(rb.message)
                    }
                    // Posts "upload-2" on RxBus before the QR page opens; notAtHome posts
                    // "upload-1".
                    RxBus.getInstance().post(IMEvent("upload-2",""))
                    val intent = Intent(mContext, PipelineQrActivity::class.java)
                    intent.putExtra("dataUrl", rb.data.toString())
                    intent.putExtra("uuid", uuid)
                    intent.putExtra("csmAddressId", csminfo!!.csmAddressId)
                    intent.putExtra("gasCheckPlanDetailId", csminfo!!.gasCheckPlanDetailId)
                    goTo(intent, BaseActivity.Activity_Result_CLOSE)
                } catch (e: Exception) {
                    showToast(e.message)
                }
            }

            override fun failure(t: Throwable) {
                showToast(getString(R.string.security_check_query_failed_try_again))
                BugUtils.postCatchedException(t)
            }
        })
    }

    /**
     * Builds the not-at-home record. emptyChecked runs on every item before its checkedStateStr is
     * read, and that happens before the photo check, so items are reset even when the method then
     * returns for lack of photos. At least one photo is required.
     */
    private fun checkPipelineSaveSubmitButNobodysHome() {
        val sb = StringBuffer()
        //可以提交表单
        for (baseCheckItem in baseCheckItems) {
            baseCheckItem.emptyChecked()
            if (!TextUtils.isEmpty(baseCheckItem.checkedStateStr)) {
                if (!TextUtils.isEmpty(sb))
                    sb.append(",")
                sb.append(baseCheckItem.checkedStateStr)
            }
        }

        if (photoPathList.size == 0) {
            showToast("请拍照")
            return
        }

        val reqJsonObj = DLHNetUtil.newJSONParams()
        reqJsonObj.put("corpCode", loginUserInfo.corpCode)
        reqJsonObj.put("checkUserId", loginUserInfo.userId)
        reqJsonObj.put("checkUser", loginUserInfo.userName)
        reqJsonObj.put("checkDt", DLHDateUtils.nowDateTime())
        reqJsonObj.put("csmId", csminfo!!.csmId)
        reqJsonObj.put("csmCode", csminfo!!.csmCode)
        reqJsonObj.put("csmName", csminfo!!.csmName)
        reqJsonObj.put("csmPhone", csminfo!!.csmPhone)
        reqJsonObj.put("csmAddress", csminfo!!.csmAddress)
        reqJsonObj.put("csmAddressId", csminfo!!.csmAddressId)
        reqJsonObj.put("orderCode", csminfo!!.orderCode)
        reqJsonObj.put("checkedIDS", sb.toString())
        reqJsonObj.put("csmComment", "")
        reqJsonObj.put("imageName", getFileNames(photoPathList))
        // cmSignPict is sent empty in this record.
        reqJsonObj.put("channelOptions", 1)
        reqJsonObj.put("cmSignPict", "")
        var remark = findViewById<EditText>(R.id.remark_et).getText().toString().trim()
        remark = StringUtil.replaceBlank(remark)
        reqJsonObj.put("remark", remark)//备注信息
        if (csminfo!!.gasCheckPlanDetailId > -1)
            reqJsonObj.put("gasCheckPlanDetailId", csminfo!!.gasCheckPlanDetailId)

        DLog.d(TAG, reqJsonObj.toJSONString())
        //直接保存
        val url = ApiUrl.savePipelineGascheck(context)
        //进任务管理
        val taskInfo = DLHTaskInfo()
        taskInfo.pType = 7
        taskInfo.sType = 2
        taskInfo.desc = "管道气安检单提交"
        taskInfo.sUrl = url
        taskInfo.paramContent = reqJsonObj.toJSONString()
        DLHTaskService.saveTaskInfo(this, taskInfo)
        showToast(getString(R.string.security_bill_save_successful_hint))
        RxBus.getInstance().post(IMEvent("upload-1",""))
        closePage(BaseActivity.Activity_Result_CLOSE)
        // Runs after getFileNames has already copied the photos into the QS directory.
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp())
    }

    /**
     * Posts the current time to the URL built from uuid. When the reply has no errors, it opens
     * PipelineQrActivity with the data URL cached for this address, so a draft whose preview was
     * already sent goes straight back to its QR page. An error reply is logged and its exception
     * is caught with nothing shown; a transport failure shows a retry toast.
     */
    private fun queryRedisInfo(){
        val url = ApiUrl.queryRedisInfo(context, uuid)
        val reqJsonObj = DLHNetUtil.newJSONParams()
        reqJsonObj.put("t", DLHDateUtils.nowDateTime())
        HttpUtils.post(
            mContext, url, reqJsonObj.toJSONString(),
            object : IHttpCallback {
                override fun success(rb: ResultBean, body: String) {
                    try {
                        if (rb.isHasErrors) {
                            DLog.e(TAG,"deleteRedis："+rb.getMessage())
                            throw Exception(rb.getMessage())
                        } else {
                            val intent = Intent(mContext, PipelineQrActivity::class.java)
                            intent.putExtra("dataUrl", aCache.getAsString("pipe_line_data_url_" + csminfo!!.csmAddressId))
                            intent.putExtra("uuid", uuid)
                            intent.putExtra("csmAddressId", csminfo!!.csmAddressId)
                            intent.putExtra("gasCheckPlanDetailId", csminfo!!.gasCheckPlanDetailId)
                            goTo(intent,BaseActivity.Activity_Result_CLOSE)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun failure(t: Throwable) {
                    DLog.e(TAG,"deleteRedis", t)
                    showToast(getString(R.string.security_check_query_failed_try_again))
                }

            })
    }

    /**
     * Loads the saved draft on the IO scheduler and handles it on the main thread, bound to the
     * page lifecycle. A null result, an empty item list or an error all fall back to
     * getGascheckItem, and the progress dialog is dismissed in every branch.
     */
    private fun getPipelineCacheData() {
        showProgress("正在查询...", false)
        PipelineUtils.getPipelineCacheDataRx(mContext, csminfo!!.csmAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : Consumer<PipelineCacheData> {
                    override fun accept(t: PipelineCacheData?) {
                        dismissProgress()
                        if (t == null) {
                            DLog.d(TAG, "无缓存数据")
                            getGascheckItem()
                        } else if (t.items != null && t.items.size > 0) {
                            DLog.d(TAG, "安检项数量：" + t.items.size)
                            val items = t.items
                            setViewCheckItem(items!!)
                            photoPathList.clear()
                            for (item in t.photos) {
                                if (FileUtil.isExsitfile(item))
                                    photoPathList.add(item)
                            }
                            adapter.notifyDataSetChanged()
                            DLog.d(TAG, "照片数量：" + photoPathList.size)
                            findViewById<EditText>(R.id.remark_et).setText(t.remark)
                            var uuidTemp = aCache.getAsString("pipe_line_uuid_" + csminfo!!.csmAddressId)
                            // The cached UUID is adopted only here, after the items are rebuilt,
                            // and queryRedisInfo then checks the preview sent under it.
                            if (!TextUtils.isEmpty(uuidTemp)) {
                                DLog.d(TAG, "缓存UUID:$uuidTemp")
                                uuid = uuidTemp
                                queryRedisInfo()
                            } else {
                                DLog.d(TAG, "无缓存UUID")
                            }
                        } else {
                            DLog.d(TAG, "无缓存数据")
                            getGascheckItem()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        dismissProgress()
                        DLog.d(TAG, e.message)
                        DLog.d(TAG, "缓存数据获取失败")
                        getGascheckItem()
                    }
                })
    }

    /**
     * Emits first after one second and then every second. Each tick collects the gascheckItem of
     * each built view, photoPathList as JSON and the trimmed remark with blanks removed, and saves
     * them under csminfo's address id. An error ends the stream after it is logged, so saving
     * restarts only at the next onResume.
     */
    private fun startAutomaticCache() {
        mDisposable = Observable.interval(
                1000,
                TimeUnit.MILLISECONDS)
                .flatMap {
                    val list = ArrayList<GascheckItem>()
                    for (item in baseCheckItems) {
                        list.add(item.gascheckItem)
                    }

                    val infoStr = JSON.toJSONString(list)
                    val photos = JSON.toJSONString(photoPathList)
                    val remark = StringUtil.replaceBlank(findViewById<EditText>(R.id.remark_et).text.toString().trim())
                    PipelineUtils.saveInfoRx(mContext, csminfo!!.csmAddressId, infoStr, photos, remark)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        object : Consumer<Long> {
                            override fun accept(t: Long?) {
                                //缓存成功
                            }

                        }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        DLog.d(TAG, "管道气安检单自动缓存失败：${t.message}")
                    }

                })
    }


    /**
     * Can be called when no interval is running; it disposes only a live subscription and logs
     * that it did.
     */
    private fun stopAutomaticCache() {
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            mDisposable!!.dispose()
            DLog.d(TAG, "====定时器取消======")
        }
    }
}
