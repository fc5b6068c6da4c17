/*
 * Draws an image in place of a run of text. Before loading, its size comes from the placeholder or
 * the text size; after loading, from the image. onAttach records the host and starts one Fresco
 * fetch, and the result is copied and posted to the main thread, where it is stored and the host
 * is notified. getDrawSize is the single sizing rule shared by getSize and draw, so both always
 * agree on the box.
 */
package com.cyrevel.ui.completion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 文字中的图片：用 Fresco 按 url 加载图片画在所替换的文字位置上，url 为空时只画占位图。
 * 设了 setLayout 就按给定宽高画，否则用图片本身的大小（不超过所在 DraweeTextView 的宽度）。
 * 由 DraweeTextView 在 setText 时 attach，图片到达后让它重新排版。
 */
public class DraweeSpan extends ReplacementSpan {
    private final String url;
    private Drawable placeHolder;
    private Drawable image;
    private int layoutWidth = -1;
    private int layoutHeight = -1;
    /**
     * Set by onAttach and cleared by onDetach; it also caps the image width to the host's content
     * width.
     */
    private DraweeTextView host;
    /**
     * Blocks a second fetch while one is in flight. It is reset on success or failure, so a failed
     * load can retry on the next onAttach.
     */
    private boolean isLoading = false;

    private DraweeSpan(Builder builder) {
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.layoutWidth = builder.width;
        this.layoutHeight = builder.height;
    }

    void onAttach(DraweeTextView view) {
        this.host = view;
        // Returns early once an image is present, while a request runs, or when there is no url,
        // so repeated attaches start at most one fetch.
        if (image != null || isLoading || TextUtils.isEmpty(url)) return;
        isLoading = true;
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) return;
                // 数据源关闭后位图会被回收，这里留一份拷贝
                final Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        // host is read when the runnable runs, so a span detached in the meantime
                        // keeps the image but notifies no view.
                        DraweeTextView view = host;
                        image = new BitmapDrawable(view != null ? view.getResources() : null, copy);
                        if (view != null) {
                            view.onSpanImageLoaded();
                        }
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                isLoading = false;
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    void onDetach() {
        host = null;
    }

    private int[] getDrawSize(Paint paint) {
        // An explicit size wins only when both sides are positive; the builder's -1 defaults fall
        // through to the drawable.
        if (layoutWidth > 0 && layoutHeight > 0) {
            return new int[]{layoutWidth, layoutHeight};
        }
        Drawable d = image != null ? image : placeHolder;
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // With nothing to measure, the box is a square of the text size, for example 42 by 42
            // for a 42px font.
            int size = Math.round(paint.getTextSize());
            return new int[]{size, size};
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        int maxWidth = host != null ? host.getWidth() - host.getPaddingLeft() - host.getPaddingRight() : 0;
        // Width is capped to the host's content width, keeping the aspect ratio: 800x400 into 400
        // gives 400x200. Before the host is laid out its width is 0, so no cap applies.
        if (maxWidth > 0 && w > maxWidth) {
            h = h * maxWidth / w;
            w = maxWidth;
        }
        return new int[]{w, h};
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int[] size = getDrawSize(paint);
        if (fm != null) {
            // 图片底部对齐基线，向上撑高该行
            fm.ascent = -size[1];
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The text layout keeps this width, so after the image arrives the text must be laid out
        // again for the new size to take effect.
        return size[0];
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int[] size = getDrawSize(paint);
        // The box's bottom sits on the baseline y, matching the metrics set in getSize.
        Rect bounds = new Rect(Math.round(x), y - size[1], Math.round(x) + size[0], y);
        if (placeHolder != null && image == null) {
            placeHolder.setBounds(bounds);
            placeHolder.draw(canvas);
        }
        if (image != null) {
            image.setBounds(bounds);
            image.draw(canvas);
        }
    }

    public static class Builder {
        private final String url;
        private Drawable placeHolder;
        private int width = -1;
        private int height = -1;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setPlaceHolderImage(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * Both values must be positive to take effect; otherwise getDrawSize ignores the pair.
         */
        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(this);
        }
    }
}
