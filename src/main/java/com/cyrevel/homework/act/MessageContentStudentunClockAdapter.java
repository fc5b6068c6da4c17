/*
 * Shows a plain list of students by name and round avatar, one row each, with no status or content
 * text. The list comes from setNewData, which keeps the caller's reference and redraws. Each bound
 * row sends its model with code 9 to the optional click listener.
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

public class MessageContentStudentunClockAdapter extends RecyclerView.Adapter<MessageContentStudentunClockAdapter.MessageContentStudentunClockHolder> {
    private List<MessageClockModel> userArr;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MessageContentStudentunClockAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list as is; passing null empties the view, because getItemCount then
     * returns zero.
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
    public MessageContentStudentunClockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_student_unclock, parent, false);
        return new MessageContentStudentunClockHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageContentStudentunClockHolder holder, int position) {
        // The position comes from RecyclerView and is assumed to be within the list last given to
        // setNewData.
        MessageClockModel userBean = userArr.get(position);
        holder.nameLab.setText(userBean.getUserName());
        // Circle-cropped avatar with the default logo shown while it loads.
        Glide.with(mContext).load(userBean.getUserLogo()).placeholder(R.drawable.user_default_logo).transform(new BitmapCircleTransformation()).into(holder.iconImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(MessageContentStudentunClockAdapter.this, userBean, 9);
                }
            }
        });
    }

    public class MessageContentStudentunClockHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab;
        RelativeLayout bgView;

        /**
         * Looks up the avatar, background and name views once per inflated row.
         */
        public MessageContentStudentunClockHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iconImage);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
        }
    }
}
