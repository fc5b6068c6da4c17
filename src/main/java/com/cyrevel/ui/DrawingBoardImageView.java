/*
 * An ImageView that lets the user mark up its image. Strokes, shapes, erasing, text and stamped
 * bitmaps are drawn into a transparent offscreen bitmap (mBitmap) through mBitmapCanvas. onDraw
 * lays that bitmap over the image using the image matrix, plus any action still in progress.
 * Touches are mapped into bitmap coordinates with ViewScaleTool's scale and translation, and each
 * gesture becomes a PenAction whose tool gets touchDown, touchMove and touchUp. On release the
 * action is drawn into the bitmap and pushed onto a PaintPenHistoryStack for undo;
 * currentShapeType and paintType together choose the mode.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrevel.ui.DrawingBoardConstants.PEN_TYPE;
import com.cyrevel.ui.DrawingBoardConstants.SHAP;
import com.lornevik.utils.InputMethodUtils;
import com.lornevik.widget.utils.ViewScaleTool;
import com.cyrevel.ui.paint.Eraser;
import com.cyrevel.ui.paint.PaintPenHistoryStack;
import com.cyrevel.ui.paint.PenAction;
import com.cyrevel.ui.paint.PenActionInterface;
import com.cyrevel.ui.paint.PenImage;
import com.cyrevel.ui.paint.PenText;
import com.cyrevel.ui.paint.PlainPen;
import com.cyrevel.ui.shape.Circle;
import com.cyrevel.ui.shape.Cross;
import com.cyrevel.ui.shape.PathLine;
import com.cyrevel.ui.shape.RoundRect;
import com.cyrevel.ui.shape.ShapeActionInterface;
import com.cyrevel.ui.shape.ShapesDrawInterface;
import com.cyrevel.ui.shape.StraightLine;
import com.cyrevel.ui.shape.Tick;
import com.cyrevel.wisdom.structure.dialog.InputDialog;

public class DrawingBoardImageView extends AppCompatImageView {

    private static final String TAG = "DrawingBoard";
    private DrawingBoardViewListener listener;
    /**
     * onDraw checks this flag and skips the overlay on its first call, after the image itself has
     * been drawn. The public getter lets callers tell whether a draw has happened yet.
     */
    private boolean isFirstCreate = true;

    public boolean isFirstCreate() {
        return isFirstCreate;
    }

    /**
     * Created once in initMoveStyle. Its scale and translation convert each touch from view
     * coordinates into mBitmap coordinates, and it handles the whole pan and zoom mode.
     */
    private ViewScaleTool viewScaleTool;

    public ViewScaleTool getViewScaleTool() {
        return viewScaleTool;
    }

    public void setListener(DrawingBoardViewListener listener) {
        this.listener = listener;
    }

    //绘图标准坐标系
    protected Canvas mBitmapCanvas;
    /**
     * Makes onSizeChanged size the bitmap from the view only the first time. setImageDrawable also
     * sets it, so once a drawable has sized the bitmap, later layout changes never resize it.
     */
    protected boolean canvasIsCreated = false;

    protected Bitmap mBitmap = null;
    protected Bitmap mOrgBitMap = null;

    protected int bitmapWidth = 0;
    protected int bitmapHeight = 0;
    protected Paint mBitmapPaint = null;
    private Paint pathPaint;

    private PenActionInterface penTool;
    private int textSize;
    private int textColor;
    private Bitmap shapeBitmap;

    private int penColor = Color.RED;
    private int penSize = 6;

    //1:正常画笔，2:橡皮
    private int paintType = PEN_TYPE.PLAIN_PEN;

    private ShapesDrawInterface currentShape = null;
    //当前画笔动作
    private PenAction currentPenAction;
    /**
     * True between gestures. While false, onDraw previews the live action, and the next
     * ACTION_MOVE creates a new pen only when it is true.
     */
    private boolean isTouchUp;
    /**
     * Reported by isDown. It is cleared on UP or CANCEL only when a single pointer remains, and
     * scale mode clears it when the tool refuses the move.
     */
    private boolean isTouch;
    /**
     * Bitmap coordinates of the last ACTION_DOWN. The pen is created only on the first move, so
     * touchDown is replayed with these values.
     */
    private float downX, downY;
    private float touchX, touchY;
    private int currentShapeType;
    private final int PaintPenHistoryStackSize = 1000;
    private PaintPenHistoryStack mPaintPenHistoryStack;
    /**
     * undoStep calls deleteLastEdit when the top history entry is a marker pushed by
     * pushCurrentPenAction. It must be set before such an undo, or the call throws a
     * NullPointerException.
     */
    public interface DrawingBoardViewListener {
        public abstract void deleteLastEdit();
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(Matrix matrix);
    }

    public void setShapeType(int shapeType) {
        currentShapeType = shapeType;
    }


    /**
     * The order matters. viewScaleTool must exist before any touch, and mBitmapCanvas must exist
     * before setImageDrawable can build the bitmap. The history stack must exist before
     * setDrawingBoardView passes this view to it.
     */
    protected void initParams() {
        //操作
        isTouchUp = true;
        currentShapeType = SHAP.PATHLINE;
        //图片放大，位移(全篇)
        initMoveStyle();
        //初始化缓存canvas
        mBitmapCanvas = new Canvas();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mBitmapPaint.setAntiAlias(true);
        pathPaint = new Paint(Paint.DITHER_FLAG);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);
        //设置历史笔画栈，即undo和redo
        mPaintPenHistoryStack = new PaintPenHistoryStack(PaintPenHistoryStackSize);
        setDrawingBoardView();
        // A drawable set from XML reaches setImageDrawable during the super constructor, while
        // mBitmapCanvas is still null. Setting it again here creates the overlay bitmap at the
        // drawable's size.
        if (getDrawable() != null) {
            setImageDrawable(getDrawable());
        }
    }


    public void setDrawingBoardView() {
        mPaintPenHistoryStack.setDrawingBoardImageView(this);
    }


    public DrawingBoardImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();
    }


    public DrawingBoardImageView(Context context) {
        super(context);
        initParams();
    }


    public DrawingBoardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirstCreate) {
            isFirstCreate = false;
            return;
        }
        // Applies the same matrix the image uses, so mBitmap pixel (x, y) lands on image pixel (x,
        // y) at any zoom or pan.
        canvas.concat(getImageMatrix());
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        // The eraser is never previewed here because it draws straight into mBitmap on every move.
        if (!isTouchUp && paintType != PEN_TYPE.ERASER
                && currentPenAction != null) {
            PenActionInterface shapeInterface = currentPenAction.getShapeInterface();
            if (shapeInterface != null) {
                shapeInterface.draw(canvas);
            }
        }
    }

    public boolean isDown() {
        return isTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouch = true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getPointerCount() == 1) {
                isTouch = false;
            }
        }
        // A disabled view still tracks isTouch but hands the event to ImageView.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        //图片缩放或位移模式
        if (currentShapeType == SHAP.SCALE) {
            // In pan and zoom mode the tool decides. While it is moving, the parent is told not to
            // intercept, so a scrolling container does not steal the gesture.
            boolean canMove = viewScaleTool.isCanMove(event);
            getParent().requestDisallowInterceptTouchEvent(canMove);
            if (!canMove) {
                isTouch = false;
                return super.onTouchEvent(event);
            } else {
                return true;
            }
        }
        //不处理触摸
        if (currentShapeType == SHAP.NONE) {
            return false;
        }
        //文字模式
        if (currentShapeType == SHAP.EDITTEXT) {
            // Text mode reacts only to ACTION_DOWN, yet it returns true for every event so the
            // rest of the gesture is consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouchUp = false;
                float scale = viewScaleTool.getScale();
                touchX = (event.getX() - viewScaleTool.getTransX()) / scale;
                touchY = (event.getY() - viewScaleTool.getTransY()) / scale;
                mBitmapCanvas.setBitmap(mBitmap);
                //创建新笔
                creatNewPen();
                currentPenAction.getShapeInterface().touchDown(touchX, touchY);
                invalidate();
            }
            return true;
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float scale = viewScaleTool.getScale();
        // Example: a touch at x = 300 with transX = 100 and scale = 2 gives touchX = (300 − 100) /
        // 2 = 100 in bitmap pixels.
        touchX = (x - viewScaleTool.getTransX()) / scale;
        touchY = (y - viewScaleTool.getTransY()) / scale;

        // The mask strips the pointer index. Extra-finger events such as ACTION_POINTER_DOWN match
        // no case and are ignored.
        switch (action & MotionEvent.ACTION_MASK) {
            // Only the position is recorded here. No pen exists until the finger moves.
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // An UP with no action built since the last commit changes nothing.
                if (currentPenAction == null) {
                    break;
                }
                // isTouchUp is set first so onDraw stops previewing; the action then appears only
                // once, from mBitmap. After this it is committed to the bitmap, recorded for undo
                // and released.
                isTouchUp = true;
                currentPenAction.getShapeInterface().touchUp(touchX, touchY);
                currentPenAction.getShapeInterface().draw(mBitmapCanvas);
                mPaintPenHistoryStack.push(currentPenAction);
                invalidate();
                currentPenAction = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchUp) {
                    isTouchUp = false;
                    // The canvas is rebound because clearAll, clearMemory or setImageBitmap may
                    // have replaced mBitmap since the last gesture.
                    mBitmapCanvas.setBitmap(mBitmap);
                    //创建新笔
                    creatNewPen();
                    if (currentPenAction != null) {
                        currentPenAction.getShapeInterface().touchDown(downX, downY);
                    }
                }
                // creatNewPen builds nothing for a paintType other than plain pen or eraser, so
                // the action can still be null here.
                if (currentPenAction == null) {
                    break;
                }
                currentPenAction.getShapeInterface().touchMove(touchX, touchY);
                //橡皮每擦一点就绘制到指定bitmap中
                if (paintType == PEN_TYPE.ERASER)
                    currentPenAction.getShapeInterface().draw(mBitmapCanvas);
                invalidate();
                break;
        }
        return true;
    }

    private void initMoveStyle() {
        // The null check means repeated calls keep the first tool and its listener. Of the four
        // callbacks, only bitmap changes are forwarded, carrying the tool's view matrix.
        if (viewScaleTool == null) {
            viewScaleTool = new ViewScaleTool(this);
            viewScaleTool.setCanTouchArriveEdge(false);
            viewScaleTool.setOnDrawerChangeListener(new ViewScaleTool.OnDrawerChangeListener() {
                @Override
                public void onLongClick() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onBitmapChange() {
                    if (onScaleChangeListener != null) {
                        onScaleChangeListener.onScaleChanged(viewScaleTool.getViewMatrix());
                    }
                }

                @Override
                public void onDoubleClick() {

                }
            });
        }
    }

    /**
     * Pushes an empty action with state 0 as a marker and discards any action in progress.
     * undoStep removes such a marker and calls listener.deleteLastEdit instead of replaying
     * history.
     */
    public void pushCurrentPenAction() {
        currentPenAction = new PenAction();
        currentPenAction.setActionState(0);
        mPaintPenHistoryStack.push(currentPenAction);
        currentPenAction = null;
    }

    //只加载一次
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!canvasIsCreated) {
            bitmapWidth = w;
            bitmapHeight = h;
            creatCanvasBitmap();
            canvasIsCreated = true;
        }
    }

    /**
     * Allocates a blank overlay sized to the new bitmap and drops all earlier strokes; bm must not
     * be null.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // ARGB_4444 keeps an alpha channel, so unpainted pixels stay transparent over the image.
        mBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_4444);
        mBitmapCanvas.setBitmap(mBitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // mBitmapCanvas is null while the super constructor runs. Drawables without an intrinsic
        // size report −1, and Bitmap.createBitmap rejects sizes that are not positive.
        if (drawable != null && mBitmapCanvas != null) {
            bitmapWidth = drawable.getIntrinsicWidth();
            bitmapHeight = drawable.getIntrinsicHeight();
            creatCanvasBitmap();
            canvasIsCreated = true;
        }
    }

    /**
     * Throws if either dimension is zero, for example when called before the first layout with no
     * drawable. Callers that replace the bitmap recycle the old one first, as clearMemory and
     * clearAll do.
     */
    public void creatCanvasBitmap() {
        mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        mBitmapCanvas.setBitmap(mBitmap);
    }

    private void logMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
    }

    /**
     * These pen settings are read only when creatNewPen or setVisibility builds a tool, so a
     * stroke already in progress keeps its old values.
     */
    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public void setCurrentPainterType(int paintType) {
        this.paintType = paintType;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Used by PenImage when currentShapeType is IMAGE.
     */
    public void setShapeBitmap(Bitmap shapeBitmap) {
        this.shapeBitmap = shapeBitmap;
    }

    public Bitmap getShapeBitmap() {
        return shapeBitmap;
    }

    //根据手势动作创建新笔
    public void creatNewPen() {
        // Text and image modes are reached only when paintType is plain pen. In text mode the
        // eraser type creates an ordinary eraser, and any other paintType leaves currentPenAction
        // unchanged.
        switch (paintType) {
            case PEN_TYPE.PLAIN_PEN:
                //5:文字，10:图片
                if (currentShapeType == SHAP.EDITTEXT) {
                    createNewTextPaint();
                } else if (currentShapeType == SHAP.IMAGE) {
                    // An image action gets no shape from setShape; PenImage receives the current
                    // shapeBitmap as it stands.
                    createNewImagePaint();
                } else {
                    //根据画笔类型，创建不同的画笔
                    penTool = new PlainPen(penSize, penColor, Paint.Style.STROKE);
                    //设置当前笔画动作
                    currentPenAction = new PenAction();
                    currentPenAction.setShapeInterface(penTool);
                    //根据形状创建不同类型的画笔
                    setShape();
                }
                break;
            case PEN_TYPE.ERASER:
                penTool = new Eraser(penSize);
                //设置当前笔画动作
                currentPenAction = new PenAction();
                currentPenAction.setShapeInterface(penTool);
                setShape();
                break;
            default:
                break;
        }
    }

    private void createNewImagePaint() {
        currentPenAction = new PenAction();
        penTool = new PenImage(shapeBitmap);
        currentPenAction.setShapeInterface(penTool);
    }

    /**
     * The dialog is prefilled from the new PenText. Nothing reaches mBitmap or the history unless
     * onInput fires, and then the text is placed at the touchX/touchY held at that moment.
     */
    private void createNewTextPaint() {
        currentPenAction = new PenAction();
        penTool = new PenText(textSize, textColor);
        currentPenAction.setShapeInterface(penTool);

        InputDialog dialog = new InputDialog(getContext(), "", ((PenText) penTool).getText(), -1);
        dialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(EditText editText, String text) {
                // Ends the preview first so the committed text is drawn once, from mBitmap.
                isTouchUp = true;
                ((PenText) penTool).setText(text);
                currentPenAction.getShapeInterface().touchDown(touchX, touchY);
                currentPenAction.getShapeInterface().draw(mBitmapCanvas);
                mPaintPenHistoryStack.push(currentPenAction);
                invalidate();
            }
        });
        dialog.setOnInputDismissListener(new InputDialog.OnInputDismissListener() {
            @Override
            public void onInputDismiss(EditText editText) {
                InputMethodUtils.hideInputMethod(getContext(), editText);
            }
        });
        dialog.show();
    }

    /**
     * 如果为图形创建对应类型的画笔
     */
    private void setShape() {
        // Only tools that implement ShapeActionInterface get a shape. The shape holds the tool and
        // the tool holds the shape, a link both ways. Shape types not listed leave the tool
        // without a shape and currentShape unchanged.
        PenActionInterface shapeInterface = currentPenAction.getShapeInterface();
        //如果是绘制类型
        if (shapeInterface instanceof ShapeActionInterface) {
            //创建
            switch (currentShapeType) {
                case SHAP.PATHLINE:
                    currentShape = new PathLine((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.LINE:
                    currentShape = new StraightLine((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.CIRCLE:
                    currentShape = new Circle((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.RECT:
                    currentShape = new RoundRect((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.TICK:
                    currentShape = new Tick((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
                case SHAP.CROSS:
                    currentShape = new Cross((ShapeActionInterface) shapeInterface);
                    ((ShapeActionInterface) shapeInterface).setShap(currentShape);
                    break;
            }
        }
    }

    private void recycleMBitmap() {
        // The field is nulled after recycling, so a second call finds nothing to do.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    private void recycleOrgBitmap() {
        if (mOrgBitMap != null && !mOrgBitMap.isRecycled()) {
            mOrgBitMap.recycle();
            mOrgBitMap = null;
        }
    }

    /**
     * 清空当前的画板
     */
    public void clearMemory() {
        isTouchUp = true;
        recycleMBitmap();
        creatCanvasBitmap();
        invalidate();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            //初始话画笔样式
            this.penColor = Color.RED;
            this.penSize = 3;
            this.paintType = PEN_TYPE.PLAIN_PEN;
            penTool = new PlainPen(penSize, penColor, Paint.Style.STROKE);
            currentPenAction = new PenAction();
            currentPenAction.setShapeInterface(penTool);
            setShape();
        }
    }

    /**
     * 回退
     */
    public void undoStep() {
        // Only the newest entry is examined. For a normal action the bitmap is wiped without
        // clearing history, and the stack, which holds this view through setDrawingBoardView, then
        // takes the step back.
        if (mPaintPenHistoryStack.getHistoryActionStack().size() > 0) {
            PenAction penAction = mPaintPenHistoryStack.getHistoryActionStack().get(mPaintPenHistoryStack.getHistoryActionStack().size() - 1);
            if (penAction.getActionState() == 0) {
                mPaintPenHistoryStack.getHistoryActionStack().remove(penAction);
                listener.deleteLastEdit();
            } else {
                clearAll(false);
                mPaintPenHistoryStack.undoStep();
            }
        }
    }

    /**
     * 得到最后的结果Bitmap
     */
    public Bitmap getResultBitmap() {
        long l = System.currentTimeMillis();
        Bitmap orgBitmap = null;
        // The cast assumes the image is a BitmapDrawable; any other drawable throws
        // ClassCastException.
        if (getDrawable() != null) {
            orgBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        }

        Bitmap resultBitmap;
        if (orgBitmap != null) {
            // A mutable ARGB_8888 copy gets the overlay drawn at (0, 0) unscaled. The two line up
            // pixel for pixel when the overlay was sized from this drawable.
            resultBitmap = orgBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(mBitmap, 0, 0, null);
        } else {
            // Without an image the live overlay itself is returned, so a later clearAll or
            // clearMemory recycles the caller's bitmap.
            resultBitmap = mBitmap;
        }
        return resultBitmap;
    }

    /**
     * 是否可以回退
     */
    public boolean canUndoStep() {
        return mPaintPenHistoryStack.canUndoStep();
    }

    /**
     * 清除所有痕迹
     */
    public void clearAll(boolean clearHistory) {
        // Both bitmaps are recycled and a blank overlay of the stored size is created. undoStep
        // passes false so the history it is about to replay is kept.
        recycleMBitmap();
        recycleOrgBitmap();
        creatCanvasBitmap();
        if (clearHistory) {
            mPaintPenHistoryStack.clearAll();
        }
        invalidate();
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    /**
     * Always bound to the current mBitmap, since every place that creates the bitmap rebinds it.
     */
    public Canvas getBitmapCanvas() {
        return mBitmapCanvas;
    }

    /**
     * Called from the ViewScaleTool callback set up in initMoveStyle whenever the tool reports a
     * bitmap change.
     */
    private OnScaleChangeListener onScaleChangeListener;

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }
}
