// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): a plain text
// view shown above the content while it is pulled or refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Fixed text here; the library's header changes it with refresh state.
        setText("正在刷新...");
    }
}
