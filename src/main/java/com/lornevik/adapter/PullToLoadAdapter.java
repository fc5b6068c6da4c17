/*
 * Wraps a subclass's items in a RecyclerView adapter that appends one TextView footer whose text
 * follows the load status. Positions 0 to getItemCountChild()-1 go to the *Child methods, and the
 * position right after them is the footer, which exists in every status except NONE. The scroll
 * listener from bindRecyclerView moves READY to LOADING and requests the next page when scrolling
 * stops at the last position. In ERROR, tapping the footer moves to LOADING and asks for a retry.
 * The adapter itself only ever sets LOADING, so the caller must set READY, COMPLETE or ERROR after
 * each page, or no further page is requested.
 */
package com.lornevik.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 上拉加载更多的适配器：子类提供内容条目（*Child 方法），本类在末尾加一个状态脚（状态为 NONE 时不加）。
 * bindRecyclerView 后滑到底部时：READY 状态转为 LOADING 并回调 nextPage，COMPLETE 状态回调 onComplete；
 * ERROR 状态点击脚回调 tryAgain。
 */
public abstract class PullToLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer. getItemViewTypeChild must never return this value, or a child
     * holder would be built and bound as the footer.
     */
    private static final int TYPE_FOOTER = 0x7f0f0f0f;

    public enum RecyclerStatus {
        NONE, READY, LOADING, COMPLETE, ERROR
    }

    public interface OnProgressListener {
        void nextPage();

        void tryAgain();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    protected Context context;
    /**
     * Starts as NONE, so there is no footer and scrolling triggers nothing until the caller sets a
     * status.
     */
    private RecyclerStatus status = RecyclerStatus.NONE;
    private OnProgressListener onProgressListener;
    private OnCompleteListener onCompleteListener;

    public PullToLoadAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getItemCountChild();

    protected abstract int getItemViewTypeChild(int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolderChild(RecyclerView.ViewHolder holder, int position);

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public RecyclerStatus getStatus() {
        return status;
    }

    public void setStatus(RecyclerStatus status) {
        this.status = status;
        // A full refresh is needed because switching to or from NONE adds or removes the footer
        // row, and the other switches change the footer's text.
        notifyDataSetChanged();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Reacts only when scrolling comes to rest, so one fling leads to at most one
                // check.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                // Under any other layout manager, loading never starts from scrolling.
                if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                // Uses getItemCount, which includes the footer, so the footer itself must be
                // visible. For example, 20 children plus the footer give a count of 21, so the
                // last visible position must be 20.
                if (last < getItemCount() - 1) return;
                if (status == RecyclerStatus.READY) {
                    // Switching to LOADING before calling nextPage means later stops at the bottom
                    // do nothing until the caller sets READY again.
                    setStatus(RecyclerStatus.LOADING);
                    if (onProgressListener != null) onProgressListener.nextPage();
                } else if (status == RecyclerStatus.COMPLETE) {
                    if (onCompleteListener != null) onCompleteListener.onComplete();
                }
            }
        });
    }

    private boolean hasFooter() {
        return status != RecyclerStatus.NONE;
    }

    @Override
    public int getItemCount() {
        return getItemCountChild() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the child count: with 5 children it is position 5.
        if (hasFooter() && position == getItemCountChild()) {
            return TYPE_FOOTER;
        }
        return getItemViewTypeChild(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            // 12dp converted to pixels; at density 3.0 this gives 36px above and below the text.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the footer.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateViewHolderChild(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindViewHolderChild(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        // A reused footer holder may still carry the retry listener from an ERROR binding.
        // Clearing it keeps taps in other statuses from triggering a retry.
        footer.setOnClickListener(null);
        switch (status) {
            case READY:
                footer.setText("上拉加载更多");
                break;
            case LOADING:
                footer.setText("正在加载...");
                break;
            case COMPLETE:
                footer.setText("没有更多了");
                break;
            case ERROR:
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setStatus redraws the list, so the footer is rebound in LOADING without
                        // the click listener, and further taps do nothing.
                        setStatus(RecyclerStatus.LOADING);
                        if (onProgressListener != null) onProgressListener.tryAgain();
                    }
                });
                break;
            default:
                footer.setText("");
                break;
        }
    }
}
