/*
 * Displays the message types that can be created, one cell per MsgTypeModel. Each cell shows the
 * type's description text and an icon chosen by matching its type code against five fixed strings.
 * A tap on a cell passes the adapter, the model and its position to the registered
 * OnItemClickListener.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.homework.bean.MsgTypeModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageCreateTypeAdapter extends RecyclerView.Adapter<MessageCreateTypeAdapter.MessageListHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<MsgTypeModel> typeArr;

    public MessageCreateTypeAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * only after another notify call.
     */
    public void setNewData(List<MsgTypeModel> data) {
        typeArr = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (typeArr == null) {
            return 0;
        } else {
            return typeArr.size();
        }
    }

    @Override
    public MessageCreateTypeAdapter.MessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_create_type, parent, false);
        return new MessageCreateTypeAdapter.MessageListHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageCreateTypeAdapter.MessageListHolder holder, final int position) {
        final MsgTypeModel typeModel = typeArr.get(position);
        holder.nameLab.setText(typeModel.getMsgTypeDesc());

        // Each code is compared on its own. A code outside these five sets no icon, so the
        // ImageView keeps whatever image it already had, either from the layout or from an earlier
        // bind of a recycled holder. getMsgType must be non-null.
        if (typeModel.getMsgType().equals("notice")) {
            holder.iconImage.setImageResource(R.drawable.icon_message_notice);
        }
        if (typeModel.getMsgType().equals("clock")) {
            holder.iconImage.setImageResource(R.drawable.icon_message_clock);
        }
        if (typeModel.getMsgType().equals("healthClock")) {
            holder.iconImage.setImageResource(R.drawable.icon_message_healthclock);
        }
        if (typeModel.getMsgType().equals("survey")) {
            holder.iconImage.setImageResource(R.drawable.icon_message_survey);
        }
        if (typeModel.getMsgType().equals("work")) {
            holder.iconImage.setImageResource(R.drawable.icon_message_work);
        }
        // The position is captured when the row is bound. If no listener has been set, taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageCreateTypeAdapter.this, typeModel, position);
                }
            }
        });

    }

    /**
     * Holds the icon and label views of item_message_create_type, looked up once per inflated
     * cell.
     */
    public class MessageListHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab;

        public MessageListHolder(View itemView) {
            super(itemView);
            this.iconImage = (ImageView) itemView.findViewById(R.id.iconImage);
            this.nameLab = (TextView) itemView.findViewById(R.id.nameLab);

        }
    }
}
