/*
 * Runs a floating draft button that the user can drag within margin-based bounds. On release the
 * button snaps to the nearer side bound, and a tap opens a drawing panel with pen, eraser and
 * close controls. Each constructor inflates and binds the layout before init wires the listeners,
 * and the bounds are computed once, after the first layout. onTouch shares the down point, the
 * last move point, isDrag and touchOnDraftView across the DOWN, MOVE and UP events. onDragItem
 * places the button through its layout margins, while startTranslationAnim slides it with
 * translationX and then turns that offset back into margins.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class DoTopicDraftView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    AutoFrameLayout rootView;
    ImageView draftImage;
    AutoRelativeLayout draftView;
    DrawingBoardView drawingBoardView;
    AutoRelativeLayout penBg;
    AutoRelativeLayout rubberBg;
    ImageView closeButton;
    AutoRelativeLayout drawView;
    private Unbinder unbinder;
    private Context context;
    /**
     * Screen size, which stays 0 until the first layout pass fills it in.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Last drag point, in the same status-bar-shifted coordinates as the down point.
     * startTranslationAnim reads it to pick the snap side.
     */
    private int moveX = -1;
    private int moveY = -1;

    private int downX = -1;
    private int downY = -1;
    /**
     * Clamp range for the button's centre. These are -1 until initBoards runs, so until then
     * onDragItem clamps every coordinate to -1.
     */
    private int topBoard = -1;
    private int leftBoard = -1;
    private int rightBoard = -1;
    private int bottomBoard = -1;
    private boolean isDrag = false;

    boolean showDrawBoard = false;

    private ObjectAnimator translationX;
    private boolean touchOnDraftView = false;
    /**
     * True while the snap animation runs, so touchOnDraftView rejects presses that start
     * mid-slide.
     */
    private boolean isAniming = false;
    /**
     * Signed snap offset: a negative value slides left toward leftBoard, and a zero or positive
     * value slides toward rightBoard.
     */
    private int moveDistance = 0;

    private boolean needClear = false;

    public void setClearState(boolean needClear) {
        this.needClear = needClear;
    }

    public DoTopicDraftView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as root attaches the layout as a child. The binding must happen
        // before init because init dereferences the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.do_topic_draft_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public DoTopicDraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.do_topic_draft_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public DoTopicDraftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.do_topic_draft_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    private void init(View view) {
        initDrawBoardView();
        penBg.setOnClickListener(this);
        draftView.setOnClickListener(this);
        drawView.setOnClickListener(this);
        rubberBg.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        draftView.setOnTouchListener(this);
        rootView.setOnTouchListener(this);
    }

    public void initDrawBoardView() {
        // Screen size and button size are only meaningful after layout. The listener removes
        // itself, so the bounds and the initial placement happen once.
        rootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //初始化边界，用于草稿按钮移动的边界控制
                rootView.removeOnLayoutChangeListener(this);
                screenWidth = ScreenUtils.getScreenSize(context, false)[0];
                screenHeight = ScreenUtils.getScreenSize(context, false)[1];
                initBoards();
                // The initial centre is 40 scaled units from the right and 160 from the bottom,
                // then clamped into the bounds.
                onDragItem(screenWidth - AutoUtils.transformValue(40), screenHeight - AutoUtils.transformValue(160));
            }
        });
        // The pen starts white, and the pen tile starts with its own highlight background.
        drawingBoardView.setPenColor(Color.parseColor("#ffffff"));
        penBg.setBackgroundResource(R.drawable.blue_rectangle_bg);
    }

    private void initBoards() {
        // The top bound adds a 50dp offset to the scaled margin, so the button stays below that
        // band.
        topBoard = AutoUtils.transformValue(125) + CommonUtils.dip2px(context, 50.0F);
        bottomBoard = screenHeight - AutoUtils.transformValue(285);
        leftBoard = AutoUtils.transformValue(100);
        rightBoard = screenWidth - AutoUtils.transformValue(100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                showDrawBoard = false;
                drawView.setVisibility(GONE);
                draftView.setVisibility(GONE);
                // Close hides the panel, the button and this whole view. The other cases leave
                // this view's own visibility alone.
                setVisibility(GONE);
                break;
            case R.id.draft_view:
                showDrawBoard = true;
                drawView.setVisibility(VISIBLE);
                draftView.setVisibility(GONE);
                break;
            case R.id.pen_bg:
                // Pen and eraser are exclusive: each one sets the board's size and type,
                // highlights its own tile and clears the other tile's background.
                drawingBoardView.setPenSize(DrawingBoardConstants.PEN_SIZE.SIZE_2);
                drawingBoardView.setCurrentPainterType(DrawingBoardConstants.PEN_TYPE.PLAIN_PEN);
                penBg.setBackgroundResource(R.drawable.draft_function_selected_bg);
                rubberBg.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case R.id.rubber_bg:
                drawingBoardView.setPenSize(DrawingBoardConstants.PEN_SIZE.SIZE_ERASER);
                drawingBoardView.setCurrentPainterType(DrawingBoardConstants.PEN_TYPE.ERASER);
                rubberBg.setBackgroundResource(R.drawable.draft_function_selected_bg);
                penBg.setBackgroundColor(Color.parseColor("#00000000"));
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both draftView and rootView report here. Returning false never consumes the event, so
        // the click listeners still see it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                // Raw screen y is shifted by the status bar height so the point can be compared
                // with the button's hit rect and used as a margin position.
                downY = (int) event.getRawY() - ScreenUtils.getStatusBarHeight(context);

                touchOnDraftView = touchOnDraftView();
                break;

            case MotionEvent.ACTION_MOVE:
                // Gestures that did not start on the button are ignored for dragging.
                if (!touchOnDraftView) {
                    return false;
                }
                moveX = (int) event.getRawX();
                moveY = (int) event.getRawY() - ScreenUtils.getStatusBarHeight(context);
                // There is a 50 px slop on each axis. From a down at (300,400), a move to
                // (340,440) is not a drag, but (360,400) is.
                if (Math.abs(moveX - downX) > 50 || Math.abs(moveY - downY) > 50) {
                    isDrag = true;
                    onDragItem(moveX, moveY);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release after a drag snaps to an edge. Release without a drag is treated as a
                // tap that opens the panel.
                if (isDrag && touchOnDraftView) {
                    isDrag = false;
                    touchOnDraftView = false;
                    startTranslationAnim();
                } else if (!isDrag && touchOnDraftView) {//相当于按钮的点击事件
                    isDrag = false;
                    touchOnDraftView = false;
                    showDrawBoard = true;
                    drawView.setVisibility(VISIBLE);
                    draftView.setVisibility(GONE);
                }
                break;
        }
        return false;
    }

    public void clearDrawingBoardView() {
        // Clearing is skipped when the board is absent or isFirstCreate reports true.
        if (drawingBoardView != null && !drawingBoardView.isFirstCreate()) {
            drawingBoardView.clearAll(true);
        }
    }

    public boolean touchOnDraftView() {
        if (isAniming) {
            return false;
        }
        Rect rect = new Rect();
        // The hit rect is in the parent's coordinates and includes any translation.
        draftView.getHitRect(rect);
        if (rect.contains(downX, downY)) {
            return true;
        }
        return false;
    }

    /**
     * 移动草稿按钮
     */
    private void onDragItem(int moveX, int moveY) {
        int width = Math.round(draftView.getWidth());
        int height = Math.round(draftView.getHeight());

        Log.v("test", "onDragItem width:" + width);
        Log.v("test", "onDragItem height:" + height);


        // Clamps the centre, so with leftBoard 100 a moveX of 60 becomes 100.
        if (moveX < leftBoard) {
            moveX = leftBoard;
        }
        if (moveX > rightBoard) {
            moveX = rightBoard;
        }
        if (moveY < topBoard) {
            moveY = topBoard;
        }
        if (moveY > bottomBoard) {
            moveY = bottomBoard;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) draftView.getLayoutParams();
        // The margins centre the button on the point: with width 80 and moveX 500, leftMargin
        // becomes 460.
        params.leftMargin = (int) (moveX - width / 2.0F);
        params.topMargin = (int) (moveY - height / 2.0F);
        draftView.setLayoutParams(params);
        draftView.clearFocus();
    }

    /**
     * 触摸结束产生的动画
     */
    public void startTranslationAnim() {
        // Runs only when the centre is strictly inside the side bounds. A button already clamped
        // to an edge does not animate.
        if (leftBoard < moveX && moveX < rightBoard) {
            moveDistance = 0;
            // The button goes to the nearer half's bound. With leftBoard 100, rightBoard 980 and
            // width 1080, moveX 400 gives -300 (left), while moveX 700 gives 280 (right).
            if (leftBoard < moveX && moveX <= screenWidth / 2) {
                moveDistance = -(moveX - leftBoard);
            } else {
                moveDistance = rightBoard - moveX;
            }
            translationX = ObjectAnimator.ofFloat(draftView, "translationX", 0, moveDistance);
            translationX.setDuration(100);
            translationX.setInterpolator(new LinearInterpolator());
            translationX.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAniming = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Translation is reset first and then the margins are moved to the edge, so
                    // the final position is held by layout params rather than by translation.
                    // onDragItem clamps the stored moveY again.
                    isAniming = false;
                    backToPosition();
                    if (moveDistance < 0) {
                        onDragItem(leftBoard, moveY);
                    } else {
                        onDragItem(rightBoard, moveY);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            translationX.start();
        }
    }

    /**
     * 恢复草稿按钮的平移位置
     */
    public void backToPosition() {
        // A zero-duration animation snaps translationX from the snap offset back to 0.
        translationX = ObjectAnimator.ofFloat(draftView, "translationX", moveDistance, 0);
        translationX.setDuration(0);
        translationX.start();
    }

    /**
     * Unlike the click paths, these leave the showDrawBoard flag and this view's own visibility
     * unchanged.
     */
    public void showDrawBoard() {
        drawView.setVisibility(VISIBLE);
        draftView.setVisibility(GONE);
    }

    public void hideDrawBoard() {
        drawView.setVisibility(GONE);
        draftView.setVisibility(GONE);
    }
}
