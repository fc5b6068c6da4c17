/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.cyrevel.wisdom.structure.user.bean;

import java.io.Serializable;

public class IdentifyCodeBeanResponse implements Serializable {

}
