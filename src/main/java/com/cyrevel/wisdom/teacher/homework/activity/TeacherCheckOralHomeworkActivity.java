/*
 * Lets a teacher review one student's oral homework, rate it with zero to five stars, and mark it
 * either for revision or as passed, then moves on to the next student. Intent extras supply the
 * task, the current student and the list of students still to check. The task detail for that
 * student is loaded through GetTaskDetailEntry, and its callback picks which fragments to show
 * from the record status and restores any saved star score. The pass and revise buttons send the
 * teacher fragment's text, its attachments as JSON and the score through
 * TeacherCorrectOralHomeworkEntry. On success the next student is loaded, or the screen closes
 * when none remain.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.entry.GetTaskDetailEntry;
import com.cyrevel.wisdom.entry.TeacherCorrectOralHomeworkEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.fragment.OralHomeworkDoFragment;
import com.cyrevel.wisdom.fragment.OralHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.preferences.EyeProtectionPreferences;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherCheckOralHomeworkActivity extends BaseActivity implements View.OnClickListener, GetTaskDetailEntry.TeacherTaskInfoListListener, TeacherCorrectOralHomeworkEntry.CorrectOralHomeworkListener, OralAttachRecyclerListener {
	@BindView(R.id.root_view)
	AutoFrameLayout rootView;
	@BindView(R.id.back_arrow)
	ImageView backArrow;
	@BindView(R.id.title)
	TextView studentName;
	@BindView(R.id.student_homework_container)
	FrameLayout studentHomeworkContainer;
	@BindView(R.id.teacher_correct_container)
	FrameLayout teacherCorrectContainer;
	@BindView(R.id.recycler_empty_view)
	RecycleEmptyView emptyView;
	@BindView(R.id.click_to_evaluation)
	TextView evaluateText;
	@BindView(R.id.revise)
	TextView revise;
	@BindView(R.id.pass)
	TextView pass;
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
	@BindView(R.id.separate_line1)
	View separateLine1;

	@BindView(R.id.audio_view)
	PlayAudioRecordBottomControl audioView;

	/**
	 * Holds the star views in order, so index i is the star for score i+1; lightStars depends on
	 * this order.
	 */
	private ImageView[] starImages;
	private TeacherCorrectOralHomeworkEntry correctOralHomeworkEntry;

	private HomeworkTaskInfoBean taskInfoBean;
	private HKStudentBean studentBean;
	/**
	 * Students still to be checked. It is replaced by the "StudentList" extra when present, and
	 * the current student is removed after each successful save.
	 */
	private List<HKStudentBean> studentList = new ArrayList<>();
	private GetTaskDetailEntry getTaskDetailEntry;
	private OralHomeworkLookFragment studentHomeworkFragment;
	private OralHomeworkDoFragment teacherCorrectFragment;

	/**
	 * Set from the record status in initTaskInfo: 1, 2 or 3; -1 until a detail load succeeds and
	 * again after one fails, which blocks saving.
	 */
	private int taskState = -1;

	/**
	 * Replaced by the teacher fragment's list on every save attempt. getAttachUrl serializes
	 * whatever this holds.
	 */
	private List<AttachBean> attachList = new ArrayList<>();

	/**
	 * Star rating from 0 to 5, sent as a string with every save; 0 leaves all stars unlit.
	 */
	private int score = 0;
	private boolean isWebOperate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_check_oral_homework_layout);
		ButterKnife.bind(this);
		// Must run before initViews, which reads studentBean and taskInfoBean; both extras are
		// required for the screen to start.
		getExtraBundles();
		initViews();
		bindClicks();
	}

	private void getExtraBundles() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
			taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
		}
		if (bundle != null && bundle.containsKey("HKStudentBean")) {
			studentBean = bundle.getParcelable("HKStudentBean");
		}
		if (bundle != null && bundle.containsKey("StudentList")) {
			studentList = bundle.getParcelableArrayList("StudentList");
		}
	}

	private void initViews() {
		// The per-user eye-protection setting picks a tinted background instead of white.
		if (EyeProtectionPreferences.getEyeProtection(this, getUserModule().getUserId())) {
			rootView.setBackgroundColor(Color.parseColor("#F5F4E1"));
		} else {
			rootView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		starImages = new ImageView[]{star1, star2, star3, star4, star5};
		studentName.setText(studentBean.getUserName());
		getTaskDetail();
	}

	private void bindClicks() {
		backArrow.setOnClickListener(this);
		revise.setOnClickListener(this);
		pass.setOnClickListener(this);
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
	}

	private void getTaskDetail() {
		if (getTaskDetailEntry == null) {
			getTaskDetailEntry = new GetTaskDetailEntry(this, this);
		}
		emptyView.setVisibility(View.VISIBLE);
		// The loading state of RecycleEmptyView is shown while the request is running;
		// onGetTaskDetailFinish hides it again.
		emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
		int taskId = taskInfoBean.getId();
		// Both ids are sent as strings, built by concatenating with "".
		String studentId = studentBean.getUserId() + "";
		getTaskDetailEntry.getTaskDetail(taskId + "", studentId);
	}

	private void showStudentHomeworkFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment of an earlier student is removed in the same transaction, so the container
		// holds only one. Each load builds a fresh fragment from the newly fetched taskInfoBean.
		if (studentHomeworkFragment != null && studentHomeworkFragment.isAdded()) {
			transaction.remove(studentHomeworkFragment);
		}
		studentHomeworkFragment = OralHomeworkLookFragment.newInstance(taskInfoBean, OralHomeworkLookFragment.Student_Homework);
		studentHomeworkFragment.setListener(this);
		transaction.add(R.id.student_homework_container, studentHomeworkFragment);
		// This allows the commit to run even when the detail response arrives after the activity's
		// state was saved, at the risk of losing the change on restore.
		transaction.commitAllowingStateLoss();
	}

	private void showTeacherCorrectFragment(int state) {
		separateLine1.setVisibility(View.VISIBLE);
		// Only modes 0 and 2 pass through to the fragment; any other value becomes -1. Mode 0 is
		// used when no correction exists yet and mode 2 when one does.
		int currentState = -1;
		switch (state) {
			case 0:
				currentState = 0;
				break;
			case 2:
				currentState = 2;
				break;
			default:
				break;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (teacherCorrectFragment != null && teacherCorrectFragment.isAdded()) {
			transaction.remove(teacherCorrectFragment);
		}
		teacherCorrectFragment = OralHomeworkDoFragment.newInstance(taskInfoBean, currentState);
		teacherCorrectFragment.setListener(this);
		transaction.add(R.id.teacher_correct_container, teacherCorrectFragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		onClickViewAnimal(v);
	}

	@Override
	protected void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
			case R.id.back_arrow:
				isWebOperate = true;
				setResult(RESULT_OK);
				// Asks any playing audio to pause before the screen closes.
				EventBus.getDefault().post(new AudioPauseEventMessage(1));
				finish();
				break;
			case R.id.pass:
				// "3" marks the homework as passed and "2" as needing revision, matching the codes
				// documented on saveCorrectInfo.
				saveCorrectInfo("3");
				break;
			case R.id.revise:
				saveCorrectInfo("2");
				break;
			case R.id.star1:
				// Tapping the star that equals the current score clears the rating; any other star
				// sets the score to its position. For example, with score 3, tapping star3 gives 0
				// and all stars unlit, while tapping star5 gives 5.
				if (score == 1) {
					score = 0;
					resetStars();
				} else {
					score = 1;
					lightStars();
				}
				break;
			case R.id.star2:
				if (score == 2) {
					score = 0;
					resetStars();
				} else {
					score = 2;
					lightStars();
				}
				break;
			case R.id.star3:
				if (score == 3) {
					score = 0;
					resetStars();
				} else {
					score = 3;
					lightStars();
				}
				break;
			case R.id.star4:
				if (score == 4) {
					score = 0;
					resetStars();
				} else {
					score = 4;
					lightStars();
				}
				break;
			case R.id.star5:
				if (score == 5) {
					score = 0;
					resetStars();
				} else {
					score = 5;
					lightStars();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 任务详情
	 *
	 * @param data
	 */
	@Override
	public void onGetTaskDetailFinish(String code, String msg, HomeworkTaskInfoBean data) {
		emptyView.setVisibility(View.GONE);
		// Code "0" means success. The fetched bean replaces taskInfoBean, so the ids used by later
		// saves come from the server's copy.
		if (code.equals("0")) {
			data.initAttachBeanList();
			taskInfoBean = data;
			initTaskInfo();
		} else {
			taskState = -1;
			CommonUtils.showShortToast(this, msg);
		}
	}

	/**
	 * Record status 1 shows the teacher pane in mode 2 with the saved score when a correction
	 * exists, and otherwise in mode 0 with the stars left as they are. Statuses 2 and 3 both
	 * expect an existing correction and show mode 2 with its score. Any other status replaces no
	 * fragment and leaves taskState unchanged.
	 */
	public void initTaskInfo() {
		taskInfoBean.getStudentRecordInfo().initAttachBeanList();
		if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 1) {
			taskState = 1;
			showStudentHomeworkFragment();
			if (taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo() != null) {
				taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().initAttachBeanList();
				showTeacherCorrectFragment(2);
				setStudentScore();
			} else {
				showTeacherCorrectFragment(0);
			}
		} else {
			taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().initAttachBeanList();
			if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 2) {
				taskState = 2;
				showStudentHomeworkFragment();
				showTeacherCorrectFragment(2);
				setStudentScore();
			} else if (taskInfoBean.getStudentRecordInfo().getRecordStatus() == 3) {
				taskState = 3;
				showStudentHomeworkFragment();
				showTeacherCorrectFragment(2);
				setStudentScore();
			}
		}

	}

	public void setStudentScore() {
		String score = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getScore();
		// The score is accepted only if it is numeric and within 0 to 5. For example, "4" lights
		// four stars, while "", "x" or "7" leave the current score and stars unchanged.
		if (!TextUtils.isEmpty(score) && CommonUtils.isNumeric(score) && Integer.parseInt(score) >= 0 && Integer.parseInt(score) <= 5) {
			this.score = Integer.parseInt(score);
			lightStars();
		}
	}

	/**
	 * 附件点击
	 *
	 * @param attachBean
	 * @param attachBeanList
	 */
	@Override
	public void onAttachClick(AttachBean attachBean, List<AttachBean> attachBeanList) {
		// For images, the browser gets only the image attachments, plus the clicked image's
		// position within that filtered list. For example, from [audio, image A, image B],
		// clicking B passes [A, B] with index 1.
		if (attachBean.getFileType().equals("image")) {
			Intent intent = new Intent(this, BrowseImageFileActivity.class);
			Bundle bundle = new Bundle();
			List<AttachBean> imageAttachList = new ArrayList<>();
			imageAttachList = CommonUtils.getAttachBeanTypeList(attachBeanList, "image");
			int index = CommonUtils.getAttachBeanIndex(imageAttachList, attachBean);
			bundle.putInt("initImageBrowsePosition", index);
			bundle.putSerializable("filePathList", (Serializable) imageAttachList);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (attachBean.getFileType().equals("audio")) {
			audioView.showAudioBottomView();
			// The remote URL is preferred; the local SD card path is played when the URL is empty.
			if (!TextUtils.isEmpty(attachBean.getUrl())) {
				audioView.startAudioFileUrl(attachBean.getUrl());
			} else {
				audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
			}
		}
	}

	@Override
	public void onRemoveAttach(AttachBean attach) {
		// The player is closed only when it is visible and the removed attachment is the one it
		// has loaded.
		if (audioView != null && audioView.getVisibility() != View.GONE) {
			if (attach.getUrl().equals(audioView.getCurrentAudioUrl())) {
				audioView.closeAudioBottomView();
			}
		}
	}

	@Override
	public void onStudentRecordAudio() {

	}

	@Override
	public void onCloseAudioView() {
		if (audioView != null && audioView.getVisibility() != View.GONE) {
			audioView.closeAudioBottomView();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the activity first; passing them on lets the teacher fragment handle them.
		if (teacherCorrectFragment != null) {
			teacherCorrectFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 批改
	 *
	 * @param state 修改 state=2 ,通过 state=3
	 */
	private void saveCorrectInfo(String state) {
		// Nothing is sent until a task detail load has succeeded.
		if (taskState == -1) {
			return;
		}
		if (correctOralHomeworkEntry == null) {
			correctOralHomeworkEntry = new TeacherCorrectOralHomeworkEntry(this, this);
		}
		// An empty correction id is sent when no correction exists yet; otherwise the existing
		// correction's id is sent.
		String correctHomeworkId = taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo() != null ? taskInfoBean.getStudentRecordInfo().getTeacherCorrectInfo().getId() + "" : "";
		String homeworkRecordId = taskInfoBean.getStudentRecordInfo().getId() + "";
		String teacherId = getUserModule().getUserId() + "";
		String teacherName = getUserModule().getUserName();
		String homeworkTaskId = taskInfoBean.getId() + "";
		String words = "";
		// Without a teacher fragment, words stay empty and attachList keeps its previous contents.
		if (teacherCorrectFragment != null) {
			words = teacherCorrectFragment.getContent();
			attachList = teacherCorrectFragment.getAttachList();
		}
		// Any attachment that has not finished uploading blocks the save; a dialog asks the
		// teacher to resubmit or delete it.
		if (attachList.size() > 0 && CommonUtils.hasAttachNotCommit(attachList)) {
			CommonUtils.showPermissionDialog(this, "您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
			return;
		}
		String attachJson = getAttachUrl();
		showProgressDialog(this, "正在提交，请稍后...");
		// The result arrives in onCorrectOralFinish, which dismisses this progress dialog.
		correctOralHomeworkEntry.saveCorrectInfo(correctHomeworkId, homeworkRecordId, teacherId, teacherName, words, attachJson, score + "", state, homeworkTaskId);
	}

	/**
	 * 批改口语作业
	 */
	@Override
	public void onCorrectOralFinish(String code, String msg) {
		dismissProgressDialog();
		// On failure the server message is shown and the same student stays on screen.
		if (code.equals("0")) {
			CommonUtils.showShortToast(this, "批改成功");
			isWebOperate = true;
			//批改成功，加载下一个学生
			getNextStudentInfo();
		} else {
			CommonUtils.showShortToast(this, msg);
		}
	}

	private void getNextStudentInfo() {
		//移除当前的学生
		for (HKStudentBean studentBean : studentList) {
			// Students are matched by user id. The break right after remove stops the loop before
			// it iterates the modified list again.
			if (studentBean.getUserId() == this.studentBean.getUserId()) {
				studentList.remove(studentBean);
				break;
			}
		}
		// Example: with [A, B, C] and current student B, the list becomes [A, C] and A is loaded
		// next.
		if (studentList != null && studentList.size() != 0) {
			//当前页面的学生已经移除，所以从起始点取数据即可
			studentBean = studentList.get(0);
			studentName.setText(studentBean.getUserName());
			// The score is cleared before the new load; setStudentScore sets it again if the new
			// record has a saved score.
			score = 0;
			resetStars();
			getTaskDetail();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	public String getAttachUrl() {
		// Only @Expose fields are written. An empty or null list yields "" rather than "[]".
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		if (attachList == null || attachList.size() == 0) {
			return "";
		}
		return gson.toJson(this.attachList);
	}

	public void resetStars() {
		for (ImageView imageView : starImages) {
			imageView.setImageResource(R.drawable.homework_star_unselect);
		}
	}

	/**
	 * Unlights all stars, then lights the first score of them; score 3 lights star1 to star3. The
	 * score must stay within 0 to 5 to index starImages.
	 */
	public void lightStars() {
		resetStars();
		for (int i = 0; i < score; i++) {
			starImages[i].setImageResource(R.drawable.homework_star_select);
		}
	}

}
