/*
 * Builds one ImagePipelineConfig on the first call and returns that same instance afterwards. The
 * disk cache is capped at 100 * 1024 * 1024 bytes (100 MB) under the app cache directory, bitmaps
 * use RGB_565 and downsampling is on.
 */
package com.cyrevel.fresco;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco 图片管道配置
 */
public class ImageLoaderConfig {
    private static final String IMAGE_CACHE_DIR = "fresco_image_cache";
    private static final long MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    private static ImagePipelineConfig sImagePipelineConfig;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // Later calls ignore their context argument and return the instance built by the first
        // call.
        if (sImagePipelineConfig == null) {
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                    .setBaseDirectoryName(IMAGE_CACHE_DIR)
                    .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                    .build();
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha
            // channel.
            sImagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setDownsampleEnabled(true)
                    .setMainDiskCacheConfig(diskCacheConfig)
                    .build();
        }
        return sImagePipelineConfig;
    }
}
