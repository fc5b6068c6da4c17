/*
 * Flattens a list of catalogs into one scrolling list in which each catalog gives a header row
 * followed by its entries. getItemCount sums each catalog's getItemCount. getItemViewType and
 * getItem walk the catalogs in order to map a flat position to a catalog and an index inside it,
 * and the create and bind methods use that mapping to pick and fill a layout. Tapping an entry row
 * passes its ResourceCatalogSubBean to the listener given to the constructor.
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

public class TimingPlayChooseCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private List<ResourceCatalogBean> mListData = new ArrayList<ResourceCatalogBean>();
    private LayoutInflater inflater;
    private Context context;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private ResourceCatalogSubBean resourceSoundBean = null;
    private TimingPlayChooseCategoryRecyclerAdapter.ChooseCatalogListener listener;

    public TimingPlayChooseCategoryRecyclerAdapter(Context mContext, TimingPlayChooseCategoryRecyclerAdapter.ChooseCatalogListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Keeps a reference to the given list, not a copy, and rebinds all rows. A null list gives an
     * item count of zero.
     */
    public void setDataList(List<ResourceCatalogBean> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                convertView = inflater.inflate(R.layout.adapter_teacher_course_micro_title_item, parent, false);
                break;
            case TYPE_ITEM:
                convertView = inflater.inflate(R.layout.adapter_teacher_course_micro_content_item, null);
                break;
        }

        return new RecycleCommonViewHolder(context, convertView);
    }

    public interface ChooseCatalogListener {
        void onItemClick(ResourceCatalogSubBean resourceBean);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                // Header rows read the catalog's item at inner index 0, so this cast relies on
                // that item being the title String.
                String title = (String) getItem(position);
                holder.getTextView(R.id.category_text_view).setTextColor(Color.parseColor("#b0b0b0"));
                holder.getTextView(R.id.category_text_view).setText(title);
                break;
            case TYPE_ITEM:
                final ResourceCatalogSubBean resourceSoundBean = (ResourceCatalogSubBean) getItem(position);
                if (this.resourceSoundBean != null && this.resourceSoundBean.getId() == resourceSoundBean.getId()) {
                    holder.getImageView(R.id.play_button).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                } else {
                    // Both branches set visibility and colour, so a recycled holder never keeps
                    // the previous row's state.
                    holder.getImageView(R.id.play_button).setVisibility(View.INVISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#606d8b"));
                }
                holder.getView(R.id.bottom_line).setBackgroundColor(Color.parseColor("#e9e9ee"));
                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceSoundBean.getSourceName()));
                // The listener captures this row's bean, so a recycled holder gets a new listener
                // on each bind.
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(resourceSoundBean);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each catalog's count includes its header row, because getItem hands inner index 0 to the
        // header case.
        int count = 0;
        if (mListData != null) {
            for (ResourceCatalogBean catalogBean : mListData) {
                count += catalogBean.getItemCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getItemCount()) return TYPE_ITEM;
        int count = 0;
        for (ResourceCatalogBean catalogBean : mListData) {
            int size = catalogBean.getItemCount();
            if (position - count == 0) {
                return TYPE_CATEGORY_ITEM;
            }
            count += size;
        }
        return TYPE_ITEM;
    }

    public Object getItem(int position) {
        if (mListData == null || position < 0 || position > getItemCount())
            return null;
        int count = 0;
        for (ResourceCatalogBean catalogBean : mListData) {

            int size = catalogBean.getItemCount();
            // Offset into the current catalog. With counts 3 and 2, position 4 skips the first
            // catalog, which brings the count to 3, and yields inner index 1 of the second. A
            // position past the last catalog falls through to null.
            int innerPosition = position - count;
            if (innerPosition < size) {
                return catalogBean.getItem(innerPosition);
            }
            count += size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        // The flat position serves as the id, so a row's id changes whenever rows before it are
        // added or removed.
        return position;
    }
}
