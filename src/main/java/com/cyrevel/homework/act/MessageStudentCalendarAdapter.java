/*
 * Draws one grid cell per calendar day, choosing label, icon and style from the day's flags and
 * the message's make-up setting. setNewData supplies both the day list and the message and must
 * run before rows bind, since binding reads the message for every day. Only days that can still be
 * made up get a click listener, which passes the day and its position to the listener set through
 * setOnItemClickListener.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 学生查看班级日历 适配器
 */

public class MessageStudentCalendarAdapter extends RecyclerView.Adapter<MessageStudentCalendarAdapter.MessageClassCalendarHolder> {

    private Context mContext;
    private List<MessageCalendarModel> dayArr;
    private MessageModel messageModel;
    private OnItemClickListener onItemClickListener;

    public MessageStudentCalendarAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both arguments are kept by reference; messageModel must be non-null once any day is bound.
     */
    public void setNewData(List<MessageCalendarModel> classArr, MessageModel messageModel) {
        this.dayArr = classArr;
        this.messageModel = messageModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dayArr == null) {
            return 0;
        }
        return dayArr.size();
    }

    @Override
    public MessageClassCalendarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_class_calendar, parent, false);
        return new MessageClassCalendarHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageClassCalendarHolder holder, final int position) {
        final MessageCalendarModel day = dayArr.get(position);

        int isClock = day.getIsClock();
        int isReplacement = day.getIsReplacement();

        // isToday picks the branch: 0 for a day labelled by its number, 1 for today, and any other
        // value for a day not yet started.
        if (day.getIsToday() == 0) {
            holder.statusImage.setVisibility(View.VISIBLE);
            // Day numbers come from the position, so the list must be in order from the first day:
            // position 0 shows 第1天.
            holder.textLab.setText("第" + (position + 1) + "天");
            // A day neither clocked nor made up, on a message that allows make-ups, shows 补卡 with
            // no icon instead of its number.
            if (isClock == 0 && isReplacement == 0 && messageModel.getIsReplacement() == 1) {
                holder.textLab.setText("补卡");
                holder.statusImage.setVisibility(View.GONE);
                ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#EFDDBD", 6);
                holder.textLab.setTextColor(Color.parseColor("#FF9C1F"));
            } else {
                if (isClock == 1) {
                    ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#BDD2EF", 6);
                    holder.textLab.setTextColor(Color.parseColor("#2867CE"));
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.icon_message_calender_1);
                    // A day clocked through a make-up keeps its number label but swaps in the
                    // second icon and the make-up style.
                    if (isReplacement == 1) {
                        holder.statusImage.setImageResource(R.drawable.icon_message_calender_2);
                        ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#EFDDBD", 6);
                        holder.textLab.setTextColor(Color.parseColor("#FF9C1F"));
                    }
                } else {
                    // A missed day with no make-up allowed keeps its number label and gets the
                    // third icon.
                    ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#EFC7BD", 6);
                    holder.textLab.setTextColor(Color.parseColor("#E64040"));
                    holder.statusImage.setImageResource(R.drawable.icon_message_calender_3);
                }
            }
        } else if (day.getIsToday() == 1) {
            // Today shows no icon until it is clocked; an unclocked today gets the missed-day
            // style without an icon.
            holder.textLab.setText("今天");
            holder.statusImage.setVisibility(View.GONE);
            if (isClock == 1) {
                ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#BDD2EF", 6);
                holder.textLab.setTextColor(Color.parseColor("#2867CE"));
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageResource(R.drawable.icon_message_calender_1);
            } else {
                ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#EFC7BD", 6);
                holder.textLab.setTextColor(Color.parseColor("#E64040"));
            }
        } else {
            // Days not yet started show their number under 未开始 in a style of their own and no
            // icon.
            holder.textLab.setText("未开始\n第" + (position + 1) + "天");
            holder.statusImage.setVisibility(View.GONE);
            ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#999999", 6);
            holder.textLab.setTextColor(Color.parseColor("#666666"));
        }


        // Turns the server's yyyy-MM-dd date into month and day written with 月 and 日; if parsing
        // fails the trace is printed and dayLab keeps whatever text it had.
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = serverDateFormat.parse(day.getClockDate());
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
            String str = dayFormat.format(date);
            holder.dayLab.setText(str);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same test as the 补卡 branch, so only cells showing 补卡 report clicks.
        if (day.getIsToday() == 0 && isClock == 0 && isReplacement == 0 && messageModel.getIsReplacement() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The captured day and position are those of this binding.
                        onItemClickListener.onRecyclerItemClick(MessageStudentCalendarAdapter.this, day, position);
                    }
                }
            });
        } else {
            // recycled holders must not keep a listener from an earlier binding
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Holds the cell views found by id once per inflated cell, reused across bindings.
     */
    public class MessageClassCalendarHolder extends RecyclerView.ViewHolder {

        RelativeLayout bgView;
        TextView textLab;
        TextView dayLab;
        ImageView statusImage;

        public MessageClassCalendarHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            textLab = itemView.findViewById(R.id.textLab);
            dayLab = itemView.findViewById(R.id.dayLab);
            statusImage = itemView.findViewById(R.id.statusImage);
        }
    }
}
