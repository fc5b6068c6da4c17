/*
 * Produces a shareable Uri for a file: a FileProvider content uri from Android 7.0 on, and a plain
 * file uri before that. Call initAuthority first with the authority declared for the provider.
 */
package com.lornevik.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * FileProvider 的 authority 与文件 Uri
 */
public class ProviderUtils {

    public static String authority;

    public static void initAuthority(String mAuthority) {
        authority = mAuthority;
    }

    /**
     * Android 7.0 起给出 FileProvider 的 content uri 并授予 intent 读写权限，之前直接用 file uri
     */
    public static Uri getProviderUri(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (intent != null) {
                // The flags go on the passed intent so that the receiving app can read and write
                // the uri; a null intent simply gets no grants.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // Needs authority to be set, and the file must lie under a path that the provider
            // exposes.
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }
}
