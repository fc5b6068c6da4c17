/*
 * Shows health check-in answers, one row per record with the user name, a time and one text line
 * per question. The question lines are built in code into subjectView, and answerText turns choice
 * answers from option codes into option names.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 健康打卡详情：打卡人、时间，以及每道题的回答（选择题显示选项名称）。
 */
public class Stu_MessageHCInfoAdapter extends RecyclerView.Adapter<Stu_MessageHCInfoAdapter.Stu_MessageHCInfoHolder> {
    private Context mContext;
    private List<MessageClockModel> clockArr;

    public Stu_MessageHCInfoAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<MessageClockModel> clockArr) {
        this.clockArr = clockArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clockArr == null ? 0 : clockArr.size();
    }

    @Override
    public Stu_MessageHCInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Stu_MessageHCInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_stu_hc_info, parent, false));
    }

    @Override
    public void onBindViewHolder(Stu_MessageHCInfoHolder holder, int position) {
        MessageClockModel clock = clockArr.get(position);
        holder.nameLab.setText(clock.getUserName());
        // The check-in time is preferred; the creation time is shown only when it is null.
        holder.timeLab.setText(clock.getClockTime() != null ? clock.getClockTime() : clock.getCreateTime());
        // Rows are reused, so old question lines are cleared first; a record with no question list
        // then shows none.
        holder.subjectView.removeAllViews();
        if (clock.getSubjectList() == null) {
            return;
        }
        for (MessageObjectModel subject : clock.getSubjectList()) {
            // Entries of type "title" are headings with no answer and are skipped.
            if ("title".equals(subject.getSubjectType())) {
                continue;
            }
            TextView textView = new TextView(mContext);
            textView.setText(subject.getSubjectName() + "：" + answerText(subject));
            holder.subjectView.addView(textView);
        }
    }

    /**
     * 选择题的答案是逗号分隔的 optionCode，换成选项名称
     */
    private String answerText(MessageObjectModel subject) {
        // A null answer counts as empty, so a question without options then shows only its name
        // and the colon.
        String answer = subject.getAnswer() == null ? "" : subject.getAnswer();
        if (subject.getMsgSubjectOptionDTOList() == null || subject.getMsgSubjectOptionDTOList().isEmpty()) {
            return answer;
        }
        // Names come out in option order, not answer order: answer "c3,c1" with options c1
        // "Fever", c2 "Cough" and c3 "Tired" gives "Fever、Tired". If no code matches, the raw
        // answer is shown.
        List<String> codes = Arrays.asList(answer.split(","));
        List<String> names = new ArrayList<>();
        for (MessageOptionModel option : subject.getMsgSubjectOptionDTOList()) {
            if (codes.contains(option.getOptionCode())) {
                names.add(option.getOptionName());
            }
        }
        return names.isEmpty() ? answer : TextUtils.join("、", names);
    }

    public class Stu_MessageHCInfoHolder extends RecyclerView.ViewHolder {
        TextView nameLab;
        TextView timeLab;
        LinearLayout subjectView;

        public Stu_MessageHCInfoHolder(View itemView) {
            super(itemView);
            nameLab = itemView.findViewById(R.id.nameLab);
            timeLab = itemView.findViewById(R.id.timeLab);
            subjectView = itemView.findViewById(R.id.subjectView);
        }
    }
}
