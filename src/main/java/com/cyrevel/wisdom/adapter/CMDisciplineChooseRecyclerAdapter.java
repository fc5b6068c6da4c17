/*
 * Shows a list of disciplines that can each be turned on and off on their own, so any number can
 * be checked at once. The flag is stored on each DisciplineBean through setChecked. The class and
 * grade adapters count this flag through isChecked.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.zxxy.R;

public class CMDisciplineChooseRecyclerAdapter extends RecycleCommonAdapter<DisciplineBean> {

    private ChooseDisciplineListener listener;

    public CMDisciplineChooseRecyclerAdapter(Context mContext, ChooseDisciplineListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final DisciplineBean data) {
        // A checked row gets a filled blue background with white text, and an unchecked row gets a
        // transparent background with grey-blue text.
        if (data.isChecked()) {
            holder.getView(R.id.discipline_view).setBackgroundColor(Color.parseColor("#44ACF0"));
            holder.getTextView(R.id.discipline_name).setTextColor(Color.parseColor("#ffffff"));

        } else {
            holder.getView(R.id.discipline_view).setBackgroundColor(Color.parseColor("#00000000"));
            holder.getTextView(R.id.discipline_name).setTextColor(Color.parseColor("#65728F"));
        }
        holder.getTextView(R.id.discipline_name).setText(data.getDisciplineName());
        holder.getRelativeLayout(R.id.discipline_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag. Unlike the class and grade choosers, the listener is called on
                // both checking and unchecking, so it has to read bean.isChecked() to know which
                // one happened.
                if (data.isChecked()) {
                    data.setChecked(false);
                } else {
                    data.setChecked(true);
                }
                if (listener != null) {
                    listener.onClickDisciplineItem(data);
                }
                // Redraws every row, even though only the tapped row changed.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_discipline_list_choose_item;
    }

    public interface ChooseDisciplineListener {
        void onClickDisciplineItem(DisciplineBean bean);
    }
}
