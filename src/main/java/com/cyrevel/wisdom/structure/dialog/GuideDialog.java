/*
 * A BaseDialog whose only setup, done in the constructor, is allowing a tap on the background to
 * close the given layout.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;

import com.cyrevel.wisdom.structure.base.BaseDialog;

/**
 * 一次性引导图：显示传入的引导布局，点击任意处关闭。是否已显示过由调用方通过 GuidePresenter 记录。
 */
public class GuideDialog extends BaseDialog {

    public GuideDialog(Context context, int layoutId) {
        super(context, layoutId);
        setCanClickBGDismiss(true);
    }
}
