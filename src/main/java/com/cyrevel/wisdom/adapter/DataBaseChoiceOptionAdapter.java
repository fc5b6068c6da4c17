/*
 * Binds the answer options of a choice question into rows. Each row is labelled with a letter or a
 * number by its position, colored red when checked, and given an audio player, an image or no
 * attachment according to the option type. The labelling style comes from setLetter, which does
 * not redraw, so it applies only to rows bound after the call.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordMoonControl;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

public class DataBaseChoiceOptionAdapter extends RecycleCommonAdapter<TopicOptionBean> {
    private boolean isLetter = false;
    private Context context;

    public DataBaseChoiceOptionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setLetter(boolean isLetter) {
        this.isLetter = isLetter;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final TopicOptionBean data) {
        if (data.isCheckState()) {
            holder.getTextView(R.id.objective_option_text).setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.getTextView(R.id.objective_option_text).setTextColor(Color.parseColor("#000000"));
        }
        if (isLetter) {
            // Letters are the position offset from 'A', so position 2 gives "C. "; numbers start
            // at 1, so the same row gives "3. ".
            holder.getTextView(R.id.objective_option_text).setText(((char) (position + 'A')) + ". " + data.getOptionContent());
        } else {
            holder.getTextView(R.id.objective_option_text).setText((position + 1) + ". " + data.getOptionContent());
        }

        // Every branch sets both attachment views, because a recycled row keeps the visibility
        // left by the option it showed before.
        if ("audio".equals(data.getOptionType())) {
            holder.getSimpleDraweeView(R.id.objective_option_attach).setVisibility(View.GONE);
            holder.getView(R.id.attachment_audio).setVisibility(View.VISIBLE);
            // A new player control is built on each bind and attached to the audio view; a click
            // starts playback only when the option has a non-empty URL.
            final PlayAudioRecordMoonControl playAudioRecordMoonControl = new PlayAudioRecordMoonControl(context, data.getOptionUrl());
            playAudioRecordMoonControl.onCreateView(holder.getView(R.id.attachment_audio));
            holder.getView(R.id.attachment_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getOptionUrl())) {
                        playAudioRecordMoonControl.startAudioFileUrl();
                    }
                }
            });
        } else if ("image".equals(data.getOptionType())) {
            holder.getSimpleDraweeView(R.id.objective_option_attach).setVisibility(View.VISIBLE);
            holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.objective_option_attach), data.getOptionUrl());
        } else {
            holder.getSimpleDraweeView(R.id.objective_option_attach).setVisibility(View.GONE);
            holder.getView(R.id.attachment_audio).setVisibility(View.GONE);
        }

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_database_choice_option_item;
    }
}
