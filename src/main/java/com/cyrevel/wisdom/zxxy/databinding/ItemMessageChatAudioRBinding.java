/*
 * Abstract binding for the item_message_chat_audio_r layout. It has the same four typed view
 * fields as ItemMessageChatAudioBinding (a LinearLayout, two ImageViews and a TextView) but is a
 * separate type tied to its own layout resource. It declares no bindable variables. Each overload
 * without a component forwards to its sibling with DataBindingUtil's default component. Those
 * siblings call inflateInternal or bind with R.layout.item_message_chat_audio_r.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageChatAudioRBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final, so each binding instance keeps the views of the one
     * row it was created for.
     */
    public final LinearLayout bgView;

    public final ImageView leftImage;

    public final ImageView logoImage;

    public final TextView textLab;

    /**
     * Views arrive already located by the subclass; _localFieldCount tells the parent how many
     * observable fields are tracked.
     */
    protected ItemMessageChatAudioRBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bgView, ImageView leftImage, ImageView logoImage, TextView textLab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.leftImage = leftImage;
        this.logoImage = logoImage;
        this.textLab = textLab;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ItemMessageChatAudioRBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageChatAudioRBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemMessageChatAudioRBinding>inflateInternal(inflater,
                R.layout.item_message_chat_audio_r, root, attachToRoot, component);
    }

    public static ItemMessageChatAudioRBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageChatAudioRBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attachment, so the layout's root layout parameters have no parent to
        // resolve against.
        return ViewDataBinding.<ItemMessageChatAudioRBinding>inflateInternal(inflater,
                R.layout.item_message_chat_audio_r, null, false, component);
    }

    /**
     * Wraps an existing view inflated elsewhere instead of creating a new one.
     */
    public static ItemMessageChatAudioRBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageChatAudioRBinding bind(View view, Object component) {
        // The cast assumes view was inflated from item_message_chat_audio_r.
        return (ItemMessageChatAudioRBinding) bind(component, view, R.layout.item_message_chat_audio_r);
    }
}
