/*
 * Classifies text by the Unicode block of each char.
 */
package com.lornevik.utils;

/**
 * 文字判断
 */
public class TxtUtils {

    /**
     * 是否含有中文字符
     */
    public static boolean isChineseByBlock(String text) {
        if (text == null) {
            return false;
        }
        // Works per char, so characters outside the BMP split into surrogates and never match
        // these blocks.
        for (char c : text.toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            // Counts CJK ideographs, CJK punctuation and full-width forms; one such char is
            // enough, e.g. "abc，" returns true because of the full-width comma.
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否全部是英文（基本拉丁字符）
     */
    public static boolean isEnglishBlock(String text) {
        // Both null and empty text count as not English.
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (char c : text.toCharArray()) {
            // Any char outside U+0000..U+007F, e.g. 'é', makes the result false; digits, spaces
            // and ASCII punctuation pass.
            if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.BASIC_LATIN) {
                return false;
            }
        }
        return true;
    }
}
