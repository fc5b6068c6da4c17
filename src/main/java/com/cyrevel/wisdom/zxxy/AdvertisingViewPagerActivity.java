/*
 * Shows a non-looping banner of three welcome images and, when the third page is tapped, sends the
 * user to the home, role-choice or login screen and closes itself. Views are bound before
 * initViews runs, since the banner field is used there. The personal protection dialog is shown on
 * top only while the preferences report it has not been shown. The user module is read once in
 * initViews and reused by the click listener.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cyrevel.ui.AdvitisementHolderView2;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.config.LoginActivity;
import com.cyrevel.wisdom.login.ChooseRoleActivity;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.structure.dialog.PersonProtectionDialog;

import java.util.Arrays;

public class AdvertisingViewPagerActivity extends BaseActivity {

    /**
     * The order of this array fixes the page indexes, so the third image is position 2, the one
     * the click listener acts on.
     */
    private static final Integer[] pics = {R.drawable.wel_img_1, R.drawable.wel_img_2, R.drawable.wel_img_3};
    private UserModule userModule;

    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_layout);
        ButterKnife.bind(this);
        initViews();
        if (!UserSharedPreferences.hasShowPersonProtect()) {
            new PersonProtectionDialog(this).show();
        }
    }

    private void initViews() {

        userModule = getUserModule();
        // With looping off, the last page is a real end and cannot swipe back to the first.
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(new CBViewHolderCreator<AdvitisementHolderView2>() {
            @Override
            public AdvitisementHolderView2 createHolder() {
                return new AdvitisementHolderView2();
            }
        }, Arrays.asList(pics))
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only position 2, the last of the three images, navigates; taps on pages
                        // 0 and 1 do nothing.
                        if (position == 2) {
                            if (userModule.isLogin()) {
                                // A logged-in user whose type is empty or "unKnow" goes to
                                // ChooseRoleActivity, and any other type goes to HomeActivity.
                                if (!TextUtils.isEmpty(userModule.getUserType()) && !userModule.getUserType().equals("unKnow")) {//用户类型未知时重新选择角色
                                    openActivity(HomeActivity.class);
                                } else {
                                    openActivity(ChooseRoleActivity.class);
                                }
                            }else {
                                openActivity(LoginActivity.class);
                            }
                            // Runs after any of the three routes, so the welcome screen is left
                            // off the back stack.
                            finishWithNoAnim();
                        }
                    }
                });
    }
}
