/*
 * Holds one comment under an event reply: its id, author, text and, when it answers someone, that
 * person's id and name.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class EventCommentBean implements Serializable {

    private String userId;
    private String userName;
    private int id;
    /**
     * The replyUser fields identify who the comment answers; the class itself never checks whether
     * they are set.
     */
    private String replyUserId;
    private String replyUserName;
    private String content;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getId() {
        return id;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getContent() {
        return content;
    }
}
