/*
 * Keeps the board's steps in order so the newest one can be undone. push appends a step and, once
 * maxSize steps are held, moves the oldest into evictedActions. undoStep drops the newest step and
 * replays the evicted steps, then the remaining history, onto whichever board bitmap canvas is
 * set. It then invalidates the views. Replay only draws on top, so the bitmap must already be
 * empty when undoStep runs.
 */
package com.cyrevel.ui.paint;

import android.graphics.Canvas;

import com.cyrevel.ui.DrawingBoardImageView;
import com.cyrevel.ui.DrawingBoardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板的历史笔画栈，最多保存 maxSize 步（超出丢掉最早的一步）。
 * 撤销时去掉最后一步，再把剩下的笔画依次重画到画板的位图画布上（画板已先清空位图）。
 */
public class PaintPenHistoryStack {
    private final int maxSize;
    private final List<PenAction> historyActionStack = new ArrayList<>();
    /**
     * Steps pushed out of the history can no longer be undone, but they are still replayed first
     * on every undo so the picture keeps them.
     */
    private final List<PenAction> evictedActions = new ArrayList<>();
    private DrawingBoardView drawingBoardView;
    private DrawingBoardImageView drawingBoardImageView;

    public PaintPenHistoryStack(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setDrawingBoardView(DrawingBoardView drawingBoardView) {
        this.drawingBoardView = drawingBoardView;
    }

    public void setDrawingBoardImageView(DrawingBoardImageView drawingBoardImageView) {
        this.drawingBoardImageView = drawingBoardImageView;
    }

    public List<PenAction> getHistoryActionStack() {
        return historyActionStack;
    }

    public void push(PenAction penAction) {
        if (penAction == null) return;
        // Example with maxSize 3: pushing a fourth step moves the first one into evictedActions,
        // which leaves three undoable steps.
        if (historyActionStack.size() >= maxSize) {
            evictedActions.add(historyActionStack.remove(0));
        }
        historyActionStack.add(penAction);
    }

    public boolean canUndoStep() {
        return historyActionStack.size() > 0;
    }

    public void undoStep() {
        if (historyActionStack.isEmpty()) return;
        historyActionStack.remove(historyActionStack.size() - 1);
        Canvas canvas = null;
        // The image-view board wins when both boards are set; with neither set, only the step is
        // removed and nothing is redrawn.
        if (drawingBoardImageView != null) {
            canvas = drawingBoardImageView.getBitmapCanvas();
        } else if (drawingBoardView != null) {
            canvas = drawingBoardView.getBitmapCanvas();
        }
        if (canvas != null) {
            List<PenAction> redrawActions = new ArrayList<>(evictedActions);
            redrawActions.addAll(historyActionStack);
            for (PenAction action : redrawActions) {
                // Steps with actionState 0 are markers with nothing to redraw, so replay skips
                // them, as it does steps without a pen.
                if (action.getActionState() != 0 && action.getShapeInterface() != null) {
                    action.getShapeInterface().draw(canvas);
                }
            }
        }
        if (drawingBoardImageView != null) drawingBoardImageView.invalidate();
        if (drawingBoardView != null) drawingBoardView.invalidate();
    }

    /**
     * Both lists are emptied, so later undos neither remove nor replay earlier steps; the bitmap
     * itself is not touched here.
     */
    public void clearAll() {
        historyActionStack.clear();
        evictedActions.clear();
    }
}
