/*
 * Shows a class-circle reply thread in a RecyclerView as one flat list of rows. Each
 * EventReplyBean group supplies getItemCount() consecutive rows: its first row is the reply and
 * the rest are its comments. The counting, view-type, item, group and last-row lookups all walk
 * the same group list, adding up each group's row count until the flat position falls inside a
 * group, so they must agree with each other and with the counts the beans report. Binding fills
 * comment rows with coloured name spans and reply rows with author, date, praise, comment count,
 * mute icon and either attachments or a shared-object card. User actions are forwarded to the
 * ReplyItemListener together with the bean they concern, and setDataList swaps the list and
 * refreshes everything.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lornevik.adapter.PullToLoadAdapter;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.AttachUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.ShareHomeWorkBean;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.widget.StarView;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PullToLoadAdapter's *Child hooks for the content rows; getItemCount(), used in the
 * range checks below, is not overridden here and so comes from the base class.
 */
public class ClassDynamicReply2Adapter extends PullToLoadAdapter {
    /**
     * View types: 1 for comment rows, 2 for plain replies, 3 for replies sharing a product or
     * other object, 4 for replies sharing homework; 3 and 4 inflate one layout and differ only
     * inside showProduct.
     */
    private final int Type_Comment_Item = 1;
    private final int Type_Content_Item = 2;
    private final int Type_Content_share_Item = 3;
    private final int Type_Content_share_homework__Item = 4;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives the clicks and long presses from the rows; every call site checks it for null, so a
     * null listener silently drops those events.
     */
    private StudentClassDynamicReplyListAdapter.ReplyItemListener listener;
    /**
     * Evaluated once, when the adapter is constructed: true only for a teacher holding the
     * forbiddenWords circle privilege, and it decides whether reply rows show the mute icon, so
     * later privilege changes are not picked up by this instance.
     */
    boolean hasForbid = WisDomApplication.getInstance().getUserModule().getCirclePrivilege("forbiddenWords") && WisDomApplication.getInstance().getUserModule().isTeacher();
    /**
     * Replaced wholesale by setDataList; the lookups below check it for null and then behave as if
     * there were no rows.
     */
    private List<EventReplyBean> eventReplyBeanList = new ArrayList<>();

    public ClassDynamicReply2Adapter(Context context, StudentClassDynamicReplyListAdapter.ReplyItemListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getItemCountChild() {
        // Sums each group's row count, so groups of 3 and 2 rows give 5; every call is logged.
        int num = 0;
        if (eventReplyBeanList != null) {
            for (EventReplyBean bean : eventReplyBeanList) {
                num += bean.getItemCount();
            }
        }
        Log.i("circleDetailCount", "getItemCount: " + num);
        return num;
    }

    @Override
    protected int getItemViewTypeChild(int position) {
        // Walks the group start offsets; with groups of 3 and 2 rows, positions 0 and 3 are reply
        // rows and positions 1, 2 and 4 are comments.
        if (eventReplyBeanList != null && position >= 0 && position <= getItemCount()) {
            int s = 0;
            // the first position of each reply group is the reply itself, the rest are its comments
            for (EventReplyBean bean : eventReplyBeanList) {
                if (position == s) {
                    // The reply's modelType picks the card: product or other use the share layout,
                    // hmwk the homework share layout, anything else the plain reply layout.
                    if (TextUtils.equals(bean.getModelType(), "product") || TextUtils.equals(bean.getModelType(), "other")) {
                        return Type_Content_share_Item;
                    } else if (TextUtils.equals(bean.getModelType(), "hmwk")) {
                        return Type_Content_share_homework__Item;
                    }
                    return Type_Content_Item;
                }
                s += bean.getItemCount();
            }
            // No group starts at this position, so it is taken to be a comment row.
            return Type_Comment_Item;
        }
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType) {
        // Types 3 and 4 use one share layout; the holder is a bare anonymous ViewHolder, so
        // binding looks every view up by id each time.
        View view = null;
        if (viewType == Type_Comment_Item) {
            view = inflater.inflate(R.layout.adapter_class_dynamic_comment_item, parent, false);
        } else if (viewType == Type_Content_Item) {
            view = inflater.inflate(R.layout.adapter_class_dynamic_reply_item_no_recycler, parent, false);
        } else if (viewType == Type_Content_share_Item || viewType == Type_Content_share_homework__Item) {
            view = inflater.inflate(R.layout.adapter_class_dynamic_comment_share_item, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindViewHolderChild(RecyclerView.ViewHolder holder, final int position) {
        // Only layouts that contain comment_view are affected; its visibility follows the
        // replyTopic privilege, which is read fresh on every bind, unlike hasForbid.
        View commentView = holder.itemView.findViewById(R.id.comment_view);
        if (commentView != null) {
            boolean isOpenReply = WisDomApplication.getInstance().getUserModule().getCirclePrivilege("replyTopic");
            if (isOpenReply) {
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
            }
        }
        int viewType = getItemViewType(position);
        if (viewType == Type_Comment_Item) {
            // getItem passes the offset within the group to the bean; for rows after a group's
            // first one the result is cast to EventCommentBean, so the bean must return comments
            // there.
            final EventCommentBean commentBean = (EventCommentBean) getItem(position);
            String personName = commentBean.getUserName();
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // A replyUserId of -1 or an empty reply target name means a direct comment: name,
            // full-width colon, content, with only the name coloured.
            if (TextUtils.equals(commentBean.getReplyUserId(), "-1") || TextUtils.isEmpty(commentBean.getReplyUserName())) {
                builder.append("" + personName + "：" + commentBean.getContent());
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, personName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.itemView.findViewById(R.id.comment_text)).setText(builder);
            } else {
                String replyPersonName = commentBean.getReplyUserName();
                // The text between the two names is a space, two characters and a space, four
                // characters in all; with a person name of length 2 the reply-name span starts at
                // 2 + 4 = 6 and ends at 6 plus the reply name's length.
                builder.append("" + personName + " 回复 " + replyPersonName + "：" + commentBean.getContent());
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), 0, personName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65728F")), personName.length() + 4, personName.length() + 4 + replyPersonName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.itemView.findViewById(R.id.comment_text)).setText(builder);
            }
            ((TextView) holder.itemView.findViewById(R.id.comment_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The owning reply is looked up at click time from the bound position
                        // through getCategoryPosition and passed along with the comment.
                        listener.onCommentPerson(eventReplyBeanList.get(getCategoryPosition(position)), commentBean);
                    }
                }
            });
            ((TextView) holder.itemView.findViewById(R.id.comment_text)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteComment(eventReplyBeanList.get(getCategoryPosition(position)), commentBean);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });


            // bottom_space closes the comment block and appears only under a group's last row.
            if (isLastChild(position)) {
                holder.itemView.findViewById(R.id.bottom_space).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.bottom_space).setVisibility(View.GONE);
            }

        } else if (viewType == Type_Content_Item || viewType == Type_Content_share_Item || viewType == Type_Content_share_homework__Item) {

            // A group's first row, so getItem hands back the EventReplyBean itself.
            final EventReplyBean data = (EventReplyBean) getItem(position);

            ((TextView) holder
                    .itemView
                    .findViewById(R.id.reply_name))
                    .setText(data.getUserName());
            // The teacher badge shows only when userType is teacher.
            if (TextUtils.equals(data.getUserType(), "teacher")) {
                holder.itemView.findViewById(R.id.lin_teacher_tag).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.lin_teacher_tag).setVisibility(View.GONE);
            }
            // An empty logo URL falls back to the bundled default head drawable.
            if (!TextUtils.isEmpty(data.getLogoUrl())) {
                ImageLoader.loadImage((SimpleDraweeView) holder.itemView.findViewById(R.id.reply_photo), data.getLogoUrl());
            } else {
                ImageLoader.loadDrawable((SimpleDraweeView) holder.itemView.findViewById(R.id.reply_photo), R.drawable.default_head_logo);
            }

            // The creation time is shown with the yyyy-MM-dd pattern.
            String dateStr = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd");
            ((TextView) holder.itemView.findViewById(R.id.reply_time)).setText(dateStr);

            // An empty topic hides the text view so no blank line remains in the card.
            if (data.getTopic() == null || TextUtils.isEmpty(data.getTopic())) {
                ((TextView) holder.itemView.findViewById(R.id.reply_content)).setVisibility(View.GONE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.reply_content)).setVisibility(View.VISIBLE);
                ((TextView) holder
                        .itemView
                        .findViewById(R.id.reply_content))
                        .setText(data.getTopic());
            }

            // Share cards get the object section; plain replies rebuild the bean's attachment list
            // and then read it to lay out attachments.
            if (viewType == Type_Content_share_Item || viewType == Type_Content_share_homework__Item) {
                showProduct(holder, data, viewType);
            } else {
                data.initAttachBeanList();
                initAttachmentAdapter(holder, data.getAttachBeanList(), position);
            }

            // A long press anywhere on the reply asks the listener to delete this reply.
            holder.itemView.findViewById(R.id.reply_item_view).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteReply(data);
                    }
                    return false;
                }
            });
            ((TextView) holder.itemView.findViewById(R.id.praise_text)).setText("" + data.getPraiseCount());
            // An isPraise of 1 shows the selected icon; any other value shows the unselected one.
            if (data.getIsPraise() == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.praise_image)).setImageResource(R.drawable.praise_selected);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.praise_image)).setImageResource(R.drawable.praise_unselect);
            }
            holder.itemView.findViewById(R.id.praise_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPriseReply(data);
                    }
                }
            });
            ((TextView) holder.itemView.findViewById(R.id.comment_text)).setText("" + data.getReplyCount());
            holder.itemView.findViewById(R.id.comment_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentReply(data);
                    }
                }
            });
            // The mute icon is set up only when the inflated layout contains it.
            if (holder.itemView.findViewById(R.id.iv_shut_up) != null) {
                // The icon is shown only to privileged teachers and never on a reply written by a
                // teacher.
                if (hasForbid && !TextUtils.equals(data.getUserType(), "teacher")) {
                    holder.itemView.findViewById(R.id.iv_shut_up).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.iv_shut_up).setVisibility(View.GONE);
                }


                // An isForbid of 0 shows the checked icon and any other value the unchecked one;
                // what a tap does is left to the listener.
                if (data.getIsForbid() == 0) {
                    ((ImageView) holder
                            .itemView
                            .findViewById(R.id.iv_shut_up))
                            .setImageResource(R.mipmap.icon_shut_up_checked);
                } else {
                    ((ImageView) holder
                            .itemView
                            .findViewById(R.id.iv_shut_up))
                            .setImageResource(R.mipmap.icon_shut_up_un_checked);
                }
                holder.itemView.findViewById(R.id.iv_shut_up).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickForbid(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the list itself, so changes made through it show only after a notify call.
     */
    public List<EventReplyBean> getEventReplyBeanList() {
        return eventReplyBeanList;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws everything; a null list yields no
     * content rows.
     */
    public void setDataList(List<EventReplyBean> dataList) {
        this.eventReplyBeanList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 显示共享练习内容
     */
    private void showProduct(RecyclerView.ViewHolder holder, final EventReplyBean data, int viewType) {
        // Icon source order: objectIcon, then objectUrl, then the default book drawable.
        if (!TextUtils.isEmpty(data.getObjectIcon())) {
            Glide.with(context).load(data.getObjectIcon()).into(((ImageView) holder.itemView.findViewById(R.id.product_icon)));
        } else if (!TextUtils.isEmpty(data.getObjectUrl())) {
            Glide.with(context).load(data.getObjectUrl()).into(((ImageView) holder.itemView.findViewById(R.id.product_icon)));
        } else {
            Glide.with(context).load(R.drawable.default_book_image).into(((ImageView) holder.itemView.findViewById(R.id.product_icon)));
        }

        // Homework shares put a fixed label before the title; other shares show objectName alone.
        if (viewType == Type_Content_share_homework__Item) {
            ((TextView) holder.itemView.findViewById(R.id.product_title)).setText("练习标题: " + data.getObjectName());
        } else {
            ((TextView) holder.itemView.findViewById(R.id.product_title)).setText(data.getObjectName());
        }

        final TextView tvObjectDesc = ((TextView) holder.itemView.findViewById(R.id.product_introduce));

        View clickView = holder.itemView.findViewById(R.id.product_view);
        // The bean is stored as the view's tag and read back on click, so a recycled view always
        // reports the bean from its latest bind.
        clickView.setTag(data);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReplyBean eventReplyBean = (EventReplyBean) v.getTag();
                if (listener != null) {
                    listener.onClickProduct(eventReplyBean);
                }
            }
        });

        String homeworkUrl = data.getObjectUrl();
        StarView starView = (StarView) holder.itemView.findViewById(R.id.star_view);
        ShareHomeWorkBean shareHomeWorkBean = null;
        try {
            // objectUrl is parsed as a JSON ShareHomeWorkBean; any failure is printed and leaves
            // the bean null, which sends the card to the plain description branch below.
            shareHomeWorkBean = new Gson().fromJson(homeworkUrl, ShareHomeWorkBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sharer's name from the parsed homework, or empty when nothing was parsed.
        final String titleName = shareHomeWorkBean == null ? "" : shareHomeWorkBean.getUserName();
        if (viewType == Type_Content_share_homework__Item && shareHomeWorkBean != null) {
            // Stars show only for oralObject, written and oral homework; other homework types
            // still get the score set, but the view stays hidden.
            if (TextUtils.equals(data.getObjectType(), "oralObject")
                    || TextUtils.equals(data.getObjectType(), "written")
                    || TextUtils.equals(data.getObjectType(), "oral")
            ) {
                starView.setStar(shareHomeWorkBean.getScore());
                starView.setVisibility(View.VISIBLE);
            } else {
                starView.setStar(shareHomeWorkBean.getScore());
                starView.setVisibility(View.GONE);
            }
            // The description is the parsed bean's text for this object type, rendered as HTML.
            tvObjectDesc.setText(Html.fromHtml(shareHomeWorkBean.getText(data.getObjectType())));
        } else {
            tvObjectDesc.setText(data.getObjectDesc());
            starView.setVisibility(View.GONE);
        }
        // The prefix adds 一个 when titleName is empty, otherwise the name followed by 的; the switch
        // then appends a label for the objectType, and unlisted types keep the bare prefix.
        String hintTitle = "分享了" + (TextUtils.isEmpty(titleName) ? "一个" : titleName + "的");
        switch (data.getObjectType()) {
            case "savant":
                hintTitle = hintTitle + "学霸笔记";
                break;
            case "objective":
                hintTitle = hintTitle + "综合练习";
                break;
            case "oralObject":
                hintTitle = hintTitle + "口头练习";
                break;
            case "written":
                hintTitle = hintTitle + "书面练习";
                break;
            case "reading":
                hintTitle = hintTitle + "点读";
                break;
            case "microclass":
                hintTitle = hintTitle + "微课";
                break;
            case "ebook":
                hintTitle = hintTitle + "阅读";
                break;
            case "exam":
                hintTitle = hintTitle + "限时小测试";
                break;
            case "oral":
                hintTitle = hintTitle + "口头练习";
                break;
            case "sound":
                hintTitle = hintTitle + "静听";
                break;
            case "evaluation":
                hintTitle = hintTitle + "口语评测练习";
                break;
        }
        ((TextView) holder.itemView.findViewById(R.id.title_text)).setText(hintTitle);
    }

    public void initAttachmentAdapter(RecyclerView.ViewHolder holder, final List<AttachBean> mAttachBeanList, final int position) {
        // A null or empty list hides the attachment area; one attachment uses the single large
        // image view, and two or more use the grid built by AttachUtils.
        if (mAttachBeanList != null && mAttachBeanList.size() != 0) {
            holder.itemView.findViewById(R.id.attach_view).setVisibility(View.VISIBLE);
            if (mAttachBeanList.size() == 1) {
                holder.itemView.findViewById(R.id.attach_lin).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.attach_image).setVisibility(View.VISIBLE);
                AttachBean mAttachBean = mAttachBeanList.get(0);
                initViewSize((SimpleDraweeView) holder.itemView.findViewById(R.id.attach_image), mAttachBean, mAttachBeanList);
            } else {
                holder.itemView.findViewById(R.id.attach_lin).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.attach_image).setVisibility(View.GONE);
                // The callback's own position parameter shadows the row position and is the value
                // AttachUtils reports; it is forwarded with the clicked view, the bean and the
                // whole list.
                AttachUtils.attachViews(context, position, (LinearLayout) holder.itemView.findViewById(R.id.attach_lin), mAttachBeanList, new AttachUtils.OnNineViewClickListener() {
                    @Override
                    public void onNineViewClick(ImageView imageView, AttachBean attachBean, int position) {
                        if (listener != null) {
                            listener.onAttachClick(position, imageView, attachBean, mAttachBeanList);
                        }
                    }
                });
            }
        } else {
            holder.itemView.findViewById(R.id.attach_view).setVisibility(View.GONE);
        }
    }


    public void initViewSize(SimpleDraweeView imageView, final AttachBean attachBean, final List<AttachBean> attachList) {
        FrameLayout.LayoutParams frameLayoutParams;
        // Sizing depends on fileType; every branch uses side margins of 40 units scaled by
        // AutoUtils.transformValue, and all but the wide-image case use a 300 by 300 box.
        switch (attachBean.getFileType()) {
            case "image":
                // Only when both size strings are empty is a plain square used; if just one is
                // empty, the numeric values are still read in the else branch.
                if (TextUtils.isEmpty(attachBean.getWidth()) && TextUtils.isEmpty(attachBean.getHeight())) {
                    frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    frameLayoutParams.width = AutoUtils.transformValue(300);
                    frameLayoutParams.height = AutoUtils.transformValue(300);
                    frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                    frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                    imageView.setLayoutParams(frameLayoutParams);
                } else {
                    float imgWidth = attachBean.getWidthValue();
                    float imgHeight = attachBean.getHeightValue();

                    // Images more than twice as wide as tall span the full width and let the
                    // aspect ratio set the height: 1200 by 400 gives 1200 > 800 and a ratio of 3,
                    // while 800 by 600 gives 800 < 1200 and stays in the square box with a ratio
                    // of 4/3.
                    if (imgWidth > 2f * imgHeight) {
                        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                        frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                        // A zero height skips the ratio, which would otherwise divide by zero.
                        if (imgHeight != 0) {
                            imageView.setAspectRatio(imgWidth / imgHeight);
                        }
                        imageView.setLayoutParams(frameLayoutParams);
                    } else {
                        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        frameLayoutParams.width = AutoUtils.transformValue(300);
                        frameLayoutParams.height = AutoUtils.transformValue(300);
                        frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                        frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                        if (imgHeight != 0) {
                            imageView.setAspectRatio(imgWidth / imgHeight);
                        }
                        imageView.setLayoutParams(frameLayoutParams);
                    }
                }
                // Centre-crop fills whichever box was chosen above.
                Glide.with(context).load(attachBean.getUrl()).apply(new RequestOptions().centerCrop()).into(imageView);
                break;
            case "video":
                frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayoutParams.width = AutoUtils.transformValue(300);
                frameLayoutParams.height = AutoUtils.transformValue(300);
                frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                imageView.setLayoutParams(frameLayoutParams);
                // Video attachments show a static video icon instead of a frame.
                Glide.with(context).load(R.drawable.icon_file_video).into(imageView);
                break;
            case "audio":
                frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayoutParams.width = AutoUtils.transformValue(300);
                frameLayoutParams.height = AutoUtils.transformValue(300);
                frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                imageView.setLayoutParams(frameLayoutParams);
                // Audio attachments show the default audio image.
                Glide.with(context).load(R.drawable.audio_default_image).into(imageView);
                break;
            default:
                frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayoutParams.width = AutoUtils.transformValue(300);
                frameLayoutParams.height = AutoUtils.transformValue(300);
                frameLayoutParams.leftMargin = AutoUtils.transformValue(40);
                frameLayoutParams.rightMargin = AutoUtils.transformValue(40);
                imageView.setLayoutParams(frameLayoutParams);
                String fileUrl = attachBean.getUrl();
                // Other files get an icon chosen by the URL's suffix in the Word, PowerPoint,
                // Excel, text and PDF families; anything else gets the unknown-file icon.
                switch (FileUtils.getFileSuffix(fileUrl)) {
                    case "doc":
                    case "docx":
                        Glide.with(context).load(R.drawable.icon_file_doc_word).into(imageView);
                        break;
                    case "ppt":
                    case "pptx":
                        Glide.with(context).load(R.drawable.icon_file_doc_ppt).into(imageView);
                        break;
                    case "xls":
                    case "xlsx":
                        Glide.with(context).load(R.drawable.icon_file_doc_excel).into(imageView);
                        break;
                    case "txt":
                        Glide.with(context).load(R.drawable.icon_file_doc_txt).into(imageView);
                        break;
                    case "pdf":
                        Glide.with(context).load(R.drawable.icon_file_doc_pdf).into(imageView);
                        break;
                    default:
                        Glide.with(context).load(R.drawable.unknow_file).into(imageView);
                }
                break;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadAndOpenDialog.open is tried first; only when it returns false does the
                // listener get the click, always with index 0 and the full list.
                if (!DownloadAndOpenDialog.open(v.getContext(), attachBean)) {
                    if (listener != null) {
                        listener.onAttachClick(0, v, attachBean, attachList);
                    }
                }
            }
        });
    }

    /**
     * Maps a flat position to its group and passes the offset within that group to the bean: with
     * groups of 3 and 2 rows, position 4 gives offset 1 in the second group. Returns null for a
     * null list, a failed range check or a position past every group.
     */
    public Object getItem(int position) {
        if (eventReplyBeanList != null && position >= 0 && position <= getItemCount()) {
            int s = 0;
            for (EventReplyBean bean : eventReplyBeanList) {
                int count = bean.getItemCount();
                int pos = position - s;
                if (pos < count) {
                    return bean.getItem(pos);
                }
                s += count;
            }
        }
        return null;
    }

    /**
     * Same walk as getItem, but it returns the group index: position 4 with groups of 3 and 2 rows
     * gives 1; the result is -1 when no group matches.
     */
    public int getCategoryPosition(int position) {
        if (eventReplyBeanList != null && position >= 0 && position <= getItemCount()) {
            int p = -1;
            int s = 0;
            for (EventReplyBean bean : eventReplyBeanList) {
                p++;
                int count = bean.getItemCount();
                int pos = position - s;
                if (pos < count) {
                    return p;
                }
                s += count;
            }
        }
        return -1;
    }

    /**
     * Sums the row counts of the groups before parentPosition, which gives the flat position of
     * that group's reply row; group 1 after a 3-row group starts at 3. Returns 0 when the bounds
     * check fails.
     */
    public int getAdapterPosition(int parentPosition) {
        int p = 0;
        if (eventReplyBeanList != null && parentPosition >= 0 && parentPosition <= getItemCount()) {
            for (int i = 0; i < parentPosition; i++) {
                EventReplyBean item = eventReplyBeanList.get(i);
                p += item.getItemCount();
            }
        }
        return p;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }


    /**
     * 是否是子项的最后一个
     */
    public boolean isLastChild(int position) {
        // Position 0 is a group's first row, so it never counts as a last child, even when that
        // group has only one row.
        if (position == 0) {
            return false;
        }
        if (eventReplyBeanList != null && position >= 0 && position <= getItemCount()) {
            int s = 0;
            for (EventReplyBean bean : eventReplyBeanList) {
                int count = bean.getItemCount();
                int pos = count - 1;
                int p = position - s;
                // True when the position is the final offset within its group; groups of 3 and 2
                // rows make positions 2 and 4 true.
                if (pos == p) {
                    return true;
                }
                s += count;
            }
        }
        return false;
    }

    public void popuMenuWindow(View v, final AttachBean mAttachBean, boolean canDel) {
        // Menu entries come from the Attach_onlyCopy array; every choice dismisses the popup, and
        // only entry 0 then stores the attachment on the application's clipboard.
        String[] attachOptions = context.getResources().getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popuMenuWindow = new PopuMenuWindow(context);
        popuMenuWindow.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow fromItem, int whichItem) {
                fromItem.dismiss();
                switch (whichItem) {
                    case 0:
                        WisDomApplication.getInstance().setClickBoard(mAttachBean);
                        break;
                }
            }
        });
        popuMenuWindow.show(v, attachOptions);
    }
}
