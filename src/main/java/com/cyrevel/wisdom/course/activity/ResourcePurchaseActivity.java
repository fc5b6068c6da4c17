/*
 * Screen that loads a purchase page from the "url" extra in a WebView with JavaScript and DOM
 * storage turned on. Page links go through PayTool. The page reports payment through the
 * JavaScript object named MobileObjec, whose onPaySuccess updates the user information, returns
 * RESULT_OK and closes the screen. Back, from the title bar or the key, walks the web history
 * first and closes the screen only when there is no history left.
 */
package com.cyrevel.wisdom.course.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.PayTool;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.MobileObjec;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 资源购买页：加载 ResourcePurchasePresenter 生成的支付页面 "url"。
 * 支付链接交给 PayTool 处理，页面支付成功后通过 "MobileObjec".onPaySuccess() 通知，刷新用户信息后关闭，
 * 回到资源页重新读取购买状态。
 */
public class ResourcePurchaseActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_layout);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.webview_progress_load);
        ((TextView) findViewById(R.id.titlename)).setText("资源购买");
        findViewById(R.id.lefttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url there is nothing to load, so the screen closes before the WebView is set
        // up.
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showShortToast(this, "缺少必要参数");
            finish();
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value, such as 40, shows the bar with that
                // progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new PayTool is made for every link; its return value decides whether the
                // WebView loads the link itself, with false meaning it does.
                return new PayTool(ResourcePurchaseActivity.this).overrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with a certificate error are not loaded, because cancel stops the load
                // instead of going on.
                handler.cancel();
            }
        });
        // MobileObjec is the name the page script uses to call onPaySuccess; only methods marked
        // @JavascriptInterface can be reached through it.
        webView.addJavascriptInterface(new MobileObjec() {
            @JavascriptInterface
            @Override
            public void onPaySuccess() {
                updateUserInformation();
                // RESULT_OK tells the screen that opened this one that payment has finished.
                setResult(RESULT_OK);
                finish();
            }
        }, "MobileObjec");
        webView.loadUrl(url);
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Loading is stopped first, then the WebView is destroyed, before the activity's own
            // teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}
