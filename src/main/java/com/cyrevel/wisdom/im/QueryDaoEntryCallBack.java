package com.cyrevel.wisdom.im;

/**
 * Completion callback for a single-item query; data carries the payload text for the caller
 * to parse.
 */
public interface QueryDaoEntryCallBack {
    void queryDaoFinish(String code, String message, String data);
}
