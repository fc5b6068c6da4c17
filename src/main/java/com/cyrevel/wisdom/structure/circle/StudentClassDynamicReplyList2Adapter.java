/*
 * Shows a paged list of replies to a class dynamic, with each reply followed by its comments,
 * using PullToLoadAdapter's child hooks. The row count, view type and item for any position all
 * come from walking eventReplyBeanList and summing each reply's getItemCount(). The first row of a
 * reply is bound as its content row and the rest as comment rows. Binding fills each row's views
 * and sends taps and long presses on replies, comments, praise, mute and attachments to the
 * ReplyItemListener given at construction. Attachments appear either as one sized view through
 * initViewSize or as a grid laid out by AttachUtils.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.adapter.PullToLoadAdapter;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.AttachUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentClassDynamicReplyList2Adapter extends PullToLoadAdapter {
    /**
     * Row type codes. getItemViewTypeChild returns only Type_Content_Item, Type_Comment_Item or
     * -1, and Type_Header_Item is bound as an empty case.
     */
    private final int Type_Header_Item = 0;
    private final int Type_Content_Item = 1;
    private final int Type_Comment_Item = 2;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replies in display order. Each one occupies getItemCount() consecutive rows: its first row
     * is the reply itself and the rest are its comments. setDataList may replace the list, even
     * with null, and every lookup checks for null.
     */
    private List<EventReplyBean> eventReplyBeanList = new ArrayList<>();
    private ReplyItemListener listener;
    private boolean fromActive = false;
    /**
     * Computed once when the adapter is created. It is true only for a teacher who holds the
     * forbiddenWords circle privilege, and it decides whether the mute icon is shown on
     * non-teacher replies. A privilege change after construction is not picked up.
     */
    boolean hasForbid = WisDomApplication.getInstance().getUserModule().getCirclePrivilege("forbiddenWords") && WisDomApplication.getInstance().getUserModule().isTeacher();

    /**
     * Read only by the wide-image check in initAttachmentAdapter, which is skipped while this is
     * null.
     */
    private EventBriefBean data;


    /**
     * Keeps the context for inflation and Glide loads, and the listener that receives every row
     * action. The listener may be null, and each callback site checks it.
     */
    public StudentClassDynamicReplyList2Adapter(Context context, ReplyItemListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * The total row count is the sum of each reply's getItemCount(). For replies counting 3 and 2
     * this gives 5, and a null list gives 0.
     */
    @Override
    protected int getItemCountChild() {
        int count = 0;
        if (eventReplyBeanList != null) {
            for (EventReplyBean bean : eventReplyBeanList) {
                count += bean.getItemCount();
            }
        }
        return count;
    }

    /**
     * Returns Type_Content_Item only when position equals the start row of some reply, found by
     * adding up item counts. Every other in-range position gets Type_Comment_Item. With counts 3
     * and 2 the starts are 0 and 3, so rows 0 and 3 are content rows and rows 1, 2 and 4 are
     * comment rows.
     */
    @Override
    protected int getItemViewTypeChild(int position) {
        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return -1;
        }

        int categoryFirstIndex = 0;
        for (EventReplyBean eventReplyBean : eventReplyBeanList) {
            int size = eventReplyBean.getItemCount();
            if (position - categoryFirstIndex == 0) {
                return Type_Content_Item;
            } else {
                categoryFirstIndex += size;
            }
        }
        return Type_Comment_Item;
    }

    /**
     * Inflates the layout for the type and wraps it in RecycleCommonViewHolder, whose getTextView
     * and getView lookups the bind code depends on.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Type_Header_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_reply_header_item_no_recycler, parent, false);
                break;
            case Type_Content_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_reply_item_no_recycler, parent, false);
                break;
            case Type_Comment_Item:
                view = inflater.inflate(R.layout.adapter_class_dynamic_comment_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    protected void onBindViewHolderChild(RecyclerView.ViewHolder tempHolder, int position) {
        {
            // Runs for every row type before dispatch. Any row layout holding a comment_view shows
            // it only when the user has the replyTopic privilege.
            View view = tempHolder.itemView.findViewById(R.id.comment_view);
            if (null != view) {
                if (WisDomApplication.getInstance().getUserModule().getCirclePrivilege("replyTopic")) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        // Prepares the reply's attachment list here so that getAttachBeanList() further down has
        // data to render.
        Object itemObjct = getItem(position);
        if (itemObjct instanceof EventReplyBean)
            if (null != itemObjct) {
                ((EventReplyBean) itemObjct).initAttachBeanList();
            }

        RecycleCommonViewHolder holder = null;
        if (tempHolder instanceof RecycleCommonViewHolder) {
            holder = (RecycleCommonViewHolder) tempHolder;
        }
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case Type_Header_Item:
                break;
            case Type_Content_Item:
                // Declared final so the listeners below capture this reply. The cast relies on
                // getItem returning an EventReplyBean for a reply's first row.
                final EventReplyBean data = (EventReplyBean) getItem(position);

                holder.getTextView(R.id.reply_name).setText(data.getUserName());

                // Only the exact user type "teacher" shows the teacher tag.
                if (TextUtils.equals(data.getUserType(), "teacher")) {
                    holder.getView(R.id.lin_teacher_tag).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.lin_teacher_tag).setVisibility(View.GONE);
                }
                // A null or empty logo URL falls back to the default head image.
                if (!TextUtils.isEmpty(data.getLogoUrl())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.reply_photo), data.getLogoUrl());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.reply_photo), R.drawable.default_head_logo);
                }

                // The creation time is shown as a date only, in yyyy-MM-dd form.
                String time = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd");
                holder.getTextView(R.id.reply_time).setText(time);

                // A null or empty topic hides the text view instead of leaving a blank line.
                if (data.getTopic() == null || TextUtils.isEmpty(data.getTopic())) {
                    holder.getTextView(R.id.reply_content).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.reply_content).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.reply_content).setText(data.getTopic());
                }

                // Replies pass fromHeader as false, so for these rows initViewSize never takes its
                // full-width wide-image branch.
                initAttachmentAdapter(holder, data.getAttachBeanList(), position, false);

                //长按删除回复
                holder.getView(R.id.reply_item_view).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onDeleteReply(data);
                        }
                        // Returning false leaves the long press unconsumed after the listener is
                        // asked to delete this reply.
                        return false;
                    }
                });
                //点赞数量
                holder.getTextView(R.id.praise_text).setText("" + data.getPraiseCount());

                // Only an isPraise of exactly 1 shows the selected praise icon; any other value
                // shows the unselected one.
                if (data.getIsPraise() == 1) {
                    holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_selected);
                } else {
                    holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_unselect);
                }

                // Tapping praise only reports the reply. The count and icon here are not changed
                // until the row is bound again.
                holder.getView(R.id.praise_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPriseReply(data);
                        }
                    }
                });

                //评论数量
                holder.getTextView(R.id.comment_text).setText("" + data.getReplyCount());

                // Asks the listener to start a comment on this reply. The area was already hidden
                // above for users without replyTopic.
                holder.getView(R.id.comment_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentReply(data);
                        }
                    }
                });

                {
                    // The mute icon appears only when hasForbid is true, and never on replies
                    // written by teachers.
                    if (hasForbid && !TextUtils.equals(data.getUserType(), "teacher")) {
                        holder.itemView.findViewById(R.id.iv_shut_up).setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.findViewById(R.id.iv_shut_up).setVisibility(View.GONE);
                    }

                    // An isForbid of 0 selects the checked icon, and any other value selects the
                    // unchecked one.
                    if (data.getIsForbid()==0) {
                        ((ImageView)holder.itemView.findViewById(R.id.iv_shut_up)).setImageResource(R.mipmap.icon_shut_up_checked);
                    } else {
                        ((ImageView)holder.itemView.findViewById(R.id.iv_shut_up)).setImageResource(R.mipmap.icon_shut_up_un_checked);
                    }

                    // Mute taps are forwarded with the reply, and the row does not change its own
                    // state.
                    holder.itemView.findViewById(R.id.iv_shut_up).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onClickForbid(data);
                            }
                        }
                    });
                }

                break;
            case Type_Comment_Item:
                // Any row other than a reply's first is cast to EventCommentBean.
                final EventCommentBean commentBean = (EventCommentBean) getItem(position);

                String userName = commentBean.getUserName();

                SpannableStringBuilder builder = new SpannableStringBuilder("");
                // A reply user id of "-1" or an empty reply user name means a plain comment, shown
                // as name, full-width colon, content, with only the author name coloured.
                // Otherwise both names appear and both are coloured.
                if ("-1".equals(commentBean.getReplyUserId()) || TextUtils.isEmpty(commentBean.getReplyUserName())) {
                    builder.append(userName + "：" + commentBean.getContent());
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.comment_text).setText(builder);
                } else {
                    String replyUserName = commentBean.getReplyUserName();
                    builder.append(userName + " 回复 " + replyUserName + "：" + commentBean.getContent());
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span starts after the author name plus the four characters of "
                    // 回复 " (space, two characters, space). For example, with an author name of
                    // length 3 and a reply name of length 2, the coloured ranges are [0,3) and
                    // [7,9).
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), userName.length() + 4, userName.length() + 4 + replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.comment_text).setText(builder);
                }

                holder.getTextView(R.id.comment_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The owning reply is looked up at tap time from the position captured
                            // at bind time. If the list changed without a rebind, the lookup uses
                            // the current list at that old position.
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
                        return false;
                    }
                });

                // Only the last comment row of a reply shows the bottom spacing.
                if (isLastChild(position)) {
                    holder.getView(R.id.bottom_space).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.bottom_space).setVisibility(View.GONE);
                }

                break;
        }

    }

    public void setFromActive(boolean fromActive) {
        this.fromActive = fromActive;
    }

    /**
     * Stores the given list reference and refreshes every row. Null is accepted and yields zero
     * rows.
     */
    public void setDataList(List<EventReplyBean> eventReplyBeanList) {
        this.eventReplyBeanList = eventReplyBeanList;
        notifyDataSetChanged();
    }

    /**
     * Chooses between a single sized view and a grid from the list size and the first attachment's
     * stored dimensions. No attachments hides attach_view and one goes to initViewSize. Two or
     * more go to the grid through setAttach, unless the first item is wider than twice its height
     * and data has school id 226.
     */
    public void initAttachmentAdapter(RecycleCommonViewHolder holder, final List<AttachBean> attachList, final int position, boolean fromHeader) {
        if (attachList == null || attachList.size() == 0) {
            holder.getView(R.id.attach_view).setVisibility(View.GONE);
            return;
        } else {
            holder.getView(R.id.attach_view).setVisibility(View.VISIBLE);
        }
        if (attachList.size() == 1) {
            holder.getView(R.id.attach_lin).setVisibility(View.GONE);
            holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.VISIBLE);
            AttachBean attachBean = attachList.get(0);
            initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attachBean, attachList, fromHeader);
        } else {
            AttachBean attachBean = attachList.get(0);
            // If the first attachment lacks either dimension, the grid is used directly with no
            // wide-image check.
            if (TextUtils.isEmpty(attachBean.getWidth()) || TextUtils.isEmpty(attachBean.getHeight())) {
                holder.getView(R.id.attach_lin).setVisibility(View.VISIBLE);
                holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.GONE);
                if (attachList.size() == 2) {
                } else if (attachList.size() > 2) {
                } else {
                }
                setAttach(position, holder, attachList);
            } else {
                // Dimensions are stored as strings, so they are parsed as floats and truncated to
                // int. A non-numeric value throws NumberFormatException.
                int width = (int) Float.parseFloat(attachBean.getWidth());
                int height = (int) Float.parseFloat(attachBean.getHeight());

                // For example, 900 by 400 counts as wide because 900 > 800, while 800 by 400 does
                // not.
                if (width > 2 * height) {//学校编号 226 的宽图按单图显示
                    if (null != data && data.getSchoolId() == 226) {
                        initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attachBean, attachList, fromHeader);
                        return;
                    }
                }
                // On the grid path the grid container is shown and the single-image view hidden
                // before AttachUtils fills it.
                holder.getView(R.id.attach_lin).setVisibility(View.VISIBLE);
                holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.GONE);
                if (attachList.size() == 2) {
                } else if (attachList.size() > 2) {
                } else {
                }
                setAttach(position, holder, attachList);
            }
        }
    }

    //显示图片和视频
    private void setAttach(final int position, final RecycleCommonViewHolder holder, final List<AttachBean> attachList) {
        // AttachUtils builds the grid views inside attach_lin. A tap reports this row's position,
        // the tapped image and bean, and the whole list, but not the tapped index.
        LinearLayout attachView = (LinearLayout) holder.getView(R.id.attach_lin);
        AttachUtils.attachViews(context, position, attachView, attachList, new AttachUtils.OnNineViewClickListener() {
            @Override
            public void onNineViewClick(ImageView image, AttachBean bean, int pos) {
                if (listener != null) {
                    listener.onAttachClick(position, image, bean, attachList);
                }
            }
        });
    }

    /**
     * Sizes and fills one attachment view by file type. An image keeps its stored aspect ratio: it
     * is full width when wider than twice its height and fromHeader is set, and otherwise sits in
     * a 300 by 300 box after AutoUtils scaling. Video, audio and other files show a fixed 300 by
     * 300 icon, and every branch adds side margins of 40. A click first tries
     * DownloadAndOpenDialog and falls back to the listener.
     */
    public void initViewSize(SimpleDraweeView view, final AttachBean attachBean, final List<AttachBean> attachList, boolean fromHeader) {
        FrameLayout.LayoutParams params = null;
        // Switching on a String throws NullPointerException if the file type is null.
        switch (attachBean.getFileType()) {
            case "image":
                // Only when both dimensions are empty does the image get the fixed box without an
                // aspect ratio. With only one empty, the else branch reads the numeric values.
                if (TextUtils.isEmpty(attachBean.getWidth()) && TextUtils.isEmpty(attachBean.getHeight())) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.width = AutoUtils.transformValue(300);
                    params.height = AutoUtils.transformValue(300);

                    params.leftMargin = AutoUtils.transformValue(40);
                    params.rightMargin = AutoUtils.transformValue(40);

                    view.setLayoutParams(params);
                } else {
                    float widthValue = attachBean.getWidthValue();
                    float heightValue = attachBean.getHeightValue();
                    if (widthValue > 2 * heightValue && fromHeader) {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        params.leftMargin = AutoUtils.transformValue(40);
                        params.rightMargin = AutoUtils.transformValue(40);
                        // The zero check avoids an infinite or NaN ratio from float division.
                        if (heightValue != 0) view.setAspectRatio(widthValue / heightValue);
                        view.setLayoutParams(params);
                    } else {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        params.width = AutoUtils.transformValue(300);
                        params.height = AutoUtils.transformValue(300);

                        params.leftMargin = AutoUtils.transformValue(40);
                        params.rightMargin = AutoUtils.transformValue(40);
                        if (heightValue != 0) view.setAspectRatio(widthValue / heightValue);
                        view.setLayoutParams(params);
                    }

                }
                // centerCrop makes the image fill the sized box and crops any overflow.
                Glide.with(context).load(attachBean.getUrl()).apply(new RequestOptions().centerCrop()).into(view);
                break;
            case "video":
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);

                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);

                view.setLayoutParams(params);
                Glide.with(context).load(R.drawable.icon_file_video).into(view);
                break;
            case "audio":
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);

                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);

                view.setLayoutParams(params);
                Glide.with(context).load(R.drawable.audio_default_image).into(view);
                break;
            default:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);

                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);

                view.setLayoutParams(params);
                // Other files get an icon chosen by URL suffix. For example, a URL ending in docx
                // gets the Word icon, and any suffix not listed gets the unknown-file icon.
                String suffix = FileUtils.getFileSuffix(attachBean.getUrl());
                switch (suffix) {
                    case "doc":
                    case "docx":
                        Glide.with(context).load(R.drawable.icon_file_doc_word).into(view);
                        break;
                    case "ppt":
                    case "pptx":
                        Glide.with(context).load(R.drawable.icon_file_doc_ppt).into(view);
                        break;
                    case "xls":
                    case "xlsx":
                        Glide.with(context).load(R.drawable.icon_file_doc_excel).into(view);
                        break;
                    case "pdf":
                        Glide.with(context).load(R.drawable.icon_file_doc_pdf).into(view);
                        break;
                    case "txt":
                        Glide.with(context).load(R.drawable.icon_file_doc_txt).into(view);
                        break;
                    default:
                        Glide.with(context).load(R.drawable.unknow_file).into(view);
                        break;
                }
                break;


        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When DownloadAndOpenDialog.open returns false, the tap goes to the listener
                // instead, always with position 0 rather than a row position.
                if (!DownloadAndOpenDialog.open(v.getContext(), attachBean)) {

                    if (listener != null) {
                        listener.onAttachClick(0, v, attachBean, attachList);
                    }
                }
            }
        });

    }


    /**
     * Maps a flat row to its object by subtracting each reply's start row until the offset falls
     * inside one reply, then delegates to that reply's getItem. With counts 3 and 2, position 4
     * skips the first reply because 4 ≥ 3 and returns item 1 of the second. A position equal to
     * the row total gives null.
     */
    public Object getItem(int position) {

        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return null;
        }

        int categoryFirstIndex = 0;
        for (EventReplyBean categroy : eventReplyBeanList) {
            int size = categroy.getItemCount();
            int pos = position - categoryFirstIndex;
            if (pos < size) {
                return categroy.getItem(pos);
            }
            categoryFirstIndex += size;
        }
        return null;
    }

    /**
     * Item ids are just positions, so they are not tied to the reply or comment shown.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the index of the reply that owns a row, using the same start-row walk as getItem.
     * With counts 3 and 2, rows 0 to 2 give 0, rows 3 and 4 give 1, and rows not found give -1.
     */
    public int getCategoryPosition(int position) {
        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return -1;
        }
        int categroyFirstIndex = 0;
        int categoryIndex = 0;
        for (EventReplyBean categroy : eventReplyBeanList) {
            int size = categroy.getItemCount();
            if (position - categroyFirstIndex < size) {
                return categoryIndex;
            }
            categroyFirstIndex += size;
            categoryIndex++;
        }
        return -1;
    }

    /**
     * The reverse of getCategoryPosition: a reply's start row is the sum of the item counts before
     * it, so with counts 3 and 2, reply 1 starts at row 3. A null list or a negative index gives
     * 0.
     */
    public int getAdapterPosition(int categoryPosition) {
        if (eventReplyBeanList == null || categoryPosition < 0 || categoryPosition > getItemCount()) {
            return 0;
        }

        int adapterPosition = 0;
        for (int position = 0; position < categoryPosition; position++) {
            adapterPosition += eventReplyBeanList.get(position).getItemCount();
        }

        return adapterPosition;
    }

    /**
     * 判断某个子项是不是最后一个
     *
     * @param position
     * @return
     */
    public boolean isLastChild(int position) {
        // Row 0 always returns false here, even when the first reply has only its own row.
        if (position == 0) {
            return false;
        }

        if (eventReplyBeanList == null || position < 0 || position > getItemCount()) {
            return false;
        }
        int categroyFirstIndex = 0;
        for (EventReplyBean categroy : eventReplyBeanList) {

            int size = categroy.getItemCount();
            Log.v("test", "size" + size + ",position" + position + ",categroyFirstIndex" + categroyFirstIndex);
            // A row is last when its offset inside a reply equals that reply's count minus one.
            // With counts 3 and 2, rows 2 and 4 qualify.
            if (size - 1 == position - categroyFirstIndex) {
                Log.v("test", "isLast");
                return true;
            }
            categroyFirstIndex += size;

        }
        return false;
    }

    /**
     * 显示菜单栏
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        // Shows a popup built from the Attach_onlyCopy string array, anchored at view, and
        // dismisses it when any item is tapped.
        String[] stringArray = context.getResources().getStringArray(R.array.Attach_onlyCopy);

        new PopuMenuWindow(context).setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                // Only the first item acts: it hands the attachment to the application's
                // setClickBoard.
                if (position == 0) {
                    WisDomApplication.getInstance().setClickBoard(mAttachBean);
                }
            }
        }).show(view, stringArray);

    }

    /**
     * 评论回调
     */
    public interface ReplyItemListener {
        /**
         * 给回复点赞
         *
         * @param eventReplyBean 点赞的回复
         */
        void onPriseReply(EventReplyBean eventReplyBean);

        /**
         * 给回复评论
         *
         * @param eventReplyBean 评论的回复
         */
        void onCommentReply(EventReplyBean eventReplyBean);

        /**
         * 给评论人评论
         *
         * @param eventReplyBean 评论的回复
         * @param comment        回复给谁
         */
        void onCommentPerson(EventReplyBean eventReplyBean, EventCommentBean comment);

        void onClickProduct(EventReplyBean eventReplyBean);

        /**
         * 点击附件
         */
        void onAttachClick(int position, View view, AttachBean bean, List<AttachBean> attachList);

        /**
         * 删除回复
         */
        void onDeleteReply(EventReplyBean eventReplyBean);

        /**
         * 删除评论
         */
        void onDeleteComment(EventReplyBean eventReplyBean, EventCommentBean commentBean);

        /**
         * Reports a tap on a reply's mute icon. The icon is shown only when hasForbid is true and
         * only on non-teacher replies.
         */
        void onClickForbid(EventReplyBean eventReplyBean);
    }

    /**
     * Returns the adapter's own list reference, so edits a caller makes need a notify call before
     * they reach the screen.
     */
    public List<EventReplyBean> getEventReplyBeanList() {
        return eventReplyBeanList;
    }
}
