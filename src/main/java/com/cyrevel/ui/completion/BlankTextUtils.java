/*
 * Builds the spanned stem for a fill-in question by finding each replaceChar in the topic text and
 * pairing the nth occurrence with the nth contentList entry. Image entries become DraweeSpans.
 * Every other occurrence, including those past the end of contentList, becomes a BlankSpan whose
 * RectF is stored under the next blank number.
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
 * 填空题题干：把题目文字里的占位符 replaceChar 按 contentList 的同序条目换成图片（type "image"）
 * 或留白的填空（其余）。填空按出现顺序从 0 编号，每个填空的矩形在 DraweeTextView 排版后写入
 * getBlankRectMap，调用方在这些位置上放输入框。
 */
public class BlankTextUtils {
    private final TopicBean topicBean;
    private final String replaceChar;
    private final TextPaint paint;
    private final int blankWidth;
    private final Map<Integer, RectF> blankRectMap = new HashMap<>();

    public BlankTextUtils(TopicBean topicBean, String replaceChar, TextPaint paint, int blankWidth) {
        this.topicBean = topicBean;
        this.replaceChar = replaceChar;
        this.paint = paint;
        this.blankWidth = blankWidth;
    }

    public SpannableStringBuilder transferToSpannableStringBuilder() {
        // Cleared first so the map describes only the spans returned by this call.
        blankRectMap.clear();
        String content = topicBean.getTopic() == null ? "" : topicBean.getTopic();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int contentCount = topicBean.getContentList() == null ? 0 : topicBean.getContentList().size();
        int start = 0;
        int index = 0;
        int blankIndex = 0;
        while ((start = content.indexOf(replaceChar, start)) != -1) {
            int end = start + replaceChar.length();
            // index counts every occurrence, while blankIndex counts only blanks: for content
            // [text, image, text] and three placeholders, the blanks are numbered 0 and 1.
            if (index < contentCount && "image".equals(topicBean.getContentList().get(index).getType())) {
                builder.setSpan(new DraweeSpan.Builder(topicBean.getContentList().get(index).getUrl()).build(),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                BlankSpan blankSpan = new BlankSpan(blankWidth);
                blankRectMap.put(blankIndex++, blankSpan.getRect());
                builder.setSpan(blankSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The search resumes after the match, so matches never overlap; replaceChar must be
            // non-empty for the loop to advance.
            start = end;
            index++;
        }
        return builder;
    }

    public Map<Integer, RectF> getBlankRectMap() {
        return blankRectMap;
    }
}
