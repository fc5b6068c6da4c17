/*
 * Looks up each view the wrong-collection activity needs in a view tree, casts it to the expected
 * type and stores it in that activity's fields; unbind later clears those same fields. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set when it runs. The two-argument form searches any given root instead. unbind works once:
 * it drops its own reference first, then nulls every field it filled, and a second call throws.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.DoTopicDraftView;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.autolayout.AutoFrameLayout;

public class DoWrongCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null afterwards, which is how a repeated
     * unbind is detected.
     */
    private DoWrongCollectionActivity target;

    public DoWrongCollectionActivity_ViewBinding(DoWrongCollectionActivity target) {
        // Searching the decor view means every id below must already be in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public DoWrongCollectionActivity_ViewBinding(DoWrongCollectionActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field description in the message, when the id is
        // absent or the view has another type, so after the constructor returns none of these
        // fields is null.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
        target.doHomeworkViewPager = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_homework_viewPager, "field 'doHomeworkViewPager'", NoScrollViewPager.class);
        target.previousArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
        target.topicPositionText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.topic_position, "field 'topicPositionText'", TextView.class);
        target.nextArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow_image, "field 'backArrow'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submit'", ImageView.class);
        target.rankButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.rank_button, "field 'rankButton'", ImageView.class);
        target.checkWrongButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.check_wrong_button, "field 'checkWrongButton'", TextView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.delete_button, "field 'deleteButton'", TextView.class);
        target.doTopicDraftView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_topic_draft_view, "field 'doTopicDraftView'", DoTopicDraftView.class);
    }

    @Override
    public void unbind() {
        DoWrongCollectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call fails the null check above instead of
        // clearing twice.
        this.target = null;

        // After this every bound field reads null, so activity code that runs after unbind must
        // not touch these views.
        target.rootView = null;
        target.doHomeworkViewPager = null;
        target.previousArrow = null;
        target.topicPositionText = null;
        target.nextArrow = null;
        target.backArrow = null;
        target.submit = null;
        target.rankButton = null;
        target.checkWrongButton = null;
        target.deleteButton = null;
        target.doTopicDraftView = null;
    }
}
