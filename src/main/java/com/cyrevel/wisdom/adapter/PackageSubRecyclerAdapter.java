/*
 * Binds one resource record into a list row: its name, a cover image or a default drawable, a
 * badge, a coloured type tag and a lock overlay. The type tag's text and colour are picked from
 * the product type string. When needPurchase is set, every row except position 0 is shaded and
 * shows a lock, so only the first row looks open. Clicks and long clicks on the row's click area
 * pass the bound position to the listeners inherited from RecycleCommonAdapter. setNeedPurchase
 * only stores the flag, so rows that are already bound keep their old overlay until they are bound
 * again.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

public class PackageSubRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {

    /**
     * Read on every bind to choose between the locked and open overlay; it defaults to false,
     * which leaves every row open.
     */
    private boolean needPurchase=false;

    public PackageSubRecyclerAdapter(Context context) {
        super(context);
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceBean data) {

        holder.getTextView(R.id.resource_name_text).setText(data.getProductName());
        // TextUtils.isEmpty treats null and "" alike, so a missing icon also falls back to the
        // bundled default cover.
        if (!TextUtils.isEmpty((data.getProductIcon()))) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), data.getProductIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
        }

        ImageView vipImageView = holder.getImageView(R.id.vip_image);
        // The VIP badge wins over the purchase badge when both flags are 1. Each branch sets the
        // visibility explicitly because a recycled row still holds the badge state of whatever it
        // showed before.
        if (data.getIsVip1() == 1) {
            vipImageView.setImageResource(R.drawable.is_vip_image);
            vipImageView.setVisibility(View.VISIBLE);
        } else {
            if (data.getIsPurchase() == 1) {
                vipImageView.setImageResource(R.drawable.resource_pay_tab_image);
                vipImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between badged and plain items.
                holder.getImageView(R.id.vip_image).setVisibility(View.INVISIBLE);
            }
        }

        // The tag is made visible again first because a recycled row may have been hidden by the
        // unknown-type branch below.
        holder.getTextView(R.id.resource_type_text).setVisibility(View.VISIBLE);
        String productType = data.getProductType();
        if (productType.equals("reading")) {
            holder.getTextView(R.id.resource_type_text).setText("点读");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FAB63B"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_yellow_bg);
        }else if (productType.equals("microclass")) {  //课程
            holder.getTextView(R.id.resource_type_text).setText("微课");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#7CE591"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_green_bg);
        } else if (productType.equals("sound")) {
            holder.getTextView(R.id.resource_type_text).setText("静听");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#B786F4"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_purple_bg);
        } else if (productType.equals("ebook")) {
            holder.getTextView(R.id.resource_type_text).setText("阅读");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FF796F"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_red_bg);
        } else if (productType.equals("apk")) {
            holder.getTextView(R.id.resource_type_text).setText("APP");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#13D4EF"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_blue_bg);
        } else if (productType.equals("oral")) {
            holder.getTextView(R.id.resource_type_text).setText("评测");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#62d1ee"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_light_blue_bg);
        } else if (productType.equals("exam")) {
            holder.getTextView(R.id.resource_type_text).setText("测验");
            holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#fcbd3c"));
            holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_deep_yellow_bg);
        } else {
            // Any type string outside the seven handled ones removes the tag from the layout
            // entirely.
            holder.getTextView(R.id.resource_type_text).setVisibility(View.GONE);
        }
        // Rows are shaded by index, not by item data. With needPurchase true, position 0 gets a
        // transparent background and no lock, and positions 1, 2 and so on get the shade and the
        // lock. Both branches reset both views so that recycled rows do not keep the wrong state.
        if(needPurchase){
            if(position==0){
                holder.getView(R.id.click_view).setBackgroundColor(Color.parseColor("#00000000"));
                holder.getImageView(R.id.lock_image).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.click_view).setBackgroundResource(R.drawable.black_transparent_shade);
                holder.getImageView(R.id.lock_image).setVisibility(View.VISIBLE);
            }
        }else{
            holder.getView(R.id.click_view).setBackgroundColor(Color.parseColor("#00000000"));
            holder.getImageView(R.id.lock_image).setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the position as it was when bound; it
        // checks the inherited listener at click time, so one set after binding is still called.
        holder.getView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.getView(R.id.click_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the platform may still
                // deliver a normal click when the finger lifts, and both listeners can fire.
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_package_sub_item;
    }
}
