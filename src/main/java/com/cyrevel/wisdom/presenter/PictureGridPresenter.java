/*
 * Loads the picture-book age groups and catalogs for one book type, then pages through the book
 * list that matches the current pair, and publishes each result through EventBus as a
 * PictureBookEventMessage. The messages are tagged 0 for the age group, 1 for the catalog and 2
 * for the book list. The two lookups started by initQuery run independently, and each callback
 * requests page 1 of the books once both selections are non-null. Each request entry is created on
 * its first query, reused afterwards, and cancelled and dropped in onDestroy. The setters change a
 * selection by list position and reload the first page.
 */
package com.cyrevel.wisdom.presenter;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.GsonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.AgeGroupBean;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.event.PictureBookEventMessage;
import com.cyrevel.wisdom.im.QueryDaoListEntryCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureGridPresenter extends BasePresenter {

    /**
     * Each entry is built on the first call of its query method and keeps its callback for later
     * calls. onDestroy sets it back to null.
     */
    private BaseEntry queryGradeEntry;
    private BaseEntry queryCatalogEntry;
    private BaseEntry queryBookListEntry;

    /**
     * The callbacks clear and refill these lists in place, and the getters return these same
     * instances.
     */
    private ArrayList<AgeGroupBean> ageGroupBeenList = new ArrayList<>();
    private ArrayList<ResourceCatalogBean> catalogBeanList = new ArrayList<>();
    /**
     * Holds every loaded page of books. A first page replaces the contents and later pages append.
     */
    private ArrayList<PictureBookBean> pictureictureBookBeanList = new ArrayList<>();

    /**
     * These selections are null until the matching lookup returns. While they are null,
     * queryBookList sends an empty grade or a catalogId of -1.
     */
    private AgeGroupBean ageGroupBean = null;
    private ResourceCatalogBean catalogBean = null;

    /**
     * Sent as the type parameter with every request.
     */
    private String huiBenType = "";

    public PictureGridPresenter(BaseActivity activity, String huiBenType) {
        super(activity);
        this.huiBenType = huiBenType;
    }

    /**
     * Starts both lookups without waiting for either. The book list is requested from their
     * callbacks, not from here.
     */
    public void initQuery() {
        queryGradeList();
        queryCatalogList();
    }

    /**
     * 查询绘本年纪list
     */
    public void queryGradeList() {
        if (queryGradeEntry == null) {
            queryGradeEntry = new BaseEntry(activity, new QueryDaoListEntryCallBack() {
                @Override
                public void queryDaoListFinish(String resultCode, String resultType, String jsonData) {
                    // Resetting to an empty bean before parsing means a failed or empty response
                    // still leaves a non-null selection, so the event below still fires.
                    ageGroupBean = new AgeGroupBean();
                    ageGroupBeenList.clear();
                    if (resultCode.equals("0")) {
                        ageGroupBeenList.addAll(GsonUtils.fromJsonArray(jsonData, AgeGroupBean.class));
                        // Defaults to the first age group. For example, a response of three groups
                        // selects index 0.
                        if (ageGroupBeenList.size() > 0) {
                            ageGroupBean = ageGroupBeenList.get(0);
                        }
                    }
                    EventBus.getDefault().post(new PictureBookEventMessage(ageGroupBean, 0));
                    // On the first load, the callback that finishes second finds both selections
                    // set and issues the page-1 request.
                    if (catalogBean != null && ageGroupBean != null) {
                        queryBookList(1);
                    }
                }
            });
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolCode", "" + userModule.getSchoolCode());
        params.put("type", huiBenType);
        params.put("version", "1.0");
        queryGradeEntry.postUrl("https://my.school-app.example/school-mobile/", "book/queryGradeList", params, "list");
    }

    /**
     * 查询绘本分类list
     */
    public void queryCatalogList() {
        if (queryCatalogEntry == null) {
            queryCatalogEntry = new BaseEntry(activity, new QueryDaoListEntryCallBack() {
                @Override
                public void queryDaoListFinish(String resultCode, String resultType, String jsonData) {
                    catalogBeanList.clear();
                    catalogBean = new ResourceCatalogBean();
                    if (resultCode.equals("0")) {
                        catalogBeanList.addAll(GsonUtils.fromJsonArray(jsonData, ResourceCatalogBean.class));
                        if (catalogBeanList.size()>0){
                            catalogBean = catalogBeanList.get(0);
                        }
                    }
                    // Unlike the age-group callback, this one requests books before posting its
                    // own event.
                    if (catalogBean != null && ageGroupBean != null) {
                        queryBookList(1);
                    }
                    EventBus.getDefault().post(new PictureBookEventMessage(catalogBean, 1));
                }
            });
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolCode", "" + userModule.getSchoolCode());
        params.put("type", huiBenType);
        params.put("version", "1.0");
        queryCatalogEntry.postUrl("https://my.school-app.example/school-mobile/", "book/queryCatalogList", params, "list");
    }


    /**
     * The selections are read at call time, so a setter that changes one and then passes 1
     * restarts paging under the new filter.
     */
    public void queryBookList(final int pageNum) {
        String grade = "";
        if (ageGroupBean != null) {
            grade = ageGroupBean.getGrade();
        }
        int catalogId = -1;
        if (catalogBean != null) {
            catalogId = catalogBean.getCatalogId();
        }

        // The callback is bound only once. It relies on the pageNumber handed to it, not on the
        // captured pageNum.
        if (queryBookListEntry == null) {
            queryBookListEntry = new BaseEntry(activity, (resultCode, resultType, jsonData, pageSize, pageNumber) -> {
                if (resultCode.equals("0")) {
                    // Page 1 replaces the list, and any other page appends to it.
                    if (pageNumber == 1) {
                        pictureictureBookBeanList.clear();
                    }
                    List<PictureBookBean> bookBeen = GsonUtils.fromJsonArray(jsonData, PictureBookBean.class);
                    // Each book records the page it came from, and getBookPageNumber reads this
                    // back from the last book.
                    for (PictureBookBean bean : bookBeen) {
                        bean.setPageNumber(pageNumber);
                        bean.setPageSize(pageSize);
                    }
                    pictureictureBookBeanList.addAll(bookBeen);
                    // The same list instance is posted each time, so receivers also see later
                    // appends.
                    EventBus.getDefault().post(new PictureBookEventMessage(pictureictureBookBeanList, 2));
                } else if (resultCode.equals("-2")) {
                    if (pageNumber == 1) {
                        pictureictureBookBeanList.clear();
                    }
                    EventBus.getDefault().post(new PictureBookEventMessage(pictureictureBookBeanList, 2));
                    if (pictureictureBookBeanList.size() > 0) {
                        CommonUtils.showShortToast(activity, "没有更多的书籍了");
                    } else {
                        CommonUtils.showShortToast(activity, "暂无该类书籍");
                    }
                } else {
                    // For any other code, resultType is shown as the toast text.
                    CommonUtils.showShortToast(activity, resultType);
                }
            });
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolCode", "" + userModule.getSchoolCode());
        params.put("type", huiBenType);
        params.put("catalogId", "" + catalogId);
        params.put("grade", grade);
        // The page size is fixed at 20.
        params.put("pageSize", "20");
        params.put("pageNumber", "" + pageNum);
        params.put("version", "1.0");
        queryBookListEntry.postUrl("https://my.school-app.example/school-mobile/", "book/queryBookList", params, "list");
    }

    /**
     * Returns the page of the last loaded book, or 0 when none are loaded. For example, after
     * pages 1 and 2 it returns 2, so the caller can ask for page 3.
     */
    public int getBookPageNumber() {
        if (pictureictureBookBeanList != null && pictureictureBookBeanList.size() != 0) {
            return pictureictureBookBeanList.get(pictureictureBookBeanList.size() - 1).getPageNumber();
        }
        return 0;
    }

    /**
     * Each existing entry is cancelled and its field cleared, so a later query would build a fresh
     * entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queryGradeEntry != null) {
            queryGradeEntry.cancelEntry();
            queryGradeEntry = null;
        }
        if (queryCatalogEntry != null) {
            queryCatalogEntry.cancelEntry();
            queryCatalogEntry = null;
        }

        if (queryBookListEntry != null) {
            queryBookListEntry.cancelEntry();
            queryBookListEntry = null;
        }
    }


    /**
     * Does nothing when the chosen grade equals the current one. Otherwise it switches the
     * selection, posts tag 0 and reloads page 1. The position must be within the age-group list.
     */
    public void setAgeGroupBean(int postion) {
        AgeGroupBean itemBean = ageGroupBeenList.get(postion);
        if (!itemBean.getGrade().equals(ageGroupBean.getGrade())) {
            ageGroupBean = itemBean;
            EventBus.getDefault().post(new PictureBookEventMessage(ageGroupBean, 0));
            queryBookList(1);
        }
    }

    /**
     * Compares catalog ids rather than objects. A new id posts tag 1 and reloads page 1.
     */
    public void setCatalogBean(int postion) {
        ResourceCatalogBean itemBean = catalogBeanList.get(postion);
        if (itemBean.getCatalogId()!=catalogBean.getCatalogId()) {
            catalogBean = itemBean;
            EventBus.getDefault().post(new PictureBookEventMessage(catalogBean, 1));
            queryBookList(1);
        }
    }

    public PictureBookBean getPictureBookBean(int postion) {
        return pictureictureBookBeanList.get(postion);
    }

    /**
     * Returns the live list, which the next catalog callback clears and refills.
     */
    public ArrayList<ResourceCatalogBean> getCatalogBeanList() {
        return catalogBeanList;
    }


    /**
     * Returns the live list, which the next age-group callback clears and refills.
     */
    public ArrayList<AgeGroupBean> getAgeGroupBeenList() {
        return ageGroupBeenList;
    }
}
