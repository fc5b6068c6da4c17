/*
 * Routes taps on the settings rows to the privacy-policy and service-agreement web pages, the
 * feedback screen, cache clearing and logout. Logout removes this device's record through
 * DeleteUserDeviceInfoEntry. In its callback it clears the account, finishes all activities and
 * opens login, while the push token is removed by a separate request whose result is ignored.
 * Cache clearing uses the static delete helpers, which walk a directory depth-first and stop at
 * the first failure.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.android.tpush.XGPushConfig;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.utils.DeviceUuidFactory;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.entry.DeleteUserDeviceInfoEntry;
import com.cyrevel.wisdom.fragment.AlterPasswordFragment;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView backArrow;
    TextView action_bar_title;
    RelativeLayout bfView;
    RelativeLayout ysView;
    RelativeLayout re_cancel;
    RelativeLayout yjView;
    TextView logOutButton;
    TextView vLab;

    private AlterPasswordFragment alterPasswordFragment;
    private DeleteUserDeviceInfoEntry deleteUserDeviceInfoEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        action_bar_title.setText("设置");
        getBundleExtras();
        initViews();
        bindClick();
        // Version label; appending "" turns the returned value into text whatever its type.
        vLab.setText(ApplicationConfig.getPackageVersion(this)+"");

    }

    private void getBundleExtras() {
        getIntent().getExtras();
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        ysView.setOnClickListener(this);
        bfView.setOnClickListener(this);
        yjView.setOnClickListener(this);
        re_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        // Each case matches an id wired in bindClick; the log-out button is the view with id
        // tv_quit.
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.ysView:
                open("http://portal.example/school-mobile/user_private.html", "用户隐私保护政策");
                break;
            case R.id.bfView:
                open("http://portal.example/school-mobile/user_agreement.html", "用户服务协议");
                break;
            case R.id.re_cancel:
                deleteCacheFile();
                break;
            case R.id.yjView:
                startActivity(new Intent(this, CreateYJFKActivity.class));
                break;
            case R.id.tv_quit:
                deleteUserDeviceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the url and title in a ResourceBean under the key "ResourceBean" for WebViewActivity,
     * with LoadRequestUrl set to false.
     */
    private void open(String url, String titleName) {
        Bundle bundle = new Bundle();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setLinkUrl(url);
        resourceBean.setProductName(titleName);
        bundle.putParcelable("ResourceBean", resourceBean);
        bundle.putBoolean("LoadRequestUrl", false);
        openActivity(WebViewActivity.class, bundle);
    }

    //清除缓存
    private void deleteCacheFile() {
        // Clearing runs only when requestPermission(this, 2) returns true; otherwise nothing is
        // deleted and no toast appears.
        if(PermissionUtils.requestPermission(this, 2)){
            SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
            if (sdFileManager != null) {
                // The toast below is shown whatever delete returns, including when the cache path
                // does not exist.
                delete(sdFileManager.getLoaclCachePath());
                ToastUtils.initToast(SettingActivity.this);
                ToastUtils.show("已清除缓存");
            }
        }
    }

    private void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void deleteUserDeviceInfo() {
        // The entry and its listener are built once and reused on later taps; the logout steps run
        // in onDeleteFinish whatever code it reports, so they wait for the delete request to
        // finish.
        if (deleteUserDeviceInfoEntry == null) {
            deleteUserDeviceInfoEntry = new DeleteUserDeviceInfoEntry(SettingActivity.this, new DeleteUserDeviceInfoEntry.DeleteUserDeviceInfoListener() {
                @Override
                public void onDeleteFinish(String code, String message) {
                    dismissProgressDialog();
                    UserAccountManage.exitUserAccount(SettingActivity.this);
                    WisDomApplication.getInstance().getActivityManager().finishAllActivity();
                    UserAccountManage.startLoginActivity(SettingActivity.this);
                }
            });
        }
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(SettingActivity.this);
        String device_id = deviceUuidFactory.getDeviceUuid().toString();
        deleteUserDeviceInfoEntry.deleteUserDeviceInfo(device_id);

        String token = XGPushConfig.getToken(this);
        // Push-token removal runs on its own: both callbacks are empty, so a failure is neither
        // reported nor retried, and logout does not wait for it.
        RetrofitRequest.getInstance().getYflNormalRetrofit().deleteUserPushToken(token).enqueue(new Callback<BaseResponseNew>() {
            @Override
            public void onResponse(Call<BaseResponseNew> call, Response<BaseResponseNew> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseNew> call, Throwable t) {

            }
        });
    }


    public void showAlterPasswordFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // add with addToBackStack keeps the current content underneath, so Back pops the password
        // fragment instead of closing the activity.
        transaction.add(R.id.fragment_container, alterPasswordFragment = AlterPasswordFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Returns false when the path does not exist; otherwise hands off to the file or directory
     * helper and returns its result.
     */
    public static boolean delete(String delFile) {

        File file = new File(delFile);

        if (!file.exists()) {

            LogUtil.e("", "删除文件失败:" + delFile + "不存在！");

            return false;

        } else {

            if (file.isFile()) {

                return deleteSingleFile(delFile);

            } else {

                return deleteDirectory(delFile);

            }

        }

    }


    /**
     * Deletes only a regular file; a directory or a missing path returns false and nothing is
     * touched.
     */
    public static boolean deleteSingleFile(String filePath$Name) {

        File file = new File(filePath$Name);

        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除

        if (file.exists() && file.isFile()) {

            if (file.delete()) {

                LogUtil.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");

                return true;

            } else {

                LogUtil.e("", "删除单个文件" + filePath$Name + "失败！");

                return false;

            }

        } else {

            LogUtil.e("", "删除单个文件失败：" + filePath$Name + "不存在！");

            return false;

        }

    }


    /**
     * Empties and then removes a directory recursively: children go first because File.delete only
     * removes empty directories. The first child that fails stops the loop and returns false,
     * leaving that child, any later entries and the directory itself in place.
     */
    public static boolean deleteDirectory(String filePath) {

        // 如果dir不以文件分隔符结尾，自动添加文件分隔符

        if (!filePath.endsWith(File.separator)) {

            filePath = filePath + File.separator;

        }

        File dirFile = new File(filePath);

        // 如果dir对应的文件不存在，或者不是一个目录，则退出

        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {

            return false;

        }

        boolean flag = true;

        // 删除文件夹中的所有文件包括子目录

        File[] files = dirFile.listFiles();

        for (int i = 0; i < files.length; i++) {

            // 删除子文件

            if (files[i].isFile()) {

                flag = deleteSingleFile(files[i].getAbsolutePath());

                if (!flag) {

                    break;

                }

            }

            // 删除子目录

            else if (files[i].isDirectory()) {

                flag = deleteDirectory(files[i].getAbsolutePath());

                if (!flag) {

                    break;

                }

            }

        }

        // After a failed child the directory is not empty, so its own deletion is not attempted.
        if (!flag) {

            return false;

        }


        // 删除当前目录

        if (dirFile.delete()) {

            return true;

        } else {

            return false;

        }

    }

}
