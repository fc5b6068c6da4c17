/*
 * Shows a swipeable full-screen gallery of the attachments passed in the starting Intent, with an
 * optional delete button, a page counter and a long-press menu for saving the current picture.
 * onCreate reads the extras first and then builds the views, so the list, start index and delete
 * flag are set before the pager and counter use them. Deleting moves items from filePathLists to
 * deleteFilePathLists. On back, a tap on the image, or removal of the last item, setActivityResult
 * returns the deleted list, the current index and that page's URL to the caller. currentPage is
 * the shared cursor read by the page listener, the delete handler, saving and the result.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.lornevik.imageselect.utils.ImageUtils;
import com.lornevik.imageselect.utils.MD5Utils;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.ZoomableDraweeView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.ViewPageImageAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.presenter.BrowseImageDownLoadPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrowseImageFileActivity extends BaseActivity implements ZoomableDraweeView.OnClickListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener {

    /**
     * Keys shared with callers: filePathList, fileCanDelete, initImageBrowsePosition and
     * USE_PICASSO are read from the starting Intent, and deletefilePathList names the list
     * returned in the result.
     */
    public static final String filePathList = "filePathList";
    public static final String deletefilePathList = "deletefilePathList";
    public static final String fileCanDelete = "fileCanDelete";
    public static final String initImageBrowsePosition = "initImageBrowsePosition";
    public static final String IMAGE_TRANSITION_NAME = "IMAGE_TRANSITION_NAME";
    public static final String USE_PICASSO = "use_picasso";
    public static final int ActivityResult = 18;
    private boolean usePicasso;
    /**
     * Items removed by the delete button, in removal order; returned to the caller under
     * deletefilePathList.
     */
    private ArrayList<AttachBean> deleteFilePathLists = new ArrayList<>();
    /**
     * Items still shown; replaced by the list from the extras, shrunk on each delete, and the
     * pager's adapter is rebuilt over it.
     */
    private ArrayList<AttachBean> filePathLists = new ArrayList<>();
    private boolean candelete = false;
    private int initPosition = 0;
    /**
     * Index of the page on screen; kept in step with the pager by onPageSelected and the delete
     * handler, and read when saving and when building the result.
     */
    private int currentPage = 0;
    private ViewPager mViewpager;
    private TextView mIndicationPoint;
    private ViewPageImageAdapter mViewPageImageAdapter;
    private RelativeLayout pictureDeleteView;
    private ImageView pictureDelete;
    private LinearLayout rootView;
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Written by the download thread in returnBitMap and read by its caller.
     */
    Bitmap bitmap = null;
    /**
     * Entries of the long-press menu; index 0 is the save action handled in onItemClick.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private BrowseImageDownLoadPresenter downLoadPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, the shared-element enter transition changes the image from center-crop
        // to fit-center, and the return transition reverses it.
        if (Build.VERSION.SDK_INT >= 21 && !usePicasso) {
            getWindow().setSharedElementEnterTransition(DraweeTransition.createTransitionSet(
                    ScalingUtils.ScaleType.CENTER_CROP,
                    ScalingUtils.ScaleType.FIT_CENTER));
            getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(
                    ScalingUtils.ScaleType.FIT_CENTER,
                    ScalingUtils.ScaleType.CENTER_CROP));
        }
        setContentView(R.layout.browse_image_file);
        // Extras are read before initView because the view setup indexes filePathLists with
        // initPosition and reads candelete and usePicasso.
        getBundleExtras();
        initView();
        initData();
    }

    private void initData() {
        // Registers an exit shared-element callback that keeps the default name-to-view mapping
        // and only logs each call.
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                Log.i("test", "onMapSharedElements: ");
            }
        });

    }

    /**
     * 初始化视图
     */
    private void initView() {
        rootView = (LinearLayout) findViewById(com.lornevik.fileselector.R.id.root_view);
        if (Build.VERSION.SDK_INT >= 21) {
            // The root view takes the start item's URL as its transition name so it can match the
            // caller's shared element; this needs a non-empty list and a start index inside it,
            // otherwise get throws.
            rootView.setTransitionName(filePathLists.get(initPosition).getUrl());
        }
        pictureDeleteView = (RelativeLayout) findViewById(R.id.picturetitle);
        pictureDelete = (ImageView) findViewById(R.id.deleteImage);
        // The delete bar is shown only when the caller allowed deletion through fileCanDelete.
        if (candelete) {
            pictureDeleteView.setVisibility(View.VISIBLE);
            // A removed item moves to deleteFilePathLists, so the caller learns which attachments
            // were dropped. When the last one goes, the result is set and the screen closes.
            pictureDelete.setOnClickListener(view -> {
                int position = mViewpager.getCurrentItem();
                AttachBean deleteFileEntiy = filePathLists.get(position);
                deleteFilePathLists.add(deleteFileEntiy);
                filePathLists.remove(position);
                if (filePathLists.size() == 0) {
                    setActivityResult();
                    finish();
                } else {
                    // A new adapter is set over the shrunken list so the pager drops the removed
                    // page.
                    mViewPageImageAdapter = new ViewPageImageAdapter(BrowseImageFileActivity.this, filePathLists, getDisplayMetrics(), BrowseImageFileActivity.this);
                    mViewPageImageAdapter.setUserPicasso(usePicasso);
                    mViewpager.setAdapter(mViewPageImageAdapter);
                    // After removal, position holds the item that followed the deleted one. The
                    // pager stays there when it can, otherwise goes to position - 1. Because that
                    // test is "> 0" rather than ">= 0", position 1 falls through to item 0.
                    // Example: five items, delete index 2, four remain, pager goes to index 2.
                    if (filePathLists.size() > position) {
                        mViewpager.setCurrentItem(position);
                    } else if (position - 1 > 0) {
                        mViewpager.setCurrentItem(position - 1);
                    } else {
                        mViewpager.setCurrentItem(0);
                    }
                    // currentPage and the counter follow the new current item; onPageSelected is
                    // not called when the new adapter already left the pager on that page.
                    currentPage = mViewpager.getCurrentItem();
                    mIndicationPoint.setText(mViewpager.getCurrentItem() + 1 + "/" + filePathLists.size());
                }
            });
        } else {
            pictureDeleteView.setVisibility(View.GONE);
        }
        // The counter and pager are looked up after the delete listener is attached; this works
        // because the listener reads these fields only when it is clicked.
        mIndicationPoint = (TextView) findViewById(R.id.indication);
        mViewpager = (ViewPager) findViewById(R.id.image_viepager);
        mViewPageImageAdapter = new ViewPageImageAdapter(this, filePathLists, getDisplayMetrics(), BrowseImageFileActivity.this);
        mViewPageImageAdapter.setUserPicasso(usePicasso);
        mViewpager.setAdapter(mViewPageImageAdapter);
        mViewpager.setCurrentItem(initPosition);
        // The counter is 1-based: with five items and initPosition 2 it reads 3/5.
        mIndicationPoint.setText(initPosition + 1 + "/" + filePathLists.size());
        // Only page selection is handled: it moves currentPage and the counter, and the scroll
        // callbacks do nothing.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                mIndicationPoint.setText(position + 1 + "/" + filePathLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        dataList.add("保存图片");
        // The popup reports picks back through onItemClick on this activity.
        popuWindow = new ScreenBottomStandardPopuWindow(this, this);
        popuWindow.setDataList(dataList);
    }

    /**
     * 获取传递过来的值
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // Nothing is read unless the bundle carries filePathList; otherwise the defaults stay: an
        // empty list, index 0, no delete, no Picasso.
        if (bundle != null && bundle.containsKey(filePathList)) {
            candelete = bundle.getBoolean(fileCanDelete);
            filePathLists = (ArrayList<AttachBean>) bundle.getSerializable(filePathList);
            initPosition = bundle.getInt(initImageBrowsePosition);
            usePicasso = bundle.getBoolean(USE_PICASSO);
            // currentPage starts at the start index, so saving or leaving before any swipe refers
            // to the first page shown.
            currentPage = initPosition;
        }
    }

    /**
     * Called before finishing, on back and after the last delete, so the result is in place when
     * the activity closes.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(deletefilePathList, deleteFilePathLists);
        // The result holds the deleted items, the visible index and that page's URL. The URL
        // lookup is guarded because the list is empty once the last item has been deleted.
        bundle.putInt("ImageIndex", currentPage);
        try {
            bundle.putString("imgPath", filePathLists.get(currentPage).getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

    }

    /**
     * 点击系统返回键刷新页面操作(非manifest中定义的返回键)
     */
    @Override
    public void onBackPressed() {
        // The counter is hidden before the exit transition. The result is set before
        // finishAfterTransition so it is delivered when the activity finishes.
        mIndicationPoint.setVisibility(View.GONE);
        setActivityResult();
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * 点击图片时退出浏览并回传结果
     */
    @Override
    public void onClick() {
        // A single tap on the picture leaves the gallery the same way as the back key, result
        // included.
        onBackPressed();
    }

    @Override
    public void onLongClick() {
        // The save menu opens anchored to the pager.
        popuWindow.show(mViewpager);
    }


    @Override
    public void onItemClick(int position) {
        // Position 0 is the only entry added to dataList, the save action.
        if (position == 0) {
            saveCurrentPicture();
        }
    }

    /**
     * 保存当前图片
     */
    private void saveCurrentPicture() {
        // getNetBitmap downloads the page's picture and saves it; it blocks, so it runs on its own thread.
        String url = filePathLists.get(currentPage).getUrl();
        // url is read on the main thread before the thread starts, so the worker never touches
        // filePathLists or currentPage.
        new Thread(() -> CommonUtils.getNetBitmap(this, url)).start();
    }

    /**
     * 在后台线程下载图片；返回的是上一次下载完成的图片
     */
    public Bitmap returnBitMap(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL leaves myFileUrl null, and the thread ends without touching
                // bitmap.
                if (myFileUrl == null) {
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the data is not a decodable image, and that
                    // null replaces the earlier bitmap; an IOException leaves the field as it was.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;

    }


    /**
     * Saves the bitmap shown in an ImageView into saveParentPath and adds it to the media store;
     * each failed check shows the same failure toast and returns without writing.
     */
    private void saveImg(ImageView mSaveImageView, String mSavePath, String saveParentPath) {
        if (mSaveImageView == null || TextUtils.isEmpty(mSavePath)) {
            Toast.makeText(BrowseImageFileActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        Drawable drawable = mSaveImageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            Toast.makeText(BrowseImageFileActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        if (bitmap == null || bitmap.isRecycled()) {
            Toast.makeText(BrowseImageFileActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the file name of mSavePath is kept and joined to saveParentPath; that path picks
        // the format and feeds the hash.
        File file = new File(saveParentPath, new File(mSavePath).getName());
        String targetPath = file.getAbsolutePath();
        if (TextUtils.isEmpty(targetPath)) {
            Toast.makeText(BrowseImageFileActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap.CompressFormat format = null;
        String extension = ".jpg";
        // The format comes from the last four characters: .png or .PNG gives PNG, anything else
        // gives JPEG. Example: a.PNG yields PNG with .png, photo.jpeg ends in jpeg and yields JPEG
        // with .jpg, and a path under four characters yields JPEG.
        if (targetPath.length() >= 4) {
            extension = targetPath.substring(targetPath.length() - 4, targetPath.length());
            if (extension.equals(".png") || extension.equals(".PNG")) {
                format = Bitmap.CompressFormat.PNG;
                extension = ".png";
            } else {
                format = Bitmap.CompressFormat.JPEG;
                extension = ".jpg";
            }
        } else {
            format = Bitmap.CompressFormat.JPEG;
            extension = ".jpg";
        }
        // The saved name is the MD5 of the target path plus the extension, so saving the same
        // source name into the same folder writes the same file again.
        String imagePath = new File(saveParentPath, MD5Utils.getMD5Code(targetPath) + extension).getAbsolutePath();
        // Quality 90 applies to JPEG; PNG is lossless and ignores it.
        ImageUtils.saveBitmap(imagePath, bitmap, format, 90);
        try {
            // The media store title always ends in .jpg, even for a PNG, and is built from the
            // current time in milliseconds.
            String title = System.currentTimeMillis() + ".jpg";
            // insertImage throws FileNotFoundException when the file is missing; that is printed
            // and the success toast still follows.
            MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, title, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://16842794")));
        Toast.makeText(BrowseImageFileActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download presenter if one was set and drops the reference.
        if (downLoadPresenter != null) {
            downLoadPresenter.onDestroy();
            downLoadPresenter = null;
        }
    }
}
