package com.cyrevel.wisdom.im;

/**
 * Paged list query result; curPage and maxPage let the caller decide whether to load more.
 */
public interface QueryDaoListPageEntryCallBack {
    void queryDaoListFinish(String code, String message, String resultMsg, int curPage, int maxPage);
}
