/*
 * Shows one message to a student and fits the screen to its type. A "notice" only shows its
 * content and is marked read, and a "survey" adds a button to answer or view it. Other types are
 * check-ins, which also list records under "mine" and "all" tabs. The model passed in the
 * "messageModel" extra is bound first, then messageDataBind fetches the full detail and viewInit
 * binds it again. Records load page by page through the refresh layout into clockAdapter. Result
 * code 9 tells the caller something changed, and both a returned 9 and the refreshMessageContent
 * broadcast reload the detail.
 */
package com.cyrevel.homework.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListBeanNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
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
 * 学生查看消息：通知(标记已读)、打卡、健康打卡、调查。下方为打卡记录（我的/全部），底部按钮去打卡或参与调查。
 */
public class Stu_MessageContentActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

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
    TextView calendarBtn;
    ImageView calendarImage;
    TextView action_bar_title;
    RelativeLayout navViewBg;
    View view_line;
    TextView infoBtn;

    private MessageModel messageModel;
    private AttachTool attachTool;
    private MessageContentStudentClockAdapter clockAdapter;
    /**
     * Sent as queryType in queryData; it also decides whether studentId is added to the query.
     */
    private int selectType = 1;//1-我的，2-全部
    /**
     * Page to request next; onRefresh resets it to 1 and onLoadMore increments it before calling
     * queryData.
     */
    private int pageNum = 1;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_content);
        ButterKnife.bind(this);
        // The intent must carry this extra, because its message type is read right away.
        messageModel = getIntent().getParcelableExtra("messageModel");
        navViewBg.setBackgroundColor(Color.parseColor("#00000000"));
        view_line.setVisibility(View.GONE);
        infoBtn.setVisibility(View.GONE);
        ViewUtils.setViewBGColor(topView, "#ffffff", 30f);
        ViewUtils.setViewBGColor(contentView, "#ffffff", 30f);
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);
        // Must run before viewInit, which checks attachTool's list to decide whether to add the
        // message attachments.
        attachToolInit();

        clockAdapter = new MessageContentStudentClockAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(clockAdapter);
        clockAdapter.setOnItemClickListener(this);
        rcvSmart.setOnRefreshListener(this);
        rcvSmart.setOnLoadMoreListener(this);

        // Notices show no record list, tabs, calendar or bottom button, and are marked read as
        // soon as the screen opens.
        if (messageModel.getMsgType().equals("notice")) {
            action_bar_title.setText("通知");
            calendarBtn.setVisibility(View.GONE);
            calendarImage.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            rcvSmart.setVisibility(View.GONE);
            tagBtn1.setVisibility(View.GONE);
            tagBtn2.setVisibility(View.GONE);
            readNotice();
        } else if (messageModel.getMsgType().equals("survey")) {
            action_bar_title.setText("调查");
            calendarBtn.setVisibility(View.GONE);
            calendarImage.setVisibility(View.GONE);
            rcvSmart.setVisibility(View.GONE);
            tagBtn1.setVisibility(View.GONE);
            tagBtn2.setVisibility(View.GONE);
        } else {
            // Any type other than notice and survey is handled as a check-in here, with the plain
            // check-in title only for "clock".
            action_bar_title.setText(messageModel.getMsgType().equals("clock") ? "打卡" : "健康打卡");
            tagBtn1.setText("我的打卡");
            tagBtn2.setText("全部打卡");
        }
        // Binds the intent model at once so the screen is filled before the detail request
        // returns.
        viewInit();
        messageDataBind();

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
        View.OnClickListener calendarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Stu_MessageContentActivity.this, MessageStudentCalendarActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("student", (Parcelable) getUser_Bean());
                startActivity(intent);
            }
        };
        calendarBtn.setOnClickListener(calendarClick);
        calendarImage.setOnClickListener(calendarClick);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmit();
            }
        });
        // Only check-in types show the list, so only they start the first load, through
        // typeBtnInit.
        if (!messageModel.getMsgType().equals("notice") && !messageModel.getMsgType().equals("survey")) {
            typeBtnInit();
        }
        initBroadcast();
    }

    /**
     * 打卡、调查提交后收到 refreshMessageContent，重新加载
     */
    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Lets the caller know the message changed, even if this screen is then closed
                // without further action.
                Stu_MessageContentActivity.this.setResult(9);
                messageDataBind();
                // The list is hidden for notices and surveys, so only check-in screens reload it.
                if (rcvSmart.getVisibility() == View.VISIBLE) {
                    rcvSmart.autoRefresh();
                }
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("refreshMessageContent"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate; unregistering here keeps it from outliving the
        // activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    private void openSubmit() {
        Intent intent;
        // Picks the form by type: any type besides survey and clock opens the health check-in
        // form. A result code 9 it returns is handled in onActivityResult.
        if (messageModel.getMsgType().equals("survey")) {
            intent = new Intent(this, Stu_MessageSurveyActivity.class);
            // 已参与的调查只能查看
            intent.putExtra("isEdit", messageModel.getIsParticipate() != 1);
        } else if (messageModel.getMsgType().equals("clock")) {
            intent = new Intent(this, Stu_MessageClockActivity.class);
        } else {
            intent = new Intent(this, Stu_MessageHCActivity.class);
        }
        intent.putExtra("messageModel", messageModel);
        startActivityForResult(intent, 2);
    }

    private void readNotice() {
        // Marks the notice read for the current user; on success it sets result 9 so the caller
        // can update its read state, and failures are ignored.
        RetrofitRequest.getInstance().getYflNormalRetrofit().readNoticeMsg(messageModel.getMsgCode(), messageModel.getMsgType(), getUser_Bean().getUserId()).enqueue(new BaseCallback<BaseResponseNew>(false) {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                setResult(9);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void attachToolInit() {
        attachTool = new AttachTool(this);
        // Read-only attachment grid with delete hidden, using the same sizing as the correction
        // list: three tiles per row after a 140 pixel margin.
        attachTool.setMaxNum(1);
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 140;
        attachTool.setItemWidth(width / 3);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(false);
        attachTool.initAdd();
    }

    private void messageDataBind() {
        // Replaces messageModel with the server copy and binds it again; a null data field keeps
        // the current model, and a failure leaves the screen as it is.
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

    private void viewInit() {
        titleLab.setText(messageModel.getMsgName());
        descLab.setText(messageModel.getMsgDesc());
        String type = messageModel.getMsgType();
        try {
            // The start time must have the "yyyy-MM-dd HH:mm" form, and only the date part is
            // shown. A bad format or a null start time falls to the catch, which shows the creator
            // name alone.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(d);
            if (type.equals("clock") || type.equals("healthClock")) {
                // Days left are the planned count minus those done; for example, 10 planned and 3
                // done shows 7.
                int freNum = messageModel.getMsgFrequencyNum() - messageModel.getClockedNum();
                timeLab.setText(messageModel.getCreateName() + " | " + dateText + " | 剩余" + freNum + "天");
            } else {
                timeLab.setText(messageModel.getCreateName() + " | " + dateText);
            }
        } catch (ParseException | NullPointerException e) {
            timeLab.setText(messageModel.getCreateName());
        }
        if (type.equals("clock") || type.equals("healthClock")) {
            // A list of all seven weekdays reads as every day, and a shorter list is joined as day
            // names; a null list leaves the label unchanged.
            if (messageModel.getWeekDays() != null && messageModel.getWeekDays().size() == 7) {
                weekLab.setText("频次：每天");
            } else if (messageModel.getWeekDays() != null) {
                weekLab.setText("频次：" + TextUtils.join("、", ViewUtils.weekToString(messageModel.getWeekDays())));
            }
            // 今天已打卡则不能再打卡
            if (messageModel.getIsClock() == 1) {
                submitBtn.setText("今日已打卡");
                submitBtn.setEnabled(false);
            } else {
                submitBtn.setText("去打卡");
                submitBtn.setEnabled(true);
            }
        } else {
            weekLab.setVisibility(View.GONE);
            if (type.equals("survey")) {
                submitBtn.setText(messageModel.getIsParticipate() == 1 ? "查看我的答卷" : "参与调查");
            }
        }
        List<MediaResBean> mediaArr = null;
        if (!TextUtils.isEmpty(messageModel.getMsgUrl())) {
            mediaArr = new Gson().fromJson(messageModel.getMsgUrl(), new TypeToken<List<MediaResBean>>() {
            }.getType());
        }
        // Attachments are added only while the grid is empty, so the repeated viewInit calls after
        // each reload never add them twice.
        if (mediaArr != null && attachTool.getAttachList() != null && attachTool.getAttachList().size() == 0) {
            attachTool.addDataList(new ArrayList<>(mediaArr));
        }
    }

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
        // autoRefresh leads to onRefresh, which resets pageNum to 1, so switching tabs always
        // reloads from the first page.
        rcvSmart.autoRefresh();
    }

    /**
     * 我的：queryType 1 只查自己；全部：queryType 2 查班级里的打卡
     */
    private void queryData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgCode", messageModel.getMsgCode());
        jsonObject.addProperty("msgType", messageModel.getMsgType());
        jsonObject.addProperty("classCode", getUser_Bean().getClassCode());
        // The "mine" tab narrows the query to the current user; "all" sends only the class code.
        if (selectType == 1) {
            jsonObject.addProperty("studentId", getUser_Bean().getUserId());
        }
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("queryType", selectType);
        String param = PopParamsUtils.addPOPParams(jsonObject).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .readStuMessageInfoDetail(RequestBody.create(MediaType.parse("application/json"), param))
                .enqueue(new BaseCallback<BaseResponseNew<BaseListBeanNew<MessageClockModel>>>(false) {
                    @Override
                    public void onSuccess(BaseResponseNew<BaseListBeanNew<MessageClockModel>> response) {
                        rcvSmart.finishRefresh();
                        rcvSmart.finishLoadMore();
                        // A missing data field or records list becomes an empty list, so the
                        // adapter is never given null.
                        ArrayList<MessageClockModel> records = response.getData() == null ? null : response.getData().getRecords();
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        // Page 1 replaces the list, and the third argument tells the adapter
                        // whether the "mine" tab is active; later pages are appended.
                        if (pageNum == 1) {
                            clockAdapter.setNewData(records, messageModel, selectType == 1);
                        } else {
                            clockAdapter.addData(records);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        rcvSmart.finishRefresh();
                        // A failed request stops further paging until the next refresh, and a
                        // failed first page clears the list.
                        rcvSmart.finishLoadMoreWithNoMoreData();
                        if (pageNum == 1) {
                            clockAdapter.setNewData(new ArrayList<MessageClockModel>(), messageModel, false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        queryData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        queryData();
    }

    /**
     * Asks for confirmation before deleting a record. On success it sets result 9, fetches the
     * detail again so counts and the button state follow, and reloads the list.
     */
    private void deleteRecord(final MessageClockModel clockModel) {
        new EnsureDialog2(this, "操作：\n\n是否删除该打卡？", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    return;
                }
                JsonObject object = new JsonObject();
                object.addProperty("recordCode", clockModel.getRecordCode());
                String params = PopParamsUtils.addPOPParams(object).toString();
                RetrofitRequest.getInstance().getYflNormalRetrofit().deleteRecord(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        ToastUtils.show("删除成功");
                        setResult(9);
                        messageDataBind();
                        rcvSmart.autoRefresh();
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }
        }).show();
    }

    /**
     * Closes the screen without setting a result of its own.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 9 counts as a change whatever the request code: the 9 is passed
        // on to the caller and the detail is reloaded.
        if (resultCode == 9) {
            setResult(9);
            messageDataBind();
        }
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int position) {
        // The position argument carries an action code from the record adapter: 9999 deletes the
        // record and 8 opens its health check-in detail. Code 8 is ignored for other message
        // types.
        if (position == 9999) {
            deleteRecord((MessageClockModel) object);
        } else if (position == 8 && messageModel.getMsgType().equals("healthClock")) {
            Intent intent = new Intent(this, Stu_MessageHCInfoActivity.class);
            intent.putExtra("messageModel", messageModel);
            intent.putExtra("messageClockModel", (MessageClockModel) object);
            startActivity(intent);
        }
    }
}
