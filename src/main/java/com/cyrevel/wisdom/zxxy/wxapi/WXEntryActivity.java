/*
 * Receives results from the WeChat open SDK after a login or share request and turns them into an
 * event or a short toast. onCreate builds the API object with the configured app id, registers it,
 * then passes the launching intent to the SDK with this activity as handler; onNewIntent does the
 * same for intents delivered to a running instance. The SDK then calls onResp, which branches on
 * the error code and response type, posts the auth code on the EventBus for a successful login,
 * otherwise picks a message, and finally finishes the activity.
 */
package com.cyrevel.wisdom.zxxy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.event.WeChatCodeEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI iWXApi;
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    public static String OperateType = "OperateType";
    public static final String OpenId = "OpenId";
    public static final String Token = "token";
    public static String WXOAuthAction = "WXOAuth";
    public static String WXOAuthFailAction = "WXOAuthFailAction";

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    private final String title = "\u77e5\u884c\u6821\u56ed";
    private final String message = "\u6211\u6b63\u5728\u4f7f\u7528\u5b66\u591a\u591a,\u611f\u89c9\u633a\u4e0d\u9519\u7684,\u5927\u5bb6\u4e00\u8d77\u6765\u7528\u5427! \u6211\u6b63\u5728\u4f7f\u7528\u5b66\u591a\u591a,\u611f\u89c9\u633a\u4e0d\u9519\u7684,\u5927\u5bb6\u4e00\u8d77\u6765\u7528\u5427!";

    private String platformAppId = "";
    private String platformAppSecret = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry);


        // The app id is read from configuration first because both createWXAPI and registerApp
        // below take it.
        platformAppId = ApplicationConfig.WXPlatformAppId;
        iWXApi = WXAPIFactory.createWXAPI(this, platformAppId, false);
        iWXApi.registerApp(platformAppId);
        // Without this call the launching intent is never decoded, so onResp would not run for the
        // first response.
        iWXApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent rather than the one that first started
        // the activity.
        setIntent(intent);
        iWXApi.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

        baseReq.getType();

    }


    @Override
    public void onResp(BaseResp baseResp) {

        String result = "";
        int type = baseResp.getType();

        // For example, errCode ERR_USER_CANCEL with type 2 selects the share-cancel text, while
        // ERR_OK with type 1 posts the code instead of setting any text.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    // The cast relies on type 1 responses being SendAuth.Resp; result stays empty
                    // here, so the later toast carries no text.
                    String code = ((SendAuth.Resp) baseResp).code;//即为所需的code
                    Log.v("test", "code received");
                    EventBus.getDefault().post(new WeChatCodeEventMessage(0, code));

                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "\u5206\u4eab\u6210\u529f";
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "\u53d6\u6d88\u4e86\u5fae\u4fe1\u767b\u5f55";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "\u53d6\u6d88\u4e86\u5fae\u4fe1\u5206\u4eab";
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "\u767b\u5f55\u62d2\u7edd";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "\u5206\u4eab\u62d2\u7edd";
                }
                break;
            // Any other error code lands here; a type other than 1 or 2 leaves result empty in
            // this and every branch.
            default:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "\u767b\u5f55\u8fd4\u56de";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "\u5206\u4eab\u8fd4\u56de";
                }
                break;
        }

        // Shown even when result is empty, as after a successful login.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        this.finish();
    }

}
