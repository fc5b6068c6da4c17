/*
 * Callback that passes a selected type block as an untyped Object.
 */
package com.cyrevel.homework.interfance;

public interface OnMessageCreateTyppListener {
    void OnSelectTypeBlock(Object object);
}
