/*
 * Serializable data for one comment: author name and logo address, creation time, comment text,
 * and the two strings evalDataString and labelString. All of these are exposed only through
 * getters. EvaDataBean pairs a score with an option subject and, unlike the outer class, is built
 * through its constructor.
 */
package com.cyrevel.wisdom.structure.source.weike.bean;

import java.io.Serializable;

public class EvalBean implements Serializable {

    private String userName;
    private String createTime;
    private String evalText;
    private String logoUrl;
    private String evalDataString;
    private String labelString;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvalText() {
        return evalText;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getEvalDataString() {
        return evalDataString;
    }

    public String getLabelString() {
        return labelString;
    }

    /**
     * One rated option of a comment: the score given and the option's subject.
     */
    public static class EvaDataBean implements Serializable {
        private int evalNum;
        private String evalSubject;

        /**
         * This constructor is the only way to set the fields; with no setters, both stay fixed
         * afterwards.
         */
        public EvaDataBean(int evalNum, String evalSubject) {
            this.evalNum = evalNum;
            this.evalSubject = evalSubject;
        }

        public int getEvalNum() {
            return evalNum;
        }

        public String getEvalSubject() {
            return evalSubject;
        }
    }
}
