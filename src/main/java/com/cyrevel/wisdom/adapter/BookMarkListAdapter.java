/*
 * Fills a list widget with bookmark rows, each showing a bookmark value and its insert time, and
 * reuses row views through a holder kept in each view's tag.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class BookMarkListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BookMarkBean> mBookMarkBeanList = new ArrayList<>();

    public BookMarkListAdapter(Context mContext, List<BookMarkBean> mBookMarkBeans) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keeps the caller's list itself, which must be non-null because getCount calls size on
        // it.
        this.mBookMarkBeanList = mBookMarkBeans;
    }

    @Override
    public int getCount() {
        return mBookMarkBeanList.size();
    }

    @Override
    public BookMarkBean getItem(int position) {
        return mBookMarkBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as IDs, so an item's ID changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder mHolder;
        final BookMarkBean mBookMarkBean = mBookMarkBeanList.get(position);
        if (convertView == null) {
            // With no parent passed, the layout parameters on the XML root are not applied.
            convertView = inflater.inflate(R.layout.adapter_pdf_outline_list_item, null);
            mHolder = new ItemViewHolder();
            // The field names are crossed with the views: mPage holds the title view and mTime the
            // page view, so the title shows the bookmark and the page view shows the insert time.
            mHolder.mPage = (TextView) convertView.findViewById(R.id.title);
            mHolder.mTime = (TextView) convertView.findViewById(R.id.page);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ItemViewHolder) convertView.getTag();
        }
        mHolder.mTime.setText(CommonUtils.nullToString(mBookMarkBean.getInsertTime()));
        // The empty-string prefix turns the bookmark value into text before nullToString.
        mHolder.mPage.setText(CommonUtils.nullToString(""+mBookMarkBean.getBookMark()));
        return convertView;
    }

    private class ItemViewHolder {
        public TextView mPage;
        public TextView mTime;
    }
}
