/*
 * Binds achievement upgrade rows. Each row shows the level label and the remark text, plus
 * background and front images that AchievementPicUtil picks from the achievement code and rank.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.utils.AchievementPicUtil;
import com.cyrevel.wisdom.bean.AchievementUpgradeBean;
import com.cyrevel.wisdom.zxxy.R;

public class AchievementUpgradeListAdapter extends RecycleCommonAdapter<AchievementUpgradeBean> {
    public AchievementUpgradeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, AchievementUpgradeBean data) {
        // The label shows the next level, so rank 2 reads "LV3". The images below use the rank
        // without the added one.
        holder.getTextView(R.id.achievement_rank).setText("LV" + (data.getAchieveRank() + 1));
        holder.getTextView(R.id.achievement_des).setText(data.getRemark());

        String achievementCode = data.getAchieveCode();
        int achievementRank = data.getAchieveRank();

        holder.getImageView(R.id.achievement_image_bg).setImageResource(AchievementPicUtil.getAchievementBackgroundImage(achievementCode, achievementRank));
        holder.getImageView(R.id.achievement_image_front_pic).setImageResource(AchievementPicUtil.getAchievementFrontImage(achievementCode, achievementRank));

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_achievement_upgrade_item;
    }
}
