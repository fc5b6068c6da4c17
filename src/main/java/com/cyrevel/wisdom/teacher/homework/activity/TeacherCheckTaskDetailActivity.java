/*
 * Hosts the teacher's task-detail fragment for one homework task that arrives as the
 * "HomeworkTaskInfoBean" extra. The fragment is placed in the container once and reused when the
 * system restores it. The back key closes the screen with RESULT_OK when the fragment's
 * needMainRefresh flag is set. Activity results are passed on to the fragment.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherCheckTaskDetailFragment;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCheckTaskDetailActivity extends BaseActivity {
	private HomeworkTaskInfoBean taskInfoBean;
	private TeacherCheckTaskDetailFragment teacherCheckTaskDetailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contain_fragment_standard_layout);
		getExtraBundles();
		initViews();
	}

	private void getExtraBundles() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
			// Without this extra, taskInfoBean stays null and the new fragment is created with
			// null.
			taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
		}
	}

	private void initViews() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added only once; a restored one is reused. The commit after this still runs even when
		// nothing was added.
		teacherCheckTaskDetailFragment = (TeacherCheckTaskDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (teacherCheckTaskDetailFragment == null) {
			teacherCheckTaskDetailFragment = TeacherCheckTaskDetailFragment.newInstance(taskInfoBean);
			transaction.add(R.id.fragment_container, teacherCheckTaskDetailFragment);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the fragment reports changes, the back key ends the screen with RESULT_OK so the
		// caller reloads.
		if (keyCode == KeyEvent.KEYCODE_BACK && teacherCheckTaskDetailFragment != null && teacherCheckTaskDetailFragment.needMainRefresh) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the activity first; passing them on lets the fragment handle results of
		// screens it launched.
		if (teacherCheckTaskDetailFragment != null) {
			teacherCheckTaskDetailFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
