/*
 * Lists chat partners, each row showing an avatar, a name and an unread-count badge. A row tap
 * passes the UserModule to the click listener, then sets its unread count to zero and redraws that
 * row.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class ChatStudentIndexAdapter extends RecyclerView.Adapter<ChatStudentIndexAdapter.ChatStudentIndexHolder> {
    private Context mContext;
    /**
     * Null until setNewData is called, and getItemCount reports zero until then.
     */
    private List<UserModule> userArr;
    private OnItemClickListener onItemClickListener;

    public ChatStudentIndexAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<UserModule> userArr) {
        this.userArr = userArr;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        if (userArr == null) {
            return 0;
        }
        return userArr.size();
    }

    @Override
    public ChatStudentIndexHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_index, viewGroup, false);
        return new ChatStudentIndexHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ChatStudentIndexHolder myHolder, int i) {
        final int position = i;
        final UserModule userBean = userArr.get(position);
        Glide.with(mContext).load(userBean.getUserLogo()).transform(new BitmapCircleTransformation()).placeholder(R.drawable.user_default_logo).into(myHolder.iconImage);
        myHolder.nameLab.setText(userBean.getUserName());
        int unReadNum = userBean.getUnReadNum();
        // The badge is hidden only for exactly 0; any other value is shown as text, for example 3
        // as "3".
        if (unReadNum == 0) {
            myHolder.numLab.setVisibility(View.GONE);
        } else {
            myHolder.numLab.setVisibility(View.VISIBLE);
            myHolder.numLab.setText(unReadNum + "");
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes -1 instead of the row index, so listeners must not rely on the
                    // position.
                    onItemClickListener.onRecyclerItemClick(ChatStudentIndexAdapter.this, userBean, -1);
                    // The reset happens only when a listener is set, and after the listener has
                    // run, so the listener still sees the old count.
                    userBean.setUnReadNum(0);
                    // Uses the position captured at bind time; the rebind reads the zero count and
                    // hides the badge.
                    notifyItemChanged(position);
                }
            }
        });
    }

    public class ChatStudentIndexHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameLab;
        TextView numLab;

        public ChatStudentIndexHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.iconImage);
            nameLab = (TextView) view.findViewById(R.id.nameLab);
            numLab = (TextView) view.findViewById(R.id.numLab);
        }
    }
}
