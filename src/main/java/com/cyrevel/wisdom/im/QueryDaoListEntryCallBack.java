package com.cyrevel.wisdom.im;

/**
 * Completion callback for a list query; the list arrives as text in data.
 */
public interface QueryDaoListEntryCallBack {
    void queryDaoListFinish(String code, String message, String data);
}
