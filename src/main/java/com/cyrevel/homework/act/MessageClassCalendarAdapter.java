/*
 * Renders each MessageCalendarModel as one grid cell with a count label and a date label, using
 * the list handed in by setNewData. The list is held by reference, not copied, and every
 * setNewData redraws all cells. Days that have started show the clocker count over the receiver
 * count in blue; other days show 未开始 in grey, and the status image is always hidden.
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
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 老师查看班级日历 适配器：已打卡人数/应打卡人数，未开始的日子置灰
 */
public class MessageClassCalendarAdapter extends RecyclerView.Adapter<MessageClassCalendarAdapter.MessageClassCalendarHolder> {

    private Context mContext;
    private List<MessageCalendarModel> dayArr;

    public MessageClassCalendarAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<MessageCalendarModel> dayArr) {
        this.dayArr = dayArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid can be attached before any data arrives.
        return dayArr == null ? 0 : dayArr.size();
    }

    @Override
    public MessageClassCalendarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_class_calendar, parent, false);
        return new MessageClassCalendarHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageClassCalendarHolder holder, int position) {
        MessageCalendarModel day = dayArr.get(position);
        // Hidden on every bind because holders are recycled and nothing in this adapter shows it
        // again.
        holder.statusImage.setVisibility(View.GONE);
        // getIsToday(): 0 过去，1 今天，其他 未开始
        if (day.getIsToday() == 0 || day.getIsToday() == 1) {
            // For example, clockerNum 12 and receiverNum 30 show as 12/30.
            holder.textLab.setText(day.getClockerNum() + "/" + day.getReceiverNum());
            ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#BDD2EF", 6);
            holder.textLab.setTextColor(Color.parseColor("#2867CE"));
        } else {
            holder.textLab.setText("未开始");
            ViewUtils.setViewStyle(holder.textLab, "#ffffff", 120.0F, "#999999", 6);
            holder.textLab.setTextColor(Color.parseColor("#666666"));
        }
        // The date string must be yyyy-MM-dd; it is shown as the zero-padded month and day
        // followed by 月 and 日. The date is parsed even for today, so a null or unparsable date
        // blanks the label, 今天 included.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day.getClockDate());
            holder.dayLab.setText(day.getIsToday() == 1 ? "今天" : new SimpleDateFormat("MM月dd日").format(date));
        } catch (ParseException | NullPointerException e) {
            holder.dayLab.setText("");
        }
    }

    public class MessageClassCalendarHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgView;
        TextView textLab;
        TextView dayLab;
        ImageView statusImage;

        /**
         * Finds the child views once per inflated cell so each bind only sets text and style.
         */
        public MessageClassCalendarHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            textLab = itemView.findViewById(R.id.textLab);
            dayLab = itemView.findViewById(R.id.dayLab);
            statusImage = itemView.findViewById(R.id.statusImage);
        }
    }
}
