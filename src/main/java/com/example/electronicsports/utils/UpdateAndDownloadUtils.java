/*
 * Drives an in-app update in stages: a storage permission request, a confirm dialog, a resumable
 * APK download with a progress dialog, an integrity check, then the system installer.
 * externalStoragePermissionChecking calls showDownload on success, and its confirm button calls
 * downLoadApp. The download is recorded in DbDownUtil under id 0 and tagged with the version, so
 * the same version can continue where it stopped. On completion, getUninatllApkInfo parses the
 * file. A readable package opens the installer and ends this process; otherwise downLoadFail
 * offers a download page in the browser.
 */
package com.example.electronicsports.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.basecomponent.base.download.DownInfo;
import com.example.basecomponent.base.download.HttpDownManager;
import com.example.basecomponent.base.http.cookie.DbDownUtil;
import com.example.basecomponent.base.listener.HttpDownOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PermissionUtil;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class UpdateAndDownloadUtils {

    public static void externalStoragePermissionChecking(final Activity mActivity, final Context context, final String version, final String updateUrl, final String appName, final String errorTips){
        // A one-element array lets the anonymous callbacks assign the message while the local
        // itself stays effectively final.
        String[] errorMessage = {""};
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                showDownload(context,version,updateUrl,appName);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                errorMessage[0] = "拒绝该权限请求，app无法升级到最新版本";
                // A non-empty errorTips replaces the default denial message. Both denial callbacks
                // show the same toast.
                ToastUtil.initToast(context, TextUtils.isEmpty(errorTips)?errorMessage[0]:errorTips);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                errorMessage[0] = "拒绝该权限请求，app无法升级到最新版本";
                ToastUtil.initToast(context, TextUtils.isEmpty(errorTips)?errorMessage[0]:errorTips);
            }
        }, new RxPermissions(mActivity), RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context2, Throwable t) {

            }
        }).build());
    }
    /**
     * Only asks the user. Nothing downloads until the confirm button is pressed. The cancel button
     * has no listener, so it simply closes the dialog.
     */
    public static void showDownload(final Context context, final String version, final String updateUrl, final String appName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.msg_new_apk_title))
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(context.getResources().getString(R.string.msg_new_apk_content))
                .setPositiveButton(context.getResources().getString(R.string.btnConfirm),
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApp(context,version,updateUrl,appName);
                    }
                })
          .setNegativeButton(context.getResources().getString(R.string.btnCancel),null);
        AlertDialog dialog = builder.create();
        dialog.show();

    }
    private static void downLoadApp(final Context context, final String version, String updateUrl, String appName){
        // The user cannot dismiss this dialog. Only the onComplete and onError callbacks below
        // close it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getResources().getString(R.string.msg_download_new));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The version is part of the file name, so each version downloads to its own file.
        final String fileSavePath = getSaveFilePath(version,appName);
        Log.e("loge","Download: "+fileSavePath);
        DbDownUtil db = DbDownUtil.getInstance();
        // Every update record is saved and looked up under id 0.
        DownInfo downInfo= db.queryDownBy(0L);
        if(downInfo != null){
            // The stored record is kept only when its tips are non-empty and equal this version.
            // For example, a record tagged "1.2" is deleted when "1.3" is requested, and the
            // download starts over.
            if(!(version.equals(downInfo.getTips()) && downInfo.getTips() != null && !"".equals(downInfo.getTips()))){
                db.deleteByKey(downInfo.getId());
                downInfo = null;
            }
        }

        if(downInfo == null){
            // Without a matching record, any file already at the path is deleted before the new
            // record is saved.
            File file = new File(fileSavePath);
            if(file.exists()){
                file.delete();
            }
            downInfo = new DownInfo(updateUrl);
            // The version is stored as tips, so the next call can tell whether this record belongs
            // to the version being requested.
            downInfo.setTips(version);
            downInfo.setId(0L);
            downInfo.setSavePath(fileSavePath);
            downInfo.setUpdateProgress(true);
            db.save(downInfo);
        } else {
            if(downInfo.getReadLength() != 0 && downInfo.getCountLength() != 0){
                // Restores the percentage already downloaded. For example, 512 of 2048 bytes gives
                // 25. Both lengths must be non-zero, which also avoids dividing by zero.
                progressDialog.setProgress((int)(downInfo.getReadLength()*100/downInfo.getCountLength()));
            }

        }
        final HttpDownManager httpDownManager = HttpDownManager.getInstance();
        downInfo.setListener(new HttpDownOnNextListener() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onStart() {
                LogUtils.e("下载开始","下载开始");
            }

            @Override
            public void onComplete() {
                // The finished file is checked before installing rather than assumed complete.
                progressDialog.dismiss();
                Toast.makeText(context,context.getResources().getString(R.string.msg_download_completed),Toast.LENGTH_LONG).show();
                getUninatllApkInfo(context, fileSavePath);
                LogUtils.e("下载完成","下载完成");
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                if (countLength != 0){
                    // The multiplication is done in long before the int cast, so large byte counts
                    // do not overflow int. A zero countLength skips the update.
                    progressDialog.setProgress((int) (readLength * 100 / countLength));
                }
                LogUtils.e("readLength",readLength+"");
                LogUtils.e("countLength",countLength+"");

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("下载失败",e.getMessage());
                progressDialog.dismiss();
                Toast.makeText(context,"下载失败，请稍后再试",Toast.LENGTH_LONG).show();
            }
        });
        httpDownManager.startDown(downInfo);

    }

    /**
     * 打开已下载好的APK
     */
    private static void openAPK(Context context, String fileSavePath) {
        File file = new File(fileSavePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android 7.0, a file Uri is passed directly. From 7.0 on, sharing a file Uri
            // with another app throws, so a FileProvider content Uri with read and write grants is
            // used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The authority is this app's process name plus ".FileProvider". It must match the
                // authority of a FileProvider declared in the app's manifest, or getUriForFile
                // throws.
                Uri contentUri = FileProvider.getUriForFile(context, PhoneUtil.getAppProcessName(context) + ".FileProvider", file);
                intent.setDataAndType( contentUri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // After handing the APK to the installer, the app ends its own process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static String getSaveFilePath(String version, String appName) {
        // For example, appName "game" and version "2.1" give "<external
        // storage>/Download/game2.1.apk".
        String apkFileName = appName + version + ".apk";
        return Environment.getExternalStorageDirectory() + "/Download/" + apkFileName;
    }


    /**
     * @return 直接安装给定路径的apk文件
     */
    public static boolean getUninatllApkInfo(Context context, String archiveFilePath) {
        boolean result = false;
        // The body runs once, because both the normal path and the catch end in break.
        do {
            try{
                PackageManager pm = context.getPackageManager();
                LogUtils.e("archiveFilePath", archiveFilePath);
                // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
                // That case is handled like a broken download.
                PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
                        PackageManager.GET_ACTIVITIES);
                LogUtils.e("TAG", "1");
                if (info != null) {
                    LogUtils.e("TAG", "完整");
                    openAPK(context,archiveFilePath);
                    result = true;
                } else {
                    LogUtils.e("TAG", "不完整");
                    downLoadFail(context);
                }
                break;
            } catch (Exception e) {
                LogUtils.e("TAG", "不完整");
                downLoadFail(context);
                break;
            }
        } while (true);
        return result;
    }

    public static void downLoadFail(final Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The positive button's listener is empty, so it only closes the dialog. The neutral
        // button opens a download page in the browser.
        builder.setTitle("系统提示").setMessage("自动更新失败,请浏览器下载").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNeutralButton("立即前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Which download page opens depends on this app's process name.
                    if ("com.xwsdz.client.website".equals(PhoneUtil.getAppProcessName(context))) {
                        Uri content_url = Uri.parse("https://download.example/app_esport_download.html");
                        intent.setData(content_url);
                    }else {
                        Uri content_url = Uri.parse("https://download.example/app_download.html");
                        intent.setData(content_url);
                    }
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
