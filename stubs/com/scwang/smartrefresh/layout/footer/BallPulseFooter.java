// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.footer.BallPulseFooter): a plain
// view shown below the content while more is loaded.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        // Draws nothing; the library's footer animates pulsing balls.
        super(context, attrs);
    }
}
