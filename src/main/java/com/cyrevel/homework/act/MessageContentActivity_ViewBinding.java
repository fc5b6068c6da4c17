/*
 * Binds MessageContentActivity's view fields for ButterKnife. The constructor finds each required
 * view by id inside the source view and assigns it straight into the activity's fields. It fails
 * with an exception naming the field when an id is missing or has the wrong type. The back icon
 * also gets a debounced click listener that calls onViewClicked. unbind nulls every field and
 * detaches that listener; a second call throws.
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

import com.cyrevel.wisdom.zxxy.R;

public class MessageContentActivity_ViewBinding implements Unbinder {
    private MessageContentActivity target;

    /**
     * Kept only so that unbind can remove the click listener it attached.
     */
    private View ivBackView;

    /**
     * Uses the window's decor view as the search root, so it only works after setContentView has
     * inflated the layout.
     */
    public MessageContentActivity_ViewBinding(MessageContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageContentActivity_ViewBinding(final MessageContentActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.titleLab = Utils.findRequiredViewAsType(source, R.id.titleLab, "field 'titleLab'", TextView.class);
        target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
        target.descLab = Utils.findRequiredViewAsType(source, R.id.descLab, "field 'descLab'", TextView.class);
        target.weekLab = Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);
        target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
        target.recyclerViewClass = Utils.findRequiredViewAsType(source, R.id.recyclerViewClass, "field 'recyclerViewClass'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.calendarBtn = Utils.findRequiredViewAsType(source, R.id.calendarBtn, "field 'calendarBtn'", TextView.class);
        target.calendarImage = Utils.findRequiredViewAsType(source, R.id.calendarImage, "field 'calendarImage'", ImageView.class);
        target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
        target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
        target.spLab1 = Utils.findRequiredView(source, R.id.spLab1, "field 'spLab1'");
        target.spLab2 = Utils.findRequiredView(source, R.id.spLab2, "field 'spLab2'");
        // This id comes from a different R class than the rest, so the title view is defined in
        // that other module's resources.
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        target.navViewBg = Utils.findRequiredViewAsType(source, R.id.navViewBg, "field 'navViewBg'", RelativeLayout.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        View view;
        // The description names both the field and the method, so a lookup failure points at both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // current one has been dispatched, so a fast double tap cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", TextView.class);
        target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageContentActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.contentView = null;
        target.titleLab = null;
        target.timeLab = null;
        target.descLab = null;
        target.weekLab = null;
        target.recyclerViewAttach = null;
        target.recyclerViewClass = null;
        target.recyclerView = null;
        target.calendarBtn = null;
        target.calendarImage = null;
        target.tagBtn1 = null;
        target.tagBtn2 = null;
        target.spLab1 = null;
        target.spLab2 = null;
        target.action_bar_title = null;
        target.navViewBg = null;
        target.view_line = null;
        target.iv_back = null;
        target.infoBtn = null;
        target.moreBtn = null;

        // Detaching the listener drops the view's reference to the activity held through the
        // anonymous listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
