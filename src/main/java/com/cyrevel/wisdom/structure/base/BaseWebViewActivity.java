/*
 * A base screen that shows one web page with a back button and a title. onCreate fixes the order:
 * beforeLoad, then setContentView, then initData reads url and title from the intent, initView
 * finds the views, and initWebView configures the WebView. After that the URL loads and
 * onInitWebViewSuccess runs. Subclasses supply beforeLoad and onGoBack and may override the
 * layout, the hooks and inMainThread. Back, from the button or the key, walks the WebView history
 * and closes the screen when none is left.
 */
package com.cyrevel.wisdom.structure.base;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class BaseWebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String WEB_VIEW_URL = "url";
    public static final String WEB_VIEW_TITLE = "title";
    protected WebView mWebView;
    protected String url;
    protected String title;
    protected TextView mTVTitle;
    protected String lastUrl;

    private String TAG = "webViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         beforeLoad();
        setContentView(getContentView());
        initData();
        initView();
        initWebView();
        // With true the load is posted to the WebView's queue, so it happens after
        // onInitWebViewSuccess below. With false it starts before that hook.
        if (inMainThread()) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });
        } else {
            mWebView.loadUrl(url);
        }
        onInitWebViewSuccess();
    }

    protected abstract void beforeLoad();

    protected void onInitWebViewSuccess() {

    }

    protected int getContentView() {
        return R.layout.activity_base_web_view;
    }

    protected void initData() {
        url = getIntent().getStringExtra(WEB_VIEW_URL);
        title = getIntent().getStringExtra(WEB_VIEW_TITLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.LOAD_DEFAULT);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

        });


        // 禁止父布局拦截 WebView 的触摸事件
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the WebView itself; this only stops parent
                // views, such as scrolling containers, from taking over the gesture.
                WebView mWebView = (WebView) v;
                mWebView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    private boolean handleUrl(WebView view, String url) {
        Log.i(TAG, "handleUrl: " + url);
        // Schemes other than http and https go to overrideUrlLoading, whose default of true tells
        // the WebView to drop them. http and https URLs are loaded here and remembered in lastUrl.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return overrideUrlLoading(view, url);
        } else {
            mWebView.loadUrl(url);
            lastUrl = url;
            return false;
        }
    }

    protected void initView() {
        mWebView = findViewById(R.id.webview);
        View mBack = findViewById(R.id.back);
        if (mBack != null) {
            mBack.setOnClickListener(this);
        }
        // Both the title view and the back view may be absent from a subclass layout, hence the
        // null checks.
        mTVTitle = findViewById(com.example.tpns.R.id.title);
        if (mTVTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTVTitle.setText(title);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            if (mWebView != null && mWebView.canGoBack()) {
                // 返回上一页面
                mWebView.goBack();
                // onGoBack runs after goBack, so subclasses reset their state for the page being
                // returned to.
                onGoBack();
            } else {
                // 关闭页面
                finishActivity();
            }
        }
    }

    protected abstract void onGoBack();

    /**
     * Blanking the page before finish stops scripts and media that are still running. mWebView is
     * nulled so later calls through loadUrl skip it.
     */
    protected void finishActivity() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
            mWebView = null;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key consumes the event either way, so the default activity back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                // 返回上一页面
                mWebView.goBack();
                onGoBack();
            } else {
                // 关闭页面
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The default of true means any non-http link is swallowed; subclasses override this to handle
     * custom schemes.
     */
    public boolean overrideUrlLoading(WebView view, String url) {
        return true;
    }

    /**
     * Routes through handleUrl so lastUrl is updated; empty URLs and a released WebView are
     * ignored.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (mWebView != null)
                handleUrl(mWebView, url);
        }
    }

    protected String getUrl() {
        return url;
    }

    /**
     * 如果有前一条访问过的里面。返回true，没有则返回false
     *
     * @return
     */
    protected boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The default of false loads the URL directly inside onCreate.
     */
    protected boolean inMainThread() {
        return false;
    }

}
