/*
 * One history step: the pen that drew it and a state flag. The default 1 means a drawn stroke, and
 * 0 means a step that history replay skips.
 */
package com.cyrevel.ui.paint;

/**
 * 画板历史栈中的一步：一笔（shapeInterface）或一个外部编辑的标记（actionState 为 0）
 */
public class PenAction {
    private int actionState = 1;
    private PenActionInterface shapeInterface;

    public int getActionState() {
        return actionState;
    }

    public void setActionState(int actionState) {
        this.actionState = actionState;
    }

    public PenActionInterface getShapeInterface() {
        return shapeInterface;
    }

    public void setShapeInterface(PenActionInterface shapeInterface) {
        this.shapeInterface = shapeInterface;
    }
}
