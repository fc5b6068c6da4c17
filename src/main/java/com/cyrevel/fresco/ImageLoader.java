/*
 * Builds Fresco image requests for a SimpleDraweeView from a web address, a drawable resource id
 * or a file path, and all of them go through load. A null view is ignored, and an empty address or
 * path clears the view's controller so it shows nothing. load passes the view's current controller
 * as the old one and turns on animation autoplay, so gif content plays on its own.
 */
package com.cyrevel.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 用 Fresco 给 SimpleDraweeView 加载网络图片、本地文件和资源图片（gif 自动播放）
 */
public class ImageLoader {

    /**
     * 网络图片，地址为空时清空显示
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setController(null);
            return;
        }
        load(view, Uri.parse(url), 0, 0);
    }

    /**
     * 资源图片
     */
    public static void loadDrawable(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        // The resource id goes into a URI with the res scheme and the decimal id as path; unlike
        // the other entry points, this one has no empty-input check.
        load(view, new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), 0, 0);
    }

    /**
     * 本地文件
     */
    public static void loadFile(SimpleDraweeView view, String filePath) {
        loadFile(view, filePath, 0, 0);
    }

    /**
     * 本地文件，按 width x height 缩小解码
     */
    public static void loadFile(SimpleDraweeView view, String filePath, int width, int height) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            view.setController(null);
            return;
        }
        load(view, Uri.fromFile(new File(filePath)), width, height);
    }

    private static void load(SimpleDraweeView view, Uri uri, int width, int height) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resizing applies only when both sides are positive, so the overloads that pass 0, 0
        // decode at full size.
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = requestBuilder.build();
        // Passing the old controller lets Fresco reuse the view's existing controller where it
        // can, instead of replacing it on every call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
