/*
 * Draws straight line segments from a caller-supplied list of LinkViewBean coordinates. Each line
 * is coloured by its correctness flag, except in state 1, where every line uses the first paint.
 * setLinkLineBeanList stores the list and state and requests a redraw. Nothing is drawn until the
 * view has received its first size.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrevel.wisdom.bean.LinkViewBean;

import java.util.ArrayList;
import java.util.List;

public class LinkView extends View {
    /**
     * Used for correct lines and for every line in state 1; setLineWidth changes only this paint.
     */
    private Paint yellowlinePaint;
    private Paint redlinePaint;
    /**
     * Becomes true on the first onSizeChanged; until then onDraw draws no lines.
     */
    private boolean canvasIsCreated = false;

    /**
     * The caller's list reference is stored as passed, so later changes to it show on the next
     * redraw, and a null list would fail in onDraw's loop.
     */
    private List<LinkViewBean> linkLineBeanList = new ArrayList<LinkViewBean>();

    public LinkView(Context context) {
        super(context);
        initPaint();
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint(){
        yellowlinePaint = new Paint();
        yellowlinePaint.setStrokeWidth(5);
        yellowlinePaint.setColor(Color.parseColor("#2b9ee9"));

        redlinePaint = new Paint();
        redlinePaint.setStrokeWidth(5);
        redlinePaint.setColor(Color.parseColor("#ff0000"));
    }

    /**
     * The default -1 is not 1, so lines are coloured by correctness until a state is set.
     */
    private int doState = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvasIsCreated) {
            for (LinkViewBean lineBean : linkLineBeanList) {
                // state 1: still answering, so no line is marked wrong yet
                if (doState == 1)
                    canvas.drawLine(lineBean.startX, lineBean.startY, lineBean.endX, lineBean.endY, yellowlinePaint);
                else {
                    // For example, with doState 2 a line whose isCorrect is false is drawn with
                    // the red paint.
                    if (lineBean.isCorrect)
                        canvas.drawLine(lineBean.startX, lineBean.startY, lineBean.endX, lineBean.endY, yellowlinePaint);
                    else
                        canvas.drawLine(lineBean.startX, lineBean.startY, lineBean.endX, lineBean.endY, redlinePaint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasIsCreated = true;
    }

    public void setLinkLineBeanList(List<LinkViewBean> linkLineBeanList, int doState) {
        this.linkLineBeanList = linkLineBeanList;
        this.doState = doState;
        invalidate();
    }

    /**
     * The new width takes effect only on the next redraw, because this does not call invalidate;
     * red lines keep width 5.
     */
    public void setLineWidth(float width) {
        yellowlinePaint.setStrokeWidth(width);
    }
}
