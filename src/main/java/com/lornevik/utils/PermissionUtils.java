/*
 * Runtime permission helper built around small type codes. requestPermission maps a type to its
 * group of permissions and checks each one. If any is missing, it asks the system, using the type
 * itself as the request code. The host Activity or Fragment must forward its result to
 * onRequestPermissionsResult, which passes the outcome and that request code to the single static
 * listener.
 */
package com.lornevik.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 * requestPermission 的类型：1 定位，2 存储，3 相机，4 录音
 */
public class PermissionUtils {

    /**
     * One listener for the whole app; setting a new one replaces the previous one, and each is
     * held until it is replaced.
     */
    private static OnRequestPermissionListener requestPermissionListener;

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * 已授权返回true；否则以type为请求码申请并返回false
     */
    public static boolean requestPermission(Activity activity, int type) {
        String[] permissions = getPermissions(type);
        boolean granted = true;
        for (String permission : permissions) {
            // Stops at the first missing permission; the whole group is then requested, including
            // permissions already granted.
            if (checkPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            // Returns false at once; the outcome arrives later through onRequestPermissionsResult.
            requestPermissionList(activity, permissions, type);
        }
        return granted;
    }

    public static void requestPermissionList(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 在Activity/Fragment的onRequestPermissionsResult中调用，把结果交给监听
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty result array counts as not granted.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        // Without a listener, the result is dropped.
        if (requestPermissionListener != null) {
            requestPermissionListener.onRequestPermission(requestCode, allGranted);
        }
    }

    public static void setRequestPermissionListener(OnRequestPermissionListener listener) {
        requestPermissionListener = listener;
    }

    private static String[] getPermissions(int type) {
        switch (type) {
            case 1:
                return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            case 3:
                return new String[]{Manifest.permission.CAMERA};
            case 4:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            // Type 2 and any unknown code both ask for storage read and write.
            case 2:
            default:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public interface OnRequestPermissionListener {
        void onRequestPermission(int requestCode, boolean allPermissionGranted);
    }
}
