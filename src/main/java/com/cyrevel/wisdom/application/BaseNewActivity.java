/*
 * Extends BaseActivity with access to the shared Retrofit service and with a permission check that
 * requests only the permissions not yet granted.
 */
package com.cyrevel.wisdom.application;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lornevik.http.request.RetrofitRequest;
import com.cyrevel.wisdom.structure.http.RetrofitService;

import java.util.ArrayList;
import java.util.List;

/**
 * 新页面（Kotlin）的基类：在 BaseActivity 之上提供网络接口和权限申请
 */
public class BaseNewActivity extends BaseActivity {
    /**
     * The request code passed to requestPermissions; onRequestPermissionsResult receives it with
     * the user's answers.
     */
    private static final int REQUEST_PERMISSION_CODE = 1000;

    /**
     * 网络接口
     */
    protected RetrofitService getRetrofit() {
        return RetrofitRequest.getInstance().getNormalRetrofit();
    }

    /**
     * 检查权限，未授予的权限会发起申请
     *
     * @return 全部已授予时返回true
     */
    protected boolean checkAndRequestPermission(String... permissions) {
        // Example: for CAMERA and RECORD_AUDIO with only CAMERA granted, only RECORD_AUDIO is
        // requested and false is returned. An empty argument list returns true and makes no
        // request.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        return false;
    }
}
