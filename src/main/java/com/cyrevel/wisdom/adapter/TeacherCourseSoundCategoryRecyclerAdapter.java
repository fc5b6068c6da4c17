/*
 * Flattens a list of ResourceCatalogBean groups into one RecyclerView sequence, where each group
 * adds a category header row followed by its sound entries. getItemCount, getItemViewType and
 * getItem each walk the groups in order. They keep a running count to turn a flat position into a
 * group and an index inside it, so all three depend on every group reporting the same
 * getItemCount. setDataList replaces the groups and setPlayingPosition marks one entry as playing,
 * and each of them redraws every row. Taps on an entry go out through SoundBookPlayListener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseSoundCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private List<ResourceCatalogBean> mListData = new ArrayList<>();
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private SoundBookPlayListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the entry currently marked as playing, which binding matches against each row by id;
     * null means no row is highlighted.
     */
    private ResourceCatalogSubBean resourceSoundBean = null;

    public TeacherCourseSoundCategoryRecyclerAdapter(Context mContext, SoundBookPlayListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Despite its name, this takes the playing entry rather than a position. A full refresh is
     * used because both the old and the new highlighted rows must be rebound.
     */
    public void setPlayingPosition(ResourceCatalogSubBean resourceSoundBean) {
        this.resourceSoundBean = resourceSoundBean;
        notifyDataSetChanged();
    }

    public void setDataList(List<ResourceCatalogBean> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_teacher_course_micro_title_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_teacher_course_micro_content_item, null);
                break;
        }

        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                // This local shadows the field. In the test below, this.resourceSoundBean is the
                // playing entry and the bare name is this row's own entry, which the click
                // listener captures.
                ResourceCatalogSubBean resourceSoundBean = (ResourceCatalogSubBean) getItem(position);
                // Both branches set the icon visibility and the text color, so a recycled holder
                // never keeps the highlight of the row it showed before.
                if (this.resourceSoundBean != null && this.resourceSoundBean.getId() == resourceSoundBean.getId()) {
                    holder.getImageView(R.id.play_button).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                } else {
                    holder.getImageView(R.id.play_button).setVisibility(View.INVISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#606d8b"));
                }
                holder.getView(R.id.bottom_line).setBackgroundColor(Color.parseColor("#e9e9ee"));
                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceSoundBean.getSourceName()));
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(resourceSoundBean);
                        }
                    }
                });
                break;
            case TYPE_CATEGORY_ITEM:
                holder.getView(R.id.title_category_view).setVisibility(View.VISIBLE);
                // Header rows are cast to String. Each group's getItem at local index 0 must
                // therefore return its title, and its later indices a ResourceCatalogSubBean.
                String categoryTitle = (String) getItem(position);
                holder.getTextView(R.id.category_text_view).setTextColor(Color.parseColor("#b0b0b0"));
                holder.getTextView(R.id.category_text_view).setText(categoryTitle);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums the group sizes, where each size already counts its header row; a null list gives
        // zero rows.
        int count = 0;
        if (mListData != null) {
            for (ResourceCatalogBean resourceCatalogBean : mListData) {
                count += resourceCatalogBean.getItemCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourceCatalogBean resourceCatalogBean : mListData) {
                int itemCount = resourceCatalogBean.getItemCount();
                // A position is a header exactly when it lands on a group's start offset. With
                // group sizes 3 and 2 the offsets are 0 and 3, so positions 0 and 3 are headers
                // and 1, 2 and 4 are entries.
                if (position - count == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                count += itemCount;
            }
        }
        return TYPE_ITEM;
    }

    public Object getItem(int position) {
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourceCatalogBean resourceCatalogBean : mListData) {
                int itemCount = resourceCatalogBean.getItemCount();
                // Returns from the first group whose range covers the position, passing the offset
                // inside that group. With sizes 3 and 2, position 4 fails 4 < 3, count becomes 3,
                // then 1 < 2 returns item 1 of the second group.
                if (position - count < itemCount) {
                    return resourceCatalogBean.getItem(position - count);
                }
                count += itemCount;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the flat positions, so they change whenever the groups are replaced.
        return position;
    }

    public interface SoundBookPlayListener {
        void onItemClick(ResourceCatalogSubBean resourceSoundBean);
    }
}
