/*
 * Callback interface with one method, invoked when a back action is triggered.
 */
package com.cyrevel.wisdom.widget.video.listener;

public interface OnBackClickListener {
    void onBackClick();
}
