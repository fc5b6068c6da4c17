/*
 * Turns each EventBriefBean into one row of a class activity feed and routes that row's taps back
 * to the caller. The base adapter calls bindData for each row. It restyles the header by school id
 * and fills the tag, topic, content, publisher avatar, dates and counters. It then hands the
 * attachments to initAttachmentAdapter, which either shows one large preview sized by initViewSize
 * or fills a nested grid driven by NineGridRecyclerAdapter. Attachment taps go to the
 * AttachmentRecyclerListener held in a field, and long presses on grid items open a copy menu
 * through popuMenuWindow.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cyrevel.wisdom.im.AttachmentRecyclerListener;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

/**
 * Feed adapter whose row layout comes from getItemLayoutId and whose per-row filling happens in
 * bindData, both hooks of RecycleCommonAdapter.
 */
public class StudentClassDynamicListAdapter extends RecycleCommonAdapter<EventBriefBean> {

    /**
     * Used to build nested adapters, layout managers, popup menus, resource lookups and Glide
     * requests.
     */
    private Context context;
    /**
     * Receives attachment taps and may be null; when it is null, taps on grid items are ignored,
     * and so are taps on the single preview that DownloadAndOpenDialog does not handle.
     */
    private AttachmentRecyclerListener listener;


    /**
     * Both arguments are kept for the life of the adapter, and the context is also handed to the
     * base class.
     */
    public StudentClassDynamicListAdapter(Context context, AttachmentRecyclerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each view touched here is set in both states (visible or gone, one colour or the other)
     * because holders are recycled. Without this, a holder last bound to a row with school id 226
     * would keep its white header on the next row. The click and long-click listeners capture the
     * position at bind time.
     */
    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, final EventBriefBean data) {
        // School id 226 gets white text and a white-stroked tag over the visible operation_top_bg
        // banner. Every other school gets blue and grey text with the banner hidden.
        if (data.getSchoolId() == 226) {
            holder.getTextView(R.id.iv_teacher_tag).setTextColor(Color.WHITE);
            holder.getTextView(R.id.iv_teacher_tag).setBackgroundResource(R.drawable.bg_style_stroke_white);
            holder.getSimpleDraweeView(R.id.operation_top_bg).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.event_publisher_name).setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView(R.id.event_publisher_create_time).setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.getTextView(R.id.iv_teacher_tag).setTextColor(Color.parseColor("#44ACF0"));
            holder.getTextView(R.id.iv_teacher_tag).setBackgroundResource(R.drawable.bg_style_bg_light_blue_and_stroke_blue);
            holder.getSimpleDraweeView(R.id.operation_top_bg).setVisibility(View.GONE);
            holder.getTextView(R.id.event_publisher_name).setTextColor(Color.parseColor("#65728F"));
            holder.getTextView(R.id.event_publisher_create_time).setTextColor(Color.parseColor("#B1B1B1"));
        }
        // The tag background is set again on each bind so that recycled rows always carry the same
        // shape.
        holder.getTextView(R.id.event_tag).setBackgroundResource(R.drawable.blue_half_rectangle_bg);
        if (!TextUtils.isEmpty(data.getEventMark())) {
            holder.getTextView(R.id.event_tag).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.event_tag).setText(data.getEventMark());
        } else {
            holder.getTextView(R.id.event_tag).setVisibility(View.GONE);

        }

        // Shows or hides the whole attachment area; the method covers the no-attachment,
        // one-attachment and many-attachment cases.
        initAttachmentAdapter(holder, data, position);

        if (!TextUtils.isEmpty(data.getTopic())) {
            // The topic is wrapped in hash marks, so a topic of Reading appears as #Reading#.
            holder.getTextView(R.id.event_header_title).setText("#" + data.getTopic() + "#");
            holder.getTextView(R.id.event_header_title).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.event_header_title).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            holder.getTextView(R.id.event_header_content).setText(data.getContent());
            holder.getTextView(R.id.event_header_content).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.event_header_content).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.event_publisher_name).setText(data.getUserName());
        // The avatar falls back in order: the publisher logo URL, then the event icon, then the
        // bundled default head image when both are empty.
        if (!TextUtils.isEmpty(data.getLogoUrl())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.event_publisher_photo), data.getLogoUrl());
        } else if (!TextUtils.isEmpty(data.getEventIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.event_publisher_photo), data.getEventIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.event_publisher_photo), R.drawable.default_head_logo);
        }

        // The creation time shows year, month and day, while the activity range below uses only
        // month and day, joined by a dash.
        String createTime = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd");
        holder.getTextView(R.id.event_publisher_create_time).setText(createTime);
        // Expired activities show a fixed expired label in place of the start and end range.
        if (data.isPast()) {
            holder.getTextView(R.id.active_date).setText("已过期");
        } else {
            String startDate = CommonUtils.dateFormat(data.getStartDate(), "MM/dd");
            String endDate = CommonUtils.dateFormat(data.getEndDate(), "MM/dd");
            holder.getTextView(R.id.active_date).setText(startDate + " - " + endDate);
        }
        holder.getView(R.id.event_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        holder.getView(R.id.event_item_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false reports the long press as not consumed, even after the external
                // listener has been told.
                return false;
            }
        });
        // Rows sent to at most one class show view and post counts. Rows sent to several classes
        // blank the view count and show the class count instead, so 3 classes gives "3个班".
        if (data.getSendClassNum() <= 1) {
            ((TextView) holder.getView(R.id.look_text)).setText("浏览 " + data.getAccessNum());
            ((TextView) holder.getView(R.id.comment_text)).setText("帖子 " + data.getTopicNum());
        }else{
            ((TextView) holder.getView(R.id.look_text)).setText("");
            ((TextView) holder.getView(R.id.comment_text)).setText(data.getSendClassNum()+"个班");
        }

    }

    /**
     * Chooses one of three layouts. A null or empty list hides attach_view, one attachment gets a
     * single large preview in attach_image, and several get a grid in attach_recycler_view. In
     * every non-empty case the grid and the single preview are set opposite to each other, so a
     * recycled row never shows both. position is passed on so the listener knows which feed row
     * owns the tapped attachment.
     */
    public void initAttachmentAdapter(RecycleCommonViewHolder holder, EventBriefBean data, final int position) {
        final List<AttachBean> attachList = data.getAttachBeanList();
        if (attachList == null || attachList.size() == 0) {
            holder.getView(R.id.attach_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.attach_view).setVisibility(View.VISIBLE);
            if (attachList.size() == 1) {
                holder.getRecyclerView(R.id.attach_recycler_view).setVisibility(View.GONE);
                holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.VISIBLE);
                AttachBean attach = attachList.get(0);
                initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attach, attachList);
            } else {
                AttachBean attach = attachList.get(0);
                // The dimensions are cut to int before the width-versus-height test.
                int width = (int) attach.getWidthValue();
                int height = (int) attach.getHeightValue();
                // With several attachments, a first image more than twice as wide as it is tall at
                // school 226 is shown alone as a wide banner, and the grid is skipped. For
                // example, 900 by 300 passes because 900 > 600. Tapping the banner still passes
                // the full list to the listener.
                if (TextUtils.equals(attach.getFileType(), "image")
                        && width > (height * 2)
                        && data.getSchoolId() == 226) {
                    holder.getRecyclerView(R.id.attach_recycler_view).setVisibility(View.GONE);
                    holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.VISIBLE);
                    initViewSize(holder.getSimpleDraweeView(R.id.attach_image), attach, attachList);
                } else {
                    holder.getRecyclerView(R.id.attach_recycler_view).setVisibility(View.VISIBLE);
                    holder.getSimpleDraweeView(R.id.attach_image).setVisibility(View.GONE);

                    // Two or four attachments get two columns, which makes one or two full rows.
                    // Every other count uses three columns, so 5 attachments give a row of three
                    // and a row of two.
                    int spanCount = 3;
                    if (attachList.size() == 2 || attachList.size() == 4) {
                        spanCount = 2;
                    }
                    // A new grid adapter and layout manager are created on each bind, so nothing
                    // from the previous row's attachments carries over.
                    NineGridRecyclerAdapter adapter = new NineGridRecyclerAdapter(context);
                    adapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
                        @Override
                        public void onAttachClick(View view, AttachBean bean) {
                            if (listener != null) {
                                // The row position, the tapped view, the tapped attachment and the
                                // whole list are all passed on, so the receiver also has the other
                                // attachments.
                                listener.onAttachClick(position, view, bean, attachList);
                            }
                        }

                        @Override
                        public void onAttachLongClick(View view, AttachBean bean) {
                            // Grid items are shown with the delete flag set to false.
                            popuMenuWindow(view, bean, false);
                        }
                    });
                    GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
                    holder.getRecyclerView(R.id.attach_recycler_view).setLayoutManager(layoutManager);
                    holder.getRecyclerView(R.id.attach_recycler_view).setItemAnimator(new DefaultItemAnimator());
                    holder.getRecyclerView(R.id.attach_recycler_view).setAdapter(adapter);
                    // The data is supplied after the adapter has been attached to the recycler
                    // view.
                    adapter.setData(attachList);
                }
            }
        }
    }


    /**
     * Shows a popup menu built from the Attach_onlyCopy string array, anchored at the tapped view.
     * The popup closes itself as soon as any entry is picked.
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        final String[] menuNames = context.getResources().getStringArray(R.array.Attach_onlyCopy);

        PopuMenuWindow window = new PopuMenuWindow(context);
        window.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                // Only the first entry has an action: it puts the attachment on the app-wide
                // clipboard held by WisDomApplication. Any other entry just closes the menu.
                if (position == 0) {
                    WisDomApplication.getInstance().setClickBoard(mAttachBean);
                }
            }
        }).show(view, menuNames);

    }

    /**
     * Sizes the single preview view by file type and loads either the picture or a type icon into
     * it with Glide. It then makes a tap try DownloadAndOpenDialog first and fall back to the
     * listener. Every non-image type uses the same fixed box, built from 300 with side margins of
     * 40, both passed through AutoUtils.transformValue.
     */
    public void initViewSize(SimpleDraweeView v, final AttachBean attach, final List<AttachBean> attachList) {

        FrameLayout.LayoutParams params;
        switch (attach.getFileType()) {
            case "image":
                // The image's own proportions are used when either dimension string is present.
                // When both are empty, the view falls back to the fixed box.
                if (!TextUtils.isEmpty(attach.getWidth()) || !TextUtils.isEmpty(attach.getHeight())) {
                    float w = attach.getWidthValue();
                    float h = attach.getHeightValue();
                    //宽 大于 高 的2倍
                    if (w > h * 2) {
                        // Wide images span the row width minus the side margins, and the aspect
                        // ratio sets their height. For example, 900 by 300 gives a ratio of 3.0,
                        // so the height is one third of the width.
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = AutoUtils.transformValue(40);
                        params.rightMargin = AutoUtils.transformValue(40);
                        // Skips the ratio when the height is zero, which avoids dividing by zero
                        // when only the width is known.
                        if (h != 0) {
                            v.setAspectRatio(w / h);
                        }
                        v.setLayoutParams(params);
                    } else {
                        // Other images get a square box built from 300, and their aspect ratio is
                        // still applied; for example, 500 by 300 sets a ratio of about 1.67.
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.width = AutoUtils.transformValue(300);
                        params.height = AutoUtils.transformValue(300);
                        //设置左右间距
                        params.leftMargin = AutoUtils.transformValue(40);
                        params.rightMargin = AutoUtils.transformValue(40);
                        if (h != 0) {
                            v.setAspectRatio(w / h);
                        }
                        v.setLayoutParams(params);
                    }
                } else {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.width = AutoUtils.transformValue(300);
                    params.height = AutoUtils.transformValue(300);
                    //设置左右间距
                    params.leftMargin = AutoUtils.transformValue(40);
                    params.rightMargin = AutoUtils.transformValue(40);
                    v.setLayoutParams(params);
                }

                // centerCrop fills the sized view and trims whatever overflows.
                Glide.with(context).load(attach.getUrl()).apply(new RequestOptions().centerCrop()).into(v);
                break;
            // Audio and video show bundled placeholder icons instead of loading the URL.
            case "audio":
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);
                //设置左右间距
                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(params);
                Glide.with(context).load(R.drawable.audio_default_image).into(v);
                break;
            case "video":
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);
                //设置左右间距
                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(params);
                Glide.with(context).load(R.drawable.icon_file_video).into(v);
                break;
            // Any other file type is matched by the suffix of its URL to a document icon. Suffixes
            // outside the listed presentation, word-processing, spreadsheet, pdf and txt ones get
            // the unknown-file icon.
            default:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.width = AutoUtils.transformValue(300);
                params.height = AutoUtils.transformValue(300);
                //设置左右间距
                params.leftMargin = AutoUtils.transformValue(40);
                params.rightMargin = AutoUtils.transformValue(40);
                v.setLayoutParams(params);
                String suffix = FileUtils.getFileSuffix(attach.getUrl());

                switch (suffix) {
                    case "ppt":
                    case "pptx":
                        Glide.with(context).load(R.drawable.icon_file_doc_ppt).into(v);
                        break;
                    case "doc":
                    case "docx":
                        Glide.with(context).load(R.drawable.icon_file_doc_word).into(v);
                        break;
                    case "xls":
                    case "xlsx":
                        Glide.with(context).load(R.drawable.icon_file_doc_excel).into(v);
                        break;
                    case "pdf":
                        Glide.with(context).load(R.drawable.icon_file_doc_pdf).into(v);
                        break;
                    case "txt":
                        Glide.with(context).load(R.drawable.icon_file_doc_txt).into(v);
                        break;
                    default:
                        Glide.with(context).load(R.drawable.unknow_file).into(v);
                        break;
                }
        }
        // The click listener is replaced on each bind, so it always refers to the current
        // attachment and list.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the dialog handled the file itself. Only otherwise is the
                // listener told, with position 0 and the full list.
                if (DownloadAndOpenDialog.open(v.getContext(), attach)) {
                    //已直接打开，无需其他处理
                } else {
                    if (listener != null) {
                        //未能直接打开，交给外部监听处理
                        listener.onAttachClick(0, v, attach, attachList);
                    }
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // All rows use this one layout, whatever the view type.
        return R.layout.adapter_teacher_class_dynamic_item;
    }
}
