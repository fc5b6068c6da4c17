/*
 * ButterKnife view binding for OralObjectiveHomeworkPreviewActivity: it assigns the back arrow and
 * the RecyclerView with id recyclerView, and unbind clears both fields.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class OralObjectiveHomeworkPreviewActivity_ViewBinding implements Unbinder {
    private OralObjectiveHomeworkPreviewActivity target;

    public OralObjectiveHomeworkPreviewActivity_ViewBinding(OralObjectiveHomeworkPreviewActivity target) {
        // Without an explicit source, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OralObjectiveHomeworkPreviewActivity_ViewBinding(OralObjectiveHomeworkPreviewActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
        // This layout uses the id recyclerView, while the other preview screen uses
        // homework_detail_list_recyclerview; a missing id throws here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OralObjectiveHomeworkPreviewActivity target = this.target;
        // Calling unbind again after target has been cleared throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
    }
}
