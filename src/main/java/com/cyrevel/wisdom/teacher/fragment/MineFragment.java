/*
 * Builds the signed-in user's "mine" page: the avatar, the name and an app version label, plus a
 * set of rows that open other screens. onCreateView inflates the layout and binds the view fields,
 * then initViews fills in the user data and attaches click handlers. bindClick routes five rows
 * through onClick and onViewClick. The page-wide listeners for the evaluation row and the settings
 * row are set in setUserData instead. The logout button sends the device id through a
 * DeleteUserDeviceInfoEntry, and its callback clears the account and returns to login. Static
 * helpers below delete a file or a directory tree recursively, and deleteCacheFile uses them to
 * empty the local cache.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.homework.act.ChatStudentIndexActivity;
import com.cyrevel.homework.act.ChatTeacherIndexActivity;
import com.cyrevel.homework.act.HCPTeacherIndexActivity;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.utils.DeviceUuidFactory;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.entry.DeleteUserDeviceInfoEntry;
import com.cyrevel.wisdom.structure.user.ChangePasswordActivity;
import com.cyrevel.wisdom.zxxy.LocalFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.SettingActivity;
import com.cyrevel.wisdom.zxxy.UserInfoActivity;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tapping this row opens UserInfoActivity through the R.id.re_1 case in onViewClick.
     */
    @BindView(R.id.re_1)
    RelativeLayout re_1;

    @BindView(R.id.userLogoImage)
    ImageView userLogoImage;

    @BindView(R.id.userNameLab)
    TextView userNameLab;

    @BindView(R.id.classNameLab)
    TextView classNameLab;

    @BindView(R.id.re_wdwj)
    RelativeLayout re_wdwj;

    @BindView(R.id.re_sl)
    RelativeLayout re_sl;

    @BindView(R.id.re_zhgl)
    RelativeLayout re_zhgl;


    /**
     * Its listener is attached in setUserData rather than in bindClick, so taps skip
     * onClickViewAnimal and act at once.
     */
    @BindView(R.id.re_hcp)
    RelativeLayout re_hcp;

    /**
     * Also wired in setUserData; its listener opens SettingActivity.
     */
    @BindView(R.id.re_cancel)
    RelativeLayout re_cancel;
    /**
     * Routed through bindClick, and the R.id.outBtn case starts deleteUserDeviceInfo.
     */
    @BindView(R.id.outBtn)
    TextView outBtn;

    /**
     * Filled in setUserData with a fixed prefix followed by the package version from
     * ApplicationConfig.
     */
    @BindView(R.id.vLab)
    TextView vLab;

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null value even though no
     * arguments are set.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout_* attributes on the root element of the layout are
        // not applied against the container.
        View view = inflater.inflate(R.layout.fragment_mine_layout, null, false);
        // Binding must come before initViews, because setUserData writes to the bound fields and
        // would hit null views otherwise.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    /**
     * Wraps the link and title in a ResourceBean stored under "ResourceBean", with
     * "LoadRequestUrl" set to false. These are the same extras openHcp builds, and WebViewActivity
     * is then started with them.
     */
    private void open(String linkUrl, String productName) {
        Bundle bundle = new Bundle();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setLinkUrl(linkUrl);
        resourceBean.setProductName(productName);
        bundle.putParcelable("ResourceBean", resourceBean);
        bundle.putBoolean("LoadRequestUrl", false);
        openActivity(WebViewActivity.class, bundle);

    }

    /**
     * Proceeds only when PermissionUtils.requestPermission returns true for request code 2. The
     * toast appears whenever a file manager exists, because the boolean result of delete is not
     * checked.
     */
    private void deleteCacheFile() {
        if (PermissionUtils.requestPermission(getActivity(), 2)) {
            WisDomApplication application = WisDomApplication.getInstance();
            SDFileManager fileManager = application.getSDFileManager();
            if (fileManager != null) {
                delete(fileManager.getLoaclCachePath());
                ToastUtils.initToast(getContext());
                ToastUtils.show("已清除缓存");
            }
        }
    }

    /**
     * Returns false when the path does not exist. Otherwise it sends a regular file to
     * deleteSingleFile and anything else to deleteDirectory, passing their result back unchanged.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.e("", "删除文件失败:" + path + "不存在！");
            return false;
        }
//      判断是文件还是目录
        if (file.isFile()) {
            return deleteSingleFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * Returns true only when the path is an existing regular file and File.delete succeeds; a
     * missing path or a directory gives false.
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
     * Deletes depth-first: files and subdirectories go first, then the directory itself. For
     * example, with /c holding a.txt and s/b.txt, the order is a.txt, then b.txt, then s, then /c.
     * The first failure stops the loop, and the remaining entries are left in place.
     */
    public static boolean deleteDirectory(String filePath) {
//      如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
//      如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Starts as true, so an empty directory skips the loop's work and goes straight to its own
        // deletion.
        boolean flag = true;
//      删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Entries that are neither a file nor a directory are skipped and leave flag unchanged.
        for (int i = 0; i < files.length; i++) {
//          删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
//          删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        // After a child fails, the directory is still non-empty, so deleting it is not attempted.
        if (!flag) {
            return false;
        }

//      删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the user module for the logo and the name. Glide shows a placeholder drawable and
     * crops the loaded image to a circle. Each call also installs new listeners on re_cancel and
     * re_hcp, replacing any set earlier.
     */
    public void setUserData() {
        String logoUrl = getUserModule().getLogoUrl();
        Glide.with(this)
                .load(logoUrl)
                .placeholder(R.drawable.user_default_logo)
                .transform(new BitmapCircleTransformation())
                .into(userLogoImage);
        userNameLab.setText(getUserModule().getUserName());
        vLab.setText("版本号："+ ApplicationConfig.getPackageVersion(getContext()));

        /**
         * 注销
         */
        re_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SettingActivity.class);
            }
        });


        /**
         * 课堂评价
         */
        re_hcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teachers open the evaluation panel; every other user gets a report link fetched
                // from the server.
                if (getUser_Bean().isTeacher()) {
                    openActivity(HCPTeacherIndexActivity.class);//进入课堂评价面板
                } else {
                    openHcp(getUser_Bean());//打开课堂评价报告
                }
            }
        });
    }

    /**
     * Requests the assessment report link for this user id asynchronously. The web page opens only
     * in onSuccess, with an empty title; onFailed has no body.
     */
    private void openHcp(UserModule user_bean){
        //用yfl的
        RetrofitRequest.getInstance().getYflNormalRetrofit().getAssessReportLink(user_bean.getUserId()).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                // Expects the response data to hold the link as a String.
                String url = (String) baseResponseNew.getData();
                Bundle bundle = new Bundle();
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setLinkUrl(url);
                resourceBean.setProductName("");
                bundle.putParcelable("ResourceBean", resourceBean);
                bundle.putBoolean("LoadRequestUrl", false);

                openActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        });
    }

    private void initViews() {
        setUserData();
    }

    /**
     * Only these five rows share this fragment as their listener; re_hcp and re_cancel receive
     * their own listeners in setUserData.
     */
    public void bindClick() {
        re_wdwj.setOnClickListener(this);
        re_sl.setOnClickListener(this);
        re_zhgl.setOnClickListener(this);
        outBtn.setOnClickListener(this);
        re_1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps go to the base class's onClickViewAnimal rather than straight to the switch in
        // onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.re_wdwj:
                openActivity(LocalFileActivity.class);
                break;
            case R.id.re_1:  /**点击头像**/
                openActivity(UserInfoActivity.class);
                break;
            case R.id.re_sl:
                // Uses the same isTeacher test as the evaluation row to choose between the teacher
                // and student chat screens.
                if (getUser_Bean().isTeacher()) {//老师进教师端
                    openActivity(ChatTeacherIndexActivity.class);
                } else {//学生进学生端
                    openActivity(ChatStudentIndexActivity.class);
                }

                break;
            case R.id.re_zhgl://点击了修改密码
                openActivity(ChangePasswordActivity.class);

                break;
            // Logging out starts with removing this device's record on the server.
            case R.id.outBtn:/**注销账号**/
                deleteUserDeviceInfo();
                break;
            default:
                break;
        }


    }

    //注销用户的设备信息
    public void deleteUserDeviceInfo() {
        // The entry and its listener are created on the first logout tap and reused for any later
        // tap.
        if (deleteUserDeviceInfoEntry == null) {
            deleteUserDeviceInfoEntry = new DeleteUserDeviceInfoEntry(getActivity(), new DeleteUserDeviceInfoEntry.DeleteUserDeviceInfoListener() {
                @Override
                public void onDeleteFinish(String result, String msg) {
                    dismissProgressDialog();
                    UserAccountManage.exitUserAccount(getActivity());
                    WisDomApplication.getInstance().getActivityManager().finishAllActivity();
                    UserAccountManage.startLoginActivity(getActivity());
                }
            });
        }
        // Identifies this device by the UUID from DeviceUuidFactory, sent as its string form.
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(getContext());
        String device_info = deviceUuidFactory.getDeviceUuid().toString();
        deleteUserDeviceInfoEntry.deleteUserDeviceInfo(device_info);
    }

    /**
     * Null until deleteUserDeviceInfo first runs; it is held here so the same entry serves
     * repeated taps.
     */
    private DeleteUserDeviceInfoEntry deleteUserDeviceInfoEntry;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
