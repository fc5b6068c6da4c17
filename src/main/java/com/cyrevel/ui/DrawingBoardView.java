/*
 * Records finger strokes into an offscreen ARGB bitmap the size of the view and keeps an undo
 * history of them. onSizeChanged creates the bitmap once. Each ACTION_DOWN builds a fresh
 * PenAction through creatNewPen, which wraps a pen or eraser and, via setShape, a shape.
 * ACTION_MOVE updates that shape; for the eraser it also writes straight into the bitmap.
 * ACTION_UP writes the shape into the bitmap and pushes the action onto PaintPenHistoryStack.
 * onDraw paints the bitmap and, while a finger is down, the unfinished shape on top of it.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrevel.ui.DrawingBoardConstants.PEN_TYPE;
import com.cyrevel.ui.DrawingBoardConstants.SHAP;
import com.cyrevel.ui.paint.Eraser;
import com.cyrevel.ui.paint.PaintPenHistoryStack;
import com.cyrevel.ui.paint.PenAction;
import com.cyrevel.ui.paint.PenActionInterface;
import com.cyrevel.ui.paint.PlainPen;
import com.cyrevel.ui.shape.Circle;
import com.cyrevel.ui.shape.Cross;
import com.cyrevel.ui.shape.PathLine;
import com.cyrevel.ui.shape.RoundRect;
import com.cyrevel.ui.shape.ShapeActionInterface;
import com.cyrevel.ui.shape.ShapesDrawInterface;
import com.cyrevel.ui.shape.StraightLine;
import com.cyrevel.ui.shape.Tick;

/**
 * function: 画板组件
 * 1.undoStep:执行撤销
 * 2.clearAll:清理画板
 */

public class DrawingBoardView extends View {
    /**
     * Only the first onDraw call reads this as true; that call returns without drawing and clears
     * the flag for the rest of the view's life.
     */
    private boolean isFirstCreate = true;//是否第一次执行onDraw方法
    /**
     * Lets onSizeChanged create the bitmap only for the first size it sees, so later size changes
     * keep the original bitmap dimensions.
     */
    protected boolean canvasIsCreated = false;//是否已经创建了画布
    protected Bitmap mBitmap = null;//定义图片
    protected Bitmap mOrgBitMap = null;
    protected int bitmapWidth = 0;
    protected int bitmapHeight = 0;
    protected Canvas mBitmapCanvas;//画布
    protected Paint mBitmapPaint = null;//画布属性
    private Paint pathPaint;//画笔属性
    private PenActionInterface penTool;
    private int penColor = Color.RED;//画笔颜色
    private int penSize = 6;//画笔尺寸
    private int paintType = PEN_TYPE.PLAIN_PEN;//当前作用类型 1：画笔 2:橡皮擦
    private ShapesDrawInterface currentShape = null;
    private PenAction currentPenAction = null;//画笔操作
    /**
     * Set true at ACTION_UP, once the shape is already in mBitmap, so onDraw stops painting it a
     * second time over the bitmap.
     */
    private boolean isTouchUp = false;
    private int currentShapeType = SHAP.PATHLINE;//默认绘制钢笔
    private PaintPenHistoryStack mPaintPenHistoryStack;
    /**
     * Capacity handed to the history stack when it is constructed in initParams.
     */
    private final int PaintPenHistoryStackSize = 1000;

    public DrawingBoardView(Context context) {
        super(context);
        initParams();
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public DrawingBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    /**
     * 画板是第一次创建
     *
     * @return
     */
    public boolean isFirstCreate() {
        return isFirstCreate;
    }

    private DrawingBoardViewListener listener;//监听回调事件

    public void setListener(DrawingBoardViewListener listener) {
        this.listener = listener;
    }

    public interface DrawingBoardViewListener {
        void deleteLastEdit();//删除上一条编辑记录
    }

    /**
     * 设置形状
     */
    public void setShapeType(int shapType) {
        currentShapeType = shapType;
    }

    /**
     * 初始化参数
     */
    protected void initParams() {

        // The canvas starts without a bitmap; creatCanvasBitmap attaches mBitmap to it once a size
        // is known.
        mBitmapCanvas = new Canvas();

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mBitmapPaint.setAntiAlias(true);

        pathPaint = new Paint(Paint.DITHER_FLAG);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);
        mPaintPenHistoryStack = new PaintPenHistoryStack(PaintPenHistoryStackSize);
        // The stack is given this view before the first pen exists, and creatNewPen runs with the
        // default PLAIN_PEN type so a PenAction is ready before any touch.
        setDrawingBoardView();
        creatNewPen();
    }

    public void setDrawingBoardView() {
        mPaintPenHistoryStack.setDrawingBoardView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isFirstCreate) {//第一次onDraw不进行绘制
            isFirstCreate = false;
            return;
        }
        // Relies on mBitmap having been created by onSizeChanged before this second onDraw call.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        // Only non-eraser shapes are drawn live on the screen canvas; eraser strokes are already
        // in mBitmap because ACTION_MOVE draws them there.
        if (!isTouchUp) {//抬起没有绘制
            if (paintType != PEN_TYPE.ERASER) {
                if (currentPenAction != null && currentPenAction.getShapeInterface() != null) {
                    currentPenAction.getShapeInterface().draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // EDITTEXT and NONE return false, so the view takes no gestures at all while either one is
        // selected.
        if (currentShapeType == SHAP.EDITTEXT || currentShapeType == SHAP.NONE) {//这两种形状不处理onTouch事件
            return false;
        }
        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isTouchUp = false;
                // Re-targets the canvas, since clearMemory and clearAll replace mBitmap with a new
                // object.
                mBitmapCanvas.setBitmap(mBitmap);
                // Each gesture gets a new PenAction that captures the current color, size, pen
                // type and shape type; setters called mid-gesture take effect only at the next
                // ACTION_DOWN. If paintType matches neither case in creatNewPen, the previous
                // PenAction is reused.
                creatNewPen();
                if (currentPenAction == null) {
                    return true;
                }
                currentPenAction.getShapeInterface().touchDown(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE://移动过程，如果是橡皮擦，直接绘制到画板图片上
                currentPenAction.getShapeInterface().touchMove(eventX, eventY);
                // Eraser strokes are committed to the bitmap on every move, unlike other shapes,
                // which are only committed on ACTION_UP.
                if (paintType == PEN_TYPE.ERASER) {
                    currentPenAction.getShapeInterface().draw(mBitmapCanvas);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP://脱离屏幕，绘制并压入历史栈
                // The finished shape is drawn into the bitmap first and then pushed, so the
                // history holds exactly the strokes already in mBitmap.
                isTouchUp = true;
                currentPenAction.getShapeInterface().touchUp(eventX, eventY);
                currentPenAction.getShapeInterface().draw(mBitmapCanvas);
                mPaintPenHistoryStack.push(currentPenAction);
                break;
        }
        return true;
    }

    //当前书写板标识压入栈，标识为0
    public void pushCurrentPenAction() {
        // A state of 0 marks an entry that undoStep removes and reports to the listener, rather
        // than clearing and redrawing the board.
        int actionState = 0;//本次对画板进行的操作
        currentPenAction = new PenAction();
        currentPenAction.setActionState(actionState);
        mPaintPenHistoryStack.push(currentPenAction);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!canvasIsCreated) {
            bitmapWidth = w;//画板宽度
            bitmapHeight = h;//画板高度
            creatCanvasBitmap();

            canvasIsCreated = true;
        }
    }

    public void creatCanvasBitmap() {
        // Bitmap.createBitmap throws if either dimension is 0, so this must run only after
        // onSizeChanged has stored a non-zero size.
        mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        mBitmapCanvas.setBitmap(mBitmap);
    }

    /**
     * The pen color, size and type setters only change fields; the new values are used the next
     * time creatNewPen runs, which is the next ACTION_DOWN.
     */
    public void setPenColor(int color) {
        this.penColor = color;
    }

    public void setPenSize(int size) {
        this.penSize = size;
    }

    public void setCurrentPainterType(int paintType) {//当前作用类型 1：画笔 2:橡皮擦
        this.paintType = paintType;
    }

    /**
     * 创建画笔
     */
    public void creatNewPen()//创建画笔
    {
        switch (paintType) {
            case PEN_TYPE.PLAIN_PEN:
                penTool = new PlainPen(penSize, penColor, Paint.Style.STROKE);
                currentPenAction = new PenAction();//每次重新创建画笔，就需要重新创建Pen操作对象pa，里面在创建完画笔后包含该画笔的一系列手指操作，置入堆栈后，用于撤销和重做
                currentPenAction.setShapeInterface(penTool);
                setShape();
                break;
            case PEN_TYPE.ERASER:
                penTool = new Eraser(penSize);
                currentPenAction = new PenAction();
                currentPenAction.setShapeInterface(penTool);
                setShape();
                break;
        }
    }

    private void setShape() {
        PenActionInterface shapeInterface = currentPenAction.getShapeInterface();
        // Only tools that implement ShapeActionInterface receive a shape. If currentShapeType
        // matches no case, currentShape keeps its previous value and the tool is given no shape.
        if (shapeInterface instanceof ShapeActionInterface) {
            // EDITTEXT and NONE are skipped here as well, matching the early return in onTouchEvent.
            switch (currentShapeType) {
                case SHAP.PATHLINE:
                    currentShape = new PathLine((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.LINE:
                    currentShape = new StraightLine(((ShapeActionInterface) shapeInterface));
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.CIRCLE:
                    currentShape = new Circle(((ShapeActionInterface) shapeInterface));
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.RECT:
                    currentShape = new RoundRect(((ShapeActionInterface) shapeInterface));
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.TICK:
                    currentShape = new Tick(((ShapeActionInterface) shapeInterface));
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.CROSS:
                    currentShape = new Cross(((ShapeActionInterface) shapeInterface));
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
            }
        }
    }

    /**
     * 回收图片
     */
    private void recycleMBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            // Nulling the field after recycling keeps a second call from recycling the same bitmap
            // again.
            mBitmap = null;
        }
    }


    /**
     * 回收图片
     */
    private void recycleOrgBitmap() {
        if (mOrgBitMap != null && !mOrgBitMap.isRecycled()) {
            mOrgBitMap.recycle();
            mOrgBitMap = null;
        }
    }

    public void clearMemory() {
        isTouchUp = false;
        // Gives a blank bitmap of the same stored size while leaving the history stack untouched.
        recycleMBitmap();
        creatCanvasBitmap();
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the view becomes visible the pen resets to a red PLAIN_PEN of size 3, which
        // differs from the field default size of 6.
        if (visibility == View.VISIBLE) {
            paintType = PEN_TYPE.PLAIN_PEN;//画笔
            // Because creatNewPen reads these fields, the next touch also uses size 3 and red
            // unless the setters are called again after setVisibility.
            penSize = 3;//画笔尺寸
            penColor = Color.RED;//画笔颜色
            penTool = new PlainPen(penSize, penColor, Paint.Style.STROKE);
            currentPenAction = new PenAction();//每次重新创建画笔，就需要重新创建Pen操作对象pa，里面在创建完画笔后包含该画笔的一系列手指操作，置入堆栈后，用于撤销和重做
            currentPenAction.setShapeInterface(penTool);
            setShape();
        }
    }

    /**
     * 撤销一步
     */
    public void undoStep() {
        // Looks at the newest history entry. A state-0 marker is removed and the listener is told,
        // so listener must already be set. Any other state clears the bitmap and keeps the
        // history, because false is passed to clearAll, and then calls the stack's undoStep. That
        // stack was given this view through setDrawingBoardView.
        if (mPaintPenHistoryStack.getHistoryActionStack().size() > 0) {
            PenAction pa = mPaintPenHistoryStack.getHistoryActionStack()//
                    .get(mPaintPenHistoryStack.getHistoryActionStack().size() - 1);
            if (pa.getActionState() == 0) {
                mPaintPenHistoryStack.getHistoryActionStack().remove(pa);
                listener.deleteLastEdit();
            } else {
                clearAll(false);
                mPaintPenHistoryStack.undoStep();
            }
        }
    }

    /**
     * 判断是否可以执行撤销
     *
     * @return
     */
    public boolean canUndoStep() {
        return mPaintPenHistoryStack.canUndoStep();
    }

    /**
     * 删除所有
     */
    public void clearAll(boolean isRecord)//isRecord为true时同时清空历史记录
    {
        recycleMBitmap();
        recycleOrgBitmap();
        creatCanvasBitmap();
        // With isRecord false, the history survives the wipe, which is what undoStep depends on.
        if (isRecord) mPaintPenHistoryStack.clearAll();
        invalidate();
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    /**
     * Drawing on this canvas writes into mBitmap, and the result appears on screen after the next
     * invalidate.
     */
    public Canvas getBitmapCanvas() {
        return mBitmapCanvas;
    }
}
