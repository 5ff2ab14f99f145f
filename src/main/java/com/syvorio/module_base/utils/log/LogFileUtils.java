/*
 * Keeps daily text log files in three folders (operation logs, failed tasks and crash reports)
 * under parentDir/DLH, appends entries to the current day's file, prunes old files and uploads
 * folders to Qiniu cloud storage. Each public write, prune or upload method only picks a folder
 * name and hands off to the shared private writeFile, deleObsoleteFile or uploadFile. Every path
 * goes through getDir, which resolves and keeps the static parentDir on first use and creates the
 * folder. An upload first fetches a token over HTTP, then sends each file under a key built from
 * its name, the logged-in user and the current time, and deletes the local file once the server
 * answers 200.
 */
package com.syvorio.module_base.utils.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.qiniu.UploadFileUtils;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.module_base.utils.Utils;
import com.qiniu.android.http.ResponseInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

/**
 * 功能：文件日志辅助类
 *
 */
public class LogFileUtils {

    private static final String TAG = "LogFileUtils";
    
    /**
     * Token URL of the latest upload run; the 401 branch of the upload callback uses it to remove
     * the matching ACache entry.
     */
    private static String uploadLogTokenUrlPath;
    /**
     * Root of all log folders; empty until a caller sets it or getDir fills it on first use, after
     * which getDir never recomputes it.
     */
    public static String parentDir;

    /**
     * Each of these values is both a folder name under DLH and the type string that picks the
     * upload key prefix.
     */
    static final String LOG = "log";                    // 操作日志文件夹
    static final String FAILED_TASK = "failedtask";     // 失败任务文件夹
    static final String CRASH_HANDLER = "crashHandler"; // 异常日志文件夹

    /**
     * Source-only marker for parameters that take one of the three folder names; it has no
     * members, so nothing checks the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }


    /**
     * 获取日志文件名称（YYYYMMDD.txt）
     */
    private static String getFileName() {
        // One file per calendar day, so every write on the same day appends to the same file, and
        // deleObsoleteFile can parse the name back into a date.
        return DLHDateUtils.nowStrDate("yyyyMMdd") + ".txt";
    }

    /**
     * 获取上传日志文件名称
     */
    private static String getUploadFileName(Context mContext, File uploadFile) {
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        // Without a logged-in user the corp and user codes are left out; either way the local base
        // name comes first, which getFileNameByUploadKey relies on.
        if (userInfo == null) {
            return FileUtil.getFileNameWithoutSuffix(uploadFile) + "_" + DLHDateUtils.getCurrentTime() + ".txt";
        } else {
            return FileUtil.getFileNameWithoutSuffix(uploadFile) + "_" + userInfo.getCorpCode() + "_" + userInfo.getUserCode() + "_" + DLHDateUtils.getCurrentTime() + ".txt";
        }
    }

    /**
     * 获取上传七牛云的key
     */
    private static String getUploadLogFileKey(Context mContext, File uploadFile, final String type) {
        final String name = getUploadFileName(mContext, uploadFile);
        // Type values other than the three folder names fall through to the bare name with no
        // prefix.
        if (LOG.equals(type)) {
            return String.format("app/log/%s", name);
        } else if (FAILED_TASK.equals(type)) {
            return String.format("app/task/%s", name);
        } else if (CRASH_HANDLER.equals(type)) {
            return String.format("app/crash/%s", name);
        }
        return name;
    }

    /**
     * 获取日志上传完成后返回的key的文件名称
     */
    private static String getFileNameByUploadKey(String uploadKey) {
        try {
            // For a key such as app/log/A_B_C_T.txt the third segment is A_B_C_T.txt, and the text
            // before its first underscore plus .txt gives back the local name A.txt. A key without
            // a slash goes straight to the underscore split.
            if (uploadKey.indexOf("/") > 0) {
                uploadKey = uploadKey.split("/")[2];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uploadKey.split("_")[0] + ".txt";
    }

    /**
     * String转为int转换
     */
    private static int stringToInt(String str) {
        // Non-numeric input and null both yield 0, because Integer.parseInt throws
        // NumberFormatException for either.
        int i = 0;

        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            i = 0;
        }

        return i;
    }

    /**
     * 获取日志目录
     */
    private static String getDir(@Type String type) {
        // Without a parentDir of its own this takes DLog.parentDir (set by BaseApp), and the
        // external storage root only when neither is set before the first use.
        if (TextUtils.isEmpty(parentDir)) {
            parentDir = !TextUtils.isEmpty(DLog.parentDir) ? DLog.parentDir
                    : Environment.getExternalStorageDirectory().getPath();
        }
        // Gives for example parentDir/DLH/log; the folder is created when missing, so callers can
        // list or write into it right away.
        String dir = String.format("%s/DLH/%s", parentDir, type);
        FileUtil.existOrNewDir(dir);
        return dir;
    }

    /**
     * 写文件
     */
    private static void writeFile(@Type String type, String content) {
        BufferedWriter out = null;
        try {
            File file = new File(getDir(type), getFileName());
            // Opened in append mode with UTF-8, so entries pile up in today's file, each followed
            // by the line separator that newLine writes.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            out.write(content);
            out.newLine();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This close also covers the case where write or newLine throws before the close in
            // the try block is reached.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除过期文件
     */
    private static void deleObsoleteFile(@Type String type) {
        final File file = new File(getDir(type));
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        final File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return;
        }
        // Each file's name is parsed as yyyyMMdd and compared against this moment.
        final Date date2 = DLHDateUtils.nowDateTime();
        for (File f : fileArray) {
            final Date date1 = DLHDateUtils.str2Date(FileUtil.getFileNameWithoutSuffix(f), "yyyyMMdd");
            if (date1 != null) {
                final int differentDays = DLHDateUtils.differentDaysByMillisecond(date1, date2);
                // A file whose day difference falls outside 0 to 5 is removed: a difference of 6
                // is deleted and 5 is kept, while a negative difference covers names dated after
                // now.
                if (differentDays > 5 || differentDays < 0) {
                    if (f.exists()) {
                        f.delete();
                    }
                }
            } else {
                // Any file whose name does not parse as yyyyMMdd is deleted as well.
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 上传日志至七牛云
     */
    private static void uploadFile(final Context mContext, @Type final String type) {
        final String dir = getDir(type);
        final File file = new File(dir);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        // The listing is taken once, before the token request, and the callback uploads from this
        // snapshot, so files created later wait for the next call.
        final File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return;
        }
        for (File f : fileArray) {
            if (!f.exists()) {
                continue;
            }
        }
        final String tokenUrlPath = String.format("%s/%s", "http://api.logs.example/open-api/auth/qn/uploadToken", "dlh-ts");
        uploadLogTokenUrlPath = tokenUrlPath;
        HttpUtils.getQiNiuToken(mContext, tokenUrlPath, false, 3600, new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // An error result is rethrown into the catch below and reported; an empty
                    // uptoken ends the run with nothing uploaded.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    final String token = JSONObject.parseObject(body).getString("uptoken");
                    if (TextUtils.isEmpty(token))
                        return;
                    final UploadFileUtils uf = new UploadFileUtils();
                    uf.setToken(token);
                    for (File f : fileArray) {
                        if (!f.exists()) {
                            continue;
                        }
                        // Every file gets its own key and its own upload call; all of them share
                        // the one token and complete independently.
                        final String fileName = getUploadLogFileKey(mContext, f, type);
                        uf.uploadFile(f, fileName, new UploadFileUtils.UploadCallback() {
                            @Override
                            public void onProgress(String key, double percent) {
                                
                            }

                            @Override
                            public void onComplete(String key, ResponseInfo info, org.json.JSONObject response) {
                                if (info.statusCode == 200) {
                                    try {
                                        // Maps the returned key back to the local file name, so
                                        // only the file named in this upload's key is deleted.
                                        final String fileName = getFileNameByUploadKey(key);
                                        File file = new File(dir, fileName);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        Log.d(TAG, "上传成功：" + key);
                                    } catch (Exception ex) {
                                        BugUtils.postCatchedException(ex);
                                    }
                                } else if (info.statusCode == 401) {
                                    // On 401 the ACache entry stored under the token URL path is
                                    // removed, and the file stays on disk for a later upload.
                                    final ACache aCache = ACache.get(mContext);
                                    if (!TextUtils.isEmpty(uploadLogTokenUrlPath)) {
                                        aCache.remove(uploadLogTokenUrlPath);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    BugUtils.postCatchedException(ex);
                }
            }

            @Override
            public void failure(Throwable t) {
                // A failed token request is only reported; no file is touched.
                BugUtils.postCatchedException(t);
            }
        });
    }


    /**
     * 写入日志文件
     */
    public static void writeLogFile(String content) {
        writeFile(LOG, content);
    }

    /**
     * 删除过期日志文件，只保留最近5天内的
     */
    public static void deleObsoleteLogFile() {
        deleObsoleteFile(LOG);
    }

    /**
     * 上传日志文件到七牛
     */
    public static void uploadLogFile(Context mContext) {
        uploadFile(mContext, LOG);
    }


    /**
     * 写入失败任务日志文件
     */
    public static void writeFailedTaskFile(DLHTaskInfo taskInfo) {
        // Builds one multi-line entry from the task's description, URL, parameters, entry time,
        // error count and error message, so the whole entry goes out in a single append.
        String content = String.format("任务描述:%s\nURL:%s\n参数：%s\n进入异步任务的时间:%s\n错误次数：%s\n错误信息：%s",
                taskInfo.getDesc(),
                taskInfo.getSUrl(),
                taskInfo.getParamContent(),
                DLHDateUtils.date2Str(taskInfo.getEnterTime(), "yyyy-MM-dd HH:mm:ss"),
                taskInfo.getErrorCount(),
                taskInfo.getErrorMsg());
        writeFile(FAILED_TASK, content);
    }

    /**
     * 删除过失败任务期文件，只保留最近5天内的
     */
    public static void deleObsoleteFailedTaskFile() {
        deleObsoleteFile(FAILED_TASK);
    }

    /**
     * 上传失败任务文件到七牛
     */
    public static void uploadFailedTaskFile(Context mContext) {
        uploadFile(mContext, FAILED_TASK);
    }


    /**
     * 写入异常日志文件
     */
    public static void writeCrashHandlerFile(Context mContext, String buildtime, String content) {
        final LoginHelp loginHelp = new LoginHelp(mContext);
        final SharedPreferences dlh = mContext.getSharedPreferences("dlh", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        // The password is always written as a fixed mask; the header records the build time, the
        // user name from LoginHelp and the app version.
        sb.append("BuildTime:").append(buildtime).append("\n")
                .append("登录人信息").append("\n")
                .append("用户名：").append(loginHelp.getUserName()).append("    ")
                .append("密码：").append("******").append("    ")
                .append("APP版本：").append(Utils.getVersionName(mContext));
        if (dlh != null) {
            // Adds the userinfo string from the dlh preferences; when that key is absent,
            // StringBuilder writes the text null.
            sb.append("登录后返回：").append("\n")
                    .append(dlh.getString("userinfo", null)).append("\n");
        }
        // The caller's content follows the header on its own line.
        sb.append("\n").append(content);
        writeFile(CRASH_HANDLER, sb.toString());
    }

    /**
     * 删除过异常日志期文件，只保留最近5天内的
     */
    public static void deleObsoleteCrashHandlerFile() {
        deleObsoleteFile(CRASH_HANDLER);
    }

    /**
     * 上传异常日志到七牛
     */
    public static void uploadCrashHandlerFile(Context mContext) {
        uploadFile(mContext, CRASH_HANDLER);
    }


}
