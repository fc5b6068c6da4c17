/*
 * Shows a list of attachments in a RecyclerView, choosing one of two row layouts per item and
 * filling each row with an icon or thumbnail, an upload-progress overlay and a download marker.
 * The caller supplies the list through setUrlList and sets display flags with setShowFileName and
 * setShowDocument. getItemViewType and onBindViewHolder both read showDocument, so it must be set
 * before the list is bound. onBindViewHolder first hides the recycled row's upload views, and
 * checkUpLoadState then turns back on the ones the item's state needs. Clicks and long presses go
 * to the AttachClickListener, except that an uploaded video opens directly in a player activity.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * Starts empty so getItemCount works before any list is set; setUrlList replaces it with the
     * caller's own list object, not a copy.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * May stay null; every callback checks it before use, so rows with no listener ignore taps.
     */
    private AttachClickListener listener;
    private LayoutInflater mLayoutInflater;
    /**
     * When true, attachment_text shows the 1-based row number instead of being hidden.
     */
    private boolean showFileName = false;
    /**
     * When true, non-media attachments get the horizontal layout and show their title; read by
     * both getItemViewType and onBindViewHolder.
     */
    private boolean showDocument = false;
    public static final int TYPE_NORMAL = 1;//图片，音频等
    public static final int TYPE_HOR = 2;//文档类型
    private boolean canDirectOpen = false;
    private Context context;

    public AttachmentRecyclerAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }


    public void setCanDirectOpen(boolean canDirectOpen) {
        this.canDirectOpen = canDirectOpen;
    }

    /**
     * Reorders the held list in place so audio, image and video entries come first and every other
     * type follows, each group keeping its relative order, then returns that same list. After a
     * removal the next element shifts into index i, so i-- makes the loop check it instead of
     * skipping it. Example: [doc A, image B, file C, video D] ends as [image B, video D, doc A,
     * file C]. No notifyDataSetChanged is called, so a bound RecyclerView is not told about the
     * new order.
     */
    public List<AttachBean> getAttachList() {
        if (attachList != null) {
            List<AttachBean> docAttachs = new ArrayList<>();
            for (int i = 0; i < attachList.size(); i++) {
                AttachBean attach = attachList.get(i);
                if (!TextUtils.equals(attach.getFileType(), "audio") && !TextUtils.equals(attach.getFileType(), "image") && !TextUtils.equals(attach.getFileType(), "video")) {
                    docAttachs.add(attach);
                    attachList.remove(attach);
                    i--;
                }
            }
            attachList.addAll(docAttachs);
        }
        return attachList;
    }

    /**
     * Only stores the flag; unlike setShowFileName it does not refresh the rows, so set it before
     * binding or call notifyDataSetChanged afterwards.
     */
    public void setShowDocument(boolean showDocument) {
        this.showDocument = showDocument;
    }

    public void setShowFileName(boolean showFileName) {
        this.showFileName = showFileName;
        notifyDataSetChanged();
    }

    public void setListener(AttachClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current list kept. The list is held by reference, so the
     * caller's later edits, or clearData here, act on the same object.
     */
    public void setUrlList(List<AttachBean> mAttachList) {
        if (mAttachList == null) {
            return;
        }
        attachList = mAttachList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list itself, which is the caller's list if one was passed to setUrlList.
     */
    public void clearData() {
        attachList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: TYPE_NORMAL gets the normal item layout, and any
        // other value gets the horizontal document layout.
        View view = viewType == TYPE_NORMAL ? mLayoutInflater.inflate(R.layout.adapter_teacher_attach_item, parent, false) :
                mLayoutInflater.inflate(R.layout.adapter_teacher_attach_item_hor, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (holder != null) {
            // Set before the type switch because the document branch below may overwrite this text
            // with the attachment title.
            if (showFileName) {
                holder.getTextView(R.id.attachment_text).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.attachment_text).setText("" + (position + 1));
            } else {
                holder.getTextView(R.id.attachment_text).setVisibility(View.GONE);
            }
            final AttachBean mAttachBean = attachList.get(position);
            // Rows are recycled, so the overlay, error icon, progress bar and percentage text are
            // hidden and cleared first; checkUpLoadState then shows only what the current item's
            // state needs.
            holder.getImageView(R.id.attachment_uploadfile_error).setVisibility(View.GONE);
            holder.getProgressBar(R.id.attachment_progress).setVisibility(View.GONE);
            holder.getView(R.id.attachment_image_bard).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setVisibility(View.GONE);
            holder.getTextView(R.id.attachment_progress_text).setText("");
            // Returning true consumes the long press, so no normal click fires after it.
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
            // The download marker shows only for a file or document that has a URL but no local SD
            // card path, and whose file, named from the URL, is not yet in the app's local cache
            // directory. Every other case hides it, which also clears a marker left over from a
            // recycled row.
            if (TextUtils.isEmpty(mAttachBean.getFileSdCardPath()) && !TextUtils.isEmpty(mAttachBean.getUrl()) && (TextUtils.equals(mAttachBean.getFileType(), "file") || TextUtils.equals(mAttachBean.getFileType(), "document"))) {
                String localPath = WisDomApplication.getInstance().getSDFileManager().getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(mAttachBean.getUrl());
                if (new File(localPath).exists()) {
                    holder.getView(R.id.iv_download).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_download).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.iv_download).setVisibility(View.GONE);
            }
            final String fileType = mAttachBean.getFileType();
            // A switch on a String throws NullPointerException for null, so every item needs a
            // non-null file type here.
            switch (fileType) {
                case "audio":
                    holder.getView(R.id.attachment_audio).setVisibility(View.VISIBLE);
                    holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.audio_default_image);
                    break;
                case "image":
                    holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                    holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                    // Uploaded images load a thumbnail URL built from the original. Images with no
                    // URL load from the local file path at 100 by 100.
                    if (!TextUtils.isEmpty(mAttachBean.getUrl())) {
                        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.attachment_image), CommonUtils.getQiNiuImageThumbnail(mAttachBean.getUrl()));
                    } else {
                        ImageLoader.loadFile(holder.getSimpleDraweeView(R.id.attachment_image), mAttachBean.getFileSdCardPath(), 100, 100);
                    }
                    break;

                case "video":
                    holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_video);
                    break;
                default:
                    holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
                    holder.getSimpleDraweeView(R.id.attachment_image).setVisibility(View.VISIBLE);
                    // The icon is chosen from the URL's file suffix; any suffix not listed gets
                    // the generic unknown-file icon.
                    String fileSuffix = FileUtils.getFileSuffix(mAttachBean.getUrl());
                    switch (fileSuffix) {
                        case "ppt":
                        case "pptx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_doc_ppt);
                            break;
                        case "xls":
                        case "xlsx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_doc_excel);
                            break;
                        case "doc":
                        case "docx":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_doc_word);
                            break;
                        case "txt":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_doc_txt);
                            break;
                        case "pdf":
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.icon_file_doc_pdf);
                            break;
                        default:
                            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.attachment_image), R.drawable.unknow_file);
                            break;
                    }
                    // In document mode the title replaces the row number set above, and tapping it
                    // reports a click. Otherwise the click listener is removed so a recycled row
                    // does not keep the previous item's handler.
                    if (showDocument) {
                        holder.getTextView(R.id.attachment_text).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.attachment_text).setText(mAttachBean.getTitle());
                        holder.getTextView(R.id.attachment_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onAttachClick(v, mAttachBean);
                                }
                            }
                        });
                    } else {
                        holder.getTextView(R.id.attachment_text).setOnClickListener(null);
                    }
            }
            holder.getSimpleDraweeView(R.id.attachment_image).setTag(mAttachBean.getUrl());
            ViewCompat.setTransitionName(holder.getSimpleDraweeView(R.id.attachment_image), mAttachBean.getUrl());
            holder.getSimpleDraweeView(R.id.attachment_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a video that no longer needs uploading opens directly, passing its URL
                    // to ExoVideoPlayerActivity under the key video_path. Videos still waiting to
                    // upload, and every other type, go to the listener.
                    if (!mAttachBean.needtoUpload() && fileType.equals("video")) {
                        //云视频
                        Intent intent = new Intent(context, ExoVideoPlayerActivity.class);
                        intent.putExtra("video_path", mAttachBean.getUrl());
                        context.startActivity(intent);
                    } else {
                        if (listener != null) {
                            listener.onAttachClick(v, mAttachBean);
                        }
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
            holder.getView(R.id.attachment_text).setOnLongClickListener(new View.OnLongClickListener() {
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
    public int getItemViewType(int position) {
        if (!showDocument) {
            return TYPE_NORMAL;
        } else {
            String mAttachType = attachList.get(position).getFileType();
            if (mAttachType.equals("audio") || mAttachType.endsWith("image") || mAttachType.endsWith("video")) {
                return TYPE_NORMAL;
            } else {
                return TYPE_HOR;
            }
        }
    }

    /**
     * Turns on the views for the item's numeric fileState after onBindViewHolder has hidden them
     * all. States 10 and 11 show the overlay, progress bar and a percentage, so progress 45 reads
     * "45%". State 13 shows the overlay and error icon, and 12 and -11 keep the error icon
     * INVISIBLE. State -12 is rewritten on the bean itself, to -11 when it has no URL and to 12
     * when it has one, so later binds take those branches. Any other state leaves everything
     * hidden.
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

    /**
     * Receives taps and long presses from a row's image, title and audio views; both methods get
     * the view that was touched and that row's attachment.
     */
    public interface AttachClickListener {
        void onAttachClick(View view, AttachBean attachBean);

        void onAttachLongClick(View view, AttachBean attachBean);
    }
}
