/*
 * Opens a file with whichever installed app handles its MIME type, and keeps a shared map from
 * file types to list icons. openFile builds a VIEW intent whose Uri comes from ProviderUtils and
 * whose type comes from getMimeType.
 */
package com.lornevik.fileselector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;

/**
 * 文件类型与打开方式
 */
public class FileUtils {

    /**
     * 文件类型（video/audio/pdf/word/excel/txt/ppt）到列表图标的对应，调用方可放入自己的图标
     */
    private static final HashMap<String, Integer> typeIconMap = new HashMap<>();

    /**
     * Returns the live static map, not a copy, so entries a caller puts in are seen by every other
     * user of the class.
     */
    public static HashMap<String, Integer> getHashMap() {
        return typeIconMap;
    }

    /**
     * 用系统中能处理该类型的应用打开文件
     */
    public static void openFile(Context context, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(file == null ? "null" : file.getAbsolutePath());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ProviderUtils may add grant flags to this intent, so it must be given the same intent
        // that is started.
        Uri uri = ProviderUtils.getProviderUri(context, intent, file);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        context.startActivity(intent);
    }

    static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }
}
