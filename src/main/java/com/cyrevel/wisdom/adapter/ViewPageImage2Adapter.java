/*
 * Pages through a list of image attachments with one zoomable view per page. Each instantiateItem
 * inflates a new view, adds it to the container and returns it as the page key. That is why
 * isViewFromObject compares by identity and destroyItem just removes the view. Web addresses load
 * as URLs through Picasso; any other value is read as a local file path and resized to the display
 * size.
 */
package com.cyrevel.wisdom.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.cyrevel.ui.ZoomableDraweeView;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewPageImage2Adapter extends PagerAdapter {
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private DisplayMetrics displayMetrics;
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Overwritten on every instantiateItem, so it holds the most recently created page, which the
     * pager may have built off screen.
     */
    private ZoomableDraweeView simpleDraweeView;
    private ZoomableDraweeView.OnClickListener listener;

    public ViewPageImage2Adapter(Activity activity, List<AttachBean> attachBeanList, DisplayMetrics displayMetrics, ZoomableDraweeView.OnClickListener listener) {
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
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged leaves pages that
        // already exist as they are.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        simpleDraweeView = (ZoomableDraweeView) layoutInflater.inflate(R.layout.adapter_picture_book_page_detail, null);
        simpleDraweeView.setOnClickListener(listener);
        container.addView(simpleDraweeView);
        AttachBean attachBean = attachBeanList.get(position);
        if (attachBean.isWebUrl()) {
            Picasso.with(activity).load(attachBean.getBrowFileUrl())
                    .placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image).into(simpleDraweeView);
        } else {
            // The same default image is used as the placeholder while loading and as the error
            // image.
            Picasso.with(activity).load(new File(attachBean.getBrowFileUrl()))
                    .resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    .placeholder(R.drawable.default_book_image)
                    .error(R.drawable.default_book_image).into(simpleDraweeView);
        }
        return simpleDraweeView;
    }

    @Override
    public void startUpdate(View container) {

    }
}
