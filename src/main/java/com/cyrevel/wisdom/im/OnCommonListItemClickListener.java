/*
 * Click callback that receives only the position of the tapped list item.
 */
package com.cyrevel.wisdom.im;

public interface OnCommonListItemClickListener<T> {
    void onCommonListItemClick(int position);

}
