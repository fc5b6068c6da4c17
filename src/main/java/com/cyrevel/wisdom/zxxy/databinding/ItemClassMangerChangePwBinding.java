/*
 * Declares the binding type for one student row. It exposes the reset-password TextView as a
 * public field so callers can reach it directly. It also keeps the UserModule shown by the row,
 * which the subclass binds through the abstract setter.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.cyrevel.wisdom.bean.UserModule;

/**
 * Binding for R.layout.item_class_manger_change_pw: one student of the class with the button that resets the password.
 */
public abstract class ItemClassMangerChangePwBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvResetPw;

    @Bindable
    protected UserModule mItemBean;

    /**
     * The subclass hands in tvResetPw from the view it found by id. The field is final, so the
     * binding never replaces it.
     */
    protected ItemClassMangerChangePwBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvResetPw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvResetPw = tvResetPw;
    }

    public abstract void setItemBean(@Nullable UserModule ItemBean);

    @Nullable
    public UserModule getItemBean() {
        return mItemBean;
    }
}
