/*
 * Declares ff, an empty public class with no fields or methods.
 */
package com.cyrevel.wisdom.structure.home;

public class ff {
}
