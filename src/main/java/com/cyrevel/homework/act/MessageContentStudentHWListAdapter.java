/*
 * Shows one row per student clock-in entry, with name, text, time, a round avatar and a grid of
 * attached media parsed from the entry's JSON. Callers pass the list, the message model and the
 * delete flag through setNewData, which redraws everything; addData appends to that same list.
 * Each bind builds a fresh AttachTool over the row's inner RecyclerView and stores it in the
 * shared field, so that field holds the tool of the last bound row. Taps go out through the single
 * OnItemClickListener, with an int code that tells the avatar, the row and the delete button
 * apart.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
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

public class MessageContentStudentHWListAdapter extends RecyclerView.Adapter<MessageContentStudentHWListAdapter.MessageContentStudentHWListHolder> {
    private List<MessageClockModel> userArr;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private MessageModel messageModel;
    private AttachTool attachTool;
    private boolean isShowDel = false;//是否显示删除按钮

    public MessageContentStudentHWListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addData calls and outside edits
     * to that list work on the same storage.
     */
    public void setNewData(List<MessageClockModel> data, MessageModel messageModel, boolean isShowDel) {
        this.messageModel = messageModel;
        this.userArr = data;
        this.isShowDel = isShowDel;
        notifyDataSetChanged();
    }

    public void addData(List<MessageClockModel> data) {
        // Requires setNewData to have supplied a non-null list first; the new items are appended
        // to the caller's original list.
        this.userArr.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setNewData supplies a non-null list.
        return userArr == null ? 0 : userArr.size();
    }

    @Override
    public MessageContentStudentHWListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_student_clock, parent, false);
        return new MessageContentStudentHWListHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageContentStudentHWListHolder holder, int position) {
        // The cast requires the adapter's Context to be a FragmentActivity; a plain Context fails
        // here with ClassCastException.
        attachTool = new AttachTool((FragmentActivity) mContext);
        // Caps the attachments of one entry at 9.
        attachTool.setMaxNum(9);
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Fits three thumbnails per row after a 200 px margin: on a 1080 px wide screen, (1080 -
        // 200) / 3 = 293 by integer division.
        attachTool.setItemWidth((width - 200) / 3);
        attachTool.initView(holder.recyclerView);
        // Attachments are view-only in this list, so the delete marks on them are hidden.
        attachTool.setShowDelete(false);
        attachTool.initAdd();

        MessageClockModel userBean = userArr.get(position);
        holder.nameLab.setText(userBean.getUserName());
        holder.contentLab.setText(userBean.getClockText());
        holder.timeLab.setText(userBean.getClockTime());
        Glide.with(mContext).load(userBean.getUserLogo()).transform(new BitmapCircleTransformation()).placeholder(R.drawable.user_default_logo).into(holder.iconImage);
        if (userBean.getClockUrl() != null) {
            try {
                // clockUrl must be a JSON array of objects, each with the string keys type and
                // url; malformed text or any missing key jumps to the catch.
                JSONArray jsonArray = new JSONArray(userBean.getClockUrl());
                ArrayList<MediaResBean> mediaResBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MediaResBean mediaResBean = new MediaResBean();
                    mediaResBean.setType(jsonObject.getString("type"));
                    mediaResBean.setUrl(jsonObject.getString("url"));
                    mediaResBeanList.add(mediaResBean);
                }
                // Handed over only after the whole array parses, so one bad element leaves the row
                // with no attachments rather than a partial set.
                attachTool.addDataList(mediaResBeanList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Avatar taps report code 9, row taps code 8 and delete taps code 9999, each
                    // together with this row's model.
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentHWListAdapter.this, userBean, 9);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentHWListAdapter.this, userBean, 8);
                }
            }
        });
        if (isShowDel) {
            // The delete button appears only when deletion is enabled and the logged-in user's id
            // from ShareUtils matches the entry's user id.
            if (ShareUtils.getUserBean().getUserId().equals(userBean.getUserId())) {
                holder.delBtn.setVisibility(View.VISIBLE);
            } else {
                holder.delBtn.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set in every branch because a recycled holder keeps the visibility of
            // the row it showed before.
            holder.delBtn.setVisibility(View.GONE);
        }
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onRecyclerItemClick(MessageContentStudentHWListAdapter.this, userBean, 9999);
            }
        });
    }

    /**
     * Finds the row's child views once per inflated layout, so binding does not repeat the
     * lookups.
     */
    public class MessageContentStudentHWListHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab, contentLab, timeLab;
        RecyclerView recyclerView;
        TextView delBtn;

        public MessageContentStudentHWListHolder(View itemView) {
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
