/*
 * Adds one untyped slot to SimpleDraweeView that callers fill with setObject and read with
 * getObject; the two constructors allow creating it from code or from a layout.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可附带一个数据对象的 SimpleDraweeView（如点击时取出对应的附件）
 */
public class MySimpleDraweeView extends SimpleDraweeView {
    private Object object;

    public MySimpleDraweeView(Context context) {
        super(context);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
