/*
 * Lets the user pick a school in one region, or skip the choice and save only the region. The
 * region id comes in through the fragment arguments and is read in onCreate. After the views are
 * bound, the list is set up and the schools for that region are requested, and the result callback
 * either fills the adapter or shows the empty view. Tapping a row opens a confirmation dialog, and
 * confirming submits the region, school and user ids. The skip button saves only the region. Both
 * paths then refresh the user from the server, store it, and finish the activity; schoolBean and
 * regionId are shared state that later callbacks read.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.SchoolChooseRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SchoolBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.GetSchoolListByRegionIdEntry;
import com.cyrevel.wisdom.entry.ModifyUserInfoEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;

public class SchoolChooseFragment extends BaseFragment implements RecycleCommonAdapter.OnItemClickListener, View.OnClickListener, GetSchoolListByRegionIdEntry.SchoolListByRegionIdListener, ModifyUserInfoEntry.ModifyUserInfoListener {


    @BindView(R.id.back_arrow)
    ImageView backArrow;

    private GetSchoolListByRegionIdEntry getSchoolListByRegionIdEntry;
    private ClassManageControlListener listener;

    /**
     * Stores the region under the key "RegionId", which onCreate reads back; passing it as
     * arguments rather than a field keeps it when the system recreates the fragment.
     */
    public static SchoolChooseFragment newInstance(int regionId) {
        SchoolChooseFragment fragment = new SchoolChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("RegionId", regionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    /**
     * Stays 0 when the arguments or the key are absent; it is sent as-is to every request, so 0
     * becomes "0".
     */
    private int regionId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The toast fires only when the key is present with value 0; a missing bundle or key
            // leaves regionId at 0 with no message.
            if (bundle.containsKey("RegionId")) {
                regionId = bundle.getInt("RegionId");
                if (regionId == 0) {
                    CommonUtils.showShortToast(getActivity(), "缺少必要参数");
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_choose_layout, container, false);
        // Must run before initViews and bindClicks, since both dereference the bound view fields
        // and would throw a NullPointerException on nulls.
        ButterKnife.bind(this, view);
        initViews();
        bindClicks();
        return view;
    }

    /**
     * Both buttons report to onClick, and the per-id handling is in onViewClick.
     */
    private void bindClicks() {
        backArrow.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    @BindView(R.id.recycle_empty_view)
    RecycleEmptyView emptyView;


    /**
     * Builds a vertical list whose row taps come back to onItemClick, then starts the first school
     * request; this runs on every onCreateView, so a recreated view requests again.
     */
    private void initViews() {
        emptyView.setRecycleText(new SpannableStringBuilder("该地区暂无学校可供选择"));
        schoolChooseRecyclerAdapter = new SchoolChooseRecyclerAdapter(getActivity());
        schoolChooseRecyclerAdapter.setOnItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(schoolChooseRecyclerAdapter);

        getSchoolListByRegionId();
    }

    /**
     * Creates the entry once and reuses it until onDestroy, and sends the region as a decimal
     * string, for example 12 becomes "12".
     */
    private void getSchoolListByRegionId() {
        if (getSchoolListByRegionIdEntry == null) {
            getSchoolListByRegionIdEntry = new GetSchoolListByRegionIdEntry(getActivity(), this);
        }
        // The loading state is shown only while nothing has loaded yet. A refresh over an existing
        // list keeps the list visible.
        if (schoolList == null || schoolList.size() == 0) {
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);

        }
        getSchoolListByRegionIdEntry.getSchoolListByRegionId(regionId + "");
    }

    /**
     * Starts empty and is replaced only by a non-empty result with code "0"; onItemClick indexes
     * into it by adapter position.
     */
    private List<SchoolBean> schoolList = new ArrayList<>();

    /**
     * Hides the empty view first, then shows its text state with a toast for codes "-2" and "-1"
     * and for an empty "0" result; any other code leaves the view hidden with no toast. code must
     * be non-null because equals is called on it.
     */
    @Override
    public void onGetSchoolListFinish(String code, String msg, List<SchoolBean> schoolList) {
        emptyView.setVisibility(View.GONE);
        if (code.equals("-2")) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleText);
            CommonUtils.showShortToast(getActivity(), "无数据");
        } else if (code.equals("-1")) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleText);
            CommonUtils.showShortToast(getActivity(), msg);
        } else if (code.equals("0")) {
            if (schoolList == null || schoolList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleText);
                CommonUtils.showShortToast(getActivity(), "无数据");
            } else {
                // The field and the adapter receive the same list, so a row position picks the
                // same SchoolBean in onItemClick.
                this.schoolList = schoolList;
                schoolChooseRecyclerAdapter.setData(schoolList);
            }
        }

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @BindView(R.id.school_recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private SchoolChooseRecyclerAdapter schoolChooseRecyclerAdapter;

    @BindView(R.id.skip_button)
    TextView skipButton;

    /**
     * The back arrow leaves through the activity's back handling, and skip saves the region
     * without choosing a school.
     */
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();

                break;
            case R.id.skip_button:
                saveRegionInfo();
                break;
        }
    }

    /**
     * On success, the region is written into the cached user and persisted before the refresh. The
     * progress dialog is dismissed here only on failure, because on success the refresh callback
     * dismisses it.
     */
    private void saveRegionInfo() {
        showProgressDialog("地区设置中...");
        RetrofitRequest.getInstance().getNormalRetrofit().saveUserRegionId(getUserModule().getUserId(), getUserModule().getUserId(), regionId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getUserModule().setRegionId(regionId);
                UserSharedPreferences.catchUserBean(WisDomApplication.getInstance(), getUserModule());
                updateUserInfo();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                dismissProgressDialog();
                ToastUtils.show("地区设置失败!");
            }
        });
    }

    /**
     * Users whose source is "qq" are re-fetched through thirdLogin with the stored source, token
     * and zhUserId; all others are fetched by user id, and both use the same callback.
     */
    private void updateUserInfo() {
        showProgressDialog("用户信息更新中");
        UserModule userModule = getUserModule();
        // The isEmpty check keeps a null source away from equals.
        if (!TextUtils.isEmpty(userModule.getUserSource()) && userModule.getUserSource().equals("qq")) {
            String userSource = AccountLoginPreferences.getUserSource(getActivity());
            String token = userModule.getToken();
            String zhUserId = userModule.getZhUserId();
            RetrofitRequest.getInstance().getNormalRetrofit().thirdLogin(userSource, token, zhUserId).enqueue(getCallback());
        } else {
            RetrofitRequest.getInstance().getNormalRetrofit().getUserById(userModule.getUserId()).enqueue(getCallback());
        }
    }

    /**
     * Returns a new callback on each call; it is the last step of both the skip and the confirm
     * flows.
     */
    private Callback<BaseResponse<UserModule>> getCallback() {
        return new BaseCallback<BaseResponse<UserModule>>() {
            @Override
            public void onSuccess(BaseResponse<UserModule> userModuleBaseResponse) {
                // This stores through the application context, so it still runs after the
                // fragment has left its activity.
                UserSharedPreferences.catchUserBean(WisDomApplication.getInstance(), userModuleBaseResponse.getData());
                // If the fragment is already detached, the dialog and finish calls are skipped,
                // because both need the activity.
                if (getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                // Finishing the activity ends the choose flow once the refreshed user has been
                // stored.
                getActivity().finish();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                // On failure, only the dialog is closed; the activity stays open and the earlier
                // cached changes remain.
                dismissProgressDialog();
            }
        };
    }

    /**
     * Cancels and drops both entries. The Retrofit calls made in saveRegionInfo and updateUserInfo
     * are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getSchoolListByRegionIdEntry != null) {
            getSchoolListByRegionIdEntry.cancelEntry();
            getSchoolListByRegionIdEntry = null;
        }
        if (modifyUserInfoEntry != null) {
            modifyUserInfoEntry.cancelEntry();
            modifyUserInfoEntry = null;
        }
    }

    /**
     * Set on each row tap and read by the dialog message, commitUserSchoolInfo and onModifyFinish,
     * so it must still be the tapped school when the modify result arrives.
     */
    private SchoolBean schoolBean;

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes schoolList directly; tapping the third row gives position 2 and
        // schoolList.get(2).
        schoolBean = schoolList.get(position);
        showChooseSchoolDialog();
    }

    /**
     * Confirm submits the school and closes the dialog; cancel only closes it, leaving schoolBean
     * set to the last tapped school.
     */
    public void showChooseSchoolDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("选择学校后，学校将无法更改，是否确认选择" + schoolBean.getSchoolName() + "?");
        mMaterialDialog.setPositiveButton(
                "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commitUserSchoolInfo();
                        mMaterialDialog.dismiss();
                    }
                }
        );
        mMaterialDialog.setNegativeButton(
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();

    }

    private ModifyUserInfoEntry modifyUserInfoEntry;

    /**
     * For example, region 12, school id 305 and user 7 give the params regionId "12", schoolId
     * "305" and userId "7". The entry is created once and reused, and cancelEntry is called on it
     * before every submission.
     */
    private void commitUserSchoolInfo() {
        if (modifyUserInfoEntry == null) {
            modifyUserInfoEntry = new ModifyUserInfoEntry(getActivity(), this);
        }
        String schoolId = schoolBean.getId() + "";//学校Id
        String userId = getUserModule().getUserId() + "";//用户id
        showProgressDialog("正在提交数据,请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("regionId", "" + regionId);
        params.put("schoolId", schoolId);
        params.put("userId", "" + userId);
        modifyUserInfoEntry.cancelEntry();
        modifyUserInfoEntry.modifyUserInfo(params);
    }

    /**
     * On "0", the region, school code and school name are copied into the cached user, which is
     * persisted. An UpdateUserInfoEventMessage(0) is posted for subscribers, and then the refresh
     * runs, keeping the progress dialog up until its callback; any other code shows the message
     * and closes the dialog.
     */
    @Override
    public void onModifyFinish(String code, String msg) {
        if (code.equals("0")) {
            getUserModule().setRegionId(regionId);
            getUserModule().setSchoolCode(schoolBean.getSchoolCode());
            getUserModule().setSchoolName(schoolBean.getSchoolName());
            UserSharedPreferences.catchUserBean(WisDomApplication.getInstance(), getUserModule());
            CommonUtils.showShortToast(getActivity(), "选择学校成功");
            EventBus.getDefault().post(new UpdateUserInfoEventMessage(0));
            updateUserInfo();
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
            dismissProgressDialog();
        }
    }
}
