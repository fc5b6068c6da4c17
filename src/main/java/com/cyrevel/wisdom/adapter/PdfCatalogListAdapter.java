/*
 * Feeds a ListView with PDF outline bookmarks, showing each entry's title and page index. Rows use
 * the tag-held view holder pattern: a view is inflated only when none is recycled, and a reused
 * view supplies its cached TextViews.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shockwave.pdfium.PdfDocument;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PdfCatalogListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The empty initial list is replaced by the constructor argument, and the adapter keeps that
     * caller's list rather than copying it.
     */
    private List<PdfDocument.Bookmark> mOutlineItems = new ArrayList<>();

    public PdfCatalogListAdapter(Context mContext, List<PdfDocument.Bookmark> mOutlineItems) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOutlineItems = mOutlineItems;
    }


    public int getCount() {
        return mOutlineItems.size();
    }


    public PdfDocument.Bookmark getItem(int position) {
        return mOutlineItems.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View view, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        PdfDocument.Bookmark bookmark = mOutlineItems.get(position);

        if (view == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied from the list.
            view = inflater.inflate(R.layout.adapter_pdf_outline_list_item, null);
            viewHolder = new ItemViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.page = (TextView) view.findViewById(R.id.page);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        viewHolder.title.setText(CommonUtils.nullToString(bookmark.getTitle()));
        // Concatenating with "" always produces a non-null string, so the page cell always shows
        // the numeric index.
        viewHolder.page.setText(CommonUtils.nullToString("" + bookmark.getPageIdx()));

        return view;
    }


    private class ItemViewHolder {
        public TextView title;

        public TextView page;
    }
}
