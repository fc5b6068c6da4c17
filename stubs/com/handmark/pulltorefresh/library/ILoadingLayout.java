// Stand-in for PullToRefresh (com.handmark.pulltorefresh.library.ILoadingLayout): the text settings of the
// loading labels shown above and below the refreshable view.
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setTextTypeface(Typeface tf);
}
