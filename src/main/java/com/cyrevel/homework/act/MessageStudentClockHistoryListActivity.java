/*
 * Shows one student's clock-in records for a message, with two tabs: the current month as a
 * three-column calendar grid, and the full history as a paged, pull-to-refresh list. The message
 * and student arrive as Parcelable extras, and each tab click sets selectType and calls
 * studentInit, which swaps the RecyclerView's layout manager and adapter and then restyles the tab
 * headers. Calendar data is fetched once and cached in dayArr. History pages are requested by
 * queryData and passed to the handler, which reads pageNum to decide whether to replace or append
 * rows.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListBeanNew;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @des 小朋友打卡记录
 */
public class MessageStudentClockHistoryListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * The views below are filled by the matching ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and after unbind.
     */
    SmartRefreshLayout rcvSmart;
    RecyclerView recyclerView;
    TextView tagBtn1;
    TextView tagBtn2;
    View spLab1;
    View spLab2;
    TextView action_bar_title;
    View view_line;
    ImageView iv_back;
    TextView tv_menu;

    /**
     * Set from the "messageModel" extra; its msgCode and msgType key every request made here.
     */
    private MessageModel messageModel;
    /**
     * The student whose records are shown, from the "student" extra. onCreate reads its name at
     * once, so the extra must be present.
     */
    private UserModule student;
    private ArrayList<ClassInfoModel> classArr = new ArrayList<>();

    MessageStudentCalendarAdapter studentCalendarAdapter;
    private int selectType = 1;//1-本月；2-历史
    private MessageContentStudentClockAdapter clockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_student_clock_histoty);
        ButterKnife.bind(this);
        messageModel = getIntent().getParcelableExtra("messageModel");
        student = getIntent().getParcelableExtra("student");
        action_bar_title.setText(student.getUserName());
        view_line.setVisibility(View.GONE);

        studentInit();

        // The private chat entry is hidden here, so its listener below only runs if the view is
        // shown again.
        tv_menu.setVisibility(View.GONE);
        tv_menu.setText("私聊");
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageStudentClockHistoryListActivity.this,ChatInfoActivity.class);
                // ChatInfoActivity receives the student under "userBean"; the explicit cast
                // selects the Parcelable overload of putExtra.
                intent.putExtra("userBean", (android.os.Parcelable) student);
                startActivity(intent);
            }
        });
        // Each tab click builds a fresh adapter for its mode instead of reusing the old one, so
        // history paging always starts over from page 1.
        tagBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 1;
                studentInit();
            }
        });
        tagBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 2;
                studentInit();
            }
        });
    }

    /**
     * Month mode uses a 3-column grid with refresh off, and its data comes from dataCalendarBind.
     * History mode uses a linear list and attaches this activity as the refresh, load-more and
     * item-click listener. autoRefresh then fires onRefresh, which resets pageNum to 1 and calls
     * queryData.
     */
    private void studentInit() {
        if (selectType == 1) {
            studentCalendarAdapter = new MessageStudentCalendarAdapter(this);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(studentCalendarAdapter);
            // Pull-to-refresh is off in month mode because the calendar is fetched at most once
            // (see dataCalendarBind).
            rcvSmart.setEnableRefresh(false);
            dataCalendarBind();
        } else {
            clockAdapter = new MessageContentStudentClockAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(clockAdapter);
            rcvSmart.setOnLoadMoreListener(this);
            rcvSmart.setOnRefreshListener(this);
            rcvSmart.setEnableRefresh(true);
            clockAdapter.setOnItemClickListener(this);
            rcvSmart.autoRefresh();
        }
        typeBtnInit();
    }

    /**
     * Highlights the active tab in the theme color and shows only its underline view (spLab1 or
     * spLab2).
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
    }


    /**
     * After the first successful load dayArr is non-null, so later visits to the month tab reuse
     * it without a request. A failed request leaves dayArr null and the grid empty, so the next
     * visit tries again.
     */
    private void dataCalendarBind() {
        if (dayArr != null) {
            studentCalendarAdapter.setNewData(dayArr, messageModel);
            return;
        }
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .getMyCalendarInfo(messageModel.getMsgCode(), student.getUserId())
                .enqueue(new BaseCallback<BaseListResponseNew<MessageCalendarModel>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<MessageCalendarModel> response) {
                        // The response is cached before binding so that the null check above
                        // short-circuits next time.
                        dayArr = response.getData();
                        studentCalendarAdapter.setNewData(dayArr, messageModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * Target of the debounced back-icon click wired in the ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * activity, the main thread, and the adapter is only changed there. Both loading indicators
     * stop first. what=101 means clockArr holds a non-empty page; what=102 means an empty page or
     * a failed request.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (rcvSmart != null) {
                rcvSmart.finishRefresh();
                rcvSmart.finishLoadMore();
            }
            if (msg.what == 101) {
                // pageNum 1 (a refresh) replaces the list; later pages are appended. Example: a
                // refresh shows page 1, one load-more makes pageNum 2, and page 2's rows are added
                // after it.
                if (pageNum == 1) {
                    clockAdapter.setNewData(clockArr, messageModel, false);
                } else {
                    clockAdapter.addData(clockArr);
                }
            } else if (msg.what == 102) {
                // An empty first page clears stale rows; an empty later page leaves the shown rows
                // in place.
                if (pageNum == 1) {
                    clockAdapter.setNewData(new ArrayList<MessageClockModel>(), messageModel, false);
                }
                // Every empty or failed page marks the footer as having no more data, including a
                // failed first load.
                if (rcvSmart != null) {
                    rcvSmart.finishLoadMoreWithNoMoreData();
                }
            }
            // Returning false also lets Handler.handleMessage run, which does nothing by default.
            return false;
        }
    });
    /**
     * Page index sent by queryData: reset to 1 by onRefresh and incremented by onLoadMore.
     */
    private int pageNum = 1;
    private ArrayList<MessageClockModel> clockArr = new ArrayList<>();//打卡的历史记录
    private ArrayList<MessageCalendarModel> dayArr;//日历数据，本月打卡记录

    /**
     * Posts a JSON body for the current pageNum with page size 20 and queryType 1, plus whatever
     * PopParamsUtils.addPOPParams adds. The outcome goes to the handler as message 101 or 102.
     */
    private void queryData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgCode", messageModel.getMsgCode());
        jsonObject.addProperty("msgType", messageModel.getMsgType());
        jsonObject.addProperty("classCode", student.getClassCode());
        jsonObject.addProperty("studentId", student.getUserId());
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("queryType", 1);
        // addPOPParams returns the object to send, so its result replaces jsonObject before it is
        // serialised.
        jsonObject = PopParamsUtils.addPOPParams(jsonObject);
        String param = jsonObject.toString();

        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .readStuMessageInfoDetail(RequestBody.create(MediaType.parse("application/json"), param))
                .enqueue(new BaseCallback<BaseResponseNew<BaseListBeanNew<MessageClockModel>>>() {
                    @Override
                    public void onSuccess(BaseResponseNew<BaseListBeanNew<MessageClockModel>> response) {
                        // clockArr is overwritten with this page only; the adapter holds the rows
                        // gathered so far.
                        clockArr = response.getData().getRecords();
                        // Null or zero records take the same 102 path as a failure.
                        if (clockArr == null || clockArr.size() == 0) {
                            handler.sendEmptyMessage(102);
                        } else {
                            handler.sendEmptyMessage(101);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        handler.sendEmptyMessage(102);
                    }
                });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before querying. pageNum is not rolled back if that page comes
        // back empty or fails.
        pageNum++;
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        queryData();
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object o, int pos) {
        // Only "healthClock" messages open a detail screen; clicks for other message types do
        // nothing. The clicked item is expected to be a MessageClockModel.
        if (messageModel.getMsgType().equals("healthClock")) {
            MessageClockModel clockModel = (MessageClockModel) o;
            Intent intent = new Intent(this, Stu_MessageHCInfoActivity.class);
            intent.putExtra("messageModel", messageModel);
            intent.putExtra("messageClockModel", clockModel);
            startActivity(intent);
        }
    }
}
