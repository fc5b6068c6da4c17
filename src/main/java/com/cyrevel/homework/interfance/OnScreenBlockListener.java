/*
 * Callback that reports a screen block as an Object, together with its position.
 */
package com.cyrevel.homework.interfance;

public interface OnScreenBlockListener {
    void OnScreenBlock(Object object, int position);
}
