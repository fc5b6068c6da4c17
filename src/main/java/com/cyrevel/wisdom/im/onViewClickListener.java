/*
 * Single-method callback that receives the clicked view.
 */
package com.cyrevel.wisdom.im;

import android.view.View;

public interface onViewClickListener {
    void onViewClick(View v);
}
