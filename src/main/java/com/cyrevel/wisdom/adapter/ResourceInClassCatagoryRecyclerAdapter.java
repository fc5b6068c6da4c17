/*
 * Shows a grouped list in a grid by flattening the categories in dataList into one run of rows.
 * Each ResourceTypeBean adds a block of getItemCount() rows: the first is a title row and the rest
 * are resource rows. Every position lookup walks dataList and adds up block sizes until the
 * position falls inside a block. getItemViewType decides which layout onCreateViewHolder inflates,
 * how onBindViewHolder fills the row and how many grid spans the lookup set in
 * onAttachedToRecyclerView gives it. Taps on resource rows go to the listener passed to the
 * constructor.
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
import android.widget.ImageView;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceTypeBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceInClassCatagoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on when creating, binding and
     * sizing rows. A title is the first row of each category block. A product is a resource with
     * one of the five known product types. A link is any other resource.
     */
    private final int Type_Title = 0;
    private final int Type_Product = 1;
    private final int Type_Link = 2;

    private Context context;
    private LayoutInflater inflater;
    private ResourceInClassCategoryListener listener;
    /**
     * Categories in display order. setData replaces the whole list and may set it to null, which
     * every lookup treats as an empty list.
     */
    private List<ResourceTypeBean> dataList = new ArrayList<>();

    public ResourceInClassCatagoryRecyclerAdapter(Context context, ResourceInClassCategoryListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list reference itself, not a copy, and redraws all rows. Passing null
     * makes getItemCount return 0.
     */
    public void setData(List<ResourceTypeBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own row layout, but all three use the same holder class, so
        // binding must only ask for ids that exist in that type's layout.
        View view = null;
        switch (viewType) {
            case Type_Title:
                view = inflater.inflate(R.layout.adapter_resource_in_class_catagory_title_item, parent, false);
                break;
            case Type_Product:
                view = inflater.inflate(R.layout.adapter_discipline_resource_item, parent, false);
                break;
            case Type_Link:
                view = inflater.inflate(R.layout.adapter_resource_in_class_catagory_link_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Type_Link: {
                // Link rows are resources whose product type is not one of the five known ones.
                // Here only the image is clickable, and a tap passes the bean to the listener.
                final ResourceBean resourceLinkBean = (ResourceBean) getItem(position);
                holder.getTextView(R.id.resource_name_text).setText(resourceLinkBean.getProductName());
                // An empty or null icon URL loads the default book image, so a recycled view does
                // not keep an earlier row's picture.
                if (!TextUtils.isEmpty(resourceLinkBean.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), resourceLinkBean.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
                }

                holder.getSimpleDraweeView(R.id.resource_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onProductClick(resourceLinkBean);
                        }
                    }
                });
                break;
            }
            case Type_Product: {
                final ResourceBean resourceBean = (ResourceBean) getItem(position);
                holder.getTextView(R.id.resource_name_text).setText(resourceBean.getProductName());
                if (!TextUtils.isEmpty(resourceBean.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), resourceBean.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
                }

                // A purchase flag of 1 takes precedence over the VIP flag. With neither flag, the
                // badge is made INVISIBLE rather than GONE, so it still keeps its place in the
                // layout. Every branch sets the badge state explicitly because holders are reused.
                if (resourceBean.getIsPurchase() == 1) {
                    holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.vip_image).setImageResource(R.drawable.resource_pay_tab_image);
                } else if (resourceBean.getIsVip1() == 1) {
                    holder.getImageView(R.id.vip_image).setImageResource(R.drawable.is_vip_image);
                    holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.vip_image).setVisibility(View.INVISIBLE);
                }

                // Set visible first because the default branch below hides the tag, and a recycled
                // holder may arrive with it hidden. Each known product type gets its own label,
                // text colour and tag background.
                holder.getTextView(R.id.resource_type_text).setVisibility(View.VISIBLE);
                switch (resourceBean.getProductType()) {
                    case "apk":
                        holder.getTextView(R.id.resource_type_text).setText("APP");
                        holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#13D4EF"));
                        holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_blue_bg);
                        break;
                    case "ebook":
                        holder.getTextView(R.id.resource_type_text).setText("阅读");
                        holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FF796F"));
                        holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_red_bg);
                        break;
                    case "sound":
                        holder.getTextView(R.id.resource_type_text).setText("静听");
                        holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#B786F4"));
                        holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_purple_bg);
                        break;
                    case "reading":
                        holder.getTextView(R.id.resource_type_text).setText("点读");
                        holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FAB63B"));
                        holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_yellow_bg);
                        break;
                    case "microclass":
                        holder.getTextView(R.id.resource_type_text).setText("微课");
                        holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#7CE591"));
                        holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_green_bg);
                        break;
                    default:
                        holder.getTextView(R.id.resource_type_text).setVisibility(View.GONE);
                        break;
                }

                // For product rows the whole click_view area, not just the image, forwards the
                // bean to the listener.
                holder.getView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onProductClick(resourceBean);
                        }
                    }
                });

                break;
            }
            case Type_Title: {
                // Title rows bind the category object itself, so a category's item at index 0 must
                // be its ResourceTypeBean.
                ResourceTypeBean bean = (ResourceTypeBean) getItem(position);
                String colorStr = "";
                String categoryName = "";
                ImageView imageView = holder.getImageView(R.id.img_vip_icon);
                // Hidden up front and shown only for the Practice category, so a recycled title
                // row never keeps the icon by mistake.
                imageView.setVisibility(View.GONE);
                switch (bean.getCategoryType()) {
                    case "Reading":
                        colorStr = "#72A6D8";
                        categoryName = "课本";
                        break;
                    case "Practice":
                        colorStr = "#FFBD50";
                        imageView.setVisibility(View.VISIBLE);
                        categoryName = "配套练习";
                        break;
                    case "MicroVideo":
                        colorStr = "#F87860";
                        categoryName = "配套讲解";
                        break;
                    default:
                        // Unknown categories get a fully transparent colour bar and empty title
                        // text, so Color.parseColor still receives a valid string.
                        colorStr = "#00000000";
                        categoryName = "";
                        break;
                }

                holder.getView(R.id.title_color).setBackgroundColor(Color.parseColor(colorStr));
                holder.getTextView(R.id.title).setText(categoryName);

                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The total is the sum of each category's own count, with title rows included. With two
        // categories of 3 and 4 rows, this returns 7.
        int count = 0;
        if (dataList != null) {
            for (ResourceTypeBean bean : dataList) {
                count += bean.getItemCount();
            }
        }
        return count;
    }

    /**
     * Maps a flat position to an item by subtracting the size of each earlier block. With block
     * sizes 3 and 4, position 4 is not in the first block (4 ≥ 3, so start becomes 3), giving
     * index 1 in the second block and returning that category's item 1. Returns null for a null
     * list, a negative position or a position past every block.
     */
    public Object getItem(int position) {
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int start = 0;
            for (ResourceTypeBean bean : dataList) {
                int count = bean.getItemCount();

                int index = position - start;
                if (index < count) {
                    return bean.getItem(index);
                } else {
                    start += count;
                }
            }

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the start of some block is a title row. Any other position is
        // classified by its resource's product type. The type is compared by calling equals on the
        // string literal, so a null type counts as a link instead of throwing. Returns -1 when the
        // list is null or the position is negative.
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int start = 0;
            for (ResourceTypeBean bean : dataList) {
                int count = bean.getItemCount();
                if (position - start == 0) {
                    return Type_Title;
                } else {
                    start += count;
                }
            }

            ResourceBean bean = (ResourceBean) getItem(position);
            if ("reading".equals(bean.getProductType())
                    || "apk".equals(bean.getProductType())
                    || "ebook".equals(bean.getProductType())
                    || "microclass".equals(bean.getProductType())
                    || "sound".equals(bean.getProductType())) {
                return Type_Product;
            } else {
                return Type_Link;
            }

        }
        return -1;

    }

    /**
     * Counts the whole blocks that lie before the position, which gives the zero-based category
     * index. With block sizes 3 and 4, positions 0–2 give 0 and positions 3–6 give 1. Invalid
     * input also returns 0, the same value as the first category.
     */
    public int getCategoryNumber(int position) {
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int start = 0;
            int number = 0;
            for (ResourceTypeBean bean : dataList) {
                int count = bean.getItemCount();
                if (position - start < count) {
                    break;
                } else {
                    start += count;
                    number++;
                }
            }
            return number;
        }
        return 0;
    }

    /**
     * Returns the offset within the category block, where 0 is the title row. With block sizes 3
     * and 4, position 4 gives 1. Returns 0 when no block matches.
     */
    public int getCategoryPosition(int position) {
        if (dataList != null && position >= 0 && position <= getItemCount()) {
            int start = 0;
            for (ResourceTypeBean bean : dataList) {
                int count = bean.getItemCount();
                int index = position - start;
                if (index < count) {
                    return index;
                } else {
                    start += count;
                }
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager to be set on the RecyclerView before this adapter
        // is attached. Any other layout manager throws ClassCastException.
        GridLayoutManager mGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take 3 spans and every other row takes 1, including the -1 type
                // returned for invalid positions.
                switch (getItemViewType(position)) {
                    case Type_Title:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
    }

    /**
     * Receives the ResourceBean of a tapped product or link row.
     */
    public interface ResourceInClassCategoryListener {
        void onProductClick(ResourceBean bean);
    }
}
