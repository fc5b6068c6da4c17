/*
 * Shows a list of grades where tapping selects one grade at a time, and each row shows how many of
 * its classes have at least one checked discipline. A tap on an unselected grade clears every
 * grade's flag, checks the tapped one and tells the listener, and then all rows are redrawn. It
 * uses the same row layout as the class chooser, plus a selected marker that is shown only for the
 * checked grade.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassBean;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.GradeBean;
import com.cyrevel.wisdom.zxxy.R;

public class CMGradeChooseRecyclerAdapter extends RecycleCommonAdapter<GradeBean> {
    private ChooseGradeListener listener;

    public CMGradeChooseRecyclerAdapter(Context mContext, ChooseGradeListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final GradeBean data) {
        // A checked grade shows the marker and the shadow line on a near-white background.
        // Unchecked rows hide both with INVISIBLE, which keeps their space in the layout, and use
        // a transparent background.
        if (data.isChecked()) {
            holder.getView(R.id.selected_sign).setVisibility(View.VISIBLE);
            holder.getView(R.id.shadow_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.grade_view).setBackgroundColor(Color.parseColor("#FCFCFF"));
        } else {
            holder.getView(R.id.selected_sign).setVisibility(View.INVISIBLE);
            holder.getView(R.id.shadow_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.grade_view).setBackgroundColor(Color.parseColor("#00000000"));
        }
        int chooseNumber = getSelectClassNumber(data);
        if (chooseNumber != 0) {
            holder.getTextView(R.id.choose_number).setText("已选" + chooseNumber + "班");
            holder.getTextView(R.id.choose_number).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.choose_number).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.grade_name).setText(data.getGradeName());
        holder.getRelativeLayout(R.id.grade_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unselected grade changes the selection and calls the listener. Tapping
                // the current grade still redraws the list but reports nothing.
                if (!data.isChecked()) {
                    resetGradeBeanListCheckState();
                    data.setChecked(true);
                    if (listener != null) {
                        listener.onClickGradeItem(data);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public void resetGradeBeanListCheckState() {
        for (GradeBean gradeBean : commonDataList) {
            if (gradeBean.isChecked()) {
                gradeBean.setChecked(false);
            }
        }
    }

    /**
     * A class counts once if any of its disciplines is checked, however many are: classes with 2,
     * 0 and 1 checked disciplines give 2. The class list and each discipline list must be
     * non-null, or the loops throw NullPointerException.
     */
    public int getSelectClassNumber(GradeBean gradeBean) {
        int k = 0;

        for (ClassBean classBean : gradeBean.getClassBeanList()) {
            // Once set, the flag stays true for the rest of the inner loop, so later disciplines
            // cannot undo it.
            boolean isChecked = false;
            for (DisciplineBean disciplineBean : classBean.getDisciplineBeanList()) {
                if (disciplineBean.isChecked()) {
                    isChecked = true;
                }
            }
            if (isChecked) {
                k++;
            }
        }
        return k;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_grade_class_list_choose_item;
    }

    public interface ChooseGradeListener {
        void onClickGradeItem(GradeBean bean);
    }
}
