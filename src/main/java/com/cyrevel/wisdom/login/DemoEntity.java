/*
 * Empty serializable type with no fields or methods.
 */
package com.cyrevel.wisdom.login;

import java.io.Serializable;

public class DemoEntity implements Serializable {

}
