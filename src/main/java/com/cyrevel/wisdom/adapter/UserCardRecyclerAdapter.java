/*
 * Fills each VIP card row with the validity in days, the creation date, a coloured description
 * that depends on the card type, and a used or unused state. Only unused cards respond to taps. A
 * tap goes to the onItemClickListener inherited from RecycleCommonAdapter, together with the
 * position captured at bind time.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.UserCardBean;
import com.cyrevel.wisdom.zxxy.R;

public class UserCardRecyclerAdapter extends RecycleCommonAdapter<UserCardBean> {
    public UserCardRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_user_card_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, UserCardBean data) {

        holder.getTextView(R.id.duration_number_small).setText(data.getDuration()+"天");
        String dateFormat= CommonUtils.dateFormat(data.getCreateTime(),"yyyy-MM-dd");
        holder.getTextView(R.id.get_card_time).setText(dateFormat);
        // getCardType() must not be null, since equals is called on it. Invite cards get the
        // yellow background and name the inviting user.
        if (data.getCardType().equals("invite")){
            holder.getView(R.id.card_bg).setBackgroundResource(R.drawable.card_yellow_bg);
            SpannableStringBuilder inviteBuilder=new SpannableStringBuilder("");
            String userName=data.getFromUserName();
            inviteBuilder.append("邀请好友("+userName+")");
            // The span starts at 5 because the fixed prefix before the name is five characters.
            // For example, a name of length 3 is coloured from index 5 to 8, which leaves the
            // closing bracket plain. The name must not be null, since its length is read.
            inviteBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2bd895")),5,5+userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.getTextView(R.id.get_card_method).setText(inviteBuilder);

            SpannableStringBuilder durationBuilder=new SpannableStringBuilder("");
            String durationString=data.getDuration()+"天";
            durationBuilder.append("获得"+durationString+"VIP使用券");
            // The two-character prefix puts the duration at index 2. For example, a duration of 30
            // gives "30天", three characters, coloured from 2 to 5.
            durationBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5353")),2,2+durationString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.getTextView(R.id.duration_number_large).setText(durationBuilder);
        }else {
            // Cards of type "new" get the red background; every other non-invite type falls back
            // to yellow.
            if (data.getCardType().equals("new")){
                holder.getView(R.id.card_bg).setBackgroundResource(R.drawable.card_red_bg);
            }else {
                holder.getView(R.id.card_bg).setBackgroundResource(R.drawable.card_yellow_bg);
            }
            holder.getTextView(R.id.get_card_method).setText(data.getTitle());
            SpannableStringBuilder durationBuilder=new SpannableStringBuilder("");
            String durationString=data.getDuration()+"天";
            durationBuilder.append(durationString+"VIP使用券");
            // Here the duration text starts the string, so the span runs from 0. A duration of 7
            // colours indices 0 to 2.
            durationBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5353")),0,durationString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.getTextView(R.id.duration_number_large).setText(durationBuilder);


        }

        // Only unused cards get a click listener; a used card clears it so a recycled row does not
        // keep the listener left by an earlier unused card.
        if (data.getIsActive()==1){
            holder.getTextView(R.id.card_state_text).setText("已使用");
            holder.getTextView(R.id.card_state_text).setTextColor(Color.parseColor("#c6c5cb"));
            // A transparent colour replaces the red drawable that an unused card may have left on
            // this recycled view.
            holder.getTextView(R.id.card_state_text).setBackgroundColor(Color.parseColor("#00000000"));
            holder.getImageView(R.id.card_state_image).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.card_state_text).setOnClickListener(null);
        }else {
            holder.getTextView(R.id.card_state_text).setText("立即使用");
            holder.getTextView(R.id.card_state_text).setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView(R.id.card_state_text).setBackgroundResource(R.drawable.red_rectangle_bg);
            holder.getImageView(R.id.card_state_image).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.card_state_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener !=null){
                        onItemClickListener.onItemClick(view,position);
                    }
                }
            });
        }
    }
}
