/*
 * Shows weekday models as tappable chips and stores the selection inside the models themselves. A
 * tap flips isSelected on the tapped model and redraws the whole list. The adapter keeps no
 * selection state of its own, so the owner of the list passed to setNewData reads the choices
 * directly from it.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MsgWeekModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageCreateSelectWeekAdapter extends RecyclerView.Adapter<MessageCreateSelectWeekAdapter.MessageListHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<MsgWeekModel> weekArr;


    public MessageCreateSelectWeekAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, which is how each toggle reaches
     * the caller.
     */
    public void setNewData(List<MsgWeekModel> weekArr) {
        this.weekArr = weekArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setNewData is called, so binding never reads a null list.
        return weekArr == null ? 0 : weekArr.size();
    }

    @Override
    public MessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_name,
                parent, false);
        return new MessageListHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListHolder holder, int position) {
        MsgWeekModel weekModel = weekArr.get(position);
        holder.nameLab.setText(weekModel.getWeekStr());
        // Selected chips get the theme color and white text; the others get fixed greys.
        if (weekModel.isSelected()) {
            ViewUtils.setViewBGColor(holder.bgView, ViewUtils.getThemeColorString(), 54f);
            holder.nameLab.setTextColor(Color.WHITE);

        } else {
            ViewUtils.setViewBGColor(holder.bgView, "#f4f4f4", 54f);
            holder.nameLab.setTextColor(Color.parseColor("#666666"));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared model, then redraws every item, because only the model, not
                // the holder, records the change.
                weekModel.setSelected(!weekModel.isSelected());
                notifyDataSetChanged();
            }
        });
    }

    public class MessageListHolder extends RecyclerView.ViewHolder {
        TextView nameLab;
        RelativeLayout bgView;

        public MessageListHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
        }
    }

}
