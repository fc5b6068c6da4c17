/*
 * Builds and submits a teacher's homework task; the task type from the arguments decides whether
 * the form posts text and attachments directly or first hands off to topic selection through
 * PostHomeworkListener. On view creation it requests the teacher's grade/discipline pairs and the
 * class roster, and the callbacks fill the discipline popup, the horizontal class strip and the
 * student grid. Added attachments that still need it are uploaded at once, and the upload
 * callbacks match them back by local file path to update their state codes and web URLs. Posting
 * validates the discipline, students, topics or content and exam times, then serializes students,
 * attachments and topics to JSON for SaveTaskInfoEntry. The host feeds chosen topics back through
 * setSelectedList and image-browser return data through onActivityReenter.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornevik.http.response.HttpResultCode;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.FullyGridLayoutManager;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.TeacherPostHomeworkPopuWindow;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileOpenTool;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.OfficeUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseStudentRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.GetGradeDisciplineListByTeacherIdEntry;
import com.cyrevel.wisdom.entry.QueryStudentsByTeacherIdEntry;
import com.cyrevel.wisdom.entry.SaveTaskInfoEntry;
import com.cyrevel.wisdom.event.UpdateHomeworkMainEventMessage;
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog;
import com.cyrevel.wisdom.student.activity.HomeWorkMainActivity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment implements every network-entry, adapter and upload listener itself, so the entries
 * and adapters it creates call back into it, and those callbacks act on the shared fields declared
 * below.
 */
public class PostHomeworkFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TeacherPostHomeworkPopuWindow.TeacherChooseDisciplineListener,
        QueryStudentsByTeacherIdEntry.TeacherQueryStudentsListener, TeacherChooseClassRecyclerAdapter.SelectClassListener, SaveTaskInfoEntry.SaveTaskListener, UpLoadFileListener,
        TeacherChooseStudentRecyclerAdapter.SelectStudentListener, GetGradeDisciplineListByTeacherIdEntry.GetGradeDisciplineListByTeacherIdListener {
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    /**
     * Created on the first grade/discipline request and reused after that.
     */
    private GetGradeDisciplineListByTeacherIdEntry getGradeDisciplineListByTeacherIdEntry;
    /**
     * Task type key, one of objective, exam, evaluation, written, oral or oralObject. It drives
     * the layout in initViews, the checks in postHomework, the topic JSON and the default title.
     * It stays empty when the arguments lack the key, and only the argument or the two oral tabs
     * ever replace it.
     */
    private String homeworkType = "";
    @BindView(R.id.grade_and_subject)
    TextView gradeAndSubject;
    @BindView(R.id.backArrow)
    ImageView backArrow;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.addAttachText)
    TextView addAttachText;
    @BindView(R.id.attachRecyclerView)
    RecyclerView attachRecyclerView;
    @BindView(R.id.classRecyclerView)
    RecyclerView classRecyclerView;
    @BindView(R.id.studentRecyclerView)
    RecyclerView studentRecyclerView;
    @BindView(R.id.addAttachView)
    AddAttachView2 addAttachView;
    @BindView(R.id.chosen_topic)
    TextView chosenTopic;
    @BindView(R.id.contentView)
    AutoFrameLayout contentView;
    @BindView(R.id.chooseTopicView)
    AutoFrameLayout chooseTopicView;
    @BindView(R.id.attachView)
    AutoRelativeLayout attachView;
    @BindView(R.id.post_homework_button)
    TextView postHomeworkButton;
    @BindView(R.id.post_homework_title)
    TextView postHomeworkTitle;
    @BindView(R.id.choose_date_title)
    TextView chooseDateTitle;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.chooseExamTimeView)
    AutoLinearLayout chooseExamTimeView;
    @BindView(R.id.choose_start_time)
    TextView chooseStartTime;
    @BindView(R.id.choose_end_time)
    TextView chooseEndTime;
    @BindView(R.id.audioView)
    PlayAudioRecordBottomControl audioView;
    @BindView(R.id.tabView)
    AutoLinearLayout tabView;
    @BindView(R.id.tab1_text)
    TextView tab1Text;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    /**
     * Picks or records media. Its results come back through the OnGetResListener set in initViews,
     * which passes the file paths to addAttach.
     */
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private AttachmentRecyclerAdapter attachAdapter;
    /**
     * Shows the roster's classes as tabs; selecting one calls onClassSelected on this fragment.
     */
    private TeacherChooseClassRecyclerAdapter classAdapter;
    /**
     * Shows the students of the current class; checking one calls onStudentSelected, and the
     * checked flags are stored on the students themselves.
     */
    private TeacherChooseStudentRecyclerAdapter studentAdapter;
    /**
     * Null until the grade/discipline request succeeds. The grade_and_subject click checks for
     * null and shows a toast instead of the popup.
     */
    private TeacherPostHomeworkPopuWindow popuWindow;
    /**
     * The chosen grade and discipline. Null means none has been chosen, which blocks both topic
     * selection and posting with a toast.
     */
    private ClassInfoBean classInfoBean;
    /**
     * An earlier task whose title, content, attachments, topics and grade/discipline prefill the
     * form when posting again.
     */
    private HomeworkTaskInfoBean taskInfoBean;
    private boolean isPostAgain = false;
    /**
     * Deduplicated grade/discipline entries shown in the popup. The popup receives this same list
     * object, and initTeacherClassInfoDisciplineList clears and refills it in place.
     */
    private ArrayList<ClassInfoBean> classInfoBeanList = new ArrayList<>();
    /**
     * Raw grade/discipline list from the server, before filtering and deduplication.
     */
    private List<ClassInfoBean> allClassList = new ArrayList<>();

    /**
     * Classes with their students from the roster request. getSelectedStudent collects checked
     * students across all of these classes, not only the one on screen.
     */
    private List<ClassInfoBean> classList = new ArrayList<>();

    /**
     * Attachments in display order, capped at 10 by addAttach and by the picker limits. Upload
     * callbacks find entries by their local file path.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    private PostHomeworkListener listener;
    /**
     * Chosen topics grouped by model. The sum of the models' item counts is shown on chosenTopic.
     */
    private List<TopicModelBean> selectedList = new ArrayList<>();
    private SaveTaskInfoEntry saveTaskInfoEntry;
    /**
     * End date parts; 0 in any of them means no date has been chosen yet. The month is taken as
     * picked, counted from 1.
     */
    private int endTimeYear = 0;
    private int endTimeMonth = 0;
    private int endTimeDay = 0;
    private FileOpenTool fileOpenTool;
    /**
     * Index of the image the browser ended on, set by onActivityReenter; -1 until then.
     */
    private int attachPos = -1;
    private View imageView;
    /**
     * The image attachment last opened in the browser. A non-null value lets onActivityReenter act
     * on the returning result, and the exit callback clears it after remapping.
     */
    private AttachBean attachBean;
    /**
     * Set by scrollToPosition so that the next onMapSharedElements call remaps the return
     * transition to the scrolled-to thumbnail, then cleared there.
     */
    private boolean imageAniming = false;
    /**
     * Kept as a field because scrollToPosition reads the first and last visible positions from it.
     */
    private GridLayoutManager attachmentLayoutManager;
    /**
     * 0 while the time picker sets the exam start and 1 while it sets the end; the pick listener
     * reads it to choose which field to fill.
     */
    private int timeState = 0;
    /**
     * Start hour and minute as integers, used as the lower bound of the end-time picker.
     */
    private int startHour = 0;
    private int startMinute = 0;
    /**
     * Exam start and end as hour:minute text from the picker. Empty means not chosen, which fails
     * both the exam check and isExamRightTime.
     */
    private String startExamTime = "";
    private String endExamTime = "";
    /**
     * Earliest selectable end date, set to today while no end date has been picked.
     */
    private int startYear = 0;
    private int startMonth = 0;
    private int startDay = 0;
    /**
     * Created on the first roster request and reused after that.
     */
    private QueryStudentsByTeacherIdEntry queryStudentsByTeacherIdEntry;
    /**
     * Taken from the application in initViews; the attachment tap and addAttach use it to start
     * uploads.
     */
    private UpLoadFileManager upLoadFileManager;


    /**
     * Fresh-task form: isPostAgain stays false and taskInfoBean stays null.
     */
    public static PostHomeworkFragment newInstance(String homeworkType) {
        PostHomeworkFragment fragment = new PostHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HomeworkType", homeworkType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Repost form. initViews prefills from taskInfoBean only when isPostAgain is true and the bean
     * is non-null.
     */
    public static PostHomeworkFragment newInstance(String homeworkType, boolean isPostAgain, HomeworkTaskInfoBean taskInfoBean) {
        PostHomeworkFragment fragment = new PostHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HomeworkType", homeworkType);
        bundle.putBoolean("IsPostAgain", isPostAgain);
        bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no listener set, the next and add-topic buttons still validate their input but then
     * open nothing.
     */
    public void setListener(PostHomeworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing key leaves the field default: empty type,
        // not a repost, and no task.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("HomeworkType")) {
            homeworkType = bundle.getString("HomeworkType");
            // An empty type is rejected by a toast and by finishing the host activity. A bundle
            // without the key skips this check and leaves the type empty.
            if (TextUtils.isEmpty(homeworkType)) {
                CommonUtils.showShortToast(getActivity(), "缺少作业类型");
                getActivity().finish();
            }
        }
        if (bundle != null && bundle.containsKey("IsPostAgain")) {
            isPostAgain = bundle.getBoolean("IsPostAgain");
        }
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind the views before initViews and bindClick touch them.
        // registUpLoadBaseReceiver is passed this fragment, which is the UpLoadFileListener whose
        // callbacks update attachList.
        View view = inflater.inflate(R.layout.fragment_post_homework_layout, null, false);
        ButterKnife.bind(this, view);
        registUpLoadBaseReceiver(this);
        updateUserInformation();
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        // The Boolean tag on postHomeworkButton tells onViewClick whether the button leads to
        // topic selection (true) or posts at once (false). Topic-based types hide the content and
        // attachment areas.
        switch (homeworkType) {
            case "objective":
                postHomeworkTitle.setText(getString(R.string.teacher_post_objective_homework));
                contentView.setVisibility(View.GONE);
                chooseTopicView.setVisibility(View.GONE);

                addAttachView.setVisibility(View.GONE);
                attachView.setVisibility(View.GONE);
                postHomeworkButton.setText("下一步(选题)");
                postHomeworkButton.setTag(true);
                break;
            // Exam also shows the start/end time row, and its checks later combine those times
            // with the end date.
            case "exam":
                postHomeworkTitle.setText(getString(R.string.teacher_post_little_exam));
                contentView.setVisibility(View.GONE);
                chooseTopicView.setVisibility(View.GONE);

                addAttachView.setVisibility(View.GONE);
                attachView.setVisibility(View.GONE);

                chooseDateTitle.setText("选择年级学科和测试时间");
                chooseExamTimeView.setVisibility(View.VISIBLE);

                postHomeworkButton.setText("下一步(选题)");
                postHomeworkButton.setTag(true);
                break;
            case "evaluation":
                postHomeworkTitle.setText(getString(R.string.teacher_post_evaluation_homework));
                contentView.setVisibility(View.GONE);
                chooseTopicView.setVisibility(View.GONE);

                addAttachView.setVisibility(View.GONE);
                attachView.setVisibility(View.GONE);
                postHomeworkButton.setText("下一步(选题)");
                postHomeworkButton.setTag(true);
                break;
            case "written":
                postHomeworkTitle.setText(getString(R.string.teacher_post_written_homework));
                contentView.setVisibility(View.VISIBLE);
                chooseTopicView.setVisibility(View.GONE);


                addAttachView.setVisibility(View.VISIBLE);
                attachView.setVisibility(View.VISIBLE);
                postHomeworkButton.setTag(false);
                break;
            // oral and oralObject replace the title with a two-tab bar: tab1 is oral and tab2 is
            // oralObject. Tab clicks change homeworkType and call changeOralState to swap the
            // layout.
            case "oral":
                tabView.setVisibility(View.VISIBLE);
                postHomeworkTitle.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                chooseTopicView.setVisibility(View.GONE);


                addAttachView.setVisibility(View.VISIBLE);
                attachView.setVisibility(View.VISIBLE);
                postHomeworkButton.setTag(false);

                break;
            // oralObject opens with the second tab highlighted and the first tab uncoloured,
            // matching the tab2 click handling.
            case "oralObject":
                tab2Text.setTextColor(Color.parseColor("#ffffff"));
                tab2Text.setBackgroundResource(R.drawable.tab_blue_bg);
                tab1Text.setTextColor(Color.parseColor("#9B9B9B"));
                tab1Text.setBackgroundColor(Color.parseColor("#00000000"));
                tabView.setVisibility(View.VISIBLE);
                postHomeworkTitle.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                chooseTopicView.setVisibility(View.GONE);


                addAttachView.setVisibility(View.GONE);
                attachView.setVisibility(View.GONE);
                postHomeworkButton.setText("下一步(选题)");
                postHomeworkButton.setTag(true);
                break;
        }
        // Label shows the topic count when topics exist; for example, models with 3 and 4 items
        // read as 7 chosen, and zero shows the add-topics text.
        int count = getSelectedTopicNumber();
        if (count != 0) {
            chosenTopic.setText("已选" + count + "题");
        } else {
            chosenTopic.setText("添加题目");
        }

        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, AttachBean mAttachBean) {
                // Tapping an attachment that still needs upload retries the upload instead of
                // opening it.
                if (mAttachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
                } else {
                    // The tapped image is remembered so onActivityReenter knows a browse is
                    // returning. The browser opens at this image's index within the image-only
                    // sublist; for example, the third image among mixed attachments gets index 2.
                    if (mAttachBean.getFileType().equals("image")) {
                        attachBean = mAttachBean;
                        Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<AttachBean> filePathList = new ArrayList<>();
                        filePathList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                        bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(filePathList, mAttachBean));
                        bundle.putSerializable("filePathList", filePathList);
                        intent.putExtras(bundle);
                        // The attachment URL serves as the shared-element transition name, which
                        // the return mapping later looks up as a view tag.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, mAttachBean.getUrl());
                        ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
                    } else if (mAttachBean.getFileType().equals("audio")) {
                        // The web URL is played when set, and otherwise the local path, for
                        // example before the upload has finished.
                        audioView.showAudioBottomView();
                        if (!TextUtils.isEmpty(mAttachBean.getUrl())) {
                            audioView.startAudioFileUrl(mAttachBean.getUrl());
                        } else {
                            audioView.startAudioFileUrl(mAttachBean.getFileSdCardPath());
                        }
                    } else if (mAttachBean.getFileType().equals("document")) {
                        OfficeUtils.openOfficeFile(getContext(), mAttachBean.getFileSdCardPath());
                    }
                }
            }

            @Override
            public void onAttachLongClick(View view, final AttachBean mAttachBean) {
                new SelfEnsureDialog(getContext(), "提示", "是否删除该文件!", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeAttachment(mAttachBean);
                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // Span count is how many 200-unit cells fit in the screen width minus 290 units of margin.
        // For example, with transformValue returning its input, a 1080 px screen gives (1080 -
        // 290) / 200 = 3 spans after integer division.
        int itemMaxingWidth = AutoUtils.transformValue(200);
        int sizeNum = (getResources().getDisplayMetrics().widthPixels - AutoUtils.transformValue(290)) / itemMaxingWidth;
        attachmentLayoutManager = new GridLayoutManager(getContext(), sizeNum);
        // Audio, image and video take one cell each, while any other type, such as a document,
        // spans the whole row.
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AttachBean attachBean = attachAdapter.getAttachList().get(position);
                if (TextUtils.equals(attachBean.getFileType(), "audio") || TextUtils.equals(attachBean.getFileType(), "image") || TextUtils.equals(attachBean.getFileType(), "video")) {
                    return 1;
                } else {
                    return sizeNum;
                }
            }
        });
        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachAdapter.setShowDocument(true);
        attachRecyclerView.setAdapter(attachAdapter);

        LinearLayoutManager classLayoutManager = new LinearLayoutManager(getActivity());
        classLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(classLayoutManager);
        classAdapter = new TeacherChooseClassRecyclerAdapter(getActivity());
        classAdapter.setListener(this);
        classRecyclerView.setAdapter(classAdapter);

        // Students are laid out five per row.
        FullyGridLayoutManager studentLayoutManager = new FullyGridLayoutManager(getActivity(), 5);
        studentRecyclerView.setLayoutManager(studentLayoutManager);
        studentAdapter = new TeacherChooseStudentRecyclerAdapter(getActivity());
        studentAdapter.setListener(this);
        studentRecyclerView.setAdapter(studentAdapter);
        // Starts the grade/discipline request; its callback builds the popup and, for a new task,
        // picks the first entry.
        getGradeDisciplineListByTeacherId();

        getUserModule();
        mRichMediaToolsUtils = new RichMediaToolsUtils(getActivity());
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> res) {
                addAttach(res, type);
            }
        });
        // Each picker receives the remaining capacity, so at most 10 attachments can be reached;
        // with 7 attached, for example, 3 more may be picked. Audio recording is capped at 10 * 60
        // * 1000 ms, which is ten minutes.
        addAttachView.setListener(new AddAttachView2.AttachFunctionListener() {
            @Override
            public void onFunctionClick(int id) {
                int remainCount = 10 - attachList.size();
                if (remainCount <= 0) {
                    CommonUtils.showShortToast(getActivity(), "只能添加10个文件");
                    return;
                }
                // Any playing audio is closed before a picker opens.
                if (audioView != null && audioView.getVisibility() != View.GONE) {
                    audioView.closeAudioBottomView();
                }
                switch (id) {
                    case AddAttachView2.FUN_AUDIO:
                        mRichMediaToolsUtils.recordOrGetAudio(10 * 60 * 1000, true, remainCount);
                        break;
                    case AddAttachView2.FUN_FILE:
                        mRichMediaToolsUtils.getDoc(remainCount);
                        break;
                    case AddAttachView2.FUN_IMAGE:
                        mRichMediaToolsUtils.takeOrGetPhoto(remainCount, false);
                        break;
                    case AddAttachView2.FUN_VIDEO:
                        mRichMediaToolsUtils.recordOrGetVideo(remainCount);
                        break;

                }
            }
        });
        // Registered on the host activity. When returning from the image browser after
        // scrollToPosition, it replaces the first shared element with the thumbnail of the image
        // the browser ended on, found by its URL tag. If that view isn't laid out, the default
        // mapping is kept.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (imageAniming) {
                    imageAniming = false;
                    final List<AttachBean> attachImageList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                    imageView = attachRecyclerView.findViewWithTag(attachImageList.get(attachPos).getUrl());
                    if (imageView != null) {
                        sharedElements.put(names.get(0), imageView);
                    }
                    attachBean = null;
                }
            }
        });
        // For these types the roster is requested at once. getClassStudentList does not read its
        // argument, so null is passed.
        if (homeworkType.equals("objective") || homeworkType.equals("evaluation") || homeworkType.equals("oral") || homeworkType.equals("oralObject")) {
            getClassStudentList(null);
        }
        // Prefill runs last, after the adapters exist, because it fills attachAdapter and the
        // topic label.
        if (isPostAgain && taskInfoBean != null) {
            initTaskDetail();
        }
    }

    private void initTaskDetail() {
        titleEditText.setText(taskInfoBean.getTitle());
        contentEditText.setText(taskInfoBean.getContent());
        taskInfoBean.initAttachBeanList();
        if (taskInfoBean.getAttachBeanList() != null && taskInfoBean.getAttachBeanList().size() != 0) {
            // attachList becomes the task's own list object, so later adds and removals change
            // that list.
            attachList = taskInfoBean.getAttachBeanList();
            attachAdapter.setUrlList(attachList);
            addAttachText.setVisibility(View.GONE);
        } else {
            addAttachText.setVisibility(View.VISIBLE);
        }
        // Restored topics are marked checked before the count label is updated.
        selectedList = taskInfoBean.getModelList();
        if (selectedList != null && selectedList.size() != 0) {
            for (TopicModelBean topicModelBean : selectedList) {
                for (TopicBean topicBean : topicModelBean.getItemlist()) {
                    topicBean.setChecked(true);
                }
            }
            int count = getSelectedTopicNumber();
            if (count != 0) {
                chosenTopic.setText("已选" + count + "题");
            } else {
                chosenTopic.setText("添加题目");
            }
        }
        initClassInfoBean();
    }

    /**
     * Sums each model's item-list size; for example, models with 3 and 5 items give 8, and an
     * empty list gives 0.
     */
    public int getSelectedTopicNumber() {
        int count = 0;
        for (int i = 0; i < selectedList.size(); i++) {
            TopicModelBean topicModelBean = selectedList.get(i);
            count += topicModelBean.getItemlist().size();
        }
        return count;
    }

    /**
     * Rebuilds the chosen grade and discipline from the task's fields, so posting works without
     * picking them again in the popup.
     */
    private void initClassInfoBean() {
        classInfoBean = new ClassInfoBean();
        classInfoBean.setDisciplineCode(taskInfoBean.getDisciplineCode());
        classInfoBean.setDisciplineName(taskInfoBean.getDisciplineName());
        classInfoBean.setGrade(taskInfoBean.getGrade());
        classInfoBean.setGradeName(taskInfoBean.getGradeName());
        gradeAndSubject.setText(classInfoBean.getGradeName() + classInfoBean.getDisciplineName());
        if (!homeworkType.equals("objective") || !homeworkType.equals("evaluation") || !homeworkType.equals("oral") || !homeworkType.equals("oralObject")) {
            getClassStudentList(classInfoBean);
        }
    }

    /**
     * Shows the chosen end date, reformatted by CommonUtils.dateFormat with the same input and
     * output pattern. For exam tasks saveTaskInfo reads this label back as the date, so the label
     * doubles as data.
     */
    protected void updateEndTime() {
        String endTime = "";
        if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
            String timeStr = endTimeYear + "-" + endTimeMonth + "-" + endTimeDay;
            endTime = CommonUtils.dateFormat(timeStr, "yyyy-MM-dd", "yyyy-MM-dd");
            endDate.setText(endTime);
        } else {
            endDate.setText("选择截止日期");
        }
    }

    /**
     * 添加附件
     */
    protected void addAttach(String filePath, String attachType) {
        // Single-path variant; unlike the list overload it sets no title.
        addAttach(new AttachBean(filePath, attachType));
    }

    /**
     * Each picked file is titled from its path and added one at a time. Once the single-item
     * overload reaches 10, every remaining file is skipped with its own toast.
     */
    public void addAttach(ArrayList<String> resPathList, String attachType) {
        for (String res : resPathList) {
            AttachBean attachBean = new AttachBean(res, attachType);
            attachBean.setTitle(FileUtils.getUrlContrainFileName(res));
            addAttach(attachBean);
        }
    }

    public void addAttach(AttachBean mAttachBean) {
        // The cap is checked before adding, so the list stops at exactly 10 entries.
        if (attachList.size() == 10) {
            CommonUtils.showShortToast(getActivity(), "不能添加更多的文件了");
            return;
        }
        // If the same local file is already attached, the new entry reuses its web URL. The
        // duplicate is still added as a separate item.
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(mAttachBean.getFileSdCardPath())) {
                mAttachBean.setUrl(attachBean.getUrl());
                break;
            }
        }
        attachList.add(mAttachBean);
        // file state 12: uploaded, 11: uploading
        if (!mAttachBean.isWebUrl() && mAttachBean.getFileState() != 12 && mAttachBean.getFileState() != 11) {
            upLoadFileManager.upLoadFile(getActivity(), mAttachBean.getFileSdCardPath(), "");
        }
        // The adapter gets the whole list again, and the empty-list hint is hidden because at
        // least one entry now exists.
        attachAdapter.setUrlList(attachList);
        addAttachText.setVisibility(View.GONE);
    }


    public void bindClick() {
        // The content box gets a touch listener rather than a click listener, so it can scroll
        // inside its scrolling parent.
        contentEditText.setOnTouchListener(this);
        backArrow.setOnClickListener(this);
        gradeAndSubject.setOnClickListener(this);
        postHomeworkButton.setOnClickListener(this);

        chosenTopic.setOnClickListener(this);
        endDate.setOnClickListener(this);
        chooseStartTime.setOnClickListener(this);
        chooseEndTime.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Click handling goes through the inherited onClickViewAnimal; the per-view switch is the
        // onViewClick override below.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.backArrow:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.grade_and_subject:
                if (popuWindow == null) {
                    ToastUtils.show("未获取到年级学科!");
                    return;
                }
                popuWindow.show(view);
                break;
            case R.id.home_homework_image:
                openActivity(HomeWorkMainActivity.class);
                break;
            case R.id.post_homework_button:
                // The tag set in initViews or changeOralState decides between opening topic
                // selection and posting directly.
                boolean isToChooseTopic = (boolean) view.getTag();
                // Topic-first types check the discipline and students, and for exam the date and a
                // valid time window, before the host opens the topic catalog. Posting happens
                // later, when the host calls setSelectedList.
                if (isToChooseTopic) {
                    if (classInfoBean == null) {
                        CommonUtils.showShortToast(getActivity(), "没有选择年级学科");
                        return;
                    }
                    String selectedStudent = getSelectedStudent();
                    if (TextUtils.isEmpty(selectedStudent)) {
                        CommonUtils.showShortToast(getActivity(), "没有选择学生");
                        return;
                    }
                    if (TextUtils.equals("exam", homeworkType)) {
                        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0
                                || TextUtils.isEmpty(startExamTime) || TextUtils.isEmpty(endExamTime)) {
                            CommonUtils.showShortToast(getActivity(), "请选择测试时间");
                            return;
                        }
                        boolean startPlay = isExamRightTime();
                        if (!startPlay) {
                            CommonUtils.showShortToast(getActivity(), "请选择正确的测试时间");
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onOpenChooseTopicCatalogFragment(classInfoBean, selectedList, homeworkType);
                    }
                } else {
                    postHomework();
                }
                break;
            case R.id.chosen_topic:
                // Adding topics needs a discipline first, because the catalog is opened for
                // classInfoBean.
                if (classInfoBean == null) {
                    CommonUtils.showShortToast(getActivity(), "没有选择年级学科");
                    return;
                }
                if (listener != null) {
                    listener.onOpenChooseTopicCatalogFragment(classInfoBean, selectedList, homeworkType);
                }
                break;
            case R.id.end_date:
                onYearMonthDayPicker();
                break;
            case R.id.choose_start_time:
                // timeState must be set before onTimePicker, which reads it both for the range and
                // in the pick listener.
                timeState = 0;
                onTimePicker();
                break;
            case R.id.choose_end_time:
                timeState = 1;
                onTimePicker();
                break;
            // Switching tabs changes homeworkType itself, so validation, the topic JSON and the
            // default title follow the active tab. Tapping the tab that is already active does
            // nothing.
            case R.id.tab1_text:
                if (homeworkType.equals("oral")) {
                    return;
                }
                homeworkType = "oral";
                tab1Text.setTextColor(Color.parseColor("#ffffff"));
                tab1Text.setBackgroundResource(R.drawable.tab_blue_bg);
                tab2Text.setTextColor(Color.parseColor("#9B9B9B"));
                tab2Text.setBackgroundColor(Color.parseColor("#00000000"));
                changeOralState();
                break;
            case R.id.tab2_text:
                if (homeworkType.equals("oralObject")) {
                    return;
                }
                homeworkType = "oralObject";
                tab2Text.setTextColor(Color.parseColor("#ffffff"));
                tab2Text.setBackgroundResource(R.drawable.tab_blue_bg);
                tab1Text.setTextColor(Color.parseColor("#9B9B9B"));
                tab1Text.setBackgroundColor(Color.parseColor("#00000000"));
                changeOralState();
                break;
        }
    }

    /**
     * Mirrors the oral and oralObject branches of initViews: oral shows content and attachments
     * and posts on click, while oralObject hides them and leads to topic selection. Topics and
     * attachments already chosen are kept on either switch.
     */
    public void changeOralState() {
        if (homeworkType.equals("oral")) {
            contentView.setVisibility(View.VISIBLE);
            chooseTopicView.setVisibility(View.GONE);

            addAttachView.setVisibility(View.VISIBLE);
            attachView.setVisibility(View.VISIBLE);
            postHomeworkButton.setText("发布");
            postHomeworkButton.setTag(false);
        } else if (homeworkType.equals("oralObject")) {
            contentView.setVisibility(View.GONE);
            chooseTopicView.setVisibility(View.VISIBLE);

            addAttachView.setVisibility(View.GONE);
            attachView.setVisibility(View.GONE);
            chooseTopicView.setVisibility(View.GONE);
            postHomeworkButton.setText("下一步(选题)");
            postHomeworkButton.setTag(true);
        }
    }

    public void onTimePicker() {
        // Returns early when the fragment is detached, because the picker needs an activity.
        if (getActivity() == null) {
            return;
        }
        TimePicker picker = new TimePicker(getActivity(), TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // The start picker allows the whole day. The end picker starts at the chosen start time,
        // so an end before the start can't be picked once a start exists; until then startHour and
        // startMinute are 0 and the end range also covers the whole day.
        if (timeState == 0) {
            picker.setRangeStart(0, 0);
        } else {
            picker.setRangeStart(startHour, startMinute);
        }
        picker.setRangeEnd(23, 59);
        Calendar calendar = Calendar.getInstance();
        // The wheels open at the current hour and minute.
        picker.setSelectedItem(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        picker.setTopLineVisible(false);
        picker.setUseWeight(true);
        picker.setContentPadding(ConvertUtils.toPx(getActivity(), 10), ConvertUtils.toPx(getActivity(), 10));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // The start is stored both as integers, for the end picker's lower bound, and as
                // text, for isExamRightTime and saveTaskInfo.
                if (timeState == 0) {
                    startHour = Integer.parseInt(hour);
                    startMinute = Integer.parseInt(minute);
                    startExamTime = hour + ":" + minute;
                    chooseStartTime.setText(startExamTime);
                } else {
                    endExamTime = hour + ":" + minute;
                    chooseEndTime.setText(endExamTime);
                }
            }
        });
        picker.show();
    }

    //年月日
    public void onYearMonthDayPicker() {
//         获取：startYear,startMonth,startDay
        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DATE);
        }
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        picker.setRangeStart(startYear, startMonth, startDay);
        picker.setContentPadding(ConvertUtils.toPx(getActivity(), 10), ConvertUtils.toPx(getActivity(), 10));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings become integers and the label refreshes; a non-zero value in
                // all three parts marks the date as chosen.
                endTimeYear = Integer.parseInt(year);
                endTimeMonth = Integer.parseInt(month);
                endTimeDay = Integer.parseInt(day);
                updateEndTime();
            }
        });
        // While wheeling, the title previews the year-month-day combination currently selected.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Checks run in order: discipline, students, then type-specific input. The first failure shows
     * a toast and nothing is sent.
     */
    private void postHomework() {
        if (classInfoBean == null) {
            CommonUtils.showShortToast(getActivity(), "没有选择年级学科");
            return;
        }
        String studentStr = getSelectedStudent();
        if (TextUtils.isEmpty(studentStr)) {
            CommonUtils.showShortToast(getActivity(), "没有选择学生");
            return;
        }
        String itemIds = "";
        // Topic-based types need at least one topic model and send the topics as JSON item ids.
        // Written and oral need text or at least one attachment and send empty item ids.
        if (homeworkType.equals("objective") || homeworkType.equals("exam") || homeworkType.equals("evaluation") || homeworkType.equals("oralObject")) {
            if (selectedList == null || selectedList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "没有选择题目");
                return;
            }
            itemIds = getSelectedTopic();
        } else if (homeworkType.equals("exam")) {
            if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0
                    || TextUtils.isEmpty(startExamTime) || TextUtils.isEmpty(endExamTime)) {
                CommonUtils.showShortToast(getActivity(), "请选择测试时间");
                return;
            }
            boolean startPlay = isExamRightTime();
            if (!startPlay) {
                CommonUtils.showShortToast(getActivity(), "请选择正确的测试时间");
                return;
            }
        } else if (homeworkType.equals("written") || homeworkType.equals("oral")) {
            if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                if (attachList == null || attachList.size() == 0) {
                    ToastUtils.show("请输入内容或者添加附件");
                    return;
                }
            }
        }
        saveTaskInfo(studentStr, itemIds);
    }

    /**
     * Parses both HH:mm strings on the same day and requires the start strictly before the end.
     * For example, 09:00 to 09:00 fails and 09:00 to 09:40 passes; empty or unparsable text also
     * fails.
     */
    public boolean isExamRightTime() {
        if (TextUtils.isEmpty(startExamTime) || TextUtils.isEmpty(endExamTime)) {
            return false;
        }
        boolean startPlay = true;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date startTime = simpleDateFormat.parse(startExamTime);
            Date endTime = simpleDateFormat.parse(endExamTime);
            if (startTime.getTime() >= endTime.getTime()) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return startPlay;
    }

    private void saveTaskInfo(String classStudent, String itemIds) {
        if (saveTaskInfoEntry == null) {
            saveTaskInfoEntry = new SaveTaskInfoEntry(getActivity(), this);
        }
        // The request is built from the chosen grade/discipline, the form fields and the JSON
        // helpers below.
        String userId = getUserModule().getUserId();
        int grade = classInfoBean.getGrade();
        String gradeName = classInfoBean.getGradeName();

        String taskTitle = titleEditText.getText().toString();
        // An empty title is replaced by the generated default from getTitle.
        if (TextUtils.isEmpty(taskTitle)) {
            taskTitle = getTitle();
        }

        String taskContent = contentEditText.getText().toString();
        String disciplineCode = classInfoBean.getDisciplineCode();
        String disciplineName = classInfoBean.getDisciplineName();
        // Posting stops while CommonUtils.hasAttachNotCommit reports an unfinished attachment, and
        // the dialog asks the user to retry it or delete it.
        if (attachList.size() > 0) {
            boolean hasAttachNotCommit = CommonUtils.hasAttachNotCommit(attachList);
            if (hasAttachNotCommit) {
                mRichMediaToolsUtils.showPermissionDialog(getActivity(), "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
                return;
            }
        }
        String attachUrl = getAttachUrl();
        int isAllPost = 0;
        int isCheckStudent = 1;
        String taskType = homeworkType;
        String startTime = "";
        String endTime = "";
        // Exam start and end combine the date on endDate with the picked times, reformatted to
        // yyyy-MM-dd HH:mm:ss. Other types send an empty start and, as the end, the unpadded
        // numbers from getEndDateText, which is empty if no date was chosen.
        if (homeworkType.equals("exam")) {
            String endDateStr = endDate.getText().toString();
            String startTimeStr = endDateStr + " " + startExamTime;
            startTime = CommonUtils.dateFormat(startTimeStr, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");

            String endTimeStr = endDateStr + " " + endExamTime;
            endTime = CommonUtils.dateFormat(endTimeStr, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
        } else {
            endTime = getEndDateText();
        }

        showProgressDialog("正在发布，请稍后");
        // Arguments are positional: two empty strings sit between the title and the content, and
        // isAllPost 0 and isCheckStudent 1 go as strings. The reply arrives in onSaveTaskFinish,
        // which dismisses the progress dialog.
        saveTaskInfoEntry.saveTaskInfo(userId + "", grade + "", gradeName, taskTitle, "", "", taskContent, disciplineCode
                , disciplineName, attachUrl, isAllPost + "", isCheckStudent + "", taskType, startTime, endTime, classStudent, itemIds);
    }

    /**
     * Default title is today's month and day in the MM月dd日 pattern followed by a type label. For
     * objective with exactly one topic model, the label is the part of that model's name before
     * the first comma; a null model name throws inside the try and leaves the generic label.
     */
    private String getTitle() {
        String title = new SimpleDateFormat("MM月dd日").format(new Date());
        String type = "";
        switch (homeworkType) {
            case "objective":
                type = "综合练习";
                if (selectedList != null && selectedList.size() == 1) {
                    TopicModelBean selectedModel = selectedList.get(0);
                    try {
                        String modelName = selectedModel.getModelName();
                        String[] split = modelName.split(",");
                        if (split != null && split.length > 0) {
                            type = split[0];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "written":
                type = "书面练习";
                break;
            case "oral":
                type = "口头练习";
                break;
            case "oralObject":
                type = "口头作业";
                break;
            case "exam":
                type = "限时小测试";
                break;
            case "evaluation":
                type = "口语评测练习";
                break;
        }
        title = title + type;
        return title;
    }

    /**
     * Joins year, month and day with hyphens without padding, so a single-digit month stays one
     * digit; empty unless all three parts are positive.
     */
    public String getEndDateText() {
        String selectedDate = "";
        if (endTimeYear > 0 && endTimeMonth > 0 && endTimeDay > 0) {
            selectedDate = endTimeYear + "-" + endTimeMonth + "-" + endTimeDay;
        }
        return selectedDate;
    }

    public String getAttachUrl() {
        String attachJson = "";
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        if (attachList != null && attachList.size() != 0) {
            attachJson = gson.toJson(attachList);
        }
        return attachJson;
    }

    public String getSelectedStudent() {
        ArrayList<HKStudentBean> selectedStudentList = new ArrayList<>();
        for (ClassInfoBean classInfoBean : classList) {
            List<HKStudentBean> studentList = classInfoBean.getStudentList();
            if (studentList == null) {
                continue;
            }
            for (HKStudentBean studentInfo : studentList) {
                if (studentInfo.isChecked()) {
                    selectedStudentList.add(studentInfo);
                }
            }
        }
        String studentListStr = "";
        if (selectedStudentList != null && selectedStudentList.size() != 0) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            studentListStr = gson.toJson(selectedStudentList);
        }
        return studentListStr;
    }

    /**
     * Builds an array of objects with modelName, modelType and itemIds, where itemIds holds one
     * object per topic with id, catalogId, catalogName, bookId and bookName. oralObject adds topic
     * and content to each item. A JSON error is logged and the array built so far is still
     * returned.
     */
    public String getSelectedTopic() {
        if (selectedList == null || selectedList.size() == 0) {
            return "";
        }
        JSONArray array = new JSONArray();
        try {
            for (TopicModelBean topicModule : selectedList) {
                JSONArray topicArray = new JSONArray();
                List<TopicBean> itemList = topicModule.getItemlist();
                for (TopicBean topicBean : itemList) {
                    JSONObject topic = new JSONObject();
                    topic.put("id", topicBean.getExerciseId());
                    topic.put("catalogId", topicBean.getCatalogId());
                    topic.put("catalogName", topicBean.getCatalogName());
                    topic.put("bookId", topicBean.getBookId());
                    topic.put("bookName", topicBean.getBookName());
                    if (homeworkType.equals("oralObject")) {
                        topic.put("topic", topicBean.getTopic());
                        topic.put("content", topicBean.getContent());
                    }
                    topicArray.put(topic);
                }
                JSONObject item = new JSONObject();
                item.put("modelName", topicModule.getModelName());
                item.put("modelType", topicModule.getModelType());
                item.put("itemIds", topicArray);
                array.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array.toString();
    }

    private boolean isAttachExist(AttachBean attachBean) {
        for (AttachBean attachBeanChild : attachList) {
            if (attachBeanChild.getUrl().equals(attachBean.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * While the content box can scroll, the parent is told not to intercept the gesture, and
     * interception is allowed again on finger up. Returning false leaves the EditText's own touch
     * handling in place.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.contentEditText) {
            if (canVerticalScroll(contentEditText)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // scrollRange is the text layout height minus the visible text area. For example, a 600 px
        // layout in a 400 px box with 20 px padding at top and bottom gives 600 - 360 = 240; zero
        // means the text fits exactly.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() -
                editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void onDisciplineClick(final ClassInfoBean mClassInfoBean) {
        if (classInfoBean != null) {
            // Picking the grade and discipline code that are already chosen does nothing.
            if (classInfoBean.getGrade() == mClassInfoBean.getGrade() && classInfoBean.getDisciplineCode().equals(mClassInfoBean.getDisciplineCode())) {
                return;
            }
        }
        // With topics already chosen, switching waits for confirmation, because confirming clears
        // them; otherwise the switch happens at once.
        if (selectedList != null && selectedList.size() != 0) {
            showPermissionDialog(getActivity(), mClassInfoBean);
        } else {
            classInfoBean = mClassInfoBean;
            gradeAndSubject.setText(classInfoBean.getGradeName() + classInfoBean.getDisciplineName());
            if (!homeworkType.equals("objective") || !homeworkType.equals("evaluation") || !homeworkType.equals("oralObject") || !homeworkType.equals("oral")) {
                getClassStudentList(classInfoBean);
            }
        }
    }

    /**
     * The message names the current grade and discipline and the topic count, so classInfoBean
     * must be non-null here, which onDisciplineClick ensures only topics exist after a discipline
     * was set.
     */
    public void showPermissionDialog(Context context, final ClassInfoBean tempClassInfo) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        int topicCount = getSelectedTopicNumber();
        String tip = "您已经选择" + classInfoBean.getGradeName() + classInfoBean.getDisciplineName() + "共" + topicCount + "题，更换年级学科将清空已选题目";
        mMaterialDialog.setMessage(tip);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topics are cleared directly, without posting, before classInfoBean is
                // replaced on the next line.
                selectedList = new ArrayList<TopicModelBean>();
                chosenTopic.setText("添加题目");
                classInfoBean = tempClassInfo;
                gradeAndSubject.setText(classInfoBean.getGradeName() + classInfoBean.getDisciplineName());
                // The roster is requested again, which replaces classList and the student checks
                // made so far.
                getClassStudentList(classInfoBean);
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Requests the teacher's whole roster with an empty grade and an empty third value; the
     * argument is not read.
     */
    public void getClassStudentList(ClassInfoBean mClassInfoBean) {
        if (queryStudentsByTeacherIdEntry == null) {
            queryStudentsByTeacherIdEntry = new QueryStudentsByTeacherIdEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId();
        String grade = "";
        queryStudentsByTeacherIdEntry.getTeacherQueryStudentsList(userId + "", grade + "", "");

    }

    @Override
    public void onGetListFinish(int errorCode, String errorString, List<ClassInfoBean> list) {
        // On success, classList is replaced and the earlier student checks go with it. Each
        // student is stamped with its class name, and the first class is selected. A failed or
        // empty result leaves the previous lists as they were.
        if (errorCode == HttpResultCode.HTTP_RESULT_SUCCESS) {
            classList = list;
            if (classList != null && classList.size() != 0) {
                for (ClassInfoBean classInfo : classList) {
                    List<HKStudentBean> studentList = classInfo.getStudentList();
                    if (studentList == null) continue;
                    for (HKStudentBean studentInfo : studentList) {
                        studentInfo.setClassName(classInfo.getClassName());
                    }
                }
                classAdapter.setData(list);
                classAdapter.setSelectedNum(0);
                onClassSelected(list.get(0));
            }
        }
    }

    @Override
    public void onClassSelected(ClassInfoBean mClassInfoBean) {
        // Recorded so onStudentSelected knows which class tab to refresh. Checks live on each
        // class's own student beans, so switching classes keeps earlier selections.
        currentClass = mClassInfoBean;
        int position = classList.indexOf(mClassInfoBean);
        classAdapter.setSelectedNum(position);
        if (mClassInfoBean.getStudentList() != null && mClassInfoBean.getStudentList().size() != 0) {
            studentAdapter.setDataList(mClassInfoBean.getStudentList());
        } else {
            CommonUtils.showShortToast(getActivity(), "该班级暂无学生");
            studentAdapter.setDataList(new ArrayList<HKStudentBean>());
        }
    }

    /**
     * Class whose students are shown in the grid; null until the first class is selected.
     */
    private ClassInfoBean currentClass;

    @Override
    public void onStudentSelected() {
        // Redraws the current class's cell in the class strip after a student check changes.
        if (currentClass != null) {
            int position = classList.indexOf(currentClass);
            classAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onSaveTaskFinish(String errorCode, String errorString) {
        dismissProgressDialog();
        // The entry reports success as the string 0. Success posts
        // UpdateHomeworkMainEventMessage(0) on the default EventBus, returns RESULT_OK and
        // finishes the host; a failure shows the server message and keeps the form.
        if (errorCode.equals("0")) {
            ToastUtils.show("发布成功");
            EventBus.getDefault().post(new UpdateHomeworkMainEventMessage(0));
            //刷新列表
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            CommonUtils.showShortToast(getActivity(), errorString);
        }
    }

    @Override
    public void onUpLoadStart(String filePath) {

    }

    @Override
    public void onUpLoadFailure(String filePath, String msg) {
        // Only the first attachment with this local path is marked failed and redrawn. A path no
        // longer in attachList, for example one removed meanwhile, changes nothing but the toast.
        CommonUtils.showShortToast(getActivity(), msg);
        int position = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(filePath)) {
                // 13: upload failed
                attachBean.setFileState(13);
                position = attachList.indexOf(attachBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onUpLoadLoading(String filePath, long count, long current) {
        int position = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(filePath)) {
                // 11: uploading
                attachBean.setFileState(11);
                position = attachList.indexOf(attachBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onUpLoadSuccess(String filePath, String webUrl) {
        int position = -1;
        for (AttachBean attachBean : attachList) {
            if (attachBean.getFileSdCardPath().equals(filePath)) {
                attachBean.setUrl(webUrl);
                // 12: uploaded
                attachBean.setFileState(12);
                position = attachList.indexOf(attachBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to RichMediaToolsUtils, whose OnGetResListener from
        // initViews passes picked files to addAttach.
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Implemented by the host for navigation to topic selection; of these methods, only
     * onOpenChooseTopicCatalogFragment is called in this fragment.
     */
    public interface PostHomeworkListener {
        void onOpenChooseTopicCatalogFragment(ClassInfoBean classInfo, List<TopicModelBean> selectedList, String objectType);

        void onOpenChooseTopicFragment(TopicModelBean topicModelBean, List<TopicModelBean> selectedList);

        void onPostHKGetSelectedTopicList(List<TopicModelBean> selectedList);

        void onChooseCatalogGetSelectedTopicList(TopicModelBean topicModelBean, List<TopicBean> selectedList);
    }

    /**
     * Called by the host with the chosen topics; the list reference itself is kept, and the count
     * label is refreshed.
     */
    public void setSelectedList(List<TopicModelBean> selectedList) {
        this.selectedList = selectedList;
        int count = getSelectedTopicNumber();
        if (count != 0) {
            chosenTopic.setText("已选" + count + "题");
        } else {
            chosenTopic.setText("添加题目");
        }
        // Setting a topic list also tries to post right away. With an empty list, the topic check
        // then stops the post with a toast for topic-based types.
        postHomework();
    }

    /**
     * Menu position 0 removes the attachment; any other position only dismisses the menu.
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        Resources resources = getActivity().getResources();
        String[] menuList = resources.getStringArray(R.array.Attach_copyDelete);
        new PopuMenuWindow(getActivity()).setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow mPopuWindow, int position) {
                mPopuWindow.dismiss();
                switch (position) {
                    case 0:
                        removeAttachment(mAttachBean);
                        break;
                }
            }
        }).show(view, menuList);
    }

    /**
     * 移除附件
     */
    protected void removeAttachment(AttachBean mAttachBean) {
        // Any audio playing this attachment's URL is stopped first. Removal is by object, and the
        // add hint returns once the list is empty. No upload is cancelled here, so a later
        // callback for its path finds no entry and changes nothing.
        if (audioView != null && audioView.getVisibility() != View.GONE && mAttachBean.getUrl().equals(audioView.getCurrentAudioUrl())) {
            audioView.closeAudioBottomView();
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
     * The progress dialog shown here is dismissed in onGetGradeDisciplineFinish, on both success
     * and failure.
     */
    private void getGradeDisciplineListByTeacherId() {
        if (getGradeDisciplineListByTeacherIdEntry == null) {
            getGradeDisciplineListByTeacherIdEntry = new GetGradeDisciplineListByTeacherIdEntry(getActivity(), this);
        }
        String teacherId;
        teacherId = getUserModule().getUserId() + "";
        showProgressDialog("正在加载数据，请稍后");
        getGradeDisciplineListByTeacherIdEntry.getGradeDisciplineListByTeacherId(teacherId);

    }

    @Override
    public void onGetGradeDisciplineFinish(int errorCode, String errorString, List<ClassInfoBean> qualityList) {
        dismissProgressDialog();
        // Success stores the raw list, rebuilds the deduplicated popup list and creates the popup
        // over it. A new task then selects the first entry, while a repost keeps the grade and
        // discipline restored from its task.
        if (errorCode == HttpResultCode.HTTP_RESULT_SUCCESS) {
            allClassList = qualityList;
            initTeacherClassInfoDisciplineList();
            popuWindow = new TeacherPostHomeworkPopuWindow(getActivity(), this, classInfoBeanList);
            if (classInfoBeanList.size() != 0 && !isPostAgain) {
                onDisciplineClick(classInfoBeanList.get(0));
            }
        }
    }

    /**
     * Evaluation keeps only the Chinese and English discipline codes. An entry that isSameClass
     * matches with an earlier one is dropped, so the first occurrence wins.
     */
    private void initTeacherClassInfoDisciplineList() {
        classInfoBeanList.clear();
        for (ClassInfoBean classInfoBean : allClassList) {
            if (homeworkType.equals("evaluation")) {
                if (!classInfoBean.getDisciplineCode().equals("Chinese")
                        && !classInfoBean.getDisciplineCode().equals("English")) {
                    continue;
                }
            }
            boolean flag = hasTeacherDisciplineCode(classInfoBean, classInfoBeanList);
            if (!flag) {
                classInfoBeanList.add(classInfoBean);
            }
        }
    }

    /**
     * Linear scan returning true as soon as any kept entry isSameClass-matches the candidate.
     */
    public boolean hasTeacherDisciplineCode(ClassInfoBean classInfoBean, ArrayList<ClassInfoBean> classInfoBeanList) {
        for (ClassInfoBean classInfo : classInfoBeanList) {
            if (classInfo.isSameClass(classInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the returning image's thumbnail into view before the return transition. The
     * activity's enter transition is postponed until the next pre-draw, so the shared-element
     * target is laid out first, and imageAniming tells the exit callback to remap.
     */
    public void scrollToPosition(int index) {
        int firstPosition = attachmentLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = attachmentLayoutManager.findLastVisibleItemPosition();
        if (index <= firstPosition) {
            // 跳转位置在firstPosition之前(滑出屏幕的情况)，直接scrollToPosition跳转
            attachRecyclerView.scrollToPosition(index);
        } else if (index <= lastPosition) {
            // 跳转位置在firstPosition与lastPosition之间(显示在当前屏幕)，用scrollBy滑动
            int movePosition = index - firstPosition;
            int right = attachRecyclerView.getChildAt(movePosition).getRight();
            attachRecyclerView.scrollBy(0, right);
        } else {
            // 跳转位置在lastPosition之后，直接scrollToPosition跳转
            attachRecyclerView.scrollToPosition(index);
        }
        imageAniming = true;
        getActivity().supportPostponeEnterTransition();
        attachRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so it fires on one pre-draw only, then
                        // relayouts and resumes the postponed transition.
                        attachRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        attachRecyclerView.requestLayout();
                        getActivity().supportStartPostponedEnterTransition();
                        return true;
                    }
                });
    }

    /**
     * Called by the host when the image browser returns. It acts only on RESULT_OK after an image
     * was opened from here, and ImageIndex names the image the browser ended on.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && attachBean != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                attachPos = bundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }
}
