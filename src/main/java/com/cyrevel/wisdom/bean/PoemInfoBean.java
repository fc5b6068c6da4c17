package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemInfoBean implements Serializable {

    private String poetryTitle;
    private String dynasty;
    private String author;
    private int id;
    private String content;
    private String analysis;
    private String translation;
    private String audioUrl;

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getTranslation() {
        return translation;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
