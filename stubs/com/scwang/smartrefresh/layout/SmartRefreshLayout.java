// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a ViewGroup
// that hosts one content child, with a header above it and a footer below it. Pulling the content down
// past the header's height (when it can scroll no further up) refreshes; pulling it up past the footer's
// height (when it can scroll no further down) loads more. The listeners are called and the state is kept
// until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;

    /**
     * The header and footer are only placed and sized; unlike the library, no RefreshHeader or
     * RefreshFooter callbacks such as onMoving, onStateChanged or onFinish are ever called on
     * them.
     */
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int primaryColor;
    private boolean hasPrimaryColor;

    private int state = STATE_NONE;
    private int offset;
    private float startY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 没有设置头部/尾部时用全局默认的
        if (refreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (refreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView((View) refreshHeader);
        }
        refreshHeader = header;
        if (header != null) {
            addView((View) header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            applyPrimaryColor((View) header);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView((View) refreshFooter);
        }
        refreshFooter = footer;
        if (footer != null) {
            addView((View) footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
            applyPrimaryColor((View) footer);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds != null && colorIds.length > 0) {
            // Only the first color is used, as a plain background; the library passes all colors
            // to the header and footer through setPrimaryColors.
            primaryColor = getContext().getResources().getColor(colorIds[0]);
            hasPrimaryColor = true;
            if (refreshHeader != null) {
                applyPrimaryColor((View) refreshHeader);
            }
            if (refreshFooter != null) {
                applyPrimaryColor((View) refreshFooter);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            // The content jumps straight back with no animation, while the library scrolls it back
            // smoothly.
            moveTo(0, false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            moveTo(0, false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            return finishLoadMore();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    /** Starts a refresh as if pulled; the listeners run on the next turn of the main loop. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        noMoreData = false;
        moveTo(headerHeight, false);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        moveTo(-footerHeight, false);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void moveTo(int newOffset, boolean isDragging) {
        if (newOffset == offset) {
            return;
        }
        boolean headerSide = newOffset > 0 || offset > 0;
        offset = newOffset;
        requestLayout();
        // Only header-side moves are reported; the library also reports footer moves through
        // onFooterMoving, which this stub never calls.
        if (headerSide && multiPurposeListener != null) {
            int headerOffset = Math.max(offset, 0);
            multiPurposeListener.onHeaderMoving(refreshHeader, isDragging, headerOffset / (float) headerHeight,
                    headerOffset, headerHeight, headerHeight * 2);
        }
    }

    /**
     * Any child other than the set header and footer is taken as the content; the library instead
     * uses a header and footer declared as XML children around the content.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader && child != refreshFooter) {
                return child;
            }
        }
        return null;
    }

    private void applyPrimaryColor(View view) {
        if (hasPrimaryColor) {
            view.setBackgroundColor(primaryColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (content != null && content.getVisibility() != GONE) {
            // 内容占满整个布局
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(
                    height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (refreshHeader != null) {
            ((View) refreshHeader).measure(innerWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (refreshFooter != null) {
            ((View) refreshFooter).measure(innerWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top + offset, right, bottom + offset);
        }
        // 头部在内容上方、尾部在内容下方,拉动时才露出来
        if (refreshHeader != null) {
            ((View) refreshHeader).layout(left, top + offset - headerHeight, right, top + offset);
        }
        if (refreshFooter != null) {
            ((View) refreshFooter).layout(left, bottom + offset, right, bottom + offset + footerHeight);
        }
    }

    private boolean canPullDown(View content) {
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * Load more starts only after a pull past footerHeight; the library by default also starts it
     * on its own when the content is scrolled to the bottom.
     */
    private boolean canPullUp(View content) {
        return enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE && !dragging) {
                    float dy = ev.getY() - startY;
                    View content = getContentView();
                    if ((dy > touchSlop && canPullDown(content)) || (dy < -touchSlop && canPullUp(content))) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return state == STATE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NONE) {
                    return false;
                }
                // The pull is half the finger's travel with no upper bound, whereas the library
                // damps the pull and caps it at a multiple of the header height.
                int pulled = (int) ((event.getY() - startY) / 2);
                View content = getContentView();
                if (pulled > 0 && canPullDown(content)) {
                    dragging = true;
                    moveTo(pulled, true);
                } else if (pulled < 0 && canPullUp(content)) {
                    dragging = true;
                    moveTo(pulled, true);
                } else {
                    moveTo(0, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && state == STATE_NONE) {
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else if (offset <= -footerHeight) {
                        startLoadMore();
                    } else {
                        moveTo(0, false);
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
