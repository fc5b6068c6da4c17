// Stand-in for SmartRefreshHeader 1.1.x (com.scwang.smartrefresh.header.DeliveryHeader): a plain view shown
// above the content while it is pulled or refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's animated header, only its background shows.
 */
public class DeliveryHeader extends View implements RefreshHeader {

    public DeliveryHeader(Context context) {
        this(context, null);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
