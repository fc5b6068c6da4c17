/*
 * Lets a grid move an item between positions and hide one cell.
 */
package com.cyrevel.wisdom.adapter;

public interface DragGridBaseAdapter {
    public void reorderItems(int oldPosition, int newPosition);

    public void setHideItem(int hidePosition);

}
