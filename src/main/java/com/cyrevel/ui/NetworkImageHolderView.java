/*
 * Supplies one banner page for a ConvenientBanner carousel. createView builds a Fresco
 * SimpleDraweeView that crops around a bottom-centre focus point, and UpdateUI loads the item's
 * banner URL into that view with Glide and rounds the picture's corners. Colours and sizes go back
 * to the caller through OnGetImgListener. A colour parsed from the item's "#" string is reported
 * as soon as the load starts; without one, a colour is taken from the loaded bitmap with Palette.
 * The view, parsed colour and corner radius are kept as fields between calls, so createView must
 * run before UpdateUI.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.glide.transformation.BitmapCircleAutoTransformation;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

public class NetworkImageHolderView implements Holder<ResourceBean> {
    private SimpleDraweeView simpleDraweeView;
    /**
     * Parsed background colour. A value of 0 means none was parsed, and then the load listener
     * derives a colour from the picture with Palette instead.
     */
    private int color;
    /**
     * Corner radius in pixels. Only the listener constructor sets it, so with the no-argument
     * constructor it stays 0.
     */
    private int cornerRadius;

    /**
     * With FOCUS_CROP, the point x 0.5, y 1 keeps the horizontal centre and the bottom edge when a
     * picture is cropped to fit the view.
     */
    private PointF focusPoint = new PointF(0.5f, 1f);//截取时底部对齐
    OnGetImgListener onGetImgListener;
    /**
     * Text colour sent along with a parsed colour or with the Palette fallback colour.
     */
    private int textColor = Color.WHITE;

    public NetworkImageHolderView() {
    }

    public NetworkImageHolderView(OnGetImgListener onGetImgListener) {
        this.onGetImgListener = onGetImgListener;
        // Converts 13 dp to pixels with the application's density and truncates the result, e.g.
        // 13 × 2.75 = 35.75 gives 35.
        cornerRadius = (int) (13 * WisDomApplication.getInstance().getResources().getDisplayMetrics().density);
    }


    @Override
    public View createView(Context context) {
        simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        simpleDraweeView.getHierarchy().setActualImageFocusPoint(focusPoint);
        return simpleDraweeView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final ResourceBean data) {
        // Only strings starting with "#" are parsed. A malformed one throws
        // IllegalArgumentException, which is logged and leaves color at its previous value.
        if (!TextUtils.isEmpty(data.getBgdColor()) && data.getBgdColor().startsWith("#")) {
            try {
                color = Color.parseColor(data.getBgdColor());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_banner_image)
                // The picture is loaded at its own size, so the transformation only rounds its corners
                // and the size reported below is the picture's shape.
                .override(Target.SIZE_ORIGINAL)
                .transform(new BitmapCircleAutoTransformation(context, cornerRadius));
        // Both callbacks return false, so Glide still puts the drawable, or the error image, into
        // the target itself.
        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // Palette runs asynchronously and only when no colour was parsed. It sends
                        // the dark vibrant swatch's colour and title text colour, or, with no
                        // swatch, the fallback #2b9ee9 with white text.
                        if (color == 0) {
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    if (onGetImgListener != null) {
                                        Palette.Swatch swatch = palette.getDarkVibrantSwatch();
                                        if (swatch != null) {
                                            onGetImgListener.onGetBannerImgColor(position, swatch.getRgb(), swatch.getTitleTextColor());
                                        } else {
                                            onGetImgListener.onGetBannerImgColor(position, palette.getDarkVibrantColor(Color.parseColor("#2b9ee9")), textColor);
                                        }
                                    }
                                }
                            });
                        }
                        // A zero-width bitmap is skipped, so the listener never receives a width
                        // of 0.
                        if (onGetImgListener != null && bitmap.getWidth() != 0) {
                            onGetImgListener.onGetBannerImgSize(bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                }
                return false;
            }
        };
        Glide.with(context)
                .load(data.getBannerUrl())
                .apply(options)
                .listener(listener)
                .into(simpleDraweeView);
        // The parsed colour is reported synchronously, right after the load is queued and before
        // the picture arrives; Palette is skipped in this case.
        if (color != 0 && onGetImgListener != null)
            onGetImgListener.onGetBannerImgColor(position, color, textColor);
    }

    public interface OnGetImgListener {
        void onGetBannerImgColor(int index, int color, int textColor);

        void onGetBannerImgSize(int imgWidth, int imgHeight);
    }

}
