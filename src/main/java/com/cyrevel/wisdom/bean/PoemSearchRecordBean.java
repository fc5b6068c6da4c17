/*
 * Maps one poem search entry to the PoemSearchRecord table through xUtils annotations, holding the
 * search word and the user id it belongs to.
 */
package com.cyrevel.wisdom.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 古诗词搜索记录, kept in the local database.
 */
@Table(name = "PoemSearchRecord")
public class PoemSearchRecordBean {
    /**
     * id is the primary key column. The two-argument constructor leaves it at 0 until setId is
     * called.
     */
    @Column(column = "id")
    @Id
    private int id;
    @Column(column = "search_word")
    private String searchWord;
    @Column(column = "user_id")
    private String userId;

    public PoemSearchRecordBean() {
    }

    /**
     * Sets only the word and the user, so the same word saved for two users gives two separate
     * rows with different userId values.
     */
    public PoemSearchRecordBean(String searchWord, String userId) {
        this.searchWord = searchWord;
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
