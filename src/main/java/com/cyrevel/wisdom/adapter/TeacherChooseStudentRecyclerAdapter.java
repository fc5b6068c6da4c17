/*
 * Shows a grid of students whose first cell is a select-all toggle and whose remaining cells are
 * individual students. Position 0 is the toggle and position n is list element n-1, so the adapter
 * reports one more cell than the list holds, or no cells when the list is empty. Every tap changes
 * the checked flag on the HKStudentBean objects themselves and notifies the optional
 * SelectStudentListener. It then rebinds the whole grid, so the toggle's label and colours always
 * match the students' current state.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherChooseStudentRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the list object passed to setDataList, so checks changed here are seen by whoever
     * holds that list.
     */
    private List<HKStudentBean> studentBeanList;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private SelectStudentListener listener;

    public TeacherChooseStudentRecyclerAdapter(Context context) {
        this.studentBeanList = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(SelectStudentListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference instead of copying it; it must not be null because
     * getItemCount calls size on it.
     */
    public void setDataList(List<HKStudentBean> studentBeanList) {
        this.studentBeanList = studentBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_hk_choose_student_grid_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (position == 0) {
            // Computed at bind time and captured by the click handler; the full rebind after every
            // click recomputes it, so the handler acts on the state the label shows.
            final boolean isAllSelect = isAllSelect();
            if (isAllSelect) {
                holder.getTextView(R.id.class_student_button).setBackgroundResource(R.drawable.hk_select_all_selected_bg);
                holder.getTextView(R.id.class_student_button).setText(CommonUtils.nullToString("取消全选"));
                holder.getTextView(R.id.class_student_button).setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.getTextView(R.id.class_student_button).setBackgroundResource(R.drawable.hk_select_all_select_bg);
                holder.getTextView(R.id.class_student_button).setText(CommonUtils.nullToString("全选"));
                holder.getTextView(R.id.class_student_button).setTextColor(Color.parseColor("#F87860"));
            }

            holder.getTextView(R.id.class_student_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When all students are checked, a tap clears every student; otherwise it
                    // checks every student, e.g. 2 of 3 checked becomes all 3 checked.
                    if (isAllSelect) {
                        setALLSelect(false);
                    } else {
                        setALLSelect(true);
                    }
                    if (listener != null) {
                        listener.onStudentSelected();
                    }
                    notifyDataSetChanged();
                }
            });

        } else {
            // Forces the button visible on every student cell, whatever a recycled holder showed
            // before.
            holder.getTextView(R.id.class_student_button).setVisibility(View.VISIBLE);
            // Shifted by one because position 0 is the toggle, e.g. position 1 binds element 0.
            final HKStudentBean studentBean = studentBeanList.get(position - 1);
            holder.getTextView(R.id.class_student_button).setText(CommonUtils.nullToString(studentBean.getUserName()));

            if (studentBean.isChecked()) {
                holder.getTextView(R.id.class_student_button).setBackgroundResource(R.drawable.hk_select_student_selected_bg);
                holder.getTextView(R.id.class_student_button).setTextColor(Color.parseColor("#44ACF0"));
            } else {
                holder.getTextView(R.id.class_student_button).setBackgroundResource(R.drawable.hk_select_student_select_bg);
                holder.getTextView(R.id.class_student_button).setTextColor(Color.parseColor("#B1B1B1"));
            }

            holder.getTextView(R.id.class_student_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips only this student, but the whole grid is refreshed because this change
                    // can flip the toggle cell at position 0 between its two labels.
                    studentBean.setChecked(!studentBean.isChecked());
                    if (listener != null) {
                        listener.onStudentSelected();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Stops at the first unchecked student; an empty list returns true, but then getItemCount is 0
     * and the toggle is never shown.
     */
    private boolean isAllSelect() {
        boolean isChecked = true;
        for (HKStudentBean bean : studentBeanList) {
            if (!bean.isChecked()) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    private void setALLSelect(boolean isChecked) {
        for (HKStudentBean bean : studentBeanList) {
            bean.setChecked(isChecked);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the toggle cell, e.g. 5 students give 6 cells; with no students even the toggle
        // is left out.
        if (studentBeanList.size() > 0) {
            return studentBeanList.size() + 1;
        } else {
            return 0;
        }
    }

    public interface SelectStudentListener {
        void onStudentSelected();
    }
}
