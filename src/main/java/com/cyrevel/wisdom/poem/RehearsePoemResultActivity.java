/*
 * Shows the result of a recited poem: the title, dynasty and author, the marked-up poem text, the
 * time taken and an integer score on a round gauge, along with playback of the recorded audio on a
 * circular progress bar. onCreate reads two parcelables from the intent extras, fills the views
 * and prepares a PlayAudioManager. The manager's listener callbacks and taps on the first tab feed
 * a Handler that polls the playback position every 300 ms while playing. The third tab shows a
 * confirm dialog for scores below 60. Otherwise it opens a share fragment, first saving the result
 * to the server if no share data has come back yet.
 */
package com.cyrevel.wisdom.poem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.CircleProgressBar;
import com.cyrevel.ui.PoemHomeConfirmDialog;
import com.cyrevel.ui.RoundProgressView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.bean.PoemShareBean;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.entry.SaveUserPoetryInfoEntry;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RehearsePoemResultActivity extends BaseActivity implements
		View.OnClickListener, Handler.Callback,
		SaveUserPoetryInfoEntry.SaveUserPoetryInfoListener {

	@BindView(R.id.back_arrow)
	ImageView backArrow;
	@BindView(R.id.spent_time)
	TextView spentTime;
	@BindView(R.id.poem_name)
	TextView poemName;
	@BindView(R.id.author_name)
	TextView authorName;
	@BindView(R.id.poem_content)
	TextView poemContent;
	@BindView(R.id.tab_image1)
	ImageView tabImage1;
	@BindView(R.id.tab_view1)
	AutoRelativeLayout tabView1;
	@BindView(R.id.tab_view2)
	AutoRelativeLayout tabView2;
	@BindView(R.id.tab_view3)
	AutoRelativeLayout tabView3;
	@BindView(R.id.round_progress_view)
	RoundProgressView progressView;
	@BindView(R.id.overall_score)
	TextView overallScore;
	@BindView(R.id.circle_progress_bar)
	CircleProgressBar audioProgress;

	/**
	 * Read from the extras key "PoemInfoBean"; initView dereferences it, so the launching intent
	 * has to carry it.
	 */
	private PoemInfoBean poemInfoBean;
	/**
	 * Read from the extras key "SpeechValuationBean"; it supplies the duration, score, marked-up
	 * words, voice path and detail JSON used across this screen.
	 */
	private SpeechValuationBean speechValuationBean;
	private ShareMinePoemFragment shareMinePoemFragment;
	private FragmentManager fm;
	private SaveUserPoetryInfoEntry saveUserPoetryInfoEntry;
	/**
	 * Set only by a successful save callback; once it is non-null, later taps on the third tab
	 * reuse it and skip the server call.
	 */
	private PoemShareBean poemShareBean;
	private PlayAudioManager mPlayRecord;
	/**
	 * Created with this activity as its Callback, so handleMessage below receives the messages;
	 * what 0 is the only code this class sends.
	 */
	private Handler mUpdateHandler = new Handler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poem_rehearse_result_layout);
		ButterKnife.bind(this);

		// Extras must be read before initView, because initView reads both beans.
		getBundleExtras();
		initView();
		bindClicks();
	}

	private void getBundleExtras() {
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or key leaves the matching field null.
		if (bundle != null) {
			if (bundle.containsKey("PoemInfoBean")) {
				poemInfoBean = bundle.getParcelable("PoemInfoBean");
			}
			if (bundle.containsKey("SpeechValuationBean")) {
				speechValuationBean = bundle.getParcelable("SpeechValuationBean");
			}
		}
	}

	private void initView() {
		fm = getSupportFragmentManager();
		poemName.setText(poemInfoBean.getPoetryTitle());
		// Dynasty "D" and author "A" display as "D/A".
		authorName.setText(poemInfoBean.getDynasty() + "/" + poemInfoBean.getAuthor());
		setSpeecheValuationResult();
		initPlayAudioManager();
	}

	public void setSpeecheValuationResult() {
		spentTime.setText("用时：" + CommonUtils.formatDateTime(speechValuationBean.getDuration()));
		SpannableStringBuilder ssb = (speechValuationBean != null) ? speechValuationBean
				.getWordSpannableString() : null;
		poemContent.setText(ssb);
		// The int cast truncates, so 87.9 is shown as 87; the gauge's maximum is 100.
		int score = (int) speechValuationBean.getSpeechEvaluationScore();
		progressView.setSesameValues(score, 100, true);
		overallScore.setText(getScoreBuilder(score));
	}

	/**
	 * Builds "<score>分" with only the digits recoloured and doubled in size: for 87 both spans
	 * cover indices 0 to 2, the two digits, and leave the unit character plain.
	 */
	public SpannableStringBuilder getScoreBuilder(int score) {
		SpannableStringBuilder builder = new SpannableStringBuilder(score + "分");
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ddbb02"));
		builder.setSpan(span, 0, ("" + score).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		RelativeSizeSpan size = new RelativeSizeSpan(2f);
		builder.setSpan(size, 0, ("" + score).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}

	/**
	 * The listener keeps the play icon and progress bar in step with the manager, and onPrepared
	 * or onSeekComplete restarts the polling loop; the path is set after the listener so
	 * preparation reports reach it.
	 */
	public void initPlayAudioManager() {
		mPlayRecord = new PlayAudioManager(this);
		mPlayRecord.setAudioPlayListener(new PlayAudioManager.AudioPlayListener() {

			@Override
			public void onStartPrepared(String audioPath) {
			}

			@Override
			public void onSeekComplete(String audioPath) {
				// After a seek the first tick waits 300 ms instead of running at once.
				mUpdateHandler.sendEmptyMessageDelayed(0, 300);
			}

			@Override
			public void onPrepared(String audioPath, int duration, int currentduration) {
				mUpdateHandler.sendEmptyMessage(0);
			}

			@Override
			public void onMediaPlay(String audioPath) {
				tabImage1.setImageResource(R.drawable.poem_audio_pause_image);
				audioProgress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onMediaPause(String audioPath) {
				tabImage1.setImageResource(R.drawable.poem_rehearse_result_play);
			}

			@Override
			public void onError(String audioPath, String msg) {
				// Error and completion both reset the icon to play, zero the bar and hide it, so
				// the screen looks like it does before any playback.
				tabImage1.setImageResource(R.drawable.poem_rehearse_result_play);
				audioProgress.setProgress(0);
				audioProgress.setVisibility(View.GONE);
				CommonUtils.showShortToast(RehearsePoemResultActivity.this, msg);

			}

			@Override
			public void onCompletion(String audioPath) {
				tabImage1.setImageResource(R.drawable.poem_rehearse_result_play);
				audioProgress.setProgress(0);
				audioProgress.setVisibility(View.GONE);
			}
		});
		mPlayRecord.setAudioPath(speechValuationBean.getWebVoicePath());
		mPlayRecord.initPlay(false);
	}

	private void bindClicks() {
		backArrow.setOnClickListener(this);
		tabView1.setOnClickListener(this);
		tabView2.setOnClickListener(this);
		tabView3.setOnClickListener(this);
	}

	/**
	 * Clicks go to the base class's onClickViewAnimal rather than being handled here; the switch
	 * on view id lives in onViewClick.
	 */
	@Override
	public void onClick(View v) {
		onClickViewAnimal(v);
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.back_arrow:
				finish();
				break;
			case R.id.tab_view1:
				playRecord();
				break;
			case R.id.tab_view2:
				// The second tab does the same as the back arrow and closes the screen.
				finish();
				break;
			case R.id.tab_view3:
				// Playback is paused before a dialog or fragment covers the screen.
				if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
					mPlayRecord.pause();
				}
				// The threshold applies to the truncated score: 59.9 becomes 59 and shows the
				// dialog, while 60.0 takes the share path.
				if ((int) speechValuationBean.getSpeechEvaluationScore() < 60) {
					showPoemRehearseDialog();
				} else {
					if (poemShareBean != null) {
						showShareMinePoemFragment();
					} else {
						saveUserPoetryInfo();
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Chooses an action by manager state: playing pauses and cancels pending ticks, paused or idle
	 * calls play and starts ticking, and any other state calls initPlay() to prepare again before
	 * ticking.
	 */
	public void playRecord() {
		if (mPlayRecord != null) {
			if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
				tabImage1.setImageResource(R.drawable.poem_rehearse_result_play);
				mPlayRecord.pause();
				// Removing message 0 ends the polling loop at once instead of at the next tick's
				// state check.
				mUpdateHandler.removeMessages(0);
			} else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PAUSE) {
				tabImage1.setImageResource(R.drawable.poem_audio_pause_image);
				mPlayRecord.play();
				mUpdateHandler.sendEmptyMessage(0);
			} else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_IDLE) {
				// From STATE_IDLE this shows the play icon although play() is called; setProgress
				// later switches it to pause on the first tick.
				tabImage1.setImageResource(R.drawable.poem_rehearse_result_play);
				mPlayRecord.play();
				mUpdateHandler.sendEmptyMessage(0);
			} else {
				mPlayRecord.initPlay();
				mUpdateHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the audio when the screen leaves the foreground; the next tick then sees a
		// non-playing state and does not reschedule.
		if (mPlayRecord != null)
			mPlayRecord.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPlayRecord != null) {
			// Nulling the field after stop makes any later tick or playRecord call skip the
			// manager, since both check for null.
			mPlayRecord.stop();
			mPlayRecord = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// One polling loop: each tick reschedules itself every 300 ms only while STATE_PLAYING,
		// so pausing or finishing ends it.
		if (msg.what == 0) {
			if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
				setProgress();
				mUpdateHandler.sendEmptyMessageDelayed(0, 300);
			}
		}
		// Returning false passes the message on to the Handler's own handleMessage.
		return false;
	}

	/**
	 * Scales the position to 0–1000 for the bar, e.g. 1500 of 6000 gives 250; the duration > 0
	 * check avoids dividing by zero. Returns the current position, or 0 when there is no manager.
	 */
	public int setProgress() {
		if (mPlayRecord == null) {
			return 0;
		}
		int currentduration = mPlayRecord.getCurrentduration();
		int duration = mPlayRecord.getDuration();

		if (audioProgress != null && duration > 0) {
			audioProgress.setProgress((int) (((1f * currentduration) / duration) * 1000));
		}

		// Forces the pause icon on every tick while playing.
		tabImage1.setImageResource(R.drawable.poem_audio_pause_image);
		Log.v("test", "setProgress：" + currentduration + "/" + duration);
		return currentduration;
	}

	/**
	 * Creates the save entry once and reuses it, gathers the ids, score, duration and detail JSON,
	 * and shows a blocking progress dialog. All values are sent as strings, and the reply arrives
	 * in onSavePoetryInfoFinish.
	 */
	public void saveUserPoetryInfo() {
		if (saveUserPoetryInfoEntry == null) {
			saveUserPoetryInfoEntry = new SaveUserPoetryInfoEntry(this, this);
		}
		String userId = getUserModule().getUserId();
		int poetryId = poemInfoBean.getId();
		String poetryTitle = poemInfoBean.getPoetryTitle();
		String webVoicePath = speechValuationBean.getWebVoicePath();
		int score = (int) speechValuationBean.getSpeechEvaluationScore();
		int duration = speechValuationBean.getDuration();
		String resultDetail = getPoemDetailJson();
		showProgressDialog(this, "请稍后...");
		saveUserPoetryInfoEntry.saveUserPoetryInfo("" + userId, "" + poetryId, poetryTitle,
				webVoicePath, "" + score, "" + duration, resultDetail);
	}

	@Override
	public void onSavePoetryInfoFinish(String code, String msg, PoemShareBean shareBean) {
		dismissProgressDialog();
		// "0" marks success; a success without a share bean only dismisses the progress dialog.
		if (code.equals("0")) {
			if (shareBean != null) {
				poemShareBean = shareBean;
				showShareMinePoemFragment();
			}
		} else {
			// On failure the server's message is shown and poemShareBean stays null, so the next
			// tap tries the save again.
			CommonUtils.showShortToast(this, msg);
		}
	}

	/**
	 * 显示“我的诗歌”窗口
	 */
	private void showShareMinePoemFragment() {
		// Reuses a fragment found by its tag, showing it if it is already added and adding it to
		// the container otherwise. The back stack entry lets Back remove it again, and
		// commitAllowingStateLoss lets the commit go through even after the activity state has
		// been saved.
		FragmentTransaction ft = fm.beginTransaction();
		shareMinePoemFragment = (ShareMinePoemFragment) fm.findFragmentByTag("ShareMinePoemFragment");
		if (shareMinePoemFragment == null)
			shareMinePoemFragment = ShareMinePoemFragment
					.newInstance(poemShareBean, poemInfoBean, speechValuationBean);

		if (!shareMinePoemFragment.isAdded()) {
			ft.add(R.id.fragment_container, shareMinePoemFragment, "ShareMinePoemFragment");
		} else {
			ft.show(shareMinePoemFragment);
		}
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Returns "" unless there is a voice path and the score is at least 0. Accuracy and integrity
	 * are left out when they equal -1, and fluency when its string is empty. A score of 87.6,
	 * accuracy 90 and integrity -1 give {"score":"87","details":[...],"accuracy":90}.
	 */
	public String getPoemDetailJson() {
		String voicePath = speechValuationBean.getWebVoicePath();
		double score = speechValuationBean.getSpeechEvaluationScore();
		String poemContent = "";
		if (!TextUtils.isEmpty(voicePath) && score >= 0) {
			JSONObject result = new JSONObject();
			try {
				result.put("score", "" + (int) score);
				JSONArray jsonArray = new JSONArray(speechValuationBean.getDetailsJsonArray());
				result.put("details", jsonArray);
				String fluencyJsonObject = speechValuationBean.getFluencyJsonObject();
				if (!TextUtils.isEmpty(fluencyJsonObject)) {
					result.put("fluency", new JSONObject(fluencyJsonObject));
				}
				int accuracy = speechValuationBean.getAccuracy();
				if (accuracy != -1) {
					result.put("accuracy", accuracy);
				}
				int integrity = speechValuationBean.getIntegrity();
				if (integrity != -1) {
					result.put("integrity", integrity);
				}
			} catch (JSONException e) {
				// A JSONException stops any further fields from being added, but the object built
				// so far is still serialized below.
				e.printStackTrace();
			}
			poemContent = result.toString();
		}
		return poemContent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the share fragment if one has been shown.
		if (shareMinePoemFragment != null) {
			shareMinePoemFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Dialog type 1: confirming closes this screen and cancelling leaves it open.
	 */
	public void showPoemRehearseDialog() {
		PoemHomeConfirmDialog dialog = new PoemHomeConfirmDialog(this, 1);
		dialog.setListener(new PoemHomeConfirmDialog.PoemDialogConfirmListener() {

			@Override
			public void onClick(boolean isOk, int sourceTpye) {
				if (isOk) {
					finish();
				}
			}
		});
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
