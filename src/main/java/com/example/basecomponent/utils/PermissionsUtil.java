/*
 * Checks a fixed set of storage and phone-state permissions, asks only for those not yet granted
 * and reports through CheckVersion. checkVersionSuccess fires when all end up granted, and
 * checkVersionFail fires once if any is denied.
 */
package com.example.basecomponent.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时检查存储和手机状态权限，结果通过 CheckVersion 回调
 */
public class PermissionsUtil {
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public interface CheckVersion {
        //全部已授权
        void checkVersionSuccess();

        //有权限被拒绝
        void checkVersionFail();
    }

    /**
     * @param showTips     被拒绝时是否 toast 提示
     * @param requestCount requestCount[0] 记录申请的次数
     */
    public static void checkPermissions(final AppCompatActivity activity, final boolean showTips,
                                        final CheckVersion checkVersion, final int[] requestCount) {
        // Only missing permissions are collected, and they are all requested together in one
        // batch.
        List<String> needRequest = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // Nothing is missing: success is reported right away and requestCount is left unchanged.
        if (needRequest.isEmpty()) {
            checkVersion.checkVersionSuccess();
            return;
        }
        // requestCount must have at least one element; it is an array so the caller sees the
        // change, and it rises by one for each call that has to request.
        requestCount[0]++;
        // buffer(size) gathers every result, so accept runs once with the full list.
        new RxPermissions(activity).requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new Consumer<List<Permission>>() {
                    @Override
                    public void accept(List<Permission> results) {
                        for (Permission permission : results) {
                            // Stops at the first denied permission, so the toast and
                            // checkVersionFail happen once however many permissions were denied.
                            if (!permission.granted) {
                                if (showTips) {
                                    Toast.makeText(activity, "权限被拒绝，部分功能无法使用", Toast.LENGTH_SHORT).show();
                                }
                                checkVersion.checkVersionFail();
                                return;
                            }
                        }
                        checkVersion.checkVersionSuccess();
                    }
                });
    }
}
