/*
 * A FrameLayout that watches touches on a reading page to tell taps on page sections apart from
 * taps on blank page. On ACTION_DOWN it asks the ReadingPageBean which section lies under the
 * point, using the converter given to setPageParams, and reports a hit at once. On ACTION_UP it
 * treats movement under 10 pixels on both axes as a tap, and reports a page click if the down
 * found no section. Nothing is done until setPageParams supplies a page.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cyrevel.utils.ReadBookResolutionTransfor;
import com.cyrevel.wisdom.bean.ReadingPageBean;
import com.cyrevel.wisdom.bean.ReadingPageSectionBean;

public class ReadingBookFrameLayout extends FrameLayout {

    private OnTouchDownReadingPageSectionListener onTouchDownReadingPageSectionListener;
    private ReadingPageBean readingPageBean;
    /**
     * Section hit by the latest down, or null; the up handler reads it to decide whether the tap
     * belongs to the whole page.
     */
    private ReadingPageSectionBean readingPageSectionBean;
    /**
     * Both coordinates stay -1 until the first down; up offsets are measured from them.
     */
    private float downX = -1;
    private float downY = -1;
    private ReadBookResolutionTransfor readBookResolutionTransfor;

    public ReadingBookFrameLayout(Context context) {
        super(context);
    }

    public ReadingBookFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadingBookFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchDownReadingPageSectionListener(OnTouchDownReadingPageSectionListener onTouchDownReadingPageSectionListener) {
        this.onTouchDownReadingPageSectionListener = onTouchDownReadingPageSectionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);

        if (readingPageBean == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (readingPageBean != null) {
                    //分析点击区域
                    readingPageSectionBean = readingPageBean.getReadingPageSectionBean(downX, downY, readBookResolutionTransfor);
                    // Returning true intercepts the gesture: children get ACTION_CANCEL, and the
                    // rest of the gesture goes to this view's onTouchEvent instead of coming back
                    // here.
                    if (readingPageSectionBean != null && onTouchDownReadingPageSectionListener != null) {
                        onTouchDownReadingPageSectionListener.onReadingPageSectionClick(readingPageSectionBean);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //由于整个页面都需要监听一次点击事件，所以加此判断进行处理
                float upX = event.getX();
                // Both axis offsets must be under 10 pixels for a tap; e.g. down at (100,200) and
                // up at (106,195) give offsets 6 and 5, which count as a tap.
                float offsetY = Math.abs(event.getY() - downY);
                float offsetX = Math.abs(upX - downX);
                if (offsetY < 10 && offsetX < 10) {//是一次点击动作
                    // readingPageSectionBean still holds this gesture's down result, null when no
                    // section was under the finger.
                    if (readingPageSectionBean == null && onTouchDownReadingPageSectionListener != null) {//没有点击任何可点击的位置，执行整个页面点击
                        onTouchDownReadingPageSectionListener.onPageClick();
                    }
                }
                break;
            default:
                break;
        }
        // Except on a section hit, the superclass result is returned, so children go on receiving
        // ordinary touches.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Section lookup needs both values; while the page is null, all touch handling here is
     * skipped.
     */
    public void setPageParams(ReadingPageBean readingPageBean, ReadBookResolutionTransfor readBookResolutionTransfor) {
        this.readingPageBean = readingPageBean;
        this.readBookResolutionTransfor = readBookResolutionTransfor;
    }

    public interface OnTouchDownReadingPageSectionListener {
        void onReadingPageSectionClick(ReadingPageSectionBean readingPageSectionBean);

        void onPageClick();
    }
}
