/*
 * Thin subclass of FlowLayout that exposes the code and XML constructors; all layout behavior is
 * inherited.
 */
package com.lornevik.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrevel.ui.flowlayout.FlowLayout;

/**
 * 标签排布容器：加入的子视图从左到右排列，放不下就换行
 */
public class TagLayoutView extends FlowLayout {

    public TagLayoutView(Context context) {
        super(context);
    }

    public TagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
