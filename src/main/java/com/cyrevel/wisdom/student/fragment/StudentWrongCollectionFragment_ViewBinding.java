/*
 * Binds StudentWrongCollectionFragment's six view fields to views in its inflated layout and
 * clears them again. The module label and module view are looked up by the
 * choose_grade_and_discipline ids, which the fragment's onViewClick matches to open the module
 * list. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when an id is
 * missing or the view has another type, so the layout must contain every id. unbind drops the
 * target reference before nulling the fields, so any second call throws.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StudentWrongCollectionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the binding as cleared.
     */
    private StudentWrongCollectionFragment target;

    public StudentWrongCollectionFragment_ViewBinding(StudentWrongCollectionFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.chooseModuleText = Utils.findRequiredViewAsType(source, R.id.choose_grade_and_discipline_text, "field 'chooseModuleText'", TextView.class);
        // Typed as the project's AutoRelativeLayout, so the view with this id must be of that
        // class.
        target.chooseModuleView = Utils.findRequiredViewAsType(source, R.id.choose_grade_and_discipline_view, "field 'chooseModuleView'", AutoRelativeLayout.class);
        target.chooseBookText = Utils.findRequiredViewAsType(source, R.id.choose_book_text, "field 'chooseBookText'", TextView.class);
        target.chooseBookView = Utils.findRequiredViewAsType(source, R.id.choose_book_view, "field 'chooseBookView'", AutoRelativeLayout.class);
        // The chapter list looked up by catalog_recycler_view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentWrongCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.chooseModuleText = null;
        target.chooseModuleView = null;
        target.chooseBookText = null;
        target.chooseBookView = null;
        target.recyclerView = null;
    }
}
