/*
 * Shows class names as a selectable list in which one row, chosen by index, is drawn highlighted,
 * and reports taps to a listener. The highlight depends only on selectedNum, so a tap does not
 * move it; the caller must call setSelectedNum, which rebinds every row.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherStudyRecordChooseClassRecyclerAdapter  extends RecycleCommonAdapter<ClassInfoBean> {
    /**
     * Index of the highlighted row. It starts at 0, so the first class is highlighted until
     * another index is set.
     */
    private int selectedNum=0;

    private StudyRecordSelectClassListener listener;
    public TeacherStudyRecordChooseClassRecyclerAdapter(Context context) {
        super(context);
    }
    public void setListener(StudyRecordSelectClassListener listener) {
        this.listener = listener;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.homework_class_notifi_layout;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final ClassInfoBean data) {
        // Every row is first reset to the normal black-on-white style, so a recycled row does not
        // keep the highlight from its previous position.
        holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#000000"));
        holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.white_rectangle_with_blue_board_bg);
        holder.getTextView(R.id.homework_class_name).setText(data.getClassName());

        if (selectedNum==position){
            holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.blue_rectangle_bg);
        }
        holder.getTextView(R.id.homework_class_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while no listener has been set.
                if (listener != null) {
                    listener.onClassSelected(data);
                }
            }
        });
    }

    public interface StudyRecordSelectClassListener {
        void onClassSelected(ClassInfoBean classInfoBean);
    }
}
