/*
 * Shows the parts of one homework question as a RecyclerView list, where each attachment becomes a
 * text, image or audio row chosen by its attach type. setDataList supplies the attachments
 * together with the question they belong to. The question gives the number prefix and the inline
 * content that fills markers in the text. The audioLittle flag picks the compact layouts when
 * views are created and the matching image loader when they are bound, so both steps must see the
 * same value. Every audio row that is bound registers its player in a shared list, which stopPlay
 * walks to pause them all.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordMoonControl;
import com.cyrevel.ui.completion.DraweeSpan;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.TopicAttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class DoHomeworkTopicRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * View type codes that getItemViewType returns and that row creation and binding switch on.
     */
    private final int Type_Text_Item = 0;
    private final int Type_Image_Item = 1;
    private final int Type_Audio_Item = 2;

    private LayoutInflater inflater;
    private Context context;

    private List<TopicAttachBean> topicAttachBeanList = new ArrayList<>();

    /**
     * Question the attachments belong to. setTopicContent reads its numbers and content list, so
     * setDataList must run before a text row is bound.
     */
    private TopicBean topicBean;

    // 是否是正在录音阶段，如果是，就不让播放
    private boolean isRecording = false;
    //是否显示小题序号
    private boolean isSubPostion = false;

    private OnPlayListener onPlayListener;
    /**
     * Created lazily on the first audio bind. One entry is added per bind, and stopPlay pauses
     * each non-null entry.
     */
    private ArrayList<PlayAudioRecordMoonControl> playAudioRecordMoonControls;

    public DoHomeworkTopicRecyclerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setDataList(List<TopicAttachBean> topicAttachBeanList, TopicBean topicBean) {
        this.topicAttachBeanList = topicAttachBeanList;
        this.topicBean = topicBean;
        notifyDataSetChanged();
    }

    /**
     * Pauses every player created so far. It does nothing before any audio row has been bound.
     */
    public void stopPlay() {
        if (playAudioRecordMoonControls != null) {
            for (int i = 0; i < playAudioRecordMoonControls.size(); i++) {
                PlayAudioRecordMoonControl playAudioRecordMoonControl = playAudioRecordMoonControls.get(i);
                if (playAudioRecordMoonControl != null) {
                    playAudioRecordMoonControl.pauseAudio();
                }
            }
        }
    }

    /**
     * Pauses all players whether recording starts or ends. While the flag is true, a tap on an
     * audio row shows a toast instead of playing.
     */
    public void setIsRecording(boolean isRecording) {
        this.isRecording = isRecording;
        stopPlay();
    }

    public void setIsSubPostion(boolean isSubPostion) {
        this.isSubPostion = isSubPostion;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType only yields these three codes, so view is always set here.
        switch (viewType) {
            case Type_Text_Item:
                view = inflater.inflate(R.layout.adapter_do_homework_topic_text_item, parent, false);
                break;
            case Type_Image_Item:
                // With the little layouts, topic_image is later read as a plain ImageView for
                // Glide; otherwise it is read as a SimpleDraweeView for ImageLoader.
                // onBindViewHolder branches on the same flag.
                if (audioLittle)
                    view = inflater.inflate(R.layout.adapter_do_homework_topic_image_item_little, parent, false);
                else
                    view = inflater.inflate(R.layout.adapter_do_homework_topic_image_item, parent, false);
                break;
            case Type_Audio_Item:
                if (audioLittle)
                    view = inflater.inflate(R.layout.adapter_do_homework_topic_audio_item_little, parent, false);
                else
                    view = inflater.inflate(R.layout.adapter_do_homework_topic_audio_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        TopicAttachBean topicAttachBean = topicAttachBeanList.get(position);

        switch (getItemViewType(position)) {
            case Type_Text_Item:
                setTopicContent(holder, topicAttachBean);
                break;
            case Type_Image_Item:
                if (audioLittle) {
                    Glide.with(context).load(topicAttachBean.getUrl()).apply(new RequestOptions().fitCenter())
                            .listener(new RequestListener<Drawable>() {

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Scales the view height to the bitmap's aspect ratio at the
                                    // measured width. For example, a 400x300 bitmap in a view 600
                                    // pixels wide gets height 600 * 300 / 400 = 450. Only bitmap
                                    // drawables in an ImageView target are resized.
                                    if (resource instanceof BitmapDrawable && target != null && target instanceof DrawableImageViewTarget) {
                                        ImageView v = ((DrawableImageViewTarget) target).getView();
                                        if (v != null) {
                                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                            int width = v.getMeasuredWidth();
                                            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                                            layoutParams.width = width;
                                            layoutParams.height = (int) (width * ((float) bitmap.getHeight() / bitmap.getWidth()));
                                            v.setLayoutParams(layoutParams);
                                        }
                                    }
                                    // Returning false lets Glide still put the drawable into the
                                    // view after the resize.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves the failure to Glide's usual
                                    // handling.
                                    return false;
                                }
                            }).into(holder.getImageView(R.id.topic_image));

                } else {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.topic_image), topicAttachBean.getUrl());
                }
                break;
            case Type_Audio_Item:
                if (playAudioRecordMoonControls == null)
                    playAudioRecordMoonControls = new ArrayList<>();
                // A new player is made on every bind, even for a recycled holder, and kept in the
                // shared list so stopPlay can reach it.
                final PlayAudioRecordMoonControl playAudioRecordMoonControl = new PlayAudioRecordMoonControl(context, topicAttachBean.getUrl());
                playAudioRecordMoonControls.add(playAudioRecordMoonControl);
                playAudioRecordMoonControl.onCreateView(holder.getView(R.id.topic_audio));

                holder.getView(R.id.topic_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The listener is told of every tap, including taps that are refused below
                        // because recording is on.
                        if (onPlayListener != null)
                            onPlayListener.onPlayClick();
                        if (isRecording) {
                            CommonUtils.showShortToast(context, "当前正在录音，请结束录音后再试");
                        } else {
                            playAudioRecordMoonControl.startAudioFileUrl();
                        }
                    }
                });
                break;
        }

    }


    /**
     * 设置文字题目
     */
    public void setTopicContent(RecycleCommonViewHolder holder, TopicAttachBean topicAttachBean) {

        // The prefix is the sub-question number when isSubPostion is set, otherwise the question
        // number, each followed by a dot and a space.
        String topicPos = "";
        if (isSubPostion) {//显示小题序号
            topicPos = topicBean.getSubPos() + ". ";
        } else {//显示大题序号
            topicPos = topicBean.getTopicPos() + ". ";
        }

        if (!TextUtils.isEmpty(topicAttachBean.getText())) {
            holder.getDraweeTextView(R.id.topic_text).setVisibility(View.VISIBLE);

            final String topicText = topicAttachBean.getText();
            DraweeSpan.Builder textSpan;
            /*
                1、有标签图片
                2、有标签填空
             */

            SpannableStringBuilder builder = new SpannableStringBuilder(topicPos + topicText);

            // Each $##$ marker in the text takes the next content entry in order. An image entry
            // becomes an inline picture from its URL, and a blank entry becomes a fixed-size
            // fill-in box. Any other type leaves the marker text showing.
            if (topicBean.getContentList() != null && topicBean.getContentList().size() != 0) {
                int markerIndex = 0;
                // offset is the marker's length, so each span covers exactly its four characters.
                int start = 0, offset = 4;
                // 标签位置取自题目文字，在整段文字中还要跳过前面的序号
                int prefixLength = topicPos.length();

                while (topicText.indexOf("$##$", markerIndex) != -1) {
                    markerIndex = topicText.indexOf("$##$", markerIndex);
                    if (topicBean.getContentList().get(start).getType().equals("image")) {
                        String url = topicBean.getContentList().get(start).getUrl();
                        textSpan = new DraweeSpan.Builder(url);
                        // Marker positions are found in topicText alone, so the prefix length is
                        // added. With prefix "3. " and text "A$##$B", the marker at index 1 spans
                        // builder indices 4 to 8.
                        builder.setSpan(textSpan.build(), prefixLength + markerIndex, prefixLength + markerIndex + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (topicBean.getContentList().get(start).getType().equals("blank")) {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.database_fill_blank_edit_text_bg);
                        textSpan = new DraweeSpan.Builder("").setPlaceHolderImage(drawable).setLayout(AutoUtils.transformValue(150), AutoUtils.transformValue(60));
                        builder.setSpan(textSpan.build(), prefixLength + markerIndex, prefixLength + markerIndex + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The search resumes past this marker, and start advances so the next marker
                    // uses the next content entry.
                    markerIndex = markerIndex + offset;
                    start++;
                }
            }
            holder.getDraweeTextView(R.id.topic_text).setText(builder);
        } else {
            // Empty or null text shows only the number prefix.
            holder.getDraweeTextView(R.id.topic_text).setText(topicPos);
        }
    }

    @Override
    public int getItemCount() {
        return topicAttachBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown attach types fall back to the text row.
        switch (topicAttachBeanList.get(position).getAttachType()) {
            case "text":
                return Type_Text_Item;
            case "image":
                return Type_Image_Item;
            case "audio":
                return Type_Audio_Item;
            default:
                return Type_Text_Item;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }

    /**
     * This flag is only ever switched on. Set it before rows are created so the layouts and the
     * image loaders agree.
     */
    private boolean audioLittle = false;

    public void setAudioLittle() {
        audioLittle = true;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * Told of each tap on an audio row, before the recording check.
     */
    public interface OnPlayListener {
        void onPlayClick();
    }
}
