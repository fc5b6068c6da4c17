/*
 * Prints a weighted sum of three scores using weights 0.4, 0.4 and 0.2.
 */
package com.lornevik;

public class TestUtils {
    public static void main(String[] args) {
        System.out.print(79 * 0.4f + 60 * 0.4f + 78*0.2f);
    }
}
