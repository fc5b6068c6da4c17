/*
 * Pages a ViewPager through a picture book's pages, one full-screen image per page. Each image is
 * loaded from the book's local folder instead of its URL. The file path is built by joining the
 * config's relative path with the file name taken from the page's image URL. Each page's view is
 * itself the key object handed to the pager, and it is removed from the container when the pager
 * destroys it.
 */
package com.cyrevel.wisdom.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.bean.ImageBookConfigBean;
import com.cyrevel.wisdom.bean.ImageBookPageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PictureBookPageAdapter extends PagerAdapter {

    private List<ImageBookPageBean> imageBookPageBeanList = new ArrayList<>();
    private ImageBookConfigBean imageBookConfigBean;

    private LayoutInflater layoutInflater;
    /**
     * Only the most recently instantiated page is held here; it is overwritten on every
     * instantiateItem call.
     */
    private SimpleDraweeView simpleDraweeView;

    private DisplayMetrics displayMetrics;

    public PictureBookPageAdapter(Activity mContext, ImageBookConfigBean bookConfigBean, DisplayMetrics metrics) {
        layoutInflater = LayoutInflater.from(mContext);
        this.imageBookConfigBean = bookConfigBean;
        // The page list comes from the config object rather than a copy, so its size is what
        // getCount reports.
        this.imageBookPageBeanList = bookConfigBean.getImageBookPageBeanList();
        this.displayMetrics = metrics;
    }

    @Override
    public int getCount() {
        return imageBookPageBeanList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.adapter_picture_book_page_detail, null);

        // The inflated root is expected to be the SimpleDraweeView itself, since it is cast
        // directly before being added.
        container.addView(simpleDraweeView = (SimpleDraweeView) view);
        String localPath = imageBookConfigBean.getRelativePath() + FileUtils.getUrlContrainFileName(imageBookPageBeanList.get(position).getImageUrl());
        // The image is decoded at the full screen width and height taken from the metrics given to
        // the constructor.
        ImageLoader.loadFile(simpleDraweeView, localPath, displayMetrics.widthPixels, displayMetrics.heightPixels);

        return simpleDraweeView;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so a later notifyDataSetChanged
        // keeps the existing pages instead of rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void startUpdate(View container) {

    }

}
