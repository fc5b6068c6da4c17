/*
 * A question number whose selected and completed flags are @Bindable, so each setter's
 * notifyPropertyChanged redraws only that one property in the number list instead of the whole
 * item.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.cyrevel.wisdom.zxxy.BR;

/**
 * 朗读/口语题目的题号：选中与完成状态通过 data binding 刷新题号列表
 */
public class WholeIndexBean extends BaseObservable {
    private int index;
    private boolean select;
    private boolean complete;

    /**
     * Starts unselected; complete is false until setComplete is called.
     */
    public WholeIndexBean(int index) {
        this(index, false);
    }

    public WholeIndexBean(int index, boolean select) {
        this.index = index;
        this.select = select;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 从 1 开始显示
     */
    public String getIndexStr() {
        // Evaluated left to right, so index + 1 is added as ints before the empty string turns it
        // into text: index 0 gives "1", not "01".
        return index + 1 + "";
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    @Bindable
    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
        notifyPropertyChanged(BR.complete);
    }
}
