/*
 * Shows an evaluation dialog in which the user scores a list of options, ticks any number of label
 * check boxes and writes a comment, then posts all three for one source. setData fills the dialog
 * and must be called before a commit, because it creates the adapter that commit reads; calling it
 * again on a later showing resets the earlier input. commit checks the input in order, turns
 * scores and labels into JSON and passes them to requestSave. On success, requestSave's callback
 * closes the dialog and notifies the listener. The canCommit flag blocks a second submit while a
 * request is still pending.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.GsonUtils;
import com.lornevik.utils.ToastUtils;
import com.lornevik.widget.TagLayoutView;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.structure.http.EvalOptionsResponseBean;
import com.cyrevel.wisdom.structure.source.weike.adapter.MicroCourseEvalOptionAdapter;
import com.cyrevel.wisdom.structure.source.weike.bean.EvalBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseEvalDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTVCommit;
    private MicroCourseEvalOptionAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<CheckBox> mMarkViews;
    private EditText editText;
    private TagLayoutView tagLayoutView;
    private int sourceId;
    private int productId;
    private EvalOptionsResponseBean evalOptionsBean;
    /**
     * False only between sending a save request and receiving its success or failure callback.
     */
    private boolean canCommit = true;
    private OnCommitSuccessListener onCommitSuccessListener;

    public MicroCourseEvalDialog(Context context) {
        super(context, R.layout.dialog_micro_course_eval);
        initView();
        initData();
    }

    public void setData(EvalOptionsResponseBean evalOptionsBean, int productId, int sourceId) {
        // Clears text left from an earlier showing, since the list activity reuses one dialog
        // instance.
        editText.setText("");
        this.productId = productId;
        this.sourceId = sourceId;
        this.evalOptionsBean = evalOptionsBean;
        List<EvalOptionsResponseBean.EvalOptionBean> options = evalOptionsBean.getEvalOptions();
        // The activity passes the same cached options object on every showing, so every score is
        // reset to 0; otherwise scores from a previous visit would be submitted again.
        if (options != null && options.size() != 0) {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setTempNum(0);
            }
        }
        mRecyclerView.setAdapter(mAdapter = new MicroCourseEvalOptionAdapter(getContext(), options));
        // Removing the old label views first keeps labels from piling up when setData runs more
        // than once.
        tagLayoutView.removeAllViews();
        List<EvalOptionsResponseBean.EvalMarkBean> marks = evalOptionsBean.getEvaMarks();
        if (marks != null) {
            mMarkViews = new ArrayList<>();
            for (int i = 0; i < marks.size(); i++) {
                // Inflated with attachToRoot false so the CheckBox itself is returned and can be
                // kept in mMarkViews before being added by hand.
                CheckBox markView = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.layout_text_view_micro_course_eval_options, tagLayoutView, false);
                markView.setText(marks.get(i).getLabelName());
                mMarkViews.add(markView);
                tagLayoutView.addView(markView);
            }
            tagLayoutView.requestLayout();
        }


    }


    private void initView() {
        editText = (EditText) findViewById(R.id.edit_text);
        tagLayoutView = (TagLayoutView) findViewById(R.id.tag_layout_view);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTVCommit = (TextView) findViewById(R.id.tv_commit);
        mTVCommit.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            commit();
        }
    }


    private void commit() {
        if (!canCommit) {
            ToastUtils.show("点击太快了,请稍候再试吧!");
            return;
        }

        List<EvalOptionsResponseBean.EvalOptionBean> optionsList = mAdapter.getDataList();
        List<EvalBean.EvaDataBean> evaDataList = null;
        if (optionsList != null) {
            evaDataList = new ArrayList<>();
            for (int i = 0; i < optionsList.size(); i++) {
                EvalOptionsResponseBean.EvalOptionBean bean = optionsList.get(i);
                // Only options with a non-zero score are sent. With three options scored 4, 0 and
                // 5, the list holds two entries.
                if (bean.getTempNum() != 0) {
                    evaDataList.add(new EvalBean.EvaDataBean(bean.getTempNum(), bean.getEvalSubject()));
                }
            }
        }

        if (evaDataList == null || evaDataList.size() == 0) {//没有选择任何星级
            ToastUtils.show("请先打完分再提交!");
            return;
        }

        // labels stays null when no label views were built; otherwise it is a possibly empty list
        // of the ticked labels' texts.
        List<String> labels = null;
        if (mMarkViews != null) {
            labels = new ArrayList<>();
            for (int i = 0; i < mMarkViews.size(); i++) {
                CheckBox markView = mMarkViews.get(i);
                if (markView.isChecked()) {
                    labels.add(markView.getText().toString());
                }
            }
        }

        // The comment is checked last, so a missing score is reported before short text. A
        // four-character comment such as "good" is rejected, while five characters pass.
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text) || text.length() < 5) {
            ToastUtils.show("评论内容不少于5个字符!");
            return;
        }

        requestSave(text, GsonUtils.objectToJson(evaDataList), GsonUtils.objectToJson(labels));

    }


    private void initData() {

    }


    private void requestSave(String text, String evaData, String labels) {
        // Set before enqueuing and reset in both callbacks, so the dialog unlocks whether the
        // request succeeds or fails.
        canCommit = false;
        RetrofitRequest.getInstance().getNormalRetrofit().saveSourceEvalUserMap(WisDomApplication.getInstance()
                .getUserModule().getUserId(), sourceId, text, evaData, labels).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                canCommit = true;
                ToastUtils.show("提交成功!");
                // The dialog is dismissed before the listener runs; the list activity uses that
                // call to reload its first page.
                dismiss();
                if (onCommitSuccessListener != null) {
                    onCommitSuccessListener.onCommitSuccess();
                }

            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                // On failure the dialog stays open with scores, labels and text intact, so the
                // user can submit again.
                canCommit = true;
            }
        });
    }

    public void setOnCommitSuccessListener(OnCommitSuccessListener onCommitSuccessListener) {
        this.onCommitSuccessListener = onCommitSuccessListener;
    }

    public interface OnCommitSuccessListener {
        void onCommitSuccess();
    }
}
