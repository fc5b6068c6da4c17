/*
 * Runs the homework posting flow inside one fragment container. PostHomeworkFragment is added
 * first. When topics are to be chosen, a contents fragment and then a topic fragment are stacked
 * on top, each hiding the one below and each pushed onto the back stack. The homework type
 * "oralObject" selects the oral versions of both choosers. Callbacks send a selection back to the
 * contents fragment or to PostHomeworkFragment.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.teacher.homework.fragment.PostHomeworkFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherChooseOralTopicContentsFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherChooseOralTopicFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherChooseTopicContentsFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherChooseTopicFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherPostHomeWorkActivity extends BaseActivity implements PostHomeworkFragment.PostHomeworkListener {
    /**
     * Each field keeps the latest instance of its screen so later callbacks can hide it or pass it
     * a selection. Each new open replaces the reference.
     */
    private TeacherChooseTopicContentsFragment teacherChooseTopicCatalogFragment;
    private TeacherChooseOralTopicContentsFragment teacherChooseOralTopicContentsFragment;

    private PostHomeworkFragment postHomeworkFragment;
    private TeacherChooseTopicFragment teacherChooseTopicFragment;
    private TeacherChooseOralTopicFragment teacherChooseOralTopicFragment;

    /**
     * Starts from the extra and is replaced whenever the catalog chooser opens. It decides which
     * chooser variant the later callbacks use.
     */
    private String homeworkType = "";
    private HomeworkTaskInfoBean taskInfoBean;
    /**
     * When true, PostHomeworkFragment is created with taskInfoBean so an existing task can be
     * posted again.
     */
    private boolean isPostAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        getExtraBundles();

        initViews();
    }

    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HomeworkType")) {
            homeworkType = bundle.getString("HomeworkType");
            // finish only schedules the close, so onCreate still goes on to initViews with the
            // empty type.
            if (TextUtils.isEmpty(homeworkType)) {
                CommonUtils.showShortToast(this, "缺少作业类型");
                finish();
            }
        }

        if (bundle != null && bundle.containsKey("IsPostAgain")) {
            isPostAgain = bundle.getBoolean("IsPostAgain");
        }

        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
        }
    }

    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (postHomeworkFragment == null) {
            // After recreation the manager may already hold the fragment under this tag. Reusing
            // it avoids adding a second copy, and the listener is attached again.
            postHomeworkFragment = (PostHomeworkFragment) fragmentManager.findFragmentByTag("PostHomeworkFragment");
            if (postHomeworkFragment != null) {
                postHomeworkFragment.setListener(this);
            }
        }
        if (postHomeworkFragment == null) {
            if (isPostAgain) {
                postHomeworkFragment = PostHomeworkFragment.newInstance(homeworkType, isPostAgain, taskInfoBean);
            } else {
              postHomeworkFragment = PostHomeworkFragment.newInstance(homeworkType);
            }
            postHomeworkFragment.setListener(this);
            transaction.add(R.id.fragment_container, postHomeworkFragment, "PostHomeworkFragment");
        }
        // commitAllowingStateLoss commits even after state is saved, though the change may then be
        // lost on restore. When the fragment was found, the committed transaction is empty.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the posting fragment.
        if (postHomeworkFragment != null){
            postHomeworkFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOpenChooseTopicCatalogFragment(ClassInfoBean classInfoBean, List<TopicModelBean> selectedList, String homeworkType) {
        // Stored so that onOpenChooseTopicFragment and onChooseCatalogGetSelectedTopicList pick
        // the same variant as this screen.
        this.homeworkType = homeworkType;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (postHomeworkFragment != null) {
            // Hiding rather than replacing keeps the posting fragment and its state, and popping
            // the back stack shows it again.
            transaction.hide(postHomeworkFragment);
        }
        if (!homeworkType.equals("oralObject")) {
            teacherChooseTopicCatalogFragment = TeacherChooseTopicContentsFragment.newInstance(classInfoBean, selectedList, homeworkType);
            teacherChooseTopicCatalogFragment.setListener(this);
            transaction.add(R.id.fragment_container, teacherChooseTopicCatalogFragment);
        } else {
            teacherChooseOralTopicContentsFragment = TeacherChooseOralTopicContentsFragment.newInstance(classInfoBean, selectedList, homeworkType);
            teacherChooseOralTopicContentsFragment.setListener(this);
            transaction.add(R.id.fragment_container, teacherChooseOralTopicContentsFragment);
        }

        // The back stack entry lets Back undo both the add and the hide.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onOpenChooseTopicFragment(TopicModelBean topicCatalogBean, List<TopicModelBean> selectedList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!homeworkType.equals("oralObject")) {
            if (teacherChooseTopicCatalogFragment != null) {
                transaction.hide(teacherChooseTopicCatalogFragment);
            }
            // The list must be an ArrayList, or this cast throws ClassCastException.
            teacherChooseTopicFragment = TeacherChooseTopicFragment.newInstance(topicCatalogBean, (ArrayList<TopicModelBean>) selectedList);
            teacherChooseTopicFragment.setListener(this);
            transaction.add(R.id.fragment_container, teacherChooseTopicFragment);
        } else {
            if (teacherChooseOralTopicContentsFragment != null) {
                transaction.hide(teacherChooseOralTopicContentsFragment);
            }
            teacherChooseOralTopicFragment = TeacherChooseOralTopicFragment.newInstance(topicCatalogBean, (ArrayList<TopicModelBean>) selectedList);
            teacherChooseOralTopicFragment.setListener(this);
            transaction.add(R.id.fragment_container, teacherChooseOralTopicFragment);

        }

        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onChooseCatalogGetSelectedTopicList(TopicModelBean topicCatalogBean, List<TopicBean> selectedList) {
        // Sends the selection to the contents fragment matching the current type. Nothing happens
        // if that fragment was never opened.
        if (!homeworkType.equals("oralObject")) {
            if (teacherChooseTopicCatalogFragment != null) {
                teacherChooseTopicCatalogFragment.setSelectedList(topicCatalogBean, selectedList);
            }
        } else {
            if (teacherChooseOralTopicContentsFragment != null) {
                teacherChooseOralTopicContentsFragment.setSelectedList(topicCatalogBean, selectedList);
            }
        }

    }

    @Override
    public void onPostHKGetSelectedTopicList(List<TopicModelBean> selectedList) {
        // Passes the final selection to the posting fragment.
        if (postHomeworkFragment != null) {
            postHomeworkFragment.setSelectedList(selectedList);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Every fragment still referenced receives the reenter event, whether it is visible or
        // not.
        if (postHomeworkFragment != null) {
            postHomeworkFragment.onActivityReenter(resultCode, data);
        }
        if (teacherChooseTopicFragment != null) {
            teacherChooseTopicFragment.onActivityReenter(resultCode, data);
        }

        if (teacherChooseOralTopicFragment != null) {
            teacherChooseOralTopicFragment.onActivityReenter(resultCode, data);
        }
    }
}
