/*
 * A GridLayoutManager that turns on auto-measure when it is constructed, so a wrap_content
 * RecyclerView sizes itself from its laid-out rows.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在 ScrollView 里的 RecyclerView 用的 GridLayoutManager：自动测量，wrap_content 时按全部行的总高度测量，
 * 条目全部展开，由外层滚动。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
