/*
 * Lists test resources by product name, showing the correct rate only for items whose isTest flag
 * is 1. Row clicks are passed to the inherited item listener when one is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

public class OptimizationTestListRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {


    public OptimizationTestListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder recycleCommonViewHolder, final int i, ResourceBean mBean) {
        recycleCommonViewHolder.getTextView(R.id.test_name_text).setText(mBean.getProductName());
        // Both branches set visibility, so a recycled row that held a tested item hides the rate
        // when it shows an untested one.
        if (mBean.getIsTest() == 1) {
            recycleCommonViewHolder.getTextView(R.id.correct_rate_text).setVisibility(View.VISIBLE);
            recycleCommonViewHolder.getTextView(R.id.correct_rate_text).setText(mBean.getCorrectRate());
        } else {
            recycleCommonViewHolder.getTextView(R.id.correct_rate_text).setVisibility(View.GONE);
        }
        // The listener gets the clicked view and the position the row had when it was bound.
        recycleCommonViewHolder.getView(R.id.test_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, i);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_optimization_test_item;
    }


}
