/*
 * Fills MessageCreateClockActivity's view fields from its layout by resource id and wires the
 * cancel button to onViewClicked, then clears all of this in unbind(). The activity calls
 * ButterKnife.bind before using any of these fields; unbind() must be called at most once, because
 * a second call throws.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageCreateClockActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private MessageCreateClockActivity target;

    /**
     * Kept only so unbind() can remove the cancel button's click listener.
     */
    private View view15ef;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    public MessageCreateClockActivity_ViewBinding(MessageCreateClockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType lookup fails at bind time if its id is missing from the layout
     * or the view has a different type, naming the field in the error.
     */
    public MessageCreateClockActivity_ViewBinding(final MessageCreateClockActivity target, View source) {
        this.target = target;

        target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
        target.addUserBtn = Utils.findRequiredViewAsType(source, R.id.addUserBtn, "field 'addUserBtn'", ImageView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);

        target.starTimeLab = Utils.findRequiredViewAsType(source, R.id.starTimeLab, "field 'starTimeLab'", TextView.class);
        target.endTimeLab = Utils.findRequiredViewAsType(source, R.id.endTimeLab, "field 'endTimeLab'", TextView.class);


        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        // The bar title id comes from a different R class than the other views, so the layout in
        // use must contain a view with that id.
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
        target.covidView=Utils.findRequiredViewAsType(source, R.id.covidView, "field 'covidView'", RelativeLayout.class);
        target.weekView=Utils.findRequiredViewAsType(source, R.id.weekView, "field 'weekView'", RelativeLayout.class);


        target.weekLab=Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);

        target.covidSwitch=Utils.findRequiredViewAsType(source, R.id.covidSwitch, "field 'covidSwitch'", Switch.class);
        target.replacemenSwitch=Utils.findRequiredViewAsType(source, R.id.replacemenSwitch, "field 'replacemenSwitch'", Switch.class);
        target.visibleSwitch=Utils.findRequiredViewAsType(source, R.id.visibleSwitch, "field 'visibleSwitch'", Switch.class);

        // DebouncingOnClickListener ignores further taps that arrive while one click is still
        // being handled, so the screen is not asked to finish twice.
        view15ef = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onViewClicked'");
        view15ef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    /**
     * Clears every field this binding set so the activity no longer holds the views, and detaches
     * the cancel listener.
     */
    @Override
    public void unbind() {
        MessageCreateClockActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAttach = null;
        target.classRecyclerView = null;
        target.addUserBtn = null;
        target.iv_image = null;
        target.iv_audio = null;
        target.iv_video = null;
        target.iv_file = null;

        target.starTimeLab = null;
        target.endTimeLab = null;

        target.et_title = null;
        target.et_content = null;
        target.action_bar_title = null;
        target.submitBtn = null;

        target.covidView=null;
        target.weekView=null;

        target.weekLab=null;

        target.covidSwitch=null;
        target.replacemenSwitch=null;
        target.visibleSwitch=null;



        // The listener is removed before the reference is dropped, so the cancel view no longer
        // points back at the activity.
        view15ef.setOnClickListener(null);
        view15ef = null;
    }
}
