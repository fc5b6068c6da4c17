/*
 * Binds score record rows. Each row gets a bubble icon picked from the action code's group (game,
 * open app, book, comment, exercise or self test) and a text built from the action description and
 * the points it added.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;

import com.cyrevel.wisdom.bean.UserScoreRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public class AchievementUserScoreListAdapter extends RecycleCommonAdapter<UserScoreRecordBean> {
    public AchievementUserScoreListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, UserScoreRecordBean data) {
        // The code is matched by exact, case-sensitive equals, so each listed string must match
        // fully. If a code is in none of the groups, no image is set, and the view keeps whatever
        // it showed before this bind.
        if (data.getActionCode().equals("game1Sta") ||
                data.getActionCode().equals("game20Star") ||
                data.getActionCode().equals("game50Star") ||
                data.getActionCode().equals("game100Star") ||
                data.getActionCode().equals("game200Star") ||
                data.getActionCode().equals("game500Star") ||
                data.getActionCode().equals("game1000Star")) {
            holder.getImageView(R.id.score_action_image).setImageResource(R.drawable.bubble_game);
        } else if (data.getActionCode().equals("firstOpenApp") ||
                data.getActionCode().equals("dayOpenApp") ||
                data.getActionCode().equals("sevenDayOpenApp") ||
                data.getActionCode().equals("fiftyDayOpenApp") ||
                data.getActionCode().equals("MonthOpenApp")) {
            holder.getImageView(R.id.score_action_image).setImageResource(R.drawable.bubble_open);
        } else if (data.getActionCode().equals("dayOpenBook") || data.getActionCode().equals("read1hourBook")) {
            holder.getImageView(R.id.score_action_image).setImageResource(R.drawable.bubble_map);
        } else if (data.getActionCode().equals("dayWriteComment")) {
            holder.getImageView(R.id.score_action_image).setImageResource(R.drawable.bubble_comment);
        } else if (data.getActionCode().equals("finishExercise") ||
                data.getActionCode().equals("finishExercise90P") ||
                data.getActionCode().equals("finishExercise7T90P") ||
                data.getActionCode().equals("finishExercise15T90P") ||
                data.getActionCode().equals("finishExercise30T90P") ||
                data.getActionCode().equals("finishSelfTest") ||
                data.getActionCode().equals("finishSelfTest90P") ||
                data.getActionCode().equals("finishSelfTest7T90P") ||
                data.getActionCode().equals("finishSelfTest15T90P") ||
                data.getActionCode().equals("finishSelfTest30T90P")) {
            holder.getImageView(R.id.score_action_image).setImageResource(R.drawable.bubble_practise);
        }
        // The label appends the value as added points: a description "X" with value 5 gives
        // "X,加5分".
        holder.getTextView(R.id.score_action_des).setText(data.getActionDesc()+",加"+data.getActionValue()+"分");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_achievement_user_score_item;
    }
}
