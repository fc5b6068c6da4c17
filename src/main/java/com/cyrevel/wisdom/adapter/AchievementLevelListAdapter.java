/*
 * Binds achievement level rows in a RecyclerView. Each row shows "LV" and the rank, a progress
 * percentage on both a bar and a label, and three images picked from the achievement code and rank
 * through AchievementPicUtil. A click on the achievement view is passed to the inherited item
 * click listener with the row position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.view.View;

import com.cyrevel.utils.AchievementPicUtil;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AchievementLevelBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class AchievementLevelListAdapter extends RecycleCommonAdapter<AchievementLevelBean> {

    private UserModule userModule;

    public AchievementLevelListAdapter(Context context) {
        super(context);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, final AchievementLevelBean data) {
        holder.getTextView(R.id.achievement_level).setText("LV" + data.getAchieveRank());
        // Progress stays at 0 when targetValue is 0. Integer division truncates, so init 0, curr
        // 1, target 3 gives 33. The value is not clamped: init 100, curr 250, target 200 gives
        // 150, and the label reads "150%".
        int progress = 0;
        if (data.getTargetValue() != 0 && data.getTargetValue() != data.getInitValue()) {
            // Percentage of the way from initValue to targetValue, e.g. init 100, curr 150, target
            // 200 gives 50. The guard also skips a targetValue equal to initValue, whose
            // divisor would be zero, so progress stays at 0.
            progress = (data.getCurrValue() - data.getInitValue()) * 100 / (data.getTargetValue() - data.getInitValue());
        }
        holder.getProgressBar(R.id.achievement_level_progress_bar).setProgress(progress);
        holder.getTextView(R.id.progress_bar_text).setText(progress + "%");

        String achievementCode = data.getAchieveCode();
        int achievementRank = data.getAchieveRank();

        // The name circle depends only on the code, while the background and front images also
        // depend on the rank.
        holder.getImageView(R.id.achievement_name_image).setImageResource(AchievementPicUtil.getAchievementNameCircle(achievementCode));
        holder.getImageView(R.id.achievement_image_bg).setImageResource(AchievementPicUtil.getAchievementBackgroundImage(achievementCode, achievementRank));
        holder.getImageView(R.id.achievement_image_front_pic).setImageResource(AchievementPicUtil.getAchievementFrontImage(achievementCode, achievementRank));

        holder.getView(R.id.achievement_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_achievement_level_item;
    }
}
