/*
 * Shows a book's page images in a ViewPager, one SimpleDraweeView per position. instantiateItem
 * inflates the page view, adds it to the container and loads the image. The image comes from a
 * local file in the book's download folder when that file exists, otherwise from the page's remote
 * URL. destroyItem removes the view again. The view itself serves as the page key, and
 * isViewFromObject compares it by identity.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ReadingPageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadViewPageAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Holds only the most recently instantiated page view, because each instantiateItem call
     * overwrites it.
     */
    private SimpleDraweeView simpleDraweeView;
    private List<ReadingPageBean> pageList = new ArrayList<>();
    private DisplayMetrics displayMetrics;
    private String bookId = "";

    public ReadViewPageAdapter(Context context, String bookId, List<ReadingPageBean> pageList, DisplayMetrics displayMetrics) {
        layoutInflater = LayoutInflater.from(context);
        this.displayMetrics = displayMetrics;
        // Keeps the caller's list by reference, and getCount reads its size on every call.
        this.pageList = pageList;
        this.bookId = bookId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and added to the container at once. The cast means the
        // layout's root must be a SimpleDraweeView.
        container.addView(simpleDraweeView = (SimpleDraweeView) layoutInflater.inflate(R.layout.adapter_reading_book_page_item, null));
        ReadingPageBean readingPageBean = pageList.get(position);
        // A null entry still returns an empty page view, so page count and positions stay aligned.
        if (readingPageBean != null) {
            SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
            String fileName = CommonUtils.getUrlContrainFileName(readingPageBean.getImageUrl());
            // Builds the path as download folder, then bookId, then "image", then the file name
            // taken from the URL. For bookId 42 and a URL ending in p1.jpg, the path ends in
            // 42/image/p1.jpg.
            String downLodFilePath = sdFileManager.getDownLoadPath() + File.separator + bookId + File.separator + "image" + File.separator + fileName;
            String filePath = FileUtils.getResourceFilePath(downLodFilePath);
            if (FileUtils.fileExists(filePath)) {
                // A local file is decoded for the full screen size from the DisplayMetrics given
                // to the constructor.
                ImageLoader.loadFile(simpleDraweeView, filePath, displayMetrics.widthPixels, displayMetrics.heightPixels);

            } else {
                ImageLoader.loadImage(simpleDraweeView, readingPageBean.getImageUrl());
            }
        }
        return simpleDraweeView;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps PagerAdapter's default, which reports POSITION_UNCHANGED. As a result,
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }
}
