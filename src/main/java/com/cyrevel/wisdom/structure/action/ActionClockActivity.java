/*
 * Hosts a web page that can ask the app to share a link or an image. BaseWebViewActivity drives
 * setup: this class picks the orientation from the URL in beforeLoad, appends client parameters to
 * the URL in initData, and registers itself under the name "MobileObjec" so page script can call
 * share or shareNoAlert. Those calls parse a JSON description into a DataBean, keep the raw param
 * string, and then open either a dialog or an inline share bar on the UI thread. Choosing a target
 * first posts the saved param string to the server, then shares through
 * ThirdPlatformSharePresenter for links or ShareWXQQTool for images.
 */
package com.cyrevel.wisdom.structure.action;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter;
import com.cyrevel.wisdom.structure.base.BaseWebViewActivity;
import com.cyrevel.wisdom.structure.normal.dialog.ShowQQWXDialog;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActionClockActivity extends BaseWebViewActivity {

    private String TAG = "ActionClockAct";

    private ShowQQWXDialog showQQWXDialog;

    private boolean isDialogShareShow;
    private boolean isLLShareShow;

    private LinearLayout mLLShare;
    private ShowQQWXDialog.WXTool wxTool;

    private boolean canClickWebView;

    private DataBean dataBean;
    private String params;

    private View mLLActionBar;

    ThirdPlatformSharePresenter platformSharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs the whole base setup chain first, so the presenter exists only after
        // that; it is first needed when the page calls a share method or an activity result
        // arrives.
        platformSharePresenter = new ThirdPlatformSharePresenter(this);
    }

    @Override
    protected void beforeLoad() {
        // Runs before setContentView and before initData, so it reads the intent extra itself; the
        // url field is still null at this point.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // Plain substring checks: a URL containing "orientation=2" forces portrait,
            // "orientation=1" forces landscape, and anything else leaves the default orientation.
            if (url.contains("orientation=2")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (url.contains("orientation=1")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_action_clock;
    }

    @Override
    protected void onInitWebViewSuccess() {
        super.onInitWebViewSuccess();
        // This runs before the page loads, because inMainThread returns true and the base class
        // posts loadUrl to run after this callback returns. The page's script therefore sees the
        // interface on its first load.
        mWebView.addJavascriptInterface(this, "MobileObjec");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the header only when no title extra came with the
                // intent. Two specific page titles get one header colour, and every other page
                // gets the second.
                if (TextUtils.isEmpty(ActionClockActivity.this.title)) {
                    //年俗知多少  和 打卡日历背景为红色
                    if (TextUtils.equals("年俗知多少", title) || TextUtils.equals("打卡日历", title)) {
                        mLLActionBar.setBackgroundColor(Color.parseColor("#d61f1a"));
                    } else {
                        mLLActionBar.setBackgroundColor(Color.parseColor("#44acf0"));
                    }
                    mTVTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (!TextUtils.isEmpty(url)) {
            url = getUrlWithPackage(url);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mLLShare = (LinearLayout) findViewById(R.id.lin_share);
        mLLShare.setVisibility(View.GONE);
        mLLActionBar = findViewById(R.id.rel);
    }

    /**
     * Shows or hides the inline share bar. Showing needs dataBean to be set, and only shareNoAlert
     * sets it before calling here with true.
     */
    private void showShare(boolean show) {
        if (show) {
            // The bar tool is built once and reused; only the QQ-zone option is refreshed on each
            // show.
            if (wxTool == null) {
                wxTool = new ShowQQWXDialog.WXTool(ActionClockActivity.this, mLLShare, canClickWebView)
                        .setOnQQWXClickListener(new ShowQQWXDialog.WXTool.OnQQWXClickListener() {
                            @Override
                            public void onQQWXClick(int where) {
                                onShareClick(where);
                            }

                            @Override
                            public void onBGClick() {

                            }
                        })
                        .showCancelButton(false);
            }
            // For images the QQ-zone option appears only if the com.qzone package is installed;
            // links always offer it.
            if (DataBean.TYPE_IMG.equals(dataBean.getType())) {
                wxTool.showQQZone(ShareWXQQTool.isApplicationAvailable(ActionClockActivity.this, "com.qzone"));
            } else {
                wxTool.showQQZone(true);
            }

            mLLShare.setVisibility(View.VISIBLE);
        } else {
            mLLShare.setVisibility(View.GONE);
        }
        isLLShareShow = show;
    }

    /**
     * Page script calls this on a WebView background thread, so the fields are filled here and the
     * view work is handed to the UI thread. Both fields are set before the Runnable is posted, so
     * it reads the new values. dataString must be JSON whose keys match the DataBean fields.
     */
    @JavascriptInterface
    public void share(String param,String dataString) {
        params = param;
        Gson gson = new Gson();
        dataBean = gson.fromJson(dataString, DataBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
            }
        });
    }

    @JavascriptInterface
    public void shareNoAlert(String param,String dataString) {
        params = param;
        Gson gson = new Gson();
        dataBean = gson.fromJson(dataString, DataBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShare(true);
            }
        });
    }

    /**
     * The dialog is created once. Later calls only retune dimming and the QQ-zone option for the
     * current dataBean, then show it again.
     */
    private void showShareDialog() {
        if (showQQWXDialog == null) {
            showQQWXDialog = new ShowQQWXDialog(ActionClockActivity.this)
                    .setOnQQWXClickListener(new ShowQQWXDialog.OnQQWXDialogClickListener() {
                        @Override
                        public void onQQWXClick(ShowQQWXDialog dialog, int where) {
                            onShareClick(where);
                            dialog.dismiss();
                        }

                    });
        }

        // Image shares leave the background undimmed (dim 0), while links dim it to 0.3.
        if (DataBean.TYPE_IMG.equals(dataBean.getType())) {
            showQQWXDialog.getWindow().setDimAmount(0);
            showQQWXDialog.getWxTool().showQQZone(ShareWXQQTool.isApplicationAvailable(ActionClockActivity.this, "com.qzone"));
        } else {
            showQQWXDialog.getWindow().setDimAmount(0.3f);
            showQQWXDialog.getWxTool().showQQZone(true);
        }
        showQQWXDialog.show();

        isDialogShareShow = true;
    }

    /**
     * Every share target first reports params to the server, whether or not the share later
     * succeeds.
     */
    private void onShareClick(int where) {
        //保存用户信息
        saveUserClockInfo();

        // Only type "url" takes the link path. Any other type, including a missing one, is shared
        // as an image from the raw url, without the added parameters.
        if (DataBean.TYPE_URL.equals(dataBean.getType())) {
            //链接
            platformSharePresenter.setShareParams(dataBean.getTitle(), dataBean.getDesc(), dataBean.getUrlWithPackage(), R.drawable.share_app_icon_image);
            platformSharePresenter.shareToThirdPlatform(where);
        } else {
            //图片
            new ShareWXQQTool()
                    .setImg(dataBean.getUrl())
                    .setOnShareListener(new ShareWXQQTool.OnShareListener() {
                        @Override
                        public void onShareError(int type, String error) {
                            // A QQ-zone error gets a fixed message instead of the tool's own error
                            // text.
                            if (type == ShareWXQQTool.TYPE_QQ_ZONE) {
                                ToastUtils.show("分享图片只支持分享到QQ空间APP!");
                            } else {
                                ToastUtils.show(error);
                            }
                        }
                    })
                    .shareNet(ActionClockActivity.this, where);
        }
    }

    /**
     * Sends the current user id with the param string exactly as the page passed it. Both
     * callbacks are empty, so the outcome is ignored and nothing is retried.
     */
    private void saveUserClockInfo() {
        Log.i(TAG, "saveUserClockInfo: " + params);
        try {
            URLEncoder.encode(params, "UTF-8");
            RetrofitRequest.getInstance().getNormalRetrofit().saveUserClockInfo(WisDomApplication.getInstance().getUserModule().getUserId(), params).enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {

                }

                @Override
                public void onFailed(int messageId, String message) {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean inMainThread() {
        return true;
    }

    @Override
    protected void onGoBack() {
        // Called after the base class steps the WebView back, so the inline share bar does not
        // stay open over the previous page.
        showShare(false);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the presenter can finish shares that return through another
        // activity.
        platformSharePresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends the client package, user id and platform as query parameters, using "&" when the URL
     * already has a query and "?" otherwise. Shared by initData and DataBean.getUrlWithPackage.
     */
    public static String getUrlWithPackage(String url) {
        String addContent = "clientPackage=" + CommonUtils.getPackageName(WisDomApplication.getInstance()) + "&userId=" + WisDomApplication.getInstance().getUserModule().getUserId()+"&appType=Android";
        if (url.contains("?"))
            return url + "&" + addContent;
        else
            return url + "?" + addContent;
    }

    /**
     * Filled by Gson from the page's JSON, which matches keys to the private field names; type
     * selects between TYPE_IMG and TYPE_URL handling.
     */
    static class DataBean {
        public static final String TYPE_IMG = "image";
        public static final String TYPE_URL = "url";
        private String type;
        private String url;
        private String title;

        private String desc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlWithPackage() {
            return ActionClockActivity.getUrlWithPackage(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            // An empty or missing title falls back to a fixed app name, so a shared link always
            // carries a title.
            if(TextUtils.isEmpty(title)){
                return "知行校园";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
