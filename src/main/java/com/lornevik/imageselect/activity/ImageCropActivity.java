/*
 * Hands an image to the system crop activity and returns the path of the cropped file to its
 * caller. onCreate reads CropImgOptions and CompressOptions from the intent extras and previews
 * the source with Glide. It then builds a com.android.camera.action.CROP intent that writes to a
 * file from FileUtils.getCropSavePath and starts it for a result. onActivityResult then finishes.
 * On a successful crop it returns the saved path in a one-element list under "data"; otherwise it
 * sets no result.
 */
package com.lornevik.imageselect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornevik.imageselect.R;
import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.options.CropImgOptions;
import com.lornevik.imageselect.utils.FileUtils;
import com.lornevik.imageselect.utils.ProviderUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageCropActivity extends BaseActivity {

    private ImageView mImg;
    private CropImgOptions cropImgOptions;
    /**
     * Set in onCreate before the crop activity starts, and read in onActivityResult to report
     * where the output was written.
     */
    private File saveFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_activity_img_crop);
        mImg = findViewById(R.id.img);
        cropImgOptions = (CropImgOptions) getIntent().getSerializableExtra("options_bean");
        compressOptions = (CompressOptions) getIntent().getSerializableExtra("options_compress_bean");
        // Without an options extra, a default CropImgOptions is used.
        if (cropImgOptions == null)
            cropImgOptions = new CropImgOptions();
        File file = new File(cropImgOptions.getImgPath());
        Glide.with(this).load(file).into(mImg);

        Intent intent = new Intent("com.android.camera.action.CROP");
        // The authority must be set before getProviderUri so the image URI is built with the
        // caller's file provider.
        ProviderUtils.setAuthority(cropImgOptions.getPathAuthority());
        intent.setDataAndType(ProviderUtils.getProviderUri(this, intent, file), "image/*");
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        // An explicit output size takes precedence because the width/height block below overwrites
        // aspectX and aspectY. For example, aspect 1:1 with width 300 and height 200 gives a
        // 300:200 frame and a 300x200 output.
        if (cropImgOptions.getAspectX() > 0 && cropImgOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", cropImgOptions.getAspectX());
            intent.putExtra("aspectY", cropImgOptions.getAspectY());// 这两项为裁剪框的比例.
        }
        if (cropImgOptions.getWidth() > 0 && cropImgOptions.getHeight() > 0) {
            intent.putExtra("aspectX", cropImgOptions.getWidth());
            intent.putExtra("aspectY", cropImgOptions.getHeight());// 这两项为裁剪框的比例.
            intent.putExtra("outputX", cropImgOptions.getWidth());// 输出图片大小
            intent.putExtra("outputY", cropImgOptions.getHeight());
        }
        String imgPath = cropImgOptions.getImgPath();

        // The output format follows the source extension: only a name ending in .png or .PNG gives
        // PNG, and anything else, including .jpeg or .webp, is saved as JPEG.
        String postfix = "jpg";
        if (imgPath.endsWith(".png") || imgPath.endsWith(".PNG")) {
            postfix = "png";
        }
        saveFile = FileUtils.getCropSavePath(cropImgOptions.getCropPath(), postfix);
        // The crop is written to saveFile instead of being returned in the result intent, so the
        // result carries only the path.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        intent.putExtra("outputFormat", (TextUtils.equals(postfix, "png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).toString());
        startActivityForResult(intent, cropImgOptions.getRequestCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, so any successful result is treated as the finished crop; a
        // cancelled crop finishes without setting a result.
        if (resultCode == RESULT_OK) {
            ArrayList<String> result = new ArrayList<>();
            result.add(saveFile.getAbsolutePath());
            Intent intent = new Intent();
            intent.putExtra("data", result);
            setResult(RESULT_OK, intent);
            finish();
        } else finish();
    }

    @Override
    protected String getTag() {
        // Depends on onCreate having already set cropImgOptions.
        return cropImgOptions.getTag();
    }


}
