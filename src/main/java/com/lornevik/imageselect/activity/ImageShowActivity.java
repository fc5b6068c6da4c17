/*
 * Full-screen, swipeable image viewer. onCreate builds a ShowImgOptions from the intent, falling
 * back to an empty one and appending the single "url" extra. It then applies the requested
 * orientation and hands the options' image list to a ViewPager whose pages are Glide-loaded
 * ImageViews. Each page wires tap-to-close and long-press-to-save from the options, and saveImage
 * downloads and writes on a background thread before reporting on the UI thread. The options field
 * is set in onCreate and read later by the listeners, saveImage and finish.
 */
package com.lornevik.imageselect.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.imageselect.utils.ImageUtils;
import com.lornevik.imageselect.utils.MD5Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 左右滑动查看图片：extra "options_bean" 为 ShowImgOptions，或 "url" 为单张图片地址。
 * 可保存时长按把当前图片存到 saveParentPath
 */
public class ImageShowActivity extends Activity {

    private ShowImgOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (ShowImgOptions) getIntent().getSerializableExtra("options_bean");
        if (options == null) {
            options = new ShowImgOptions();
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // The url is appended after any list already in the options, so when both extras are
            // present it becomes the last page.
            options.addImg(url);
        }
        // Any other value, including the default 0, leaves the activity's orientation untouched.
        if (options.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (options.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        final ArrayList<String> images = options.getImgList();
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final String image = images.get(position);
                ImageView imageView = new ImageView(ImageShowActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageShowActivity.this).load(image).into(imageView);
                if (options.isClickToDismiss()) {
                    imageView.setOnClickListener(v -> finish());
                }
                if (options.isCanSaveImg()) {
                    imageView.setOnLongClickListener(v -> {
                        saveImage(image);
                        return true;
                    });
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0; for example,
        // currentPos 5 with three images shows the first image.
        if (options.getCurrentPos() >= 0 && options.getCurrentPos() < images.size()) {
            viewPager.setCurrentItem(options.getCurrentPos());
        }
        setContentView(viewPager);
        // Passing 0 for both animations right after the activity is shown suppresses the opening
        // transition; finish does the same for the closing one.
        if (!options.isHasTranslateAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    private void saveImage(final String image) {
        // Target folder is saveParentPath if set, otherwise the external cache directory, or the
        // internal cache directory when external storage is unavailable.
        final String parent = TextUtils.isEmpty(options.getSaveParentPath())
                ? getExternalCacheDir() != null ? getExternalCacheDir().getAbsolutePath() : getCacheDir().getAbsolutePath()
                : options.getSaveParentPath();
        new Thread(() -> {
            boolean saved = false;
            try {
                // submit().get() blocks until Glide has decoded the bitmap, which is why this runs
                // on its own thread; any failure lands in the catch and produces the failure
                // toast.
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(image).submit().get();
                // The name is the MD5 of the image address plus .jpg, so saving the same image
                // again overwrites the same file.
                String path = new File(parent, MD5Utils.getMD5Code(image) + ".jpg").getAbsolutePath();
                saved = ImageUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 90);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy is needed because saved is reassigned and so cannot be captured by the
            // lambda.
            final boolean ok = saved;
            runOnUiThread(() -> Toast.makeText(ImageShowActivity.this,
                    ok ? "图片已保存到" + parent : "图片保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    @Override
    public void finish() {
        super.finish();
        if (!options.isHasTranslateAnim()) {
            overridePendingTransition(0, 0);
        }
    }
}
