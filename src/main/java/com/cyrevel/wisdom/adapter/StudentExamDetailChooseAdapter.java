/*
 * Binds each ResourceBean in a RecyclerView list to a row layout, showing the product name, a
 * discipline name and, for test resources, the correct rate. The discipline name comes from a
 * single ResourcePackageBean shared by all rows, which is given through setResourcePackageBean and
 * read at bind time. Row clicks go to the onItemClickListener inherited from the base adapter.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public class StudentExamDetailChooseAdapter extends RecycleCommonAdapter<ResourceBean> {

    private ResourcePackageBean resourcePackageBean;

    public StudentExamDetailChooseAdapter(Context context) {
        super(context);
    }

    public void setResourcePackageBean(ResourcePackageBean resourcePackageBean) {
        this.resourcePackageBean = resourcePackageBean;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourceBean data) {
        holder.getTextView(R.id.resource_name).setText(data.getProductName());
        // The discipline text is written only when a package bean is set and its name is
        // non-empty; otherwise the view's text is left untouched.
        if(resourcePackageBean!=null&& !TextUtils.isEmpty(resourcePackageBean.getDisciplineName())){
            holder.getTextView(R.id.discipline_name).setText(resourcePackageBean.getDisciplineName());
        }
        // Only an isTest value of exactly 1 shows the rate; every other value hides the view, so a
        // recycled row cannot show a rate left over from an earlier item.
        if (data.getIsTest() == 1) {
            holder.getTextView(R.id.correct_rate).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.correct_rate).setText(data.getCorrectRate());
        } else {
            holder.getTextView(R.id.correct_rate).setVisibility(View.GONE);
        }

        holder.getView(R.id.resource_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and passed on as the clicked
                // index.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_exam_detail_choose_item;
    }
}
