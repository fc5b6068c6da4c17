/*
 * Names cache files for the video proxy cache after the MD5 of their url, keeping a short
 * extension so cached files retain their type.
 */
package com.lornevik.videoplayer.tool;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * Implementation of {@link FileNameGenerator}. Returns MD5 hash of the url as file name,
 * optionally followed by the url's extension.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;
    private boolean userExtension = true;

    public Md5FileNameGenerator() {
    }

    public Md5FileNameGenerator(boolean userExtension) {
        this.userExtension = userExtension;
    }

    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        // When userExtension is false, even a found extension is dropped.
        return TextUtils.isEmpty(extension) ? name : name + (userExtension ? "." + extension : "");
    }

    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }

}
