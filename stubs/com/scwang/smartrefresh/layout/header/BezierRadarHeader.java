// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header.BezierRadarHeader): a plain
// view shown above the content while it is pulled or refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierRadarHeader extends View implements RefreshHeader {

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        // Draws nothing; the library's header animates wave and radar.
        super(context, attrs);
    }
}
