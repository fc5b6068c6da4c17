/*
 * An empty Serializable type with no fields or methods.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HomeDataBean implements Serializable {

}
