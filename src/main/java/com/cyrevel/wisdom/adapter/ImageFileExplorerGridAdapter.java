/*
 * Shows image files in a grid of thumbnails and marks the ones whose paths are in a selected-path
 * list. Callers give that list through one of two setters and listen for taps: a click reports the
 * path for selection, and a long click asks to browse the file. Thumbnails are decoded at a fixed
 * square size read from a dimension resource.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.FileInfo;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFileExplorerGridAdapter extends RecycleCommonAdapter<FileInfo> {

    /**
     * Pixel size from the file_grid_size dimension, passed as both the width and the height of
     * each thumbnail load.
     */
    public int size = 0;
    /**
     * Compared by path with contains, so selection goes by the path string and not by FileInfo
     * identity.
     */
    private List<String> filePathList = new ArrayList<>();
    private OnFileExplorerGridListener listener;
    public int limitNumber = 1;

    public ImageFileExplorerGridAdapter(Context context, List<FileInfo> mFileTreeList) {
        super(context, mFileTreeList);
        size = context.getResources().getDimensionPixelOffset(R.dimen.file_grid_size);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, FileInfo data) {

        if (filePathList.contains(data.filePath)) {
            holder.getView(R.id.file_frame_bard).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.file_select_state).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the frame and check mark taking their space, so the
            // cell layout does not shift when selection changes.
            holder.getView(R.id.file_frame_bard).setVisibility(View.INVISIBLE);
            holder.getImageView(R.id.file_select_state).setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadFile(holder.getSimpleDraweeView(R.id.file_image), data.filePath, size, size);
        holder.getSimpleDraweeView(R.id.file_image).setOnClickListener(view -> {
            if (listener != null) {
                listener.onFileItemClick(data.filePath);
            }
        });
        holder.getSimpleDraweeView(R.id.file_image).setOnLongClickListener(view -> {
            if (listener != null) {
                listener.browseFile(data.filePath);
            }
            // Returning false leaves the long press unconsumed after the browse callback.
            return false;
        });
    }

    public void setListener(OnFileExplorerGridListener listener) {
        this.listener = listener;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    /**
     * Keeps the caller's list itself, with no copy and no redraw; later changes by the caller show
     * only when rows are rebound.
     */
    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    /**
     * Same as setFilePathList but redraws every cell at once.
     */
    public void setCheckedFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
        notifyDataSetChanged();
    }

    public void setFileList(List<FileInfo> fileList) {
        this.setData(fileList);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_file_grid_item;
    }

    public interface OnFileExplorerGridListener {

        void browseFile(String filePath);

        void onFileItemClick(String filePath);

    }

}
