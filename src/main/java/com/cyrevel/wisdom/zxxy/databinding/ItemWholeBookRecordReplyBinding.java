/*
 * Abstract data-binding class for the item_whole_book_record_reply layout: it exposes the
 * tvTeacherName view, keeps the bound WholeBookRecordBean.ReplyBean, and offers static factories
 * that either inflate the layout or attach to an already inflated view. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins hand this layout's id to ViewDataBinding's inflate or bind helpers, which build the
 * concrete binding.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookRecordReplyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTeacherName;
    /**
     * Set only through the subclass's setItemBean, so it stays null until a bean is given, and
     * getItemBean returns it as is.
     */
    @Bindable
    protected WholeBookRecordBean.ReplyBean mItemBean;

    protected ItemWholeBookRecordReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView tvTeacherName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTeacherName = tvTeacherName;
    }

    /**
     * The implementation stores the bean, marks it dirty and requests a rebind instead of updating
     * views at once.
     */
    public abstract void setItemBean(@Nullable WholeBookRecordBean.ReplyBean itemBean);

    @Nullable
    public WholeBookRecordBean.ReplyBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookRecordReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ItemWholeBookRecordReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWholeBookRecordReplyBinding>inflateInternal(inflater, R.layout.item_whole_book_record_reply, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWholeBookRecordReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWholeBookRecordReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view gets no parent layout params and is never attached
        // anywhere.
        return ViewDataBinding.<ItemWholeBookRecordReplyBinding>inflateInternal(inflater, R.layout.item_whole_book_record_reply, null, false, component);
    }

    public static ItemWholeBookRecordReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWholeBookRecordReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of this layout, because the helper is
        // given this layout's id.
        return (ItemWholeBookRecordReplyBinding) bind(component, view, R.layout.item_whole_book_record_reply);
    }
}
