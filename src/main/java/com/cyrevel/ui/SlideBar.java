/*
 * Draws a vertical column of index labels, one 16dp row each, centered in the view, and turns a
 * finger's vertical position into the label under it. While a finger is down or moving, each
 * change of row reports the label to the listener, shows it in an optional TextView and redraws
 * that row highlighted. Lifting the finger clears the highlight and hides the TextView. onDraw and
 * dispatchTouchEvent share choose and the same centering arithmetic, so a touch maps to the row
 * drawn at that spot.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideBar extends View {
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private List<String> letterList = new ArrayList<>();
    /**
     * Row height in pixels, also used as the text size.
     */
    private int textHeight = 0;

    /*
     * 为SlideBar设置显示字母的TextView
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setLetterList(List<String> letterList) {
        this.letterList = letterList;
        invalidate();
    }

    public SlideBar(Context context) {
        super(context);
        textHeight = CommonUtils.dip2px(context, 16);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textHeight = CommonUtils.dip2px(context, 16);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textHeight = CommonUtils.dip2px(context, 16);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();// 获取对应宽度
        int textHeight = this.textHeight;// 获取对应高度
        int totalHeight = letterList.size() * textHeight;//后期如果字母有高低之分，则需要重新计算高度
        for (int i = 0; i < letterList.size(); i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(this.textHeight);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letterList.get(i)) / 2;
            // Rows are centered vertically. With a height of 600, 26 labels and 20 px rows, the
            // total is 520 and the top gap is 40, so label 0's baseline sits at 40 + 20 = 60 and
            // label 1's at 80.
            float yPos = (this.getHeight() - totalHeight) / 2 + i * textHeight + textHeight;
            canvas.drawText(letterList.get(i), xPos, yPos, paint);
            // reset clears the highlight colour and fake bold, which is why every paint property
            // is set again at the top of each pass.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        int pad = (getHeight() - textHeight * letterList.size()) / 2;
        // Uses the same top gap as onDraw. With a gap of 40 and 20 px rows, y = 75 gives (75 - 40)
        // / 20 = 1, the second label, and a touch in the top or bottom gap gives -1.
        final int c = (y > pad && y < getHeight() - pad) ? (int) ((y - pad) / textHeight) : -1;//点击y坐标对应的字母下标
        switch (action) {
            // The gesture ends here: the highlight and the letter display go away, and the
            // listener is not called.
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            // Down, move and every other action land here. The listener fires only when the row
            // changes to an index inside the list, so holding on one row reports it once.
            default:
                setBackgroundColor(Color.parseColor("#00000000"));
                if (oldChoose != c) {
                    if (c >= 0 && c < letterList.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letterList.get(c));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letterList.get(c));
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Returning true claims the whole gesture, so this view keeps receiving the move and up
        // events.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
