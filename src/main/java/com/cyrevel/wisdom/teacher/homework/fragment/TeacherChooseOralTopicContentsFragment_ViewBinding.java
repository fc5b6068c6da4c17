/*
 * Looks up the chapter and topic picker views in an inflated layout by resource id and stores each
 * one in the matching field of the contents fragment, so the fragment can use them without its own
 * lookups. Only the auto-select row gets a click handler, which is routed through a debouncing
 * listener to the fragment's onClick. unbind reverses the constructor by clearing every field and
 * that row's listener, and it may run only once per binding.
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

public class TeacherChooseOralTopicContentsFragment_ViewBinding implements Unbinder {
    private TeacherChooseOralTopicContentsFragment target;

    /**
     * Kept only so unbind can remove the click listener it set, since the fragment's own field is
     * cleared before that point.
     */
    private View linSelectAutoView;

    /**
     * Each lookup throws an exception naming the quoted field if the id is absent from source or
     * belongs to another view type, so the layout must contain every id used here.
     */
    public TeacherChooseOralTopicContentsFragment_ViewBinding(final TeacherChooseOralTopicContentsFragment target, View source) {
        this.target = target;

        View view;
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.chooseBookText = Utils.findRequiredViewAsType(source, R.id.choose_book_text, "field 'chooseBookText'", TextView.class);
        target.chooseBookView = Utils.findRequiredViewAsType(source, R.id.choose_book_view, "field 'chooseBookView'", AutoRelativeLayout.class);
        target.chooseChapterText = Utils.findRequiredViewAsType(source, R.id.choose_chapter_text, "field 'chooseChapterText'", TextView.class);
        target.chooseChapterView = Utils.findRequiredViewAsType(source, R.id.choose_chapter_view, "field 'chooseChapterView'", AutoRelativeLayout.class);
        target.topicCatalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_catalog_recycler_view, "field 'topicCatalogRecyclerView'", RecyclerView.class);
        target.selectedTopicNumber = Utils.findRequiredViewAsType(source, R.id.selected_topic_number, "field 'selectedTopicNumber'", TextView.class);
        target.selectedTopicNumberView = Utils.findRequiredViewAsType(source, R.id.selected_topic_number_view, "field 'selectedTopicNumberView'", AutoRelativeLayout.class);
        target.goToPost = Utils.findRequiredViewAsType(source, R.id.go_to_post, "field 'goToPost'", TextView.class);
        // Found as a plain View first because the same view serves both the field and the click
        // binding, and the description string covers both uses in the failure message.
        view = Utils.findRequiredView(source, R.id.lin_select_auto, "field 'mLLSelectAuto' and method 'onClick'");
        target.mLLSelectAuto = Utils.castView(view, R.id.lin_select_auto, "field 'mLLSelectAuto'", LinearLayout.class);
        linSelectAutoView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
        // the fragment.
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTVAutoSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_num_select, "field 'mTVAutoSelectNum'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_oral_tab, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        TeacherChooseOralTopicContentsFragment target = this.target;
        // A null target means unbind already ran, and calling it a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.mLLSelectAuto = null;
        target.mTVAutoSelectNum = null;
        target.mRadioGroup = null;

        linSelectAutoView.setOnClickListener(null);
        linSelectAutoView = null;
    }
}
