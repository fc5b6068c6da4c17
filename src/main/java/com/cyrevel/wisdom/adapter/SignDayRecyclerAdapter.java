/*
 * Draws a fixed strip of 30 day cells for a sign-in tracker, with the first signNumber days marked
 * as signed and the rest as unsigned. Each cell has connector lines to its neighbours, hidden on
 * the outer side of the first and the last cell. setSignNumber is the only input, and it redraws
 * the whole strip.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.zxxy.R;

public class SignDayRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

        private LayoutInflater inflater;
        private Context context;
        private int signNumber = 0;

        public SignDayRecyclerAdapter(Context context){
                this.context = context;
                this.inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setSignNumber(int signNumber){
                this.signNumber = signNumber;
                notifyDataSetChanged();
        }

        @Override
        public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View mView = inflater.inflate(R.layout.adapter_sign_day_item, parent, false);
                return new RecycleCommonViewHolder(context, mView);
        }

        @Override
        public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
                // With signNumber 5, positions 0 to 4 (days 1 to 5) get the signed image. A value
                // of 0 or less marks none, and 30 or more marks all.
                if(position < signNumber){
                        holder.getImageView(R.id.poem_day_sign).setImageResource(R.drawable.poem_day_signed);
                } else {
                        holder.getImageView(R.id.poem_day_sign).setImageResource(R.drawable.poem_day_unsign);
                }
                // Both branches set visibility because recycled cells keep whatever their previous
                // position set.
                if(position == 0){
                        holder.getView(R.id.left_line).setVisibility(View.INVISIBLE);
                }else{
                        holder.getView(R.id.left_line).setVisibility(View.VISIBLE);
                }
                // 30 - 1 is the last index and matches the fixed count in getItemCount, so
                // changing one requires changing the other.
                if(position == 30-1){

                        holder.getView(R.id.right_line).setVisibility(View.INVISIBLE);
                }else{
                        holder.getView(R.id.right_line).setVisibility(View.VISIBLE);
                }
                // Labels are 1-based, so position 0 reads 第1天.
                holder.getTextView(R.id.day_number_text).setText("第"+(position+1)+"天");
        }

        @Override
        public int getItemCount() {
                return 30;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }
}
