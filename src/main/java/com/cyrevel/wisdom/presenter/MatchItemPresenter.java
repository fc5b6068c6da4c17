/*
 * Binds one option of a matching question to an inflated item view. It shows either the option's
 * image or its text, picks a background, and passes clicks to an OnMatchItemListener only while
 * doState is 0. MatchViewPresenter creates one of these per option and changes itemView's
 * background directly as options are selected or linked, so the background set here is only the
 * starting state.
 */
package com.cyrevel.wisdom.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

public class MatchItemPresenter extends BasePresenter implements View.OnClickListener {


    public TopicOptionBean topicOptionBean;

    /**
     * Given by the caller. A value of 0 lets clicks through, and 2 forces the option_1 background
     * whatever the link.
     */
    private int doState = -1;

    private Activity activity;
    public OnMatchItemListener onMatchItemListener;

    public AutoFrameLayout itemView;

    public TextView itemText;

    public SimpleDraweeView itemImage;

    /**
     * The inflated item; MatchViewPresenter reads its height to line rows up.
     */
    public View rootView;


    public MatchItemPresenter(BaseActivity activity, View view, int doState, OnMatchItemListener onMatchItemListener) {
        super(activity);
        ViewUtils.inject(this, view);
        this.activity = activity;
        this.onMatchItemListener = onMatchItemListener;
        this.rootView = view;
        this.doState = doState;
        initViews(view);
    }

    private void initViews(View view) {
        itemView = (AutoFrameLayout) view.findViewById(R.id.do_match_item_view);
        itemText = (TextView) view.findViewById(R.id.do_match_item_text);
        itemImage = (SimpleDraweeView) view.findViewById(R.id.do_match_item_image);
        itemView.setOnClickListener(this);
    }

    /**
     * Must run before any click, because onClick passes topicOptionBean on. Background option_1
     * goes to state 2 or to an option already holding a linkId, and option_2 goes to the rest. A
     * non-empty image URL is shown in place of the text.
     */
    public void setTopicData(TopicOptionBean topicOptionBean) {
        this.topicOptionBean = topicOptionBean;

        if (doState == 2) {
            itemView.setBackgroundResource(R.mipmap.do_match_option_1);
        } else if (!TextUtils.isEmpty(topicOptionBean.getLinkId())) {
            itemView.setBackgroundResource(R.mipmap.do_match_option_1);
        } else {
            itemView.setBackgroundResource(R.mipmap.do_match_option_2);
        }

        if (!TextUtils.isEmpty(topicOptionBean.getOptionUrl())) {
            itemText.setVisibility(View.GONE);
            itemImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(itemImage, topicOptionBean.getOptionUrl());
        } else {
            itemImage.setVisibility(View.GONE);
            itemText.setVisibility(View.VISIBLE);
            itemText.setText(topicOptionBean.getOptionContent());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_match_item_view:
                // Every state other than 0 ignores the click.
                if (doState != 0) {
                    return;
                }
                if (onMatchItemListener != null) {
                    onMatchItemListener.onItemClick(topicOptionBean);
                }
                break;
        }

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * Implemented by MatchViewPresenter, which pairs options on these clicks.
     */
    public interface OnMatchItemListener {
        void onItemClick(TopicOptionBean topicOptionBean);
    }

}
