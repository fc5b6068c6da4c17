/*
 * Turns arithmetic text into a spanned string in which every replaceChar occurrence is a
 * BlankSpan. Blanks are numbered from 0 in order of appearance, and each blank's RectF is kept in
 * the map. Unlike BlankTextUtils, it takes the text as an argument and never reads contentList.
 */
package com.cyrevel.ui.completion;

import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;

import com.cyrevel.wisdom.bean.TopicBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 口算题题干：传入的算式文字里每个 replaceChar 都换成一个填空，填空按出现顺序从 0 编号，
 * 矩形在 DraweeTextView 排版后写入 getBlankRectMap。
 */
public class MathsBlankTextUtils {
    private final TopicBean topicBean;
    private final String replaceChar;
    private final TextPaint paint;
    private final int blankWidth;
    private final Map<Integer, RectF> blankRectMap = new HashMap<>();

    public MathsBlankTextUtils(TopicBean topicBean, String replaceChar, TextPaint paint, int blankWidth) {
        this.topicBean = topicBean;
        this.replaceChar = replaceChar;
        this.paint = paint;
        this.blankWidth = blankWidth;
    }

    public SpannableStringBuilder transferToSpannableStringBuilder(String text) {
        // Cleared on each call so the numbers refer only to the latest text; a null text yields an
        // empty builder and map.
        blankRectMap.clear();
        String content = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = 0;
        int blankIndex = 0;
        while ((start = content.indexOf(replaceChar, start)) != -1) {
            int end = start + replaceChar.length();
            BlankSpan blankSpan = new BlankSpan(blankWidth);
            blankRectMap.put(blankIndex++, blankSpan.getRect());
            builder.setSpan(blankSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resuming after the match keeps blanks disjoint: "3+_=_" with "_" gives blanks 0 and
            // 1.
            start = end;
        }
        return builder;
    }

    public Map<Integer, RectF> getBlankRectMap() {
        return blankRectMap;
    }
}
