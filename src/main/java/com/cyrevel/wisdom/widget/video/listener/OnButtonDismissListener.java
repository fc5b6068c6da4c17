/*
 * Callback interface reporting a dismiss event along with an int type code.
 */
package com.cyrevel.wisdom.widget.video.listener;

public interface OnButtonDismissListener {
    void onButtonDismiss(int type);
}
