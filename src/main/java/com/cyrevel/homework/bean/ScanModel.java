package com.cyrevel.homework.bean;

import java.io.Serializable;

/**
 * Empty Serializable class; it declares no fields, methods or constructors.
 */
public class ScanModel implements Serializable {

}
