/*
 * Paired callbacks fired when a view animation starts and when it ends.
 */
package com.cyrevel.wisdom.im;

public interface ViewAnimatorListener {
    void onViewAnimatorStart();

    void onViewAnimatorEnd();
}
