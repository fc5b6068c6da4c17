/*
 * Lists the students' submissions for one message, each row showing an avatar, name, time line,
 * content text and a grid of attached media. The message type decides the layout: "clock" shows
 * plain text with a day count, "survey" adds a themed link line and can hide other users'
 * identities, and any other type parses the content as a JSON answer. setNewData must come first
 * because it sets the message, the list that addData later appends to, and whether delete is
 * offered. Avatar, row and delete taps are all forwarded to one listener, each with its own code.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageContentStudentClockAdapter extends RecyclerView.Adapter<MessageContentStudentClockAdapter.MessageContentStudentClockHolder> {
    private Context mContext;
    /**
     * Delete is offered only when this is true and the row belongs to the logged-in user.
     */
    private boolean isShowDel = false;

    public MessageContentStudentClockAdapter(Context context) {
        this.mContext = context;
    }

    private MessageModel messageModel;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<MessageClockModel> userArr;

    /**
     * The message model is read on every bind, so rows must not bind before this call.
     */
    public void setNewData(List<MessageClockModel> userArr, MessageModel messageModel, boolean isShowDel) {
        this.messageModel = messageModel;
        this.userArr = userArr;
        this.isShowDel = isShowDel;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to setNewData, so that list must exist and accept
     * additions; the caller's list object grows with it.
     */
    public void addData(List<MessageClockModel> userArr) {
        this.userArr.addAll(userArr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (userArr == null) {
            return 0;
        } else {
            return userArr.size();
        }
    }

    @NonNull
    @Override
    public MessageContentStudentClockHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_student_clock, viewGroup, false);
        return new MessageContentStudentClockHolder(view);
    }

    /**
     * Replaced on every bind, so it holds the attachment tool of the most recently bound row; the
     * media block later in the same bind relies on that.
     */
    private AttachTool attachTool;

    @Override
    public void onBindViewHolder(@NonNull MessageContentStudentClockHolder holder, int position) {
        // The context is cast to FragmentActivity, so the adapter only works when created with
        // one; at most 9 attachments, with no delete icons.
        attachTool = new AttachTool((FragmentActivity) mContext);
        attachTool.setMaxNum(9);
        // three attachment columns across the screen width minus margins
        int screanWidth = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 100;
        // Integer division sets the cell width; on a screen 1080 pixels wide, (1080 - 100) / 3
        // gives 326, with the remainder dropped.
        attachTool.setItemWidth(screanWidth / 3);
        attachTool.initView(holder.recyclerView);
        attachTool.setShowDelete(false);
        attachTool.initAdd();

        final MessageClockModel clockModel = userArr.get(position);
        holder.nameLab.setText(clockModel.getUserName());

        // Message types are compared with equals on the stored type, so a null type from the model
        // would not reach any branch safely.
        if (messageModel.getMsgType().equals("clock")) {
            holder.contentLab.setText(clockModel.getClockText());
            // The time line is the clock time, four spaces, the fixed label, the total clock count
            // and the unit suffix.
            holder.timeLab.setText(clockModel.getClockTime() + "    已打卡" + clockModel.getTotalClockNum() + "天");
            Glide.with(mContext).load(clockModel.getUserLogo()).transform(new BitmapCircleTransformation()).placeholder(R.drawable.user_default_logo).into(holder.iconImage);
        } else if (messageModel.getMsgType().equals("survey")) {
            holder.contentLab.setText(clockModel.getClockText());
            holder.timeLab.setText(clockModel.getCreateTime());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("\n我已完成调查，点击查看详情～～～");
            // The end index 17 is the full length of the appended string, counting its leading
            // newline, so the whole line takes the theme color; if the text changes, this number
            // must change to match.
            spannableString.setSpan(new ForegroundColorSpan(ViewUtils.getThemeParseColor()), 0, 17, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(spannableString);
            // append keeps the submission text and adds the colored line after it.
            holder.contentLab.append(builder);

            // On anonymous messages only other users are masked; the logged-in user's own entry
            // still shows the real name and avatar.
            if (messageModel.getIsAnonymous() == 1 && !clockModel.getUserId().equals(ShareUtils.getUserBean().getUserId())) {
                holder.nameLab.setText("匿名");
                holder.iconImage.setImageResource(R.drawable.user_default_logo);
            } else {
                Glide.with(mContext).load(clockModel.getUserLogo()).transform(new BitmapCircleTransformation()).placeholder(R.drawable.user_default_logo).into(holder.iconImage);
            }
        } else {
            // Other message types carry a JSON object in the clock text, holding a subject name
            // and an answer.
            Glide.with(mContext).load(clockModel.getUserLogo()).transform(new BitmapCircleTransformation()).placeholder(R.drawable.user_default_logo).into(holder.iconImage);
            holder.timeLab.setText(clockModel.getClockTime() + "    已打卡" + clockModel.getTotalClockNum() + "天");

            if (clockModel.getClockText() != null) {
                // If the JSON is malformed or missing either key, the exception is printed and the
                // content text is not set in this branch.
                try {
                    JSONObject jsonObject = new JSONObject(clockModel.getClockText());
                    String answer = jsonObject.getString("answer");
                    String subjectName = jsonObject.getString("subjectName");

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The subject is followed by two spaces so it is set apart from the answer.
                    String subjectLabel = subjectName + "  ";
                    SpannableString spannableString = new SpannableString(subjectLabel);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, subjectLabel.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);

                    // Only this one literal answer is shown dark and bold; any other answer is
                    // shown in red.
                    if (answer.equals("健康")) {
                        spannableString = new SpannableString(answer);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, answer.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, answer.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    } else {
                        spannableString = new SpannableString(answer);
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, answer.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }

                    spannableString = new SpannableString("\n我已完成健康打卡任务，点击查看详情～～～");
                    // 21 equals the length of this string, including the leading newline, so the
                    // span covers the whole line.
                    spannableString.setSpan(new ForegroundColorSpan(ViewUtils.getThemeParseColor()), 0, 21, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);

                    holder.contentLab.setText(builder);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The media field is a JSON array of objects with "type" and "url"; a single bad entry
        // throws before addDataList, so that row then shows no media at all.
        if (clockModel.getClockUrl() != null) {
            try {
                JSONArray jsonArray = new JSONArray(clockModel.getClockUrl());
                ArrayList<MediaResBean> mediaResBeans = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject info = jsonArray.getJSONObject(i);
                    MediaResBean bean = new MediaResBean();
                    bean.setType(info.getString("type"));
                    bean.setUrl(info.getString("url"));

                    mediaResBeans.add(bean);
                }

                attachTool.addDataList(mediaResBeans);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Code 9 tells the listener the avatar was tapped, as distinct from the whole
                    // row.
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentClockAdapter.this, clockModel, 9);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Code 8 is a tap anywhere else on the row.
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentClockAdapter.this, clockModel, 8);
                }
            }
        });

        // Visibility is set in every case because recycled holders keep whatever state their last
        // row left behind.
        if (isShowDel) {
            if (ShareUtils.getUserBean().getUserId().equals(clockModel.getUserId())) {
                holder.delBtn.setVisibility(View.VISIBLE);
            } else {
                holder.delBtn.setVisibility(View.GONE);
            }
        } else {
            holder.delBtn.setVisibility(View.GONE);
        }

        // 9999 marks a delete request for this clock entry
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentClockAdapter.this, clockModel, 9999);
                }
            }
        });
    }

    /**
     * Child views are looked up once when the row is inflated and reused on every later bind.
     */
    public class MessageContentStudentClockHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab;
        TextView contentLab;
        RecyclerView recyclerView;
        TextView timeLab;
        TextView delBtn;

        public MessageContentStudentClockHolder(@NonNull View itemView) {
            super(itemView);

            delBtn = itemView.findViewById(R.id.delBtn);
            iconImage = itemView.findViewById(R.id.iconImage);
            nameLab = itemView.findViewById(R.id.nameLab);
            timeLab = itemView.findViewById(R.id.timeLab);
            contentLab = itemView.findViewById(R.id.contentLab);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
