package com.cyrevel.wisdom.im;

/**
 * Paged list query result; pageSize and pageNumber (the page this reply holds) let the caller
 * decide whether to load more.
 */
public interface QueryDaoListPageEntryCallBack {
    void queryDaoListFinish(String code, String message, String data, int pageSize, int pageNumber);
}
