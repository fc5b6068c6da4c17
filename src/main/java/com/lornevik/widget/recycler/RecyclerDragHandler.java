/*
 * Lets the user reorder RecyclerView items by long-press drag, keeping the backing list in the
 * order the adapter shows. init builds an ItemTouchHelper callback and attaches it to the view.
 * The list and adapter passed in must be the ones the RecyclerView displays, because moves edit
 * the list directly.
 */
package com.lornevik.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖动 RecyclerView 的条目换位置：拖动时同步交换数据列表中的元素并通知适配器
 */
public class RecyclerDragHandler {
    private final RecyclerView recyclerView;
    private final List<?> dataList;
    private final RecyclerView.Adapter adapter;

    public RecyclerDragHandler(RecyclerView recyclerView, List<?> dataList, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.adapter = adapter;
    }

    /**
     * Call once the RecyclerView and its adapter are ready.
     */
    public void init() {
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                // Grids allow dragging in all four directions; other layouts allow only up and
                // down.
                int dragFlags = rv.getLayoutManager() instanceof GridLayoutManager
                        ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Swipe flags of 0 disable swiping, which is why onSwiped is empty.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                // NO_POSITION (-1), which occurs during layout changes, or a position past the
                // list's end aborts the move.
                if (fromPosition < 0 || toPosition < 0 || fromPosition >= dataList.size() || toPosition >= dataList.size()) {
                    return false;
                }
                // Adjacent swaps shift the range by one instead of swapping its ends; e.g. moving
                // 0 to 3 on [A,B,C,D] gives [B,C,D,A], which matches notifyItemMoved.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(dataList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(dataList, i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper that the move happened, so it keeps
                // tracking from the new position.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });
        helper.attachToRecyclerView(recyclerView);
    }
}
