/*
 * Collects a written answer and up to ten attachments for an oral homework task, either as a
 * student's own work or as a teacher's correction of it. onCreate reads the task bean and a state
 * code from the arguments. initViews then picks the title, editability and initial content by that
 * state, taking them from the bean's student record, its teacher correction, or a preferences
 * cache keyed by user and task. New files pass through addAttach, which appends to attachList and
 * starts an upload; the upload and download callbacks then find the matching item by local path or
 * URL, set its state number and refresh that one row. The host reads the result through getContent
 * and getAttachList, and receives audio and removal events through the listener passed to
 * setListener.
 */
package com.cyrevel.wisdom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.TeacherRemarkPopuWindow;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.OfficeUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TeacherRemarkBean;
import com.cyrevel.wisdom.entry.GetTeacherRemarkListEntry;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.HomeworkOralCachePreferences;
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OralHomeworkDoFragment extends BaseFragment implements View.OnClickListener, UpLoadFileListener, GetTeacherRemarkListEntry.TeacherRemarkListListener, View.OnTouchListener, DownLoadFileListener {
    /**
     * State codes passed in as DoState. Each selects one branch at the end of initViews;
     * No_Content_Written also makes the text box refuse input.
     */
    public static final int No_Content = 0;
    public static final int Student_Correct = 1;
    public static final int Teacher_Correct = 2;
    public static final int No_Content_Written = 3;

    /**
     * Puts the bean and the state into the arguments rather than into fields, because Android
     * restores fragment arguments when it recreates the fragment; onCreate reads them back under
     * the same two keys.
     */
    public static OralHomeworkDoFragment newInstance(HomeworkTaskInfoBean taskInfoBean, int doState) {

        OralHomeworkDoFragment fragment = new OralHomeworkDoFragment();

        Bundle args = new Bundle();
        args.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        args.putInt("DoState", doState);

        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.add_attach)
    TextView addAttachText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.enter_content_ed)
    EditText enterContentEditText;
    @BindView(R.id.attach_rv)
    RecyclerView attachRecyclerView;
    @BindView(R.id.add_attach_view)
    AddAttachView2 addAttachView;

    /**
     * The one live list behind the grid. The adapter is handed this reference, the transfer
     * callbacks change its items in place, and getAttachList returns it to the host. The cache,
     * Student_Correct and Teacher_Correct paths replace the reference with a list taken from
     * preferences or the bean.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    private OralAttachRecyclerListener listener;
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Stays -1 when the argument is missing, and then none of the state branches in initViews
     * runs.
     */
    private int doState = -1;
    private GetTeacherRemarkListEntry getTeacherRemarkListEntry;
    /**
     * Filled by initTearcherRemarks and only ever appended to. The remark button opens the popup
     * only when both this list and badRemarkList are non-empty.
     */
    private List<TeacherRemarkBean> goodRemarkList = new ArrayList<>();
    private List<TeacherRemarkBean> badRemarkList = new ArrayList<>();
    private TeacherRemarkPopuWindow popuWindow;
    private AttachmentRecyclerAdapter attachAdapter;
    private GridLayoutManager attachmentLayoutManager;
    private UpLoadFileManager upLoadFileManager;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private SDFileManager mSDFileManager;

    /**
     * The view may not be bound yet when the host calls this, so the call is skipped until
     * ButterKnife has set addAttachView.
     */
    public void setRecordState(boolean isRecording) {
        if (addAttachView != null) {
            addAttachView.setRecordingState(isRecording);
        }
    }

    public void setListener(OralAttachRecyclerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a key is absent, the field keeps its default: taskInfoBean stays null and doState
        // stays -1.
        Bundle args = getArguments();
        if (args != null && args.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = args.getParcelable("HomeworkTaskInfoBean");
        }
        if (args != null && args.containsKey("DoState")) {
            doState = args.getInt("DoState");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and bound before initViews, because initViews uses
        // every bound view. registUpLoadBaseReceiver(this) routes upload progress to the onUpLoad*
        // methods of this fragment.
        View view = inflater.inflate(R.layout.fragment_oral_homework_do_layout, null, false);
        ButterKnife.bind(this, view);
        registUpLoadBaseReceiver(this);
        initViews();
        return view;
    }

    private void initViews() {
        // Registers this fragment for download events so that the onDownLoad* callbacks can mark
        // rows. It is paired with unregisterListener in onDestroyView.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        mSDFileManager=WisDomApplication.getInstance().getSDFileManager();

        enterContentEditText.setOnTouchListener(this);
        popuWindow = new TeacherRemarkPopuWindow(getActivity(), new TeacherRemarkPopuWindow.TeacherRemarkListener() {
            @Override
            public void onRemarkClick(TeacherRemarkBean remarkBean) {
                // Appends the chosen remark on a new line after the trimmed text, then moves the
                // cursor to the end. For example, "Good work" plus a remark of "Read louder" gives
                // "Good work\nRead louder"; an empty box gives a text that starts with the
                // newline.
                String text = enterContentEditText.getText().toString().trim() + "\n" + remarkBean.getComments();
                enterContentEditText.setText(text);
                enterContentEditText.setSelection(text.length());
            }
        });

        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();

        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, AttachBean attachBean) {
                // Clicking an item that still needs uploading retries the upload from its local
                // path. Any other item opens according to its file type.
                if (attachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(getActivity(), attachBean.getFileSdCardPath(), "");
                } else {
                    if (attachBean.getFileType().equals("image")) {
                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<AttachBean> imageList = new ArrayList<AttachBean>();
                        // The browser receives only the image items of attachList, plus the
                        // position of the clicked item within that filtered list as computed by
                        // CommonUtils, so that paging skips audio and documents.
                        imageList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        int index = CommonUtils.getAttachBeanIndex(imageList, attachBean);
                        bundle.putInt("initImageBrowsePosition", index);
                        bundle.putSerializable("filePathList", imageList);
                        intent.putExtras(bundle);
                        // The new activity scales up from the centre of the tapped cell, starting
                        // at zero width and height.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, (int) (view.getX() + (view.getWidth() / 2)), (int) (view.getY() + (view.getHeight() / 2)), 0, 0);
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    } else if (attachBean.getFileType().equals("audio")) {
                        // Audio playback is left to the host, which receives the clicked item and
                        // the whole list.
                        if (listener != null) {
                            listener.onAttachClick(attachBean, attachList);
                        }
                    } else if (!TextUtils.isEmpty(attachBean.getUrl())){
                        // Other files are cached under the local cache directory by the file name
                        // taken from the URL. If that file exists it is opened; otherwise a
                        // download starts. onDownLoadSuccess only marks the row, so a second tap
                        // is needed to open the file.
                        String saveFileName=mSDFileManager.getLoaclCachePath()+File.separator+ FileUtils.getUrlContrainFileName(attachBean.getUrl());
                        if(FileUtils.fileExists(saveFileName)){
                            OfficeUtils.openOfficeFile(getActivity(),saveFileName);
                        }else {
                            DownLoadFileBean downLoadFileBean=new DownLoadFileBean(attachBean.getUrl(),"",saveFileName);
                            ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(),downLoadFileBean);
                        }

                    }
                }
            }

            @Override
            public void onAttachLongClick(View view, final AttachBean attachBean) {
                // A long press asks for confirmation first. Only the positive button removes the
                // item, and the dialog is dismissed either way.
                new SelfEnsureDialog(getContext(), "提示", "是否删除该文件!", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeAttachment(attachBean);
                        }
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        // Written homework gets two guards: the box is disabled here, and the watcher below clears
        // any text that still gets in. Clearing calls onTextChanged again with length 0, which
        // fails the check, so the watcher does not loop.
        if (doState == No_Content_Written) {
            enterContentEditText.setEnabled(false);
        }
        enterContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (doState == No_Content_Written && s.length() > 0) {
                    enterContentEditText.setText("");
                    CommonUtils.hideSystemSofeKeyboard(getActivity(), enterContentEditText);
                    CommonUtils.showShortToast(getActivity(), "书面作业不支持文本输入");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The number of grid columns is the screen width minus a scaled margin of 100, divided by
        // a scaled cell width of 200, using integer division. If both values scaled one to one on
        // a 1080-pixel screen, that gives (1080 - 100) / 200 = 4 columns.
        int itemWidth = AutoUtils.transformValue(200);
        final int itemSize = (getResources().getDisplayMetrics().widthPixels - AutoUtils.transformValue(100)) / itemWidth;

        attachmentLayoutManager = new GridLayoutManager(getContext(), itemSize);
        // Audio, image and video items take one cell each; every other type spans the full row of
        // itemSize cells. The lookup reads the adapter's list, so that list must match the
        // positions being laid out.
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AttachBean attachBean = attachAdapter.getAttachList().get(position);

                if (TextUtils.equals(attachBean.getFileType(), "audio") || TextUtils.equals(attachBean.getFileType(), "image") || TextUtils.equals(attachBean.getFileType(), "video"))
                    return 1;
                return itemSize;
            }
        });

        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachAdapter.setShowDocument(true);
        attachRecyclerView.setAdapter(attachAdapter);

        mRichMediaToolsUtils = new RichMediaToolsUtils(getActivity());
        // Files returned by the picker tools arrive with their type and go through the list
        // overload of addAttach, which applies the same limit and starts uploads.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> fileList) {
                addAttach(fileList, type);
            }
        });

        addAttachView.setListener(new AddAttachView2.AttachFunctionListener() {
            @Override
            public void onFunctionClick(int functionCode) {
                // The remaining room out of ten is passed to every picker as its maximum. With
                // zero room the picker is not opened. The host's audio view is closed before any
                // tool starts.
                int maxCount=10-attachList.size();
                if(maxCount<=0){
                    CommonUtils.showShortToast(getActivity(),"只能添加10个文件");
                    return;
                }
                if(listener!=null){
                    listener.onCloseAudioView();
                }
                switch (functionCode) {
                    case AddAttachView2.FUN_AUDIO:
                        // Students record audio through the host. Every other user type goes
                        // through the rich media recorder or audio picker.
                        if (getUserModule().getUserType().equals("student")) {
                            //弹出录音
                            if(listener!=null){
                                listener.onStudentRecordAudio();
                            }
                        } else {
                            mRichMediaToolsUtils.recordOrGetAudio(600 * 1000, true,maxCount);
                        }
                        break;
                    case AddAttachView2.FUN_IMAGE:
                        mRichMediaToolsUtils.takeOrGetPhoto(maxCount, false);
                        break;
                    case AddAttachView2.FUN_VIDEO:
                        mRichMediaToolsUtils.recordOrGetVideo(maxCount);
                        break;
                    case AddAttachView2.FUN_FILE:
                        mRichMediaToolsUtils.getDoc(maxCount);
                        break;
                }
            }
        });

        // Only teachers get the remark button. Its list is fetched once here; a press before both
        // lists have loaded shows a toast and fetches again instead of opening the popup.
        if (getUserModule().getUserType().equals("teacher")) {
            remark.setVisibility(View.VISIBLE);
            remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodRemarkList.size() == 0 || badRemarkList.size() == 0) {
                        CommonUtils.showShortToast(getActivity(), "正在加载数据，请稍后再试...");
                        getTeacherRemarkList();
                        return;
                    }
                    popuWindow.showRemarkList(v, goodRemarkList, badRemarkList);
                }
            });
            getTeacherRemarkList();
        }

        // For No_Content, only the title and the file-name display depend on the user type.
        // Content comes only from the cache, so without a cached record the box and the grid start
        // empty.
        if (doState == No_Content) {
            if (getUserModule().getUserType().equals("teacher")) {
                title.setText(getString(R.string.student_homework_teacher_correct));
            } else {
                title.setText(getString(R.string.student_homework_my_homework));
                attachAdapter.setShowFileName(true);
            }
            setCacheOralHomework();
        } else if (doState == No_Content_Written) {
            title.setText(getString(R.string.student_homework_my_homework));
            addAttachText.setVisibility(View.VISIBLE);
        } else if (doState == Student_Correct) {
            attachAdapter.setShowFileName(true);
            title.setText(getString(R.string.student_homework_my_homework));
            // The student's saved record seeds the view, but setCacheOralHomework runs afterwards,
            // so a cached draft for this user and task replaces both the text and the list.
            attachList = taskInfoBean.getStudentRecordInfo().getAttachBeanList();
            if (attachList != null && attachList.size() != 0) {
                attachRecyclerView.setVisibility(View.VISIBLE);
                attachAdapter.setUrlList(attachList);
                addAttachText.setVisibility(View.GONE);
            } else {
                addAttachText.setVisibility(View.VISIBLE);
            }
            String content = taskInfoBean.getStudentRecordInfo().getContent();
            if (!TextUtils.isEmpty(content)) {
                enterContentEditText.setText(content);
                enterContentEditText.setSelection(content.length());
            }
            setCacheOralHomework();
        } else if (doState == Teacher_Correct) {
            // Teacher_Correct loads the teacher's earlier correction and never reads the draft
            // cache.
            title.setText(getString(R.string.student_homework_teacher_correct));
            remark.setVisibility(View.VISIBLE);
            attachList = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getAttachBeanList();
            if (attachList != null && attachList.size() != 0) {
                attachRecyclerView.setVisibility(View.VISIBLE);
                attachAdapter.setUrlList(attachList);
                addAttachText.setVisibility(View.GONE);
            } else {
                addAttachText.setVisibility(View.VISIBLE);
            }
            String content = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getContent();
            if (!TextUtils.isEmpty(content)) {
                enterContentEditText.setText(content);
                enterContentEditText.setSelection(content.length());
            }
        }
    }


    /**
     * Acts only when the cache flag is set for this user id and task id, both turned into strings.
     * When it is set, the cached text replaces the box, blank text clears it, and an empty cached
     * list shows an empty grid with the "add attachment" hint.
     */
    public void setCacheOralHomework() {
        boolean isCache = HomeworkOralCachePreferences.getOralCacheRecord(getActivity(), getUserModule().getUserId() + "", taskInfoBean.getId() + "");
        if (isCache) {
            String content = HomeworkOralCachePreferences.getOralContent(getActivity(), getUserModule().getUserId() + "", taskInfoBean.getId() + "");
            if (!TextUtils.isEmpty(content)) {
                enterContentEditText.setText(content);
                enterContentEditText.setSelection(content.length());
            } else {
                enterContentEditText.setText("");
            }
            attachList = HomeworkOralCachePreferences.getOralAttachList(getActivity(), getUserModule().getUserId() + "", taskInfoBean.getId() + "");
            if (attachList != null && attachList.size() != 0) {
                attachRecyclerView.setVisibility(View.VISIBLE);
                attachAdapter.setUrlList(attachList);
                addAttachText.setVisibility(View.GONE);
            } else {
                attachAdapter.setUrlList(new ArrayList<AttachBean>());
                addAttachText.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isAttachExist(AttachBean attachBean) {
        for (AttachBean attach : attachList) {
            if (attach.getUrl().equals(attachBean.getUrl()))
                return true;
        }
        return false;
    }

    /**
     * Unlike the list overload, this one does not set a title, so the bean is added with whatever
     * title its constructor gives.
     */
    public void addAttach(String file, String type) {
        addAttach(new AttachBean(file, type));
    }

    public void addAttach(ArrayList<String> files, String type) {
        // Each file is checked against the limit on its own. With 9 items already present and 3
        // files picked, the first is added and each of the other two shows the "no more files"
        // toast.
        for (String file : files) {
            AttachBean attachBean = new AttachBean(file, type);
            attachBean.setTitle(FileUtils.getUrlContrainFileName(file));
            addAttach(attachBean);
        }
    }

    public void addAttach(AttachBean mAttachBean) {
        // Ten is the hard limit. The picker buttons compute their own room from the same number.
        if (attachList.size() == 10) {
            CommonUtils.showShortToast(getActivity(), "不能添加更多的文件了");
            return;
        }

        // If an item with the same local path is already in the list, its URL is copied onto the
        // new bean before the new bean is appended.
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(mAttachBean.getFileSdCardPath())) {
                mAttachBean.setUrl(attachBean.getUrl());
                break;
            }
        }
        attachList.add(mAttachBean);

        // An upload starts only for a local file whose state is not 11 or 12, the values set by
        // the upload loading and success callbacks.
        if (!mAttachBean.isWebUrl() && mAttachBean.getFileState() != 12 && mAttachBean.getFileState() != 11) {
            upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
        }

        // The adapter is handed the whole list again and the empty hint is hidden, since the list
        // now has at least one item.
        attachAdapter.setUrlList(attachList);

        addAttachText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }


    /**
     * Returns the text with leading and trailing whitespace removed.
     */
    public String getContent() {
        return enterContentEditText.getText().toString().trim();
    }

    /**
     * Returns the live list itself, so later transfer callbacks keep changing the same items the
     * caller holds.
     */
    public List<AttachBean> getAttachList() {
        return attachList;
    }

    @Override
    public void onDestroyView() {
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        super.onDestroyView();
    }


    @Override
    public void onUpLoadFailure(String sdCardFileUrl, String errorMsg) {
        CommonUtils.showShortToast(getActivity(), errorMsg);
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(sdCardFileUrl)) {
                attachBean.setFileState(13);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long totalSize, long currentSize) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(sdCardFileUrl)) {
                attachBean.setFileState(11);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(sdCardFileUrl)) {
                attachBean.setFileState(10);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onUpLoadSuccess(String sdCardFileUrl, String mServerFileUrl) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(sdCardFileUrl)) {
                attachBean.setUrl(mServerFileUrl);
                attachBean.setFileState(12);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Item 0 of the menu removes the attachment and item 1 copies it to the application-wide
     * clipboard. The popup is dismissed before either action runs.
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        String[] menuStrings = getActivity().getResources().getStringArray(R.array.Attach_copyDelete);
        new PopuMenuWindow(getActivity()).setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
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
        }).show(view, menuStrings);
    }

    /**
     * The host is told before the item leaves the list, so it can still see the item being
     * removed. Removal uses equals, and the hint reappears when the list becomes empty.
     */
    protected void removeAttachment(AttachBean mAttachBean) {

        if (listener != null) {
            listener.onRemoveAttach(mAttachBean);
        }
        attachList.remove(mAttachBean);
        if (attachAdapter != null) {
            attachAdapter.setUrlList(attachList);
            if (attachList.size() == 0) {
                addAttachText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The entry object is created once and reused. The request takes the school code as the
     * organisation id and the task's discipline code, and its answer arrives in
     * onRemarkListFinish.
     */
    public void getTeacherRemarkList() {
        if (getTeacherRemarkListEntry == null) {
            getTeacherRemarkListEntry = new GetTeacherRemarkListEntry(getActivity(), this);
        }
        String orgId = getUserModule().getSchoolCode() + "";
        String disciplineCode = taskInfoBean.getDisciplineCode();
        getTeacherRemarkListEntry.getTeacherCommentsList(orgId, disciplineCode);
    }

    @Override
    public void onRemarkListFinish(String result, String errorMsg, List<TeacherRemarkBean> remarkBeenList) {
        if (result.equals("0")) {
            initTearcherRemarks(remarkBeenList);
        }
    }

    /**
     * Sorts remarks by comment type into the good and not-good lists. Any other type is discarded.
     */
    public void initTearcherRemarks(List<TeacherRemarkBean> remarkBeenList) {
        for (TeacherRemarkBean remarkBean : remarkBeenList) {
            if (remarkBean.getCommentType().equals("good")) {
                goodRemarkList.add(remarkBean);
            } else if (remarkBean.getCommentType().equals("nogood")) {
                badRemarkList.add(remarkBean);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.enter_content_ed) {

            if (canVerticalScroll(enterContentEditText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the content fits exactly and there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For example, with content 500 tall and 300 visible, the difference is 200. At scrollY 0
        // the check 0 < 199 is true, and at any scrollY above 0 the first test is true. When the
        // content is shorter than the box, say a difference of -100 at scrollY 0, both tests fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onDownLoadFailure(String downLoadUrl, String strMsg) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(downLoadUrl)) {
                attachBean.setFileState(13);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDownLoadLoading(String downLoadUrl, long totalSize, long currentSize, long progress) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(downLoadUrl)) {
                attachBean.setFileState(11);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDownLoadPause(String downLoadUrl) {

    }

    @Override
    public void onDownLoadStart(String downLoadUrl) {
        CommonUtils.showShortToast(getActivity(),"开始下载");
    }

    @Override
    public void onDownLoadSuccess(String downLoadUrl) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(downLoadUrl)) {
                attachBean.setFileState(12);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
        CommonUtils.showShortToast(getActivity(),"下载完成");
    }
}
