/*
 * Shows a read-only view of an oral homework task inside OralHomeworkLookFragment and reacts when
 * its attachments are tapped. The task comes from the intent extras and has its attachment list
 * prepared before the fragment is created. Image taps open an image browser positioned on the
 * tapped picture, and audio taps play through the bottom audio control. The back arrow posts a
 * pause event before finishing.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.fragment.OralHomeworkLookFragment;
import com.cyrevel.wisdom.im.OralAttachRecyclerListener;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OralHomeworkDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView backArrow;
    FrameLayout homeworkDetailContainer;
    /**
     * Bottom audio player; it is shown and started only from the audio branch of onAttachClick.
     */
    PlayAudioRecordBottomControl audioView;
    private HomeworkTaskInfoBean taskInfoBean;
    private OralHomeworkLookFragment homeworkDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oral_homework_detail_layout);
        ButterKnife.bind(this);
        getExtraBundles();
        initViews();
        bindClicks();

    }

    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HomeworkTaskInfoBean")) {
            // initAttachBeanList runs on the task before initViews passes it to the fragment, so
            // the fragment gets the prepared attachments.
            taskInfoBean = bundle.getParcelable("HomeworkTaskInfoBean");
            if (taskInfoBean != null) {
                taskInfoBean.initAttachBeanList();
            }
        }
    }

    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Homework_Content selects the fragment's content mode; taskInfoBean may be null here if
        // the extra was absent.
        homeworkDetailFragment = OralHomeworkLookFragment.newInstance(taskInfoBean,OralHomeworkLookFragment.Homework_Content);
        homeworkDetailFragment.setListener(new OralAttachRecyclerListener() {
            // Closing the audio view, student recording and removing attachments need no handling
            // in this read-only screen, so those callbacks are empty.
            @Override
            public void onCloseAudioView() {

            }

            @Override
            public void onStudentRecordAudio() {

            }

            @Override
            public void onAttachClick(AttachBean attachBean, List<AttachBean> attachBeanList) {
                // The browser receives only the image attachments, plus the tapped one's index
                // among them. For example, with attachments [audio, imgA, imgB], tapping imgB
                // sends [imgA, imgB] and index 1.
                if (attachBean.getFileType().equals("image")) {
                    Intent intent = new Intent(OralHomeworkDetailActivity.this, BrowseImageFileActivity.class);
                    Bundle bundle = new Bundle();
                    List<AttachBean> imageUrlList = new ArrayList<>();
                    imageUrlList = CommonUtils.getAttachBeanTypeList(attachBeanList,"image");
                    int index = CommonUtils.getAttachBeanIndex(imageUrlList, attachBean);
                    bundle.putInt("initImageBrowsePosition", index);
                    bundle.putSerializable("filePathList", (Serializable) imageUrlList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (attachBean.getFileType().equals("audio")) {
                    audioView.showAudioBottomView();
                    // Plays the remote URL when there is one, and otherwise the file path on the
                    // SD card.
                    if(!TextUtils.isEmpty(attachBean.getUrl())){
                        audioView.startAudioFileUrl(attachBean.getUrl());
                    }else {
                        audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                    }
                }
            }

            @Override
            public void onRemoveAttach(AttachBean attachBean) {

            }
        });

        fragmentTransaction.add(R.id.homework_detail_container, homeworkDetailFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();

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
                // Posts the pause event before finishing so that audio stops along with the
                // screen.
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();
                break;
            default:
                break;
        }
    }


}
