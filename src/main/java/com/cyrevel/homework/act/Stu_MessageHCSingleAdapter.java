/*
 * Shows the options of one single- or multiple-choice question and lets the student pick them. The
 * selected flag lives on each option model, so the choice stays on the question object passed to
 * setNewData and survives rebinding. Every accepted tap redraws all options and reports the
 * selected option codes to the listener, joined by commas.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生作答单选/多选题的选项：单选只保留一个，多选最多 optionMax 个；
 * 每次选择后把选中的 optionCode 用逗号连接回调给 listener 作为答案。
 */
public class Stu_MessageHCSingleAdapter extends RecyclerView.Adapter<Stu_MessageHCSingleAdapter.Stu_MessageHCSingleHolder> {
    protected Context mContext;
    protected OnItemClickListener onItemClickListener;
    protected MessageObjectModel objectModel;
    protected List<MessageOptionModel> optionArr;
    /**
     * When false, taps on options do nothing, so answers are shown read-only.
     */
    protected boolean isEdit = true;

    public Stu_MessageHCSingleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(MessageObjectModel objectModel) {
        this.objectModel = objectModel;
        this.optionArr = objectModel.getMsgSubjectOptionDTOList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return optionArr == null ? 0 : optionArr.size();
    }

    @Override
    public Stu_MessageHCSingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_single_option, parent, false);
        return new Stu_MessageHCSingleHolder(view);
    }

    @Override
    public void onBindViewHolder(Stu_MessageHCSingleHolder holder, int position) {
        final MessageOptionModel option = optionArr.get(position);
        // Any subject type except "multiple" is drawn and handled as single choice.
        boolean single = !"multiple".equals(objectModel.getSubjectType());
        holder.nameLab.setText(option.getOptionName());
        if (single) {
            holder.selectBtn.setImageResource(option.isSelected() ? R.drawable.icon_message_obj_single_s : R.drawable.icon_message_obj_single);
        } else {
            holder.selectBtn.setImageResource(option.isSelected() ? R.drawable.icon_message_obj_multiple_s : R.drawable.icon_message_obj_multiple);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    select(option);
                }
            }
        });
    }

    private void select(MessageOptionModel option) {
        if ("multiple".equals(objectModel.getSubjectType())) {
            // Choosing one more option is blocked once the count reaches optionMax, while
            // deselecting always works. With optionMax 2 and two chosen, a third tap only shows
            // the toast; an optionMax of 0 or less means no limit.
            if (!option.isSelected() && objectModel.getOptionMax() > 0 && selectedCodes().size() >= objectModel.getOptionMax()) {
                ToastUtils.show("最多选择" + objectModel.getOptionMax() + "项");
                return;
            }
            option.setSelected(!option.isSelected());
        } else {
            // Single choice marks only the tapped option; tapping the chosen one again keeps it
            // chosen.
            for (MessageOptionModel item : optionArr) {
                item.setSelected(item == option);
            }
        }
        notifyDataSetChanged();
        // The codes come in option order, for example "o1,o3", and the tapped option's index is
        // sent as the position.
        List<String> codes = selectedCodes();
        if (onItemClickListener != null) {
            // 取消全部选择时答案为空
            onItemClickListener.onRecyclerItemClick(this, codes.size() == 0 ? null : TextUtils.join(",", codes), optionArr.indexOf(option));
        }
    }

    /**
     * Reads the current flags on every call, so it serves both the limit check before a change and
     * the answer reported after it.
     */
    private List<String> selectedCodes() {
        List<String> codes = new ArrayList<>();
        for (MessageOptionModel item : optionArr) {
            if (item.isSelected()) {
                codes.add(item.getOptionCode());
            }
        }
        return codes;
    }

    public class Stu_MessageHCSingleHolder extends RecyclerView.ViewHolder {
        ImageView selectBtn;
        TextView nameLab;
        RecyclerView recyclerView;

        public Stu_MessageHCSingleHolder(View itemView) {
            super(itemView);
            selectBtn = itemView.findViewById(R.id.selectBtn);
            nameLab = itemView.findViewById(R.id.nameLab);
            recyclerView = itemView.findViewById(R.id.fileRecycler);
        }
    }
}
