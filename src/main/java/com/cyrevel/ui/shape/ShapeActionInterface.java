/*
 * Gives shapes the first and current points and a Path; setShap receives a shape.
 */
package com.cyrevel.ui.shape;

import android.graphics.Path;

import com.cyrevel.ui.paint.PenAbstract;

public interface ShapeActionInterface {
    void setShap(ShapesDrawInterface shape);

    PenAbstract.PathPosition getFirstLastPoint();

    Path getPath();

}
