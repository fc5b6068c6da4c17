/*
 * Tests whether a TypedValue has type code 5 and a zero unit in the low four bits of its data.
 */
package com.cyrevel.ui.utils;

import android.util.TypedValue;

public class DimenUtils {
    public DimenUtils() {
    }

    public static boolean isPxVal(TypedValue value) {
        return value != null && value.type == 5 && getComplexUnit(value.data) == 0;
    }

    private static int getComplexUnit(int complexInt) {
        return complexInt >> 0 & 15;
    }
}
