/*
 * Shows a list of classes with one highlighted as selected, each row reading grade plus class name
 * and a "participants/receivers" count. The participant figure falls back through three counts on
 * the model, taking the first one that is not zero. The selected row, matched by class code, gets
 * the theme background with white text, and every other row gets a transparent background with
 * gray text. Tapping a row records it as the selection and reports it to the listener with code 2,
 * and the caller redraws through setSelectClass.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageContentSelectClassAdapter extends RecyclerView.Adapter<MessageContentSelectClassAdapter.MessageContentSelectClassHolder> {
    private Context mContext;
    private List<ClassInfoModel> classArr;

    public MessageContentSelectClassAdapter(Context context) {
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Read on every bind, so it must be set through setSelectClass before the list is shown.
     */
    private ClassInfoModel selectClass;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectClass(ClassInfoModel selectClass) {
        this.selectClass = selectClass;
        notifyDataSetChanged();
    }

    /**
     * Stores the list by reference and redraws everything; a null list shows no rows.
     */
    public void setNewData(List<ClassInfoModel> classArr) {
        this.classArr = classArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (classArr == null) {
            return 0;
        } else {
            return classArr.size();
        }
    }

    @NonNull
    @Override
    public MessageContentSelectClassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_select_class, viewGroup, false);
        return new MessageContentSelectClassHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentSelectClassHolder holder, final int position) {
        final ClassInfoModel classBean = classArr.get(position);
        // The participant count falls back in order: clocker count, then participate count if that
        // is zero, then reader count. For example, clocker 0, participate 5, reader 7 gives 5,
        // while clocker 0, participate 0, reader 7 gives 7; all zeros shows 0.
        int participate = classBean.getClockerNum();
        if (participate == 0) {
            participate = classBean.getParticipateNum();
        }
        if (participate == 0) {
            participate = classBean.getReaderNum();
        }

        // Builds text such as grade "G1", class "C3", 5 participants of 30 receivers into
        // "G1C3(5/30)"; a null grade name adds nothing.
        holder.nameLab.setText((classBean.getGradeName() == null ? "" : classBean.getGradeName()) + classBean.getClassName() + "(" + participate + "/" + classBean.getReceiverNum() + ")");

        // Whole-text coloring is enough here, since no part of the label is colored differently.
        if (classBean.getClassCode().equals(selectClass.getClassCode())) {
            ViewUtils.setViewBGColor(holder.bgView, ViewUtils.getThemeColorString(), 45.0F);
            holder.nameLab.setTextColor(Color.WHITE);
        } else {
            // "#00000000" is fully transparent ARGB, so unselected rows have no visible
            // background.
            ViewUtils.setViewBGColor(holder.bgView, "#00000000", 45.0F);
            holder.nameLab.setTextColor(Color.parseColor("#666666"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated only when a listener is set, and the adapter does not
                // redraw itself afterwards.
                if (onItemClickListener != null) {
                    selectClass = classBean;
                    onItemClickListener.onRecyclerItemClick(MessageContentSelectClassAdapter.this, classBean, 2);
                }
            }
        });
    }

    public class MessageContentSelectClassHolder extends RecyclerView.ViewHolder {
        TextView nameLab;
        RelativeLayout bgView;

        public MessageContentSelectClassHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
        }
    }
}
