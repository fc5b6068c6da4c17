/*
 * Shows one homework topic so a student can answer it or a teacher can correct it, with a text
 * field and up to three attachments. newInstance packs the topic, the task info and a state into
 * arguments, onCreate reads them back, and onCreateView binds the views before initViews wires
 * every listener and calls setTopicData to fill the screen from the topic's StudentOralModel. The
 * attachment list is shared by the adapter, the upload and download callbacks and the model, and
 * the callbacks find items by local path or URL and set numeric state codes that the adapter
 * redraws. Teacher users also get a remark popup that is filled by a remark list request.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.entry.GetTeacherRemarkListEntry;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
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

public class OralObjectHomeworkDoFragment extends BaseFragment implements View.OnClickListener, UpLoadFileListener, GetTeacherRemarkListEntry.TeacherRemarkListListener, View.OnTouchListener, DownLoadFileListener {
    public static final int No_Content = 0;//未做过该任务
    public static final int Student_Correct = 1;//学生订正
    public static final int Teacher_Correct = 2;//教师批改

    EditText enterContentEditText;

    TextView title;
    TextView remark;
    TextView addAttachText;
    AddAttachView2 addAttachView;
    RecyclerView attachRecyclerView;

    private TopicBean topicBean;
    /**
     * Never holds more than three items, because both addAttach and the picker limits check
     * against 3. setTopicData replaces it with the model's student or teacher list.
     */
    private List<AttachBean> attachList = new ArrayList<>();

    /**
     * Stays -1 if the arguments carry no "DoState". In that case setTopicData matches no branch,
     * so the text field is cleared and the list shown is whatever attachList already holds.
     */
    private int doState = -1;

    private RichMediaToolsUtils mRichMediaToolsUtils;
    private UpLoadFileManager upLoadFileManager;

    private AttachmentRecyclerAdapter attachAdapter;
    private GridLayoutManager attachmentLayoutManager;
    private TeacherRemarkPopuWindow popuWindow;
    private GetTeacherRemarkListEntry getTeacherRemarkListEntry;
    /**
     * Filled by initTearcherRemarks from "good" and "nogood" entries. The remark button stays
     * inert until both lists are non-empty.
     */
    private List<TeacherRemarkBean> goodRemarkList = new ArrayList<>();
    private List<TeacherRemarkBean> badRemarkList = new ArrayList<>();
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * Incremented on every upload start and only read by the log lines in the upload callbacks.
     */
    private int uploadingNum = 0;
    private OralAttachRecyclerListener listener;
    private SDFileManager sdFileManager;

    public OralObjectHomeworkDoFragment() {
    }

    /**
     * The keys must match the ones onCreate checks. state is expected to be No_Content,
     * Student_Correct or Teacher_Correct.
     */
    public static OralObjectHomeworkDoFragment newInstance(TopicBean topicBean, HomeworkTaskInfoBean homeworkTaskInfoBean, int state) {
        OralObjectHomeworkDoFragment fragment = new OralObjectHomeworkDoFragment();
        Bundle args = new Bundle();
        args.putParcelable("TopicBean", topicBean);
        args.putParcelable("HomeworkTaskInfoBean", homeworkTaskInfoBean);
        args.putInt("DoState", state);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OralAttachRecyclerListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the UI immediately, so it may only be called after onCreateView, because
     * setTopicData touches title, the adapter and the text field.
     */
    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
        setTopicData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing argument leaves that field at its default:
        // null, or -1 for doState.
        Bundle args = getArguments();
        if (args != null && args.containsKey("TopicBean")) {
            topicBean = args.getParcelable("TopicBean");
        }
        if (args != null && args.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = args.getParcelable("HomeworkTaskInfoBean");
        }
        if (args != null && args.containsKey("DoState")) {
            doState = args.getInt("DoState");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_oral_homework_do_layout, null, false);
        ButterKnife.bind(this, mView);
        // Runs after ButterKnife.bind and before initViews, because initViews and setTopicData
        // dereference the view fields. This fragment is passed as the UpLoadFileListener whose
        // onUpLoad methods follow.
        registUpLoadBaseReceiver(this);
        initViews();
        return mView;

    }

    private void initViews() {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // Paired with unregisterListener in onDestroyView, so download callbacks stop once the
        // view is gone.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        enterContentEditText.setOnTouchListener(this);
        enterContentEditText.setHint("限200字");
        popuWindow = new TeacherRemarkPopuWindow(getActivity(), new TeacherRemarkPopuWindow.TeacherRemarkListener() {
            @Override
            public void onRemarkClick(TeacherRemarkBean teacherRemarkBean) {
                // The chosen remark goes on a new line after the trimmed current text, and the
                // cursor moves to the end. Setting the text also fires afterTextChanged, which
                // stores the result in the model.
                String remark = enterContentEditText.getText().toString().trim() + "\n" + teacherRemarkBean.getComments();
                enterContentEditText.setText(remark);
                enterContentEditText.setSelection(remark.length());
            }
        });
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View v, AttachBean mAttachBean) {
                // An item that still needs uploading is re-sent by its local path. Tapping is how
                // a user retries one that failed.
                if (mAttachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
                } else {
                    if (mAttachBean.getFileType().equals("image")) {
                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        // Builds an image-only sublist and the clicked item's position within it,
                        // so the browser opens on the picture that was tapped and not at an index
                        // of the mixed list.
                        ArrayList<AttachBean> imageList = new ArrayList<>();
                        imageList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        int position = CommonUtils.getAttachBeanIndex(imageList, mAttachBean);
                        bundle.putInt("initImageBrowsePosition", position);
                        bundle.putSerializable("filePathList", imageList);
                        intent.putExtras(bundle);
                        // The zoom animation starts at the centre of the tapped cell, from a zero
                        // size.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, (int) (v.getX() + v.getWidth() / 2), (int) (v.getY() + v.getHeight() / 2), 0, 0);
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    } else if (mAttachBean.getFileType().equals("audio")) {
                        // Audio playback is left to the host. Nothing happens if no listener was
                        // set.
                        if (listener != null) {
                            listener.onAttachClick(mAttachBean, attachList);
                        }
                    } else {
                        // Other types need a URL. The local cache path is the cache folder plus
                        // the file name taken from that URL. A cached copy is opened directly,
                        // while a missing one is downloaded and its progress reaches the
                        // onDownLoad callbacks. The file is not opened after the download, so the
                        // user taps again and finds it in the cache.
                        if (!TextUtils.isEmpty(mAttachBean.getUrl())) {
                            String fileName = FileUtils.getUrlContrainFileName(mAttachBean.getUrl());
                            String filePath = sdFileManager.getLoaclCachePath() + File.separator + fileName;
                            if (FileUtils.fileExists(filePath)) {
                                OfficeUtils.openOfficeFile(getActivity(), filePath);
                            } else {
                                DownLoadFileBean downLoadFileBean = new DownLoadFileBean(mAttachBean.getUrl(), "", filePath);
                                ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), downLoadFileBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAttachLongClick(View v, AttachBean mAttachBean) {
                // Only the positive button deletes the file. The dialog is dismissed whichever
                // button was pressed.
                SelfEnsureDialog dialog = new SelfEnsureDialog(getContext(), "提示", "是否删除该文件?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeAttachment(mAttachBean);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        });
        // The span count is the integer quotient of the screen width less 250 scaled units over a
        // 200-unit cell. For example, if the scaling returned values unchanged, a 1080-pixel
        // screen gives (1080 - 250) / 200 = 830 / 200 = 4 columns. The screen must leave room for
        // at least one cell, since GridLayoutManager rejects a span count below 1.
        int gridWidth = AutoUtils.transformValue(200);
        int windowWidth = getResources().getDisplayMetrics().widthPixels - AutoUtils.transformValue(250);
        final int itemSize = windowWidth / gridWidth;
        attachmentLayoutManager = new GridLayoutManager(getContext(), itemSize);
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Audio, image and video items take one cell. Every other type, including a null
                // type because TextUtils.equals accepts null, spans the full row. With 4 columns a
                // document therefore sits alone on its line.
                AttachBean attachBean = attachAdapter.getAttachList().get(position);
                if (!TextUtils.equals(attachBean.getFileType(), "audio")
                        && !TextUtils.equals(attachBean.getFileType(), "image")
                        && !TextUtils.equals(attachBean.getFileType(), "video"))
                    return itemSize;
                return 1;
            }
        });
        attachAdapter.setShowDocument(true);
        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachRecyclerView.setAdapter(attachAdapter);
        mRichMediaToolsUtils = new RichMediaToolsUtils(getActivity());
        // Files that were recorded or picked come back here as paths with a type string. Each one
        // goes through addAttach, which starts its upload.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> fileList) {
                addAttach(fileList, type);
            }
        });
        addAttachView.setListener(new AddAttachView2.AttachFunctionListener() {
            @Override
            public void onFunctionClick(int functionCode) {
                // Remaining slots are 3 minus the current count, and that number caps each picker.
                // With two files already attached, a picker may return only one. The host's audio
                // view is closed before any picker opens.
                int attachNum = 3 - attachList.size();
                if (attachNum <= 0) {
                    CommonUtils.showShortToast(getActivity(), "只能添加3个文件");
                    return;
                }
                if (listener != null) {
                    listener.onCloseAudioView();
                }
                switch (functionCode) {
                    case AddAttachView2.FUN_AUDIO:
                        // 10 * 60 * 1000 ms gives a ten-minute recording limit.
                        mRichMediaToolsUtils.recordOrGetAudio(10 * 60 * 1000, true, attachNum);
                        break;
                    case AddAttachView2.FUN_IMAGE:
                        mRichMediaToolsUtils.takeOrGetPhoto(attachNum, false);
                        break;
                    case AddAttachView2.FUN_VIDEO:
                        mRichMediaToolsUtils.recordOrGetVideo(attachNum);
                        break;
                    case AddAttachView2.FUN_FILE:
                        mRichMediaToolsUtils.getDoc(attachNum);
                        break;
                }
            }
        });
        enterContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A trimmed text longer than 200 characters is stored as its first 199 characters,
                // while the field itself is left untouched. Teachers write to the model's
                // t-prefixed content, everyone else to the student content. This needs a non-null
                // StudentOralModel.
                String content = enterContentEditText.getText().toString().trim();
                if (content.length() > 200) content = content.substring(0, 199);
                if (getUserModule().getUserType().equals("teacher")) {
                    topicBean.getStudentOralModel().settContent(content);
                } else {
                    topicBean.getStudentOralModel().setContent(content);
                }
            }
        });
        // For teachers the remark list is requested as soon as the view is built. A click that
        // arrives before both lists have entries shows a wait message and requests the list again.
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

        setTopicData();
    }

    /**
     * Chooses the title, the text and the attachment source from doState. No_Content creates the
     * answer if the model is missing. Student_Correct calls initStudentAnswer on the existing
     * model. Teacher_Correct runs initTeacherCorrect only while the correct field is non-empty and
     * then clears that field, so a second call skips it. The teacher branch reads the t-prefixed
     * list and content.
     */
    public void setTopicData() {
        String content = "";
        if (doState == No_Content) {
            if (getUserModule().getUserType().equals("teacher")) {
                title.setText(getString(R.string.student_homework_teacher_correct));
            } else {
                title.setText(getString(R.string.student_homework_my_homework));
                attachAdapter.setShowFileName(true);
            }
            if (topicBean.getStudentOralModel() == null) {
                topicBean.initOralObjectAnswer();
            }
            content = topicBean.getStudentOralModel().getContent();
            attachList = topicBean.getStudentOralModel().getAttachList();
        } else if (doState == Student_Correct) {
            attachAdapter.setShowFileName(true);
            title.setText(getString(R.string.student_homework_my_homework));
            topicBean.getStudentOralModel().initStudentAnswer();
            content = topicBean.getStudentOralModel().getContent();
            attachList = topicBean.getStudentOralModel().getAttachList();
        } else if (doState == Teacher_Correct) {
            title.setText(getString(R.string.student_homework_teacher_correct));
            remark.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topicBean.getStudentOralModel().getCorrect())) {
                topicBean.getStudentOralModel().initTeacherCorrect();
                topicBean.getStudentOralModel().setCorrect("");
            }
            attachList = topicBean.getStudentOralModel().gettAttachList();
            content = topicBean.getStudentOralModel().gettContent();

        }
        // A null or empty list gives the adapter a fresh empty list and shows the add-attachment
        // hint. Otherwise the grid is made visible and the hint is hidden.
        if (attachList == null || attachList.size() == 0) {
            attachAdapter.setUrlList(new ArrayList<AttachBean>());
            addAttachText.setVisibility(View.VISIBLE);
        } else {
            attachRecyclerView.setVisibility(View.VISIBLE);
            attachAdapter.setUrlList(attachList);
            addAttachText.setVisibility(View.GONE);
        }
        // Setting the text here also fires afterTextChanged, which writes the same value back into
        // the model.
        if (!TextUtils.isEmpty(content)) {
            enterContentEditText.setText(content);
            enterContentEditText.setSelection(content.length());
        } else {
            enterContentEditText.setText("");
        }
    }

    /**
     * Matches only by URL and stops at the first hit.
     */
    private boolean isAttachExist(AttachBean attachBean) {
        for (AttachBean info : attachList) {
            if (info.getUrl().equals(attachBean.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The title is the file name taken from the local path.
     */
    public void addAttach(String fileSdCardPath, String fileType) {
        AttachBean mAttachBean = new AttachBean(fileSdCardPath, fileType);
        String title = FileUtils.getUrlContrainFileName(fileSdCardPath);
        mAttachBean.setTitle(title);
        addAttach(mAttachBean);
    }

    public void addAttach(ArrayList<String> filePathList, String fileType) {
        for (String filePath : filePathList) {
            AttachBean mAttachBean = new AttachBean(filePath, fileType);
            String title = FileUtils.getUrlContrainFileName(filePath);
            mAttachBean.setTitle(title);
            addAttach(mAttachBean);
        }
    }

    /**
     * The cap is checked before anything else, so a fourth file only shows a toast. A new file
     * with the same local path as an existing one inherits that one's URL but is still added as a
     * separate item. An upload starts only for a non-web item whose state is neither 11 nor 12,
     * which are the values the upload callbacks set while loading and after success.
     */
    public void addAttach(AttachBean mAttachBean) {
        if (attachList.size() == 3) {
            CommonUtils.showShortToast(getActivity(), "不能添加更多的文件了");
            return;
        }
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(mAttachBean.getFileSdCardPath())) {
                mAttachBean.setUrl(attachBean.getUrl());
                break;
            }
        }
        attachList.add(mAttachBean);
        if (!mAttachBean.isWebUrl()) {
            if (mAttachBean.getFileState() == 12 || mAttachBean.getFileState() == 11) {
                // already uploaded or uploading
            } else {
                // The list is not written to the model here. That happens in onUpLoadSuccess and
                // removeAttachment.
                upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
            }
        }
        attachAdapter.setUrlList(attachList);
        addAttachText.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * Returns the live, trimmed text, which can be longer than the 199-character value stored in
     * the model.
     */
    public String getContent() {
        return enterContentEditText.getText().toString().trim();
    }

    /**
     * Returns the same list object the adapter and the callbacks work on, not a copy.
     */
    public List<AttachBean> getAttachList() {
        return attachList;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initViews before the view is torn down.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        super.onDestroyView();
    }

    /**
     * fileUrl is compared with each item's local path, because uploads are started by path. The
     * first match is set to 13 and only that row is redrawn, and the server's message is shown as
     * a toast.
     */
    @Override
    public void onUpLoadFailure(String fileUrl, String errMsg) {
        Log.v("test", "onUpLoadFailure,uploadingNum:" + uploadingNum);
        CommonUtils.showShortToast(getActivity(), errMsg);
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileUrl)) {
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
    public void onUpLoadLoading(String fileUrl, long count, long current) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileUrl)) {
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
    public void onUpLoadStart(String upLoadFileName) {
        uploadingNum++;
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(upLoadFileName)) {
                attachBean.setFileState(10);
                index = attachList.indexOf(attachBean);
                break;
            }
        }

        Log.v("test", "onUpLoadStart,uploadingNum:" + uploadingNum);
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onUpLoadSuccess(String fileUrl, String url) {
        Log.v("test", "onUpLoadSuccess,uploadingNum:" + uploadingNum);
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(fileUrl)) {
                attachBean.setUrl(url);
                attachBean.setFileState(12);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
            if (getUserModule().getUserType().equals("teacher")) {
                topicBean.getStudentOralModel().settAttachList(attachList);
            } else {
                topicBean.getStudentOralModel().setAttachList(attachList);
            }

        }
    }

    /**
     * RichMediaToolsUtils turns picker and recorder results into file lists and returns them
     * through onGetRes, which set up addAttach.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The menu is dismissed before acting. Item 0 deletes the attachment, item 1 puts it on the
     * application's clipboard, and any other position does nothing.
     */
    public void popuMenuWindow(final View anchor, final AttachBean mAttachBean, final boolean canDelete) {
        String[] menuItems = getActivity().getResources().getStringArray(R.array.Attach_copyDelete);
        PopuMenuWindow menuWindow = new PopuMenuWindow(getActivity());
        menuWindow.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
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
        }).show(anchor, menuItems);
    }

    /**
     * The host is told first, then the item is removed by equality and the list is written back to
     * the teacher or student side of the model. The adapter is refreshed only if it exists, and
     * the hint returns when the list empties.
     */
    protected void removeAttachment(AttachBean mAttachBean) {
        if (listener != null) {
            listener.onRemoveAttach(mAttachBean);
        }
        attachList.remove(mAttachBean);
        if (getUserModule().getUserType().equals("teacher")) {
            topicBean.getStudentOralModel().settAttachList(attachList);
        } else {
            topicBean.getStudentOralModel().setAttachList(attachList);
        }
        if (attachAdapter != null) {
            attachAdapter.setUrlList(attachList);
            if (attachList.size() == 0) {
                addAttachText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The request object is created once and reused. taskInfoBean must have come in through the
     * arguments, since its discipline code selects the subject.
     */
    public void getTeacherRemarkList() {
        if (getTeacherRemarkListEntry == null) {
            getTeacherRemarkListEntry = new GetTeacherRemarkListEntry(getActivity(), this);
        }
        String schoolCode = "" + getUserModule().getSchoolCode();
        String subject = taskInfoBean.getDisciplineCode();
        getTeacherRemarkListEntry.getTeacherCommentsList(schoolCode, subject);
    }

    @Override
    public void onRemarkListFinish(String code, String strMsg, List<TeacherRemarkBean> list) {
        // Only code "0" fills the lists. Any other result is ignored silently, so the next remark
        // click requests the list again.
        if (code.equals("0")) {
            initTearcherRemarks(list);
        }
    }

    /**
     * Entries are appended to the existing lists without clearing them, and types other than
     * "good" and "nogood" are dropped.
     */
    public void initTearcherRemarks(List<TeacherRemarkBean> list) {
        for (TeacherRemarkBean remarkBean : list) {
            if (remarkBean.getCommentType().equals("good")) {
                goodRemarkList.add(remarkBean);
            } else if (remarkBean.getCommentType().equals("nogood")) {
                badRemarkList.add(remarkBean);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.correctEditText && canVerticalScroll(enterContentEditText)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向能否够滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // For example, with 500 px of content shown in 300 px the difference is 200, and scrollY 0
        // gives 0 < 199, which is true. With content shorter than the view the difference is
        // negative, so both tests fail and the method returns false.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Returns false for any item that has no URL or is in state 11, so a failed upload also blocks
     * completion. An empty list counts as finished.
     */
    public boolean isFileUploadFinish() {
        for (AttachBean attachBean : attachList) {
            if (TextUtils.isEmpty(attachBean.getUrl()) || attachBean.getFileState() == 11) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDownLoadStart(String fileUrl) {
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadLoading(String fileUrl, long total, long cureent, long speed) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(fileUrl)) {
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
    public void onDownLoadPause(String fileUrl) {

    }

    @Override
    public void onDownLoadFailure(String fileUrl, String strMsg) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(fileUrl)) {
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
    public void onDownLoadSuccess(String fileUrl) {
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(fileUrl)) {
                attachBean.setFileState(12);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1) {
            attachAdapter.notifyItemChanged(index);
        }
        CommonUtils.showShortToast(getActivity(), "下载完成");
    }
}
