/*
 * Lets the user crop a picture and hands the saved crop's path back to the caller. onCreate reads
 * the source path and crop size from the launching intent, loads the bitmap into the crop view,
 * and wires up the back arrow and the confirm button. Confirm shows a progress dialog and writes
 * the cropped bitmap on a worker thread, which posts 0 or -1 to a handler. handleMessage then
 * either finishes with the new file's path or shows a failure toast and stays open. The back arrow
 * and the back key both finish with an empty path.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.CropImageView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.PictureUtils;
import com.cyrevel.wisdom.application.BaseActivity;

public class CropImageActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    public static final String CropFilePath = "CropFilePath";
    public static final String CropSize = "CropSize";
    public static final int ActivityResultCode = 65;

    private String filePath = "";
    private String resultFilePath = "";
    /**
     * Used as both the crop width and the crop height, and kept at 150 whenever the intent lacks
     * either extra.
     */
    private int cropSize = 150;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * can dismiss dialogs and finish the activity.
     */
    private Handler mhandler = new Handler(this);

    ImageView backArrow;

    CropImageView mCropImageView;

    TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cropimage);
        ButterKnife.bind(this);

        checkBundleExtras();
        initViews();
        bindClicks();
    }

    /**
     * on create check data intent
     *
     * {@link #onCreate}
     */
    public boolean checkBundleExtras() {
        Intent callerIntent = getIntent();

        if (callerIntent == null) {
            return false;
        }

        Bundle packageFromCaller = callerIntent.getExtras();
        if (packageFromCaller == null) {
            return false;
        }
        // Both keys are required together. If either is missing, filePath stays empty and cropSize
        // keeps 150, yet the method still returns true, and onCreate ignores the result anyway.
        if (packageFromCaller.containsKey(CropFilePath) && packageFromCaller.containsKey(CropSize)) {
            filePath = packageFromCaller.getString(CropFilePath);
            cropSize = packageFromCaller.getInt(CropSize);
        }

        return true;
    }

    private void initViews() {
        // The screen width is passed as both size arguments to the loader.
        Bitmap mBitmap = PictureUtils.getBitmapFromFile(filePath, CommonUtils.getDisplayMetricsWidth(this), CommonUtils.getDisplayMetricsWidth(this));
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        // The same value is passed twice, so the crop area is square, e.g. 150 x 150 by default.
        mCropImageView.setDrawable(mBitmapDrawable, cropSize, cropSize);
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backArrow:
                setActivityResult("");
                break;
            case R.id.confirm:
                saveBitmapToFile();
                break;
        }
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
    }

    private void saveBitmapToFile() {

        showProgressDialog(this, "正在保存图片,请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap mBitmap = mCropImageView.getCropImage();
                    // This is assigned before the message is sent, so handleMessage reads the path
                    // of this save.
                    resultFilePath = CommonUtils.getBitmapFilePath();
                    PictureUtils.bitmapToFile(mBitmap, resultFilePath);
                    mhandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        dismissProgressDialog();
        switch (msg.what) {

            case 0:
                setActivityResult(resultFilePath);
                break;
            case -1:
                CommonUtils.showShortToast(this, "图片保存失败");
                break;
        }
        // Returning false lets the plain Handler's own handleMessage run too, and that does
        // nothing here.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns RESULT_OK with an empty path rather than RESULT_CANCELED, so callers
            // must test for an empty string. Returning true consumes the key.
            setActivityResult("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setActivityResult(String resultFilePath) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(CropFilePath, resultFilePath);
        resultIntent.putExtras(bundle);
        // The result is always RESULT_OK, under the same key the caller used for the input path;
        // an empty path marks that nothing was cropped.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
