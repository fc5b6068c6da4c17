/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrevel.wisdom.zxxy;

public class DataBindingTriggerClass {
}
