/*
 * Shows the members of one class, passed in as a parcelled bean, in a three-column teacher grid
 * and a four-column student grid. From here the user can remove members, toggle whether others may
 * join, and share the class invite code. Each server action goes through an entry object that is
 * created on first use, shows a progress dialog, and reports back through a callback on this
 * fragment that dismisses the dialog. A successful removal reloads the whole list, and a failed
 * join-status update flips the switch back without sending another request. onDestroy cancels or
 * destroys the entries and the share presenter and drops them.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.ThirdPlatformSharePopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.CMNumberManagementRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.ClassNumberBean;
import com.cyrevel.wisdom.bean.ClassNumberCatalogBean;
import com.cyrevel.wisdom.entry.GetCMClassNumberEntry;
import com.cyrevel.wisdom.entry.RemoveCMClassNumberEntry;
import com.cyrevel.wisdom.entry.UpdateJoinStatusEntry;
import com.cyrevel.wisdom.event.UpdateClassManagementEventMessage;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment implements every listener itself, so the adapters, the share popup and all three
 * entries call back into this one instance.
 */
public class MineCMNumberManagementFragment extends BaseFragment implements View.OnClickListener,
        GetCMClassNumberEntry.ClassNumberListener,
        CMNumberManagementRecyclerAdapter.CMNumberAdapterListener,
        ThirdPlatformSharePopuWindow.ThirdPlatformShareListener, RemoveCMClassNumberEntry.RemoveClassNumberListener, UpdateJoinStatusEntry.JoinClassStatusListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.title_class_name)
    TextView titleClassName;
    @BindView(R.id.edit_button)
    TextView editButton;
    @BindView(R.id.allow_switch)
    Switch allowSwitch;
    @BindView(R.id.teacher_recycler_view)
    RecyclerView teaRecyclerView;
    @BindView(R.id.student_recycler_view)
    RecyclerView stuRecyclerView;
    @BindView(R.id.invite_view)
    AutoRelativeLayout inviteView;

    private ThirdPlatformSharePresenter thirdSharePresenter;

    private CMNumberManagementRecyclerAdapter teaAdapter, stuAdapter;

    private GetCMClassNumberEntry getCMClassNumberEntry;
    /**
     * Rebuilt on each successful load, it holds at most one catalog entry, whose sub-list keeps
     * only teachers with audit status 1; stuAuditList does the same for students.
     */
    private List<ClassNumberCatalogBean> teaAuditList = new ArrayList<>();
    private List<ClassNumberCatalogBean> stuAuditList = new ArrayList<>();

    private ThirdPlatformSharePopuWindow popuWindow;
    private int auditState = -1;
    private ClassManageControlListener listener;
    private RemoveCMClassNumberEntry removeCMClassNumberEntry;

    private UpdateJoinStatusEntry updateJoinStatusEntry;
    /**
     * The edit button toggles this flag and pushes it to both adapters.
     */
    private boolean isEditState = false;
    /**
     * True only while onUpdateFinish flips the switch back, so the check-change listener ignores
     * that change instead of sending a new request.
     */
    private boolean isRevertingSwitch = false;

    /**
     * Read from the arguments in onCreate; initView and every request dereference it, so the
     * fragment must be created through newInstance or with the same argument key.
     */
    private ClassActiveCodeBean classActiveCodeBean;

    /**
     * Stores the bean under the key that onCreate reads back.
     */
    public static MineCMNumberManagementFragment newInstance(ClassActiveCodeBean classActiveCodeBean) {
        MineCMNumberManagementFragment fragment = new MineCMNumberManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ClassActiveCodeBean", classActiveCodeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ClassActiveCodeBean")) {
            classActiveCodeBean = bundle.getParcelable("ClassActiveCodeBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_cm_number_management_layout, container, false);
        // Binding must come before initView, which uses the bound view fields.
        ButterKnife.bind(this, view);
        initView(view);
        bindClick();
        return view;
    }

    private void bindClick() {
        backArrow.setOnClickListener(this);
        editButton.setOnClickListener(this);
        inviteView.setOnClickListener(this);
    }

    private void initView(View view) {

        thirdSharePresenter = new ThirdPlatformSharePresenter(getActivity());

        String shareContent = "欢迎使用智学堂，" + classActiveCodeBean.getClassName() + "的邀请码为：" + classActiveCodeBean.getActiveCode();
        if (thirdSharePresenter != null) {
            thirdSharePresenter.setShareParams("分享班级邀请码", shareContent, "http://www.share-app.example/app/index.html", R.mipmap.ic_launcher);
        }

        titleClassName.setText(classActiveCodeBean.getClassName());

        // Only join status 1 shows the switch on; any other value leaves it off.
        if (classActiveCodeBean.getJoinStatus() == 1) {
            allowSwitch.setChecked(true);
        } else {
            allowSwitch.setChecked(false);
        }

        popuWindow = new ThirdPlatformSharePopuWindow(getActivity(), this);

        // Both grids use the same adapter class, told apart by its second argument: 0 for teachers
        // here, 1 for students below.
        GridLayoutManager teaGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        teaRecyclerView.setLayoutManager(teaGridLayoutManager);
        teaAdapter = new CMNumberManagementRecyclerAdapter(getActivity(), 0, this);
        teaRecyclerView.setItemAnimator(new DefaultItemAnimator());
        teaRecyclerView.setAdapter(teaAdapter);

        GridLayoutManager stuGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        stuRecyclerView.setLayoutManager(stuGridLayoutManager);
        stuAdapter = new CMNumberManagementRecyclerAdapter(getActivity(), 1, this);
        stuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        stuRecyclerView.setAdapter(stuAdapter);

        // The listener is attached only after the initial setChecked above, so restoring the
        // stored status sends no update request.
        allowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRevertingSwitch) {
                    return;
                }
                if (isChecked) {
                    allowJoinInClass(true);
                } else {
                    allowJoinInClass(false);
                }
            }
        });

        // The first load starts as soon as the views are set up.
        getCMClassNumberByActiveCode();
    }

    @Override
    public void onClick(View v) {
        // The click is passed to the base class's onClickViewAnimal; per-view handling lives in
        // the onViewClick override.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.edit_button:
                // The label shows what the next tap will do, and both adapters get the same state,
                // so the two grids never disagree about edit mode.
                if (isEditState) {
                    isEditState = false;
                    editButton.setText(getString(R.string.edit));
                } else {
                    isEditState = true;
                    editButton.setText(getString(R.string.complete));
                }
                teaAdapter.setEditState(isEditState);
                stuAdapter.setEditState(isEditState);
                break;

            case R.id.invite_view:
                if (popuWindow != null) {
                    popuWindow.show(view);
                }
                break;

            default:
                break;
        }

    }

    public void getCMClassNumberByActiveCode() {

        // Created once and reused for later reloads, such as the one after a successful removal.
        if (getCMClassNumberEntry == null) {
            getCMClassNumberEntry = new GetCMClassNumberEntry(getActivity(), this);
        }

        showProgressDialog("正在加载班级成员列表，请稍后");

        String activeCode = classActiveCodeBean.getActiveCode();

        getCMClassNumberEntry.getClassNumber(activeCode);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request entry is cancelled and set to null, and the share presenter is destroyed
        // and set to null.
        if (getCMClassNumberEntry != null) {
            getCMClassNumberEntry.cancelEntry();
            getCMClassNumberEntry = null;
        }
        if (removeCMClassNumberEntry != null) {
            removeCMClassNumberEntry.cancelEntry();
            removeCMClassNumberEntry = null;
        }
        if (updateJoinStatusEntry != null) {
            updateJoinStatusEntry.cancelEntry();
            updateJoinStatusEntry = null;
        }

        if (thirdSharePresenter != null) {
            thirdSharePresenter.onDestroy();
            thirdSharePresenter = null;
        }
    }

    @Override
    public void onClassNumberFinish(String returnCode, String returnMsg, List<ClassNumberBean> mClassNumberTeacherBeans, List<ClassNumberBean> mClassNumberStudentBeans) {
        dismissProgressDialog();
        // "0" fills the grids, "-2" means no members and hides both grids, and any other code
        // hides both grids and shows the server message.
        if (returnCode.equals("0")) {
            dealClassNumberBeanList(mClassNumberTeacherBeans, mClassNumberStudentBeans);
        } else if (returnCode.equals("-2")) {
            CommonUtils.showShortToast(getActivity(), "没有班级成员");
            teaRecyclerView.setVisibility(View.GONE);
            stuRecyclerView.setVisibility(View.GONE);
        } else {
            teaRecyclerView.setVisibility(View.GONE);
            stuRecyclerView.setVisibility(View.GONE);
            CommonUtils.showShortToast(getActivity(), returnMsg);
        }


    }

    private void dealClassNumberBeanList(List<ClassNumberBean> mClassNumberTeacherBeans, List<ClassNumberBean> mClassNumberStudentBeans) {
        // Both grids start hidden and reappear only if their group has a member with audit status
        // 1. For example, students with statuses 1, 0, 1 give a sub-list of two and a visible
        // grid, while all-zero statuses keep that grid hidden.
        teaAuditList.clear();
        stuAuditList.clear();
        teaRecyclerView.setVisibility(View.GONE);
        stuRecyclerView.setVisibility(View.GONE);
        if (mClassNumberTeacherBeans != null && mClassNumberTeacherBeans.size() != 0) {
            List<ClassNumberBean> list = new ArrayList<>();
            for (ClassNumberBean mBean : mClassNumberTeacherBeans) {
                if (mBean.getAuditStuatus() == 1) {
                    list.add(mBean);
                }
            }
            if (list.size() != 0) {
                teaRecyclerView.setVisibility(View.VISIBLE);
                ClassNumberCatalogBean mCatalogBean = new ClassNumberCatalogBean();
                mCatalogBean.setTitle("教师");
                mCatalogBean.setSubList(list);
                teaAuditList.add(mCatalogBean);
                teaAdapter.setData(teaAuditList);
            }
        }

        if (mClassNumberStudentBeans != null && mClassNumberStudentBeans.size() != 0) {
            List<ClassNumberBean> list = new ArrayList<>();
            for (ClassNumberBean mBean : mClassNumberStudentBeans) {
                if (mBean.getAuditStuatus() == 1) {
                    list.add(mBean);
                }
            }
            if (list.size() != 0) {
                stuRecyclerView.setVisibility(View.VISIBLE);
                ClassNumberCatalogBean mCatalogBean = new ClassNumberCatalogBean();
                mCatalogBean.setTitle("学生");
                mCatalogBean.setSubList(list);
                stuAuditList.add(mCatalogBean);
                stuAdapter.setData(stuAuditList);
            }
        }
    }


    @Override
    public void onDeleteNumber(ClassNumberBean classNumberBean) {

        // A null bean is ignored and no request is sent.
        if (classNumberBean != null) {
            removeCMClassNumber(classNumberBean);
        }
    }

    public void removeCMClassNumber(ClassNumberBean mCMNumberBean) {

        if (removeCMClassNumberEntry == null) {
            removeCMClassNumberEntry = new RemoveCMClassNumberEntry(getActivity(), this);
        }
        // The ids are turned into strings by concatenation: the actioner is the signed-in user,
        // the accepter is the member being removed.
        String actionerId = getUserModule().getUserId() + "";
        String accepterId = mCMNumberBean.getUserId() + "";
        String classId = classActiveCodeBean.getClassId() + "";
        showProgressDialog("正在删除，请稍后");
        removeCMClassNumberEntry.removeActiveClassUser(actionerId, accepterId, classId);

    }

    @Override
    public void onRemoveFinish(String returnCode, String returnMsg) {
        dismissProgressDialog();
        if (returnCode.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "删除成功");
            // On success the whole list is fetched again rather than dropping the item locally, so
            // the grids match the server's state.
            getCMClassNumberByActiveCode();

        } else {
            CommonUtils.showShortToast(getActivity(), returnMsg);
        }
    }


    public void allowJoinInClass(boolean isChecked) {

        if (updateJoinStatusEntry == null) {
            updateJoinStatusEntry = new UpdateJoinStatusEntry(getActivity(), this);
        }

        String classId = classActiveCodeBean.getClassId() + "";
        // "1" allows joining and "0" forbids it, the same values initView reads from
        // getJoinStatus.
        String status = isChecked ? "1" : "0";
        showProgressDialog("正在提交数据，请稍后...");
        updateJoinStatusEntry.updateJoinStatus(classId, status);
    }

    @Override
    public void onUpdateFinish(String returnCode, String returnMsg) {
        dismissProgressDialog();
        if (returnCode.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "操作成功");
            // Notifies EventBus subscribers with an UpdateClassManagementEventMessage carrying 0.
            EventBus.getDefault().post(new UpdateClassManagementEventMessage(0));
        } else {
            CommonUtils.showShortToast(getActivity(), returnMsg);

            // The request was sent for the switch's current position, so a failure flips it back,
            // and the flag makes the listener return early. For example, the user turns it on and
            // the server fails, so the switch returns to off with no second request.
            isRevertingSwitch = true;
            if (allowSwitch.isChecked()) {
                allowSwitch.setChecked(false);
            } else {
                allowSwitch.setChecked(true);
            }
            isRevertingSwitch = false;
        }
    }

    @Override
    public void onPlatformClick(int type) {
        // Popup choice 0 shares to QQ and choice 1 to WeChat. Any other value does nothing.
        switch (type) {
            case 0:
                // The null checks matter because onDestroy sets the presenter to null.
                if (thirdSharePresenter != null) {
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_QQ);
                }
                break;

            case 1:
                if (thirdSharePresenter != null) {
                    thirdSharePresenter.shareToThirdPlatform(ShareWXQQTool.TYPE_WX);
                }
                break;
        }
    }

    /**
     * 将结果转交给分享 presenter 处理
     *
     * @param requestCode :请求码
     * @param resultCode  :结果码
     * @param data        :intent数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (thirdSharePresenter != null) {
            thirdSharePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
