/*
 * Composite view that shows the signed-in user's photo and name inside a frame inflated from a
 * fixed layout. Each constructor inflates the layout into this view and binds the annotated
 * fields, so they are ready as soon as construction ends. setUserModule must be called afterwards
 * to fill them from the application's current user.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class StudentHeadLogoView extends FrameLayout {
    @BindView(R.id.crown_image)
    SimpleDraweeView crownImage;
    @BindView(R.id.user_photo)
    SimpleDraweeView userPhoto;
    @BindView(R.id.studnet_name)
    TextView studnetName;
    private Unbinder unbinder;

    public StudentHeadLogoView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.student_head_logo_layout, this);
        unbinder = ButterKnife.bind(this, view);
    }

    public StudentHeadLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.student_head_logo_layout, this);
        unbinder = ButterKnife.bind(this, view);
    }

    public StudentHeadLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.student_head_logo_layout, this);
        unbinder = ButterKnife.bind(this, view);
    }

    public void setUserModule() {
        UserModule userModule = WisDomApplication.getInstance().getUserModule();
        // Reads the user module from the application singleton at call time, so calling it again
        // after the user changes refreshes the view. crownImage stays as the layout sets it.
        ImageLoader.loadImage(userPhoto, userModule.getLogoUrl());
        studnetName.setText(userModule.getUserName());
    }
}
