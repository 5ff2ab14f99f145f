/*
 * Lets the user record how a pipe repair order was handled by choosing a preset feedback phrase or
 * typing text, attaching camera photos, and submitting the result. onCreate reads the order from
 * the intent, wires the feedback list and photo grid, then calls getCommonKeyList to load the
 * preset phrases into feedbackList and preselect the first. Photos are shot to the path in
 * filePathName, then compressed and watermarked in onActivityResult before they join
 * photoPathList; the gallery screen can hand back a replacement list. submit posts the text and
 * photo metadata and, on success, moves the photo files and closes the page, while both requests
 * offer a retry on failure.
 */
package com.syvorio.pipeline.repair

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.AdapterView
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.FullListViewAdapter
import com.syvorio.module_base.adapter.FullViewHolder
import com.syvorio.module_base.adapter.GridAdapter
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.take_pictures.GalleryActivity
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.DisplayUtil
import com.syvorio.module_base.utils.FileSizeUtil
import com.syvorio.module_base.utils.FileUtil
import com.syvorio.module_base.utils.PhotoUtil
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.compress.CompressUtils
import com.syvorio.module_base.utils.compress.WatermarkUtils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil
import com.syvorio.module_base.utils.permissions.PermissionUtil
import com.syvorio.module_base.views.MessageBox
import com.syvorio.pipeline.CommDic
import com.syvorio.pipeline.ItemFeedback
import com.syvorio.pipeline.R
import com.syvorio.pipeline.databinding.ActivityDisposeRepairBinding
import com.syvorio.pipeline.entity.PipeRepairOrder
import java.io.File

/**
 * 处理报修
 */
class DisposeRepairActivity : BaseActivity() {

    lateinit var binding: ActivityDisposeRepairBinding

    lateinit var adapter: GridAdapter
    /**
     * Filled once in onCreate from the intent's JSON; submit reads its id.
     */
    private var mPipeRepairOrder: PipeRepairOrder? = null

    private var TAG = "DisposeVentilateActivity"
    /**
     * Preset feedback options in display order, with "其他" always appended last by
     * getCommonKeyList; exactly one item is meant to have isChoose set.
     */
    private val feedbackList: MutableList<ItemFeedback> = java.util.ArrayList()
    /**
     * Local paths of the attached photos, shared by the grid adapter, the gallery request and
     * submit; entries are added after compression and removed by the delete callback.
     */
    private val photoPathList: MutableList<String> = java.util.ArrayList()
    /**
     * Target path for the next camera shot, kept in a field because onActivityResult needs it
     * after the camera returns.
     */
    var filePathName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisposeRepairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()

        val json = intent.getStringExtra("PipeRepairOrder")
        // Without an order there is nothing to update, so the page closes before any listener is
        // set; this is why submit can assert the order is non-null.
        if (TextUtils.isEmpty(json)) {
            closePage()
            return
        }
        mPipeRepairOrder = JSON.parseObject(json, PipeRepairOrder::class.java)

        val context = this
        binding.topbar.setOnLeftClickListener { view ->
            back()
        }

        val mAdapter1: FullListViewAdapter<ItemFeedback> =
            object : FullListViewAdapter<ItemFeedback>(feedbackList, R.layout.item_feedback) {
                override fun onBind(holder: FullViewHolder, item: ItemFeedback, pos: Int) {
                    if (item.isChoose) {
                        holder.setImageResource(R.id.image, R.drawable.ic_yixuanze)
                    } else {
                        holder.setImageResource(R.id.image, R.drawable.ic_weixuanze)
                    }
                    holder.setText(R.id.itemTv, item.itemStr)
                    holder.setOnClickListener(R.id.itemRoot) {
                        // Tapping the item that is already chosen returns early, so text the user
                        // typed is not overwritten.
                        if (item.isChoose) {
                            return@setOnClickListener
                        }
                        // Clears every flag before setting this one, keeping the selection single.
                        feedbackList.forEach {
                            it.isChoose = false
                        }
                        item.isChoose = true
                        binding.feedbackFlv.updateUI()
                        // The last position is the "其他" entry, so the text box is emptied for free
                        // input; any other item copies its text in and puts the cursor at the end.
                        if (pos == feedbackList.size - 1) {//其他
                            binding.feedbackEt.setText("")
                        } else {
                            binding.feedbackEt.setText(item.itemStr)
                            binding.feedbackEt.setSelection(item.itemStr.length)
                        }
                    }


                }
            }
        binding.feedbackFlv.setAdapter(mAdapter1)
        // Four columns fit across the screen, e.g. a 1080 px wide screen gives 270 px per column.
        val itemWidth = DisplayUtil.getScreenWidth(context) / 4
        binding.gridview.columnWidth = itemWidth
        adapter = GridAdapter(mContext, photoPathList, 9)
        // The file is deleted before the path is removed, since the path is looked up by position
        // in the list and would be lost once the entry is removed.
        adapter.setOnDeleteCallBack { position ->
            FileUtil.deleteFile(photoPathList[position])
            photoPathList.removeAt(position)
            adapter.notifyDataSetChanged()
        }
        binding.gridview.adapter = adapter
        binding.gridview.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (position == photoPathList.size) {  //如果是最后一个
                    permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, object : PermissionUtil.RequestPermissionCallback {
                        override fun onSuccessful(permissions: List<String>) {
                            // A fresh temp path is taken for each shot, and the camera writes its
                            // image there through EXTRA_OUTPUT.
                            filePathName = PhotoUtil.getFilePathNameTemp(context)
                            val temp = File(filePathName)
                            //系统照相功能
                            val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                            val photoUri =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    FileProvider.getUriForFile(mContext, "com.syvorio.hyq.xhrq.fileprovider", temp)
                                } else {
                                    Uri.fromFile(temp)
                                }
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            startActivityForResult(openCameraIntent, 1)
                        }

                        override fun onFailure(permissions: List<String>) {
                        }

                    })
                } else {
                    // The gallery gets the whole list as JSON plus the tapped index, and its
                    // result can replace the list in onActivityResult.
                    val intent = Intent(mContext, GalleryActivity::class.java)
                    intent.putExtra("currentIndex", position)
                    val jsonString = JSON.toJSONString(photoPathList)
                    intent.putExtra("photoPathList", jsonString)
                    startActivityForResult(intent, 2)
                }
            }

        binding.backBtn.setOnClickListener { view -> back() }
        binding.okBtn.setOnClickListener { view ->
            //验证
            var feedback = binding.feedbackEt.text.toString()
            feedback = StringUtil.replaceBlank(feedback)
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.show("请输入处理结果")
                return@setOnClickListener
            }
            messageBox
                .setOnPreButtonClickListener(getString(R.string.cancel)) { box, view -> }
                .setOnLastButtonClickListener(getString(R.string.ok)) { box, view ->
                    submit()
                }.show(MessageBox.MessageType.What, "确定提交处理反馈吗？")
        }
        // Called last so that the adapter and text box are already bound when the loaded options
        // refresh them.
        getCommonKeyList()
    }

    private fun back() {
        val context = this
        messageBox.setOnPreButtonClickListener(getString(R.string.cancel)) { box, view -> }
            .setOnLastButtonClickListener(getString(R.string.ok)) { box, view -> context.closePage() }
            .show(MessageBox.MessageType.What, "处理反馈未提交，确定退出吗？")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery result replaces the list wholesale; if no data or an empty JSON comes back,
        // the list ends up empty.
        if (requestCode == 2 && resultCode == 2) {
            photoPathList.clear()
            if (data != null) {
                val json = data.getStringExtra("photoPathList")
                if (!TextUtils.isEmpty(json)) {
                    photoPathList.addAll(JSON.parseArray(json, String::class.java))
                }
            }
            adapter.notifyDataSetChanged()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Compression only starts if the camera really left a file at filePathName; otherwise
            // the user gets a toast.
            if (FileUtil.isExsitfile(filePathName)) {
                val compressUtils = CompressUtils(mContext, filePathName)
                compressUtils.setCompressListener(object : CompressUtils.CompressListener {
                    // Each compressed image is stamped at the bottom right with a label and the
                    // current time in yyyy.MM.dd HH:mm format.
                    override fun onDecorate(bitmap: Bitmap): Bitmap {
                        val time = String.format("管道报修处理拍照：%s", DLHDateUtils.nowStrDate("yyyy.MM.dd HH:mm"))
                        return WatermarkUtils.drawTextToRightBottom(mContext, bitmap, time, 22, Color.RED, 10, 10)
                    }

                    override fun onError(e: Throwable) {
                        BugUtils.postImageCompressionException(mContext, e)
                        DLog.e(TAG, "图片压缩失败", e)
                        showToast(getString(R.string.picture_compression_failed) + "," + e.message)
                    }

                    // Compressed paths are appended to the existing photos rather than replacing
                    // them, unlike the gallery result.
                    override fun onSuccess(photosPathList: List<String>) {
                        if (photosPathList.isNotEmpty()) {
                            // A missing file is passed over with return@forEach and the next path
                            // is checked, so notifyDataSetChanged is always reached.
                            photosPathList.forEach {
                                if (FileUtil.isExsitfile(it)) {
                                    this@DisposeRepairActivity.photoPathList.add(it)
                                } else {
                                    return@forEach
                                }
                            }

                            adapter.notifyDataSetChanged()
                        } else {
                            showToast("照片压缩失败，请重试")
                        }
                    }
                })
                compressUtils.startCompress()
            } else {
                showToast("照片不存在")
            }
        }
    }


    private fun getCommonKeyList() {
        val js = JSONObject()
        js.put("keyFun", 1)
        js.put("keyAttr", 2)
        js.put("keyPro", 3)
        js.put("keyStatus", 2)
        val url = ApiUrl.getCommonKeyList(mContext)
        HttpUtils.post(mContext, url, js.toJSONString(), getString(R.string.querying_text), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String?) {
                try {
                    // A reported error is thrown so it reaches the same catch, and the same retry
                    // prompt, as a parse failure.
                    if (rb.isHasErrors) {
                        throw ExceptionHandle.DLHException(rb.message)
                    }
                    val mCommDicList = JSON.parseArray(rb.data.toString(), CommDic::class.java)
                    for (item in mCommDicList) {
                        feedbackList.add(ItemFeedback(item.keyName))
                    }
                    // "其他" is appended after the server entries, so its index is always size - 1,
                    // which matches the check in the item click handler.
                    feedbackList.add(ItemFeedback("其他"))
                    // Index 0 always exists because "其他" was just added; with no server entries it
                    // is the one selected.
                    feedbackList[0].isChoose = true
                    // A size of 1 means the server sent no entries, so the text box starts empty
                    // for free input.
                    if (feedbackList.size == 1) {//其他
                        binding.feedbackEt.setText("")
                    } else {
                        binding.feedbackEt.setText(feedbackList[0].itemStr)
                        binding.feedbackEt.setSelection(feedbackList[0].itemStr.length)
                    }
                    binding.feedbackFlv.updateUI()
                } catch (e: Exception) {
                    operationFailedRetry(ExceptionHandle.handleException(e).msg, {}) {
                        getCommonKeyList()
                    }
                }
            }

            override fun failure(t: Throwable) {
                operationFailedRetry(ExceptionHandle.handleException(t).msg, {}) {
                    getCommonKeyList()
                }
            }
        })
    }

    private fun submit() {
        // Repeats the validation cleanup, adding a trim, so the text sent matches what was checked
        // as non-empty.
        var feedback = binding.feedbackEt.text.toString().trim()
        feedback = StringUtil.replaceBlank(feedback)
        val js = JSONObject()
        // Safe to assert because onCreate returns before wiring the ok button whenever the order
        // JSON is empty.
        js.put("id", mPipeRepairOrder!!.id)
        js.put("ownerResult", feedback)
        js.put("ownerId", loginUserInfo.userId)
        if (photoPathList.size > 0) {
            val attachmentList = JSONArray()
            for (filePath in photoPathList) {
                // Only each photo's file name and size go into the request body; the image bytes
                // are not sent by this call.
                val fileName = FileUtil.getPictureFileName(filePath)
                val j = JSONObject()
                j.put("url", fileName)
                // sourceName is the file name cut at its last dot, e.g. "a.b.jpg" gives "a.b".
                j.put("sourceName", fileName.substring(0, fileName.lastIndexOf(".")))
                j.put("suffix", "jpeg")
                j.put("size", FileSizeUtil.getFileSize(filePath))
                attachmentList.add(j)
            }
            js.put("attachmentList", attachmentList)
        }
        val url = ApiUrl.updateRepairingOrder(mContext)
        HttpUtils.post(mContext, url, js.toJSONString(), getString(R.string.submit_hint), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String?) {
                if (rb.isHasErrors) {
                    // A retry rebuilds the whole request from the current text and photo list.
                    operationFailedRetry(rb.message, {}, {
                        submit()
                    })
                } else {
                    // Files are moved only after the server accepts the update, so a failed submit
                    // leaves the photos where the grid expects them.
                    if (photoPathList.size > 0) {//移动文件
                        FileUtil.movefileToDir(photoPathList, PhotoUtil.getQSDir())
                    }
                    // The page closes only after the success message is acknowledged.
                    operationSuccessful("提交成功", {
                        closePage()
                    })
                }
            }

            override fun failure(t: Throwable) {
                operationFailedRetry(ExceptionHandle.handleException(t).msg, {}) {
                    submit()
                }
            }
        })
    }

}
