/*
 * Backs a pop-up list of plain strings, one text row per entry, and reports taps as a row index
 * through StudyRecordPopuListener. The strings come from one of three setters: product names of
 * resource packages, a caller's list used directly, or study-record dates formatted to a chosen
 * granularity. Every setter and clearDataList calls notifyDataSetChanged, so the list redraws
 * after each change.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordSelectDatePopuAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * Holds the already-formatted labels, so binding only reads a string. The caller maps a tapped
     * index back to its own source data.
     */
    private List<String> dataList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private StudyRecordPopuListener listener;

    public StudyRecordSelectDatePopuAdapter(Context context, StudyRecordPopuListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_popu_screen_bottom_list_item, parent,
                false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, final int position) {
        String data = dataList.get(position);
        holder.getTextView(R.id.homework_condition_adapter_text).setText(data);
        holder.getTextView(R.id.homework_condition_adapter_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // The divider under the last row is hidden and shown on all others. The else branch is
        // needed because a recycled holder may have been the last row before.
        if (position == dataList.size() - 1) {
            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface StudyRecordPopuListener {
        void onItemClick(int position);
    }

    /**
     * Copies only each package's product name into the existing list, dropping the rest of the
     * bean.
     */
    public void setResourcePackageBeanList(List<ResourcePackageBean> resourcePackageBeanList) {
        dataList.clear();
        for (ResourcePackageBean bean : resourcePackageBeanList) {
            dataList.add(bean.getProductName());
        }
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list instead of copying it. Later calls to clearDataList or setDataList
     * clear and refill that same list object, and the caller sees those changes.
     */
    public void setStringList(List<String> dateTypeList) {
        this.dataList = dateTypeList;
        notifyDataSetChanged();
    }

    /**
     * popuState picks the label format. 4 shows the year only, 3 shows year and quarter, 2 shows
     * year and month, and 1 shows year, week and the week description. Any other value leaves the
     * list empty.
     */
    public void setDataList(List<StudyRecordDateBean> dateTypeList, int popuState) {
        dataList.clear();
        if (popuState == 4) {
            for (StudyRecordDateBean bean : dateTypeList) {
                dataList.add(bean.getYear() + "年");
            }
        } else if (popuState == 3) {
            for (StudyRecordDateBean bean : dateTypeList) {
                dataList.add(bean.getYear() + "年 第" + bean.getSeason() + "季度");
            }
        } else if (popuState == 2) {
            for (StudyRecordDateBean bean : dateTypeList) {
                dataList.add(bean.getYear() + "年 " + bean.getMonth() + "月");
            }
        } else if (popuState == 1) {
            for (StudyRecordDateBean bean : dateTypeList) {
                // The stored week is shifted by one for display, so a bean with week 0 is labelled
                // as week 1.
                dataList.add(bean.getYear() + "年 第" + (bean.getWeek() + 1) + "周: " + bean.getWeekDes());
            }
        }
        notifyDataSetChanged();
    }

    public void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
