/*
 * Splits a chapter's text into pages of lines that fit the view and paints one page at a time.
 * setFontSize derives the margins, line spacing, usable width and lines per page from the view
 * size. Both paging and onDraw use those values, so a font change must come before paging. Paged
 * results are stored on the catalog bean, and a null buffer string is taken as already paged.
 * turnOnLight picks the day or night colors for the next draw.
 */
package com.cyrevel.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyrevel.wisdom.bean.TxtCatalogBean;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 文本阅读分页与绘制：按屏幕宽高和字号把章节文字分成页，每页为若干行；
 * 绘制时按日间（开灯）/夜间配色
 */
public class BookPageFactory {

    private static final int DAY_BACKGROUND = Color.parseColor("#f5efdc");
    private static final int DAY_TEXT = Color.parseColor("#333333");
    private static final int NIGHT_BACKGROUND = Color.parseColor("#1f1f1f");
    private static final int NIGHT_TEXT = Color.parseColor("#8a8a8a");

    private int width;
    private int height;
    private int fontSize;
    private int marginWidth;
    private int marginHeight;
    private int lineSpace;
    private int lineCount;
    private float visibleWidth;
    private boolean turnOnLight = true;
    private Paint paint;

    public BookPageFactory(int width, int height, int fontSize) {
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(DAY_TEXT);
        setFontSize(fontSize);
    }

    /**
     * 换字号：之后分页和绘制都按新字号
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        // Margins are at least one font size. E.g. width 1080, height 1920 and font 40 give
        // marginWidth 54, marginHeight 76, lineSpace 20, visibleWidth 972, and lineCount
        // (1920-152)/60 = 29.
        marginWidth = Math.max(fontSize, width / 20);
        marginHeight = Math.max(fontSize, height / 25);
        lineSpace = fontSize / 2;
        visibleWidth = width - marginWidth * 2;
        // At least one line per page, so paging always makes progress even when the font is taller
        // than the space.
        lineCount = Math.max(1, (height - marginHeight * 2) / (fontSize + lineSpace));
        paint.setTextSize(fontSize);
    }

    /**
     * 把章节的文字分页，写回章节，返回总页数
     */
    public int getCataLogPageBeanList(TxtCatalogBean catalog) {
        String text = catalog.getBufferStr();
        if (text == null) {
            // 已分过页
            return catalog.getPageBeanList().size();
        }
        ArrayList<TxtCatalogBean.PageBean> pages = new ArrayList<>();
        Vector<String> lines = new Vector<>();
        // Turns CRLF and lone CR into LF. The -1 limit keeps trailing empty paragraphs, and each
        // of them becomes a blank line.
        String[] paragraphs = text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        for (String paragraph : paragraphs) {
            if (paragraph.length() == 0) {
                lines.add("");
            }
            while (paragraph.length() > 0) {
                // breakText counts how many leading characters fit in visibleWidth; forcing at
                // least 1 keeps the loop moving when one character is wider than the line.
                int count = paint.breakText(paragraph, true, visibleWidth, null);
                if (count <= 0) {
                    count = 1;
                }
                lines.add(paragraph.substring(0, count));
                paragraph = paragraph.substring(count);
                // A full page is closed in the middle of a paragraph, so a long paragraph
                // continues on the next page. A new Vector is started because the page keeps the
                // old one.
                if (lines.size() >= lineCount) {
                    pages.add(new TxtCatalogBean.PageBean(lines, pages.size()));
                    lines = new Vector<>();
                }
            }
            // Needed for the blank line of an empty paragraph, which the inner loop never checks.
            if (lines.size() >= lineCount) {
                pages.add(new TxtCatalogBean.PageBean(lines, pages.size()));
                lines = new Vector<>();
            }
        }
        // The leftover lines become a last partial page, and empty text still produces one empty
        // page, so the page count is never zero.
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(new TxtCatalogBean.PageBean(lines, pages.size()));
        }
        catalog.setPageBeanList(pages);
        catalog.setTotalPageNum(pages.size());
        return pages.size();
    }

    /**
     * 在 canvas 上画背景和一页的文字
     */
    public void onDraw(Canvas canvas, Vector<String> lines) {
        // Background and text color are set again on every draw, so a mode switch shows on the
        // next draw; a null page still gets the background.
        canvas.drawColor(turnOnLight ? DAY_BACKGROUND : NIGHT_BACKGROUND);
        paint.setColor(turnOnLight ? DAY_TEXT : NIGHT_TEXT);
        if (lines == null) {
            return;
        }
        // Each baseline is one font size plus spacing below the previous one, starting at the top
        // margin, so the first baseline is marginHeight + fontSize + lineSpace.
        int y = marginHeight;
        for (String line : lines) {
            y += fontSize + lineSpace;
            canvas.drawText(line, marginWidth, y, paint);
        }
    }

    public boolean isTurnOnLight() {
        return turnOnLight;
    }

    /**
     * true 日间模式，false 夜间模式
     */
    public void turnOnLight(boolean turnOnLight) {
        this.turnOnLight = turnOnLight;
    }
}
