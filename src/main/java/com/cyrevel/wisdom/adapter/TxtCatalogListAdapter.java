/*
 * Backs a ListView of text catalog entries and shows only each entry's name. It keeps the caller's
 * list, reuses row views through a holder stored in the view's tag, and hides the page field on
 * every row.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.TxtCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class TxtCatalogListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private ArrayList<TxtCatalogBean> mOutlineItems = new ArrayList<>();

    /**
     * The caller's list replaces the empty default, so passing null makes getCount throw.
     */
    public TxtCatalogListAdapter(Context mContext, ArrayList<TxtCatalogBean> mOutlineItems) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOutlineItems = mOutlineItems;
    }

    @Override
    public int getCount() {
        return mOutlineItems.size();
    }

    @Override
    public TxtCatalogBean getItem(int position) {
        return mOutlineItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TxtCatalogBean txtCatalogBean = mOutlineItems.get(position);
        ItemViewHolder holder = null;
        // A new row is inflated and its two text views are looked up once. Recycled rows get them
        // back from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_pdf_outline_list_item, null);
            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(com.example.tpns.R.id.title);
            holder.page = (TextView) convertView.findViewById(R.id.page);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Set on every bind, not only at inflation, so the page field also stays hidden in reused
        // rows.
        holder.page.setVisibility(View.GONE);
        holder.title.setText(CommonUtils.nullToString(txtCatalogBean.getCatalogName()));
        return convertView;
    }

    private class ItemViewHolder {
        public TextView title;
        public TextView page;
    }
}
