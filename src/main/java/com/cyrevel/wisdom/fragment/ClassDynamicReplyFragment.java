/*
 * Composes and sends a reply to a class event. newInstance puts the EventBriefBean and an event id
 * into the arguments, and onCreate reads them back. AttachShowTool owns the attachment list: it
 * shows it in the recycler, handles the record, photo, video and document buttons, and receives
 * activity results. Reply refuses to send while an attachment is not yet committed, needs text or
 * at least one attachment, and then sends through SaveClassBigEventReplyEntry. Back and a
 * successful reply both post an audio pause event and report webOperate to the optional listener.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.entry.SaveClassBigEventReplyEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.structure.utils.AttachShowTool;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ClassDynamicReplyFragment extends BaseFragment implements View.OnClickListener, SaveClassBigEventReplyEntry.ClassBigEventReplyListener, View.OnTouchListener {
    ImageView backArrow;
    EditText enterContentEditText;
    TextView replyButton;
    RecyclerView attachRecyclerView;
    ImageView recordButton;
    ImageView takePhotoButton;
    ImageView pictureButton;
    ImageView copyButton;
    PlayAudioRecordBottomControl audioView;
    /**
     * Optional host callback set through setListener; when it is null, back and a successful reply
     * do not leave the fragment.
     */
    private ClassDynamicReplyListener listener;
    private EventBriefBean eventBriefBean;
    /**
     * Id sent with the reply; it stays 0 if the arguments lack the bean.
     */
    private int eventId;
    private SaveClassBigEventReplyEntry saveClassBigEventReplyEntry;
    /**
     * Passed to every attachment picker call.
     */
    private int fileNum = 9;
    /**
     * Becomes true only after a successful reply and is passed to the listener, so the host can
     * tell whether anything was sent.
     */
    private boolean webOperate = false;
    private AttachShowTool attachShowTool;

    public ClassDynamicReplyFragment() {

    }

    public static ClassDynamicReplyFragment newInstance(EventBriefBean mEventBriefBean) {
        ClassDynamicReplyFragment fragment = new ClassDynamicReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EventBriefBean", mEventBriefBean);
        // This overload takes the event id from the bean; the other overload lets the caller
        // supply a different id.
        bundle.putInt("eventId", mEventBriefBean.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ClassDynamicReplyFragment newInstance(EventBriefBean mEventBriefBean, int eventId) {
        ClassDynamicReplyFragment fragment = new ClassDynamicReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EventBriefBean", mEventBriefBean);
        bundle.putInt("eventId", eventId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EventBriefBean")) {
                eventBriefBean = bundle.getParcelable("EventBriefBean");
                // initAttachBeanList runs on the bean rebuilt from the arguments.
                eventBriefBean.initAttachBeanList();
                eventId = bundle.getInt("eventId");
            }
        }
    }

    public void setListener(ClassDynamicReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_class_dynamic_reply_layout, null, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);
        initViews();
        bindClick();
        return view;
    }


    private void initViews() {
        attachShowTool = new AttachShowTool(this);
        // The tool starts with an empty list; 30 dp is converted to pixels, e.g. at density 2.0 it
        // passes 60.0.
        attachShowTool.init(attachRecyclerView, new ArrayList<>(), 30 * getResources().getDisplayMetrics().density);
        attachShowTool.initAdd(null, null, 10);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_fragment:
                // Posting AudioPauseEventMessage(1) on the default EventBus asks any subscriber to
                // pause playback before leaving.
                AudioPauseEventMessage pauseMessage = new AudioPauseEventMessage(1);
                EventBus.getDefault().post(pauseMessage);
                if (listener != null) {
                    listener.onBackToActivity(webOperate);
                }
                break;
            case R.id.reply_button:
                String replyContent = enterContentEditText.getText().toString();
                //还有未提交成功的附件
                if (attachShowTool.getAttachAdapter().getAttachList().size() > 0 && CommonUtils.hasAttachNotCommit(attachShowTool.getAttachAdapter().getAttachList())) {
                    ToastUtils.show("您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!");
                    return;
                }
                // The content is not trimmed, so whitespace-only text counts as content; either
                // text or an attachment is enough to send.
                String attachJson = DataTransUtils.getAttachJson(attachShowTool.getAttachAdapter().getAttachList());
                if (TextUtils.isEmpty(replyContent) && attachShowTool.getAttachAdapter().getAttachList().isEmpty()) {
                    CommonUtils.showShortToast(getActivity(), "请填写回复内容，或添加附件");
                    return;
                }
                saveClassDynamicReply(replyContent, attachJson);
                break;
            case R.id.record_button:
                // Each attachment button delegates to AttachShowTool, which adds the picked or
                // recorded file to the list shown in the recycler.
                attachShowTool.recordOrGetAudio(60000, true, fileNum);
                break;
            case R.id.picture_button:
                attachShowTool.recordOrGetVideo(fileNum);
                break;
            case R.id.copy_button:
                attachShowTool.getDoc(fileNum);
                break;
            case R.id.take_photo_button:
                attachShowTool.takeOrGetPhoto(fileNum);
                break;
        }
    }


    public void saveClassDynamicReply(String replyContent, String attachUrl) {
        if (saveClassBigEventReplyEntry == null) {
            saveClassBigEventReplyEntry = new SaveClassBigEventReplyEntry(getActivity(), this);
        }
        // User and event ids are turned into strings; the progress dialog shown next is dismissed
        // in onReplyFinish.
        String userId = getUserModule().getUserId() + "";
        showProgressDialog("正在发送，请稍后");
        saveClassBigEventReplyEntry.saveClassDynamicReply(userId, eventId + "", replyContent, attachUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the entry with the view and drops it, so the next reply builds a new one.
        if (saveClassBigEventReplyEntry != null) {
            saveClassBigEventReplyEntry.cancelEntry();
            saveClassBigEventReplyEntry = null;
        }
    }

    @Override
    public void onReplyFinish(String code, String message) {
        dismissProgressDialog();
        // A code of "0" is success; any other code shows the server message and leaves the draft
        // in place.
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "发送成功");
            webOperate = true;
            AudioPauseEventMessage pauseMessage = new AudioPauseEventMessage(1);
            EventBus.getDefault().post(pauseMessage);
            if (listener != null) {
                listener.onBackToActivity(webOperate);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    /**
     * Implemented by the host to leave this screen; isWebOperate tells it whether a reply was
     * sent.
     */
    public interface ClassDynamicReplyListener {
        void onBackToActivity(boolean isWebOperate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so AttachShowTool can take in files from the camera, recorder or
        // pickers it started.
        attachShowTool.onActivityResult(requestCode, resultCode, data);
    }

    // Consume touches so they don't reach views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
