/*
 * Shows a choice question's options as lettered rows, each with optional text, image or audio.
 * setTopicBean, setDoState and setDataList supply the question, the mode and the options. Only in
 * mode 0 do taps change an option's check state, which is stored in the TopicOptionBean objects
 * themselves. A selection number of 1 makes taps single-choice and posts a NextTopicEventMessage
 * on EventBus. A larger number allows up to that many checked options.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordMoonControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.event.NextTopicEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceOptionRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private Context context;
    private List<TopicOptionBean> topicOptionBeanList = new ArrayList<>();

    private LayoutInflater inflater;
    private TopicBean topicBean;
    /**
     * Starts at -1, so options stay read-only until setDoState(0) is called.
     */
    private int doState = -1;
    private UserModule userModule;
    public ChoiceOptionRecyclerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * Keeps the caller's list itself, so check changes made by taps are written into beans the
     * caller also holds.
     */
    public void setDataList(List<TopicOptionBean> mlist) {
        this.topicOptionBeanList = mlist;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any tap in answering mode, because the click handler reads its selection
     * number.
     */
    public void setTopicBean(TopicBean topicBean){
        this.topicBean = topicBean;
    }

    public void setDoState(int doState) {
        this.doState = doState;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_choice_option_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        final TopicOptionBean topicOptionBean = topicOptionBeanList.get(position);
        // The letter comes from the position: 0 gives A and 2 gives C.
        holder.getTextView(R.id.choice_option_number).setText(String.valueOf(((char) (position + 'A'))));

        if (!TextUtils.isEmpty(topicOptionBean.getOptionContent())){
            holder.getTextView(R.id.choice_option_text).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.choice_option_text).setText(topicOptionBean.getOptionContent());
        }else {
            holder.getTextView(R.id.choice_option_text).setVisibility(View.GONE);
        }

        // Audio and image are hidden first so a recycled row does not keep media from another
        // option. Only the view matching this option's type is shown again.
        holder.getView(R.id.choice_option_audio).setVisibility(View.GONE);
        holder.getSimpleDraweeView(R.id.choice_option_image).setVisibility(View.GONE);
        // The option type must be non-null here. An "image" option shows its picture only when a
        // URL is present.
        if (topicOptionBean.getOptionType().equals("image")){
            if (!TextUtils.isEmpty(topicOptionBean.getOptionUrl())){
                holder.getSimpleDraweeView(R.id.choice_option_image).setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.choice_option_image),topicOptionBean.getOptionUrl());
            }
        }else if (topicOptionBean.getOptionType().equals("audio")){
            holder.getView(R.id.choice_option_audio).setVisibility(View.VISIBLE);
            // A new player is built on every bind and attached to this row's audio view. Tapping
            // that view starts playback of the option URL.
            final PlayAudioRecordMoonControl playAudioRecordMoonControl = new PlayAudioRecordMoonControl(context,topicOptionBean.getOptionUrl());
            playAudioRecordMoonControl.onCreateView(holder.getView(R.id.choice_option_audio));
            holder.getView(R.id.choice_option_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioRecordMoonControl.startAudioFileUrl();
                }
            });
        }

        // Check state drives the letter badge: the selected background with dark text, or the
        // plain background with grey-blue text.
        if (topicOptionBean.isCheckState()) {
            holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_selected_bg);
            holder.getTextView(R.id.choice_option_number).setTextColor(Color.parseColor("#333333"));
        } else {
            holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_bg);
            holder.getTextView(R.id.choice_option_number).setTextColor(Color.parseColor("#65728F"));
        }
        // Click listeners are set only in answering state. In any other state the listener is
        // cleared so a recycled view keeps none from an earlier bind.
        if (doState == 0) {//当前为做题状态时
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection number must be a numeric string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int checkNum = Integer.parseInt(topicBean.getSelectionNumber());
                    if (checkNum == 1) {
                        // Single choice: the previously checked option, if any, is unchecked and
                        // the whole list rebound. Only then is this option checked and its badge
                        // updated directly, so just one stays selected.
                        int checkedIndex = getCheckedOptionIndex();
                        if (checkedIndex != -1) {
                           topicOptionBeanList.get(checkedIndex).setCheckState(false);
                            notifyDataSetChanged();
                        }
                        topicOptionBean.setCheckState(true);
                        holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_selected_bg);
                        holder.getTextView(R.id.choice_option_number).setTextColor(Color.parseColor("#333333"));
                        EventBus.getDefault().post(new NextTopicEventMessage(0));
                    } else {
                        // Multiple choice: tapping a checked option always unchecks it. An
                        // unchecked option is checked only while fewer than checkNum are checked;
                        // e.g. with a limit of 2 and two already checked, a toast reports the
                        // limit instead.
                        if (topicOptionBean.isCheckState()) {
                            topicOptionBean.setCheckState(false);
                            holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_bg);
                            holder.getTextView(R.id.choice_option_number).setTextColor(Color.parseColor("#65728F"));
                        } else {
                            int checkCount = getCheckedOptionCount(topicOptionBean.getOptionId());
                            if (checkCount < checkNum) {
                                topicOptionBean.setCheckState(true);
                                holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_selected_bg);
                                holder.getTextView(R.id.choice_option_number).setTextColor(Color.parseColor("#333333"));
                            } else {
                                CommonUtils.showShortToast(context,"最多选择"+checkNum+"项");
                            }
                        }
                    }
                }
            });
        } else {
            holder.getView(R.id.item_view).setOnClickListener(null);
            if (topicOptionBean.isCheckState())
                holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_selected_bg);
            else
                holder.getTextView(R.id.choice_option_number).setBackgroundResource(R.drawable.choice_option_number_oval_bg);
        }

    }

    /**
     * Index of the first checked option, or -1 when none is checked.
     */
    public int getCheckedOptionIndex() {
        for (int i = 0; i < topicOptionBeanList.size(); i++) {
            if (topicOptionBeanList.get(i).isCheckState()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts every checked option in the whole list.
     */
    protected int getCheckedOptionCount(String optionId) {
        Iterator<TopicOptionBean> iterator = topicOptionBeanList.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            if (iterator.next().isCheckState()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return topicOptionBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }
}
