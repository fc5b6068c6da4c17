/*
 * Shows resource catalogs as one flat RecyclerView list of groups, each group being a title row
 * followed by its sub-catalog rows. Every group reports its own row count, title included. The
 * adapter maps an absolute position to a group by walking the groups and subtracting a running
 * start offset. getItemViewType and getItem both use this walk, so onCreateViewHolder picks a
 * layout by type, and onBindViewHolder fills it and forwards clicks on sub-catalog rows to the
 * listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseResourceCatalogCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private static final int TYPE_CATEGORY_ITEM = 0;  //分类title
    private static final int TYPE_ITEM = 1;  //内容item
    /**
     * Holds the groups in display order; setDataList replaces it by reference, and the count and
     * lookup methods treat a null list as empty.
     */
    private List<ResourceCatalogBean> mListData = new ArrayList<ResourceCatalogBean>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Read at click time, so it may be set after rows are bound; while it is null, clicks do
     * nothing.
     */
    private ResourceCatalogSubListener listener;

    public void setListener(ResourceCatalogSubListener listener) {
        this.listener = listener;
    }

    public ChooseResourceCatalogCategoryRecyclerAdapter(Context mContext) {
        this.context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<ResourceCatalogBean> dataList) {
        this.mListData = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_choose_resource_catalog_title_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_choose_resource_catalog_content_item, null);
                break;
            default:
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                // At inner index 0 a group's getItem must yield its title as a String, or this
                // cast fails.
                String catalogName = (String) getItem(position);
                holder.getTextView(R.id.category_name).setText(catalogName);
                break;
            case TYPE_ITEM:
                final ResourceCatalogSubBean subBean = (ResourceCatalogSubBean) getItem(position);
                // Stripes follow the absolute position, title rows included, so the shading of a
                // group's rows depends on how many rows come before it.
                if (position % 2 == 0) {
                    holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#f9f9f9"));
                }
                holder.getTextView(R.id.catalog_sub_name).setText(subBean.getCatalogName());
                // A zero count hides the badge with INVISIBLE, which keeps its space so the row
                // text does not shift.
                if(subBean.getTopicSelectNum() != 0){
                    holder.getTextView(R.id.select_number).setText(""+subBean.getTopicSelectNum());
                    holder.getTextView(R.id.select_number).setVisibility(View.VISIBLE);
                }else {
                    holder.getTextView(R.id.select_number).setVisibility(View.INVISIBLE);
                }

                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCatalogSubClick(subBean);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums each group's row count, so groups of 3 and 4 rows (titles included) give 7 rows; a
        // null list gives 0.
        int size = 0;
        if (mListData != null) {
            for (ResourceCatalogBean listDatum : mListData) {
                size += listDatum.getItemCount();
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // A row is a title when it is the first row of some group. For groups of 3 and 4, position
        // 3 gives inner position 3 in the first group and moves the start to 3, then gives inner
        // position 0 in the second group. Positions that match no group start fall through to
        // TYPE_ITEM.
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int groupStart = 0;
            for (ResourceCatalogBean catalogBean : mListData) {
                int size = catalogBean.getItemCount();
                int innerPosition = position - groupStart;

                if (innerPosition == 0) {
                    return TYPE_CATEGORY_ITEM;
                } else {
                    groupStart += size;
                }
            }
        }
        return TYPE_ITEM;
    }

    public Object getItem(int position) {
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int groupStart = 0;
            for (ResourceCatalogBean catalogBean : mListData) {
                int size = catalogBean.getItemCount();
                int innerPosition = position - groupStart;

                // For groups of 3 and 4, position 5 skips the first group because 5 is not below
                // 3, then maps to inner index 2 of the second group; positions past every group
                // return null.
                if (innerPosition < size) {
                    return catalogBean.getItem(innerPosition);
                } else {
                    groupStart += size;
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ResourceCatalogSubListener{
        void onCatalogSubClick(ResourceCatalogSubBean subBean);
    }
}
