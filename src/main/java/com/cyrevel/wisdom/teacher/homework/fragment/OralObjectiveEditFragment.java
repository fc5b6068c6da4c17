/*
 * Shows an editable copy of one TopicBean's title and content as an overlay. The caller builds it
 * with newInstance, sets a listener and shows it as a back-stack entry, since every way out pops
 * the back stack. Save checks the title, writes both fields into the TopicBean and hands it to the
 * listener before closing; any other click just closes.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 口语客观题预览中编辑一道题的标题和内容；保存时把改过的题目交给监听者，取消或点击外部区域则关闭。
 */
public class OralObjectiveEditFragment extends BaseFragment implements View.OnClickListener {

    EditText editTitle;
    EditText editContent;
    TextView cancelButton;
    TextView saveButton;
    AutoFrameLayout rootView;
    AutoLinearLayout centerView;

    private Unbinder unbinder;
    private TopicBean topicBean;
    /**
     * Optional; when null, a save still updates topicBean and closes, but no one is told.
     */
    private OralObjectiveEditListener listener;

    public interface OralObjectiveEditListener {
        void onTopicSave(TopicBean topicBean);
    }

    public static OralObjectiveEditFragment newInstance(TopicBean topicBean) {
        OralObjectiveEditFragment fragment = new OralObjectiveEditFragment();
        Bundle args = new Bundle();
        // The bean travels in the arguments bundle so it survives the fragment being recreated;
        // onCreate reads it back.
        args.putParcelable("TopicBean", topicBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OralObjectiveEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topicBean = getArguments().getParcelable("TopicBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oral_objective_edit_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (topicBean != null) {
            editTitle.setText(topicBean.getTopic());
            editContent.setText(topicBean.getContent());
        }
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Taps outside centerView reach rootView and close the editor.
        rootView.setOnClickListener(this);
        // 点击编辑框区域不关闭
        centerView.setOnClickListener(null);
        // A clickable centerView consumes taps inside it, so they never reach rootView's close
        // handler.
        centerView.setClickable(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                String title = editTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show("请输入题目标题");
                    return;
                }
                // Only the title is required; content may be empty, and both are trimmed before
                // they are stored.
                topicBean.setTopic(title);
                topicBean.setContent(editContent.getText().toString().trim());
                if (listener != null) {
                    listener.onTopicSave(topicBean);
                }
                close();
                break;
            default:
                // 取消按钮和外部区域
                close();
                break;
        }
    }

    private void close() {
        // getFragmentManager is null once the fragment is detached, so a late click then does
        // nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields so the destroyed view is not held until the next
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
