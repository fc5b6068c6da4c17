/*
 * Shows course resources for download as one flat list in which category titles and resources are
 * mixed, with each bean's isTitle flag choosing the layout. Resource rows get a status icon chosen
 * in a fixed order: already present, downloading per the bean, the selection mark when in
 * selection mode, and otherwise the state that ApplicationDownLoadManager reports for the resource
 * URL. Tapping a row that is neither present nor downloading either toggles its select flag and
 * reports onItemSelected, or asks the listener to download it. setSelectState switches between
 * these two modes and rebinds every row.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadState;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseDownloadRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private List<ResourceDownloadBean> dataList = new ArrayList<>();
    /**
     * The only two values getItemViewType returns, and the ones onCreateViewHolder switches on.
     */
    private final int Type_Title = 0;
    private final int Type_Content = 1;
    private DownloadRecyclerListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * While true, taps toggle selection instead of starting a download, and the selection mark
     * takes the place of the manager's state.
     */
    private boolean isSelectState = false;

    public TeacherCourseDownloadRecyclerAdapter(Context context, DownloadRecyclerListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference; it must not be null because getItemCount and
     * getItemViewType read it.
     */
    public void setData(List<ResourceDownloadBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectState(boolean isOpen) {
        this.isSelectState = isOpen;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType never
        // returns another value.
        View view = null;
        switch (viewType) {
            case Type_Title:
                view = inflater.inflate(R.layout.adapter_teacher_course_micro_title_item, parent, false);
                break;
            case Type_Content:
                view = inflater.inflate(R.layout.adapter_teacher_course_download_content_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, final int position) {
        // The same list entry decides both the layout and the content bound here.
        final ResourceDownloadBean resourceDownloadBean = dataList.get(position);
        int itemType = getItemViewType(position);
        switch (itemType) {
            case Type_Title:
                holder.getTextView(R.id.category_text_view).setText(resourceDownloadBean.getCatalogName());
                break;
            case Type_Content:
                holder.getTextView(R.id.download_name).setText(resourceDownloadBean.getResourceName());
                // The order of checks matters: a resource on disk shows the downloaded icon even
                // in selection mode, and the click handler below also ignores it, so it can never
                // be selected.
                if (resourceDownloadBean.isExist()) {
                    holder.getImageView(R.id.download_state).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.download_state).setImageResource(R.drawable.sound_downloaded);
                } else if (resourceDownloadBean.isDownloading()) {
                    holder.getImageView(R.id.download_state).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.download_state).setImageResource(R.drawable.resource_downloading);
                } else if (isSelectState) {
                    if (resourceDownloadBean.isSelect()) {
                        holder.getImageView(R.id.download_state).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.download_state).setImageResource(R.drawable.resource_download_selected);
                    } else {
                        // Set to GONE explicitly so a recycled row does not keep an icon from
                        // another resource.
                        holder.getImageView(R.id.download_state).setVisibility(View.GONE);
                    }
                } else {
                    // Reached only outside selection mode and when the bean itself is neither
                    // present nor downloading; the manager's record for the URL then decides the
                    // icon, and no record means no icon.
                    DownLoadFileBean downLoadFileBean = ApplicationDownLoadManager.getInstance().checkDownloadUrl(resourceDownloadBean.getResourceUrl());
                    if (downLoadFileBean != null) {
                        // Waiting and downloading show the downloading icon and success the
                        // downloaded icon; any other state shows no icon.
                        if (downLoadFileBean.getDownLoadState() == DownLoadState.progress || downLoadFileBean.getDownLoadState() == DownLoadState.init) {
                            holder.getImageView(R.id.download_state).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.download_state).setImageResource(R.drawable.resource_downloading);
                        } else if (downLoadFileBean.getDownLoadState() == DownLoadState.success) {
                            holder.getImageView(R.id.download_state).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.download_state).setImageResource(R.drawable.sound_downloaded);
                        } else {
                            holder.getImageView(R.id.download_state).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getImageView(R.id.download_state).setVisibility(View.GONE);
                    }
                }
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows that are present or already downloading ignore taps in both modes.
                        if (!resourceDownloadBean.isExist() && !resourceDownloadBean.isDownloading()) {
                            if (isSelectState) {
                                if (resourceDownloadBean.isSelect()) {
                                    resourceDownloadBean.setSelect(false);
                                } else {
                                    resourceDownloadBean.setSelect(true);
                                }
                                // Only this row is rebound, because a selection change alters only
                                // its own icon; position is the one captured at bind time.
                                notifyItemChanged(position);
                                if (listener != null) {
                                    // Lets the caller react to the changed selection, e.g. by
                                    // recounting selected rows.
                                    listener.onItemSelected();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onItemDownload(resourceDownloadBean);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Title and resource rows share one list, so a row's type comes from its bean, not from
        // where it sits.
        return dataList.get(position).isTitle() ? Type_Title : Type_Content;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface DownloadRecyclerListener {
        void onItemDownload(ResourceDownloadBean resourceDownloadBean);

        void onItemSelected();
    }
}
