/*
 * Keeps the selected picture book and parses its JSON configuration file on a background thread.
 * It publishes a ReadingBookEventMessage through EventBus: code 0 with the parsed config, or -1
 * with a message when the file text is empty or when reading or parsing throws.
 */
package com.cyrevel.wisdom.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ImageBookConfigBean;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.event.ReadingBookEventMessage;

import org.greenrobot.eventbus.EventBus;

public class ReadingBookPresenter extends BasePresenter {

    private ImageBookConfigBean imageBookConfigBean;
    private PictureBookBean pictureBookBean;
    private SDFileManager sdFileManager = null;

    public ReadingBookPresenter(BaseActivity activity, PictureBookBean bookBean) {
        super(activity);
        this.pictureBookBean = bookBean;
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
    }

    /**
     * Returns at once. The result arrives only as an event posted on the worker thread, and
     * getImageBookConfigBean returns null until a parse has assigned the field.
     */
    public void praseConfig(String configPath) {
        new Thread(() -> {
            try {
                String jsonText = FileUtils.getFileString(configPath);
                if (TextUtils.isEmpty(jsonText)) {
                    EventBus.getDefault().post(new ReadingBookEventMessage("配置信息不存在", -1));
                } else {
                    Gson gson = new Gson();
                    imageBookConfigBean = gson.fromJson(jsonText, ImageBookConfigBean.class);
                    // The zip URL is copied from the book passed to the constructor, not read from
                    // the config file.
                    imageBookConfigBean.setZipUrl(pictureBookBean.getZipUrl());
                    EventBus.getDefault().post(new ReadingBookEventMessage(imageBookConfigBean, 0));
                }
            } catch (Exception e) {
                // Any exception, including one from setZipUrl, is reported as a -1 event instead
                // of ending the thread.
                e.printStackTrace();
                EventBus.getDefault().post(new ReadingBookEventMessage("读取配置信息异常", -1));
            }
        }).start();
    }

    public void initQuery() {

    }

    public ImageBookConfigBean getImageBookConfigBean() {
        return imageBookConfigBean;
    }
}
