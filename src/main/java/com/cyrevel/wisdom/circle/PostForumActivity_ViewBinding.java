/*
 * Looks up each widget of the post-forum screen by id in a view tree and stores it in the matching
 * field of a PostForumActivity, then nulls those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Binding must run after the activity's content view is set, because a required view
 * that is missing or of another class makes its lookup throw. unbind may run once per binding; a
 * second call throws.
 */
package com.cyrevel.wisdom.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class PostForumActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which activity to clear; null after unbind marks the binding as
     * released.
     */
    private PostForumActivity target;

    public PostForumActivity_ViewBinding(PostForumActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // on the target.
        this(target, target.getWindow().getDecorView());
    }

    public PostForumActivity_ViewBinding(PostForumActivity target, View source) {
        this.target = target;

        // Each lookup goes by layout id; the quoted string names the field in the error raised
        // when the view is absent or has the wrong class.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.enter_title_edit_text, "field 'titleEditText'", EditText.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
        target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'contentEditText'", EditText.class);
        target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
        target.tagEditText = Utils.findRequiredViewAsType(source, R.id.enter_tag_edit_text, "field 'tagEditText'", EditText.class);
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
        target.mLLClassSelect = Utils.findRequiredViewAsType(source, R.id.class_lin, "field 'mLLClassSelect'", LinearLayout.class);
        target.mTVSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mTVSelectAll'", TextView.class);
        target.addAttachView = Utils.findRequiredViewAsType(source, R.id.add_attach_view, "field 'addAttachView'", AddAttachView2.class);
        target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", TextView.class);
        target.addAttachText = Utils.findRequiredViewAsType(source, R.id.add_attach_text, "field 'addAttachText'", TextView.class);
        target.selectTargetText = Utils.findRequiredViewAsType(source, R.id.select_target_text, "field 'selectTargetText'", TextView.class);
        target.mTVTagInputNum = Utils.findRequiredViewAsType(source, R.id.intput_text_num, "field 'mTVTagInputNum'", TextView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    }

    @Override
    public void unbind() {
        PostForumActivity target = this.target;
        // Once cleared, a repeated unbind fails at once instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the views, so they can be
        // collected even while the activity object is still held.
        target.backArrow = null;
        target.titleEditText = null;
        target.startDate = null;
        target.endDate = null;
        target.contentEditText = null;
        target.attachRecyclerView = null;
        target.tagEditText = null;
        target.classRecyclerView = null;
        target.mLLClassSelect = null;
        target.mTVSelectAll = null;
        target.addAttachView = null;
        target.postButton = null;
        target.addAttachText = null;
        target.selectTargetText = null;
        target.mTVTagInputNum = null;
        target.audioView = null;
    }
}
