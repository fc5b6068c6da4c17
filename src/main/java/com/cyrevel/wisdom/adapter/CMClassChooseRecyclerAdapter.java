/*
 * Shows a list of classes where tapping selects one class at a time, and each row shows how many
 * of that class's disciplines are checked. A tap on an unselected class clears the checked flag on
 * every class in the list, checks the tapped one, tells the listener and redraws all rows. The
 * selection is stored on the ClassBean objects, and getCheckedClass reads it back from them.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrevel.wisdom.bean.ClassBean;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.zxxy.R;

public class CMClassChooseRecyclerAdapter extends RecycleCommonAdapter<ClassBean> {
    private ChooseClassListener listener;

    public CMClassChooseRecyclerAdapter(Context mContext, ChooseClassListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final ClassBean data) {
        // A checked class gets a visible shadow line and a white background, and an unchecked row
        // gets a fully transparent background.
        if (data.isChecked()) {
            holder.getView(R.id.shadow_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.grade_view).setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.getView(R.id.shadow_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.grade_view).setBackgroundColor(Color.parseColor("#00000000"));
        }

        int chooseNumber = getSelectDisciplineNumber(data);
        // The counter label is hidden with GONE, so it takes no space when no discipline is
        // checked.
        if (chooseNumber != 0) {
            holder.getTextView(R.id.choose_number).setText("已选" + chooseNumber + "科");
            holder.getTextView(R.id.choose_number).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.choose_number).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.grade_name).setText(data.getClassName());
        holder.getRelativeLayout(R.id.grade_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the class that is already selected does nothing, so the listener fires
                // only when the selection really changes.
                if (!data.isChecked()) {
                    // Clearing first keeps a single class checked. The full notifyDataSetChanged
                    // is needed because the previously checked row also has to be redrawn.
                    resetClassBeanListCheckState();
                    data.setChecked(true);
                    if (listener != null) {
                        listener.onClickClassItem(data);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void resetClassBeanListCheckState() {
        for (ClassBean classBean : commonDataList) {
            if (classBean.isChecked()) {
                classBean.setChecked(false);
            }
        }
    }

    /**
     * Counts the checked disciplines of the given class: three disciplines with two checked gives
     * 2. The class's discipline list must not be null, or the loop throws NullPointerException.
     */
    public int getSelectDisciplineNumber(ClassBean classBean) {
        int k = 0;
        for (DisciplineBean bean : classBean.getDisciplineBeanList()) {
            if (bean.isChecked()) {
                k++;
            }
        }
        return k;
    }

    /**
     * Returns the first checked class in list order, or null when none is checked.
     */
    public ClassBean getCheckedClass() {
        for (ClassBean classBean : commonDataList) {
            if (classBean.isChecked()) {
                return classBean;
            }
        }
        return null;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_grade_class_list_choose_item;
    }

    public interface ChooseClassListener {
        void onClickClassItem(ClassBean bean);
    }
}
