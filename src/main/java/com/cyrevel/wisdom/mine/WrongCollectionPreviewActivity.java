/*
 * Shows the saved wrong questions for the book and catalog passed in the intent extras, and lets
 * the user open a question, view its attachments or start answering the whole list. The list is
 * fetched when the screen is created, again after the answering screen returns RESULT_OK, and each
 * response replaces topicList and the adapter data. Tapping a question first fetches its answer
 * detail, then opens CheckTopicListActivity. Tapping an image opens a browser with a
 * shared-element transition. On return, onActivityReenter records the image index,
 * scrollToPosition scrolls that row's attachment list and arms imageAniming, and the exit
 * SharedElementCallback then maps the transition onto the thumbnail tagged with that image's url.
 */
package com.cyrevel.wisdom.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.TeacherSelectTopicListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.entry.GetMistakeAnswerByMistakeIdEntry;
import com.cyrevel.wisdom.entry.GetMistakeExerciseListEntry;
import com.cyrevel.wisdom.student.activity.CheckTopicListActivity;
import com.cyrevel.wisdom.student.activity.DoWrongCollectionActivity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is the listener for both network entries and for the question adapter, so their
 * results come back through the callback methods below.
 */
public class WrongCollectionPreviewActivity extends BaseActivity implements View.OnClickListener,
        GetMistakeExerciseListEntry.GetMistakeExerciseListListener,
        TeacherSelectTopicListRecyclerAdapter.TeacherSelectTopicAdapterListener,
        GetMistakeAnswerByMistakeIdEntry.GetMistakeAnswerByMistakeIdListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.do_button)
    TextView doButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;
    /**
     * Both entries are created on first use and reused for later requests; onDestroy cancels them
     * and drops the references.
     */
    private GetMistakeExerciseListEntry getMistakeExerciseListEntry;
    private GetMistakeAnswerByMistakeIdEntry getMistakeAnswerByMistakeIdEntry;
    /**
     * Replaced, not mutated, on every list response; the same object is given to the adapter, sent
     * by the do button and indexed by getAttachUrl.
     */
    private List<TopicBean> topicList = new ArrayList<TopicBean>();
    private TeacherSelectTopicListRecyclerAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the question whose image was opened; -1 means none, and the exit
     * callback resets it to -1 after mapping.
     */
    private int adapterPos = -1;
    /**
     * Index of the shown image among that question's image attachments, as reported back by the
     * browser under "ImageIndex".
     */
    private int attachPos = -1;
    private View imageView;
    /**
     * Set only in scrollToPosition and cleared in the exit callback, so the shared element is
     * remapped once per return from the browser.
     */
    private boolean imageAniming = false;
    /**
     * Row holder found for adapterPos in scrollToPosition; stays null when that row is not laid
     * out, which skips the remapping.
     */
    private RecycleCommonViewHolder viewHolder;
    private AttachBean attachBean;
    private MistakeCatalogBean catalogBean;
    private MistakeBookBean bookBean;
    private TopicBean chosenTopic;
    /**
     * Request code used to start the answering screen and matched in onActivityResult.
     */
    private final int Student_Wrong_Collection_Request = 115;
    /**
     * Once true, both the back arrow and the back key finish with RESULT_OK instead of no result.
     */
    private boolean deleteOperate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_collection_preview_layout);
        ButterKnife.bind(this);
        // Must run before initView, because initView triggers the list request, which reads both
        // beans.
        getBundleExtras();
        initView(savedInstanceState);
        bindClick();
    }

    /**
     * A missing key leaves its field null; getMistakeExerciseList reads from both beans, so both
     * keys are needed.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("MistakeCatalogBean")) {
            catalogBean = bundle.getParcelable("MistakeCatalogBean");
        }
        if (bundle != null && bundle.containsKey("MistakeBookBean")) {
            bookBean = bundle.getParcelable("MistakeBookBean");
        }
    }


    private void initView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(this);        //创建一个布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直排列
        recyclerView.setLayoutManager(linearLayoutManager);        //设置为线性布局
        adapter = new TeacherSelectTopicListRecyclerAdapter(this, this);   //创建适配器
        adapter.setAdapterState(2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);     //绑定适配器
        // Used when this activity comes back from the image browser: the return animation targets
        // the thumbnail of the image the user ended on, not the one first tapped.
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                Log.v("test", "onMapSharedElements");
                // All four must hold, meaning an image was opened, the browser reported an index
                // and scrollToPosition found the row.
                if (viewHolder != null && adapterPos != -1 && attachPos != -1 && imageAniming) {
                    final String url = getAttachUrl();
                    imageView = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).findViewWithTag(url);
                    if (imageView != null) {
                        // Only the first transition name is remapped; if no view carries the url
                        // tag, the default mapping is kept.
                        sharedElements.put(names.get(0), imageView);
                    }
                    // attachPos is kept, but clearing the flag and adapterPos blocks a second
                    // remap until the next image is opened.
                    imageAniming = false;
                    adapterPos = -1;
                }

            }
        });
        getMistakeExerciseList();
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        doButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                // Same outcome as the back key in onKeyDown.
                if (deleteOperate){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.do_button:
                // With nothing loaded the button does nothing.
                if (topicList == null || topicList.size() == 0){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("WrongCollectionTopicList", (ArrayList<? extends Parcelable>) topicList);
                bundle.putParcelable("MistakeCatalogBean",catalogBean);
                bundle.putParcelable("MistakeBookBean",bookBean);
                // Started for a result so that RESULT_OK from it reloads the list and sets
                // deleteOperate.
                openActivityForResult(DoWrongCollectionActivity.class, bundle,Student_Wrong_Collection_Request);
                break;
            default:

                break;
        }
    }

    /**
     * Numeric ids become strings by concatenation with "", and the progress dialog stays up until
     * the list callback dismisses it.
     */
    public void getMistakeExerciseList() {
        if (getMistakeExerciseListEntry == null) {
            getMistakeExerciseListEntry = new GetMistakeExerciseListEntry(this, this);
        }
        String userId = getUserModule().getUserId();
        String book_from_id = bookBean.getSource();
        int book_id = bookBean.getBookId();
        int catelog_id = catalogBean.getCatalogId();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getMistakeExerciseListEntry.getMistakeExerciseList(userId + "", book_from_id, book_id + "", catelog_id + "");
    }

    @Override
    public void onGetMistakeExerciseListFinish(String code, String msg, List<TopicBean> topicList) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // An empty or null success response clears the list that was shown before.
            if (topicList != null && topicList.size() != 0) {
                this.topicList = CommonUtils.initDataBaseTopicBeanList(topicList, 1);
                // Each question's index becomes its list position, so the third question gets
                // index 2.
                for (int i = 0; i < this.topicList.size(); i++) {
                    this.topicList.get(i).setIndex(i);
                }
                adapter.setDataList(this.topicList);
            } else {
                this.topicList = new ArrayList<>();
                adapter.setDataList(this.topicList);
            }

        } else {
            this.topicList = new ArrayList<>();
            adapter.setDataList(this.topicList);
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onTopicClick(TopicBean topic) {
        chosenTopic = topic;
        getMistakeAnswerByMistakeId();
    }

    @Override
    public void onAttachClick(int position, View view, AttachBean attach, List<AttachBean> attachList) {
        if (attach.getFileType().equals("image")){
            // Stored so onActivityReenter can find this row again after the browser closes.
            adapterPos = position;
            attachBean = attach;
            Intent intent = new Intent(this, BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            List<AttachBean> imageList = new ArrayList<AttachBean>();
            imageList = CommonUtils.getAttachBeanTypeList(attachList, "image");
            // The browser gets only the image attachments, and initIndex points into that list;
            // getAttachUrl later rebuilds the same list to turn the returned index back into an
            // attachment.
            int initIndex = CommonUtils.getAttachBeanIndex(imageList, attach);
            bundle.putInt("initImageBrowsePosition", initIndex);
            bundle.putSerializable("filePathList", (Serializable) imageList);
            intent.putExtras(bundle);
            // The attachment url is the transition name, matching the url tag the exit callback
            // searches for.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view,attach.getUrl());
            ActivityCompat.startActivity(this, intent, options.toBundle());
        }else if (attach.getFileType().equals("audio")){
            audioView.showAudioBottomView();
            // Plays the remote url when present, otherwise the local file path.
            if (!TextUtils.isEmpty(attach.getUrl())){
                audioView.startAudioFileUrl(attach.getUrl());
            }else{
                audioView.startAudioFileUrl(attach.getFileSdCardPath());
            }
        }
    }

    @Override
    public void onTopicSelect() {

    }

    public void getMistakeAnswerByMistakeId() {
        if (getMistakeAnswerByMistakeIdEntry == null) {
            getMistakeAnswerByMistakeIdEntry = new GetMistakeAnswerByMistakeIdEntry(this, this);
        }
        String userId = getUserModule().getUserId();
        // chosenTopic must already be set, which onTopicClick does before calling here.
        int mistakeId = chosenTopic.getMistakeId();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getMistakeAnswerByMistakeIdEntry.getMistakeAnswerByMistakeId(userId + "", mistakeId + "");
    }

    @Override
    public void onMistakeDetailFinish(String code, String msg, TopicBean topic) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // A success with a null topic just closes the dialog and opens nothing.
            if (topic != null) {
                chosenTopic = topic;
                openMistakeTopicActivity();
            }

        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    private void openMistakeTopicActivity() {
        // CheckTopicListActivity reads a list under "TopicBeanList", so the single question is
        // wrapped in a one-element list.
        List<TopicBean> topicList = new ArrayList<>();
        topicList.add(chosenTopic);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("TopicBeanList", (ArrayList<? extends Parcelable>) topicList);
        openActivity(CheckTopicListActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getMistakeAnswerByMistakeIdEntry != null) {
            getMistakeAnswerByMistakeIdEntry.cancelEntry();
            getMistakeAnswerByMistakeIdEntry = null;
        }
        if (getMistakeExerciseListEntry != null) {
            getMistakeExerciseListEntry.cancelEntry();
            getMistakeExerciseListEntry = null;
        }
    }

    /**
     * 从图片浏览页返回当前 Activity 时被执行
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Reacts only to an OK result after an image was opened from this screen.
        if (resultCode == RESULT_OK && attachBean != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                attachPos = bundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }

    /**
     * RecyclerView定位到指定位置
     */
    public void scrollToPosition(int attachPos) {
        // Null when the row at adapterPos is not currently laid out; then no scrolling or
        // postponing happens.
        viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
        LinearLayoutManager layoutManager = viewHolder != null
                ? (LinearLayoutManager) viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getLayoutManager()
                : null;
        if (viewHolder != null && layoutManager != null) {
            final int firstItem = layoutManager.findFirstVisibleItemPosition();
            final int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            // Three cases by visible range. At or before the first visible item, scrollToPosition
            // is used. Inside the range, the child index is relative to the first visible child,
            // so firstItem 2 and attachPos 4 read child 2, and the list scrolls by that child's
            // right edge. Past the last visible item, scrollToPosition is used again.
            if (attachPos <= firstItem) {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(attachPos);
            } else if (attachPos <= lastItem) {
                int right = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getChildAt(attachPos - firstItem).getRight();
                Log.v("test", "滚动：scrollBy，right" + right);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollBy(0, right);
            } else {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(attachPos);
            }

            // 推迟共享元素转场，直到附件列表完成下一次绘制前的布局
            imageAniming = true;
            // The reenter transition waits until the attachment list is about to draw, so the exit
            // callback finds the scrolled-to thumbnail.
            supportPostponeEnterTransition();
            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            Log.v("test", "onPreDraw");
                            // The listener removes itself so the transition is resumed only once.
                            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().removeOnPreDrawListener(this);
                            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).requestLayout();
                            supportStartPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }

    /**
     * Requires valid adapterPos and attachPos. It rebuilds the image-only list the browser
     * received and also overwrites attachBean with the selected image.
     */
    public String getAttachUrl() {
        List<AttachBean> imageList = new ArrayList<>();
        TopicBean topic = topicList.get(adapterPos);
        imageList = CommonUtils.getAttachBeanTypeList(topic.getAttachBeanList(), "image");
        attachBean = imageList.get(attachPos);
        return attachBean.getUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes are ignored here.
        if (requestCode == Student_Wrong_Collection_Request && resultCode == RESULT_OK){
            deleteOperate = true;
            getMistakeExerciseList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (deleteOperate){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
