/*
 * A LinearLayoutManager that turns on auto-measure when it is constructed, letting a wrap_content
 * RecyclerView measure itself from its laid-out items.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在 ScrollView 里的 RecyclerView 用的 LinearLayoutManager：自动测量，wrap_content 时按全部条目的总高度测量，
 * 条目全部展开，由外层滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
