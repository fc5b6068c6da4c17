/*
 * Lets ButterKnife attach the views of the homework-content screen to the fields of
 * Stu_MessageHWContentActivity, and detach them later. The constructor looks up each view by
 * resource id in a source view and assigns it to the activity. It also wires the back button to
 * the activity's onViewClicked. unbind clears every assigned field, removes that click listener
 * and drops the activity reference. Calling unbind a second time throws.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Holds the activity between binding and unbind; unbind sets it to null, which is how a repeated
 * unbind is detected.
 */
public class Stu_MessageHWContentActivity_ViewBinding implements Unbinder {
    private Stu_MessageHWContentActivity target;

    /**
     * Keeps the back-button view so unbind can remove the listener that the constructor set on it.
     */
    private View view2131297254;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's current layout.
     */
    public Stu_MessageHWContentActivity_ViewBinding(Stu_MessageHWContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequired call fails with an exception naming the field when the id is not
     * found, so the layout must contain every view listed here.
     */
    public Stu_MessageHWContentActivity_ViewBinding(final Stu_MessageHWContentActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
        target.titleLab = Utils.findRequiredViewAsType(source, R.id.titleLab, "field 'titleLab'", TextView.class);
        target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
        target.descLab = Utils.findRequiredViewAsType(source, R.id.descLab, "field 'descLab'", TextView.class);
        target.weekLab = Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);
        target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
        target.rcvSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'rcvSmart'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcvView, "field 'recyclerView'", RecyclerView.class);
        target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
        target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
        // spLab1 and spLab2 are taken as plain View, with no cast, because the activity only needs
        // View-level access to them.
        target.spLab1 = Utils.findRequiredView(source, R.id.spLab1, "field 'spLab1'");
        target.spLab2 = Utils.findRequiredView(source, R.id.spLab2, "field 'spLab2'");
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
        // One lookup serves both the iv_back field and the click handler; castView then narrows
        // the same view to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131297254 = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before the next frame, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // This id comes from the com.example.tpns R class rather than the app's own R, so the
        // shared action bar layout must be included in this screen.
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        target.navViewBg = Utils.findRequiredViewAsType(source, R.id.navViewBg, "field 'navViewBg'", RelativeLayout.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied into a local first so the fields can still be cleared after
        // this.target is nulled.
        Stu_MessageHWContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.contentView = null;
        target.bottomView = null;
        target.titleLab = null;
        target.timeLab = null;
        target.descLab = null;
        target.weekLab = null;
        target.recyclerViewAttach = null;
        target.rcvSmart = null;
        target.recyclerView = null;
        target.tagBtn1 = null;
        target.tagBtn2 = null;
        target.spLab1 = null;
        target.spLab2 = null;
        target.submitBtn = null;
        target.iv_back = null;
        target.action_bar_title = null;
        target.navViewBg = null;
        target.view_line = null;
        target.infoBtn = null;

        // Removing the listener breaks the anonymous listener's link back to the activity that was
        // captured in the constructor.
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
    }
}
