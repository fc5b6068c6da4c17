/*
 * Shows one message to its reader or creator and lists each class's people split into two tabs.
 * The model arrives as the "messageModel" intent extra, and its msgType picks the labels. Anything
 * other than notice, clock or healthClock is treated as a survey. onCreate then starts two
 * independent requests. dataBind loads per-class done and undone lists and shows them through
 * studentInit. messageDataBind replaces messageModel with the server's detail copy and fills the
 * text and attachments in viewInit. The fields selectClass and selectType are shared state that
 * decide which list studentInit shows. Every adapter click comes back through onRecyclerItemClick.
 */
package com.cyrevel.homework.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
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
 * Registered as the click listener of the class adapter and of both student adapters, so one
 * callback handles all of them; it branches on the position values 2, 8 and 9 and casts the
 * clicked object differently in each branch.
 */
public class MessageContentActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Replaced wholesale by the server list when dataBind's request succeeds.
     */
    private ArrayList<ClassInfoModel> classArr = new ArrayList<>();

    /**
     * These view fields are package-visible because the generated binding class assigns them
     * directly during ButterKnife.bind.
     */
    LinearLayout topView;
    LinearLayout contentView;
    TextView titleLab;
    TextView timeLab;
    TextView descLab;
    TextView weekLab;
    RecyclerView recyclerViewAttach;
    RecyclerView recyclerViewClass;
    RecyclerView recyclerView;
    TextView calendarBtn;
    ImageView calendarImage;
    TextView tagBtn1;
    TextView tagBtn2;
    View spLab1;
    View spLab2;
    TextView action_bar_title;
    RelativeLayout navViewBg;
    View view_line;
    ImageView iv_back;
    TextView infoBtn;
    ImageView moreBtn;
    /**
     * Starts as the parceled extra and is swapped for the server copy in messageDataBind; onCreate
     * calls getMsgType on it at once, so the extra must be present.
     */
    private MessageModel messageModel;
    private AttachTool attachTool;
    private MessageContentSelectClassAdapter classAdapter;
    private MessageContentStudentunClockAdapter unClockAdapter;
    private MessageContentStudentClockAdapter clockAdapter;
    /**
     * Stays null until dataBind's response selects the first class; a class already chosen is kept
     * when the list is reloaded.
     */
    private ClassInfoModel selectClass;
    /**
     * For notices the tabs read unread/read and for surveys undone/done; 1 selects getUnDoneList
     * and any other value selects getDoneList.
     */
    private int selectType = 1;//1代表未打卡，2代表已打卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binding looks views up in
        // the window's decor view and fails on any missing required id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        iv_back.setImageResource(R.drawable.icon_message_back_white);
        messageModel = getIntent().getParcelableExtra("messageModel");
        // Fully transparent ARGB, so the white header area shows through behind the navigation
        // bar.
        navViewBg.setBackgroundColor(Color.parseColor("#00000000"));
        // Notices hide the info button and both calendar controls. The final else covers surveys
        // and any unrecognised type, turning the calendar control into an entry to the survey
        // results.
        if (messageModel.getMsgType().equals("notice")) {
            infoBtn.setVisibility(View.GONE);
            action_bar_title.setText("通知");
            tagBtn1.setText("未读");
            tagBtn2.setText("已读");
            calendarBtn.setVisibility(View.GONE);
            calendarImage.setVisibility(View.GONE);
        } else if (messageModel.getMsgType().equals("clock")) {
            action_bar_title.setText("打卡");
        } else if (messageModel.getMsgType().equals("healthClock")) {
            action_bar_title.setText("健康打卡");
        } else {
            action_bar_title.setText("调查");
            tagBtn1.setText("未做");
            tagBtn2.setText("已做");
            calendarImage.setImageResource(R.drawable.icon_message_survey_result);
            calendarBtn.setText("调查结果");
        }
        action_bar_title.setTextColor(0xffffffff);
        view_line.setVisibility(View.GONE);
        ViewUtils.setViewBGColor(topView, "#ffffff", 30f);
        ViewUtils.setViewBGColor(contentView, "#ffffff", 30f);
        // Highlights the first tab before any data arrives, matching the initial selectType of 1.
        typeBtnInit();
        attachToolInit();
        classRecyclerInit();
        // Both requests are asynchronous and may finish in either order; dataBind uses the msgCode
        // and msgType from the intent copy.
        dataBind();
        messageDataBind();
        // Each tab sets selectType before rebuilding, because studentInit reads it both to choose
        // the list and to recolour the tabs.
        tagBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                studentInit();
            }
        });
        tagBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                studentInit();
            }
        });
        // The text button and the image share the same behaviour: surveys open the results screen,
        // and other types open the class calendar for the selected class.
        calendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageModel.getMsgType().equals("survey")) {
                    Intent intent = new Intent(MessageContentActivity.this, MessageSurveyResultActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivity(intent);
                } else {
                    OpenCalendar();
                }
            }
        });
        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageModel.getMsgType().equals("survey")) {
                    Intent intent = new Intent(MessageContentActivity.this, MessageSurveyResultActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivity(intent);
                } else {
                    OpenCalendar();
                }
            }
        });
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageContentActivity.this, MessageClockInfoActivity.class);
                intent.putExtra("messageModel", messageModel);
                startActivity(intent);
            }
        });
        // Only the message's creator sees the withdraw menu: the logged-in user's id is compared
        // with the message's createBy.
        if (getUser_Bean().getUserId().equals(messageModel.getCreateBy())) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelMessage(messageModel);
            }
        });
    }

    /**
     * The withdrawal runs only when the dialog reports BUTTON_NEGATIVE for the "撤回" choice; any
     * other button just closes it.
     */
    private void showDelMessage(MessageModel messageModel) {
        new EnsureDialog2(this, "操作：\n\n是否撤回该消息？", "撤回", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    delMessage(messageModel);
                }
            }
        }).show();
    }

    /**
     * Sends the message id as a JSON number after PopParamsUtils.addPOPParams adds its parameters.
     * On success it broadcasts "refreshMessageList" so receivers reload, then closes this screen.
     * onFailed does nothing, so on failure the screen stays open.
     */
    private void delMessage(MessageModel messageModel) {
        JsonObject object = new JsonObject();
        object.addProperty("id", Integer.valueOf(messageModel.getId()));
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().deleteMessage(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                ToastUtils.show("撤回成功");
                sendBroadcast(new Intent("refreshMessageList"));
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * selectClass is passed as-is, so it is null if no class list has loaded yet.
     */
    private void OpenCalendar() {
        Intent intent = new Intent(this, MessageClassCalendarActivity.class);
        intent.putExtra("messageModel", messageModel);
        intent.putExtra("classInfoModel", selectClass);
        startActivity(intent);
    }

    /**
     * Sets up a read-only attachment strip: no delete icons and a maximum of 1. Each item is a
     * third of the screen width minus 140 px, using integer division; for example, a 1080 px
     * screen gives 940 / 3 = 313 px.
     */
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(1);
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 140;
        attachTool.setItemWidth(width / 3);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(false);
        attachTool.initAdd();
    }

    /**
     * Fetches the full message by msgCode. On success it replaces messageModel, so every later
     * click and intent uses the server copy. On failure the title, time and description views stay
     * unfilled.
     */
    public void messageDataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getMsgInfoDetail(messageModel.getMsgCode()).enqueue(new BaseCallback<BaseResponseNew<MessageModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageModel> messageModelBaseResponseNew) {
                messageModel = messageModelBaseResponseNew.getData();
                viewInit();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Horizontal strip of class chips; its clicks arrive in onRecyclerItemClick with position 2.
     */
    private void classRecyclerInit() {
        classAdapter = new MessageContentSelectClassAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewClass.setLayoutManager(layoutManager);
        recyclerViewClass.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the lower list from scratch on every call, using selectClass and selectType.
     * Notices always use the three-column unClock grid, for both the unread and read lists. Other
     * types use that grid for the undone list and a vertical list with
     * MessageContentStudentClockAdapter for the done list; that adapter also receives
     * messageModel. It ends by recolouring the tabs so the highlight follows selectType.
     */
    private void studentInit() {
        if (messageModel.getMsgType().equals("notice")) {
            if (selectType == 1) {
                unClockAdapter = new MessageContentStudentunClockAdapter(this);
                GridLayoutManager stuLayoutManager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(stuLayoutManager);
                recyclerView.setAdapter(unClockAdapter);
                unClockAdapter.setNewData(selectClass.getUnDoneList());
                unClockAdapter.setOnItemClickListener(this);
            } else {
                unClockAdapter = new MessageContentStudentunClockAdapter(this);
                GridLayoutManager stuLayoutManager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(stuLayoutManager);
                recyclerView.setAdapter(unClockAdapter);
                unClockAdapter.setNewData(selectClass.getDoneList());
                unClockAdapter.setOnItemClickListener(this);
            }
        } else {
            if (selectType == 1) {
                unClockAdapter = new MessageContentStudentunClockAdapter(this);
                GridLayoutManager stuLayoutManager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(stuLayoutManager);
                recyclerView.setAdapter(unClockAdapter);
                unClockAdapter.setNewData(selectClass.getUnDoneList());
                unClockAdapter.setOnItemClickListener(this);
            } else {
                clockAdapter = new MessageContentStudentClockAdapter(this);
                LinearLayoutManager stuLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(stuLayoutManager);
                recyclerView.setAdapter(clockAdapter);
                clockAdapter.setNewData(selectClass.getDoneList(), messageModel, false);
                clockAdapter.setOnItemClickListener(this);
            }
        }
        typeBtnInit();
    }

    /**
     * The active tab gets the theme colour and its underline view; the other tab is drawn in black
     * with its underline hidden.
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
     * Fills the header from the server copy of the message. freNum is the frequency minus the
     * count already clocked; for example, 10 - 3 shows "剩余7天". This remaining-days text appears
     * only for clock and healthClock.
     */
    private void viewInit() {
        titleLab.setText(messageModel.getMsgName());
        int freNum = messageModel.getMsgFrequencyNum() - messageModel.getClockedNum();
        if (messageModel.getMsgType().equals("notice")) {
            try {
                // The start time must match "yyyy-MM-dd HH:mm"; it is re-formatted without the
                // time part. On a ParseException the time label keeps its layout text.
                Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
                String data = new SimpleDateFormat("yyyy-MM-dd").format(d);
                timeLab.setText(messageModel.getCreateName() + " | " + data);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(d);
                if (messageModel.getMsgType().equals("clock") || messageModel.getMsgType().equals("healthClock")) {
                    timeLab.setText(messageModel.getCreateName() + " | " + dateText + " | 剩余" + freNum + "天");
                } else {
                    timeLab.setText(messageModel.getCreateName() + " | " + dateText);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A null weekDays list leaves the frequency label untouched. A list of 7 entries reads
            // as every day; any other size shows the day names from ViewUtils.weekToString, joined
            // with "、".
            if (messageModel.getWeekDays() != null) {
                if (messageModel.getWeekDays().size() == 7) {
                    weekLab.setText("频次：每天");
                } else {
                    ArrayList<String> weekNames = ViewUtils.weekToString(messageModel.getWeekDays());
                    weekLab.setText("频次：" + TextUtils.join("、", weekNames));
                }
            }
        }
        descLab.setText(messageModel.getMsgDesc());
        // msgUrl holds a JSON array of MediaResBean. Gson returns null for a null input, and that
        // case adds nothing to the attachment strip.
        ArrayList<MediaResBean> mediaArr = new Gson().fromJson(messageModel.getMsgUrl(), new TypeToken<List<MediaResBean>>() {
        }.getType());
        if (mediaArr != null) {
            attachTool.addDataList(mediaArr);
        }
    }

    /**
     * Bound to iv_back by the generated binding class; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * Posts msgCode and msgType and receives one ClassInfoModel per class, each carrying its done
     * and undone lists. An empty list renders nothing and leaves selectClass null.
     */
    private void dataBind() {
        JsonObject object = new JsonObject();
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("msgType", messageModel.getMsgType());
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().readMessageInfoDetail(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseListResponseNew<ClassInfoModel>>() {
            @Override
            public void onSuccess(BaseListResponseNew<ClassInfoModel> classInfoModelBaseListResponseNew) {
                classArr = classInfoModelBaseListResponseNew.getData();
                if (classArr.size() > 0) {
                    if (selectClass == null) {
                        selectClass = classArr.get(0);
                    }
                    classAdapter.setNewData(classArr);
                    classAdapter.setSelectClass(selectClass);
                    studentInit();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Position 2 is a class chip: that class becomes selectClass and the list is rebuilt. Position
     * 8 on a notice does nothing. On a survey it opens the answer screen for the clicked person,
     * and on other types it opens that person's clock record. Position 9 opens a person's clock
     * history for any type except notice and survey.
     */
    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int position) {
        if (position == 2) {
            selectClass = (ClassInfoModel) object;
            classAdapter.setSelectClass(selectClass);
            studentInit();
        } else if (position == 8) {
            if (messageModel.getMsgType().equals("notice")) {

            } else {

                if (messageModel.getMsgType().equals("survey")) {
                    MessageClockModel model = (MessageClockModel) object;
                    Intent intent = new Intent(this, Stu_MessageSurveyActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    UserModule userBean = new UserModule();
                    userBean.setUserId(model.getUserId());
                    userBean.setUserName(model.getUserName());
                    // The cast selects the Parcelable overload of putExtra for the UserModule
                    // built from the clicked record.
                    intent.putExtra("userBean", (android.os.Parcelable) userBean);
                    startActivity(intent);
                } else {
                    MessageClockModel model = (MessageClockModel) object;
                    Intent intent = new Intent(this, Stu_MessageHCInfoActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    intent.putExtra("messageClockModel", model);
                    startActivity(intent);
                }
            }
        } else if (position == 9) {
            if (!messageModel.getMsgType().equals("notice") && !messageModel.getMsgType().equals("survey")) {
                MessageClockModel model = (MessageClockModel) object;

                UserModule userBean = new UserModule();
                userBean.setUserId(model.getUserId());
                userBean.setUserName(model.getUserName());
                // The class code comes from selectClass, since the clicked clock record is passed
                // only as the id and name copied into this UserModule.
                userBean.setClassCode(selectClass.getClassCode());
                Intent intent = new Intent(this, MessageStudentClockHistoryListActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("student", (android.os.Parcelable) userBean);
                startActivity(intent);
            } else if (messageModel.getMsgType().equals("survey") && messageModel.getIsAnonymous() == 1 && selectType != 1) {

            }
        }
    }
}
