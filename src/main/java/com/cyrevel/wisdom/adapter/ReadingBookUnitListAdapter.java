/*
 * Lists a reading book's units, each row showing the unit name and the page where it starts.
 * getView reuses rows through a ViewHolder kept in the view tag, so child lookups run only when a
 * row is first inflated. The data comes from the list given to the constructor, and no method
 * replaces it later.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.ReadingUnitBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ReadingBookUnitListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<ReadingUnitBean> unitlist=new ArrayList<>();

    public ReadingBookUnitListAdapter(Context context, List<ReadingUnitBean>list){
        inflater= LayoutInflater.from(context);
        // Keeps the caller's list by reference, so getCount and getView always read its current
        // contents.
        unitlist=list;
    }

    @Override
    public int getCount() {
        return unitlist.size();
    }

    @Override
    public ReadingUnitBean getItem(int position) {
        return unitlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry is read before the row is prepared, so a position outside the list throws
        // before any inflation.
        ReadingUnitBean bean=unitlist.get(position);
        ViewHolder  holder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_readingbook_unit_list_item,null);
            holder=new ViewHolder();
            holder.title=(TextView) convertView.findViewById(com.example.tpns.R.id.title);
            holder.pageNumber=(TextView) convertView.findViewById(R.id.page_number);
            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Builds the label as "第", then the start page, then "页". A start page of 12 shows "第12页".
        holder.pageNumber.setText(CommonUtils.nullToString("第"+bean.getStartPage())+"页");
        holder.title.setText(CommonUtils.nullToString(bean.getName()));

        return convertView;
    }

    /**
     * Filled once per inflated row and found again through getTag when the row is recycled.
     */
    class ViewHolder{
        private TextView title;
        private TextView pageNumber;
    }
}
