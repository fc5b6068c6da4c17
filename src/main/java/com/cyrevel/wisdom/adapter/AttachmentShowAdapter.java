/*
 * Shows attachments in a RecyclerView with a single row layout, loading icons and images into each
 * row with Picasso. The caller sets the list with setUrlList. onBindViewHolder hides a recycled
 * row's upload views, and checkUpLoadState then turns on the ones the item's state needs. Taps and
 * long presses go to a listener of the AttachmentRecyclerAdapter.AttachClickListener type. Audio
 * and image have their own branches, and every other type, video included, gets an icon chosen
 * from its URL suffix.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentShowAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * Starts empty; setUrlList swaps in the caller's list object itself.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    private AttachmentRecyclerAdapter.AttachClickListener listener;
    private LayoutInflater mLayoutInflater;
    private boolean showFileName = false;
    private Context context;

    public AttachmentShowAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void setShowFileName(boolean showFileName) {
        this.showFileName = showFileName;
        notifyDataSetChanged();
    }

    /**
     * Takes the listener type nested in AttachmentRecyclerAdapter, so one implementation can serve
     * both adapters. It may be null, and every callback checks for that.
     */
    public void setListener(AttachmentRecyclerAdapter.AttachClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null is ignored and the old list kept.
     */
    public void setUrlList(List<AttachBean> mAttachList) {
        if (mAttachList == null) {
            return;
        }
        attachList = mAttachList;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list, which is the caller's own list after setUrlList.
     */
    public void clearData() {
        attachList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets this same layout, since getItemViewType is not overridden here.
        View view = mLayoutInflater.inflate(R.layout.adapter_teacher_attach_item_2, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        // Given the declared parameter type, this is true for any non-null holder, so it only
        // guards against null.
        if (holder instanceof RecycleCommonViewHolder) {
            if (showFileName) {
                holder.getTextView(R.id.attachment_text).setVisibility(View.VISIBLE);
                // Shows the 1-based position, so the first row reads 1.
                holder.getTextView(R.id.attachment_text).setText("" + (position + 1));
            } else {
                holder.getTextView(R.id.attachment_text).setVisibility(View.GONE);
            }
            final AttachBean mAttachBean = attachList.get(position);
            // Hidden and cleared first because rows are reused; checkUpLoadState turns back on
            // what the current state needs.
            holder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.GONE);
            holder.getProgressBar(R.id.attachment_progress).setVisibility(View.GONE);
            holder.getView(R.id.attachment_image_bard).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setText("");
            holder.getView(R.id.attachment_audio).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onAttachLongClick(v, mAttachBean);
                    }
                    return true;
                }
            });
            final ImageView mImageView = holder.getImageView(R.id.attachment_image);
            checkUpLoadState(mAttachBean, holder);
            // A switch on a String throws NullPointerException for null, so every item must carry
            // a file type.
            switch (mAttachBean.getFileType()) {
                case "audio":
                    holder.getView(R.id.attachment_audio).setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(R.drawable.audio_default_image).into(mImageView);
                    break;
                case "image":
                    holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    // Uploaded images load the full URL. Images with no URL load from the SD card
                    // path, which must then be non-null because new File rejects null.
                    if (!TextUtils.isEmpty(mAttachBean.getUrl()))
                        Picasso.with(context).load(mAttachBean.getUrl()).into(mImageView);
                    else {
                        Picasso.with(context).load(new File(mAttachBean.getFileSdCardPath())).into(mImageView);
                    }
                    break;
                default:
                    holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    // Only the ppt, xls and doc families get their own icon; any other suffix, txt
                    // and pdf included, falls to the unknown-file icon.
                    String fileSuffix = FileUtils.getFileSuffix(mAttachBean.getUrl());
                    switch (fileSuffix) {
                        case "ppt":
                        case "pptx":
                            Picasso.with(context).load(R.drawable.icon_file_doc_ppt).into(mImageView);
                            break;
                        case "xls":
                        case "xlsx":
                            Picasso.with(context).load(R.drawable.icon_file_doc_excel).into(mImageView);
                            break;
                        case "doc":
                        case "docx":
                            Picasso.with(context).load(R.drawable.icon_file_doc_word).into(mImageView);
                            break;
                        default:
                            Picasso.with(context).load(R.drawable.unknow_file).into(mImageView);
                            break;
                    }
            }
            mImageView.setTag(mAttachBean.getUrl());
            ViewCompat.setTransitionName(mImageView, mAttachBean.getUrl());
            // Every type, video included, goes to the listener; nothing is opened from this
            // adapter.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAttachClick(v, mAttachBean);
                    }
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire.
            mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onAttachLongClick(v, mAttachBean);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Works like AttachmentRecyclerAdapter.checkUpLoadState. States 10 and 11 show the overlay,
     * progress bar and a percentage, so progress 80 reads "80%". State 13 shows the overlay and
     * error icon, and 12 and -11 keep the icon INVISIBLE. State -12 is rewritten on the bean to
     * -11 without a URL or to 12 with one.
     */
    public void checkUpLoadState(AttachBean mAttachBean, RecycleCommonViewHolder viewHolder) {
        if (mAttachBean.getFileState() == 10) {
            viewHolder.getView(R.id.attachment_image_bard).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setText(mAttachBean.getFileProgress() + "%");
            viewHolder.getTextView(R.id.attachment_progress_text).setVisibility(View.VISIBLE);
            viewHolder.getProgressBar(R.id.attachment_progress).setVisibility(View.VISIBLE);
        } else if (mAttachBean.getFileState() == 11) {
            viewHolder.getView(R.id.attachment_image_bard).setVisibility(View.VISIBLE);
            viewHolder.getProgressBar(R.id.attachment_progress).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setText(mAttachBean.getFileProgress() + "%");
            viewHolder.getTextView(R.id.attachment_progress_text).setVisibility(View.VISIBLE);
        } else if (mAttachBean.getFileState() == 13) {
            viewHolder.getView(R.id.attachment_image_bard).setVisibility(View.VISIBLE);
            viewHolder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.VISIBLE);
        } else if (mAttachBean.getFileState() == 12) {
            viewHolder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.INVISIBLE);
        } else if (mAttachBean.getFileState() == -11) {
            viewHolder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.INVISIBLE);
        } else if (mAttachBean.getFileState() == -12) {
            if (TextUtils.isEmpty(mAttachBean.getUrl())) {
                mAttachBean.setFileState(-11);
                viewHolder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.INVISIBLE);
            } else {
                mAttachBean.setFileState(12);
                viewHolder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface AttachClickListener {
        void onAttachClick(View view, AttachBean attachBean);

        void onAttachLongClick(View view, AttachBean attachBean);
    }
}
