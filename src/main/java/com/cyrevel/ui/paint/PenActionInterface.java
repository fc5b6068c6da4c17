/*
 * The calls a board makes for each touch event, and the draw it repeats when a stored step is
 * replayed onto a canvas.
 */
package com.cyrevel.ui.paint;

import android.graphics.Canvas;

/**
 * 画板上的一种笔：接收手指按下、移动、抬起的位置，并能把当前笔画画到画布上
 */
public interface PenActionInterface {
    void draw(Canvas canvas);

    void touchDown(float x, float y);

    void touchMove(float x, float y);

    void touchUp(float x, float y);
}
