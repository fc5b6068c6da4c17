/*
 * Stores reading state per bookId in two preferences files: the last read page as an int in
 * "readingBookPageNum", and the book's JSON text in "readingBookInfo". The JSON is stored as given
 * and is only parsed into a ReadingBookBean when it is read back. The page getter returns 0 and
 * the info getter returns null when nothing usable is stored.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ReadingBookBean;

public class ReadingBookPreferences {

    public static final String PageNumber = "readingBookPageNum";
    public static final String BookInfo = "readingBookInfo";

    public static void catchReadPage(Context context, String bookId, int readPage) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PageNumber, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Replaces any page stored earlier for this bookId. There is no range check on
            // readPage.
            editor.putInt(bookId, readPage);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getReadPage(Context context, String bookId) {
        // Stays 0 when the key is absent or the read throws.
        int readPage = 0;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PageNumber, Context.MODE_PRIVATE);
            readPage = sharedPreferences.getInt(bookId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readPage;
    }


    public static void catchReadingBookInfo(Context context, String bookId, String bookJsonString) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BookInfo, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The string is not checked here. Invalid JSON only shows up later, as null from
            // getReadingBookInfo.
            editor.putString(bookId, bookJsonString);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for an empty or missing entry. It also returns null when Gson throws, because
     * readingBook is still null at that point.
     */
    public static synchronized ReadingBookBean getReadingBookInfo(Context context, String bookId) {
        ReadingBookBean readingBook=null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BookInfo, Context.MODE_PRIVATE);
            String json = sharedPreferences.getString(bookId, "");
            if (json.equals("")) {
                return null;
            }
            Gson gson = new Gson();
            readingBook = gson.fromJson(json, ReadingBookBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readingBook;
    }
}
