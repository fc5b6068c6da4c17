/*
 * Shows a list of school messages (notices, homework, surveys and check-ins) in a RecyclerView.
 * Each item is drawn from one MessageModel. getItemViewType picks one of two layouts from the
 * message type, and both layouts share one holder class. onBindViewHolder fills the shared labels
 * first. It then styles the type badge, sets the action button from the current user's role and
 * progress, and sets the status badge. Rows report taps, and taps on the more button, to one
 * OnItemClickListener. setNewData must run before addData, because addData appends to the list
 * that setNewData stored.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.GradeBean;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageListHolder> {

    /**
     * Receives both row taps and more-button taps. It may stay null, in which case taps are
     * ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later addData calls append into
     * that same list. Passing null empties the view, because getItemCount then returns 0.
     */
    public void setNewData(List<MessageModel> messageArr) {
        this.messageArr = messageArr;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setNewData. Before that call the field is null and this method
     * cannot append. The whole list is redrawn rather than only the new range.
     */
    public void addData(List<MessageModel> messageArr) {
        this.messageArr.addAll(messageArr);
        notifyDataSetChanged();
    }

    /**
     * Null until setNewData is called. Every position-based method reads from this list.
     */
    private List<MessageModel> messageArr;
    private Context mContext;

    public MessageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        if (messageArr == null) return 0;
        return messageArr.size();
    }

    /**
     * Types "notice", "survey" and "work" map to 1 and every other type maps to 2. The value must
     * agree with the layout choice in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        MessageModel itemBean = messageArr.get(position);
        if (itemBean.getMsgType().equals("notice") || itemBean.getMsgType().equals("survey") || itemBean.getMsgType().equals("work")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public MessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 uses item_message_list and type 2 uses the clock layout. Both wrap the same
        // holder class, so fields for views that the inflated layout lacks stay null.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent, false);
            return new MessageListHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_clock_list, parent, false);
            return new MessageListHolder(view);
        }
    }

    /**
     * Holders are recycled, so each branch below sets the visibility and text it relies on. Values
     * left from an earlier row would otherwise show through.
     */
    @Override
    public void onBindViewHolder(MessageListHolder holder, final int position) {
        final MessageModel messageModel = messageArr.get(position);
        holder.titleLab.setText(messageModel.getMsgName());
        holder.userNameLab.setText(messageModel.getCreateName());
        holder.timeLab.setText(messageModel.getStartTime());
        // The raw start time set just above stays on screen if parsing fails. A value that matches
        // "yyyy-MM-dd HH:mm" is cut down to its "yyyy-MM-dd" date part.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
            String s = fm.format(date);
            holder.timeLab.setText(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ViewUtils.setViewBGColor(holder.goLab, "#FFCC00", 39);
        // Chooses the badge text and its orange, blue or green colour by message type. Notices
        // show read/receivers and homework and surveys show participants/receivers. Check-in types
        // show how many people have not checked in.
        if (messageModel.getMsgType().equals("notice")) {
            holder.typeLab.setText("通知");
            holder.typeLab.setTextColor(Color.parseColor("#FF8F5C"));
            ViewUtils.setViewStyle(holder.typeLab, "#11FF8F5C", 24, "#FF8F5C", 2);
            holder.descLab.setText(messageModel.getMsgDesc());
            holder.readNumLab.setText(messageModel.getReaderNum() + "/" + messageModel.getReceiverNum());
        } else if (messageModel.getMsgType().equals("clock")) {
            holder.typeLab.setText("打卡");
            holder.typeLab.setTextColor(Color.parseColor("#77B1FD"));
            ViewUtils.setViewStyle(holder.typeLab, "#1177B1FD", 24, "#77B1FD", 2);
            int clockNum = messageModel.getClockerNum();
            int receiverNum = messageModel.getReceiverNum();
            // Worked example: with 30 receivers and 25 check-ins, 30 - 25 gives "5人未打卡" ("5 people
            // not checked in"). Only exact equality shows "all checked in".
            if (clockNum == receiverNum) {
                holder.clockNumLab.setText("全部已打卡");
            } else {
                holder.clockNumLab.setText((receiverNum - clockNum) + "人未打卡");
            }
        } else if (messageModel.getMsgType().equals("work")) {
            holder.typeLab.setText(messageModel.getDiscipline() + "作业");
            holder.descLab.setText(messageModel.getMsgDesc());
            holder.typeLab.setTextColor(Color.parseColor("#77B1FD"));
            holder.readNumLab.setText(messageModel.getParticipateNum() + "/" + messageModel.getReceiverNum());
            ViewUtils.setViewStyle(holder.typeLab, "#1177B1FD", 24, "#77B1FD", 2);
        } else if (messageModel.getMsgType().equals("survey")) {
            holder.typeLab.setText("调查");
            holder.descLab.setText(messageModel.getMsgDesc());
            holder.typeLab.setTextColor(Color.parseColor("#77B1FD"));
            holder.readNumLab.setText(messageModel.getParticipateNum() + "/" + messageModel.getReceiverNum());
            ViewUtils.setViewStyle(holder.typeLab, "#1177B1FD", 24, "#77B1FD", 2);
        } else {
            holder.typeLab.setText("健康打卡");
            holder.typeLab.setTextColor(Color.parseColor("#28D4A1"));
            ViewUtils.setViewStyle(holder.typeLab, "#1128D4A1", 24, "#28D4A1", 2);
            holder.clockNumLab.setText(messageModel.getClockerNum() == messageModel.getReceiverNum() ? "全部已打卡" : (messageModel.getReceiverNum() - messageModel.getClockerNum()) + "人未打卡");
        }

        // Teachers see the class line and never see an action button. Students get the button or
        // the finished mark, depending on their own progress.
        if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
            holder.classView.setVisibility(View.VISIBLE);
            holder.finishView.setVisibility(View.GONE);
            holder.goLab.setVisibility(View.GONE);
        } else {
            // Hides both the finished mark and the action button first, so a branch below that
            // shows neither leaves the row without either.
            holder.classView.setVisibility(View.GONE);
            holder.finishView.setVisibility(View.GONE);
            holder.goLab.setVisibility(View.GONE);
            if (messageModel.getMsgType().equals("notice")) {
                //是否阅读  0 未阅读  1已阅读
                if (messageModel.getIsRead() == 1) {
                    holder.finishView.setVisibility(View.VISIBLE);
                    holder.finishLab.setText("已阅");
                } else {
                    holder.goLab.setVisibility(View.VISIBLE);
                    holder.goLab.setText("去阅读");
                }
            } else if (messageModel.getMsgType().equals("work")) {

                // Homework uses status 0 for not started, 1 for in progress and other values for
                // ended. While in progress, workStatus 3 means completed, 0 means do homework and
                // 1 means awaiting grading. Any other value means "needs correction".
                if (messageModel.getStatus() == 0) {
                    holder.finishView.setVisibility(View.GONE);
                    holder.goLab.setVisibility(View.GONE);
                } else if (messageModel.getStatus() == 1) {
                    if (messageModel.getWorkStatus() == 3) {
                        holder.finishView.setVisibility(View.VISIBLE);
                        holder.finishLab.setText("已完成");
                    } else if (messageModel.getWorkStatus() == 0) {
                        holder.goLab.setVisibility(View.VISIBLE);
                        holder.goLab.setText("做作业");
                    } else if (messageModel.getWorkStatus() == 1) {
                        holder.goLab.setVisibility(View.VISIBLE);
                        holder.goLab.setText("待批改");
                    } else {
                        holder.goLab.setVisibility(View.VISIBLE);
                        holder.goLab.setText("需订证");
                    }
                } else {
                    //已结束
                    if (messageModel.getIsReplacement() == 1) {
                        if (messageModel.getWorkStatus() == 0 || messageModel.getWorkStatus() == 2) {
                            holder.goLab.setVisibility(View.VISIBLE);
                            holder.goLab.setText("可补交");
                        }
                    } else {
                        holder.finishView.setVisibility(View.GONE);
                        holder.goLab.setVisibility(View.GONE);
                    }
                }
            } else if (messageModel.getMsgType().equals("survey")) {
                //是否参与  messageModel.getIsParticipate
                if (messageModel.getIsParticipate() == 1) {
                    holder.finishView.setVisibility(View.VISIBLE);
                    holder.finishLab.setText("已做");
                } else {
                    if (messageModel.getStatus() == 1) {
                        holder.goLab.setVisibility(View.VISIBLE);
                        holder.goLab.setText("做调查");
                    }
                }
            } else {
                // Check-in rows hide the colour strip. A pending check-in shows "go check in" only
                // when both status and getClockMsg equal 1.
                holder.colorView.setVisibility(View.GONE);
                if (messageModel.getIsClock() == 1) {
                    holder.finishView.setVisibility(View.VISIBLE);
                    holder.finishLab.setText("已打卡");
                } else {
                    if (messageModel.getStatus() == 1) {
                        if (messageModel.getClockMsg() == 1) {
                            holder.goLab.setVisibility(View.VISIBLE);
                            holder.goLab.setText("去打卡");
                        }
                    }
                }
            }
        }

        // Homework and surveys share one three-state status badge: grey for not started or ended,
        // green for in progress.
        if (messageModel.getMsgType().equals("survey") || messageModel.getMsgType().equals("work")) {
            holder.statusLab.setVisibility(View.VISIBLE);
            if (messageModel.getStatus() == 0) {
                holder.statusLab.setText("未开始");
                holder.statusLab.setTextColor(Color.parseColor("#8A8A8A"));
                ViewUtils.setViewStyle(holder.statusLab, "#11D4D6D8", 24, "#D4D6D8", 2);
            } else if (messageModel.getStatus() == 1) {
                holder.statusLab.setText("进行中");
                holder.statusLab.setTextColor(Color.parseColor("#28D4A1"));
                ViewUtils.setViewStyle(holder.statusLab, "#1128D4A1", 24, "#28D4A1", 2);
            } else {
                holder.statusLab.setText("已结束");
                holder.statusLab.setTextColor(Color.parseColor("#8A8A8A"));
                ViewUtils.setViewStyle(holder.statusLab, "#11D4D6D8", 24, "#D4D6D8", 2);
            }
        } else {
            if (messageModel.getMsgType().equals("notice")) {
                holder.statusLab.setVisibility(View.GONE);
            } else {
                // Check-in rows show progress as "进行到clockedNum/msgFrequencyNum天", so 3 of 10 days
                // reads "进行到3/10天".
                int clockedNum = messageModel.getClockedNum();
                int msgFrequencyNum = messageModel.getMsgFrequencyNum();
                holder.dayLab.setText("进行到" + clockedNum + "/" + msgFrequencyNum + "天");
                //打卡日期
                if (messageModel.getWeekDays() != null) {
                    // A list of seven week days is shown as "每天" ("every day"). Any other size is
                    // turned into day names by ViewUtils and joined with "、". A null list leaves
                    // the previous text in place.
                    if (messageModel.getWeekDays().size() == 7) {
                        holder.weekLab.setText("每天");
                    } else {
                        ArrayList<String> weekStr = ViewUtils.weekToString(messageModel.getWeekDays());
                        holder.weekLab.setText(TextUtils.join("、", weekStr));
                    }
                }

                String color = "";
                // A RecyclerView position is never negative, so position % 3 is always 0, 1 or 2
                // and a colour is always chosen. Colours repeat every three rows. For example,
                // position 4 gives 4 % 3 = 1, so the colour is FFB26C.
                switch (position % 3) {
                    case 0:
                        color = "79AFF3";
                        break;
                    case 1:
                        color = "FFB26C";
                        break;
                    case 2:
                        color = "AF74F5";
                        break;
                }

                // The three views share one hue at rising opacity. Alpha 33 and 66 are prefixed as
                // "#33FFB26C" and "#66FFB26C", and the last view has no alpha prefix.
                ViewUtils.setViewBGColor(holder.view1, "#33" + color, 15);
                ViewUtils.setViewBGColor(holder.view2, "#66" + color, 15);
                ViewUtils.setViewBGColor(holder.view3, "#" + color, 15);


                // The check-in count is shown again here because ended rows hide it below and the
                // holder may be reused.
                holder.clockNumImage.setVisibility(View.VISIBLE);
                holder.clockNumLab.setVisibility(View.VISIBLE);
                //状态
                if (messageModel.getStatus() == 0) {
                    holder.statusLab.setText("未开始");
                    holder.statusLab.setTextColor(Color.parseColor("#8A8A8A"));
                    ViewUtils.setViewStyle(holder.statusLab, "#11D4D6D8", 24, "#D4D6D8", 2);
                } else if (messageModel.getStatus() == 1) {
                    holder.statusLab.setText("进行中");
                    holder.statusLab.setTextColor(Color.parseColor("#28D4A1"));
                    ViewUtils.setViewStyle(holder.statusLab, "#1128D4A1", 24, "#28D4A1", 2);

                } else {
                    holder.clockNumImage.setVisibility(View.GONE);
                    holder.clockNumLab.setVisibility(View.GONE);
                    holder.statusLab.setText("已结束");
                    holder.statusLab.setTextColor(Color.parseColor("#8A8A8A"));
                    ViewUtils.setViewStyle(holder.statusLab, "#11D4D6D8", 24, "#D4D6D8", 2);
                }
            }

        }
        ViewUtils.setViewBGColor(holder.bgView, "#ffffff", 30);

        // Joins the class names of every ClassBean on the message with "、" for the class line.
        List<String> classNameList = new ArrayList<>();
        for (GradeBean.ClassBean classBean : messageModel.getClassInfoDTOList()) {
            classNameList.add(classBean.getClassName());
        }
        String classNames = TextUtils.join("、", classNameList);
        holder.classLab.setText(classNames);

        // The listener receives the position captured when this row was bound, together with the
        // message shown in it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageListAdapter.this, messageModel, position);
                }
            }
        });

        // The more button first needs the message's creator to equal the logged-in user id. The
        // teacher check below then hides it for every non-teacher, so both conditions must hold.
        if (messageModel.getCreateBy().equals(WisDomApplication.getInstance().getUserModule().getUserId())) {
            holder.moreBtn.setVisibility(View.VISIBLE);
        } else {
            holder.moreBtn.setVisibility(View.GONE);
        }

        if (!WisDomApplication.getInstance().getUserModule().isTeacher()) {
            holder.moreBtn.setVisibility(View.GONE);
        }
        // Passes 9999 in place of the row position, so the listener receives a value distinct from
        // any row index for this button.
        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageListAdapter.this, messageModel, 9999);
                }
            }
        });


    }


    /**
     * Holds view references looked up once per inflated row. The same class serves both layouts.
     */
    public class MessageListHolder extends RecyclerView.ViewHolder {
        TextView titleLab;
        TextView typeLab;
        TextView descLab;
        TextView timeLab;
        TextView dayLab;
        TextView weekLab;
        TextView clockNumLab;
        TextView readNumLab;
        View view1;
        View view2;
        RelativeLayout view3;
        TextView statusLab;
        TextView userNameLab;
        TextView classLab;
        RelativeLayout classView;
        RelativeLayout finishView;
        TextView finishLab;
        RelativeLayout bgView;

        RelativeLayout colorView;
        ImageView clockNumImage;
        TextView goLab;
        ImageView moreBtn;
        LinearLayout weekView;

        /**
         * Each lookup searches the inflated row. findViewById returns null for an id that the
         * layout does not contain.
         */
        public MessageListHolder(View itemView) {
            super(itemView);
            moreBtn = itemView.findViewById(R.id.moreBtn);
            descLab = itemView.findViewById(R.id.descLab);
            weekView = itemView.findViewById(R.id.weekView);
            colorView = itemView.findViewById(R.id.colorView);
            classView = itemView.findViewById(R.id.classView);
            finishView = itemView.findViewById(R.id.finishView);
            finishLab = itemView.findViewById(R.id.finishLab);
            bgView = itemView.findViewById(R.id.bgView);
            typeLab = itemView.findViewById(R.id.typeLab);
            statusLab = itemView.findViewById(R.id.statusLab);
            titleLab = itemView.findViewById(R.id.titleLab);
            userNameLab = itemView.findViewById(R.id.userNameLab);
            classLab = itemView.findViewById(R.id.classLab);
            timeLab = itemView.findViewById(R.id.timeLab);
            readNumLab = itemView.findViewById(R.id.readNumLab);
            dayLab = itemView.findViewById(R.id.dayLab);
            weekLab = itemView.findViewById(R.id.weekLab);
            clockNumLab = itemView.findViewById(R.id.clockNumLab);
            goLab = itemView.findViewById(R.id.goLab);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view3 = itemView.findViewById(R.id.view3);
            clockNumImage = itemView.findViewById(R.id.clockNumImage);
        }
    }
}
