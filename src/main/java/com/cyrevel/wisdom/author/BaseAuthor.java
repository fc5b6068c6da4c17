/*
 * Abstract base for authorization providers. Each subclass gets a Context and an AuthorCallBack
 * when it is constructed. It implements login, logout, sharing and activity-result handling, and
 * reads the fixed share title, message and link from protected fields.
 */
package com.cyrevel.wisdom.author;

import android.content.Context;
import android.content.Intent;

/**
 *         基础的授权类 实现登录,登出,分享
 */
public abstract class BaseAuthor {

    protected Context context = null;

    protected final String TAG = "author";

    // 授权回调接口
    protected AuthorCallBack authorCallBack = null;

    // 分享数据
    protected final String title = "慧阅读";

    protected final String message = "我正在使用慧阅读,感觉挺不错的,大家一起来用吧!";

    protected final String url = "http://www.reading-share.example/share.html";


    protected boolean isLogin = false;


    /**
     * Both arguments are stored as given, and neither is checked for null.
     */
    public BaseAuthor(Context context, AuthorCallBack callBack) {
        this.context = context;
        this.authorCallBack = callBack;
    }

    protected abstract void login();


    protected abstract void onActivityResult(int requestCode,
                                             int resultCode, Intent data);

    protected abstract void share(int authorType);


    protected abstract void logout();

}
