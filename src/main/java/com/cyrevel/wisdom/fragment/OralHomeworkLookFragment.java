/*
 * Shows one read-only section of an oral homework task: the task content, the student's submission
 * or the teacher's correction, chosen by the look state given to newInstance. onCreate reads the
 * task bean and state from the arguments. onCreateView inflates the layout, binds the views,
 * registers with the shared download manager and then fills the title, two text blocks, a star
 * rating and an attachment grid from the matching bean. Tapping an attachment opens an image in a
 * viewer, passes audio to the registered OralAttachRecyclerListener, or opens or downloads any
 * other file. The download callbacks find the attachment by URL, set its file state and refresh
 * that grid cell until onDestroyView unregisters them.
 */
package com.cyrevel.wisdom.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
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
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectWrittenHomeworkActivity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OralHomeworkLookFragment extends BaseFragment implements View.OnClickListener,
        View.OnLongClickListener, DownLoadFileListener {
    /**
     * These are the three look states; any other value, including the default -1, matches no
     * branch in initViews, so the title and both texts stay empty and the grid stays hidden.
     */
    public static final int Homework_Content = 0;//作业内容
    public static final int Student_Homework = 1;///学生作业
    public static final int Teacher_Correct = 2;//老师评语
    /**
     * Bound by OralHomeworkLookFragment_ViewBinding when ButterKnife.bind runs in onCreateView;
     * these fields are null before that and after unbinding, so they are assigned directly and
     * must not be private.
     */
    RecyclerView attachRecyclerView;
    TextView titleText;
    TextView contentText1;
    TextView contentText2;
    AutoLinearLayout contentView;
    AutoLinearLayout starView;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    View titleColor;
    AutoRelativeLayout teacherCorrectView;

    private GridLayoutManager attachmentLayoutManager;
    private AttachmentRecyclerAdapter attachAdapter;
    /**
     * Replaced in initViews by the chosen bean's list, which may be null, and searched by URL in
     * the download callbacks.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    private HomeworkTaskInfoBean taskInfoBean;
    private int lookState = -1;
    public SDFileManager sdFileManager;
    private UserModule userModule;
    private String clipBoard = "";
    /**
     * Star rating from the Teacher_Correct branch, kept between 0 and 5 so lightStars never
     * indexes past the five entries of starImages.
     */
    private int score = 0;
    private ImageView[] starImages;

    private OralAttachRecyclerListener listener;

    /**
     * Puts the task bean and look state into the arguments so they survive fragment recreation;
     * onCreate reads them back under the same keys.
     */
    public static OralHomeworkLookFragment newInstance(HomeworkTaskInfoBean infoBean, int lookState) {
        OralHomeworkLookFragment fragment = new OralHomeworkLookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", infoBean);
        bundle.putInt("LookState", lookState);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives audio attachment taps; a tap made while no listener is set is dropped.
     */
    public void setListener(OralAttachRecyclerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each key is checked separately: without the task key taskInfoBean stays null, and
        // without the state key lookState stays -1.
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
        if (bundle != null && bundle.containsKey("LookState")) {
            lookState = bundle.getInt("LookState");
        }
        // Cached here so initViews can tell a teacher from a student.
        userModule = getUserModule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_student_oral_homework_look_layout, null, false);
        // The listener is registered on the shared download manager here and unregistered in
        // onDestroyView, so download callbacks stop once the view is gone.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Binding must come before initViews, which reads every bound view field.
        ButterKnife.bind(this, rootView);
        initViews();
        bindClicks();
        return rootView;
    }

    private void initViews() {
        // The order matters because lightStars lights the first score entries of this array.
        starImages = new ImageView[]{star1, star2, star3, star4, star5};
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, AttachBean attachBean) {
                // Images go to the correction screen for written tasks and to the image browser
                // otherwise, audio goes to the external listener, and every other type is opened
                // as an office file or downloaded.
                if (attachBean.getFileType().equals("image")) {
                    //批改模式查看图片
                    if (TextUtils.equals(taskInfoBean.getTaskType(), "written")) {
                        Bundle bundle = new Bundle();
                        // This index is taken over the full attachList, not over images only; 129
                        // is the request code for the returned result.
                        bundle.putInt("position", attachList.indexOf(attachBean));
                        bundle.putParcelable("AttachBean", attachBean);
                        bundle.putBoolean("ImageOperate", false);
                        openActivityForResult(TeacherCorrectWrittenHomeworkActivity.class, bundle, 129);
                    } else {
                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        List<AttachBean> picList = new ArrayList<>();
                        // The browser gets only the image attachments and the tapped one's index
                        // among them: for [document, A, B], tapping B sends [A, B] with position
                        // 1.
                        picList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        int position = CommonUtils.getAttachBeanIndex(picList, attachBean);
                        bundle.putInt("initImageBrowsePosition", position);
                        bundle.putSerializable("filePathList", (Serializable) picList);
                        intent.putExtras(bundle);

                        // The scale-up transition starts at the centre of the tapped view with a
                        // 0×0 size.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                                (int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2), 0, 0);
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    }
                } else if (attachBean.getFileType().equals("audio")) {
                    if (listener != null) {
                        listener.onAttachClick(attachBean, attachList);
                    }
                } else {
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        // The local copy is expected at the cache directory plus the file name
                        // taken from the URL, and the same path is the download target, so once
                        // the download finishes the next tap opens the file.
                        String fileName = sdFileManager.getLoaclCachePath() + File.separator
                                + FileUtils.getUrlContrainFileName(attachBean.getUrl());
                        if (FileUtils.fileExists(fileName)) {
                            OfficeUtils.openOfficeFile(getActivity(), fileName);
                        } else {
                            DownLoadFileBean fileBean = new DownLoadFileBean(attachBean.getUrl(),
                                    "", fileName);
                            // Progress and the result come back through this fragment's
                            // DownLoadFileListener methods, which update the item's file state.
                            ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), fileBean);
                        }
                    }
                }
            }

            @Override
            public void onAttachLongClick(View view, AttachBean attachBean) {
            }
        });
        // Columns are (screen width − scaled 100) / scaled 200 with integer division: if those
        // values scale to 100 and 200 px on a 1080 px screen, (1080 − 100) / 200 = 4.
        // GridLayoutManager needs at least 1 column.
        int itemWidth = AutoUtils.transformValue(200);
        int spanCount = (getResources().getDisplayMetrics().widthPixels - AutoUtils.transformValue(100)) / itemWidth;
        attachmentLayoutManager = new GridLayoutManager(getContext(), spanCount);
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Audio, image and video take one cell each; any other type takes the whole row,
                // so documents appear one per line.
                AttachBean attachBean = attachAdapter.getAttachList().get(position);
                boolean isDouble = TextUtils.equals(attachBean.getFileType(), "audio");
                isDouble = isDouble || TextUtils.equals(attachBean.getFileType(), "image");
                isDouble = isDouble || TextUtils.equals(attachBean.getFileType(), "video");
                if (isDouble) {
                    return 1;
                }
                return spanCount;
            }
        });
        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());

        attachAdapter.setShowDocument(true);
        attachRecyclerView.setAdapter(attachAdapter);
        String title = "";
        String content = "";
        String content2 = "";
        // Each branch sets the title, both texts and attachList, and the code after the branches
        // applies them to the views.
        if (lookState == Homework_Content) {
            //作业内容
            if (userModule.getUserType().equals("teacher")) {
                title = getString(R.string.student_homework_content) + "(长按可复制文本)";
            } else {
                title = getString(R.string.student_homework_content);
            }
            content = taskInfoBean.getTitle();
            content2 = taskInfoBean.getContent();
            attachList = taskInfoBean.getAttachBeanList();
        } else if (lookState == Student_Homework) {
            //学生作业
            attachAdapter.setShowFileName(true);
            // Precondition: in this state the task must carry a student record.
            HKStudentRecordBean studentRecordBean = taskInfoBean.getStudentRecordInfo();
            if (userModule.getUserType().equals("teacher")) {
                title = getString(R.string.student_homework);
            } else {
                title = getString(R.string.student_homework_my_homework);
                titleColor.setBackgroundColor(Color.parseColor("#FFBD50"));
            }
            content = studentRecordBean.getContent();
            attachList = studentRecordBean.getAttachBeanList();
        } else if (lookState == Teacher_Correct) {
            //老师评语
            HKStudentRecordBean studentRecordBean = taskInfoBean.getStudentRecordInfo();
            HKTeacherCorrectBean correctBean = studentRecordBean.getTeacherCorrectInfo();
            title = getString(R.string.student_homework_teacher_correct);
            // For teachers, teacherCorrectView is hidden and content stays empty, so contentText1
            // is hidden below as well.
            if (getUserModule().getUserType().equals("teacher")) {
                //老师查看
                teacherCorrectView.setVisibility(View.GONE);
            } else {
                //学生查看
                titleColor.setBackgroundColor(Color.parseColor("#F87860"));
                // This local string shadows the int field, which is set through this.score.
                String score = correctBean.getScore();
                content = "评分：";
                if (!TextUtils.isEmpty(score)) {
                    //检查评分合法性：数字，0-5星
                    if (CommonUtils.isNumeric(score) && Integer.parseInt(score) >= 0 && Integer.parseInt(score) <= 5) {
                        this.score = Integer.parseInt(score);
                        lightStars();
                        starView.setVisibility(View.VISIBLE);
                    } else {
                        content = "评分：" + correctBean.getScore();
                    }
                }
            }

            // The comment text and attachments are shown to both teachers and students.
            content2 = correctBean.getContent();
            attachList = correctBean.getAttachBeanList();
        }
        titleText.setText(title);
        // An empty text hides its view instead of leaving a blank line; a null or empty attachment
        // list hides the grid.
        if (!TextUtils.isEmpty(content)) {
            contentText1.setText(content);
        } else {
            contentText1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content2)) {
            contentText2.setText(content2);
        } else {
            contentText2.setVisibility(View.GONE);
        }
        if (attachList != null && attachList.size() != 0) {
            attachRecyclerView.setVisibility(View.VISIBLE);
            attachAdapter.setUrlList(attachList);
        } else {
            attachRecyclerView.setVisibility(View.GONE);
        }
    }

    public void resetStars() {
        for (ImageView view : starImages) {
            view.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    /**
     * All five stars are reset first, so a lower score shown after a higher one leaves no stale
     * lit stars; then indices 0 to score-1 are lit.
     */
    public void lightStars() {
        resetStars();
        for (int i = 0; i < score; i++) {
            starImages[i].setImageResource(R.drawable.homework_star_select);
        }
    }

    private void bindClicks() {
        contentText1.setOnLongClickListener(this);
        contentText2.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    public boolean onLongClick(View view) {
        view.getId();
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before teardown because the callbacks use attachAdapter and getActivity().
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        super.onDestroyView();
    }

    /**
     * Shows a copy menu; choosing item 0 stores the attachment through
     * WisDomApplication.setClickBoard rather than on the system clipboard.
     */
    public void popuMenuWindow(final View v, final AttachBean mAttachBean, final boolean canDelete) {
        String[] itemTexts = getActivity().getResources().getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popupWindowMenu = new PopuMenuWindow(getActivity()).setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                if (position == 0) {
                    WisDomApplication.getInstance().setClickBoard(mAttachBean);
                }
            }
        });
        popupWindowMenu.show(v, itemTexts);
    }

    /**
     * Choosing item 0 copies the clipBoard field as plain text to the system clipboard.
     */
    public void popuTextMenuWindow(final View v) {
        String[] itemTexts = getActivity().getResources().getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popupWindowMenu = new PopuMenuWindow(getActivity()).setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow popupWindow, int position) {
                popupWindow.dismiss();
                if (position == 0) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", clipBoard);
                    cmb.setPrimaryClip(mClipData);
                }
            }
        });
        popupWindowMenu.show(v, itemTexts);
    }

    @Override
    public void onDownLoadPause(String url) {

    }

    @Override
    public void onDownLoadStart(String url) {
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // Finds the first attachment whose URL equals the finished one, sets file state 12 on it
        // and refreshes only that cell; a URL not in attachList changes nothing, but the toast
        // still shows.
        int position = -1;
        for (AttachBean bean : attachList) {
            if (bean.getUrl().equals(url)) {
                bean.setFileState(12);
                // indexOf returns the first element equal to bean, and that index is used as the
                // adapter position.
                position = attachList.indexOf(bean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
        CommonUtils.showShortToast(getActivity(), "下载完成");
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        // Same lookup as on success, but it sets file state 13 and shows no toast.
        int position = -1;
        for (AttachBean bean : attachList) {
            if (bean.getUrl().equals(url)) {
                bean.setFileState(13);
                position = attachList.indexOf(bean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownLoadLoading(String url, long finishLength, long totleLength, long progress) {
        // Runs on every progress report; it sets file state 11 and refreshes the cell without
        // using the length or progress arguments.
        int position = -1;
        for (AttachBean bean : attachList) {
            if (bean.getUrl().equals(url)) {
                bean.setFileState(11);
                position = attachList.indexOf(bean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }
}
