/*
 * Shows the options of a true/false question as numbered rows, each with one answer box and
 * optional image or audio. Rows get a teacher or student layout based on the user type. Callers
 * set the question with setTopicBean and the mode with setDoState before rows bind, then call
 * setDataList. In mode 0 the boxes open the caller's judgement keyboard through the listener
 * instead of the system keyboard, and typing one character moves focus to the next row's box. In
 * other modes the boxes are disabled, and mode 3 colours a student's box by whether the answer is
 * correct.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordMoonControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class JudgementOptionRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * Starts at -1, which is neither 0 nor 3, so until setDoState is called every box binds
     * disabled and keeps its normal background.
     */
    private int doState = -1;

    private List<TopicOptionBean> topicOptionBeanList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private UserModule userModule;
    private JudgementKeyBoardListener listener;
    private TopicBean topicBean;
    private boolean isFirst = true;
    private boolean isBinding = false;
    /**
     * Keyed by the EditText view, so a recycled box overwrites its old entry with its new position
     * instead of adding a second one.
     */
    private HashMap<EditText, Integer> editTextHashMap;

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setDataList(List<TopicOptionBean> topicOptionBeanList) {
        this.topicOptionBeanList = topicOptionBeanList;
        notifyDataSetChanged();
    }

    public JudgementOptionRecyclerAdapter(Context mContext, JudgementKeyBoardListener listener) {
        context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
        editTextHashMap = new HashMap<>();
    }

    /**
     * Must be set before a row with a student answer of "1" or "0" is bound, because its doing way
     * is read then to choose the symbol.
     */
    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    /**
     * 题目状态：0 可作答，3 学生端显示对错，其余为只读
     */
    public void setDoState(int state) {
        doState = state;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Teachers and students get different row layouts, and the background chosen below follows
        // the same user-type test.
        if (userModule.getUserType().equals("teacher")) {
            itemView = inflater.inflate(R.layout.adapter_teacher_judgement_option_text_item, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.adapter_student_judgement_option_text_item, parent, false);
        }
        return new RecycleCommonViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {

        final TopicOptionBean bean = topicOptionBeanList.get(position);
        String option = "";
        // The number prefix is left out when there is only one option. With three options,
        // position 1 gets the label "2." followed by the option text.
        if (getItemCount() == 1) {
            option = "";
        } else {
            option = (position + 1) + ".";
        }
        if (!TextUtils.isEmpty(bean.getOptionContent())) {
            holder.getTextView(R.id.choice_option_text).setText(option + bean.getOptionContent());
        } else {
            holder.getTextView(R.id.choice_option_text).setText(option);
        }

        if (userModule.getUserType().equals("teacher")) {
            holder.getEditText(R.id.judge_edit_text).setBackgroundResource(R.drawable.database_fill_blank_edit_text_bg);
        } else {
            holder.getEditText(R.id.judge_edit_text).setBackgroundResource(R.drawable.fill_blank_edittext_bg);
        }

        // Both media views are hidden first, so a recycled row does not keep the image or audio of
        // the option it showed before.
        holder.getView(R.id.choice_option_audio).setVisibility(View.GONE);
        holder.getSimpleDraweeView(R.id.choice_option_image).setVisibility(View.GONE);
        if (bean.getOptionType().equals("image")) {
            if (!TextUtils.isEmpty(bean.getOptionUrl())) {
                holder.getSimpleDraweeView(R.id.choice_option_image).setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.choice_option_image), bean.getOptionUrl());
            }
        } else if (bean.getOptionType().equals("audio")) {
            holder.getView(R.id.choice_option_audio).setVisibility(View.VISIBLE);
            // A new playback control is built on every bind, for this option's URL, and a click on
            // the audio view starts playback from that URL.
            final PlayAudioRecordMoonControl playAudioRecordMoonControl = new PlayAudioRecordMoonControl(context, bean.getOptionUrl());
            playAudioRecordMoonControl.onCreateView(holder.getView(R.id.choice_option_audio));
            holder.getView(R.id.choice_option_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioRecordMoonControl.startAudioFileUrl();
                }
            });
        }

        final int p = position;

        String textStr = "";

        // The stored answer "1" shows as "√" for the normal doing way and "T" for the tf way. The
        // answer "0" shows as "×" or "F" in the same way. Any other answer, or any other doing
        // way, leaves the box empty.
        if (CommonUtils.nullToString(bean.getStudentAnswer()).equals("1")) {
            if (topicBean.getDoingWay().equals("normal")) {
                textStr = "√";
            } else if (topicBean.getDoingWay().equals("tf")) {
                textStr = "T";
            }
        } else if (CommonUtils.nullToString(bean.getStudentAnswer()).equals("0")) {
            if (topicBean.getDoingWay().equals("normal")) {
                textStr = "×";
            } else if (topicBean.getDoingWay().equals("tf")) {
                textStr = "F";
            }
        }

        final EditText editText = holder.getEditText(R.id.judge_edit_text);

        editText.setTag(position);

        // Records which position this box now shows, so the watcher below can find the box that
        // follows it.
        editTextHashMap.put(editText, position);
        holder.getEditText(R.id.judge_edit_text).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single character typed outside binding moves focus, so clearing the box
                // or setting text during bind does nothing here.
                if (!isBinding && !TextUtils.isEmpty(s) && s.length() == 1) {

                    Set<EditText> editTexts = editTextHashMap.keySet();

                    // For example, typing into the box at position 2 searches every recorded box
                    // for position 3 and gives it focus. If no recorded box maps to 3, such as
                    // after the last option, focus stays where it is.
                    Integer nextIndex = editTextHashMap.get(editText) + 1;
                    try {
                        for (EditText e : editTexts) {
                            if (editTextHashMap.get(e) != null) {
                                if (editTextHashMap.get(e) == nextIndex) {
                                    e.requestFocus();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // This runs after the watcher is attached; watchers ignore text set while binding, so
        // binding a one-character answer does not move focus to the next box.
        isBinding = true;
        holder.getEditText(R.id.judge_edit_text).setText(textStr);
        holder.getEditText(R.id.judge_edit_text).setSelection(textStr.length());
        isBinding = false;

        // In mode 0 both a click and focus open the judgement keyboard for this row, so focus
        // moved by the watcher also opens it for the next row.
        if (doState == 0) {
            holder.getEditText(R.id.judge_edit_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.showJudgementKeyBoard(p, holder.getEditText(R.id.judge_edit_text));
                    }
                }
            });

            holder.getEditText(R.id.judge_edit_text).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The system keyboard is hidden because input comes from the keyboard the
                        // listener shows.
                        CommonUtils.hideSystemSofeKeyboard(context, holder.getEditText(R.id.judge_edit_text));
                        if (listener != null) {
                            listener.showJudgementKeyBoard(p, holder.getEditText(R.id.judge_edit_text));
                        }
                    }
                }
            });
        } else {
            // Any mode other than 0 makes the box read-only.
            holder.getEditText(R.id.judge_edit_text).setEnabled(false);
            if (doState==3&& userModule.getUserType().equals("student")) {
                // Green or red style is chosen by comparing the option's correct answer string
                // with the student's answer string, so "1" against "1" keeps the normal
                // background.
                if (bean.getIsCorrect().equals(bean.getStudentAnswer())) {
                    holder.getEditText(R.id.judge_edit_text).setBackgroundResource(R.drawable.fill_blank_edittext_bg);
                } else {
                    holder.getEditText(R.id.judge_edit_text).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return topicOptionBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Implemented by the host screen to show its own keyboard, given the row position and the box
     * that should receive the input.
     */
    public interface JudgementKeyBoardListener {
        void showJudgementKeyBoard(int pos, EditText editText);
    }
}
