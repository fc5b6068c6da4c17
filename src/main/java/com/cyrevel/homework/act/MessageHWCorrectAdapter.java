/*
 * Lists the records of one homework correction thread. Rows whose user type is "student" use the
 * student layout, and all other rows use the teacher layout. Each bind fills the text fields,
 * parses the row's clockUrl JSON into a media list for a nested grid, and shows the reply button
 * only on the row whose record code matches the replyCode given to setNewData. Actions go out
 * through one OnItemClickListener: code 1002 with the row model for a reply, and code 1001 with an
 * attachment URL for a long press in the grid. No rows appear until setNewData is called, because
 * a null list counts as zero items.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业批改记录：学生提交的作业与老师的批改回复按时间排列。
 * 点击图片回调 1001(图片地址)，最后一次学生提交(replyCode)上的"批改"回调 1002 打开回复面板。
 */
public class MessageHWCorrectAdapter extends RecyclerView.Adapter<MessageHWCorrectAdapter.MessageHWCorrectHolder> {
    private Context mContext;
    private List<MessageClockModel> dataList;
    /**
     * Record code of the single row that may be replied to; null or empty hides the reply button
     * on every row.
     */
    private String replyCode;
    private OnItemClickListener onItemClickListener;

    public MessageHWCorrectAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<MessageClockModel> dataList, String replyCode) {
        this.dataList = dataList;
        this.replyCode = replyCode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 picks the student layout and 2 the teacher layout in onCreateViewHolder; a null
        // user type also gives 2.
        return "student".equals(dataList.get(position).getUserType()) ? 1 : 2;
    }

    @Override
    public MessageHWCorrectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_message_correct_student_work : R.layout.item_message_correct_teacher_content;
        return new MessageHWCorrectHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHWCorrectHolder holder, int position) {
        final MessageClockModel model = dataList.get(position);
        holder.nameLab.setText(model.getUserName());
        holder.timeLab.setText(model.getCreateTime());
        holder.contentLab.setText(model.getClockText());
        // Each clockUrl entry is read as an object with "type" and "url"; at the first malformed
        // entry parsing stops, and the entries already read are still shown.
        final ArrayList<MediaResBean> mediaList = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getClockUrl())) {
            try {
                JSONArray jsonArray = new JSONArray(model.getClockUrl());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MediaResBean bean = new MediaResBean();
                    bean.setType(jsonObject.getString("type"));
                    bean.setUrl(jsonObject.getString("url"));
                    mediaList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // AttachTool needs a FragmentActivity, so with any other context the attachments stay
        // hidden even when present.
        if (mContext instanceof FragmentActivity && mediaList.size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            AttachTool attachTool = new AttachTool((FragmentActivity) mContext);
            attachTool.setMaxNum(mediaList.size());
            // Three tiles per row after a 140 pixel margin: on a 1080 pixel wide screen this gives
            // (1080 - 140) / 3 = 313 pixels by integer division.
            attachTool.setItemWidth((WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 140) / 3);
            attachTool.initView(holder.recyclerView);
            attachTool.setShowDelete(false);
            attachTool.addDataList(mediaList);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // The long-press handler is created once in the holder's constructor and the holder is
        // reused for other rows, so it must read the list of the row bound now.
        holder.mediaList = mediaList;
        // The reply button may be absent from one of the two layouts, hence the null check.
        if (holder.replyBtn != null) {
            boolean canReply = !TextUtils.isEmpty(replyCode) && replyCode.equals(model.getRecordCode());
            holder.replyBtn.setVisibility(canReply ? View.VISIBLE : View.GONE);
            holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(MessageHWCorrectAdapter.this, model, 1002);
                    }
                }
            });
        }
    }

    public class MessageHWCorrectHolder extends RecyclerView.ViewHolder {
        TextView nameLab;
        TextView timeLab;
        TextView contentLab;
        RecyclerView recyclerView;
        TextView replyBtn;
        ArrayList<MediaResBean> mediaList;

        public MessageHWCorrectHolder(View itemView) {
            super(itemView);
            nameLab = itemView.findViewById(R.id.nameLab);
            timeLab = itemView.findViewById(R.id.timeLab);
            contentLab = itemView.findViewById(R.id.contentLab);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            replyBtn = itemView.findViewById(R.id.replyBtn);
            final GestureDetector detector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    // Maps the touch point to a tile of the nested grid; a press outside every
                    // tile gives NO_POSITION, which the range check below drops.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    int pos = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                    if (onItemClickListener != null && mediaList != null && pos >= 0 && pos < mediaList.size()) {
                        onItemClickListener.onRecyclerItemClick(MessageHWCorrectAdapter.this, mediaList.get(pos).getUrl(), 1001);
                    }
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Returning false lets the grid's own items still receive the touch; the
                    // detector only watches the stream to catch long presses.
                    detector.onTouchEvent(e);
                    return false;
                }
            });
        }
    }
}
