/*
 * Names cached files by the MD5 hash of the full URL, adding the URL's short trailing extension
 * unless the constructor flag turns that off.
 */
package com.lornevik.librarymediacache;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 文件名生成
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;
    private boolean userExtension = true;

    public Md5FileNameGenerator(boolean userExtension) {
        this.userExtension = userExtension;
    }

    public Md5FileNameGenerator() {
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + (userExtension ? "." + extension : "");
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The text after the last dot counts as an extension only when that dot comes after the
        // last slash and at most four characters follow it: "a/b.mp4" has length 7 and its dot at
        // index 3, and 3+2+4=9 > 7, so "mp4" is kept.
        return (dotIndex != -1) && (dotIndex > slashIndex) && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
