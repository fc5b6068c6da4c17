/*
 * Lists students with their name, a round avatar and a status label chosen from the model's
 * workStatus. setNewData swaps in the caller's list and redraws every row. Binding reads the model
 * at that position and wires a row tap that sends the model with code 9 to the optional listener.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageContentStudentHWunAdapter extends RecyclerView.Adapter<MessageContentStudentHWunAdapter.MessageContentStudentHWunHolder> {
    private List<MessageClockModel> userArr;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MessageContentStudentHWunAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list reference without copying it; a null list shows as empty through
     * getItemCount.
     */
    public void setNewData(List<MessageClockModel> data) {
        this.userArr = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userArr == null ? 0 : userArr.size();
    }

    @Override
    public MessageContentStudentHWunHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_student_work_un, parent, false);
        return new MessageContentStudentHWunHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageContentStudentHWunHolder holder, int position) {
        MessageClockModel userBean = userArr.get(position);
        holder.nameLab.setText(userBean.getUserName());
        // Glide loads the avatar URL cropped to a circle and shows the default logo until the
        // image arrives.
        Glide.with(mContext).load(userBean.getUserLogo()).placeholder(R.drawable.user_default_logo).transform(new BitmapCircleTransformation()).into(holder.iconImage);
        // Only a workStatus of 0 gives 未提交; every other value shows 待订正.
        if (userBean.getWorkStatus() == 0) {
            holder.statusLab.setText("未提交");
        } else {
            holder.statusLab.setText("待订正");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; if none is set, row taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentHWunAdapter.this, userBean, 9);
                }
            }
        });
    }

    public class MessageContentStudentHWunHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab, statusLab;
        RelativeLayout bgView;

        /**
         * Looks up the avatar, background, name and status views once, when the row is inflated.
         */
        public MessageContentStudentHWunHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iconImage);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
            statusLab = itemView.findViewById(R.id.statusLab);
        }
    }
}
