/*
 * Shows one student's written homework record: the answer text, a title picked by user role, and a
 * grid of attachments that can be opened, played, corrected or downloaded. onCreate reads the
 * arguments packed by newInstance; onCreateView binds the views, registers with the shared
 * download manager and then builds everything in initViews. When the record carries a teacher
 * correction, showTeacherData swaps in the correction's attachments, title and score, and for
 * viewers outside teacher mode shows up to five stars. Edited images come back through
 * onActivityResult and download progress through the listener callbacks, and both update items of
 * attachList in place.
 */
package com.cyrevel.wisdom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.OfficeUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentRecordBean;
import com.cyrevel.wisdom.bean.HKTeacherCorrectBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectWrittenHomeworkActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WrittenHomeworkLookFragment extends BaseFragment implements View.OnClickListener, DownLoadFileListener {
    public static final int Student_Homework = 1;

    public static final int Teacher_Correct = 2;
    /**
     * Request code for the image correction screen; onActivityResult only handles results carrying
     * this code.
     */
    public static final int Teacher_Correct_Written_Homework = 0x81;

    TextView titleText;
    TextView contentText1;
    RecyclerView recyclerView;
    AutoRelativeLayout teacherCorrectView;
    PlayAudioRecordBottomControl audioView;

    View mStarView;

    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    View titleColor;
    /**
     * Built in initViews from star1 to star5 in order, so index i is star i+1 and lightStars can
     * fill the first score entries.
     */
    private ImageView[] starImages;
    private HomeworkTaskInfoBean taskInfoBean;

    private List<AttachBean> attachList = new ArrayList<>();

    private int lookState = -1;
    private AttachmentRecyclerAdapter attachAdapter;

    private SDFileManager sdFileManager;
    /**
     * Only passed through to the correction screen so that it knows whether images may be edited.
     */
    private boolean imageOperate = false;

    private UserModule userModule;

    /**
     * Number of lit stars; showTeacherData sets it only after checking that the value lies in 0 to
     * 5, so it stays within starImages.
     */
    private int score = 0;
    TextView mTVStudentAnswer;

    /**
     * Defaults to true; it only matters for users of type "teacher", where it chooses the title
     * and hides the correction panel, so it must be set before onCreateView runs.
     */
    private boolean isTeacher = true;

    public static WrittenHomeworkLookFragment newInstance(HomeworkTaskInfoBean homeworkTaskInfoBean, int lookState, boolean setImageOperate) {
        WrittenHomeworkLookFragment fragment = new WrittenHomeworkLookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", homeworkTaskInfoBean);
        bundle.putInt("LookState", lookState);
        bundle.putBoolean("ImageOperate", setImageOperate);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is checked on its own, so a missing key leaves that field at its default:
        // taskInfoBean null, lookState -1, imageOperate false.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (bundle != null && bundle.containsKey("LookState")) {
            lookState = bundle.getInt("LookState");
        }
        if (bundle != null && bundle.containsKey("ImageOperate")) {
            imageOperate = bundle.getBoolean("ImageOperate");
        }
        userModule = getUserModule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_written_homework_look_layout, null, false);
        ButterKnife.bind(this, view);
        // Registration is paired with unregisterListener in onDestroyView, so callbacks only reach
        // this fragment while its views exist.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        initViews();
        return view;
    }

    /**
     * Filled by the user type switch and by showTeacherData, and only written to the text views at
     * the end of initViews, so every change must come before that.
     */
    String title = "";
    String content1 = "";


    /**
     * Needs bound views and a non-null taskInfoBean with a student record; the title is chosen
     * first so that showTeacherData can overwrite it.
     */
    private void initViews() {
        starImages = new ImageView[]{star1, star2, star3, star4, star5};
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();

        HKStudentRecordBean studentRecordBean = taskInfoBean.getStudentRecordInfo();

        mTVStudentAnswer.setText(studentRecordBean.getContent());

        switch (userModule.getUserType()) {
            case "teacher":
                if (isTeacher)
                    title = getString(R.string.student_homework);
                else
                    title = getString(R.string.student_homework_my_homework);
                break;
            default:
                title = getString(R.string.student_homework_my_homework);
        }

        //添加老师批改作业
        teacherCorrectView.setVisibility(View.GONE);
        // Only a record with status 2 or 3 that also holds a correction shows the teacher's
        // attachments; every other record shows the student's own attachments.
        if (studentRecordBean.getRecordStatus() == 2 ||
                studentRecordBean.getRecordStatus() == 3) {
            if (studentRecordBean.getTeacherCorrectInfo() != null) {
                showTeacherData();
            } else {
                attachList = studentRecordBean.getAttachBeanList();
            }
        } else {
            attachList = studentRecordBean.getAttachBeanList();
        }

        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, AttachBean attachBean) {
                if (attachBean.getFileType().equals("image")) {
                    Bundle bundle = new Bundle();
                    // The position is sent to the correction screen and comes back in its result,
                    // where onActivityResult uses it to find the item to update.
                    bundle.putInt("position", attachList.indexOf(attachBean));
                    bundle.putParcelable("AttachBean", attachBean);
                    bundle.putBoolean("ImageOperate", imageOperate);
                    openActivityForResult(TeacherCorrectWrittenHomeworkActivity.class, bundle, Teacher_Correct_Written_Homework);
                } else if (attachBean.getFileType().equals("audio")) {
                    audioView.showAudioBottomView();
                    // The remote URL wins when present; otherwise the file saved on the SD card is
                    // played.
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        audioView.startAudioFileUrl(attachBean.getUrl());
                    } else {
                        audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                    }
                } else if (!TextUtils.isEmpty(attachBean.getUrl())) {
                    // The local name is the cache directory plus the file name taken from the URL,
                    // so a second click opens the cached copy instead of downloading again.
                    String fileName = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(attachBean.getUrl());
                    if (FileUtils.fileExists(fileName)) {
                        OfficeUtils.openOfficeFile(getActivity(), fileName);
                    } else {
                        DownLoadFileBean downFileBean = new DownLoadFileBean(attachBean.getUrl(), "", fileName);
                        ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), downFileBean);
                    }
                }
            }

            @Override
            public void onAttachLongClick(View view, AttachBean attachBean) {

            }
        });

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int transformValue = AutoUtils.transformValue(200);
        // Integer division drops the remainder: if transformValue returned its input unchanged, a
        // 1080 pixel wide screen would give (1080 - 100) / 200 = 4 columns.
        int spanCount = (dm.widthPixels - AutoUtils.transformValue(100)) / transformValue;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        // Media items take one cell; documents take the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AttachBean attachBean = attachAdapter.getAttachList().get(position);
                return TextUtils.equals(attachBean.getFileType(), "audio")
                        || TextUtils.equals(attachBean.getFileType(), "image")
                        || TextUtils.equals(attachBean.getFileType(), "video") ? 1 : spanCount;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        attachAdapter.setShowDocument(true);
        recyclerView.setAdapter(attachAdapter);

        titleText.setText(title);
        contentText1.setText(content1);

        // A null or empty list hides the grid and the adapter receives no list.
        if (attachList == null || attachList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            attachAdapter.setUrlList(attachList);
        }

    }

    private void showTeacherData() {
        HKTeacherCorrectBean teacherCorrectBean = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo();
        title = getString(R.string.student_homework_teacher_correct);

        // A teacher in teacher mode sees no score panel, but the correction's attachments still
        // replace the student's below.
        if (getUserModule().getUserType().equals("teacher") && isTeacher) {
            teacherCorrectView.setVisibility(View.GONE);
        } else {
            teacherCorrectView.setVisibility(View.VISIBLE);
            titleColor.setBackgroundColor(Color.parseColor("#F87860"));

            String strScore = teacherCorrectBean.getScore();
            if (!TextUtils.isEmpty(strScore)) {
                // For example "3" is numeric and in range, so score becomes 3, three stars light
                // and the label is shown alone; "A" skips the stars and is appended to the label;
                // an empty score shows the bare label and leaves the stars unchanged.
                if (CommonUtils.isNumeric(strScore) && (Integer.parseInt(strScore) >= 0 && Integer.parseInt(strScore) <= 5)) {
                    score = Integer.parseInt(strScore);
                    lightStars();
                    content1 = "评分：";
                } else {
                    content1 = "评分：" + teacherCorrectBean.getScore();
                }
            } else {
                content1 = "评分：";
            }
        }
        // The list is initialised before it is read, and this assignment replaces the student's
        // attachments for the rest of initViews.
        teacherCorrectBean.initAttachBeanList();
        attachList = teacherCorrectBean.getAttachBeanList();
    }

    public void resetStars() {
        for (ImageView img : starImages) {
            img.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    /**
     * Clears all five stars first, so a lower score never leaves earlier stars lit.
     */
    public void lightStars() {
        mStarView.setVisibility(View.VISIBLE);
        resetStars();
        for (int i = 0; i < score; i++) {
            starImages[i].setImageResource(R.drawable.homework_star_select);
        }
    }

    /**
     * Returns the list itself, so a caller's changes show up in this fragment's own lookups.
     */
    public List<AttachBean> getAttachList() {
        return attachList;
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onDestroyView() {
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, which leaves the attachment unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Teacher_Correct_Written_Homework:
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("AttachBean") && bundle.containsKey("position")) {
                        AttachBean attachBean = bundle.getParcelable("AttachBean");
                        int position = bundle.getInt("position");
                        // Only the URL, the correction audio URL and the correction text are
                        // copied into the item at the returned position, and then that single row
                        // is redrawn.
                        attachList.get(position).setUrl(attachBean.getUrl());
                        attachList.get(position).setCorrectAudioUrl(attachBean.getCorrectAudioUrl());
                        attachList.get(position).setCorrectText(attachBean.getCorrectText());
                        attachAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDownLoadStart(String url) {
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadLoading(String url, long fileSize, long downLoadSize, long speed) {
        // Only the first attachment whose URL matches is marked with state 11 and redrawn; a URL
        // that belongs to no attachment changes nothing.
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(url)) {
                attachBean.setFileState(11);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1)
            attachAdapter.notifyItemChanged(index);
    }

    @Override
    public void onDownLoadPause(String url) {

    }

    @Override
    public void onDownLoadSuccess(String url) {
        // Same lookup as the loading callback, but it sets state 12, and the completion toast
        // shows even when no attachment matches.
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(url)) {
                attachBean.setFileState(12);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1)
            attachAdapter.notifyItemChanged(index);
        CommonUtils.showShortToast(getActivity(), "下载完成");
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        // Same lookup again, setting state 13 for the first matching attachment.
        int index = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getUrl().equals(url)) {
                attachBean.setFileState(13);
                index = attachList.indexOf(attachBean);
                break;
            }
        }
        if (index != -1)
            attachAdapter.notifyItemChanged(index);
    }
}
