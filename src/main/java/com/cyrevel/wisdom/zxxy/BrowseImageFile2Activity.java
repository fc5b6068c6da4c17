/*
 * Pages through AttachBean images passed in the intent, with an "n/total" indicator, optional
 * delete and a long-press menu that saves the current picture. getBundleExtras runs before
 * initView because initView reads filePathLists, initPosition and candelete. Deleted beans collect
 * in deleteFilePathLists and are returned with currentPage by setActivityResult on back, on a
 * single tap, or when the last image is deleted. currentPage is shared by the page listener, the
 * delete handler, saving and the result. On Lollipop and later, shared-element transitions scale
 * between center-crop and fit-center.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.ZoomableDraweeView;
import com.cyrevel.wisdom.adapter.ViewPageImage2Adapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.presenter.BrowseImageDownLoadPresenter;

import java.util.ArrayList;

public class BrowseImageFile2Activity extends BaseActivity implements ZoomableDraweeView.OnClickListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener {
    public static final int ActivityResult = 0x12;//图片浏览返回码
    /**
     * Intent extra keys: callers send the list, the delete flag and the start index, and the
     * deleted list comes back under deletefilePathList.
     */
    public static final String deletefilePathList = "deletefilePathList";
    public static final String filePathList = "filePathList";
    public static final String fileCanDelete = "fileCanDelete";
    public static final String initImageBrowsePosition = "initImageBrowsePosition";//初始化图片的位置

    private ArrayList<AttachBean> deleteFilePathLists = new ArrayList<AttachBean>();//需要删除的文件列表
    private ArrayList<AttachBean> filePathLists = new ArrayList<AttachBean>();//文件列表
    private boolean candelete = false;//是否能删除

    private int initPosition = 0;//初始化加载的条目
    private int currentPage = 0;//当前显示的图片

    private TextView mIndicationPoint;//当前显示的位置
    private ViewPager mViewpager;//图片分页视图
    private ViewPageImage2Adapter mViewPageImageAdapter;//适配器

    private RelativeLayout pictureDeleteView;
    private ImageView pictureDelete;

    private BrowseImageDownLoadPresenter downLoadPresenter;
    private ArrayList<String> dataList = new ArrayList<>();
    private ScreenBottomStandardPopuWindow popuWindow;
    private LinearLayout rootView;

    public final static String IMAGE_TRANSITION_NAME = "IMAGE_TRANSITION_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Entering scales from CENTER_CROP to FIT_CENTER, and returning scales the other way.
            getWindow().setSharedElementEnterTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER));
            getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER,ScalingUtils.ScaleType.CENTER_CROP));
        }
        setContentView(R.layout.browse_image_file);
        getBundleExtras();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The root view carries the transition name and anchors the save popup.
        rootView = (LinearLayout) findViewById(com.lornevik.fileselector.R.id.root_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The name is the url of the image at initPosition, so it has to match the name the
            // opening screen gave its shared view.
            rootView.setTransitionName(filePathLists.get(initPosition).getUrl());
        }
        pictureDeleteView = (RelativeLayout) findViewById(R.id.picturetitle);
        pictureDelete = (ImageView) findViewById(R.id.deleteImage);

        if (candelete == true) {
            pictureDeleteView.setVisibility(View.VISIBLE);
            pictureDelete.setOnClickListener(view -> {
                int i = mViewpager.getCurrentItem();
                // The bean is recorded before removal so the result carries it back.
                deleteFilePathLists.add(filePathLists.get(i));
                filePathLists.remove(i);

                // Deleting the only image left sets the result and closes without the return
                // transition.
                if (filePathLists.size() == 0) {
                    setActivityResult();
                    finish();
                } else {
                    // The adapter is rebuilt because the list it shows has changed.
                    mViewPageImageAdapter = new ViewPageImage2Adapter(this, filePathLists, getDisplayMetrics(), this);
                    mViewpager.setAdapter(mViewPageImageAdapter);

                    // Tries the page after the removed one, which has shifted down to i. Going
                    // back only when i - 1 > 0 means i = 1 falls through to page 0.
                    if (filePathLists.size() > i) {
                        mViewpager.setCurrentItem(i);
                    } else if (i - 1 > 0) {
                        mViewpager.setCurrentItem(i - 1);
                    } else {
                        mViewpager.setCurrentItem(0);
                    }
                    // currentPage follows the new current item, as onPageSelected is not called
                    // when the new adapter already left the pager on that page.
                    currentPage = mViewpager.getCurrentItem();
                    // The indicator is one-based.
                    mIndicationPoint.setText((mViewpager.getCurrentItem() + 1) + "/" + filePathLists.size());
                }
            });
        } else {
            pictureDeleteView.setVisibility(View.GONE);
        }

        mIndicationPoint = (TextView) findViewById(R.id.indication);
        mViewpager = (ViewPager) findViewById(R.id.image_viepager);
        mViewPageImageAdapter = new ViewPageImage2Adapter(this, filePathLists, getDisplayMetrics(), this);
        mViewpager.setAdapter(mViewPageImageAdapter);

        mViewpager.setCurrentItem(initPosition);
        // For example, initPosition 0 with five images shows "1/5".
        mIndicationPoint.setText((initPosition + 1) + "/" + filePathLists.size());

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
                mIndicationPoint.setText((arg0 + 1) + "/" + filePathLists.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The single menu entry sits at index 0, which onItemClick maps to saving.
        dataList.add("保存图片");
        popuWindow = new ScreenBottomStandardPopuWindow(this, this);
        popuWindow.setDataList(dataList);
    }

    /**
     * 获取上一个页面传进来的数据
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(filePathList)) {
                // getBoolean and getInt fall back to false and 0 when a key is absent.
                candelete = bundle.getBoolean(fileCanDelete);
                // Without the filePathList key, filePathLists stays the empty list.
                filePathLists = (ArrayList<AttachBean>) bundle.getSerializable(filePathList);
                initPosition = bundle.getInt(initImageBrowsePosition);
                currentPage = initPosition;
            }
        }
    }

    /**
     * 往上一页传数据
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(deletefilePathList, deleteFilePathLists);
        // The caller reads the last shown index under the literal key "ImageIndex".
        bundle.putInt("ImageIndex", currentPage);
        intent.putExtras(bundle);
        // RESULT_OK is sent even when nothing was deleted.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // The indicator is hidden before the return transition plays.
        mIndicationPoint.setVisibility(View.GONE);
        setActivityResult();
        // Plays the return transition where supported and otherwise just finishes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onClick() {
        // A single tap on the image acts like back.
        onBackPressed();
    }

    @Override
    public void onLongClick() {
        if (popuWindow != null) {
            popuWindow.show(rootView);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            saveCurrentPicture();
        }
    }

    private void saveCurrentPicture() {
        // Saves the image at currentPage; a null bean or empty url returns silently.
        AttachBean attachBean = filePathLists.get(currentPage);
        if (attachBean == null || TextUtils.isEmpty(attachBean.getUrl())) {
            return;
        }
        if (downLoadPresenter == null) {
            // The presenter is created on the first save and released in onDestroy.
            downLoadPresenter = new BrowseImageDownLoadPresenter(this);
        }
        downLoadPresenter.saveCurrentPicture(attachBean.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downLoadPresenter != null) {
            downLoadPresenter.onDestroy();
            downLoadPresenter = null;
        }
    }

}
