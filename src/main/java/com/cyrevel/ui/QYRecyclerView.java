/*
 * A RecyclerView that switches visibility with a separate RecycleEmptyView according to the
 * adapter's item count. setAdapter moves one data observer from the old adapter to the new one.
 * That observer, setAdapter and setEmptyView all end in checkIfEmpty, so the two views stay in
 * step without callers doing anything. Before each measure pass outside the layout editor, the
 * AutoLayoutHelper is asked to adjust the children.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.cyrevel.ui.autolayout.AutoLayoutHelper;

/**
 * 可以扩展加上系统空布局功能
 */
public class QYRecyclerView extends RecyclerView {

    private static final String TAG = "EmptyRecyclerView";
    /**
     * Built around this view; its adjustChildren call runs before every measure outside the layout
     * editor.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private RecycleEmptyView emptyView;

    public QYRecyclerView(Context context) {
        super(context);
    }

    public QYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QYRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. With zero items the empty view
     * becomes VISIBLE and this list GONE, otherwise the reverse, so exactly one of the two shows.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first keeps the replaced adapter from driving this view's empty check
            // afterwards.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        checkIfEmpty();
    }

    /**
     * Only whole-set changes, insertions and removals are watched, since those are the
     * notifications that change the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i(TAG, "onItemRangeInserted" + itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public void setEmptyView(RecycleEmptyView v) {
        this.emptyView = v;
        checkIfEmpty();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // isInEditMode is true in the layout editor preview, where the helper's adjustment is
        // skipped.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
