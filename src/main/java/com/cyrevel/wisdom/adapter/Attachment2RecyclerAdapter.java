/*
 * Displays attachments in a RecyclerView. Each row gets an audio view, a Picasso-loaded image
 * thumbnail or a document-type icon, plus upload-state overlays set by checkUpLoadState. Binding
 * stores each attachment's local path as the tag of the progress text. When the row attaches to
 * the window, a BroadcastReceiver is registered for an action equal to that path and writes the
 * received percent; on detach it is unregistered. Clicks and long clicks go to an optional
 * AttachClickListener along with the bound attachment.
 */
package com.cyrevel.wisdom.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class Attachment2RecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setUrlList supplies a list.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    private AttachClickListener listener;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * When true, each row shows its 1-based position number instead of hiding the label.
     */
    private boolean showFileName = false;

    public Attachment2RecyclerAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void setShowFileName(boolean showFileName) {
        this.showFileName = showFileName;
        notifyDataSetChanged();
    }

    public void setListener(AttachClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current data stays as it was. Otherwise the caller's list
     * object itself is kept, so later clearData calls empty that same list.
     */
    public void setUrlList(List<AttachBean> mAttachList) {
        if (mAttachList == null) {
            return;
        }
        attachList = mAttachList;
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place; when it came from setUrlList, this is the caller's list.
     */
    public void clearData() {
        attachList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_teacher_attach_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    /**
     * Every overlay and text is reset to hidden before checkUpLoadState runs. Holders are
     * recycled, so without this a row could keep the progress or error views of a row bound
     * earlier.
     */
    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, int position) {
        if (holder instanceof RecycleCommonViewHolder) {
            if (showFileName) {
                holder.getTextView(R.id.attachment_text).setVisibility(View.VISIBLE);
                // The label shows position plus one, so the first row reads "1".
                holder.getTextView(R.id.attachment_text).setText((position + 1) + "");
            } else {
                holder.getTextView(R.id.attachment_text).setVisibility(View.GONE);
            }
            final AttachBean mAttachBean = attachList.get(position);
            holder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.GONE);
            holder.getProgressBar(R.id.attachment_progress).setVisibility(View.GONE);
            holder.getView(R.id.attachment_image_bard).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setText("");
            // This path tag is what onViewAttachedToWindow uses as the broadcast action. An empty
            // path means no progress receiver is registered.
            holder.getTextView(R.id.attachment_progress_text).setTag(mAttachBean.getFileSdCardPath());
            holder.getView(R.id.attachment_audio).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onAttachLongClick(v, mAttachBean);
                    }
                    return true;
                }
            });
            checkUpLoadState(mAttachBean, holder);
            String fileType = mAttachBean.getFileType();
            // Audio rows show the attachment_audio view, while other types hide it.
            if (fileType.equals("audio")) {
                holder.getView(R.id.attachment_audio).setVisibility(View.VISIBLE);
                holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.drawable.audio_default_image).into(holder.getSimpleDraweeView(R.id.attachment_image));
            } else if (fileType.equals("image")) {
                holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                // A remote URL loads a thumbnail URL from CommonUtils. Without a URL, the local
                // file path is loaded instead. Both use the default book image as placeholder and
                // on error.
                if (!TextUtils.isEmpty(mAttachBean.getUrl())) {
                    Picasso.with(context).load(CommonUtils.getQiNiuImageThumbnail(mAttachBean.getUrl())).placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image).into(holder.getSimpleDraweeView(R.id.attachment_image));
                } else {
                    Picasso.with(context).load(mAttachBean.getFileSdCardPath()).placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image).into(holder.getSimpleDraweeView(R.id.attachment_image));
                }
            } else {
                holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                // The suffix comes from the URL, not the local path. Only doc/docx, xls/xlsx and
                // ppt/pptx get their own icons; every other suffix gets the unknown-file icon.
                String fileSuffix = FileUtils.getFileSuffix(mAttachBean.getUrl());
                if (fileSuffix.equals("doc") || fileSuffix.equals("docx")) {
                    Picasso.with(context).load(R.drawable.icon_file_doc_word).into(holder.getSimpleDraweeView(R.id.attachment_image));
                } else if (fileSuffix.equals("xls") || fileSuffix.equals("xlsx")) {
                    Picasso.with(context).load(R.drawable.icon_file_doc_excel).into(holder.getSimpleDraweeView(R.id.attachment_image));
                } else if (fileSuffix.equals("ppt") || fileSuffix.equals("pptx")) {
                    Picasso.with(context).load(R.drawable.icon_file_doc_ppt).into(holder.getSimpleDraweeView(R.id.attachment_image));
                } else {
                    Picasso.with(context).load(R.drawable.unknow_file).into(holder.getSimpleDraweeView(R.id.attachment_image));
                }
            }
            // The URL is both the view tag and the shared-element transition name, so each
            // thumbnail's transition name follows its attachment.
            holder.getSimpleDraweeView(R.id.attachment_image).setTag(mAttachBean.getUrl());
            ViewCompat.setTransitionName(holder.getSimpleDraweeView(R.id.attachment_image), mAttachBean.getUrl());
            holder.getSimpleDraweeView(R.id.attachment_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAttachClick(v, mAttachBean);
                    }
                }
            });
            holder.getSimpleDraweeView(R.id.attachment_image).setOnLongClickListener(new View.OnLongClickListener() {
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

    @Override
    public void onViewAttachedToWindow(final RecycleCommonViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final TextView textView = holder.getTextView(R.id.attachment_progress_text);
        String tag = (String) textView.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // the tag holds the local file path, which is also the broadcast action for its progress
        IntentFilter filter = new IntentFilter(tag);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The tag is checked again when a broadcast arrives, so only a broadcast whose
                // action still equals this view's path changes its text. A missing "progress"
                // extra shows "0%".
                if (textView.getTag() != null &&
                        TextUtils.equals(intent.getAction(), (String) textView.getTag())) {
                    int progress = intent.getIntExtra("progress", 0);
                    textView.setText(progress + "%");
                }
            }
        };
        context.registerReceiver(receiver, filter);
        textView.setTag(R.id.key_tag_1, receiver);
    }

    @Override
    public void onViewDetachedFromWindow(RecycleCommonViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        TextView textView = holder.getTextView(R.id.attachment_progress_text);
        if (TextUtils.isEmpty((String) textView.getTag()) || textView.getTag(R.id.key_tag_1) == null) {
            return;
        }
        BroadcastReceiver receiver = (BroadcastReceiver) textView.getTag(R.id.key_tag_1);
        context.unregisterReceiver(receiver);
        textView.setTag(R.id.key_tag_1, null);
    }

    /**
     * Long click is reported from both the audio view and the image view. Plain click is reported
     * only from the image view.
     */
    public interface AttachClickListener {
        /**
         * 单击图片回调
         */
        void onAttachClick(View view, AttachBean mAttachBean);

        /**
         * 长按附件回调
         */
        void onAttachLongClick(View v, AttachBean mAttachBean);
    }

    /**
     * States 10 and 11 show the overlay, the progress bar and the stored percent. State 13 shows
     * the overlay and the error icon. States 12 and -11 only make the error icon invisible. State
     * -12 is rewritten on the bean itself: to -11 when it has no URL, or to 12 when it has one.
     * Any other state leaves the views as onBindViewHolder reset them.
     */
    public void checkUpLoadState(AttachBean mAttachBean, RecycleCommonViewHolder viewHolder) {

        if (mAttachBean.getFileState() == 10) {
            viewHolder.getView(R.id.attachment_image_bard).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setText(mAttachBean.getFileProgress() + "%");
            viewHolder.getProgressBar(R.id.attachment_progress).setVisibility(View.VISIBLE);
        } else if (mAttachBean.getFileState() == 11) {
            viewHolder.getView(R.id.attachment_image_bard).setVisibility(View.VISIBLE);
            viewHolder.getProgressBar(R.id.attachment_progress).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.attachment_progress_text).setText(mAttachBean.getFileProgress() + "%");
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
}
