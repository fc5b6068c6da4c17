/*
 * Binds a user's orders into a recycler list, showing each order's product name, icon, remark and
 * creation time, and switching the price area on a state the owner sets with setOrderState. In
 * state 0 the purchase area shows the amount due and a styled price line built by getPriceBuilder.
 * In state 1 that area is hidden and the price text reads as purchased. Row clicks reach the
 * OnOrderClickListener only in state 1, while the purchase button reports clicks in every state.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceOrderBean;
import com.cyrevel.wisdom.zxxy.R;

public class MyOrderListAdapter extends RecycleCommonAdapter<ResourceOrderBean> {

    /**
     * Applies to every row at once and is -1 until setOrderState is called. Values other than 0
     * and 1 leave the purchase view and price text as the layout or an earlier binding left them.
     */
    private int orderState = -1;
    private OnOrderClickListener onOrderClickListener;

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound show the new state only after the
     * caller refreshes the list.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ResourceOrderBean data) {
        ResourceBean resourceBean = data.getProductInfo();
        holder.getTextView(R.id.resource_name).setText(resourceBean.getProductName());
        // An empty or null icon path loads the bundled default image, which also replaces whatever
        // a recycled row showed before.
        if (!TextUtils.isEmpty(resourceBean.getProductIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_icon), resourceBean.getProductIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_icon), R.drawable.default_book_image);
        }
        holder.getTextView(R.id.resource_description).setText(resourceBean.getRemark());
        holder.getTextView(R.id.create_time).setText(data.getCreateTime());
        if (orderState == 0) {
            holder.getView(R.id.purchase_view).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.purchase_price).setText("需付:¥" + data.getOrderPrice());
            holder.getTextView(R.id.resource_price).setText(getPriceBuilder(resourceBean));
        } else if (orderState == 1) {
            holder.getView(R.id.purchase_view).setVisibility(View.GONE);
            holder.getTextView(R.id.resource_price).setText("已购买");
        }
        holder.getView(R.id.resource_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderState is read when the row is tapped, not when it was bound, and position
                // is the index the row had at its last binding.
                if (onOrderClickListener != null && orderState == 1) {
                    onOrderClickListener.onItemClick(position);
                }
            }
        });
        holder.getTextView(R.id.purchase_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOrderClickListener != null) {
                    onOrderClickListener.onPurseClick(position);
                }
            }
        });
    }

    /**
     * The new price is the special price when isPromotion is 1, otherwise the member price. Both
     * labels ending in ":¥" are five characters long, which fixes the span offsets. For example, a
     * new price of "19.9" gives a color span over 0–9, a 1.5x size span over 5–9, and a
     * strikethrough from 11, past the two spaces, to the end over the original price.
     */
    public SpannableStringBuilder getPriceBuilder(ResourceBean resourceBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String originalPrice = "原价:¥" + resourceBean.getSalePrice();
        String newPrice = "";
        if (resourceBean.getIsPromotion() == 1) {
            newPrice = resourceBean.getSpecialPrice() + "";
            builder.append("限时价:¥" + newPrice + "  " + originalPrice);
        } else {
            newPrice = resourceBean.getVipPrice() + "";
            builder.append("会员价:¥" + newPrice + "  " + originalPrice);
        }
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, newPrice.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.5f), 5, newPrice.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StrikethroughSpan(), newPrice.length() + 7, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_my_order_item;
    }


    public interface OnOrderClickListener {
        void onItemClick(int i);

        void onPurseClick(int i);
    }
}
