/*
 * Shows an introduction page for a ResourceBean passed in the fragment arguments: the resource's
 * link URL loads in a WebView, and a confirm button leads on to the resource itself. For a "topic"
 * resource the event details are fetched through GetClassBigEventByIdEntry and arrive in
 * onGetEventFinish; the confirm button then opens ClassDynamicActivity with that event. For a
 * "hmwk" resource the button instead calls the host's ActiveHomeWorkListener, choosing the method
 * by user type. When the resource has no attach URL, the button is pressed automatically once the
 * view is built, and the hosting activity finishes after ClassDynamicActivity is opened or
 * returns.
 */
package com.cyrevel.wisdom.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetClassBigEventByIdEntry;
import com.cyrevel.wisdom.zxxy.ClassDynamicActivity;
import com.cyrevel.wisdom.zxxy.R;

public class ActiveIntroduceFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, GetClassBigEventByIdEntry.GetClassBigEventByIdListener {
    ImageView backArrow;
    TextView confirmButton;
    WebView webView;
    ProgressBar webViewProgress;

    private GetClassBigEventByIdEntry getClassBigEventByIdEntry;

    private EventBriefBean eventBriefBean;

    private ResourceBean resourceBean;

    /**
     * Puts the bean under the key "ResourceBean", the same key onCreate reads back; fragment
     * arguments survive fragment re-creation.
     */
    public static ActiveIntroduceFragment newInstance(ResourceBean resourceBean) {
        ActiveIntroduceFragment fragment = new ActiveIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by the host; when it is null, the homework branch of the confirm button does nothing.
     */
    private ActiveHomeWorkListener listener;

    public void setListener(ActiveHomeWorkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing or null bean only shows a toast, and resourceBean then stays null.
        if (null != bundle && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
            if (resourceBean == null) {
                CommonUtils.showShortToast(getActivity(), "缺少必要参数");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_introduce_layout, null, false);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initViews();
        // Order matters here: initClick must attach the listeners before initData runs, because
        // initData may call performClick on the confirm button, and that reaches this fragment's
        // onClick only once the listener is set.
        initClick();
        initData();
        return view;
    }

    private void initData() {
        // An empty attach URL makes the confirm button get pressed programmatically as soon as the
        // view is built.
        if (resourceBean != null && TextUtils.isEmpty(resourceBean.getAttachUrl())) {
            confirmButton.performClick();
        }
    }

    private void initViews() {
        // The WebView is configured and loaded only when a link URL exists. For a "topic" resource
        // the event details are requested at the same time, so the confirm button can use them
        // once onGetEventFinish stores them.
        if (resourceBean.getLinkUrl() != null && !TextUtils.isEmpty(resourceBean.getLinkUrl())) {
            initWebview();
            webView.loadUrl(resourceBean.getLinkUrl());
            if ("topic".equals(resourceBean.getProductType())) {
                getClassBigEventById();
            } else if ("hmwk".equals(resourceBean.getProductType())) {

            }
        }
        // A getIsExpire() of 0 leaves the button as it is. Any other value greys it, with 1
        // labelled 已结束 (ended) and 2 labelled 即将开始 (starting soon); other non-zero values keep the
        // default label.
        if (resourceBean.getIsExpire() != 0) {
            confirmButton.setBackgroundResource(R.drawable.grey_rectangle_bg);
            if (resourceBean.getIsExpire() == 1) {
                confirmButton.setText("已结束");
            } else if (resourceBean.getIsExpire() == 2) {
                confirmButton.setText("即将开始");
            }
        }
    }


    private void initWebview() {
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB application cache stored in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, so older devices keep their default
        // handling of http content on https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides, and any lower value shows it again, so a new page load
                // brings the bar back.
                if (newProgress == 100) {
                    webViewProgress.setVisibility(View.GONE);
                } else {
                    if (webViewProgress.getVisibility() == View.GONE)
                        webViewProgress.setVisibility(View.VISIBLE);
                }
                webViewProgress.setProgress(newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.v("onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.v("onPageFinished:" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtil.v("shouldInterceptRequest:" + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.v("shouldOverrideUrlLoading:" + url);
                // Non-http(s) schemes are handed to other apps via ACTION_VIEW; a URI that no
                // app can handle is ignored.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.v("No activity for:" + url);
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }
        });
    }

    private void getClassBigEventById() {
        // Created once and reused for later calls. The progress dialog shown here is dismissed in
        // onGetEventFinish whatever the result.
        if (getClassBigEventByIdEntry == null) {
            getClassBigEventByIdEntry = new GetClassBigEventByIdEntry(getActivity(), this);
        }
        int eventId = resourceBean.getProductId();
        showProgressDialog("正在加载，请稍后...");
        getClassBigEventByIdEntry.getClassBigEventById(eventId + "");
    }

    public void initClick() {
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Back steps through the WebView's history first and leaves the screen only when there
            // is no history left.
            case R.id.active_detail_backImageView:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.active_detail_confirm_button:
                // Only a resource whose getIsExpire() is 0 reacts to the press; any other value
                // ignores it.
                if (resourceBean.getIsExpire() == 0) {
                    if ("topic".equals(resourceBean.getProductType())) {
                        // eventBriefBean is null until onGetEventFinish succeeds, so a press
                        // before then retries the fetch and asks the user to try again.
                        if (eventBriefBean != null) {
                            Bundle b = new Bundle();
                            b.putParcelable("EventBriefBean", eventBriefBean);
                            b.putBoolean("FromActive", true);
                            openActivityForResult(ClassDynamicActivity.class, b, 1001);
                            // With no attach URL, the hosting activity finishes right after
                            // launching ClassDynamicActivity, so returning from that activity does
                            // not land back on this page.
                            if (TextUtils.isEmpty(resourceBean.getAttachUrl())) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            getClassBigEventById();
                            CommonUtils.showShortToast(getActivity(), "正在加载数据，请稍后再试...");
                        }
                    } else if ("hmwk".equals(resourceBean.getProductType())) {
                        // Teachers are sent to the student chooser and any other user type goes to
                        // the homework catalog, both through the host's listener.
                        if (getUserModule().getUserType().equals("teacher")) {
                            if (listener != null) {
                                listener.onOpenStudentChooseFragment();
                            }
                        } else {
                            if (listener != null) {
                                listener.onOpenHomeworkCatalog();
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code; with no attach URL, the hosting activity is
        // finished once an activity started for result returns.
        if (TextUtils.isEmpty(resourceBean.getAttachUrl())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetEventFinish(String result, String errorMsg, EventBriefBean eventBriefBean) {
        dismissProgressDialog();
        // A result of "0" counts as success, and the event is stored for the confirm button; any
        // other result shows errorMsg.
        if (result.equals("0")) {
            this.eventBriefBean = eventBriefBean;
        } else {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming every touch on the root view keeps touches from reaching whatever lies beneath
        // this fragment.
        return true;
    }

    /**
     * Implemented by the host to open the next homework screen; which method is called depends on
     * the user type.
     */
    public interface ActiveHomeWorkListener {
        void onOpenStudentChooseFragment();

        void onOpenHomeworkCatalog();
    }
}
