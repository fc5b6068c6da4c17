/*
 * Holds one picture book and posts a parenting-reading request for it to the
 * "user/parentingReading" path, sending the user id, a parent flag, the book id and version "1.0".
 * When the request finishes, an IntroductionBookEventMessage with what 2 is posted on EventBus.
 */
package com.cyrevel.wisdom.presenter;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.event.IntroductionBookEventMessage;
import com.cyrevel.wisdom.im.QueryDaoListEntryCallBack;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IntroductionBookPresenter extends BasePresenter {

    public PictureBookBean pictureBookBean;

    private BaseEntry parentingReadingEntry;


    public IntroductionBookPresenter(BaseActivity activity, PictureBookBean pictureBookBean) {
        super(activity);
        this.pictureBookBean = pictureBookBean;
    }

    public void initQuery() {
    }

    public PictureBookBean getPictureBookBean() {
        return pictureBookBean;
    }

    /**
     * The entry is built on the first call and reused after that, and every call posts a request.
     * The callback ignores the code, message and body, so what 2 is posted whether the request
     * succeeded or not.
     */
    public void parentingReading(String isParent) {
        if (parentingReadingEntry == null) {
            parentingReadingEntry = new BaseEntry(activity, new QueryDaoListEntryCallBack() {
                @Override
                public void queryDaoListFinish(String code, String message, String jsonString) {
                    IntroductionBookEventMessage eventMessage=new IntroductionBookEventMessage();
                    eventMessage.setWhat(2);
                    EventBus.getDefault().post(eventMessage);
                }
            });
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CommonUtils.nullToString(userModule.getUserId() + ""));
        map.put("isParent", isParent);
        // pictureBookBean must be non-null here.
        map.put("bookId", pictureBookBean.getId() + "");
        map.put("version", "1.0");
        parentingReadingEntry.postUrl("user/parentingReading", map, "");
    }
}
