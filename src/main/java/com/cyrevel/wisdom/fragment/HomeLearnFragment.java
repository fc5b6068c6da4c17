/*
 * Shows a learning home screen of floating image tiles, sends taps on them to other activities and
 * flags new activity topics. onCreateView inflates the layout and binds the views with
 * ButterKnife. initViews then starts the animators and sends a recommendation request. Its
 * callback, onGetListFinish, stores the list and checks topic ids against saved history to show a
 * badge and a toast. Taps go through onClick to the base class, and onViewClick dispatches by id,
 * with two tiles open to VIP users only. onDestroyView stops the animators and cancels the
 * request.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.HomeBezierView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.anim.HomeRecycleFloatAnim;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.StudentCourseCatalogActivity;
import com.cyrevel.wisdom.entry.GetRecommendListEntry;
import com.cyrevel.wisdom.preferences.ActivePopHistoryPreferences;
import com.cyrevel.wisdom.student.activity.HomeWorkMainActivity;
import com.cyrevel.wisdom.student.activity.StudentSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.ActiveCenterActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeLearnFragment extends BaseFragment implements
        View.OnClickListener, GetRecommendListEntry.GetRecommendListListener {

    /**
     * Returns a fragment with an empty argument Bundle; nothing in this class reads the arguments.
     */
    public static HomeLearnFragment newInstance() {
        HomeLearnFragment fragment = new HomeLearnFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_layout, null, false);
        // Binding must come before initViews and bindClick, because both use the view fields that
        // the binding assigns; in the other order those fields would still be null.
        ButterKnife.bind(this, view);
        initViews();
        this.bindClick();
        return view;
    }

    /**
     * These fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    ImageView homeHomeworkImage;
    ImageView homeSelfstudyImage;
    ImageView homeTestImage;
    ImageView homeCloudImage;
    ImageView homeActivityImage;
    TextView activeTip;
    HomeBezierView bezierView;

    private HomeRecycleFloatAnim homeworkFloatAnim;
    private HomeRecycleFloatAnim selfstudyFloatAnim;
    private HomeRecycleFloatAnim testFloatAnim;
    private HomeRecycleFloatAnim cloudFloatAnim;

    /**
     * Starts one animator per floating tile; only the cloud tile gets its own duration and range,
     * and the activity tile has no animator. It also starts the bezier view and sends a request,
     * so each view creation sends one recommendation request.
     */
    private void initViews() {
        homeworkFloatAnim = new HomeRecycleFloatAnim(homeHomeworkImage, 0);
        homeworkFloatAnim.startRecycleAnim();

        selfstudyFloatAnim = new HomeRecycleFloatAnim(homeSelfstudyImage, 1000);
        selfstudyFloatAnim.startRecycleAnim();

        testFloatAnim = new HomeRecycleFloatAnim(homeTestImage, 500);
        testFloatAnim.startRecycleAnim();

        cloudFloatAnim = new HomeRecycleFloatAnim(homeCloudImage, 1500);
        cloudFloatAnim.setDuration(4000, 8000);
        cloudFloatAnim.setRange(5.0F);
        cloudFloatAnim.startRecycleAnim();

        bezierView.start();
        getRecommendList();
    }

    /**
     * The cloud image gets no listener, so only these four tiles reach onViewClick.
     */
    public void bindClick() {
        homeHomeworkImage.setOnClickListener(this);
        homeSelfstudyImage.setOnClickListener(this);
        homeTestImage.setOnClickListener(this);
        homeActivityImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Dispatches by view id; any other id falls to default and does nothing.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.home_homework_image: // 作业
                // Any isVip value other than 1, such as 0 or 2, counts as non-VIP and shows the
                // upgrade dialog instead of opening the screen.
                if (getUserModule().getIsVip() != 1) {
                    showVipDialog("该功能为VIP会员功能,请先开通VIP会员,是否要开通VIP会员？");
                } else {
                    openActivity(HomeWorkMainActivity.class);
                }
                break;
            case R.id.home_selfstudy_image: // 自学
                openActivity(StudentCourseCatalogActivity.class);
                break;
            case R.id.home_test_image: // 测评
                if (getUserModule().getIsVip() != 1) {
                    showVipDialog("该功能为VIP会员功能,请先开通VIP会员,是否要开通VIP会员？");
                } else {
                    openActivity(StudentSelfTestingActivity.class);
                }
                break;
            // If a new topic was flagged, its ids are saved to history and the badge is hidden
            // before the activity center opens.
            case R.id.home_activity_image: // 活动
                if (hasNewTopic) {
                    recordActiveTopicId();
                    activeTip.setVisibility(View.GONE);
                }
                openActivity(ActiveCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Each animator is stopped and nulled behind a null check, so a second call leaves them alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (homeworkFloatAnim != null) {
            homeworkFloatAnim.stopRecycleAnim();
            homeworkFloatAnim = null;
        }
        if (selfstudyFloatAnim != null) {
            selfstudyFloatAnim.stopRecycleAnim();
            selfstudyFloatAnim = null;
        }
        if (testFloatAnim != null) {
            testFloatAnim.stopRecycleAnim();
            testFloatAnim = null;
        }
        if (cloudFloatAnim != null) {
            cloudFloatAnim.stopRecycleAnim();
            cloudFloatAnim = null;
        }

        // Clearing the field makes the next getRecommendList build a fresh entry.
        if (getRecommendListEntry != null) {
            getRecommendListEntry.cancelEntry();
            getRecommendListEntry = null;
        }
    }

    private GetRecommendListEntry getRecommendListEntry;
    private List<ResourceBean> resourceBeanList = new ArrayList<>();

    /**
     * Reuses the existing entry if there is one; the two numeric arguments are sent as the strings
     * "1" and "20".
     */
    private void getRecommendList() {
        if (getRecommendListEntry == null) {
            getRecommendListEntry = new GetRecommendListEntry(getActivity(), this);
        }
        String userType = getUserModule().getUserType();
        getRecommendListEntry.getRecommendList("active", "", userType, (1) + "", (20) + "");
    }

    /**
     * Only a "0" code with a non-empty list replaces the stored list and rechecks topics; any
     * other result keeps the previous list, badge and flag.
     */
    @Override
    public void onGetListFinish(String code, String message, List<ResourceBean> resourceList) {
        if (code.equals("0") && resourceList != null && resourceList.size() != 0) {
            this.resourceBeanList = resourceList;
            showNewActiveTopicTip();
        }

    }

    /**
     * Holds the topic ids from the latest successful result, so recordActiveTopicId can store them
     * when the activity tile is tapped.
     */
    private List<String> activeIds = new ArrayList<>();
    boolean hasNewTopic = false;

    /**
     * Collects the ids of entries whose productType is "topic" and sets hasNewTopic if any id is
     * missing from the preference history. Example: ids 7 and 9 with only 7 in history make
     * hasNewTopic true, which shows the badge and a toast.
     */
    private void showNewActiveTopicTip() {
        activeIds.clear();
        for (ResourceBean bean : resourceBeanList) {
            if (bean.getProductType().equals("topic")) {
                activeIds.add(bean.getId() + "");
            }
        }
        // With no topic ids the method returns before resetting hasNewTopic, so an earlier flag
        // stays as it was.
        if (activeIds.size() == 0) {
            return;
        }

        hasNewTopic = false;
        for (String id : activeIds) {
            if (!ActivePopHistoryPreferences.hasSameActiveInList(getActivity(), id)) {
                hasNewTopic = true;
                break;
            }
        }
        if (hasNewTopic) {
            activeTip.setVisibility(View.VISIBLE);
            CommonUtils.showShortToast(getActivity(), "有新的活动啦!!!");
        }
    }

    /**
     * Stores every id in the current list, not only the unseen ones.
     */
    private void recordActiveTopicId() {
        for (String id : activeIds) {
            ActivePopHistoryPreferences.catchActiveId(getActivity(), id);
        }
    }
}
