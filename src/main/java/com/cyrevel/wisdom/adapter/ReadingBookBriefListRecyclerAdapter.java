/*
 * Shows a strip of page thumbnails for a book, each with a page number that starts at 1. Each bind
 * finds the image the same way as the full-page viewer: a local copy in the download folder for
 * bookId if it exists, otherwise the remote URL. setBookParams should be called before rows are
 * bound, because until then bookId is empty and the local path leaves it out. Taps on a thumbnail
 * report the position through the inherited onItemClickListener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ReadingPageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;

public class ReadingBookBriefListRecyclerAdapter extends RecycleCommonAdapter<ReadingPageBean> {
    private DisplayMetrics displayMetrics;
    private Context context;
    private String bookId="";

    public ReadingBookBriefListRecyclerAdapter(Context mContext) {
        super(mContext);
        this.context=mContext;
    }

    /**
     * Only bookId is read by bindData. Call this before the first bind so local lookups use the
     * right book folder.
     */
    public void setBookParams(DisplayMetrics displayMetrics,String bookId){
        this.displayMetrics=displayMetrics;
        this.bookId=bookId;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, ReadingPageBean data) {
        // A null entry is skipped: nothing is bound and no listener is set for that row.
        if (data == null) {
            return;
        }
        SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        String fileName = CommonUtils.getUrlContrainFileName(data.getImageUrl());
        String downLodFilePath = sdFileManager.getDownLoadPath() + File.separator + bookId + File.separator + "image" + File.separator + fileName;
        String filePath = FileUtils.getResourceFilePath(downLodFilePath);
        if (FileUtils.fileExists(filePath)) {
            // A local image is decoded for an 88 by 110 dp target, converted to pixels for this
            // context.
            ImageLoader.loadFile(holder.getSimpleDraweeView(R.id.reading_image), filePath, CommonUtils.dip2px(context,88.0f), CommonUtils.dip2px(context,110.0f));
        } else {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.reading_image), data.getImageUrl());
        }

        // Numbers start at 1: position 0 shows "1" and position 9 shows "10".
        holder.getTextView(R.id.reading_number).setText(""+(position+1));

        holder.getSimpleDraweeView(R.id.reading_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null) {
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_reading_book_brief_item;
    }
}
