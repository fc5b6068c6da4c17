/*
 * Completion callback for a post request, giving a result code and a message.
 */
package com.cyrevel.wisdom.im;

public interface PostDaoEntryCallBack {
    void postDaoFinish(String code, String message);
}
