/*
 * Screen for an invite-for-gift share. On creation it asks the invite entry for the user's invite
 * URL, adds client and user parameters to that URL, and hands the title, description, URL and an
 * image to the share presenter. Each of the four share buttons then asks the presenter to share to
 * one platform, and activity results are forwarded to the presenter. The presenter and the entry
 * are created in onCreate, used behind null checks, and released and nulled in onDestroy.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.entry.GetInviteInfoEntry;
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StudentShareForPresentsActivity extends BaseActivity implements View.OnClickListener, GetInviteInfoEntry
        .GetInviteInfoListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;

    @BindView(R.id.share_to_qq)
    ImageView shareToQq;

    @BindView(R.id.share_to_qq_zone)
    ImageView shareToQqZone;

    @BindView(R.id.share_to_wx)
    ImageView shareToWx;

    @BindView(R.id.share_to_wx_circle)
    ImageView shareToWxCircle;

    @BindView(R.id.card_holder)
    ImageView cardHolder;

    /**
     * Fixed title and description sent with every share; only the URL differs per user.
     */
    private static final String share_title = "学多多邀请有礼";
    private static final String share_description = "邀请好友注册学多多免费送VIP了，赶快来领取啊~";


    private ThirdPlatformSharePresenter thirdSharePresenter;

    private GetInviteInfoEntry getInviteInfoEntry;

    /**
     * Holds the last URL built in onGetInfoFinish; it stays empty until a successful response with
     * a non-empty URL arrives.
     */
    private String inviteUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_share_for_presents_layout);
        // Views must be bound before bindClick, which sets listeners on the bound fields.
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }

    private void initViews() {
        // The presenter is created before the request starts, so it exists by the time
        // onGetInfoFinish configures it.
        thirdSharePresenter = new ThirdPlatformSharePresenter(this);
        getInviteInfo();
    }

    private void getInviteInfo() {
        // One entry is reused across calls; the progress dialog shown here is dismissed in
        // onGetInfoFinish, whatever the result.
        if (getInviteInfoEntry == null) {
            getInviteInfoEntry = new GetInviteInfoEntry(this, this);
        }
        String userCode = getUserModule().getUserCode();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getInviteInfoEntry.getInviteInfo(userCode);
    }


    @Override
    public void onGetInfoFinish(String code, String msg, String url) {
        dismissProgressDialog();
        // Only code "0" counts as success, and a null code would throw here. On success with an
        // empty URL nothing is set, so the presenter keeps whatever share parameters it already
        // had.
        if (code.equals("0")) {
            if (!TextUtils.isEmpty(url)) {
                url = loadRequestUrl(url);
                inviteUrl = url;
                thirdSharePresenter.setShareParams(share_title, share_description, url, R.drawable.share_image);
                Log.v("test", inviteUrl);
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Appends client and user parameters to the server URL as key=value pairs joined by '&', with
     * a leading '&'. For a URL "base?k=v" the result is "base?k=v&appType=android&version=1.0&..."
     * with the entries in HashMap iteration order, which is not fixed. Values are concatenated as
     * they are.
     */
    private String loadRequestUrl(String url) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("clientVersion", ApplicationConfig.getPackageVersion(this));
        requestParams.put("clientPackage", ApplicationConfig.getPackageName(this));
        requestParams.put("systemVersion", ApplicationConfig.getAndroidVersion());
        requestParams.put("appType", "android");
        requestParams.put("version", "1.0");
        String userId = "" + getUserModule().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            requestParams.put("userId", userId);
            requestParams.put("operatorId", userId);
        }
        if (requestParams.entrySet().size() > 0) {
            url = url + "&";
            Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                url = url + entry.getKey() + "=" + entry.getValue();
                // A separator goes only between entries, so no '&' trails the last pair.
                if (iterator.hasNext()) {
                    url = url + "&";
                }
            }
        }
        return url;
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        shareToQq.setOnClickListener(this);
        shareToQqZone.setOnClickListener(this);
        shareToWx.setOnClickListener(this);
        shareToWxCircle.setOnClickListener(this);
        cardHolder.setOnClickListener(this);
    }


    /**
     * Does no dispatch itself: it passes the view to the inherited onClickViewAnimal, while the
     * handling for each id is written in onViewClick.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Back closes the screen, each of the four share buttons goes through the presenter, and
        // the card holder button opens its own screen.
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.share_to_qq:
                // The presenter is null before onCreate sets it and after onDestroy, so these
                // guards skip late clicks.
                if (thirdSharePresenter != null) {
                    // The ShareWXQQTool type picks the target platform, one per button.
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_QQ);
                }
                break;
            case R.id.share_to_qq_zone:
                if (thirdSharePresenter != null) {
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_QQ_ZONE);
                }
                break;
            case R.id.share_to_wx:
                if (thirdSharePresenter != null) {
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_WX);
                }
                break;
            case R.id.share_to_wx_circle:
                if (thirdSharePresenter != null) {
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_WX_CIRCLE);
                }
                break;
            case R.id.card_holder:
                openActivity(StudentCardHolderActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the presenter can handle results from share flows it
        // started.
        if (thirdSharePresenter != null) {
            thirdSharePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending invite request and releases the presenter; nulling both lets the
        // null guards above skip any later calls.
        if (getInviteInfoEntry != null) {
            getInviteInfoEntry.cancelEntry();
            getInviteInfoEntry = null;
        }
        if (thirdSharePresenter != null) {
            thirdSharePresenter.onDestroy();
            thirdSharePresenter = null;
        }
    }
}
