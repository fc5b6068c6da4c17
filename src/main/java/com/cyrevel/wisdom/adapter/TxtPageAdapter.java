/*
 * Abstract contract for a paged text reader: page views, page count, page content.
 */
package com.cyrevel.wisdom.adapter;

import android.view.View;

public abstract class TxtPageAdapter {
    public abstract void addContent(View page,int position);
    public abstract int getCount();
    public abstract View getView();
}
