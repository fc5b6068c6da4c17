/*
 * Opens a resource's web page in a WebView with JavaScript and DOM storage on, showing load
 * progress and the resource name as the title. When the resource has no link and fetching is
 * allowed, it asks GetResourceDetailEntry for the details under a progress dialog. The link that
 * comes back is loaded in onGetResourceDetailFinish. Back, from either the key or the left text,
 * steps through the page history before closing the screen.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;

/**
 * 网页页面：打开 "ResourceBean" 的链接（linkUrl），标题为 productName。
 * "LoadRequestUrl" 为 true（默认）且资源没带链接时，先请求资源详情，再打开详情里的链接。
 */
public class WebViewActivity extends BaseActivity implements GetResourceDetailEntry.ResourceDetailListener {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleText;
    private ResourceBean resourceBean;
    private GetResourceDetailEntry getResourceDetailEntry;

    /**
     * 直接打开一个链接
     */
    public static void openActivity(Activity context, String title, String url) {
        // Wraps title and url in a new bean and turns off the detail request, so an empty url ends
        // in the empty-link toast rather than a fetch.
        ResourceBean bean = new ResourceBean();
        bean.setProductName(title);
        bean.setLinkUrl(url);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", bean);
        bundle.putBoolean("LoadRequestUrl", false);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_layout);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.webview_progress_load);
        titleText = findViewById(R.id.titlename);
        findViewById(R.id.lefttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Settings and clients are set before any load starts, so the first page already runs with
        // them.
        initWebView();

        boolean loadRequestUrl = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourceBean = bundle.getParcelable("ResourceBean");
            loadRequestUrl = bundle.getBoolean("LoadRequestUrl", true);
        }
        // finish only schedules closing, so the return is needed to keep the code below from using
        // the null bean.
        if (resourceBean == null) {
            CommonUtils.showShortToast(this, "缺少必要参数");
            finish();
            return;
        }
        titleText.setText(resourceBean.getProductName());
        if (loadRequestUrl && TextUtils.isEmpty(resourceBean.getLinkUrl())) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
            showProgressDialog(this, "正在加载数据，请稍后...");
            // The id becomes a string by concatenation; the answer comes back through
            // onGetResourceDetailFinish on this activity, which was passed as the listener.
            getResourceDetailEntry.getResourceDetail(resourceBean.getId() + "", resourceBean.getProductType());
        } else {
            loadUrl(resourceBean.getLinkUrl());
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits pages that declare a wider layout to the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown for every value below 100 and hidden once loading reports 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load http and https links itself; for any other
            // scheme it returns true, which consumes the link, so nothing opens.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页面里打开 http(s) 链接
                return !(url.startsWith("http:") || url.startsWith("https:"));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
    }

    private void loadUrl(String url) {
        // A null or empty url only shows a toast, and the WebView keeps whatever it had.
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showShortToast(this, "链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onGetResourceDetailFinish(String resultCode, String resultMessage, ResourceBean resourceBean) {
        dismissProgressDialog();
        // Success needs code "0" and a bean; the returned bean replaces the current one, and an
        // empty product name keeps the title set in onCreate.
        if ("0".equals(resultCode) && resourceBean != null) {
            this.resourceBean = resourceBean;
            if (!TextUtils.isEmpty(resourceBean.getProductName())) {
                titleText.setText(resourceBean.getProductName());
            }
            loadUrl(resourceBean.getLinkUrl());
        } else {
            // On failure the server message is shown and the screen stays open with no page
            // loaded.
            CommonUtils.showShortToast(this, resultMessage);
        }
    }

    private void goBack() {
        // Walks the WebView's history first, and Back closes the screen only at the first page.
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
            // Returning true consumes the key, so the default Back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is stopped and the WebView destroyed before super.onDestroy.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
