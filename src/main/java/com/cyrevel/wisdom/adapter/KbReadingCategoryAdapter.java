/*
 * Lays out resource editions as a grid. Each edition is a full-width coloured title row followed
 * by its resources as one-column cells. The flat adapter position is mapped onto the edition list
 * by walking the editions and summing each one's getItemCount, which includes the title slot. The
 * view type, the item lookup and the span size all use this walk. Clicking a resource's image
 * passes it to the listener set through setListener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceEditionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class KbReadingCategoryAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private List<ResourceEditionBean> mListData = new ArrayList<>();
    private Context context;
    private KbReadingEditionListener listener;
    /**
     * A title position is one where an edition begins; every other position is a resource cell.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater inflater;

    public KbReadingCategoryAdapter(Context mContext) {
        context = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(KbReadingEditionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws the whole grid.
     */
    public void setDataList(List<ResourceEditionBean> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_kb_reading_title_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_discipline_resource_item, null);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                ResourceEditionBean categoryItem = (ResourceEditionBean) getItem(position);
                // The title colour cycles through four colours by the edition's index in the list.
                // For example, the fifth edition has index 4, and 4 % 4 = 0, so it gets the same
                // colour as the first.
                int color = mListData.indexOf(categoryItem);
                color = color % 4;
                if (color == 0) {
                    holder.getView(R.id.title_color).setBackgroundColor(Color.parseColor("#FBBB3C"));
                    holder.getTextView(R.id.category_name).setTextColor(Color.parseColor("#FBBB3C"));
                } else if (color == 1) {
                    holder.getView(R.id.title_color).setBackgroundColor(Color.parseColor("#6CA6EE"));
                    holder.getTextView(R.id.category_name).setTextColor(Color.parseColor("#6CA6EE"));
                } else if (color == 2) {
                    holder.getView(R.id.title_color).setBackgroundColor(Color.parseColor("#6FC588"));
                    holder.getTextView(R.id.category_name).setTextColor(Color.parseColor("#6FC588"));
                } else if (color == 3) {
                    holder.getView(R.id.title_color).setBackgroundColor(Color.parseColor("#F87860"));
                    holder.getTextView(R.id.category_name).setTextColor(Color.parseColor("#F87860"));
                }
                holder.getTextView(R.id.category_name).setText(categoryItem.getTextName());
                break;
            case TYPE_ITEM:
                // For resource cells the item is cast to ResourceBean, and the image click hands
                // that bean to the listener if one is set.
                final ResourceBean data = (ResourceBean) getItem(position);
                holder.getTextView(R.id.resource_name_text).setText(data.getProductName());
                if (!TextUtils.isEmpty(data.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), data.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
                }
                // The VIP badge stays INVISIBLE rather than GONE, so cells keep the same layout
                // whether or not they show it.
                if (data.getIsVip1() == 1) {
                    holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.vip_image).setVisibility(View.INVISIBLE);
                }
                holder.getSimpleDraweeView(R.id.resource_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCatalogSubClick(data);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The total is the sum of each edition's getItemCount. For example, editions reporting 3
        // and 5 give 8 positions.
        int count = 0;
        if (mListData != null) {
            for (ResourceEditionBean s : mListData) {
                int size = s.getItemCount();
                count = count + size;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the editions, adding each size to a running count, and reports a title when the
        // position equals the start of an edition. With sizes 3 and 5, positions 0 and 3 are
        // titles.
        int viewType = TYPE_ITEM;
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourceEditionBean s : mListData) {
                int size = s.getItemCount();
                if (position - count == 0) {
                    viewType = TYPE_CATEGORY_ITEM;
                    break;
                }
                count = count + size;
            }
        }
        return viewType;
    }

    /**
     * Finds the edition whose range contains the position and asks it for the local index. With
     * sizes 3 and 5, position 4 becomes index 1 of the second edition.
     */
    public Object getItem(int position) {
        Object obj = null;
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourceEditionBean s : mListData) {
                int size = s.getItemCount();
                if (position - count < size) {
                    obj = s.getItem(position - count);
                    break;
                }
                count = count + size;
            }
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView must already have a GridLayoutManager when this adapter is attached,
        // because the cast and the span lookup depend on it.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title takes 3 spans and a resource takes 1, so in a three-span grid each title
                // fills a whole row.
                return getItemViewType(position) == TYPE_CATEGORY_ITEM ? 3 : 1;
            }
        });
    }


    /**
     * Implemented by the host to open a resource clicked in the grid.
     */
    public interface KbReadingEditionListener {
        void onCatalogSubClick(ResourceBean resourceBean);
    }
}
