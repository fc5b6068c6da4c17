/*
 * Pages through image attachments with one zoomable view per page, like ViewPageImage2Adapter.
 * Unlike it, this adapter picks between Picasso and the Fresco-based ImageLoader according to the
 * usePicasso flag. Each page is inflated fresh, added to the container and returned as its own
 * key, and destroyItem removes it. Web addresses load as URLs; any other value is read as a local
 * file path.
 */
package com.cyrevel.wisdom.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.ZoomableDraweeView;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewPageImageAdapter extends PagerAdapter {
    /**
     * Public and replaced on each instantiateItem, so callers reading it get the most recently
     * built page, not necessarily the one on screen.
     */
    public ZoomableDraweeView simpleDraweeView;
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private DisplayMetrics displayMetrics;
    private LayoutInflater layoutInflater;
    private Activity activity;
    private ZoomableDraweeView.OnClickListener listener;
    /**
     * False by default, so pages load through ImageLoader unless setUserPicasso(true) is called.
     */
    private boolean usePicasso;

    public ViewPageImageAdapter(Activity activity, List<AttachBean> attachBeanList, DisplayMetrics displayMetrics, ZoomableDraweeView.OnClickListener listener) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.attachBeanList = attachBeanList;
        this.displayMetrics = displayMetrics;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return attachBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only affects pages built after the call. Set it before the pager gets this adapter, or pages
     * that already exist keep the loader they were built with.
     */
    public void setUserPicasso(boolean usePicasso) {
        this.usePicasso = usePicasso;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        simpleDraweeView = (ZoomableDraweeView) layoutInflater.inflate(R.layout.adapter_picture_book_page_detail, null);
        simpleDraweeView.setOnClickListener(listener);
        container.addView(simpleDraweeView);
        AttachBean attachBean = attachBeanList.get(position);
        if (attachBean.isWebUrl()) {
            if (usePicasso) {
                Picasso.with(activity).load(attachBean.getBrowFileUrl())
                        .placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image).into(simpleDraweeView);
            } else {
                ImageLoader.loadImage(simpleDraweeView, attachBean.getBrowFileUrl());
            }
        } else {
            if (usePicasso) {
                // This Picasso call passes no target size, whereas ImageLoader.loadFile below
                // receives the display width and height.
                Picasso.with(activity).load(new File(attachBean.getBrowFileUrl()))
                        .placeholder(R.drawable.default_book_image)
                        .error(R.drawable.default_book_image).into(simpleDraweeView);
            } else {
                ImageLoader.loadFile(simpleDraweeView, attachBean.getBrowFileUrl(), displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
        return simpleDraweeView;
    }

    @Override
    public void startUpdate(View container) {

    }
}
