/*
 * Fills a grid of attachment cells, each showing an icon chosen from the attachment's file type
 * or, for other files, from the file suffix. Image attachments load a thumbnail of the remote url
 * or, when there is none, the local file. A tap first asks DownloadAndOpenDialog.open to handle
 * the attachment. The tapped view and the bean are passed to the listener only when that call
 * returns false.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.zxxy.R;

public class NineGridRecyclerAdapter extends RecycleCommonAdapter<AttachBean> {
    private Context context;
    /**
     * Typed with the click interface declared in AttachmentRecyclerAdapter. It is null until
     * setListener is called, and while it is null, taps that DownloadAndOpenDialog declines do
     * nothing.
     */
    private AttachmentRecyclerAdapter.AttachClickListener listener;

    public NineGridRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Can be set at any time, because the click handler reads the field when a cell is tapped, not
     * when it is bound.
     */
    public void setListener(AttachmentRecyclerAdapter.AttachClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void bindData(final RecycleCommonViewHolder holder, int i, final AttachBean attachBean) {
        // Rows with neither a url nor a local file path get no icon, so a recycled cell keeps the
        // previous image, but they still get the click handler below.
        if (!TextUtils.isEmpty(attachBean.getUrl()) || !TextUtils.isEmpty(attachBean.getFileSdCardPath())) {
            // A switch on a String compares with equals, so the type must match one of the
            // lower-case labels exactly. Any other value goes to the suffix lookup.
            switch (attachBean.getFileType()) {
                case "audio":
                    // Audio and video cells show fixed icons and load no content.
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.audio_default_image);
                    break;
                case "image":
                    // Rows without a url fall back to the local file path.
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.attach_image), CommonUtils.getQiNiuImageThumbnail(attachBean.getUrl()));
                    } else {
                        ImageLoader.loadFile(holder.getSimpleDraweeView(R.id.attach_image), attachBean.getFileSdCardPath(), 100, 100);
                    }
                    break;
                case "video":
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_video);
                    break;
                default:
                    // File types other than audio, image and video pick an icon from the url
                    // (or local path) suffix; an unlisted suffix gets the unknown-file icon. The match is
                    // case-sensitive, so "PDF" falls to the default.
                    String fileSuffix = FileUtils.getFileSuffix(TextUtils.isEmpty(attachBean.getUrl()) ? attachBean.getFileSdCardPath() : attachBean.getUrl());
                    switch (fileSuffix) {
                        case "ppt":
                        case "pptx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_doc_ppt);

                            break;
                        case "doc":
                        case "docx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_doc_word);

                            break;
                        case "xls":
                        case "xlsx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_doc_excel);

                            break;
                        case "pdf":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_doc_pdf);

                            break;
                        case "txt":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.icon_file_doc_txt);

                            break;

                        default:
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attach_image), R.drawable.unknow_file);

                            break;
                    }
                    break;
            }

        }
        // The handler is attached to every cell, including cells that have neither a url nor a
        // path.
        holder.getSimpleDraweeView(R.id.attach_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A return of true means the dialog handled the attachment. Only false passes the
                // tap on to the listener, which receives the cell's image view along with the
                // bean.
                if (!DownloadAndOpenDialog.open(v.getContext(), attachBean)) {
                    if (listener != null) {
                        listener.onAttachClick(holder.getSimpleDraweeView(R.id.attach_image), attachBean);
                    }

                }
            }
        });
    }


    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.adapter_nine_grid_item;
    }

}
