/*
 * Has no UI of its own. onCreate reads a FileSelectOptions from the intent and opens the system
 * picker, filtered by MIME types built from the comma-separated extension list. onActivityResult
 * copies each picked Uri into a "select" folder in the cache, keeps the paths whose extension
 * matches, and returns them as the "data" string list. At most getLimitNum() paths are kept, and
 * at least one is allowed. A cancel, another request code or a missing intent yields
 * RESULT_CANCELED. The static getUris and copyUriToDir work on any picker result on their own.
 */
package com.lornevik.fileselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通过系统的 ACTION_GET_CONTENT 选择文件，把选中的内容复制到应用缓存后以路径列表返回
 */
public class FileSelectActivity extends Activity {

    /**
     * Key of the Serializable FileSelectOptions extra; a missing extra falls back to default
     * options.
     */
    static final String EXTRA_OPTIONS = "options_bean";
    private static final int REQUEST_GET_CONTENT = 1;

    private FileSelectOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (FileSelectOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = new FileSelectOptions();
        }
        // Runs on every creation, including recreation, so the authority is set even when the
        // picker step below is skipped.
        ProviderUtils.setAuthority(options.getPathAuthority());
        // A saved state means the picker was already launched before recreation. Its result still
        // comes to onActivityResult, and launching again would open a second picker.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimeTypes = getMimeTypes(options.getSelectType());
        if (mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // Multiple selection is allowed only for limits above one. The loop below still caps
        // whatever the picker returns.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.getLimitNum() > 1);
        try {
            startActivityForResult(intent, REQUEST_GET_CONTENT);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以选择文件的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GET_CONTENT || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The external cache is preferred; when it is unavailable (null), the internal cache is
        // used.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        dir = new File(dir, "select");
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : getUris(data)) {
            // The limit counts accepted paths, with a minimum of one. A limit of 0 still accepts
            // one file, and a limit of 3 with five picks stops after three accepted. Files
            // rejected by type do not use up the limit.
            if (paths.size() >= Math.max(options.getLimitNum(), 1)) {
                break;
            }
            String path = copyUriToDir(this, uri, dir);
            // The copy happens before the type check, so rejected files are still left in the
            // cache folder.
            if (path != null && isSelectType(path, options.getSelectType())) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        // An empty list still comes back as RESULT_OK.
        result.putStringArrayListExtra("data", paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 结果中的全部Uri（单选在data中，多选在ClipData中）
     */
    public static List<Uri> getUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multiple selection puts its items in ClipData, while a single one may only set
        // getData, so ClipData is checked first.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * 把Uri的内容复制到dir下（保留原文件名），file://直接返回路径，失败返回null
     */
    public static String copyUriToDir(Context context, Uri uri, File dir) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        Cursor cursor = null;
        try {
            // The query can throw for some providers. Then the name stays null and the fallback
            // below is used.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name != null) {
            // Keeps only the last path segment so the copy lands directly in dir; for example,
            // "a/b.pdf" becomes "b.pdf".
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            // The fallback name is the current time in milliseconds plus the extension for the
            // Uri's MIME type; for example, image/png gives "<millis>.png".
            name = System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A second file with the same name overwrites the earlier copy.
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String[] getMimeTypes(String selectType) {
        List<String> mimeTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(selectType)) {
            // For example, "pdf,doc" yields the types for both. Empty pieces, unknown extensions
            // and duplicate types are skipped, and when no extension maps to a type, no filter is
            // added at all.
            for (String ext : selectType.split(",")) {
                if (TextUtils.isEmpty(ext)) continue;
                // Lower-cased because MimeTypeMap looks up lower-case extensions.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
                if (mime != null && !mimeTypes.contains(mime)) {
                    mimeTypes.add(mime);
                }
            }
        }
        return mimeTypes.toArray(new String[0]);
    }

    private static boolean isSelectType(String path, String selectType) {
        if (TextUtils.isEmpty(selectType)) {
            return true;
        }
        int dot = path.lastIndexOf('.');
        // A path without a dot gives an empty extension.
        String ext = dot >= 0 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // Matching needs a comma before and after each extension in selectType. For example, with
        // ",pdf,doc," the path "a.PDF" gives "pdf", and ",pdf," is found. With "pdf,doc" the same
        // search fails.
        return selectType.toLowerCase(Locale.ROOT).contains("," + ext + ",");
    }
}
