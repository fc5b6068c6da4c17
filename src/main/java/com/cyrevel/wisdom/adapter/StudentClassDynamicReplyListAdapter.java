/*
 * Shows a flat scrolling list built from a list of replies, where each reply contributes one row
 * for itself followed by rows for its comments. Every position lookup (getItem, getItemViewType,
 * getCategoryPosition, isLastChild) walks eventReplyBeanList, adding up each reply's
 * getItemCount() until the position falls inside one reply's block, so all of them depend on that
 * list and those counts staying the same between binds. Binding fills reply rows with author,
 * date, text, attachments and praise and comment counts, and fills comment rows with text whose
 * names are colored. Attachments show either as one sized view through initViewSize or as a grid
 * of NineGridRecyclerAdapter cells. User actions are forwarded to ReplyItemListener, except a long
 * press on a grid attachment, which opens a copy menu.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级交流
 */

public class StudentClassDynamicReplyListAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * View type ids used by onCreateViewHolder; getItemViewType returns the content or comment
     * value, or -1 when the position fails its bounds check.
     */
    private final int Type_Header_Item = 0;
    private final int Type_Content_Item = 1;
    private final int Type_Comment_Item = 2;
    private Context context;
    /**
     * Receives user actions from the rows; each call site checks it for null, so with a null
     * listener those actions do nothing.
     */
    private ReplyItemListener listener;
    private LayoutInflater inflater;
    /**
     * Source of all rows; the adapter keeps the caller's list object itself, so changes made to it
     * elsewhere show only after setDataList or another notify call.
     */
    private List<EventReplyBean> eventReplyBeanList = new ArrayList<>();
    /**
     * Read only by initAttachmentAdapter for its school id check; while it is null that check
     * fails and replies with several attachments use the grid.
     */
    private EventBriefBean data;
    private boolean fromActive = false;

    public StudentClassDynamicReplyListAdapter(Context context, ReplyItemListener listener) {
        this.context = context;
        this.listener = listener;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setFromActive(boolean fromActive) {
        this.fromActive = fromActive;
    }

    /**
     * Replaces the whole list and rebinds every row; a null list gives zero rows because
     * getItemCount checks for null.
     */
    public void setDataList(List<EventReplyBean> eventReplyBeanList) {
        this.eventReplyBeanList = eventReplyBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout, so every id looked up in onBindViewHolder for a type
        // must exist in that type's layout.
        View view = null;
        switch (viewType) {
            case Type_Header_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_reply_header_item, parent, false);
                break;
            case Type_Content_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_reply_item, parent, false);
                break;
            case Type_Comment_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_comment_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        // The first row of a reply block is cast to EventReplyBean and the other rows to
        // EventCommentBean, so EventReplyBean.getItem must return objects of those types at those
        // indexes.
        int ItemViewType = getItemViewType(position);
        if (ItemViewType == Type_Content_Item) {
            final EventReplyBean data = (EventReplyBean) getItem(position);
            holder.getTextView(R.id.reply_name).setText(data.getUserName());
            // The teacher tag shows only when the user type is exactly "teacher"; it is set both
            // ways because the row may be recycled from another user.
            if (TextUtils.equals(data.getUserType(), "teacher")) {
                holder.getView(R.id.lin_teacher_tag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.lin_teacher_tag).setVisibility(View.GONE);
            }
            // With no logo URL the row falls back to the default head drawable, so a recycled row
            // never keeps another user's photo.
            if (!TextUtils.isEmpty(data.getLogoUrl())) {
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.reply_photo), data.getLogoUrl());
            } else {
                ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.reply_photo), R.drawable.default_head_logo);
            }
            String dateFormat = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd");
            holder.getTextView(R.id.reply_time).setText(dateFormat);
            if (data.getTopic() != null && !TextUtils.isEmpty(data.getTopic())) {
                holder.getTextView(R.id.reply_content).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.reply_content).setText(data.getTopic());
            } else {
                holder.getTextView(R.id.reply_content).setVisibility(View.GONE);
            }
            // Passes the bind-time position, which a grid cell click later hands to the listener
            // as its first argument.
            initAttachmentAdapter(holder, data.getAttachBeanList(), position);
            // A long press on the reply asks the listener to delete it; returning false leaves the
            // event unconsumed, unlike the comment rows, which return true.
            holder.getView(R.id.reply_item_view).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteReply(data);
                    }
                    return false;
                }
            });
            // Appending the int to an empty string turns it into text; setText with a bare int
            // would be read as a resource id.
            holder.getTextView(R.id.praise_text).setText(data.getPraiseCount() + "");
            // An isPraise value of 1 shows the selected icon, and any other value shows the
            // unselected one.
            if (data.getIsPraise() == 1) {
                holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_selected);
            } else {
                holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_unselect);
            }
            holder.getView(R.id.praise_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPriseReply(data);
                    }
                }
            });
            holder.getTextView(R.id.comment_text).setText(data.getReplyCount() + "");
            holder.getView(R.id.comment_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentReply(data);
                    }
                }
            });
        } else if (ItemViewType == Type_Comment_Item) {
            final EventCommentBean commentBean = (EventCommentBean) getItem(position);
            String personName = commentBean.getUserName();
            String replyPersonName = null;
            // Builds "name：content", or "name 回复 replyName：content" when the comment answers
            // someone, and colors only the names.
            SpannableStringBuilder style = new SpannableStringBuilder("");
            // A reply user id of "-1" or an empty reply name means the comment answers no one in
            // particular, so the short form is used.
            if (!"-1".equals(commentBean.getReplyUserId()) && !TextUtils.isEmpty(commentBean.getReplyUserName())) {
                replyPersonName = commentBean.getReplyUserName();
                style.append(personName + " 回复 " + replyPersonName + "：" + commentBean.getContent());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, personName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts after the first name plus the four characters " 回复 "; for
                // example, names "AB" and "CDE" give "AB 回复 CDE：…", which colors ranges [0,2) and
                // [6,9).
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), personName.length() + 4, personName.length() + 4 + replyPersonName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.comment_text).setText(style);

            } else {
                style.append(personName + "：" + commentBean.getContent());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, personName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.comment_text).setText(style);
            }

            holder.getTextView(R.id.comment_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Finds the owning reply from the position captured at bind time; with
                        // blocks of sizes 3 and 2, row 4 maps to category 1, the second reply.
                        listener.onCommentPerson(eventReplyBeanList.get(getCategoryPosition(position)), commentBean);
                    }
                }
            });
            holder.getTextView(R.id.comment_text).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteComment(eventReplyBeanList.get(getCategoryPosition(position)), commentBean);
                    }
                    // Returning true consumes the long press, so the click listener on the same
                    // text does not also run.
                    return true;
                }
            });
            // Shows extra bottom space under the last comment of each reply block, which separates
            // it from the next reply.
            if (isLastChild(position)) {
                holder.getView(R.id.bottom_space).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.bottom_space).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the attachment area when the list is null or empty; one attachment goes to the large
     * attach_image view through initViewSize, and several go to a grid unless the first one passes
     * the wide-image check below.
     */
    public void initAttachmentAdapter(RecycleCommonViewHolder holder, List<AttachBean> attachList, int position) {
        if (attachList == null || attachList.size() == 0) {
            holder.getView(R.id.attach_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.attach_view).setVisibility(View.VISIBLE);
            // Grid column count is 3 by default and 2 for exactly two or four attachments, which
            // makes one row or a 2x2 square; five attachments give 3 columns, a row of 3 and then
            // a row of 2.
            int spanCount = 3;
            if (attachList.size() == 1) {
                // Hides the grid container and shows the large view, because a recycled row may
                // have had either one visible.
                holder.getView(R.id.attach_lin).setVisibility(View.GONE);
                holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.VISIBLE);
                AttachBean attachBean = attachList.get(0);
                initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attachBean, attachList);
            } else {
                AttachBean attachBean = attachList.get(0);
                // The first attachment's width and height strings are parsed as floats and
                // truncated to int; they must be numeric, or parseFloat throws.
                if (!TextUtils.isEmpty(attachBean.getWidth()) && !TextUtils.isEmpty(attachBean.getHeight())) {
                    int width = (int) Float.parseFloat(attachBean.getWidth());
                    int height = (int) Float.parseFloat(attachBean.getHeight());
                    // A first attachment more than twice as wide as tall, such as 900x300 (900 >
                    // 600), is shown alone in the large view only while data is set and its school
                    // id is 226; otherwise the grid is used.
                    if (width > height * 2  && null != this.data && this.data.getSchoolId() == 226) {
                        initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attachBean, attachList);
                    } else {
                        holder.getView(R.id.attach_lin).setVisibility(View.VISIBLE);
                        holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.GONE);
                        if (attachList.size() == 2 || attachList.size() == 4) {
                            spanCount = 2;
                        }
                        // A new grid adapter is built on every bind and replaces whatever adapter
                        // the recycled row last had.
                        NineGridRecyclerAdapter attachmentRecyclerAdapter = new NineGridRecyclerAdapter(context);
                        attachmentRecyclerAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
                            @Override
                            public void onAttachClick(View view, AttachBean attachBean) {
                                if (listener != null) {
                                    listener.onAttachClick(position, view, attachBean, attachList);
                                }
                            }

                            @Override
                            public void onAttachLongClick(View view, AttachBean attachBean) {
                                // A long press on a grid cell opens the copy menu instead of
                                // notifying the listener.
                                popuMenuWindow(view, attachBean, false);
                            }
                        });
                        // The layout manager is replaced on each bind, so the column count matches
                        // this row's number of attachments.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
                        holder.getRecyclerView(R.id.attach_recycler_view).setLayoutManager(gridLayoutManager);
                        holder.getRecyclerView(R.id.attach_recycler_view).setItemAnimator(new DefaultItemAnimator());
                        holder.getRecyclerView(R.id.attach_recycler_view).setAdapter(attachmentRecyclerAdapter);
                        attachmentRecyclerAdapter.setData(attachList);
                    }
                } else {
                    // When the first attachment has no size, the grid is used directly, without
                    // the wide-image check.
                    holder.getView(R.id.attach_recycler_view).setVisibility(View.VISIBLE);
                    holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.GONE);
                    if (attachList.size() == 2 || attachList.size() == 4) {
                        spanCount = 2;
                    }
                    NineGridRecyclerAdapter attachmentRecyclerAdapter = new NineGridRecyclerAdapter(context);
                    attachmentRecyclerAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
                        @Override
                        public void onAttachClick(View view, AttachBean attachBean) {
                            if (listener != null) {
                                listener.onAttachClick(position, view, attachBean, attachList);
                            }
                        }

                        @Override
                        public void onAttachLongClick(View view, AttachBean attachBean) {
                            popuMenuWindow(view, attachBean, false);
                        }
                    });
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
                    holder.getRecyclerView(R.id.attach_recycler_view).setLayoutManager(gridLayoutManager);
                    holder.getRecyclerView(R.id.attach_recycler_view).setItemAnimator(new DefaultItemAnimator());
                    holder.getRecyclerView(R.id.attach_recycler_view).setAdapter(attachmentRecyclerAdapter);
                    attachmentRecyclerAdapter.setData(attachList);
                }
            }
        }
    }

    /**
     * Sizes the single attachment view by file type, loads its picture with Glide, and sets a
     * click that first tries DownloadAndOpenDialog.open. Video, audio, unsized images and other
     * files get a 300 by 300 box with 40 side margins, each value passed through
     * AutoUtils.transformValue. getFileType() must not be null, because a switch on a null String
     * throws.
     */
    public void initViewSize(final SimpleDraweeView v, final AttachBean attachBean, final List<AttachBean> attachList) {
        switch (attachBean.getFileType()) {
            case "video":
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = AutoUtils.transformValue(300);
                layoutParams.height = AutoUtils.transformValue(300);
                layoutParams.leftMargin = AutoUtils.transformValue(40);
                layoutParams.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(layoutParams);
                Glide.with(context).load(R.drawable.icon_file_video).into(v);
                break;
            case "image":
                // The fixed box is used only when both width and height are empty; otherwise the
                // numbers from getWidthValue and getHeightValue decide the layout.
                if (TextUtils.isEmpty(attachBean.getWidth()) && TextUtils.isEmpty(attachBean.getHeight())) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.width = AutoUtils.transformValue(300);
                    layoutParams.height = AutoUtils.transformValue(300);
                    layoutParams.leftMargin = AutoUtils.transformValue(40);
                    layoutParams.rightMargin = AutoUtils.transformValue(40);
                    v.setLayoutParams(layoutParams);
                } else {
                    float width = attachBean.getWidthValue();
                    float height = attachBean.getHeightValue();
                    // Images more than twice as wide as tall fill the parent width and take their
                    // height from the aspect ratio, so 900x300 gives a ratio of 3; other images
                    // keep the fixed box but still set the ratio, so 400x300 gives about 1.33.
                    if (width > height * 2) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = AutoUtils.transformValue(40);
                        lp.rightMargin = AutoUtils.transformValue(40);
                        // The ratio is skipped when height is 0, since width / height would then
                        // be infinite or NaN.
                        if (0 != height)
                            v.setAspectRatio(width / height);
                        v.setLayoutParams(lp);
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = AutoUtils.transformValue(300);
                        layoutParams.height = AutoUtils.transformValue(300);
                        layoutParams.leftMargin = AutoUtils.transformValue(40);
                        layoutParams.rightMargin = AutoUtils.transformValue(40);
                        if (0 != height)
                            v.setAspectRatio(width / height);
                        v.setLayoutParams(layoutParams);
                    }
                }
                // centerCrop fills the view and crops what overflows, so the box shows no empty
                // bands.
                Glide.with(context).load(attachBean.getUrl()).apply(new RequestOptions().centerCrop()).into(v);
                break;
            case "audio":
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = AutoUtils.transformValue(300);
                layoutParams.height = AutoUtils.transformValue(300);
                layoutParams.leftMargin = AutoUtils.transformValue(40);
                layoutParams.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(layoutParams);
                Glide.with(context).load(R.drawable.audio_default_image).into(v);
                break;
            default:
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = AutoUtils.transformValue(300);
                layoutParams.height = AutoUtils.transformValue(300);
                layoutParams.leftMargin = AutoUtils.transformValue(40);
                layoutParams.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(layoutParams);
                // Non-media files get an icon chosen by URL suffix; the match is case-sensitive,
                // so "PDF" gets the unknown-file icon, and the suffix must be non-null, because a
                // switch on null throws.
                String FileSuffix = FileUtils.getFileSuffix(attachBean.getUrl());
                switch (FileSuffix) {
                    case "doc":
                    case "docx":
                        Glide.with(context).load(R.drawable.icon_file_doc_word).into(v);
                        break;
                    case "ppt":
                    case "pptx":
                        Glide.with(context).load(R.drawable.icon_file_doc_ppt).into(v);
                        break;
                    case "xls":
                    case "xlsx":
                        Glide.with(context).load(R.drawable.icon_file_doc_excel).into(v);
                        break;
                    case "txt":
                        Glide.with(context).load(R.drawable.icon_file_doc_txt).into(v);
                        break;
                    case "pdf":
                        Glide.with(context).load(R.drawable.icon_file_doc_pdf).into(v);
                        break;
                    default:
                        Glide.with(context).load(R.drawable.unknow_file).into(v);
                        break;
                }
                break;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When open returns false, the click goes to the listener, always with category 0,
                // since this view carries no row position.
                if (!DownloadAndOpenDialog.open(view.getContext(), attachBean)) {
                    if (listener != null) {
                        listener.onAttachClick(0, view, attachBean, attachList);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int length = 0;
        if (eventReplyBeanList != null) {
            for (EventReplyBean dataContent : eventReplyBeanList) {
                length += dataContent.getItemCount();
            }
        }
        return length;
    }

    /**
     * Subtracts whole block sizes until the remainder fits inside one block; with blocks of 3 and
     * 2, position 3 skips the first block (length 3) and returns index 0 of the second reply.
     * Returns null for a null list, a negative position or a position past the last block.
     */
    public Object getItem(int position) {

        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return null;
        } else {
            int length = 0;
            for (int i = 0; i < eventReplyBeanList.size(); i++) {
                EventReplyBean dataContent = eventReplyBeanList.get(i);
                int size = dataContent.getItemCount();
                if (position - length < size) {
                    return dataContent.getItem(position - length);
                } else {
                    length += size;
                }
            }
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每个回复的第一项为回复内容，其余项为评论
     */
    @Override
    public int getItemViewType(int position) {
        // Only block starts are tested, and every other valid position falls through to the
        // comment type; with blocks of 3 and 2, positions 0 and 3 are reply rows and 1, 2 and 4
        // are comment rows.
        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return -1;
        } else {
            int length = 0;
            for (int i = 0; i < eventReplyBeanList.size(); i++) {
                EventReplyBean dataContent = eventReplyBeanList.get(i);
                int size = dataContent.getItemCount();
                if (position - length == 0) {
                    return Type_Content_Item;
                } else {
                    length += size;
                }
            }
            return Type_Comment_Item;
        }
    }

    /**
     * Returns the index in eventReplyBeanList of the reply whose block holds the position by
     * counting skipped blocks; returns -1 when the list is null or the position lies outside all
     * blocks.
     */
    public int getCategoryPosition(int position) {
        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return -1;
        } else {
            int length = 0;
            int categoryCount = 0;
            for (int i = 0; i < eventReplyBeanList.size(); i++) {
                EventReplyBean dataContent = eventReplyBeanList.get(i);
                int size = dataContent.getItemCount();
                if (position - length < size) {
                    return categoryCount;
                } else {
                    categoryCount++;
                    length += size;
                }
            }
            return -1;
        }
    }

    /**
     * Works the reverse way of getCategoryPosition: a reply's own row is at the sum of the sizes
     * of all earlier blocks, so with blocks of 3 and 2, category 1 gives 3. The category must not
     * exceed the list size, or get(i) throws IndexOutOfBoundsException.
     */
    public int getAdapterPosition(int category) {
        if (eventReplyBeanList == null || category < 0 || category > getItemCount()) {
            return 0;
        } else {
            int length = 0;
            for (int i = 0; i < category; i++) {
                EventReplyBean dataContent = eventReplyBeanList.get(i);
                length += dataContent.getItemCount();
            }
            return length;
        }
    }

    /**
     * A row is last in its block when its offset from the block start equals the block size minus
     * 1; with blocks of 3 and 2, positions 2 and 4 are last, and position 0 returns false at once.
     */
    public boolean isLastChild(int position) {
        if (position == 0) {
            return false;
        } else {
            if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
                return false;
            } else {
                int length = 0;
                for (int i = 0; i < eventReplyBeanList.size(); i++) {
                    EventReplyBean dataContent = eventReplyBeanList.get(i);
                    int currentCount = dataContent.getItemCount();
                    Log.v("test", "size" + currentCount + ",position" + position + ",categroyFirstIndex" + length);
                    if (currentCount - 1 == position - length) {
                        Log.v("test", "isLast");
                        return true;
                    }
                    length += currentCount;
                }
            }
        }
        return false;
    }


    /**
     * Callback for row actions; the adapter changes no data itself, so the implementer must update
     * the list after a delete, praise or comment and pass it back through setDataList.
     */
    public interface ReplyItemListener {
        void onAttachClick(int category, View view, AttachBean attachBean, List<AttachBean> attachBeanList);

        void onClickForbid(EventReplyBean data);

        void onClickProduct(EventReplyBean data);

        void onDeleteReply(EventReplyBean replyBean);

        void onPriseReply(EventReplyBean replyBean);

        void onCommentReply(EventReplyBean replyBean);

        void onCommentPerson(EventReplyBean replyBean, EventCommentBean commentBean);

        void onDeleteComment(EventReplyBean replyBean, EventCommentBean commentBean);
    }

    /**
     * Shows a PopuMenuWindow at the pressed view that lists the R.array.Attach_onlyCopy strings;
     * choosing the first entry dismisses the window and stores the attachment through
     * WisDomApplication.setClickBoard, and any other entry only dismisses it.
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        String[] stringArray = context.getResources().getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow window = new PopuMenuWindow(context);
        window.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override

            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                if (position == 0) {
                    WisDomApplication.getInstance().setClickBoard(mAttachBean);
                }
            }
        });
        window.show(view, stringArray);
    }
}
