/*
 * Shows the member center: a header with the user's photo, name and expiry time above a WebView
 * that loads a page built from the user's code. The left title control steps back through web
 * history while there is any, and otherwise refreshes user data and closes; the hardware back key
 * does the same. Navigations go through PayTool, and a script bridge lets the page report a
 * successful payment, which also refreshes user data and closes. onStop reloads the page, and
 * onDestroy clears and destroys the WebView and cancels the entry.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.PayTool;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.MobileObjec;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.entry.MemberCenterEntry;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.lefttext)
    TextView leftText;
    @BindView(R.id.lefttext_view)
    LinearLayout leftView;
    @BindView(R.id.leftclose)
    TextView leftClose;
    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.webview_progress_load)
    ProgressBar mProgressBar;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.user_photo)
    SimpleDraweeView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.valid_time)
    TextView validTime;

    /**
     * Created lazily in initViews, then cancelled and nulled in onDestroy.
     */
    private MemberCenterEntry memberCenterEntry;

    /**
     * Starting URL. onPageFinished compares against it, and an empty value means no page is
     * loaded.
     */
    private String originalUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center_layout);
        ButterKnife.bind(this);
        // Runs before any page has loaded, so the label starts as the close text with the extra
        // close button hidden.
        setTitleLeftView();
        initViews();
    }

    private void initViews() {
        if (memberCenterEntry == null) {
            memberCenterEntry = new MemberCenterEntry(this);
        }
        originalUrl = memberCenterEntry.getMemberCenterUrl(getUserModule().getUserCode());
        titleName.setText(getString(R.string.member_center));

        ImageLoader.loadImage(userPhoto, getUserModule().getLogoUrl());
        userName.setText(getUserModule().getUserName());
        validTime.setText("到期时间：" + getUserModule().getEndTime());

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    webview.goBack();
                    setTitleLeftView();
                } else {
                    updateUserInformation();
                    finish();
                }
            }
        });
        leftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInformation();
                finish();
            }
        });
        // Settings and clients must be in place before loadUrl, or the first page would load
        // without JavaScript, the bridge or the payment hook.
        initWebview();
        if (!TextUtils.isEmpty(originalUrl)) {
            webview.loadUrl(originalUrl);
        }
    }

    /**
     * The label shows the back string, and the extra close button appears, only while the WebView
     * has history to go back to.
     */
    private void setTitleLeftView() {
        if (webview.canGoBack()) {
            leftText.setText(getString(R.string.back));
            leftClose.setVisibility(View.VISIBLE);
        } else {
            leftText.setText("关闭");
            leftClose.setVisibility(View.GONE);
        }
    }

    private void initWebview() {
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();

        webSettings.setDomStorageEnabled(true);
        // Cache limit of 1024 × 1024 × 8 = 8,388,608 bytes, stored under the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears for any lower value, so a new page load shows
                // it again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.v("onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.v("onPageFinished:" + url);
                super.onPageFinished(view, url);
                // Loads of any page other than the starting URL refresh the title controls, since
                // the back history may have changed.
                if (!originalUrl.equals(url)) {
                    setTitleLeftView();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtil.v("shouldInterceptRequest:" + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // A fresh PayTool decides each navigation; returning true means the WebView does
                // not load the URL itself.
                return new PayTool(MemberCenterActivity.this).overrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        // Exposed to page scripts as window.MobileObjec; only methods annotated with
        // @JavascriptInterface are callable from JavaScript.
        webview.addJavascriptInterface(new MobileObjec() {

            @JavascriptInterface
            @Override
            public void onPaySuccess() {
                LogUtil.v("backMenberCenter");
                updateUserInformation();
                finish();
            }
        }, "MobileObjec");

    }

    @Override
    protected void onStop() {
        // Reloads the page whenever the activity stops, so it shows fresh content on return.
        webview.reload();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy is called.
        webview.clearCache(true);
        webview.clearHistory();
        rootView.removeView(webview);
        webview.destroy();
        if (memberCenterEntry != null) {
            memberCenterEntry.cancelEntry();
            memberCenterEntry = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With history, the key is consumed. Without it, the activity refreshes user data
                // and finishes, and the event still reaches super.
                if (webview.canGoBack()) {
                    webview.goBack();
                    setTitleLeftView();
                    return true;
                } else {
                    updateUserInformation();
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isWeChatAppInstalled(Context context){
        String appId = ApplicationConfig.WXPlatformAppId;
        return false;
    }
}
