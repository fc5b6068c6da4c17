/*
 * Lists download tasks. Each row shows the resource's icon, name, type tag, optional catalog entry
 * and download progress. The base adapter supplies the list, the row layout and the click listener
 * fields, and bindData fills one row from one task bean. Taps are passed on for every row, while
 * long presses are passed on only for tasks whose download failed.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadState;

public class DownloadManagerRecyclerAdapter extends RecycleCommonAdapter<DownLoadFileBean> {

    private Context context;

    public DownloadManagerRecyclerAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // One layout serves every view type.
        return R.layout.adapter_download_manager_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final DownLoadFileBean data) {
        ResourceBean resourceBean = data.getResourceBean();
        // A null or empty icon URL falls back to the bundled default book image.
        if (resourceBean.getProductIcon() != null && !TextUtils.isEmpty(resourceBean.getProductIcon()))
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_image), resourceBean.getProductIcon());
        else
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_image), R.drawable.default_book_image);
        holder.getTextView(R.id.book_name).setText(resourceBean.getProductName());
        String productType = resourceBean.getProductType();
        // Known product types map to a tab label, a text colour and a background. Any other type
        // hides the tab.
        if (productType.equals("reading")) {
            holder.getTextView(R.id.resource_type_tab).setText("点读");
            holder.getTextView(R.id.resource_type_tab).setTextColor(Color.parseColor("#FAB63B"));
            holder.getTextView(R.id.resource_type_tab).setBackgroundResource(R.drawable.resource_type_tab_yellow_bg);
        } else if (productType.equals("microclass")) {
            holder.getTextView(R.id.resource_type_tab).setText("微课");
            holder.getTextView(R.id.resource_type_tab).setTextColor(Color.parseColor("#7CE591"));
            holder.getTextView(R.id.resource_type_tab).setBackgroundResource(R.drawable.resource_type_tab_green_bg);
        } else if (productType.equals("sound")) {
            holder.getTextView(R.id.resource_type_tab).setText("静听");
            holder.getTextView(R.id.resource_type_tab).setTextColor(Color.parseColor("#B786F4"));
            holder.getTextView(R.id.resource_type_tab).setBackgroundResource(R.drawable.resource_type_tab_purple_bg);
        } else if (productType.equals("ebook")) {
            holder.getTextView(R.id.resource_type_tab).setText("阅读");
            holder.getTextView(R.id.resource_type_tab).setTextColor(Color.parseColor("#FF796F"));
            holder.getTextView(R.id.resource_type_tab).setBackgroundResource(R.drawable.resource_type_tab_red_bg);
        } else if (productType.equals("apk")) {
            holder.getTextView(R.id.resource_type_tab).setText("APP");
            holder.getTextView(R.id.resource_type_tab).setTextColor(Color.parseColor("#13D4EF"));
            holder.getTextView(R.id.resource_type_tab).setBackgroundResource(R.drawable.resource_type_tab_blue_bg);
        } else {
            holder.getTextView(R.id.resource_type_tab).setVisibility(View.GONE);
        }
        // The catalog line shows only when the task has a resource download bean, and it names
        // that entry.
        if (data.getResourceDownloadBean() != null) {
            holder.getTextView(R.id.catalog_name).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.catalog_name).setText(data.getResourceDownloadBean().getResourceName());
        } else
            holder.getTextView(R.id.catalog_name).setVisibility(View.GONE);

        // 下载显示逻辑
        holder.getTextView(R.id.download_state).setText("");
        // The status text is cleared first, so a state that matches none of the branches shows
        // empty text. The percent is the current size over the total size times 100, cut to an
        // int. For example, 512 of 2048 bytes gives 25.
        if (data.getDownLoadState() == DownLoadState.progress) {// 正在下载
            int progress = (int) (data.getFileCurrentSize() / (data.getFileSize() * 1.0f) * 100);
            holder.getProgressBar(R.id.progress_bar).setProgress(progress);
            holder.getTextView(R.id.download_state).setText("正在下载(" + progress + "%)");
        } else if (data.getDownLoadState() == DownLoadState.success) {// 下载成功
            // A finished task shows a full bar whatever the sizes say.
            holder.getProgressBar(R.id.progress_bar).setProgress(100);
            holder.getTextView(R.id.download_state).setText("完成");
        } else if (data.getDownLoadState() == DownLoadState.init) {// 等待
            holder.getProgressBar(R.id.progress_bar).setProgress(0);
            holder.getTextView(R.id.download_state).setText("等待");
        } else if (data.getDownLoadState() == DownLoadState.start) {// 开始下载
            holder.getProgressBar(R.id.progress_bar).setProgress(0);
            holder.getTextView(R.id.download_state).setText("开始下载");
        } else if (data.getDownLoadState() == DownLoadState.pause) {// 下载暂停
            Log.i("adapter", "bindData: " + data.getFileCurrentSize());
            int progress = (int) (data.getFileCurrentSize() / (data.getFileSize() * 1.0f) * 100);
            holder.getProgressBar(R.id.progress_bar).setProgress(progress);
            holder.getTextView(R.id.download_state).setText("暂停(" + progress + "%)");
        } else if (data.getDownLoadState() == DownLoadState.error) {
            // 下载失败，增加错误的显示
            int progress = (int) (data.getFileCurrentSize() / (data.getFileSize() * 1.0f) * 100);
            // A failed task keeps the bar at the share it reached before the error, but the text
            // shows no percent.
            holder.getProgressBar(R.id.progress_bar).setProgress(progress);
            holder.getTextView(R.id.download_state).setText("下载错误");
        }

        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the reported index follows the
                    // row if items above it were added or removed since binding.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.item_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 只有下载失败时才响应长按
                if (data.getDownLoadState() == DownLoadState.error) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(view, holder.getAdapterPosition());
                    }
                }
                // Returning false leaves the long press unconsumed in every state.
                return false;
            }
        });


    }
}
