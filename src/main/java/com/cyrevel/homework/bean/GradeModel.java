package com.cyrevel.homework.bean;

import java.io.Serializable;

/**
 * Empty Serializable class with no fields or methods of its own.
 */
public class GradeModel implements Serializable {

}
