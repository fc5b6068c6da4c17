/*
 * Gives RecyclerView lists a shared adapter: subclasses supply a layout per view type and bind one
 * item. This class inflates the rows, installs whole-row click and long-click handlers, and owns
 * the data list. commonDataList is never null, because every constructor and setter replaces null
 * with an empty list. setData keeps the caller's list, so later changes to it show after a notify;
 * setData2 and clearData switch to a new list instead.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Common RecyclerView adapter: subclasses give the item layout and bind one item; the rows use
 * RecycleCommonViewHolder.
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    protected Context context;
    public List<T> commonDataList;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public RecycleCommonAdapter(Context context) {
        this(context, null);
    }

    public RecycleCommonAdapter(Context context, List<T> commonDataList) {
        this.context = context;
        this.commonDataList = commonDataList == null ? new ArrayList<T>() : commonDataList;
    }

    /**
     * 绑定一条数据
     */
    protected abstract void bindData(RecycleCommonViewHolder holder, int position, T data);

    /**
     * 条目布局
     */
    protected abstract int getItemLayoutId(int viewType);

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the item layout's own layout
        // params apply without attaching the view twice.
        View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
        return new RecycleCommonViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, int position) {
        // 整个条目的点击/长按；子类可在 bindData 里为具体的 view 另设监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The adapter position is read at click time rather than captured from
                    // position, so the index stays right after inserts or removals. It can be
                    // RecyclerView.NO_POSITION while a removal is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // Returning true consumes the long press only when a listener handled it;
                    // otherwise the event is left unconsumed.
                    return true;
                }
                return false;
            }
        });
        // The listeners are set before bindData, so a subclass can replace them on the item view
        // itself.
        bindData(holder, position, commonDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return commonDataList.size();
    }

    public List<T> getData() {
        return commonDataList;
    }

    /**
     * 替换数据并刷新，直接使用传入的列表
     */
    public void setData(List<T> dataList) {
        this.commonDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * 替换数据并刷新，使用传入列表的副本
     */
    public void setData2(List<T> dataList) {
        this.commonDataList = dataList == null ? new ArrayList<T>() : new ArrayList<T>(dataList);
        notifyDataSetChanged();
    }

    /**
     * 清空列表（不改动之前传入的列表）
     */
    public void clearData() {
        this.commonDataList = new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
