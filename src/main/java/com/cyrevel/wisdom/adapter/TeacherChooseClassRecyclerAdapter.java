/*
 * Shows classes as tappable name chips. The chip at index selectedNum is highlighted, and a badge
 * counts the class's checked students. A tap hands the tapped bean to SelectClassListener. The
 * highlight only moves when setSelectedNum is called, which redraws every row.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class TeacherChooseClassRecyclerAdapter extends RecycleCommonAdapter<ClassInfoBean> {
    /**
     * The index of the highlighted row. It starts at 0, so the first class is highlighted until
     * another index is set.
     */
    private int selectedNum = 0;
    private SelectClassListener listener;

    public TeacherChooseClassRecyclerAdapter(Context context) {
        super(context);
    }

    public void setListener(SelectClassListener listener) {
        this.listener = listener;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final ClassInfoBean data) {

        // The default style is applied first, then overridden for the selected index. Otherwise a
        // recycled chip could keep the highlight of a row it no longer shows.
        holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#65728F"));
        holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.white_rectangle_with_blue_board_bg);
        holder.getTextView(R.id.homework_class_name).setText(data.getClassName());
        if (selectedNum == position) {
            holder.getTextView(R.id.homework_class_name).setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView(R.id.homework_class_name).setBackgroundResource(R.drawable.blue_rectangle_bg);
        }

        // Counts students whose checked flag is set. A null student list counts as 0, which hides
        // the badge.
        List<HKStudentBean> studentBeanList = data.getStudentList();
        int studentNum = 0;
        if (studentBeanList != null) {
            for (HKStudentBean bean : studentBeanList) {
                if (bean.isChecked()) {
                    studentNum = studentNum + 1;
                }
            }
        }
        if (studentNum > 0) {
            holder.getTextView(R.id.homework_icon_num).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.homework_icon_num).setText("" + studentNum);
        } else {
            holder.getTextView(R.id.homework_icon_num).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.homework_icon_num).setText("");
        }

        // Only the bean is reported, not the position. Tapping does not change the highlight; the
        // listener has to call setSelectedNum to move it.
        holder.getTextView(R.id.homework_class_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClassSelected(data);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.homework_class_notifi_layout;
    }

    public interface SelectClassListener {
        void onClassSelected(ClassInfoBean classInfoBean);
    }
}
