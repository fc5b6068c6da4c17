/*
 * Lets a teacher review and edit oral objective topics taken from a list of models, then returns
 * the edited models to the caller. The models arrive in the "ModelList" extra and are flattened
 * into one topic list that feeds the RecyclerView. Tapping a row opens OralObjectiveEditFragment
 * for that topic. On save, the topic is written back into its model, the flat list is rebuilt and
 * the adapter is refreshed. The back arrow returns the model list with RESULT_OK.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.OralObjectivePreviewAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.teacher.homework.fragment.OralObjectiveEditFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class OralObjectiveHomeworkPreviewActivity extends BaseActivity implements View.OnClickListener {

    ImageView backArrow;
    RecyclerView recyclerView;

    private OralObjectivePreviewAdapter adapter;
    /**
     * Source of truth for edits; resetTopicBean writes saved topics into these models, and the
     * list is returned as the result.
     */
    private List<TopicModelBean> modelList = new ArrayList<>();
    /**
     * Derived view of modelList; the adapter and the row-click handler both index into it.
     */
    private List<TopicBean> topicList = new ArrayList<>();

    private OralObjectiveEditFragment oralObjectiveEditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oral_objective_homework_preview_layout);
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();

    }

    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ModelList")) {
            // Replaces the empty default with the bundle's list; there is no fallback if the extra
            // is absent.
            modelList = bundle.getParcelableArrayList("ModelList");
        }
    }

    private void initViews() {
        // The flat list must be built before setData is called, or the adapter starts with no
        // rows.
        initModelList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OralObjectivePreviewAdapter(this);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The position is an index into the flattened list. For example, with models
                // holding 2 and 3 topics, pos 3 is the second model's second topic.
                TopicBean topicBean = topicList.get(pos);
                showOralObjectiveEditFragment(topicBean);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setData(topicList);

    }

    // Flattens the topics of all models into topicList
    public void initModelList(){
        // Clearing first keeps repeated calls after saves from appending duplicate topics.
        topicList.clear();
        for(TopicModelBean modelBean : modelList){
            topicList.addAll(modelBean.getItemlist());
        }

    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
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
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.backArrow:
                Bundle bundle = new Bundle();
                // The cast holds because modelList is either the initial ArrayList or the
                // ArrayList returned by getParcelableArrayList.
                bundle.putParcelableArrayList("ModelList", (ArrayList<? extends Parcelable>) modelList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The result carries the models, including any topics replaced by saves, back to
                // the launching activity.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void showOralObjectiveEditFragment(TopicBean topicBean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A new fragment instance is made for every tap and is added over fragment_container.
        oralObjectiveEditFragment = OralObjectiveEditFragment.newInstance(topicBean);
        oralObjectiveEditFragment.setListener(new OralObjectiveEditFragment.OralObjectiveEditListener() {
            @Override
            public void onTopicSave(TopicBean topicBean) {
                // The saved topic goes into modelList first; the flat list is then rebuilt from it
                // and handed to the adapter again.
                resetTopicBean(topicBean);
                initModelList();
                adapter.setData(topicList);
            }
        });

        fragmentTransaction.add(R.id.fragment_container, oralObjectiveEditFragment);
        // With the back stack entry, the system back key pops the editor rather than leaving the
        // activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    // Replaces the topic with the same id by the saved one, keeping its position in its model
    public void resetTopicBean(TopicBean resetTopicBean) {
        // The flag lets the outer loop stop too once the inner loop has replaced a topic.
        boolean set = false;
        for (TopicModelBean modelBean : modelList) {
            List<TopicBean> topicBeanList = modelBean.getItemlist();
            for (TopicBean bean : topicBeanList) {
                if (bean.getId() == resetTopicBean.getId()) {
                    int index = modelBean.getItemlist().indexOf(bean);
                    // Setting by index keeps the edited topic at its position in its model; only
                    // the first match across all models is replaced.
                    modelBean.getItemlist().set(index, resetTopicBean);
                    set = true;
                    break;
                }
            }
            // Stops after the first replacement, so a topic with the same id in a later model is
            // left unchanged.
            if (set) {
                break;
            }
        }
    }

}
