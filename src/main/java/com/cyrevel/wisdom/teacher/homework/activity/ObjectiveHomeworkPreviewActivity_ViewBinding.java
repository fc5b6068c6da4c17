/*
 * ButterKnife view binding for ObjectiveHomeworkPreviewActivity: it assigns the back arrow and the
 * homework list RecyclerView to the activity's fields, and unbind clears them again.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ObjectiveHomeworkPreviewActivity_ViewBinding implements Unbinder {
    private ObjectiveHomeworkPreviewActivity target;

    public ObjectiveHomeworkPreviewActivity_ViewBinding(ObjectiveHomeworkPreviewActivity target) {
        // With only an activity, the window's decor view is the root in which the views are
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public ObjectiveHomeworkPreviewActivity_ViewBinding(ObjectiveHomeworkPreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, so binding fails early rather than leaving a null field.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homework_detail_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ObjectiveHomeworkPreviewActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
    }
}
