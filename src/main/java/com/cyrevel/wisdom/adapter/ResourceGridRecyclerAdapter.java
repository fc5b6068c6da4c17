/*
 * Binds resources into grid cells with a name, a cover, a lock badge and, when the adapter was
 * created with isResourceType true, a colored tag naming the kind of resource. Each bind sets the
 * badge and tag views explicitly, because cells are recycled and would otherwise keep the previous
 * resource's state. Taps and long presses on the click view are forwarded to the inherited
 * listeners with the cell position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 所有资源类内容
 *
 */

public class ResourceGridRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {

	/**
	 * Fixed at construction; false hides the kind tag in every cell.
	 */
	private boolean isResourceType = false;

	public ResourceGridRecyclerAdapter(Context context, boolean isResourceType) {
		super(context);
		this.isResourceType = isResourceType;
	}

	@Override
	protected void bindData(RecycleCommonViewHolder holder,
							final int position, final ResourceBean data) {
		holder.getTextView(R.id.resource_name_text).setText(data.getProductName());
		// Resources without an icon URL fall back to the default book image, which also replaces a
		// cover left in a recycled cell.
		if (!TextUtils.isEmpty(data.getProductIcon())) {
			ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), data.getProductIcon());
		} else {
			ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
		}
		//类目加锁
		if (data.getIsPurchase() == 1) {
			holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
			holder.getImageView(R.id.vip_image).setImageResource(R.drawable.resource_pay_tab_image);
		} else if (data.getIsVip1() == 1) {
			holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
			holder.getImageView(R.id.vip_image).setImageResource(R.drawable.is_vip_image);
		} else {
			holder.getImageView(R.id.vip_image).setVisibility(View.INVISIBLE);
		}

		//资源类型标注
		if (isResourceType) {
			// Made visible before the lookup because a recycled cell may have had the tag hidden;
			// the branch for an unknown kind hides it again.
			holder.getTextView(R.id.resource_type_text).setVisibility(View.VISIBLE);
			String resourceType = data.getProductType();
			// Each known kind string sets its own label, text color and background. ebook and
			// savant share the red background and color, and any value that matches none of them
			// hides the tag.
			if (resourceType.equals("reading")) {
				holder.getTextView(R.id.resource_type_text).setText("点读");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FAB63B"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_yellow_bg);
			} else if (resourceType.equals("microclass")) {
				holder.getTextView(R.id.resource_type_text).setText("微课");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#7CE591"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_green_bg);
			} else if (resourceType.equals("sound")) {
				holder.getTextView(R.id.resource_type_text).setText("静听");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#B786F4"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_purple_bg);
			} else if (resourceType.equals("ebook")) {
				holder.getTextView(R.id.resource_type_text).setText("阅读");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FF796F"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_red_bg);
			} else if (resourceType.equals("savant")) {
				holder.getTextView(R.id.resource_type_text).setText("学霸笔记");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#FF796F"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_red_bg);
			} else if (resourceType.equals("apk")) {
				holder.getTextView(R.id.resource_type_text).setText("APP");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#13D4EF"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_blue_bg);
			} else if (resourceType.equals("oral")) {
				holder.getTextView(R.id.resource_type_text).setText("评测");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#62d1ee"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_light_blue_bg);
			} else if (resourceType.equals("exam")) {
				holder.getTextView(R.id.resource_type_text).setText("测验");
				holder.getTextView(R.id.resource_type_text).setTextColor(Color.parseColor("#fcbd3c"));
				holder.getTextView(R.id.resource_type_text).setBackgroundResource(R.drawable.resource_type_tab_deep_yellow_bg);
			} else {
				holder.getTextView(R.id.resource_type_text).setVisibility(View.GONE);
			}
		} else {
			holder.getTextView(R.id.resource_type_text).setVisibility(View.GONE);
		}

		// The listener is read at tap time, so a listener set after binding still receives taps;
		// with none set, taps do nothing.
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
					onItemLongClickListener.onItemLongClick(v,position);
				}
				// Returning false leaves the long press unconsumed, so the view's click handling
				// may still run when the finger lifts.
				return false;
			}
		});
	}


	@Override
	protected int getItemLayoutId(int viewType) {
		return R.layout.adapter_discipline_resource_item;
	}

}
