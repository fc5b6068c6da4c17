/*
 * Flattens a list of catalogs into one scrolling list in which each catalog adds a title row
 * followed by its resource rows. Each catalog's getItemCount is the number of rows it adds,
 * counting its title, and both getItemViewType and getItem find a row by walking the catalogs and
 * subtracting those counts. For example, catalogs of 3 and 2 rows give 5 positions: 0 and 3 are
 * titles, and position 4 is local row 1 of the second catalog. The bean given to
 * setPlayingPosition is matched by id to mark the playing row. Taps on a row's name or on its
 * practice label are passed to the listener with that row's bean.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseMicroCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private final static int TYPE_CATEGORY_ITEM = 0;
    private final static int TYPE_ITEM = 1;
    private List<ResourceCatalogBean> mListData;
    private Context context;
    private MicroVideoPlayListener listener;
    /**
     * The bean whose row is marked as playing; null marks no row.
     */
    private ResourceCatalogSubBean resourceMicroBean = null;
    private LayoutInflater inflater;
    private UserModule userModule;

    public TeacherCourseMicroCategoryRecyclerAdapter(Context mContext, MicroVideoPlayListener listener) {
        mListData = new ArrayList<>();
        context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * Stores the bean to mark; rebinding every row moves the mark off the previous row.
     */
    public void setPlayingPosition(ResourceCatalogSubBean resourceMicroBean) {
        this.resourceMicroBean = resourceMicroBean;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference; null is allowed and yields no rows.
     */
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
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                // The cast relies on local row 0 of a catalog, its title, being a String.
                String item = (String) getItem(position);
                holder.getTextView(R.id.category_text_view).setTextColor(Color.parseColor("#b0b0b0"));
                holder.getTextView(R.id.category_text_view).setText(item);
                break;
            case TYPE_ITEM:
                final ResourceCatalogSubBean resourceMicroBean = (ResourceCatalogSubBean) getItem(position);
                // Rows are matched by getId, so at most the rows sharing the stored bean's id show
                // the play marker and the highlighted colour.
                if (this.resourceMicroBean != null && this.resourceMicroBean.getId() == resourceMicroBean.getId()) {
                    holder.getImageView(R.id.play_button).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                } else {
                    holder.getImageView(R.id.play_button).setVisibility(View.INVISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#606d8b"));
                }
                // A getHaveExercise value of 0 hides the practice label; any other value shows it.
                if (resourceMicroBean.getHaveExercise() == 0) {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.micro_practice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onMircoPractice(resourceMicroBean);
                        }
                    }
                });
                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceMicroBean.getSourceName()));

                // Only the name text, not the whole row, responds to taps for playback.
                holder.getView(R.id.micro_video_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(resourceMicroBean);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums the rows every catalog adds, titles included; a null list gives 0.
        int size = 0;
        if (mListData != null) {
            for (ResourceCatalogBean resourceCatalogBean : mListData) {
                size += resourceCatalogBean.getItemCount();
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list, or a null list, fall back to TYPE_ITEM.
        int viewType = TYPE_ITEM;
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int offset = 0;
            for (ResourceCatalogBean catalogBackBean : mListData) {
                int itemCount = catalogBackBean.getItemCount();
                // Local row 0 of a catalog is its title, e.g. position 3 with a first catalog of 3
                // rows lands on offset 3 and is a title.
                if (position - offset == 0) {
                    viewType = TYPE_CATEGORY_ITEM;
                    break;
                }
                if (position - offset > 0 && position - offset < itemCount) {
                    viewType = TYPE_ITEM;
                    break;
                }
                // Skips past this catalog's rows so the next catalog's local rows start at 0.
                offset += itemCount;
            }
        }
        return viewType;
    }

    public Object getItem(int position) {
        // Stays null when no catalog covers the position.
        Object item = null;
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int offset = 0;
            for (ResourceCatalogBean catalogBackBean : mListData) {
                int itemCount = catalogBackBean.getItemCount();
                int localPosition = position - offset;
                // Earlier catalogs' counts have already been subtracted, so localPosition is never
                // negative here, and the first catalog whose count exceeds it holds the row.
                if (localPosition < itemCount) {
                    item = catalogBackBean.getItem(localPosition);
                    break;
                }
                offset += itemCount;
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface MicroVideoPlayListener {
        void onMircoPractice(ResourceCatalogSubBean resourceMicroBean);

        void onItemClick(ResourceCatalogSubBean resourceMicroBean);
    }

}
