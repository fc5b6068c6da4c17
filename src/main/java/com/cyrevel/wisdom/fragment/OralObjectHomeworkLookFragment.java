/*
 * Shows one part of an oral homework topic (the assignment content, a student's answer or a
 * teacher's correction), chosen by the look state passed to newInstance. onCreate reads the topic
 * and state back from the arguments. onCreateView binds the views and calls initViews, which sets
 * up the attachment grid and ends with setTopicData to fill in the title, two text blocks, stars
 * and attachments. Tapping an attachment opens an image browser, hands audio to the listener, or
 * opens or downloads any other file, and the download callbacks then update that attachment's
 * state and row. Teachers can long-press either text block to copy it to the system clipboard.
 */
package com.cyrevel.wisdom.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import butterknife.BindView;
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
import com.cyrevel.wisdom.bean.OralObjectAnswerBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OralObjectHomeworkLookFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, DownLoadFileListener {

    private TopicBean topicBean;
    @BindView(R.id.attach_recycler_view)
    RecyclerView attachRecyclerView;
    private AttachmentRecyclerAdapter attachAdapter;
    @BindView(R.id.title)
    TextView titleText;
    private GridLayoutManager attachmentLayoutManager;
    private UserModule userModule;
    @BindView(R.id.content1)
    TextView contentText1;
    @BindView(R.id.content2)
    TextView contentText2;
    /**
     * Attachments currently shown; setTopicData replaces this with the student's or teacher's
     * list, and the download callbacks search it by URL.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * Which section is shown: Homework_Content, Student_Homework or Teacher_Correct. It stays -1
     * when the arguments lack "LookState", and then setTopicData matches no branch, leaving the
     * title and both texts empty.
     */
    private int lookState = -1;
    @BindView(R.id.content_view)
    AutoLinearLayout contentView;
    @BindView(R.id.star_view)
    AutoLinearLayout starView;

    public SDFileManager sdFileManager;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.title_color)
    View titleColor;
    @BindView(R.id.teacher_correct_view)
    AutoRelativeLayout teacherCorrectView;
    /**
     * Stars in display order, so lightStars can fill the first score entries; built in initViews
     * after binding.
     */
    private ImageView[] starImages;

    public static final int Homework_Content = 0;
    public static final int Student_Homework = 1;
    public static final int Teacher_Correct = 2;
    private OralAttachRecyclerListener listener;
    /**
     * Text chosen by the last teacher long press, kept until the copy menu item is tapped.
     */
    private String clipBoard = "";
    /**
     * Star count for the Teacher_Correct view. lightStars indexes starImages with it, so it must
     * stay within 0 to 5.
     */
    private int score = 0;

    /**
     * Puts the topic and look state into the arguments bundle, which onCreate reads back;
     * arguments are kept when the fragment is recreated, unlike fields set directly.
     */
    public static OralObjectHomeworkLookFragment newInstance(TopicBean topicBean, int lookState) {
        OralObjectHomeworkLookFragment fragment = new OralObjectHomeworkLookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TopicBean", topicBean);
        bundle.putInt("LookState", lookState);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OralAttachRecyclerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the topic and redraws at once. setTopicData writes to bound views and the adapter,
     * so call this only after onCreateView has run.
     */
    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
        setTopicData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("TopicBean")) {
                topicBean = bundle.getParcelable("TopicBean");
            }
            if (bundle.containsKey("LookState")) {
                lookState = bundle.getInt("LookState");
            }
        }
        // Cached for the teacher-or-student choice in setTopicData's Student_Homework branch.
        userModule = getUserModule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_oral_homework_look_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClicks();
        return view;
    }

    private void initViews() {
        // Registered here and removed in onDestroyView, so download callbacks reach this fragment
        // only while its views exist.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        starImages = new ImageView[]{star1, star2, star3, star4, star5};
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();

        attachAdapter = new AttachmentRecyclerAdapter(getActivity());
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View view, AttachBean mAttachBean) {
                if (mAttachBean.getFileType().equals("image")) {
                    Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                    Bundle bundle = new Bundle();
                    // The browser gets only image attachments, so the start index is the tapped
                    // item's position among the images, not in attachList; e.g. with an audio
                    // file, image A and image B, tapping B gives 1.
                    List<AttachBean> imageList = new ArrayList<>();
                    imageList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                    bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(imageList, mAttachBean));
                    bundle.putSerializable("filePathList", (Serializable) imageList);
                    intent.putExtras(bundle);
                    // The scale-up animation starts from the tapped cell's center with zero
                    // initial size.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, (int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2), 0, 0);
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                } else if (mAttachBean.getFileType().equals("audio")) {
                    // Audio playback is left to the host's listener, which gets the whole list;
                    // with no listener set the tap does nothing.
                    if (listener != null) {
                        listener.onAttachClick(mAttachBean, attachList);
                    }
                } else {

                    // Other files are cached in the SD cache directory under the file name taken
                    // from the URL. An existing copy opens in an office viewer; otherwise a
                    // download starts and the callbacks below report on it. Attachments with an
                    // empty URL are ignored.
                    if (!TextUtils.isEmpty(mAttachBean.getUrl())) {
                        String localPath = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(mAttachBean.getUrl());
                        if (FileUtils.fileExists(localPath)) {
                            OfficeUtils.openOfficeFile(getActivity(), localPath);
                        } else {
                            DownLoadFileBean bean = new DownLoadFileBean(mAttachBean.getUrl(), "", localPath);
                            ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), bean);
                        }
                    }
                }
            }

            @Override
            public void onAttachLongClick(final View view, final AttachBean mAttachBean) {

            }
        });
        int width = AutoUtils.transformValue(200);
        int length = getResources().getDisplayMetrics().widthPixels;
        // Columns are how many 200-unit cells fit after a 100-unit margin, rounded down by integer
        // division; e.g. if these scale to 200 and 100 px on a 1080 px screen, (1080 - 100) / 200
        // = 4.
        final int column = (length - AutoUtils.transformValue(100)) / width;
        attachmentLayoutManager = new GridLayoutManager(getContext(), column);
        attachmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's own list rather than attachList, since the positions asked
                // for are those of the adapter's rows.
                AttachBean fileBean = attachAdapter.getAttachList().get(position);
                if (TextUtils.equals(fileBean.getFileType(), "audio") || TextUtils.equals(fileBean.getFileType(), "image") || TextUtils.equals(fileBean.getFileType(), "video")) {
                    return 1;//图片、视频、语音只占一格，其他文件占满一行
                } else {
                    return column;
                }
            }
        });
        attachAdapter.setShowDocument(true);
        attachRecyclerView.setLayoutManager(attachmentLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachRecyclerView.setAdapter(attachAdapter);
        // Filled in last because it needs the adapter and the views set up above.
        setTopicData();
    }

    public void resetStars() {
        for (ImageView tView : starImages) {
            tView.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    public void lightStars() {
        // Clears all the stars first, so a lower score after a higher one leaves no stars lit from
        // before.
        resetStars();
        for (int i = 0; i < score; i++) {
            starImages[i].setImageResource(R.drawable.homework_star_select);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; without it the singleton manager would keep
        // calling into a fragment whose views are gone.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    private void bindClicks() {
        contentText1.setOnLongClickListener(this);
        contentText2.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    /**
     * Shows the copy-only menu for an attachment; the first item stores the attachment in the
     * application-wide clip board, not in the system clipboard.
     */
    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        Resources res = getActivity().getResources();
        String[] menuText = res.getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popuMenuWindow = new PopuMenuWindow(getActivity());
        popuMenuWindow.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow window, int position) {
                window.dismiss();
                if (position == 0) {
                    WisDomApplication.getInstance().setClickBoard(mAttachBean);
                }
            }
        });
        popuMenuWindow.show(view, menuText);
    }

    @Override
    public boolean onLongClick(View view) {
        // Only teachers get the copy menu, and only for text that is not blank after trimming; the
        // trimmed text is saved in clipBoard for the menu to copy.
        switch (view.getId()) {
            case R.id.content1:
                if (!TextUtils.isEmpty(contentText1.getText().toString().trim())) {
                    UserModule userModule = getUserModule();
                    if (userModule.getUserType().equals("teacher")) {
                        clipBoard = contentText1.getText().toString().trim();
                        popuTextMenuWindow(view);
                    }
                }
                break;
            case R.id.content2:
                if (!TextUtils.isEmpty(contentText2.getText().toString().trim())) {
                    UserModule userModule = getUserModule();
                    if (userModule.getUserType().equals("teacher")) {
                        clipBoard = contentText2.getText().toString().trim();
                        popuTextMenuWindow(view);
                    }
                }
                break;
            default:
                break;
        }

        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * The first menu item puts clipBoard on the system clipboard as plain text; any other item
     * just closes the menu.
     */
    public void popuTextMenuWindow(final View view) {
        Resources res = getActivity().getResources();
        String[] menuText = res.getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popuMenuWindow = new PopuMenuWindow(getActivity());
        popuMenuWindow.setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
            @Override
            public void onItemClick(PopupWindow window, int position) {
                window.dismiss();
                if (position == 0) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", clipBoard);
                    cm.setPrimaryClip(mClipData);
                }
            }
        });
        popuMenuWindow.show(view, menuText);
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Picks the title, the two texts and the attachment list from lookState. It then shows each
     * text only if it is non-empty and hides the grid when there are no attachments. Views a
     * branch does not touch keep whatever state they already had.
     */
    public void setTopicData() {
        String title = "";
        String content1 = "";
        String content2 = "";
        if (lookState == Homework_Content) {
            title = getString(R.string.student_homework_content);
            content1 = topicBean.getTopic();
            content2 = topicBean.getContent();
        } else if (lookState == Student_Homework) {
            // Answers show their attachment file names.
            attachAdapter.setShowFileName(true);
            OralObjectAnswerBean objectAnswer = topicBean.getStudentOralModel();
            if (userModule.getUserType().equals("teacher")) {
                title = getString(R.string.student_homework);
            } else {
                title = getString(R.string.student_homework_my_homework);
                titleColor.setBackgroundColor(Color.parseColor("#FFBD50"));
            }
            // The answer is initialised before its content and attachments are read.
            objectAnswer.initStudentAnswer();
            content1 = objectAnswer.getContent();
            attachList = objectAnswer.getAttachList();
        } else if (lookState == Teacher_Correct) {
            title = getString(R.string.student_homework_teacher_correct);
            OralObjectAnswerBean objectAnswer = topicBean.getStudentOralModel();
            // Teachers see the correction without the teacher correction panel; students see the
            // star score, with a label in content1.
            objectAnswer.initTeacherCorrect();
            if (getUserModule().getUserType().equals("teacher")) {
                teacherCorrectView.setVisibility(View.GONE);
            } else {
                titleColor.setBackgroundColor(Color.parseColor("#F87860"));
                score = objectAnswer.getStar();
                lightStars();
                starView.setVisibility(View.VISIBLE);
                content1 = "评分：";
            }
            // Both roles see the teacher's comment text and attachments.
            content2 = objectAnswer.gettContent();
            attachList = objectAnswer.gettAttachList();
        }
        titleText.setText(title);
        if (!TextUtils.isEmpty(content1)) {
            contentText1.setText(content1);
            contentText1.setVisibility(View.VISIBLE);
        } else {
            contentText1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content2)) {
            contentText2.setVisibility(View.VISIBLE);
            contentText2.setText(content2);
        } else {
            contentText2.setVisibility(View.GONE);
        }
        // On a null or empty list the adapter is not updated, so it keeps any list set before.
        if (attachList == null || attachList.size() == 0) {
            attachRecyclerView.setVisibility(View.GONE);
        } else {
            attachRecyclerView.setVisibility(View.VISIBLE);
            attachAdapter.setUrlList(attachList);
        }
    }

    /**
     * Gives the first attachment with this URL state 13 and redraws its row; URLs not in
     * attachList, such as downloads started elsewhere, are ignored.
     */
    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        int position = -1;
        for (AttachBean fileBean : attachList) {
            if (fileBean.getUrl().equals(url)) {
                fileBean.setFileState(13);
                position = attachList.indexOf(fileBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Same lookup as onDownLoadFailure, setting state 11 on each progress report.
     */
    @Override
    public void onDownLoadLoading(String url, long current, long total, long progress) {
        int position = -1;
        for (AttachBean fileBean : attachList) {
            if (fileBean.getUrl().equals(url)) {
                fileBean.setFileState(11);
                position = attachList.indexOf(fileBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownLoadStart(String url) {
        // Shown for every download that starts, without checking that the URL belongs to this
        // fragment.
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadSuccess(String url) {

        // Sets state 12 on the matching attachment; the completion toast below is shown even when
        // no attachment matched.
        int position = -1;
        for (AttachBean fileBean : attachList) {
            if (fileBean.getUrl().equals(url)) {
                fileBean.setFileState(12);
                position = attachList.indexOf(fileBean);
                break;
            }
        }
        if (position != -1) {
            attachAdapter.notifyItemChanged(position);
        }
        CommonUtils.showShortToast(getActivity(), "下载完成");

    }

    @Override
    public void onDownLoadPause(String url) {

    }
}
