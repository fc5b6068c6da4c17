/*
 * Decides whether a media URL can be played from a local cached copy. The Builder sets whether
 * caching is on and which folder to use. generateVideoPath then returns the cached file's path
 * when a non-empty file already exists under the name fileNameGenerator gives the url, and returns
 * the url itself otherwise.
 */
package com.lornevik.videoplayer.tool;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * 媒体缓存：开启缓存时，若缓存目录里已有该地址的文件（文件名为地址的 MD5 加扩展名）就返回本地路径，
 * 否则仍返回原地址在线播放。
 */
public class CacheProxy {
    private final boolean cacheAble;
    private final String cachePath;
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

    private CacheProxy(Builder builder) {
        this.cacheAble = builder.cacheAble;
        this.cachePath = builder.cachePath;
    }

    public static class Builder {
        private boolean cacheAble;
        private String cachePath;

        public Builder cacheAble(boolean cacheAble) {
            this.cacheAble = cacheAble;
            return this;
        }

        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public CacheProxy build() {
            return new CacheProxy(this);
        }
    }

    /** 缓存文件应在的位置 */
    public File getCacheFile(Context context, String url) {
        // An empty or unset cachePath falls back to the app's internal cache directory.
        String folder = TextUtils.isEmpty(cachePath) ? context.getCacheDir().getAbsolutePath() : cachePath;
        return new File(folder, fileNameGenerator.generate(url));
    }

    public String generateVideoPath(Context context, String url) {
        // Only URLs starting with "http" (so http and https) are looked up; local paths and other
        // schemes pass through unchanged.
        if (!cacheAble || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        File file = getCacheFile(context, url);
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : url;
    }
}
