/*
 * Lets a student attach audio, images, video and documents to a written homework task, and shows
 * attachments already submitted or corrected. Picks from RichMediaToolsUtils flow into addAttach,
 * which appends to attachList, starts an upload and refreshes the grid adapter. Upload and
 * download callbacks then find the matching entry by local path or remote URL, set its file state
 * and refresh that one row. attachList is the one list behind the adapter, limited to ten entries.
 * Views must be bound before initViews runs, and the task bean and state come from the arguments
 * that newInstance sets.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.PopuMenuWindow;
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
import com.cyrevel.wisdom.bean.HKStudentRecordBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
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

public class WrittenHomeworkDoFragment extends BaseFragment implements View.OnClickListener, UpLoadFileListener, DownLoadFileListener {
    TextView title;
    RecyclerView attachRecyclerView;
    AddAttachView2 addAttachView;
    TextView addAttachText;
    PlayAudioRecordBottomControl audioView;
    private GridLayoutManager attachmentLayoutManager;
    private AttachmentRecyclerAdapter attachAdapter;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private UpLoadFileManager upLoadFileManager;
    private SDFileManager sdFileManager;
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * The list handed to the adapter; setCacheWrittenHomework and the record branch in initViews
     * replace the reference, so other code should read the field rather than keep an old list.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * Stays -1 when the argument is missing, so only an explicit 3 (No_Content_Written) makes
     * initViews load existing attachments.
     */
    private int doState = -1;
    public static final int No_Content_Written = 3;

    /**
     * The task and state go into the argument bundle so they survive fragment re-creation; the
     * keys must match those read in onCreate.
     */
    public static WrittenHomeworkDoFragment newInstance(HomeworkTaskInfoBean taskInfoBean, int mHomeworkDoState) {
        WrittenHomeworkDoFragment fragment = new WrittenHomeworkDoFragment();
        Bundle args = new Bundle();
        args.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        args.putInt("DoState", mHomeworkDoState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = inflater.inflate(R.layout.fragment_written_homework_do_layout, null, false);
        // Binding has to come before initViews, which reads title, attachRecyclerView,
        // addAttachView, addAttachText and audioView.
        ButterKnife.bind(this, view);
        // The upload and download listeners are registered here. onDestroyView unregisters the
        // download listener; BaseFragment.onDestroy unregisters the upload one.
        registUpLoadBaseReceiver(this);
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        ApplicationDownLoadManager.getInstance().registerListener(this);
        initViews();
        return view;
    }

    @Override
    protected void onViewClick(View v) {

    }

    private void initViews() {
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, final AttachBean attachBean) {
                // An entry that still needs uploading is uploaded again on tap instead of opened.
                if (attachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(getActivity(), attachBean.getFileSdCardPath(), "");
                } else {
                    if (attachBean.getFileType().equals("image")) {
                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<AttachBean> imagePathList = new ArrayList<>();
                        // The viewer gets only the image attachments, so the start position is the
                        // bean's index in that filtered list, not in attachList; with [doc, image
                        // A, image B], tapping B opens at index 1.
                        imagePathList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        int index=CommonUtils.getAttachBeanIndex(imagePathList,attachBean);
                        bundle.putInt("initImageBrowsePosition", index);
                        bundle.putSerializable("filePathList", imagePathList);
                        intent.putExtras(bundle);
                        // The scale-up animation starts from the centre of the tapped cell.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view,
                                (int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2), 0, 0);
                        ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
                    } else if (attachBean.getFileType().equals("audio")) {
                        audioView.showAudioBottomView();
                        // The remote URL is preferred; a file never uploaded plays from its local
                        // path.
                        if (!TextUtils.isEmpty(attachBean.getUrl())) {
                            audioView.startAudioFileUrl(attachBean.getUrl());
                        } else {
                            audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                        }
                    } else {
                        // A document with no URL does nothing on tap.
                        if (!TextUtils.isEmpty(attachBean.getUrl())) {
                            // The cache path is the local cache directory plus the file name taken
                            // from the URL. An existing file opens directly; otherwise it
                            // downloads to that same path, so a later tap finds it.
                            String url = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(attachBean.getUrl());
                            if (FileUtils.fileExists(url)) {
                                OfficeUtils.openOfficeFile(getActivity(), url);
                            } else {
                                DownLoadFileBean downLoadFileBean = new DownLoadFileBean(attachBean.getUrl(), "", url);
                                // Progress comes back through the onDownLoad callbacks below,
                                // which match rows by this same URL.
                                ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), downLoadFileBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAttachLongClick(View view, final AttachBean attachBean) {
                // The attachment is removed only on the positive button; the dialog is dismissed
                // either way.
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
        int itemWidth = AutoUtils.transformValue(200);
        // Columns are (screen width minus a 100-unit margin) divided by a 200-unit cell, using
        // integer division. If transformValue returned 200 and 100 on a 1080-pixel screen, (1080 -
        // 100) / 200 = 4 columns.
        final int spanCount = (getResources().getDisplayMetrics().widthPixels - AutoUtils.transformValue(100)) / itemWidth;
        attachmentLayoutManager = new GridLayoutManager(getContext(), spanCount);
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's own list so positions match what is displayed. Audio, image
                // and video take one cell; any other type fills the whole row.
                AttachBean attachBean = attachAdapter.getAttachList().get(position);
                if (TextUtils.equals(attachBean.getFileType(), "audio") || TextUtils.equals(attachBean.getFileType(), "image")
                        || TextUtils.equals(attachBean.getFileType(), "video")) {
                    return 1;
                } else {
                    return spanCount;
                }
            }
        });
        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachAdapter.setShowDocument(true);
        attachRecyclerView.setAdapter(attachAdapter);

        mRichMediaToolsUtils = new RichMediaToolsUtils(getActivity());
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String fileType, ArrayList<String> dataList) {
                addAttach(dataList, fileType);
            }
        });
        addAttachView.setListener(new AddAttachView2.AttachFunctionListener() {
            @Override
            public void onFunctionClick(int functionCode) {
                final int maxCount = 10;
                // remainCount caps how many files a picker may return; with 7 attachments, 3 more
                // are allowed.
                int remainCount = maxCount - attachList.size();
                if (remainCount <= 0) {
                    CommonUtils.showShortToast(getActivity(), "只能添加" + maxCount + "个文件");
                    return;
                }
                // An open audio panel is closed before any picker starts.
                if (audioView != null && audioView.getVisibility() != View.GONE) {
                    audioView.closeAudioBottomView();
                }
                switch (functionCode) {
                    case AddAttachView2.FUN_AUDIO:
                        //语音
                        mRichMediaToolsUtils.recordOrGetAudio(600000, true, remainCount);
                        break;
                    case AddAttachView2.FUN_IMAGE:
                        mRichMediaToolsUtils.takeOrGetPhoto(remainCount, false);
                        break;
                    case AddAttachView2.FUN_VIDEO:
                        mRichMediaToolsUtils.recordOrGetVideo(remainCount);
                        break;
                    case AddAttachView2.FUN_FILE:
                        mRichMediaToolsUtils.getDoc(remainCount);
                        break;
                }
            }
        });
        if (doState == No_Content_Written) {
            title.setText(getString(R.string.student_homework_my_homework));
            attachAdapter.setShowFileName(true);
            // Cached files load first; the record's attachments below replace them only when that
            // list is non-empty.
            setCacheWrittenHomework(); // 如果有以文件形式操作的离线作业,设置缓存的作业文件
            // taskInfoBean must have come from the arguments, as it is read here without a null
            // check.
            HKStudentRecordBean studentRecordInfo = taskInfoBean.getStudentRecordInfo();
            if (studentRecordInfo != null) {
                if (studentRecordInfo.getTeacherCorrectInfo() != null) {   //有老师批改的附件，则只显示老师批改的附件
                    // initAttachBeanList builds the list before it is read; an empty or null
                    // result leaves the cached or empty state in place.
                    studentRecordInfo.getTeacherCorrectInfo().initAttachBeanList();
                    List<AttachBean> tempList = studentRecordInfo.getTeacherCorrectInfo().getAttachBeanList();

                    if (tempList != null && tempList.size() > 0) {

                        // A fresh list is filled, so later additions and removals change this list
                        // rather than the record's own.
                        attachList = new ArrayList<>();
                        attachList.addAll(tempList);
                        attachAdapter.setUrlList(attachList);
                        attachRecyclerView.setVisibility(View.VISIBLE);
                        addAttachText.setVisibility(View.GONE);
                    }

                } else {
                    // Same handling for the student's own submitted attachments when there is no
                    // correction.
                    studentRecordInfo.initAttachBeanList();
                    List<AttachBean> tempList = studentRecordInfo.getAttachBeanList();

                    if (tempList != null && tempList.size() > 0) {

                        attachList = new ArrayList<>();
                        attachList.addAll(tempList);
                        attachAdapter.setUrlList(attachList);
                        attachRecyclerView.setVisibility(View.VISIBLE);
                        addAttachText.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Loads only when a cache record exists for this user id and task id pair. The cached list
     * replaces attachList entirely and shows either the grid or the empty-state text.
     */
    public void setCacheWrittenHomework() {
        if (HomeworkOralCachePreferences.getOralCacheRecord(getActivity(), "" + getUserModule().getUserId(), "" + taskInfoBean.getId())) {
            attachList = HomeworkOralCachePreferences.getOralAttachList(getActivity(), "" + getUserModule().getUserId(), "" + taskInfoBean.getId());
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

    /**
     * Compares by remote URL and returns true on the first match.
     */
    private boolean isAttachExist(AttachBean attachBean) {
        for (AttachBean bean : attachList) {
            if (bean.getUrl().equals(attachBean.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Single-path variant; unlike the list variant it sets no title.
     */
    protected void addAttach(String path, String type) {
        AttachBean attach = new AttachBean(path, type);
        addAttach(attach);
    }

    /**
     * Each path becomes a bean titled with its file name and goes through the single-bean
     * addAttach, so the limit and upload rules apply per file.
     */
    public void addAttach(ArrayList<String> pathList, String type) {
        for (String path : pathList) {
            AttachBean attachBean = new AttachBean(path, type);
            attachBean.setTitle(FileUtils.getUrlContrainFileName(path));
            addAttach(attachBean);
        }
    }

    public void addAttach(final AttachBean mAttachBean) {
        // Only a count of exactly 10 is rejected; picker results are already bounded by
        // remainCount.
        if (attachList.size() == 10) {
            CommonUtils.showShortToast(getActivity(), "不能添加更多的文件了");
        } else {
            // Takes the URL of the first entry with the same local path; the new bean is still
            // appended as its own entry.
            for (AttachBean attachBean : attachList) {
                if (attachBean.getFileSdCardPath().equals(mAttachBean.getFileSdCardPath())) {  //已有上传的路径，设置上传路径，避免重复上传
                    mAttachBean.setUrl(attachBean.getUrl());
                    break;
                }
            }

            attachList.add(mAttachBean);
            // 已上传成功(12)或正在上传(11)的文件不再上传
            if (!mAttachBean.isWebUrl() && mAttachBean.getFileState() != 12 && mAttachBean.getFileState() != 11) {
                upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
            }
            // The adapter gets the whole list again rather than a per-item change.
            attachAdapter.setUrlList(attachList);
            addAttachText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }


    /**
     * Returns the live list, not a copy, so callers see later changes and their changes affect
     * this list.
     */
    public List<AttachBean> getAttachList() {
        return attachList;
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView, so each created view registers the download
        // listener once and unregisters it once.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onUpLoadFailure(String sdCardFileUrl, String strMsg) {
        // Each upload callback updates the first entry whose local path equals the reported one;
        // an unknown path changes nothing. Failure shows the message and sets state 13.
        CommonUtils.showShortToast(getActivity(), strMsg);
        int uploadDataIndex = -1;
        for (AttachBean bean : attachList) {
            if (bean.getFileSdCardPath().equals(sdCardFileUrl)) {
                bean.setFileState(13);
                uploadDataIndex=attachList.indexOf(bean);
                break;
            }
        }
        if(uploadDataIndex!=-1){
            attachAdapter.notifyItemChanged(uploadDataIndex);
        }
    }

    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long count, long current) {
        int uploadDataIndex = -1;
        for (AttachBean bean : attachList) {
            if (bean.getFileSdCardPath().equals(sdCardFileUrl)) {
                // Every progress tick sets state 11 and refreshes the row; count and current are
                // not read.
                bean.setFileState(11);
                uploadDataIndex=attachList.indexOf(bean);
                break;
            }
        }
        if(uploadDataIndex!=-1){
            attachAdapter.notifyItemChanged(uploadDataIndex);
        }
    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {
        int uploadDataIndex = -1;
        for (AttachBean bean : attachList) {
            if (bean.getFileSdCardPath().equals(sdCardFileUrl)) {
                // Start sets state 10.
                bean.setFileState(10);
                uploadDataIndex=attachList.indexOf(bean);
                break;
            }
        }
        if(uploadDataIndex!=-1){
            attachAdapter.notifyItemChanged(uploadDataIndex);
        }
    }

    @Override
    public void onUpLoadSuccess(String sdCardFileUrl, String serverUrl) {
        int uploadDataIndex = -1;
        for (AttachBean bean : attachList) {
            if (bean.getFileSdCardPath().equals(sdCardFileUrl)) {
                // Storing the server URL lets later taps play or download from it; state 12 is set
                // alongside.
                bean.setUrl(serverUrl);
                bean.setFileState(12);
                uploadDataIndex=attachList.indexOf(bean);
                break;
            }
        }
        if(uploadDataIndex!=-1){
            attachAdapter.notifyItemChanged(uploadDataIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets picker and recorder results reach onGetRes and then addAttach.
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Index 0 removes the attachment and index 1 puts the bean on the application-wide clipboard.
     * The labels come from R.array.Attach_copyDelete, whose order must match these indices.
     */
    public void popuMenuWindow(View view, final AttachBean mAttachBean, boolean isSelf) {
        String[] ContextMenuList = getActivity().getResources().getStringArray(R.array.Attach_copyDelete);
        PopuMenuWindow popuMenu = new PopuMenuWindow(getActivity());
        popuMenu.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow window, int index) {
                window.dismiss();
                switch (index) {
                    case 0://删除
                        removeAttachment(mAttachBean);
                        break;
                    case 1://复制；
                        WisDomApplication.getInstance().setClickBoard(mAttachBean);
                        break;
                }
            }
        });
        popuMenu.show(view, ContextMenuList);
    }

    /**
     * Removes by equality. When the list becomes empty the placeholder text shows again, while the
     * recycler keeps its visibility.
     */
    protected void removeAttachment(AttachBean mAttachBean) {
        attachList.remove(mAttachBean);
        if (attachAdapter != null) {
            attachAdapter.setUrlList(attachList);
            if (attachList.size() == 0) {
                addAttachText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDownLoadFailure(String fileFullUrl, String strMsg) {
        // Download callbacks match by remote URL rather than local path, because downloads start
        // from getUrl; they use the same state codes 11, 12 and 13 as uploads.
        int downLoadIndex = -1;
        for (AttachBean data : attachList) {
            if (data.getUrl().equals(fileFullUrl)) {
                data.setFileState(13);
                downLoadIndex=attachList.indexOf(data);
                break;
            }
        }
        if(downLoadIndex!=-1){
            attachAdapter.notifyItemChanged(downLoadIndex);
        }
    }

    @Override
    public void onDownLoadLoading(String fileFullUrl, long count, long current, long speed) {
        int downLoadIndex = -1;
        for (AttachBean data : attachList) {
            if (data.getUrl().equals(fileFullUrl)) {
                data.setFileState(11);
                downLoadIndex=attachList.indexOf(data);
                break;
            }
        }
        if(downLoadIndex!=-1){
            attachAdapter.notifyItemChanged(downLoadIndex);
        }
    }

    @Override
    public void onDownLoadStart(String fileFullUrl) {
        // Start only shows a toast; no row changes until progress arrives.
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadSuccess(String fileFullUrl) {
        int downLoadIndex = -1;
        for (AttachBean data : attachList) {
            if (data.getUrl().equals(fileFullUrl)) {
                data.setFileState(12);
                downLoadIndex=attachList.indexOf(data);
                break;
            }
        }
        if(downLoadIndex!=-1){
            attachAdapter.notifyItemChanged(downLoadIndex);
        }
        CommonUtils.showShortToast(getActivity(), "下载完成");
    }

    @Override
    public void onDownLoadPause(String fileFullUrl) {

    }

}
