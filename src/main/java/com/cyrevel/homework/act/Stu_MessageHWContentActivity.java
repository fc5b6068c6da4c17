/*
 * Shows one homework message and lets the student submit text plus attachments, with a refreshable
 * list of submitted work below. onCreate sets up two AttachTool instances: a read-only one for the
 * message's own attachments and an editable one, up to 9 items, for the answer. The message is
 * drawn at once from the Intent extra and redrawn by viewInit when getMsgInfoDetail returns. Every
 * tab switch, submit or delete ends in rcvSmart.autoRefresh, which calls onRefresh and then
 * queryData. Submitting runs upload, then onUploadComplete, then commit when there are
 * attachments, and goes straight to commit when there are none.
 */
package com.cyrevel.homework.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 学生查看作业消息并提交作业（文字+附件），下方列出自己提交的作业及老师批改（我的/全部）。
 */
public class Stu_MessageHWContentActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener, OnUploadListener {

    LinearLayout topView;
    LinearLayout contentView;
    RelativeLayout bottomView;
    TextView titleLab;
    TextView timeLab;
    TextView descLab;
    TextView weekLab;
    RecyclerView recyclerViewAttach;
    SmartRefreshLayout rcvSmart;
    RecyclerView recyclerView;
    TextView tagBtn1;
    TextView tagBtn2;
    View spLab1;
    View spLab2;
    TextView submitBtn;
    ImageView iv_back;
    TextView action_bar_title;
    RelativeLayout navViewBg;
    View view_line;
    TextView infoBtn;
    private EditText et_content;

    /**
     * Starts as the Intent extra and is replaced by the detail response; every request reads
     * msgCode from it, so it must be non-null before any of them runs.
     */
    private MessageModel messageModel;
    /**
     * Holds the message's own attachments, shown without delete buttons; viewInit fills it only
     * while it is empty.
     */
    private AttachTool attachTool;
    /**
     * Holds the student's answer attachments; its upload ends in onUploadComplete, and commit
     * reads its JSON.
     */
    private AttachTool workAttachTool;
    private MessageContentStudentHWListAdapter workAdapter;
    /**
     * Also sent as queryType, and decides whether studentId goes into the list request.
     */
    private int selectType = 1;//1-我的，2-全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_hw_content);
        ButterKnife.bind(this);
        et_content = findViewById(R.id.et_content);
        // Rebuilt through MessageModel.CREATOR from JSON; it is null if the caller put no extra,
        // and viewInit would then throw.
        messageModel = getIntent().getParcelableExtra("messageModel");
        action_bar_title.setText("作业");
        navViewBg.setBackgroundColor(Color.parseColor("#00000000"));
        view_line.setVisibility(View.GONE);
        infoBtn.setVisibility(View.GONE);
        weekLab.setVisibility(View.GONE);
        ViewUtils.setViewBGColor(topView, "#ffffff", 30f);
        ViewUtils.setViewBGColor(contentView, "#ffffff", 30f);
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);
        submitBtn.setText("提交作业");
        tagBtn1.setText("我的作业");
        tagBtn2.setText("全部作业");

        // Screen width minus 140 px, divided by three for each thumbnail; on a 1080 px screen that
        // is 940 / 3 = 313 px with integer division.
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 140;
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(1);
        attachTool.setItemWidth(width / 3);
        attachTool.initView(recyclerViewAttach);
        // No delete buttons, because these attachments belong to the message, not to the student.
        attachTool.setShowDelete(false);
        attachTool.initAdd();

        workAttachTool = new AttachTool(this);
        workAttachTool.setMaxNum(9);
        workAttachTool.setItemWidth(width / 3);
        // This listener is what makes commit run after a successful upload.
        workAttachTool.setOnUploadListener(this);
        workAttachTool.initView((RecyclerView) findViewById(R.id.recyclerViewWork));
        workAttachTool.setShowDelete(true);
        workAttachTool.initAdd();
        // Opens the picker; its result returns through onActivityResult, which forwards it to
        // workAttachTool.
        findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workAttachTool.addImage();
            }
        });

        workAdapter = new MessageContentStudentHWListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(this);
        rcvSmart.setOnRefreshListener(this);
        // Pull-to-refresh only, because the list arrives in one request with no paging.
        rcvSmart.setEnableLoadMore(false);

        tagBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                typeBtnInit();
            }
        });
        tagBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                typeBtnInit();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        // The passed model is drawn first, then the detail is fetched. typeBtnInit then triggers
        // autoRefresh, which loads the list.
        viewInit();
        messageDataBind();
        typeBtnInit();
    }

    /**
     * Fetches the message detail by msgCode. On success with data it replaces messageModel and
     * redraws; on failure the Intent copy stays on screen with no notice.
     */
    private void messageDataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getMsgInfoDetail(messageModel.getMsgCode()).enqueue(new BaseCallback<BaseResponseNew<MessageModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageModel> response) {
                if (response.getData() != null) {
                    messageModel = response.getData();
                    viewInit();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Called twice, once with the Intent copy and once with the detail, so every step here must be
     * safe to repeat.
     */
    private void viewInit() {
        titleLab.setText(messageModel.getMsgName());
        descLab.setText(messageModel.getMsgDesc());
        // A startTime in yyyy-MM-dd HH:mm form is shown with only its yyyy-MM-dd part after the
        // creator name. A null or differently formatted time shows the creator name alone.
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
            timeLab.setText(messageModel.getCreateName() + " | " + new SimpleDateFormat("yyyy-MM-dd").format(d));
        } catch (ParseException | NullPointerException e) {
            timeLab.setText(messageModel.getCreateName());
        }
        List<MediaResBean> mediaArr = null;
        // msgUrl holds a JSON array of MediaResBean; when it is null or empty, mediaArr stays null
        // and nothing is added.
        if (!TextUtils.isEmpty(messageModel.getMsgUrl())) {
            mediaArr = new Gson().fromJson(messageModel.getMsgUrl(), new TypeToken<List<MediaResBean>>() {
            }.getType());
        }
        // Items are added only while the list is empty, so the second call after the detail
        // response adds no duplicates and keeps the first call's items.
        if (mediaArr != null && attachTool.getAttachList() != null && attachTool.getAttachList().size() == 0) {
            attachTool.addDataList(new ArrayList<>(mediaArr));
        }
    }

    /**
     * Colours the chosen tab, shows its underline, and reloads the list for selectType through
     * autoRefresh.
     */
    private void typeBtnInit() {
        if (selectType == 1) {
            tagBtn1.setTextColor(ViewUtils.getThemeParseColor());
            tagBtn2.setTextColor(ViewUtils.getBlackParseColor1());
            spLab1.setVisibility(View.VISIBLE);
            spLab2.setVisibility(View.GONE);
        } else {
            tagBtn2.setTextColor(ViewUtils.getThemeParseColor());
            tagBtn1.setTextColor(ViewUtils.getBlackParseColor1());
            spLab1.setVisibility(View.GONE);
            spLab2.setVisibility(View.VISIBLE);
        }
        rcvSmart.autoRefresh();
    }

    /**
     * 我的：只查自己提交的作业；全部：班级里所有人的作业
     */
    private void queryData() {
        // The body is this JSON after PopParamsUtils.addPOPParams. studentId is added only on tab
        // 1, while queryType is sent on both tabs.
        JsonObject object = new JsonObject();
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("classCode", getUser_Bean().getClassCode());
        if (selectType == 1) {
            object.addProperty("studentId", getUser_Bean().getUserId());
        }
        object.addProperty("queryType", selectType);
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().getStuWorkInfoDetailList(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseListResponseNew<MessageClockModel>>(false) {
            @Override
            public void onSuccess(BaseListResponseNew<MessageClockModel> response) {
                rcvSmart.finishRefresh();
                ArrayList<MessageClockModel> list = response.getData();
                // A null list becomes an empty one, so the adapter always receives a list; the
                // last argument is true only on tab 1.
                workAdapter.setNewData(list == null ? new ArrayList<MessageClockModel>() : list, messageModel, selectType == 1);
            }

            @Override
            public void onFailed(int code, String msg) {
                rcvSmart.finishRefresh();
                // On failure the list is cleared, and the flag is passed as false whichever tab is
                // selected.
                workAdapter.setNewData(new ArrayList<MessageClockModel>(), messageModel, false);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // SmartRefreshLayout calls this on a pull and on every autoRefresh, so each reload passes
        // through here.
        queryData();
    }

    /**
     * With no attachments the work is sent at once; otherwise the files are uploaded first and
     * commit runs from onUploadComplete. A null list also takes the upload path.
     */
    private void upload() {
        List<MediaResBean> beans = workAttachTool.getAttachList();
        if (beans != null && beans.size() == 0) {
            commit();
        } else {
            workAttachTool.upload();
        }
    }

    @Override
    public void onUploadComplete(ArrayList<MediaResBean> dataList) {
        // dataList is not read, because commit takes the attachments from
        // workAttachTool.getAttachJson.
        commit();
    }

    /**
     * 文字和附件都为空时不提交
     */
    private void commit() {
        String attachJson = workAttachTool.getAttachJson();
        String text = et_content.getText().toString();
        // Whitespace-only text passes this check, because only emptiness is tested.
        if (text.isEmpty() && TextUtils.isEmpty(attachJson)) {
            ToastUtils.show("请输入内容");
            return;
        }
        UserModule user = getUser_Bean();
        JsonObject object = new JsonObject();
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("msgType", messageModel.getMsgType());
        // Class and grade fields are sent only when the user has student info; otherwise the body
        // carries none of them.
        if (user.getStudentInfo() != null) {
            object.addProperty("classCode", user.getStudentInfo().getClassCode());
            object.addProperty("className", user.getStudentInfo().getClassName());
            object.addProperty("grade", user.getStudentInfo().getGrade());
            object.addProperty("gradeName", user.getStudentInfo().getGradeName());
        }
        object.addProperty("userId", user.getUserId());
        object.addProperty("userLogo", user.getUserLogo());
        object.addProperty("userName", user.getUserName());
        object.addProperty("userType", user.getUserType());
        object.addProperty("clockText", text);
        object.addProperty("clockUrl", attachJson);
        // Stays disabled until a response arrives, so repeated taps can't send the work twice;
        // both callbacks enable it again.
        submitBtn.setEnabled(false);
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().studentCommitWork(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                submitBtn.setEnabled(true);
                ToastUtils.show("提交成功");
                // Clears the draft, returns result code 9 to the caller, and switches to tab 1 so
                // the list reloads with the new submission.
                et_content.setText("");
                workAttachTool.cleanDataList();
                setResult(9);
                selectType = 1;
                typeBtnInit();
            }

            @Override
            public void onFailed(int code, String msg) {
                submitBtn.setEnabled(true);
            }
        });
    }

    /**
     * Asks for confirmation, then deletes by recordCode. On success it sets result 9 and reloads
     * the current tab; on failure nothing happens.
     */
    private void deleteWork(final MessageClockModel work) {
        new EnsureDialog2(this, "操作：\n\n是否删除该作业？", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    return;
                }
                RetrofitRequest.getInstance().getYflNormalRetrofit().deleteWorkRecord(work.getRecordCode()).enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        ToastUtils.show("删除成功");
                        setResult(9);
                        rcvSmart.autoRefresh();
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }
        }).show();
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker results to workAttachTool so it can add the chosen images.
        workAttachTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int position) {
        // The adapter reports the action through the position value. 9999 leads to deleteWork, 8
        // opens the review screen with the message and the work, and any other value does nothing.
        if (position == 9999) {
            deleteWork((MessageClockModel) object);
        } else if (position == 8) {
            // 查看老师的批改和回复
            Intent intent = new Intent(this, Stu_MessageLookHWActivity.class);
            intent.putExtra("messageModel", messageModel);
            intent.putExtra("work", (MessageClockModel) object);
            startActivity(intent);
        }
    }
}
