/*
 * Binds collected resource packages into list rows that show a name, an icon and a VIP marker.
 * Taps on the whole package view are forwarded to the inherited item click listener with the row
 * position. The user module is fetched from the application once, at construction.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 资源收藏
 */
public class ResourceCollectionListRecyclerAdapter extends RecycleCommonAdapter<ResourceBean> {

	private UserModule userModule;

	public ResourceCollectionListRecyclerAdapter(Context context) {
		super(context);
		userModule = WisDomApplication.getInstance().getUserModule();
	}

	@Override
	protected void bindData(RecycleCommonViewHolder holder,final int position, final ResourceBean data) {
		// Only a value of exactly 1 shows the marker; any other value hides it, so a recycled row
		// never keeps a stale marker.
		if (data.getIsVip1() == 1) {
			holder.getImageView(R.id.vip_icon).setVisibility(View.VISIBLE);
		} else {
			holder.getImageView(R.id.vip_icon).setVisibility(View.GONE);
		}
		holder.getTextView(R.id.resource_package_name).setText(
				data.getProductName());
		ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_package_icon), data.getProductIcon());
		holder.getView(R.id.resource_package_view).setOnClickListener(new View.OnClickListener() {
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
		return R.layout.adapter_teacher_resource_package_content_item;
	}

}
