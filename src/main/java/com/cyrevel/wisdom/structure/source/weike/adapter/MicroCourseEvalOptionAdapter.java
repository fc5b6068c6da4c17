/*
 * Lists evaluation options, each row showing its subject and a clickable EnergyRodView whose
 * selection is written back into the option bean as a temporary count. The caller hands in the
 * list at construction and later reads the same list through getDataList to collect each bean's
 * selected value.
 */
package com.cyrevel.wisdom.structure.source.weike.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.http.EvalOptionsResponseBean;
import com.cyrevel.wisdom.widget.EnergyRodView;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MicroCourseEvalOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*返回的评价能量实体类*/
    List<EvalOptionsResponseBean.EvalOptionBean> mDataList;
    private Context context;

    public MicroCourseEvalOptionAdapter(Context context, List<EvalOptionsResponseBean.EvalOptionBean> optionBeans) {
        this.context = context;
        this.mDataList = optionBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Views are
        // looked up on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_micro_rank_evaling, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EvalOptionsResponseBean.EvalOptionBean bean = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_eval_name)).setText(bean.getEvalSubject());
        EnergyRodView energyRodView = (EnergyRodView) holder.itemView.findViewById(R.id.energy_view);
        energyRodView.setCanClick(true);
        // The bean is stored as the view's tag and the listener reads that tag, so a star
        // selection updates whichever bean this recycled view is currently bound to.
        energyRodView.setTag(bean);
        energyRodView.setOnSelectStarListener(new EnergyRodView.OnSelectStarListener() {
            @Override
            public void onSelectStar(EnergyRodView energyRodView, int number) {
                ((EvalOptionsResponseBean.EvalOptionBean) energyRodView.getTag()).setTempNum(number);
                Log.i("test", "onSelectStar: " + number);
            }
        });
        // Only the last row hides its divider. For example, with 3 options, position 2 hides it
        // while positions 0 and 1 show it.
        if (position == mDataList.size() - 1) {
            holder.itemView.findViewById(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public List<EvalOptionsResponseBean.EvalOptionBean> getDataList() {
        return mDataList;
    }
}
