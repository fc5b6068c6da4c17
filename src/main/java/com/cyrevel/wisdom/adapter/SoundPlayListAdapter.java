/*
 * Lists audio resources and marks which one is playing and which are already stored locally. When
 * listen is set, it also shows a tag on the first row. The current item is the bean passed to
 * setPlayingPosition, matched by id on each bind, and taps and long presses go out through
 * SoundBookPlayListener. setListen and setResId only store values, so their effect appears after
 * the next rebind, such as one triggered by setDataList or setPlayingPosition.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayListAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

        private LayoutInflater inflater;
        private Context context;
        private List<ResourceCatalogSubBean> mListData = new ArrayList<>();
        /**
         * The item currently playing; null means no row is highlighted.
         */
        private ResourceCatalogSubBean resourceSoundBean = null;
        private SoundBookPlayListener listener;
        private boolean listen;
        /**
         * Passed as a string, as the first argument of SDFileManager.checkFileExist. It stays 0
         * until setResId is called.
         */
        private int resId;

        public SoundPlayListAdapter(Context context, SoundBookPlayListener listener) {
                this.context = context;
                this.listener = listener;
                this.inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setListen(boolean listen) {
                this.listen = listen;
        }

        public void setResId(int resId) {
                this.resId = resId;
        }

        /**
         * Highlighting compares ids, so a row is marked whenever its bean has this bean's id, even
         * if it is a different object.
         */
        public void setPlayingPosition(ResourceCatalogSubBean bean) {
                this.resourceSoundBean = bean;
                notifyDataSetChanged();
        }

        /**
         * Keeps the caller's list by reference rather than copying it.
         */
        public void setDataList(List<ResourceCatalogSubBean> mListData) {
                this.mListData = mListData;
                notifyDataSetChanged();
        }

        @Override
        public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.adapter_resource_sound_play_item, null);
                return new RecycleCommonViewHolder(context, view);
        }

        @Override
        public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
                // This local shadows the field of the same name, which is why the comparison below
                // uses this. to reach the playing bean.
                final ResourceCatalogSubBean resourceSoundBean = mListData.get(position);

                // The playing row gets a visible play icon and an accent text colour, and every
                // other row gets a hidden icon and the default colour. Both branches are needed
                // because views are reused.
                if (this.resourceSoundBean != null && this.resourceSoundBean.getId() == resourceSoundBean.getId()) {
                        holder.getImageView(R.id.play_button).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                } else {
                        holder.getImageView(R.id.play_button).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#606d8b"));
                }
                // The file check runs on every bind, so the local-file badge shows the file state
                // at the time the row is bound.
                boolean isExist = SDFileManager.checkFileExist(resId + "", resourceSoundBean.getMpUrl());

                if (isExist) {
                        holder.getImageView(R.id.img_down_state).setVisibility(View.VISIBLE);
                } else {
                        holder.getImageView(R.id.img_down_state).setVisibility(View.GONE);
                }
                holder.getView(R.id.bottom_line).setBackgroundColor(Color.parseColor("#e9e9ee"));
                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceSoundBean.getSourceName()));
                holder.getTextView(R.id.resource_duration_text).setText(CommonUtils.formatDateTime(resourceSoundBean.getDuration()));
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (listener != null) {
                                        listener.onItemClick(resourceSoundBean);
                                }
                        }
                });
                holder.getView(R.id.item_view).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                                if (listener != null) {
                                        listener.onItemLongClick(resourceSoundBean);
                                }
                                // Returning false leaves the long press unconsumed, so the
                                // framework can also deliver the ordinary click when the finger
                                // lifts.
                                return false;
                        }
                });
                TextView tvPay = holder.getTextView(R.id.tv_pay);
                // Only the first row can show this tag, and only while listen is true.
                if (position == 0 && listen) {
                        tvPay.setVisibility(View.VISIBLE);
                } else {
                        tvPay.setVisibility(View.GONE);
                }
        }

        @Override
        public int getItemCount() {
                return mListData.size();
        }

        @Override
        public long getItemId(int position) {
                // Ids are plain positions, so they shift when the list changes.
                return position;
        }

        public interface SoundBookPlayListener {
                void onItemClick(ResourceCatalogSubBean bean);

                void onItemLongClick(ResourceCatalogSubBean bean);
        }

}
