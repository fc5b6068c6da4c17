/*
 * Connects the detail fragment's view fields to the inflated layout and disconnects them again.
 * The constructor finds each required view by id in the source view and assigns it to the matching
 * fragment field; a view that is missing or of the wrong type makes the lookup fail, and the
 * quoted field name is there for that error. `unbind` nulls the same fields and can succeed only
 * once.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCheckTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until `unbind`; null afterwards marks the bindings as cleared.
     */
    private TeacherCheckTaskDetailFragment target;

    @UiThread
    public TeacherCheckTaskDetailFragment_ViewBinding(TeacherCheckTaskDetailFragment target, View source) {
        this.target = target;

        // Fields typed by a subclass are found with the typed lookup, which casts to the given
        // class.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.blueArrowImage = Utils.findRequiredViewAsType(source, R.id.arrow_blue_image, "field 'blueArrowImage'", ImageView.class);
        target.homeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'homeworkName'", TextView.class);
        target.homeworkNameView = Utils.findRequiredViewAsType(source, R.id.homework_name_view, "field 'homeworkNameView'", AutoRelativeLayout.class);
        target.postAgainButton = Utils.findRequiredViewAsType(source, R.id.post_again_button, "field 'postAgainButton'", TextView.class);
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.homeworkNumberText = Utils.findRequiredViewAsType(source, R.id.homework_number_text, "field 'homeworkNumberText'", TextView.class);
        target.homeworkDetailTab1 = Utils.findRequiredViewAsType(source, R.id.homework_detail_tab1, "field 'homeworkDetailTab1'", TextView.class);
        // The underline fields are plain `View`, so the untyped lookup is used without a cast.
        target.homeworkDetailTabLine1 = Utils.findRequiredView(source, R.id.homework_detail_tab_line1, "field 'homeworkDetailTabLine1'");
        target.homeworkDetailTab2 = Utils.findRequiredViewAsType(source, R.id.homework_detail_tab2, "field 'homeworkDetailTab2'", TextView.class);
        target.homeworkDetailTabLine2 = Utils.findRequiredView(source, R.id.homework_detail_tab_line2, "field 'homeworkDetailTabLine2'");
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        TeacherCheckTaskDetailFragment target = this.target;
        // A second call throws rather than silently doing nothing, because the target has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree; they must not
        // be used again until a new binding is made.
        target.backArrow = null;
        target.blueArrowImage = null;
        target.homeworkName = null;
        target.homeworkNameView = null;
        target.postAgainButton = null;
        target.classRecyclerView = null;
        target.title = null;
        target.homeworkNumberText = null;
        target.homeworkDetailTab1 = null;
        target.homeworkDetailTabLine1 = null;
        target.homeworkDetailTab2 = null;
        target.homeworkDetailTabLine2 = null;
        target.tabView = null;
    }
}
