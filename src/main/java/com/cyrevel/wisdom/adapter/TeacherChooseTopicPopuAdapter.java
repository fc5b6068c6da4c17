/*
 * Backs a popup list that shows one plain string per row. Each of the five setters turns a
 * different bean type into display strings, clearing what was there first, so the list only ever
 * holds the most recent source. A tap reports only the row position, so the caller must keep its
 * own bean list in the same order to map the position back to a bean.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.STGradeDisciplineBean;
import com.cyrevel.wisdom.bean.WCBookBean;
import com.cyrevel.wisdom.bean.WCSourceBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherChooseTopicPopuAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; the setters copy names into it and never keep the caller's list.
     */
    private List<String> dataList = new ArrayList<>();
    private ChooseTopicPopuListener listener;

    public TeacherChooseTopicPopuAdapter(Context context,ChooseTopicPopuListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.adapter_popu_screen_bottom_list_item,parent,false);
        return new RecycleCommonViewHolder(context,view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        // Rows are read straight from dataList by position; a setter replaces the list and calls
        // notifyDataSetChanged, which rebinds every row.
        String item=dataList.get(position);
        holder.getTextView(R.id.homework_condition_adapter_text).setText(item);
        holder.getTextView(R.id.homework_condition_adapter_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Passes the position captured when the row was bound.
                    listener.onItemClick(position);
                }
            }
        });

        // Hides the divider under the last row only, e.g. with 3 rows only position 2 has no line.
        if (position==dataList.size()-1){
            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setResourcePackageBeanList(List<ResourcePackageBean> resourcePackageBeanList){
        dataList.clear();
        for (ResourcePackageBean resourcePackageBean:resourcePackageBeanList){
            dataList.add(resourcePackageBean.getProductName());
        }
        notifyDataSetChanged();
    }

    public void setCatalogBeanList(List<ResourceCatalogBean> resourceCatalogBeanList){
        dataList.clear();
        for (ResourceCatalogBean resourceCatalogBean:resourceCatalogBeanList){
            dataList.add(resourceCatalogBean.getCatalogName());
        }
        notifyDataSetChanged();
    }

    public void setSTGradeAndDisciplineList(List<STGradeDisciplineBean> gradeDisciplineBeanList){
        dataList.clear();
        for (STGradeDisciplineBean gradeDisciplineBean:gradeDisciplineBeanList){
            // Grade and discipline names are joined with no separator between them.
            dataList.add(gradeDisciplineBean.getGradeName()+gradeDisciplineBean.getDisciplineName());
        }
        notifyDataSetChanged();
    }

    public void setSourceBeanList(List<WCSourceBean> sourceBeanList){
        dataList.clear();
        for (WCSourceBean wcSourceBean:sourceBeanList){
            dataList.add(wcSourceBean.getSourceName());
        }
        notifyDataSetChanged();
    }

    public void setBookBeanList(List<WCBookBean> bookBeanList){
        dataList.clear();
        for (WCBookBean wcBookBean:bookBeanList){
            dataList.add(wcBookBean.getBookName());
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the popup without giving it a new source.
     */
    public void clearDataList(){
        dataList.clear();
        notifyDataSetChanged();
    }

    public interface ChooseTopicPopuListener{
        void onItemClick(int position);
    }
}
