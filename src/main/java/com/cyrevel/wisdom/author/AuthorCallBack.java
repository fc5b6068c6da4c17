/*
 * Callback receiving an authorization response code, user id and info text.
 */
package com.cyrevel.wisdom.author;

public interface AuthorCallBack {

    void authorCallBack(int responseCode, String userId, String info);
}
