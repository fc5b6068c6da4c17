/*
 * Binds resource comments into list rows with the comment text, author name, avatar and formatted
 * creation time. A plain tap on a row is forwarded for any comment. A long press is forwarded only
 * when the comment's user id matches the logged-in user's id from the application's user module.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCommentBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 资源评论
 */
public class ResourceCommentListAdapter extends RecycleCommonAdapter<ResourceCommentBean> {

	private Context context;

	public ResourceCommentListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void bindData(RecycleCommonViewHolder holder,
							final int position, final ResourceCommentBean data) {
		holder.getTextView(R.id.comment)
				.setText(data.getComments());
		holder.getTextView(R.id.publisher_name).setText(data.getUserName());
		if (!TextUtils.isEmpty(data.getLogoUrl())) {
			ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.publisher_photo), data.getLogoUrl());
		} else {
			// Authors without a logo URL get the default head image, which also replaces any
			// avatar left in a recycled row.
			ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.publisher_photo), R.drawable.default_head_logo);
		}
		// 发布信息的时间
		String time = CommonUtils.dateFormat(data.getCreateDate(), "yyyy-MM-dd HH:mm");
		holder.getTextView(R.id.publisher_create_time)
				.setText(time);

		holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		holder.getView(R.id.item_view).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// TextUtils.equals treats two nulls as equal and a null against a value as
				// unequal. The check runs at press time, so it uses the user who is logged in at
				// that moment.
				if (TextUtils.equals(WisDomApplication.getInstance().getUserModule().getUserId(), data.getUserId())) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(v, position);
					}
				}
				return false;
			}
		});
	}

	@Override
	protected int getItemLayoutId(int viewType) {
		return R.layout.adapter_resource_comment_item;
	}

}
