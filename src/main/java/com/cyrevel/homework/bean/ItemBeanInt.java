/*
 * Contract for list entries that expose a title and a code.
 */
package com.cyrevel.homework.bean;

public interface ItemBeanInt {

    String getItemTitle();
    String getCode();
}
