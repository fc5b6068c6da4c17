/*
 * Lists resource packages as tappable cards, each showing the package name, its icon and a
 * background picked by subject code. setData swaps in a new list and rebinds every row, and a tap
 * hands the chosen ResourcePackageBean to StudentExamChooseListener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生课程类型选择adapter
 */

public class StudentExamChooseAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before setData runs; setData must not pass
     * null, since getItemCount calls size() on this list.
     */
    private List<ResourcePackageBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private StudentExamChooseListener listener;

    public StudentExamChooseAdapter(Context context, StudentExamChooseListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list object itself and rebinds every row.
     */
    public void setData(List<ResourcePackageBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_student_exam_choose_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        final ResourcePackageBean resourcePackageBean = dataList.get(position);
        holder.getTextView(R.id.resource_package_name).setText(resourcePackageBean.getProductName());
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_package_icon), resourcePackageBean.getProductIcon());
        // Chinese and Math get dark text "#333333" on their backgrounds, and English gets white.
        // Codes are matched case-sensitively and must be non-null, and any other code leaves the
        // background and text color as they were.
        if (resourcePackageBean.getDisciplineCode().equals("Chinese")) {
            holder.getView(R.id.resource_package_view).setBackgroundResource(R.drawable.exam_chinese_bg);
            holder.getTextView(R.id.resource_package_name).setTextColor(Color.parseColor("#333333"));
        } else if (resourcePackageBean.getDisciplineCode().equals("Math")) {
            holder.getView(R.id.resource_package_view).setBackgroundResource(R.drawable.exam_maths_bg);
            holder.getTextView(R.id.resource_package_name).setTextColor(Color.parseColor("#333333"));
        } else if (resourcePackageBean.getDisciplineCode().equals("English")) {
            holder.getView(R.id.resource_package_view).setBackgroundResource(R.drawable.exam_english_bg);
            holder.getTextView(R.id.resource_package_name).setTextColor(Color.parseColor("#ffffff"));
        }
        holder.getView(R.id.resource_package_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing.
                if (listener != null) {
                    listener.onClickExam(resourcePackageBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface StudentExamChooseListener {
        void onClickExam(ResourcePackageBean data);
    }
}
