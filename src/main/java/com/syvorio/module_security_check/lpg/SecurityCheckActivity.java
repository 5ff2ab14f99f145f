/*
 * Shows one customer's details, loads the gas safety check items from the server, builds one view
 * per item, collects photos and a customer signature, then queues the filled-in form as a local
 * upload task. The customer arrives as JSON in the launching intent; onCreate renders it and
 * starts the item query, whose response fills baseCheckItems and the checkinfo_ll container
 * through setViewCheckItem. Camera photos are compressed and watermarked in onActivityResult and
 * kept in photoPathList, which the grid adapter shows and the gallery screen may replace.
 * checkSaveSubmit validates everything, moves the photos to the permanent directory, saves the
 * task and closes the page, handing back the signature file name and checked hints when a positive
 * requestCode was passed in.
 */
package com.syvorio.module_security_check.lpg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.GridAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.take_pictures.GalleryActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.compress.CompressUtils;
import com.syvorio.module_base.utils.compress.WatermarkUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MenuGridView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.view.BaseCheckItem;
import com.syvorio.module_security_check.view.CBCheckItem;
import com.syvorio.module_security_check.view.InputCheckItem;
import com.syvorio.module_security_check.view.TVCheckItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityCheckActivity extends BaseActivity {

    private Context mContext;
    /**
     * Optional work order code from the intent; it is only added to the submitted parameters when
     * non-empty.
     */
    private String planCode;
    /**
     * Parsed in setCsmInfo from the intent JSON; its csmType filters the check items and its
     * fields fill the submitted form.
     */
    private SecurityCheckCsmInfo csminfo;
    private LoginUserInfo userInfo;
    private String TAG = "SecurityCheckActivity";

    private Button getcheckitem_btn;
    private EditText remark_et;
    private ImageView csm_sign_img;
    private LinearLayout bottom_ll;

    /**
     * Latest accepted signature, or null while unsigned; submission needs it unless
     * DLHEnvironment.noSignOrder() is true, and onDestroy recycles it.
     */
    private Bitmap csmSignBitmap = null;

    /**
     * Placeholder sizes, replaced in onCreate by the real display metrics and later used to size
     * the signature dialog.
     */
    private int screenWidth = 320;
    private int screenHeight = 480;
    private boolean existSelectItemType = false;
    /**
     * Paths of the compressed photos, shared with the GridAdapter, so every change must be
     * followed by notifyDataSetChanged.
     */
    private final List<String> photoPathList = new ArrayList<>();
    private GridAdapter adapter;
    /**
     * Camera output path, set just before the camera is launched and read back when request code 1
     * returns.
     */
    private String filePathName = "";

    /**
     * Taken from the intent, default 0; a positive value makes submission return a result Intent
     * to the caller instead of closing with Activity_Result_CLOSE.
     */
    private int requestCode;
    /**
     *存放签名图片的临时地址
     */
    private String signPictureTempPath;

    /**
     * One view per displayed check item, in display order; checkSaveSubmit validates and reads
     * them in this order.
     */
    private final List<BaseCheckItem> baseCheckItems = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Drops the signature bitmap and empties the PhotoUtil.getQSDirTemp directory, so photos
        // and signature files left from an unsubmitted form do not linger.
        super.onDestroy();
        if (csmSignBitmap != null && !csmSignBitmap.isRecycled()) {
            csmSignBitmap.recycle();
            csmSignBitmap = null;
        }

        //清除临时文件夹
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HdheScan.close();//华大pda扫码枪

        mContext = this;
        setContentView(R.layout.activity_security_check);
        setWindowBackground();
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        // setCsmInfo must run before getGascheckItem, because setViewCheckItem reads
        // csminfo.getCsmType() when the response arrives.
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        planCode = getIntent().getStringExtra("planCode");//工单编号

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The real screen size replaces the defaults and is later passed to the signature dialog.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        // The bottom area stays hidden until setViewCheckItem has shown at least one item.
        bottom_ll.setVisibility(View.GONE);

        findViewById(R.id.csm_sign_btn).setOnClickListener(onClickListener);
        findViewById(R.id.check_save_btn).setOnClickListener(onClickListener);
        getcheckitem_btn = (Button) findViewById(R.id.getcheckitem_btn);
        getcheckitem_btn.setOnClickListener(onClickListener);
        remark_et = (EditText) findViewById(R.id.remark_et);
        csm_sign_img = (ImageView) findViewById(R.id.csm_sign_img);
        getcheckitem_btn.setVisibility(View.VISIBLE);
        setCsmInfo();

        // A quarter of the screen width per column gives four columns, e.g. 1080 px wide gives 270
        // px columns.
        int item_width = DisplayUtil.getScreenWidth(getContext()) / 4;
        MenuGridView gridview = (MenuGridView) findViewById(R.id.gridview);
        gridview.setColumnWidth(item_width);
        adapter = new GridAdapter(mContext, photoPathList, 10);
        adapter.setOnDeleteCallBack(new GridAdapter.OnDeleteCallBack() {
            @Override
            public void onDeleteClick(int index) {
                // The file is deleted before the list entry is removed, so the index still points
                // at the right path.
                FileUtil.deleteFile(photoPathList.get(index));//将照片删除
                photoPathList.remove(index);
                adapter.notifyDataSetChanged();
            }
        });
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell right after the last photo acts as the add cell: with 3 photos,
                // positions 0 to 2 open the gallery and position 3 opens the camera.
                if (position == photoPathList.size()) {
                    permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
                        @Override
                        public void onSuccessful(List<String> grantedPermissions) {
                            // A fresh temp path for each shot, kept in the field so
                            // onActivityResult can find the file.
                            filePathName = PhotoUtil.getFilePathNameTemp(getContext());

                            //调用系统相机
                            File file = new File(filePathName);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//隐式意图1,调用系统相机
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {   //兼容安卓7
                                uri = FileProvider.getUriForFile(mContext, "com.syvorio.hyq.xhrq.fileprovider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Request code 1 matches the camera branch in onActivityResult.
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void onFailure(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    // The gallery gets the tapped index and the whole list as JSON, and returns
                    // result code 2 with a possibly edited list.
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("currentIndex", position);
                    final String s = JSON.toJSONString(photoPathList);
                    intent.putExtra("photoPathList", s);
                    startActivityForResult(intent, 2);//显示照片，调起另一个activity
                }

            }
        });

        getGascheckItem();//查询安检项
    }

    private void setCsmInfo() {
        // This field decides, at the end of checkSaveSubmit, whether a result Intent is returned.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        String csmInfoStr = getIntent().getStringExtra("SecurityCheckCsmInfo");
        csminfo = JSON.parseObject(csmInfoStr, SecurityCheckCsmInfo.class);

        // Lines are joined with <br/> and rendered through Html.fromHtml; the order number line is
        // only added when the order code is non-empty.
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.customers_text)).append(csminfo.getCsmName())
                .append("<br/>").append(getString(R.string.yqdj_custome_phone)).append(csminfo.getCsmPhone())
                .append("<br/>").append(getString(R.string.yqdj_custome_address)).append(csminfo.getCsmAddress())
                .append("<br/>").append(getString(R.string.date_text)).append(DLHDateUtils.nowStrDate("yyyy-MM-dd"));
        if (!TextUtils.isEmpty(csminfo.getOrderCode())) {
            sb.append("<br/>").append(getString(R.string.yqdj_order_number)).append(csminfo.getOrderCode());
        }
        TextView csmInfo_tv = (TextView) findViewById(R.id.csmInfo_tv);
        csmInfo_tv.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * csmType 只返回 =0 or =csmType 的安检项
     */
    private List<GascheckItem> getGascheckItemOfCsmType(List<GascheckItem> gIList, int csmType) {
        // Keeps items whose csmType is 0 or equals the customer's type, in their original order;
        // e.g. for type 2 it keeps items of types 0 and 2 and drops type 1.
        List<GascheckItem> list = new ArrayList<>();
        for (int i = 0; i < gIList.size(); i++) {
            GascheckItem item = gIList.get(i);
            if (item.getCsmType() == 0 || item.getCsmType() == csmType) {
                list.add(item);
            }
        }
        return list;
    }

    private void setViewCheckItem(List<GascheckItem> _gIList) {
        // Removes the old item views, then adds views for the items of the customer's type in
        // orderNo order. Type 5 becomes a text view, 7 an input view, 1 or 3 a checkbox view;
        // other types are only logged. The index i is the position in the sorted, filtered list,
        // so skipped items still use up an index.
        LinearLayout ll = (LinearLayout) findViewById(R.id.checkinfo_ll);
        ll.removeAllViews();

        //csmType 只返回 =0 or =csmType 的安检项
        List<GascheckItem> gIList = getGascheckItemOfCsmType(_gIList, csminfo.getCsmType());

        // Ascending by orderNo, so the item with the lowest orderNo comes first.
        Collections.sort(gIList, new Comparator<GascheckItem>() {
            //升序排序
            public int compare(GascheckItem o1, GascheckItem o2) {
                return o1.getOrderNo() - o2.getOrderNo();
            }
        });

        for (int i = 0; i < gIList.size(); i++) {
            GascheckItem item = gIList.get(i);
            // Items whose detail list is null or empty get no view.
            if (item.getDetailList() == null || item.getDetailList().size() == 0) {
                continue;//安检项明细无项目时不显示
            }

            // Sorts each item's details in place, so the parsed objects keep this order for the
            // views and for later reads such as getDetailList().get(0).
            Collections.sort(item.getDetailList(), new Comparator<GascheckItemDetail>() {
                //升序排序
                public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {
                    return o1.getOrderNo() - o2.getOrderNo();
                }
            });

            if (item.getItemType() == 5) {//文本
                TVCheckItem tvCheckItem = new TVCheckItem(mContext);
                tvCheckItem.setGascheckItem(i, item);
                ll.addView(tvCheckItem);
                baseCheckItems.add(tvCheckItem);
            } else if (item.getItemType() == 7) {//用户输入
                InputCheckItem inputCheckItem = new InputCheckItem(mContext);
                inputCheckItem.setGascheckItem(i, item);
                ll.addView(inputCheckItem);
                baseCheckItems.add(inputCheckItem);
            } else if (item.getItemType() == 1
                    || item.getItemType() == 3) {//单选或多选
                CBCheckItem cbCheckItem = new CBCheckItem(mContext);
                cbCheckItem.setGascheckItem(i, item);
                ll.addView(cbCheckItem);
                baseCheckItems.add(cbCheckItem);
            } else {
                DLog.d(TAG, "跳过的安检项：" + item.toString());
            }
        }
        // When nothing could be shown, the query button comes back so the user can retry, and the
        // bottom area is hidden again.
        if (baseCheckItems.size() <= 0) {
            getcheckitem_btn.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.GONE);
            showToast(getString(R.string.no_security_display_items));
        } else {
            getcheckitem_btn.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.VISIBLE);
        }

    }

    private void getGascheckItem() {

        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        jsonParams.put("checkChannel", 1);//安检渠道

        String url = ApiUrl.queryGascheckItem(mContext);
        HttpUtils.post(mContext, url, jsonParams.toString(), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }

                    List<GascheckItem> gIList = JSON.parseArray(rb.getData().toString(), GascheckItem.class);
                    if (gIList == null || gIList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    // Hidden before the views are built; setViewCheckItem shows it again if no
                    // item can be displayed.
                    getcheckitem_btn.setVisibility(View.GONE);

                    setViewCheckItem(gIList);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void failure(Throwable ex) {
                showToast(getString(R.string.security_check_query_failed_try_again));
                BugUtils.postCatchedException(ex);
            }
        });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are ignored, so a double tap cannot open two dialogs or
            // confirmations.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int i = v.getId();
            if (i == R.id.check_save_btn) {
                // Submission only starts after the user confirms the message box.
                showMessageBoxOfCancelOrConfirm("确定提交安检单吗？", new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        checkSaveSubmit();
                    }
                });
            } else if (i == R.id.csm_sign_btn) {//客户签名
                // A new temp path for each signing attempt, kept only when a bitmap comes back.
                // The last one is deleted on submit, and its file name is returned to the caller.
                final String tempPath = PhotoUtil.getFilePathNameTemp(getContext());
                WritePadDialog writeTabletDialog = new WritePadDialog(mContext, tempPath, new WritePadDialog.WritePadDialogListener() {

                    @Override
                    public void onWrite(Bitmap bitmap) {
                        // A null result keeps the previous signature and its path.
                        if (bitmap != null) {
                            csmSignBitmap = bitmap;
                            signPictureTempPath = tempPath;
                            csm_sign_img.setImageBitmap(bitmap);
                            csm_sign_img.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.please_sign_text));
                        }
                    }
                });
                // The signing dialog is sized to the full screen measured in onCreate.
                writeTabletDialog.setWidthHeight(screenWidth, screenHeight);
                writeTabletDialog.show();
            } else if (i == R.id.getcheckitem_btn) {
                // Retries the item query after an earlier failure or empty result.
                getGascheckItem();//查询安检项
            }
        }
    };

    /**
     * 组装安检参数，提交
     */
    private void checkSaveSubmit() {

        //安检照片
        if (photoPathList.size() == 0) {
            showToast("安检必须拍照");
            return;
        }

        //客户签名
        if (csmSignBitmap == null && !DLHEnvironment.noSignOrder()) {
            showToast(getString(R.string.please_sign_text));
            return;
        }

        Map<Integer, String> inputMap = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for (BaseCheckItem item : baseCheckItems) {
            if (!item.isLegal()) {
                showToast(String.format("[ %s ]\n中必须选择一个安检项", item.getGascheckItem().getItemName()));
                return;
            }

            // For an input item (type 7) the text is keyed by the id of its first detail, which
            // setViewCheckItem sorted to the front.
            if (item.getItemType() == 7) {
                inputMap.put(item.getGascheckItem().getDetailList().get(0).getItemDetailId(), item.getDataStr());
            }

            // Non-empty checked-state strings are joined with commas, e.g. "12" and "15,16" give
            // "12,15,16".
            if (!TextUtils.isEmpty(item.getCheckedStateStr())) {
                if (!TextUtils.isEmpty(sb))
                    sb.append(",");
                sb.append(item.getCheckedStateStr());
            }
        }

        // A form with no checked value at all is refused.
        if (sb.length() <= 0) {
            showToast(getString(R.string.no_security_items_submit_hint));
            return;
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        if (!TextUtils.isEmpty(planCode)) {
            jsonParams.put("planCode", planCode);//工单编号
        }
        jsonParams.put("corpCode", userInfo.getCorpCode());//企业编码
        jsonParams.put("checkUserId", userInfo.getUserId());//安检人员Id
        jsonParams.put("checkUser", userInfo.getUserName());//安检人员姓名
        jsonParams.put("checkDt", DLHDateUtils.nowDateTime());//安检时间
        jsonParams.put("csmId", csminfo.getCsmId());
        jsonParams.put("csmCode", csminfo.getCsmCode());
        jsonParams.put("csmName", csminfo.getCsmName());
        jsonParams.put("csmPhone", csminfo.getCsmPhone());
        jsonParams.put("csmAddress", csminfo.getCsmAddress());
        jsonParams.put("csmAddressId", csminfo.getCsmAddressId());
        jsonParams.put("orderCode", csminfo.getOrderCode());
        jsonParams.put("checkedIDS", sb.toString());
        if (inputMap.size() > 0) {
            jsonParams.put("inputMap", inputMap);
        }

        jsonParams.put("csmComment", "");//客户评价
        // getFileNames also moves the photos into the permanent directory and deletes the temp
        // copies, so from here on photoPathList points at removed files.
        jsonParams.put("imageName", getFileNames(photoPathList));//安检照片

        // Logged before the remark and signature are added, so the log holds neither.
        DLog.d(TAG, jsonParams.toJSONString());

        jsonParams.put("remark", StringUtil.replaceBlank(remark_et.getText().toString().trim()));//备注
        // The signature bitmap is sent as a string from Utils.bitmaptoString, and its temp file is
        // deleted; both happen only when the customer signed.
        if (csmSignBitmap != null) {
            FileUtil.deleteFile(signPictureTempPath);//删除签名图片的缓存文件
            final String bs = Utils.bitmaptoString(csmSignBitmap);
            jsonParams.put("cmSignPict", bs);
        }

        // The form is not posted here: it is saved as a local task with the save URL and the full
        // JSON, and an IMEvent is then posted on RxBus.
        DLHTaskInfo taskInfo = new DLHTaskInfo();
        taskInfo.setPType(6);//安检上传
        taskInfo.setSType(2);
        taskInfo.setDesc("安检单提交");
        taskInfo.setSUrl(ApiUrl.saveGascheck(getContext()));
        taskInfo.setParamContent(jsonParams.toJSONString());
        DLHTaskService.saveTaskInfo(SecurityCheckActivity.this, taskInfo);
        showToast(getString(R.string.security_bill_save_successful_hint));
        RxBus.getInstance().post(new IMEvent("upload-1", ""));

        // signFileName is the last path segment of the signature file, e.g. "/x/y/s1.png" gives
        // "s1.png", and stays empty when nobody signed; checkedHints gathers every item's checked
        // text in display order.
        if (requestCode > 0) {
            String signFileName = "";
            if (!TextUtils.isEmpty(signPictureTempPath)) {
                signFileName = signPictureTempPath.substring(signPictureTempPath.lastIndexOf("/") + 1);
            }
            //声明安检选择的安检提示内容
            List<String> checkedHints = new ArrayList<>();
            for (BaseCheckItem item: baseCheckItems) {
                checkedHints.addAll(item.getCheckedStrList());
            }
            Intent data = new Intent(); //定义intent并加入数据
            data.putExtra("signFileName", signFileName);
            data.putExtra("checkedHints", JSON.toJSONString(checkedHints));
            closePage(requestCode, data);//返回上一级
        } else {
            closePage(BaseActivity.Activity_Result_CLOSE);
        }
        // Clears the temp directory after the close call, so the remaining temp files go as well.
        FileUtil.deleteDirFile(PhotoUtil.getQSDirTemp());//删除该文件夹下的所有文件
    }

    private String getFileNames(List<String> fileList) {
        // Moves each photo to PhotoUtil.getQSDir(), deletes the temp file and joins the bare file
        // names with ';' and no trailing separator, e.g. "/t/a.jpg" and "/t/b.jpg" give
        // "a.jpg;b.jpg"; a null or empty list gives "".
        String fileNames = "";
        if (fileList != null) {
            int count = fileList.size();
            for (int i = 0; i < count; i++) {
                String filePathName = fileList.get(i);
                FileUtil.movefileToDir(filePathName, PhotoUtil.getQSDir());
                FileUtil.deleteFile(filePathName);
                fileNames = fileNames + filePathName.substring(filePathName.lastIndexOf("/") + 1);
                if (i < count - 1) {
                    fileNames = fileNames + ";";
                }
            }
        }
        return fileNames;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here requestCode is the parameter and hides the field of the same name. Request code 2
        // with result code 2 is the gallery replacing the whole list; an empty string leaves it
        // cleared.
        if (requestCode == 2) {
            if (resultCode == 2) {
                photoPathList.clear();
                final String s = data.getStringExtra("photoPathList");
                if (!TextUtils.isEmpty(s)) {
                    photoPathList.addAll(JSON.parseArray(s, String.class));
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1 && resultCode == -1) {
            if (!FileUtil.isExsitfile(filePathName)) {
                showToast("照片不存在");

                return;
            }
            CompressUtils compressUtils = new CompressUtils(mContext, filePathName);//图片压缩
            compressUtils.setCompressListener(new CompressUtils.CompressListener() {//接口回调

                @Override
                public Bitmap onDecorate(Bitmap bitmap) {
                    // Each compressed photo gets the current time drawn at its bottom right in red
                    // before it is saved.
                    String txt = String.format("安检时间：%s", DLHDateUtils.nowStrDate("yyyy.MM.dd HH:mm"));//暂时使用当前时间
                    Bitmap bitmapTemp = WatermarkUtils.drawTextToRightBottom(mContext, bitmap, txt, 22, Color.RED, 10, 10);
                    return bitmapTemp;
                }

                @Override
                public void onSuccess(List<String> list) {
                    // Each returned path is added to the grid list; an empty result counts as a
                    // failed compression.
                    if (list.size() > 0) {
                        for (String item : list) {
                            if (!FileUtil.isExsitfile(item)) {
                                return;
                            }
                            photoPathList.add(item);//photoPathList:压缩图片存放的地址，吧图片加到适配器，适配器将图片显示到前台
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("照片压缩失败，请重试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Compression errors are reported, logged and shown together with the
                    // exception message.
                    BugUtils.postImageCompressionException(mContext, e);
                    DLog.e(TAG, "图片压缩失败", e);
                    showToast(getString(R.string.picture_compression_failed) + "," + e.getMessage());
                }
            });
            compressUtils.startCompress();
        }
    }

}
