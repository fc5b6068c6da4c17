/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrevel.wisdom.zxxy.upload;

public class UpLoadBean {
}
