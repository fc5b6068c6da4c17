/*
 * Holds the tag data for a TagFlowLayout and tells it to rebuild whenever the data is replaced or
 * notifyDataChanged is called. Only one listener is kept, and setAdapter on the layout installs
 * it.
 */
package com.cyrevel.ui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：setStringList 换数据后通知所在的 TagFlowLayout 重建标签
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas = new ArrayList<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setStringList(List<T> datas) {
        // A null list becomes empty. The given list is kept by reference, so in-place edits need
        // notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
