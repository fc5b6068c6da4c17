/*
 * Lets a teacher compose a post for one of their classes, with a title, content, a post type, a
 * chosen class and up to ten attachments. Attachments come from RichMediaToolsUtils (recording,
 * gallery, camera) or from the app-wide clipboard. Each local file is handed to UpLoadFileManager,
 * and the upload callbacks find the row by its sd-card path, update its state and refresh it.
 * Posting checks every input, serializes attachList with Gson and sends it through
 * PostClassBigEventEntry. Tapping an image opens BrowseImageFileActivity with a shared-element
 * transition; onActivityReenter, scrollToPosition and the exit SharedElementCallback use
 * attachBean, attachPos and imageAniming to send the return animation back to the right thumbnail.
 */
package com.cyrevel.wisdom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.AddAttachView;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.entry.PostClassBigEventEntry;
import com.cyrevel.wisdom.entry.QueryStudentsByTeacherIdEntry;
import com.cyrevel.wisdom.event.UpdateClassDynamicEventMessage;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//老师发布班内群发
public class PostClassDynamicFragment extends BaseFragment implements View.OnClickListener, UpLoadFileListener, PostClassBigEventEntry.ClassBigEventListener, QueryStudentsByTeacherIdEntry.TeacherQueryStudentsListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.enter_title_edittext)
    EditText enterTitleEditText;
    @BindView(R.id.enter_content_edittext)
    EditText enterContentEditText;
    @BindView(R.id.addAttach_text)
    TextView addAttachText;
    @BindView(R.id.attach_recycler_view)
    RecyclerView attachRecyclerView;
    @BindView(R.id.audioView)
    PlayAudioRecordBottomControl audioView;
    @BindView(R.id.add_attach_view)
    AddAttachView addAttachView;
    @BindView(R.id.class_recycler_view)
    RecyclerView classRecyclerView;
    @BindView(R.id.post_button)
    TextView postButton;
    @BindView(R.id.notification_view)
    AutoRelativeLayout notificationView;
    @BindView(R.id.activity_view)
    AutoRelativeLayout activityView;
    /**
     * Attachments in display order. The adapter shows this list, and the upload callbacks use
     * positions in it for notifyItemChanged. addAttach and the add buttons keep it at no more than
     * 10 entries.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * The image last tapped for browsing. onActivityReenter only acts while it is non-null, and
     * the exit callback clears it once the return mapping is done.
     */
    private AttachBean attachBean;
    private boolean webOperate = false;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    /**
     * Replaced by the server's list in onGetListFinish. onClassSelected uses indexOf on it to find
     * the highlighted position.
     */
    private List<ClassInfoBean> classList = new ArrayList<>();
    /**
     * Set only by the adapter's onClassSelected. The post button refuses to send while it is null.
     */
    private ClassInfoBean currentClassBean;
    /**
     * Empty until one of the two type views is tapped; then it is "normal" or "topic". An empty
     * value blocks posting.
     */
    private String eventType = "";
    private PostClassBigEventEntry postClassBigEventEntry;
    private QueryStudentsByTeacherIdEntry queryStudentsByTeacherIdEntry;
    /**
     * True while the class list request is in flight; onGetListFinish clears it.
     */
    private boolean isLoadingClass = false;
    private boolean isUploading = false;
    private UpLoadFileManager upLoadFileManager;
    private TeacherChooseClassRecyclerAdapter classAdapter;
    private AttachmentRecyclerAdapter attachAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View imageView;
    /**
     * Index within the image-only sublist, read from the browser's result. It is -1 until an image
     * index comes back.
     */
    private int attachPos = -1;
    /**
     * Set by scrollToPosition so the next onMapSharedElements remaps the return transition. That
     * callback resets it so the remapping happens only once.
     */
    private boolean imageAniming = false;

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static PostClassDynamicFragment newInstance() {
        PostClassDynamicFragment fragment = new PostClassDynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_class_dynamic_layout, null, false);
        // Binding must come before initViews and bindClick, because both use the bound views.
        ButterKnife.bind(this, view);
        // This fragment implements UpLoadFileListener and is passed in here, before any upload can
        // start from initViews.
        registUpLoadBaseReceiver(this);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View v, AttachBean attachBean) {
                // A row that still needs uploading is uploaded again from the same path when
                // tapped. The callbacks below then match it by that path.
                if (attachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(getActivity(), attachBean.getFileSdCardPath(), "");
                } else {
                    if (attachBean.getFileType().equals("image")) {
                        PostClassDynamicFragment.this.attachBean = attachBean;

                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        // The browser gets only the images, so the index is taken within that
                        // sublist. For example, with [audio, image A, image B], tapping B sends
                        // index 1.
                        ArrayList<AttachBean> attachBeanTypeList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        int selectedIndex = CommonUtils.getAttachBeanIndex(attachBeanTypeList, attachBean);
                        //初始图片
                        bundle.putInt("initImageBrowsePosition", selectedIndex);
                        bundle.putSerializable("filePathList", attachBeanTypeList);
                        intent.putExtras(bundle);
                        // The attachment's url is the shared-element transition name, and the exit
                        // callback uses the same url as the tag to find the thumbnail again.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, attachBean.getUrl());
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    }
                    if (attachBean.getFileType().equals("audio")) {
                        audioView.showAudioBottomView();
                        // The remote url is played when one is set; otherwise the local file is
                        // played, as happens before the upload succeeds.
                        if (!TextUtils.isEmpty(attachBean.getUrl())) {
                            audioView.startAudioFileUrl(attachBean.getUrl());
                        } else {
                            audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                        }
                    }
                }
            }

            @Override
            public void onAttachLongClick(View v, AttachBean attachBean) {
                popuMenuWindow(v, attachBean, true);
            }
        });
        // Classes are shown as a single horizontal row.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(linearLayoutManager);
        classAdapter = new TeacherChooseClassRecyclerAdapter(getActivity());
        classAdapter.setListener(new TeacherChooseClassRecyclerAdapter.SelectClassListener() {
            @Override
            public void onClassSelected(ClassInfoBean hkClassBean) {
                currentClassBean = hkClassBean;
                // indexOf gives -1 if the bean is not in classList.
                int selectedNum = classList.indexOf(hkClassBean);
                classAdapter.setSelectedNum(selectedNum);

            }
        });
        classRecyclerView.setAdapter(classAdapter);
        LinearLayoutManager recyclerViewlayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachRecyclerView.setLayoutManager(recyclerViewlayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachRecyclerView.setAdapter(attachAdapter);
        mRichMediaToolsUtils = new RichMediaToolsUtils(getActivity());
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String fileType, ArrayList<String> dataList) {
                addAttach(dataList, fileType);
            }
        });
        addAttachView.setListener(new AddAttachView.AttachFunctionListener() {
            @Override
            public void onFunctionClick(int functionCode) {
                // The number of free slots bounds the gallery pick. For example, with 7
                // attachments, 3 can be chosen.
                int availableAttachCount = 10 - attachList.size();
                switch (functionCode) {
                    // Recording stops any playback first, then asks for permission with request
                    // code 4. Without permission it shows a toast and stops.
                    case 0:
                        if (attachList.size() >= 10) {
                            CommonUtils.showShortToast(getActivity(), "只能添加10个文件");
                            return;
                        }
                        if (audioView != null && audioView.getVisibility() != View.GONE) {
                            audioView.closeAudioBottomView();
                        }
                        if (!PermissionUtils.requestPermission(getActivity(), 4)) {
                            ToastUtils.show(R.string.check_permission_record);
                            return;
                        }
                        mRichMediaToolsUtils.recordAudio(600000);
                        break;
                    case 1:
                        if (attachList.size() >= 10) {
                            CommonUtils.showShortToast(getActivity(), "只能添加10个文件");
                            return;
                        }
                        mRichMediaToolsUtils.getPhoto(availableAttachCount, false);
                        break;
                    case 2:
                        if (attachList.size() >= 10) {
                            CommonUtils.showShortToast(getActivity(), "只能添加10个文件");
                            return;
                        }
                        CommonUtils.getBitmapFilePath();
                        mRichMediaToolsUtils.takePhoto(false);
                        break;
                    // Pastes the attachment stored by the long-press copy action. A duplicate is
                    // detected by url and rejected.
                    case 3:
                        AttachBean clipBoardAttach = WisDomApplication.getInstance().getClickBoard();
                        if (clipBoardAttach == null) {
                            CommonUtils.showShortToast(getActivity(), "请先长按页面中的附件,拷贝后再粘贴!");
                            return;
                        }
                        if (isAttachExist(clipBoardAttach)) {
                            CommonUtils.showShortToast(getActivity(), "该附件已存在");
                            return;
                        } else {
                            addAttach(clipBoardAttach);
                        }
                        break;
                }
            }
        });
        // Registered on the host activity, so it runs when the activity's shared elements are
        // mapped, including the return from the image browser. It only acts when scrollToPosition
        // has set imageAniming.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                Log.v("test", "onMapSharedElements");
                if (imageAniming) {
                    imageAniming = false;
                    ArrayList<AttachBean> attachBeanList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                    // attachPos indexes the image-only sublist, the same scheme used for
                    // initImageBrowsePosition, so the url found here is the thumbnail's tag.
                    String url = attachBeanList.get(attachPos).getUrl();
                    // The lookup can give null if that thumbnail has not been laid out. In that
                    // case the default mapping is left in place.
                    imageView = attachRecyclerView.findViewWithTag(url);
                    if (imageView != null) {
                        sharedElements.put(names.get(0), imageView);//会缩回到这个view中
                    }
                    attachBean = null;
                }
            }
        });
        getClassStudentList();
    }

    /**
     * Two attachments count as the same when their urls are equal. Only the paste path uses this
     * check.
     */
    private boolean isAttachExist(AttachBean newAttach) {
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(newAttach.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps one local path in an AttachBean and sends it through the shared addAttach below.
     */
    protected void addAttach(String fileSdcardPath, String fileType) {
        AttachBean mAttachBean = new AttachBean(fileSdcardPath, fileType);
        this.addAttach(mAttachBean);
    }

    /**
     * Each path is added one at a time, so the cap is checked per item. With 9 attachments and 3
     * paths picked, the first is added and each of the other two shows a toast.
     */
    public void addAttach(ArrayList<String> fileSdcardPaths, String fileType) {
        AttachBean mAttachBean;
        for (String fileSdcardPath : fileSdcardPaths) {
            mAttachBean = new AttachBean(fileSdcardPath, fileType);
            this.addAttach(mAttachBean);
        }
    }

    public void addAttach(AttachBean mAttachBean) {
        // The cap is checked before anything else, so a rejected bean is neither listed nor
        // uploaded.
        if (attachList.size() == 10) {
            CommonUtils.showShortToast(getActivity(), "不能添加更多的文件了");
            return;
        }
        // If the same local path is already listed, its url is copied over. The new bean is still
        // added, as a second entry that shares that url.
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(mAttachBean.getFileSdCardPath())) {
                mAttachBean.setUrl(attachBean.getUrl());
                break;
            }

        }
        attachList.add(mAttachBean);
        // Upload starts only for a local file whose state is neither 12 nor 11, the values set by
        // onUpLoadSuccess and onUpLoadLoading. A pasted attachment that is already uploaded is
        // therefore not sent again.
        if (!mAttachBean.isWebUrl() && mAttachBean.getFileState() != 12 && mAttachBean.getFileState() != 11) {
            upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
        }
        // The whole list is handed back to the adapter on each add, and the empty-list hint is
        // hidden.
        attachAdapter.setUrlList(attachList);
        addAttachText.setVisibility(View.GONE);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        postButton.setOnClickListener(this);
        notificationView.setOnClickListener(this);
        activityView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       // Clicks go through the base class helper; the id handling is in onViewClick.
       onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().finish();
                break;
            // Checks run in order: unsubmitted attachments, then title and content, then post
            // type, then class. Only the first failing check is reported.
            case R.id.post_button:
                String postTitle = enterTitleEditText.getText().toString();
                String postContent = enterContentEditText.getText().toString();
                if (attachList.size() > 0) {
                    if (CommonUtils.hasAttachNotCommit(attachList)) {
                        mRichMediaToolsUtils.showPermissionDialog(getActivity(), "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
                        return;
                    }
                }
                // Worked out before validation. It is an empty string when there are no
                // attachments.
                String attachUrl = getAttachUrl();
                if (TextUtils.isEmpty(postTitle) || TextUtils.isEmpty(postContent)) {
                    CommonUtils.showShortToast(getActivity(), "请填写标题和内容");
                } else if (TextUtils.isEmpty(eventType)) {
                    CommonUtils.showShortToast(getActivity(), "请选择发布类型");
                } else if (currentClassBean != null) {
                    postClassBigEvent(postTitle, postContent, attachUrl);
                } else {
                    CommonUtils.showShortToast(getActivity(), "请选择班级");
                }

                break;
            case R.id.notification_view:
                // Selecting a type swaps the two backgrounds, so only one type looks selected at a
                // time.
                eventType = "normal";
                notificationView.setBackgroundResource(R.drawable.teacher_post_notification_bg);
                activityView.setBackgroundResource(R.drawable.white_rectangle_with_grey_board_bg);
                break;
            case R.id.activity_view:
                eventType = "topic";
                notificationView.setBackgroundResource(R.drawable.white_rectangle_with_grey_board_bg);
                activityView.setBackgroundResource(R.drawable.teacher_post_activity_bg);
                break;
        }
    }

    //获取老师所教的代带班级
    public void getClassStudentList() {
        // The entry is created once and reused for later requests, with this fragment as its
        // listener.
        if (queryStudentsByTeacherIdEntry == null) {
            queryStudentsByTeacherIdEntry = new QueryStudentsByTeacherIdEntry(getActivity(), this);
        }
        isLoadingClass = true;
        String userCode = getUserModule().getUserId();
        // The "" + prefix turns the user id into a String whatever its declared type.
        queryStudentsByTeacherIdEntry.getTeacherQueryStudentsList("" + userCode, "" + "", "");
    }

    @Override
    public void onGetListFinish(int resultCode, String resultMsg, List<ClassInfoBean> classList) {
        isLoadingClass = false;
        if (resultCode == 200) {
            if (classList == null || classList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), resultMsg);
            } else {
                PostClassDynamicFragment.this.classList = classList;
                classAdapter.setData(classList);
                classAdapter.setSelectedNum(0);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), resultMsg);
        }
    }




    /**
     * Needs a non-null currentClassBean, which onViewClick checks first. The progress dialog shown
     * here is dismissed in onPostFinish.
     */
    public void postClassBigEvent(String title, String content, String attachUrl) {
        if (postClassBigEventEntry == null) {
            postClassBigEventEntry = new PostClassBigEventEntry(getActivity(), this);
        }
        String userCode = "" + getUserModule().getUserId();
        String userName = getUserModule().getUserName();
        String classCode = "" + currentClassBean.getClassCode();
        String grade = "" + currentClassBean.getGrade();
        String schoolCode = "" + getUserModule().getSchoolCode();
        showProgressDialog("正在发布，请稍后");
        postClassBigEventEntry.saveClassBigEvent(userCode, userName, classCode, grade, schoolCode, title, content, eventType, attachUrl);
    }

    @Override
    public void onPostFinish(String resultCode, String resultMsg) {
        dismissProgressDialog();
        if (resultCode.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "发送成功");
            UpdateClassDynamicEventMessage message = new UpdateClassDynamicEventMessage(0);
            EventBus.getDefault().post(message);
            getActivity().finish();
        } else {
            CommonUtils.showShortToast(getActivity(), resultMsg);
        }
    }

    public String getAttachUrl() {//获取attach上传后的json文件用于提交
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        if (attachList != null && attachList.size() != 0) {
            return gson.toJson(attachList);
        } else {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onUpLoadFailure(String fileSdcardPath, String errorMessage) {
        CommonUtils.showShortToast(getActivity(), errorMessage);
        int refreshIndex = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileSdcardPath)) {
                // State 13 marks the failure. Tapping the row then uploads it again through the
                // needtoUpload branch.
                attachBean.setFileState(13);
                refreshIndex = attachList.indexOf(attachBean);
                break;
            }
        }
        if (refreshIndex != -1) {
            attachAdapter.notifyItemChanged(refreshIndex);
        }
    }

    @Override
    public void onUpLoadLoading(String fileSdcardPath, long count, long current) {
        int refreshIndex = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileSdcardPath)) {
                attachBean.setFileState(11);
                refreshIndex = attachList.indexOf(attachBean);
                break;
            }
        }
        if (refreshIndex != -1) {
            attachAdapter.notifyItemChanged(refreshIndex);
        }
    }

    @Override
    public void onUpLoadStart(String fileSdcardPath) {
        int refreshIndex = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileSdcardPath)) {
                attachBean.setFileState(10);
                refreshIndex = attachList.indexOf(attachBean);
                break;
            }
        }
        if (refreshIndex != -1) {
            attachAdapter.notifyItemChanged(refreshIndex);
        }
    }

    @Override
    public void onUpLoadSuccess(String fileSdcardPath, String fileUrl) {
        int refreshIndex = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileSdcardPath)) {
                attachBean.setUrl(fileUrl);
                attachBean.setFileState(12);
                refreshIndex = attachList.indexOf(attachBean);
                break;
            }
        }
        if (refreshIndex != -1) {
            attachAdapter.notifyItemChanged(refreshIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    //长安附件弹出菜单
    public void popuMenuWindow(View v, final AttachBean mAttachBean, final boolean canDelete) {
        String[] popuList = getActivity().getResources().getStringArray(R.array.Attach_copyDelete);
        PopuMenuWindow popuMenuWindow = new PopuMenuWindow(getActivity());
        popuMenuWindow.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                switch (position) {
                    case 0:
                        removeAttachment(mAttachBean);
                        break;
                    case 1:
                        WisDomApplication.getInstance().setClickBoard(mAttachBean);
                        break;
                }
            }
        }).show(v, popuList);
    }

    //移除附件
    protected void removeAttachment(AttachBean mAttachBean) {
        // Playback is closed only when the bottom bar is showing and is playing this attachment's
        // url, so removing another attachment leaves playback running.
        if (audioView != null && audioView.getVisibility() != View.GONE)
            if (mAttachBean.getUrl().equals(audioView.getCurrentAudioUrl())) {
                audioView.closeAudioBottomView();
            }
        // Removal uses the bean's equals. The adapter is refreshed, and the hint text comes back
        // when the list is empty.
        attachList.remove(mAttachBean);
        if (attachAdapter != null) {
            attachAdapter.setUrlList(attachList);
            if (attachList.size() == 0) {
                addAttachText.setVisibility(View.VISIBLE);
            }
        }
    }

    //滚动到指定位置
    public void scrollToPosition(int attachPos) {
        // Uses the layout manager attached to the attachment list, so the visible range comes from
        // the attachment row.
        LinearLayoutManager attachLayoutManager = (LinearLayoutManager) attachRecyclerView.getLayoutManager();
        // The visible range decides how to scroll. With items 2 to 5 visible, attachPos 1 uses
        // scrollToPosition(1), attachPos 4 uses child 4 - 2 = 2 and scrolls by its right edge, and
        // attachPos 7 uses scrollToPosition(7).
        int firstItem = attachLayoutManager.findFirstVisibleItemPosition();
        int lastItem = attachLayoutManager.findLastVisibleItemPosition();

        Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
        if (attachPos <= firstItem) {
            //如果当前项在当前显示的第一个item之前，直接滚动到当前项
            int position = attachPos;
            Log.v("test", "滚动：scrollToPosition，position" + position);
            attachRecyclerView.scrollToPosition(position);
        } else if (attachPos <= lastItem) {
            //如果当前项在当前显示的范围内，按该项右边缘的距离滚动
            int right = attachRecyclerView.getChildAt(attachPos - firstItem).getRight();
            Log.v("test", "滚动：scrollBy，right" + right);
            attachRecyclerView.scrollBy(0, right);
        } else {
            //如果要滚动的项在当前显示的最后一项的后面，则调用scrollToPosition(int pos)滚动到指定位置
            int position = attachPos;
            Log.v("test", "滚动：scrollToPosition，position" + position);
            attachRecyclerView.scrollToPosition(position);
        }
        // Arms the exit callback and holds the activity's enter transition until the list has
        // scrolled and laid out.
        imageAniming = true;
        getActivity().supportPostponeEnterTransition();
        attachRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Log.v("test", "onPreDraw");
                // The listener removes itself, so it runs for a single frame. It requests layout
                // and resumes the transition, and returning true lets that frame draw.
                attachRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                attachRecyclerView.requestLayout();
                getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Fragment has no onActivityReenter of its own, so this runs only when the host activity calls
     * it. It acts only on RESULT_OK after an image was opened, and only when the result carries
     * ImageIndex.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && attachBean != null) {
            Bundle imageIndexBundle = data.getExtras();
            if (imageIndexBundle != null && imageIndexBundle.containsKey("ImageIndex")) {
                PostClassDynamicFragment.this.attachPos = imageIndexBundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }
}
