/*
 * Holds the completion time, score and user name of a finished homework, and getText turns them
 * into an HTML-style label for a given exercise type.
 */
package com.cyrevel.wisdom.bean;

public class ShareHomeWorkBean {
    private String time;//完成时间
    private float score;//得分
    private String userName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The label starts with the star prefix. For "objective" and "exam" the score becomes a whole
     * percent, for example 0.876 gives (int) 87.6, shown as 87%. "evaluation" shows score times
     * 100 with no percent sign. "oral", "oralObject" and "written" keep the star prefix as is, and
     * any other type clears it. Every path then appends two <br> breaks and the time. A null
     * currentType makes the string switch throw NullPointerException.
     */
    public String getText(String currentType) {
        String text = "练习得星: ";
        switch (currentType) {
            case "objective":
                text = "平均正确率: " + (int) (score * 100) + "%";
                break;
            case "exam":
                text = "平均正确率: " + (int) (score * 100) + "%";
                break;
            case "oral":
            case "oralObject":
            case "written":
                break;
            case "evaluation":
                text = "平均得分: " + (int) (score * 100);
                break;
            default:
                text = "";
                break;
        }
        text += "<br><br>完成时间: " + time;
        return text;
    }
}
