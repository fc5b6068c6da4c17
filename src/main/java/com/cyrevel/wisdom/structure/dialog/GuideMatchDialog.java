package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.preferences.GuidePresenter;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Shows a series of tip images for "match" or "drag" topic items, once per user and per type.
 * checkTips maps the topic's item type to one of these two keys. It shows the dialog only when
 * GuidePresenter reports that the current user still needs tips of that type. Each tap on the tips
 * view moves to the next image; after the last one, the tips are recorded as seen through
 * GuidePresenter and the dialog closes.
 */
public class GuideMatchDialog extends BaseDialog implements View.OnClickListener {

    private final String type;
    private int tipState;
    private int[] imgList;
    private ImageView tipsImage;

    public GuideMatchDialog(Context context, String type) {
        super(context, R.layout.activity_do_match_topic_tips_layout, R.style.dialogSelf);
        this.type = type;
        switch (type) {
            case "match":
                imgList = new int[]{R.drawable.do_match_topic_tip1, R.drawable.do_match_topic_tip2, R.drawable.do_match_topic_tip3};
                break;
            case "drag":
                imgList = new int[]{R.drawable.guide_link_1, R.drawable.guide_link_2};
                break;
        }
        tipsImage = findViewById(R.id.tips_image);
        tipsImage.setImageResource(imgList[0]);
        findViewById(R.id.do_match_tips_view).setOnClickListener(this);
    }

    public static void checkTips(Context context, TopicBean topicBean) {
        // Any item type other than "match" or "drag" maps to an empty string, so no dialog is
        // shown.
        String type = topicBean.getItemType().equals("match") ? "match" : (topicBean.getItemType().equals("drag") ? "drag" : "");
        if (!TextUtils.isEmpty(type) && GuidePresenter.getNeedMatchTips(context, WisDomApplication.getInstance().getUserModule().getUserId(), type)) {
            new GuideMatchDialog(context, type).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.do_match_tips_view) {
            tipState++;
            // Example: "match" has three images. The first two taps raise tipState to 1 and 2 and
            // show the second and third images. The third tap makes it 3, which is at least the
            // length of 3, so the tips are recorded and the dialog closes.
            if (tipState >= imgList.length) {
                GuidePresenter.catchNeedMatchTips(getContext(), WisDomApplication.getInstance().getUserModule().getUserId(), type);
                dismiss();
            } else {
                tipsImage.setImageResource(imgList[tipState]);
            }
        }
    }
}
