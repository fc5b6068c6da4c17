package com.cyrevel.ui.completion;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 能显示 DraweeSpan 图片的 TextView。排版完成后把每个填空（BlankSpan）在本视图中的位置
 * 写回该填空的矩形，并在视图尺寸变化时回调 OnViewSizeChangeListener，调用方据此在上层摆放输入框。
 */
public class DraweeTextView extends AppCompatTextView {

    public interface OnViewSizeChangeListener {
        void onMeasuerSize(int width, int height);
    }

    private OnViewSizeChangeListener lisener;
    private int lastWidth = -1;
    private int lastHeight = -1;

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLisener(OnViewSizeChangeListener lisener) {
        this.lisener = lisener;
        lastWidth = -1;
        lastHeight = -1;
        if (getLayout() != null && getWidth() > 0) {
            updateBlankRects();
            notifySize();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        detachSpans();
        super.setText(text, type);
        CharSequence current = getText();
        if (current instanceof Spanned) {
            Spanned spanned = (Spanned) current;
            for (DraweeSpan span : spanned.getSpans(0, spanned.length(), DraweeSpan.class)) {
                span.onAttach(this);
            }
        }
    }

    private void detachSpans() {
        CharSequence current = getText();
        if (current instanceof Spanned) {
            Spanned spanned = (Spanned) current;
            for (DraweeSpan span : spanned.getSpans(0, spanned.length(), DraweeSpan.class)) {
                span.onDetach();
            }
        }
    }

    /**
     * 某个 DraweeSpan 的图片已加载，按新尺寸重新排版
     */
    void onSpanImageLoaded() {
        CharSequence text = getText();
        super.setText(text, BufferType.SPANNABLE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachSpans();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBlankRects();
        // 回调里会改输入框层的尺寸并加输入框，排版中途的 requestLayout 不会再量一遍，所以排完再回调
        post(new Runnable() {
            @Override
            public void run() {
                notifySize();
            }
        });
    }

    private void notifySize() {
        if (lisener != null && (getWidth() != lastWidth || getHeight() != lastHeight)) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            lisener.onMeasuerSize(lastWidth, lastHeight);
        }
    }

    /**
     * 按排版结果算出每个填空在本视图坐标中的矩形：横向从填空起点起占填空宽度，纵向是该行文字的上下沿
     */
    private void updateBlankRects() {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) return;
        Spanned spanned = (Spanned) text;
        int dx = getCompoundPaddingLeft();
        int dy = getExtendedPaddingTop() + getVerticalGravityOffset(layout);
        for (BlankSpan span : spanned.getSpans(0, spanned.length(), BlankSpan.class)) {
            int start = spanned.getSpanStart(span);
            int line = layout.getLineForOffset(start);
            float x = layout.getPrimaryHorizontal(start);
            int baseline = layout.getLineBaseline(line);
            span.setPosition(dx + x, dy + baseline, getPaint());
        }
    }

    private int getVerticalGravityOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int boxHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= boxHeight || gravity == Gravity.TOP) return 0;
        if (gravity == Gravity.BOTTOM) return boxHeight - textHeight;
        return (boxHeight - textHeight) / 2;
    }
}
