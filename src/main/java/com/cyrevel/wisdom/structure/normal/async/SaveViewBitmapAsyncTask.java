/*
 * Renders a view into a bitmap on a background thread, saves it as a JPEG in the "img" cache
 * directory under a time-based name, and passes the file path to the listener on the main thread.
 * The path is null when saving failed. Set the width and height before calling execute.
 */
package com.cyrevel.wisdom.structure.normal.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.lornevik.utils.ImageUtils;
import com.cyrevel.utils.FileUtils;

public class SaveViewBitmapAsyncTask extends AsyncTask<View, Void, String> {


    public void setViewWidth(int viewWidth) {

        this.viewWidth = viewWidth;
    }

    private int viewWidth;
    private int viewHeight;

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    private OnSaveListener onSaveListener;

    public SaveViewBitmapAsyncTask(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected String doInBackground(View... views) {
        Bitmap bitmap;
        // A nonzero width selects the sized overload, and the height is read only in that case. A
        // zero width uses the overload that takes just the view.
        if (viewWidth != 0) {
            bitmap = ImageUtils.getBitmapFromView2(views[0], viewWidth, viewHeight);


        } else {
            bitmap = ImageUtils.getBitmapFromView2(views[0]);


        }
        String path = FileUtils.getCachePath("img").getAbsolutePath() + "/" + FileUtils.getTimeString() + ".jpg";
        boolean isSuccess = ImageUtils.saveBitmap(path, bitmap, true);
        // On a failed save the listener still gets a callback, with null in place of the path.
        if (isSuccess) {
            return path;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        if (onSaveListener != null) {
            onSaveListener.onSave(path);
        }
    }

    public interface OnSaveListener {
        void onSave(String path);
    }
}
