/*
 * Binds icon entries into grid cells, drawing the image from the entry's icon URL or, when that is
 * empty, from a local drawable looked up by the entry's code. Taps on either the image or the
 * title are forwarded to the inherited item click listener with the same position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceClassifyIconRecyclerAdapter extends RecycleCommonAdapter<HomeIconBean> {

	public ResourceClassifyIconRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData(RecycleCommonViewHolder holder, final int position,
			HomeIconBean data) {
		if (data.getNormalIcon() != null
				&& !TextUtils.isEmpty(data.getNormalIcon())) {
			ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), data.getNormalIcon());
		} else if (data.getTcode() != null && !TextUtils.isEmpty(data.getTcode())) {
			int drawable = CommonUtils.getHomeIconDrawableByCode(data.getTcode());
			// -1 means the code has no local drawable, and then no image is loaded.
			if (drawable != -1) {
				ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), drawable);
			}
		}

		holder.getTextView(R.id.resource_name).setText(data.getTitle());
		// Both the image and the title carry a listener, so a tap on either one reports the same
		// cell.
		holder.getSimpleDraweeView(R.id.resource_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});

		holder.getTextView(R.id.resource_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
	}

	@Override
	protected int getItemLayoutId(int viewType) {
		return R.layout.adapter_little_tools_content_item_2;
	}

}
