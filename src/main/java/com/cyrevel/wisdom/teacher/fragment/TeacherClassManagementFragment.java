/*
 * Shows the teacher's classes in a pull-to-refresh list and opens one control activity whose mode
 * is chosen by an int stored under "FragmentState". Every load (initial, pull-down, pull-up or
 * after a resume) goes through one reused request object. Its callback clears the list only when
 * isRefresh was set by a pull-down. The classActiveCodeBeenList field is shared between that
 * callback, item clicks and the create button, which forwards it to the activity. Another screen
 * can post an update message while this fragment is in the background, and the flag it sets makes
 * the next onResume reload from scratch.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherClassManagementListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.entry.GetClassActiveCodeListEntry;
import com.cyrevel.wisdom.event.UpdateClassManagementEventMessage;
import com.cyrevel.wisdom.teacher.activity.TeacherClassManagementControlActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherClassManagementFragment extends BaseFragment implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener, GetClassActiveCodeListEntry.ClassActiveCodeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.join_class_button)
    TextView joinClassButton;
    @BindView(R.id.create_class_button)
    TextView createClassButton;

    private TeacherClassManagementListAdapter teacherClassManagementListAdapter;
    /**
     * Rows currently known. Item clicks index into it by adapter position, so it must stay in step
     * with what the adapter shows. Each non-empty result replaces it rather than appending to it.
     */
    private List<ClassActiveCodeBean> classActiveCodeBeenList = new ArrayList<>();

    private GetClassActiveCodeListEntry getClassActiveCodeListEntry;
    /**
     * Set by an update message whose what is 0 and consumed by the next onResume.
     */
    private boolean needRefresh = false;
    /**
     * True for a pull-down refresh and false for load-more. The initial load and resume reloads
     * keep whatever value was last set, which decides whether the callback calls finishRefresh or
     * finishLoadMore and whether it clears the rows first.
     */
    private boolean isRefresh = false;

    public static TeacherClassManagementFragment newInstance() {
        TeacherClassManagementFragment teacherClassManagementFragment = new TeacherClassManagementFragment();
        teacherClassManagementFragment.setArguments(new Bundle());
        return teacherClassManagementFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_class_management_layout, null, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        // EventBus throws if the same subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        teacherClassManagementListAdapter = new TeacherClassManagementListAdapter(getActivity());
        teacherClassManagementListAdapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(teacherClassManagementListAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getClassActiveCodeEntry();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getClassActiveCodeEntry();
            }
        });

        // The first load runs with isRefresh false, so its callback ends the load-more state and
        // keeps the list, which is still empty.
        getClassActiveCodeEntry();
    }

    /**
     * Creates the request object on first use and reuses it afterwards. Each call asks for the
     * current user's classes, with the id turned into a string by concatenation.
     */
    private void getClassActiveCodeEntry() {
        String userId = "" + getUserModule().getUserId();
        if (getClassActiveCodeListEntry == null) {
            getClassActiveCodeListEntry = new GetClassActiveCodeListEntry(getActivity(), this);
        }
        getClassActiveCodeListEntry.getClassActiveCode(userId);
    }

    public void bindClick() {
        joinClassButton.setOnClickListener(this);
        createClassButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        Bundle bundle = new Bundle();
        // Modes are 1 to join a class, 2 to create one when the school code is empty or "-9", and
        // 3 to create one with the current rows attached; item clicks use 0. Both buttons stop
        // with a toast when getIsClassManage() returns 0.
        switch (view.getId()) {
            case R.id.join_class_button:
                if (getUserModule().getIsClassManage() == 0) {
                    CommonUtils.showShortToast(getActivity(), "您所在的学校未开放此功能");
                    return;
                }
                bundle.putInt("FragmentState", 1);
                openActivity(TeacherClassManagementControlActivity.class, bundle);
                break;
            case R.id.create_class_button:
                if (getUserModule().getIsClassManage() == 0) {
                    CommonUtils.showShortToast(getActivity(), "您所在的学校未开放此功能");
                    return;
                }
                String schoolCode = "" + getUserModule().getSchoolCode();
                if (TextUtils.isEmpty(schoolCode) || schoolCode.equals("-9")) {
                    bundle.putInt("FragmentState", 2);
                    openActivity(TeacherClassManagementControlActivity.class, bundle);
                } else {
                    bundle.putInt("FragmentState", 3);
                    // Passes the rows the field holds. After a failed load that was not a refresh,
                    // these can be rows the adapter no longer shows.
                    bundle.putParcelableArrayList("ClassActiveCodeBeenList", (ArrayList<? extends Parcelable>) classActiveCodeBeenList);
                    openActivity(TeacherClassManagementControlActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // Clears before the reload so stale rows vanish at once. The reload does not touch
            // isRefresh.
            classActiveCodeBeenList.clear();
            teacherClassManagementListAdapter.setData(classActiveCodeBeenList);
            getClassActiveCodeEntry();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        if (getUserModule().getIsClassManage() == 0) {
            CommonUtils.showShortToast(getActivity(), "您所在的学校未开放此功能");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("FragmentState", 0);
        bundle.putParcelable("ClassActiveCodeBean", classActiveCodeBeenList.get(pos));
        openActivity(TeacherClassManagementControlActivity.class, bundle);
    }

    @Override
    public void onGetActiveCodeFinish(String code, String message, List<ClassActiveCodeBean> classActiveCodeBeanList) {
        // Ends whichever indicator matches the last gesture. Only a refresh clears the old rows
        // before the new ones are applied.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            this.classActiveCodeBeenList.clear();
            teacherClassManagementListAdapter.setData(this.classActiveCodeBeenList);
        } else {
            refreshLayout.finishLoadMore();
        }
        // A code of "0" counts as success. Any other code empties the adapter but leaves the field
        // as it is.
        if (code.equals("0")) {
            if (classActiveCodeBeanList == null || classActiveCodeBeanList.size() == 0) {
                // On an empty success the field and adapter were cleared only when refreshing;
                // after load-more the previous rows stay on screen.
                CommonUtils.showShortToast(getActivity(), "没有班级信息");
            } else {
                // The returned list object becomes the field itself, so later clears in onResume
                // and on refresh act on that object.
                this.classActiveCodeBeenList = classActiveCodeBeanList;
                teacherClassManagementListAdapter.setData(classActiveCodeBeanList);
            }
        } else {
            teacherClassManagementListAdapter.setData(new ArrayList<ClassActiveCodeBean>());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(UpdateClassManagementEventMessage event) {
        Log.v("test", "接受到EventMessage消息");
        switch (event.getWhat()) {
            case 0:
                Log.v("test", "needRefresh = true");
                needRefresh = true;
                break;
        }
    }
}
