/*
 * Lays out groups of tools as a grid. Each group is a full-width subject title followed by its
 * resources as one-column cells. Each package's getItemCount covers its title slot plus its
 * resources. Positions are resolved by walking the package list and summing those counts, and the
 * view type, item lookup and span size all rely on that. Clicking either a resource's image or its
 * name sends the resource to the listener passed to the constructor.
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
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class LittleToolsCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {


    /**
     * Starts null, so the grid has zero items until setDataList is called.
     */
    private List<ResourcePackageBean> dataList = null;
    private Context context;
    private LayoutInflater inflater;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private LittleToolsCategoryListener listener;

    public LittleToolsCategoryRecyclerAdapter(Context mContext, LittleToolsCategoryListener listener) {
        context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the given list reference and redraws the whole grid.
     */
    public void setDataList(List<ResourcePackageBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_little_tools_title_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_little_tools_content_item, null);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                // At a title position the package's item is cast to String and shown as the title
                // text.
                String categoryItem = (String) getItem(position);
                // Only the three subject names 语文, 数学 and 英语 get a colour. Any other title is
                // shown without this method changing its colours.
                if (categoryItem.equals("语文")) {
                    holder.getTextView(R.id.package_name).setTextColor(Color.parseColor("#FBBB3C"));
                    holder.getView(R.id.color_line).setBackgroundColor(Color.parseColor("#FBBB3C"));
                } else if (categoryItem.equals("数学")) {
                    holder.getTextView(R.id.package_name).setTextColor(Color.parseColor("#6FC588"));
                    holder.getView(R.id.color_line).setBackgroundColor(Color.parseColor("#6FC588"));
                } else if (categoryItem.equals("英语")) {
                    holder.getTextView(R.id.package_name).setTextColor(Color.parseColor("#6CA6EE"));
                    holder.getView(R.id.color_line).setBackgroundColor(Color.parseColor("#6CA6EE"));
                }
                holder.getTextView(R.id.package_name).setText(categoryItem);
                break;
            case TYPE_ITEM:
                final ResourceBean data = (ResourceBean) getItem(position);
                holder.getTextView(R.id.resource_name).setText(data.getProductName());
                holder.getTextView(R.id.resource_name).setText(data.getProductName());
                if (!TextUtils.isEmpty(data.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), data.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
                }
                // The image and the name both lead to the same callback, so either one opens the
                // resource.
                holder.getSimpleDraweeView(R.id.resource_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(data);
                        }
                    }
                });
                holder.getTextView(R.id.resource_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(data);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums each package's getItemCount. For example, packages reporting 4 and 2 give 6
        // positions.
        int count = 0;
        if (dataList != null) {
            for (ResourcePackageBean s : dataList) {
                int size = s.getItemCount();
                count = count + size;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps a running count of package starts, and a position equal to the current start is a
        // title. With sizes 4 and 2, positions 0 and 4 are titles.
        int viewType = TYPE_ITEM;
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourcePackageBean s : dataList) {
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
     * Subtracts the sizes of earlier packages until the position falls inside one. With sizes 4
     * and 2, position 5 becomes index 1 of the second package, and position 4 becomes index 0,
     * which is its title.
     */
    public Object getItem(int position) {
        Object obj = null;
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int count = 0;
            for (ResourcePackageBean s : dataList) {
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView needs a GridLayoutManager before this adapter is attached, or the cast
        // fails.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title spans 3 columns and a tool cell spans 1, so in a three-span grid each
                // subject title starts a new row.
                return getItemViewType(position) == TYPE_CATEGORY_ITEM ? 3 : 1;
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Implemented by the host screen to open the tool that was tapped.
     */
    public interface LittleToolsCategoryListener {
        void onItemClick(ResourceBean resourceBean);
    }
}
