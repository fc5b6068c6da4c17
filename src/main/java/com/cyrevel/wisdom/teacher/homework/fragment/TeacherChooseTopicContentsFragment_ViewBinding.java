/*
 * Connects a TeacherChooseTopicContentsFragment to its inflated layout. The constructor looks up
 * each required view in the source view by id, casts it, and stores it in the matching field of
 * the target. It also sends clicks on the lin_select_auto row to the target's onClick. unbind
 * reverses this by nulling the fields and detaching the click listener, and it may run only once
 * after the constructor; a second call throws. Until unbind runs, this object holds both the
 * target and the clickable view.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherChooseTopicContentsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private TeacherChooseTopicContentsFragment target;

    /**
     * Kept so unbind can remove the click listener that the constructor attaches.
     */
    private View view2131297363;

    public TeacherChooseTopicContentsFragment_ViewBinding(final TeacherChooseTopicContentsFragment target,
            View source) {
        this.target = target;

        // Each lookup fails with the quoted field description when the id is absent or the view is
        // not of the requested class, so the layout must contain every one of these views.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.chooseBookText = Utils.findRequiredViewAsType(source, R.id.choose_book_text, "field 'chooseBookText'",
                TextView.class);
        target.chooseBookView = Utils.findRequiredViewAsType(source, R.id.choose_book_view, "field 'chooseBookView'",
                AutoRelativeLayout.class);
        target.chooseChapterText = Utils.findRequiredViewAsType(source, R.id.choose_chapter_text,
                "field 'chooseChapterText'", TextView.class);
        target.chooseChapterView = Utils.findRequiredViewAsType(source, R.id.choose_chapter_view,
                "field 'chooseChapterView'", AutoRelativeLayout.class);
        target.topicCatalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_catalog_recycler_view,
                "field 'topicCatalogRecyclerView'", RecyclerView.class);
        target.selectedTopicNumber = Utils.findRequiredViewAsType(source, R.id.selected_topic_number,
                "field 'selectedTopicNumber'", TextView.class);
        target.selectedTopicNumberView = Utils.findRequiredViewAsType(source, R.id.selected_topic_number_view,
                "field 'selectedTopicNumberView'", AutoRelativeLayout.class);
        target.goToPost = Utils.findRequiredViewAsType(source, R.id.go_to_post, "field 'goToPost'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
        // Fetched as a plain View first so the same reference serves both the field cast and the
        // click listener.
        view2131297363 = Utils.findRequiredView(source, R.id.lin_select_auto, "field 'mLLSelectAuto' and method 'onClick'");
        target.mLLSelectAuto = Utils.castView(view2131297363, R.id.lin_select_auto, "field 'mLLSelectAuto'", LinearLayout.class);
        ((View) view2131297363).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTVAutoSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_num_select, "field 'mTVAutoSelectNum'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherChooseTopicContentsFragment target = this.target;
        // The target reference is cleared right after this check, so any later unbind call takes
        // this branch instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.chooseBookText = null;
        target.chooseBookView = null;
        target.chooseChapterText = null;
        target.chooseChapterView = null;
        target.topicCatalogRecyclerView = null;
        target.selectedTopicNumber = null;
        target.selectedTopicNumberView = null;
        target.goToPost = null;
        target.mRadioGroup = null;
        target.mLLSelectAuto = null;
        target.mTVAutoSelectNum = null;

        // Detaching the listener drops the anonymous class's reference to the target fragment.
        view2131297363.setOnClickListener(null);
        view2131297363 = null;

    }
}
