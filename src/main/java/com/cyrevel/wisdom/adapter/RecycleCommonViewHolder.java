/*
 * Holds one RecyclerView row and caches its child views by id, so repeated binds skip the
 * view-tree search. Every typed getter goes through getView and findViewById, which search
 * itemView on first access and then return the cached view. The casts to the requested type are
 * unchecked, so the id must name a view of that type or the caller gets a ClassCastException.
 * setText and setClickListener return the holder so calls can be chained.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.CircleProgressBar;
import com.cyrevel.ui.MyListView;
import com.cyrevel.ui.PinyinFillBlankView;
import com.cyrevel.ui.PlayAudioRecordMoonControl;
import com.cyrevel.ui.RoundProgressView;
import com.cyrevel.ui.autolayout.AutoCardView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.flowlayout.TagFlowLayout;

public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * Keyed by view id. itemView never changes for a holder, so a cached view stays valid as long
     * as the holder exists.
     */
    private SparseArray<View> viewSparseArray;//将View缓存起来

    public RecycleCommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.viewSparseArray = new SparseArray<View>();
    }

    /**
     * 根据id获得view
     */
    private <T extends View> T findViewById(int viewId) {
        // If the id is not in the row, the search returns null and null is stored. SparseArray.get
        // returns null for that entry as well, so every later call searches again.
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        // The cast is unchecked: a wrong type fails at the caller's assignment or cast, not here.
        return (T) view;
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * The generic findViewById infers the return type from this method's declared type, so no
     * explicit cast is written.
     */
    public PinyinFillBlankView getPinyinFillBlankView(int viewId) {
        return findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public RoundProgressView getRoundProgressView(int viewId) {
        return (RoundProgressView) getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public AutoCardView getAutoCardView(int viewId){ return (AutoCardView) getView(viewId);}

    public ProgressBar getProgressBar(int viewId) { return (ProgressBar) getView(viewId);}

    public SimpleDraweeView getSimpleDraweeView(int viewId) { return (SimpleDraweeView) getView(viewId);}

    public AutoFrameLayout getAutoFrameLayout(int viewId) { return (AutoFrameLayout) getView(viewId);}
    public DraweeTextView getDraweeTextView(int viewId) { return (DraweeTextView) getView(viewId);}
    public MyListView getMyListView(int viewId){ return (MyListView)getView(viewId);}
    public TagFlowLayout getTagFlowLayout(int viewId) { return (TagFlowLayout) getView(viewId); }
    public RecyclerView getRecyclerView(int viewId) { return (RecyclerView) getView(viewId);}
    public CircleProgressBar getCircleProgressBar(int viewId){ return (CircleProgressBar)getView(viewId);}
    public PlayAudioRecordMoonControl getPlayAudioRecordMoonControl(int viewId){return (PlayAudioRecordMoonControl)getView(viewId);}

    /**
     * Chainable. It throws if the id does not name a TextView, and throws a NullPointerException
     * if the id is missing from the row.
     */
    public RecycleCommonViewHolder setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Chainable. A later call for the same id replaces the earlier listener, which matters when a
     * recycled holder is bound again.
     */
    public RecycleCommonViewHolder setClickListener(int viewId, View.OnClickListener clickListener) {
        View view = findViewById(viewId);
        view.setOnClickListener(clickListener);
        return this;
    }
}
