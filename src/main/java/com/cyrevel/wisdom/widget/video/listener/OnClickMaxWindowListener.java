/*
 * Its single callback receives the current full-screen flag as a boolean.
 */
package com.cyrevel.wisdom.widget.video.listener;

/**
 * 点击最大化按钮监听
 */
public interface OnClickMaxWindowListener {
    void onMaxWindowClick(boolean isFullScreen);
}
