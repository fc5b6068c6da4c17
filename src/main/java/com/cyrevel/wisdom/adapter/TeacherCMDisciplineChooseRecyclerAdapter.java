/*
 * Lists disciplines with a checked or unchecked marker and toggles a discipline's checked flag
 * when its row is tapped. The selection lives in the beans themselves, so whoever holds the list
 * reads the choices back from them.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCMDisciplineChooseRecyclerAdapter extends RecycleCommonAdapter<DisciplineBean> {
    public TeacherCMDisciplineChooseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final DisciplineBean data) {
        holder.getTextView(R.id.discipline_name).setText(data.getDisciplineName());
        // The marker image is set in both branches, so a recycled row never keeps the previous
        // row's state.
        if (data.isChecked()) {
            holder.getImageView(R.id.selected_sign).setImageResource(R.drawable.database_topic_selected);
        } else {
            holder.getImageView(R.id.selected_sign).setImageResource(R.drawable.database_topic_unselect);
        }

        holder.getView(R.id.discipline_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean's flag in place and redraws the whole list. No listener is told,
                // so the change is visible only through the beans.
                if (data.isChecked()) {
                    data.setChecked(false);
                } else {
                    data.setChecked(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_teacher_cm_discipline_list_choose_item;
    }
}
