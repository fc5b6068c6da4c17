/*
 * Lets a teacher compose a circle activity and send it to chosen classes. onCreate binds the
 * views, registers this screen for upload callbacks, wires the listeners and asks the server for
 * the teacher's classes, whose answer fills the horizontal class picker. Attachments picked
 * through RichMediaToolsUtils go into attachList and start uploading at once; the upload callbacks
 * find them again by local path and record state and URL. post() checks the fields, the dates, the
 * classes and the upload state, then joins class codes and grades into comma lists and sends
 * everything through PostClassBigEventNewEntry, whose answer closes the screen on success.
 */
package com.cyrevel.wisdom.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.GsonBuilder;
import com.lornevik.http.response.HttpResultCode;
import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseMutiClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.entry.PostClassBigEventNewEntry;
import com.cyrevel.wisdom.entry.QueryStudentsByTeacherIdEntry;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布活动: a teacher posts a circle activity (title, dates, content, tag, attachments) to the
 * classes picked below; the circle index reloads when it returns RESULT_OK.
 */
public class PostForumActivity extends BaseActivity implements View.OnClickListener, UpLoadFileListener,
        PostClassBigEventNewEntry.PostClassBigEventListener, QueryStudentsByTeacherIdEntry.TeacherQueryStudentsListener {

    /**
     * Used as the denominator of the tag counter, e.g. "3/8" after three characters.
     */
    private static final int TAG_MAX_LENGTH = 8;

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.enter_title_edit_text)
    EditText titleEditText;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.content_edit_text)
    EditText contentEditText;
    @BindView(R.id.attach_recycler_view)
    RecyclerView attachRecyclerView;
    @BindView(R.id.enter_tag_edit_text)
    EditText tagEditText;
    @BindView(R.id.class_recycler_view)
    RecyclerView classRecyclerView;
    @BindView(R.id.class_lin)
    LinearLayout mLLClassSelect;
    @BindView(R.id.select_all)
    TextView mTVSelectAll;
    @BindView(R.id.add_attach_view)
    AddAttachView2 addAttachView;
    @BindView(R.id.post_button)
    TextView postButton;
    @BindView(R.id.add_attach_text)
    TextView addAttachText;
    @BindView(R.id.select_target_text)
    TextView selectTargetText;
    @BindView(R.id.intput_text_num)
    TextView mTVTagInputNum;
    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;

    /**
     * Holds at most 10 entries, enforced both in the add listener and in addAttach; the adapter is
     * handed this same list after every change.
     */
    private List<AttachBean> attachList = new ArrayList<>();
    /**
     * Replaced by the server's list in onGetListFinish; which classes are chosen is read from each
     * bean's isSelect flag.
     */
    private List<ClassInfoBean> classList = new ArrayList<>();
    private AttachmentRecyclerAdapter attachAdapter;
    private TeacherChooseMutiClassRecyclerAdapter classAdapter;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private UpLoadFileManager upLoadFileManager;
    private QueryStudentsByTeacherIdEntry queryClassEntry;
    private PostClassBigEventNewEntry postEntry;
    /**
     * Flipped on each select-all tap only; tapping single classes leaves it as it is.
     */
    private boolean isAllSelected = false;
    // dates picked, as yyyy-MM-dd; empty until chosen
    private String startDateStr = "";
    private String endDateStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_forum_layout);
        ButterKnife.bind(this);
        registUpLoadBaseReceiver(this);
        initViews();
        // The class list arrives later in onGetListFinish; until then the picker is empty and
        // post() stops for lack of a selected class.
        getClassList();
    }

    private void initViews() {
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        backArrow.setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        mTVSelectAll.setOnClickListener(this);
        postButton.setOnClickListener(this);

        // Shows the empty counter before the first edit, since the watcher runs only on change.
        mTVTagInputNum.setText("0/" + TAG_MAX_LENGTH);
        tagEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character after each edit, spaces included, e.g. "red car" shows
                // 7/8.
                mTVTagInputNum.setText(s.length() + "/" + TAG_MAX_LENGTH);
            }
        });

        LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
        classLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(classLayoutManager);
        classAdapter = new TeacherChooseMutiClassRecyclerAdapter(this);
        // Any tap on a class refreshes the selected count in the header.
        classAdapter.setOnItemClickListener((itemView, pos) -> showSelectedClassNum());
        classRecyclerView.setAdapter(classAdapter);

        attachAdapter = new AttachmentRecyclerAdapter(this);
        attachAdapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View v, AttachBean attachBean) {
                // an attachment whose upload failed is sent again; a recording is played below
                if (attachBean.needtoUpload()) {
                    upLoadFileManager.upLoadFile(PostForumActivity.this, attachBean.getFileSdCardPath(), "");
                } else if (attachBean.getFileType().equals("audio")) {
                    audioView.showAudioBottomView();
                    // Plays the uploaded URL when there is one, otherwise the local file.
                    audioView.startAudioFileUrl(TextUtils.isEmpty(attachBean.getUrl()) ? attachBean.getFileSdCardPath() : attachBean.getUrl());
                }
            }

            @Override
            public void onAttachLongClick(View v, AttachBean attachBean) {
                // Removal needs a long press; the add hint comes back once the list is empty.
                attachList.remove(attachBean);
                attachAdapter.setUrlList(attachList);
                addAttachText.setVisibility(attachList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        LinearLayoutManager attachLayoutManager = new LinearLayoutManager(this);
        attachLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachRecyclerView.setLayoutManager(attachLayoutManager);
        attachRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attachRecyclerView.setAdapter(attachAdapter);

        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        // Each returned path becomes one attachment of the given type, added and uploaded through
        // addAttach.
        mRichMediaToolsUtils.setOnGetResListener((fileType, dataList) -> {
            for (String path : dataList) {
                addAttach(new AttachBean(path, fileType));
            }
        });
        addAttachView.setListener(functionCode -> {
            // at most 10 attachments; the pickers are told how many are left
            int remainCount = 10 - attachList.size();
            if (remainCount <= 0) {
                CommonUtils.showShortToast(this, "只能添加10个文件");
                return;
            }
            // Closes a preview that may be playing before a picker or recorder opens.
            if (audioView.getVisibility() != View.GONE) {
                audioView.closeAudioBottomView();
            }
            switch (functionCode) {
                case AddAttachView2.FUN_AUDIO:
                    // Recordings are capped at 10 * 60 * 1000 ms, that is ten minutes.
                    mRichMediaToolsUtils.recordOrGetAudio(10 * 60 * 1000, true, remainCount);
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
        });
    }

    private void addAttach(AttachBean attachBean) {
        // Checked per path, so with 9 attached and 3 paths returned, the first path is added and
        // the other two each show this toast.
        if (attachList.size() >= 10) {
            CommonUtils.showShortToast(this, "不能添加更多的文件了");
            return;
        }
        attachList.add(attachBean);
        // A web URL is already online; only local files are uploaded, keyed by their local path,
        // which setAttachState matches on.
        if (!attachBean.isWebUrl()) {
            upLoadFileManager.upLoadFile(this, attachBean.getFileSdCardPath(), "");
        }
        attachAdapter.setUrlList(attachList);
        addAttachText.setVisibility(View.GONE);
    }

    // the classes the teacher teaches, to post to
    private void getClassList() {
        if (queryClassEntry == null) {
            queryClassEntry = new QueryStudentsByTeacherIdEntry(this, this);
        }
        queryClassEntry.getTeacherQueryStudentsList("" + getUserModule().getUserId(), "", "");
    }

    @Override
    public void onGetListFinish(int resultCode, String resultMsg, List<ClassInfoBean> classList) {
        // A failed or empty answer hides the whole class section and shows the server message,
        // leaving classList as it was; the count is refreshed either way.
        if (resultCode == HttpResultCode.HTTP_RESULT_SUCCESS && classList != null && classList.size() > 0) {
            this.classList = classList;
            classAdapter.setData(classList);
            mLLClassSelect.setVisibility(View.VISIBLE);
        } else {
            mLLClassSelect.setVisibility(View.GONE);
            CommonUtils.showShortToast(this, resultMsg);
        }
        showSelectedClassNum();
    }

    private List<ClassInfoBean> getSelectedClasses() {
        // Built fresh on each call from the select flags, in list order, which is also the order
        // of the codes sent by post().
        List<ClassInfoBean> selected = new ArrayList<>();
        for (ClassInfoBean bean : classList) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    private void showSelectedClassNum() {
        // e.g. two chosen classes show "已选2个".
        selectTargetText.setText("发布班级（已选" + getSelectedClasses().size() + "个）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.start_date:
                pickDate(true);
                break;
            case R.id.end_date:
                pickDate(false);
                break;
            case R.id.select_all:
                // Each tap selects or clears every class and switches the label between 全选 and
                // 取消全选.
                isAllSelected = !isAllSelected;
                classAdapter.selectAll(isAllSelected);
                mTVSelectAll.setText(isAllSelected ? "取消全选" : "全选");
                showSelectedClassNum();
                break;
            case R.id.post_button:
                post();
                break;
        }
    }

    private void pickDate(final boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        // Dates before today cannot be picked; Calendar months start at 0 and the picker's at 1,
        // hence the + 1.
        picker.setRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setOnDatePickListener((year, month, day) -> {
            // Runs through dateFormat with yyyy-MM-dd as both patterns so the stored value has
            // that form, which the string comparison in post() depends on.
            String date = CommonUtils.dateFormat(year + "-" + month + "-" + day, "yyyy-MM-dd", "yyyy-MM-dd");
            if (isStart) {
                startDateStr = date;
                startDate.setText(date);
            } else {
                endDateStr = date;
                endDate.setText(date);
            }
        });
        picker.show();
    }

    private void post() {
        String title = titleEditText.getText().toString().trim();
        String content = contentEditText.getText().toString().trim();
        // Both are trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            CommonUtils.showShortToast(this, "请填写标题和内容");
            return;
        }
        // Checks run in order and stop at the first failure: text, dates, date order, classes,
        // then uploads, each with its own toast.
        if (TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr)) {
            CommonUtils.showShortToast(this, "请选择活动的开始和结束日期");
            return;
        }
        // yyyy-MM-dd strings compare in date order
        if (startDateStr.compareTo(endDateStr) > 0) {
            CommonUtils.showShortToast(this, "结束日期不能早于开始日期");
            return;
        }
        List<ClassInfoBean> selected = getSelectedClasses();
        if (selected.isEmpty()) {
            CommonUtils.showShortToast(this, "请选择班级");
            return;
        }
        // Posting is blocked while any attachment has no finished upload; the dialog points to a
        // tap to retry or a long press to remove, matching onAttachClick and onAttachLongClick.
        if (CommonUtils.hasAttachNotCommit(attachList)) {
            mRichMediaToolsUtils.showPermissionDialog(this, "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
            return;
        }
        // Joined in step, so the nth grade belongs to the nth class: classes A in grade 3 and B in
        // grade 4 give "A,B" and "3,4".
        StringBuilder classIds = new StringBuilder();
        StringBuilder grades = new StringBuilder();
        for (ClassInfoBean bean : selected) {
            if (classIds.length() > 0) {
                classIds.append(",");
                grades.append(",");
            }
            classIds.append(bean.getClassCode());
            grades.append(bean.getGrade());
        }
        // only the fields marked with Expose are sent, as the other posting screens do
        String attachJson = attachList.isEmpty() ? "" : new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(attachList);
        // Created once and reused for later attempts; cancelled in onDestroy.
        if (postEntry == null) {
            postEntry = new PostClassBigEventNewEntry(this, this);
        }
        showProgressDialog(this, "正在发布，请稍后");
        // The tag is trimmed and may be empty; "topic" and "0" are passed as fixed values on every
        // post.
        postEntry.saveClassBigEvent("" + getUserModule().getUserId(), getUserModule().getUserName(), classIds.toString(),
                grades.toString(), "" + getUserModule().getSchoolCode(), title, content, "topic", attachJson,
                startDateStr, endDateStr, tagEditText.getText().toString().trim(), "0");
    }

    @Override
    public void onPostFinish(String code, String message) {
        dismissProgressDialog();
        // Only code "0" counts as success; any other code keeps the screen open with its entries
        // for another try.
        if ("0".equals(code)) {
            CommonUtils.showShortToast(this, "发布成功");
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Matches by local path and stops at the first match, so a path added twice updates only its
     * first entry; a null url keeps any URL already stored.
     */
    private void setAttachState(String filePath, int state, String url) {
        for (int i = 0; i < attachList.size(); i++) {
            AttachBean attachBean = attachList.get(i);
            if (attachBean.getFileSdCardPath().equals(filePath)) {
                attachBean.setFileState(state);
                if (url != null) {
                    attachBean.setUrl(url);
                }
                attachAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Upload states: 10 start, 11 loading, 12 success, 13 failure.
     */
    @Override
    public void onUpLoadStart(String filePath) {
        setAttachState(filePath, 10, null);
    }

    @Override
    public void onUpLoadLoading(String filePath, long count, long current) {
        // Every progress tick sets state 11 and redraws that row; count and current are not used.
        setAttachState(filePath, 11, null);
    }

    @Override
    public void onUpLoadSuccess(String filePath, String fileUrl) {
        setAttachState(filePath, 12, fileUrl);
    }

    @Override
    public void onUpLoadFailure(String filePath, String message) {
        // The message is shown and the row marked 13, so post() refuses until the file is sent
        // again or removed.
        CommonUtils.showShortToast(this, message);
        setAttachState(filePath, 13, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and recorder results go on to RichMediaToolsUtils, which reports the chosen files
        // through the listener set in initViews.
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either entry is still null if its request was never made.
        if (queryClassEntry != null) {
            queryClassEntry.cancelEntry();
        }
        if (postEntry != null) {
            postEntry.cancelEntry();
        }
    }
}
