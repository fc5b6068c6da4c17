// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the views that
// show below the content while more is loaded. The app never implements it itself.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty; the library's interface extends RefreshInternal.
 */
public interface RefreshFooter {
}
