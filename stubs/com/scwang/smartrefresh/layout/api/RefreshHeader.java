// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): the views that
// show above the content while it refreshes. The app never implements it itself.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty; the library's interface extends RefreshInternal.
 */
public interface RefreshHeader {
}
