/*
 * Shows the filter dialog's flat row list as three kinds of views chosen by each row's type: 999
 * title rows, the 998 date row, and option rows of types 1 to 3 for message types, publishers and
 * classes. getItemViewType maps these to view types 1, 2 and 3, which pick the layout in
 * onCreateViewHolder and the column span in the dialog's grid. Option taps toggle the selected
 * flag directly on the row model and rebind the list. Taps on the date row's start and end fields
 * are forwarded to the OnItemClickListener with codes 1 and 2. setNewData keeps the caller's list
 * reference, so dialog and adapter share the same rows.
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
import com.cyrevel.homework.bean.MessageScreenSubModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageScreenDiglogAdapter extends
        RecyclerView.Adapter<MessageScreenDiglogAdapter.MessageScreenDiglogHolder> {
    private List<MessageScreenSubModel> screenSubModelArr;
    private OnItemClickListener onItemClickListener;
    private Context mContext;


    /**
     * One holder class serves all three layouts; it looks up all four ids in each, and binding
     * touches only the views that the row's type uses.
     */
    public class MessageScreenDiglogHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgView;
        TextView nameLab;
        TextView starTimeLab;
        TextView endTimeLab;

        public MessageScreenDiglogHolder(View itemView) {
            super(itemView);
            bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
            nameLab = (TextView) itemView.findViewById(R.id.nameLab);
            starTimeLab = (TextView) itemView.findViewById(R.id.starTimeLab);
            endTimeLab = (TextView) itemView.findViewById(R.id.endTimeLab);
        }
    }

    public MessageScreenDiglogAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<MessageScreenSubModel> screenSubModelArr) {
        // Stores the reference as given and refreshes every row, since no finer change notice is
        // sent.
        this.screenSubModelArr = screenSubModelArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is drawn before setNewData is called.
        return screenSubModelArr == null ? 0 : screenSubModelArr.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any type other than 999 or 998 becomes view type 3, the option layout.
        MessageScreenSubModel model = screenSubModelArr.get(position);
        if (model.getType() == 999) {
            return 1;
        } else if (model.getType() == 998) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public MessageScreenDiglogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_title, parent, false);
            return new MessageScreenDiglogHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_time, parent, false);
            return new MessageScreenDiglogHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_name, parent, false);
            return new MessageScreenDiglogHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(MessageScreenDiglogHolder holder, int position) {
        final MessageScreenSubModel screenSubModel = screenSubModelArr.get(position);
        // Title rows get a fully transparent background and dark text.
        if (screenSubModel.getType() == 999) {
            holder.nameLab.setText(screenSubModel.getTitleName());
            ViewUtils.setViewBGColor(holder.bgView, "#00000000", 54);
            holder.nameLab.setTextColor(Color.parseColor("#333333"));
        } else if (screenSubModel.getType() == 998) {
            ViewUtils.setViewBGColor(holder.starTimeLab, "#f4f4f4", 60);
            ViewUtils.setViewBGColor(holder.endTimeLab, "#f4f4f4", 60);
            holder.starTimeLab.setText(screenSubModel.getStarTime());
            holder.endTimeLab.setText(screenSubModel.getEndTime());
            // The date fields report the adapter, a null object and a fixed code (1 for start, 2
            // for end) rather than the row position; with no listener set, the tap is ignored.
            holder.starTimeLab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(MessageScreenDiglogAdapter.this, null, 1);
                    }
                }
            });
            holder.endTimeLab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(MessageScreenDiglogAdapter.this, null, 2);
                    }
                }
            });
        } else {
            // The label comes from the model that matches the row type: message type description,
            // publisher user name or class name.
            if (screenSubModel.getType() == 1) {
                holder.nameLab.setText(screenSubModel.getMsgType().getMsgTypeDesc());
            }
            if (screenSubModel.getType() == 2) {
                holder.nameLab.setText(screenSubModel.getCreatorType().getUserName());
            }
            if (screenSubModel.getType() == 3) {
                holder.nameLab.setText(screenSubModel.getClassType().getClassName());
            }
            // Selected options are drawn in the theme color with white text, unselected ones in
            // light grey with grey text.
            if (screenSubModel.isSelect()) {
                ViewUtils.setViewBGColor(holder.bgView, ViewUtils.getThemeColorString(), 54);
                holder.nameLab.setTextColor(Color.WHITE);
            } else {
                ViewUtils.setViewBGColor(holder.bgView, "#f4f4f4", 54);
                holder.nameLab.setTextColor(Color.parseColor("#666666"));

            }
        }
        // Every row gets a click listener, but only option rows of types 1 to 3 toggle; the model
        // was captured when the row was bound, and notifyDataSetChanged rebinds all rows so colors
        // and listeners follow the new state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenSubModel.getType() == 1 || screenSubModel.getType() == 2 || screenSubModel.getType() == 3) {
                    screenSubModel.setSelect(!screenSubModel.isSelect());
                    notifyDataSetChanged();
                }
            }
        });
    }
}
