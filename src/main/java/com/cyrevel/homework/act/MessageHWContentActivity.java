/*
 * Shows one homework message: a header built from the message's details and attachments, a
 * horizontal strip of classes, and per-class student lists under three tabs. onCreate starts two
 * independent requests. One refreshes messageModel and fills the header through viewInit. The
 * other loads the classes and picks selectClass before studentInit fills the list. selectType and
 * selectClass are the shared state that studentInit, typeBtnInit and the item click handler all
 * read. Tapping a student item opens a correction or history screen, and returning from a
 * correction opened on the first tab reloads the class data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Implements OnItemClickListener so the class adapter and every student-list adapter report taps
 * to onRecyclerItemClick.
 */
public class MessageHWContentActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.titleLab)
    TextView titleLab;
    @BindView(R.id.timeLab)
    TextView timeLab;
    @BindView(R.id.descLab)
    TextView descLab;
    @BindView(R.id.weekLab)
    TextView weekLab;
    @BindView(R.id.recyclerViewAttach)
    RecyclerView recyclerViewAttach;
    @BindView(R.id.recyclerViewClass)
    RecyclerView recyclerViewClass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tagBtn1)
    TextView tagBtn1;
    @BindView(R.id.tagBtn2)
    TextView tagBtn2;
    @BindView(R.id.tagBtn3)
    TextView tagBtn3;
    @BindView(R.id.spLab1)
    View spLab1;
    @BindView(R.id.spLab2)
    View spLab2;
    @BindView(R.id.spLab3)
    View spLab3;

    @BindView(com.example.tpns.R.id.action_bar_title)
    TextView action_bar_title;   //页面标题
    @BindView(R.id.navViewBg)
    RelativeLayout navViewBg;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.infoBtn)
    TextView infoBtn;
    @BindView(R.id.moreBtn)
    ImageView moreBtn;
    /**
     * Starts as the parcel from the launching Intent and is replaced by the server copy once
     * getMsgInfoDetail succeeds; later readers see whichever copy is current.
     */
    private MessageModel messageModel;
    /**
     * Replaced wholesale by each successful dataBind response.
     */
    private ArrayList<ClassInfoModel> classArr = new ArrayList<>();
    private MessageContentHWSelectClassAdapter classAdapter;
    /**
     * Null until the first non-empty class list arrives and never reset to null afterwards;
     * studentInit reads its lists.
     */
    private ClassInfoModel selectClass;
    private MessageContentStudentHWListAdapter clockAdapter;
    /**
     * 1 picks the tab fed by getUnCheckList, 2 the tab fed by getPassList, and 3 the merged
     * getUnCommitList and getUnAmendList.
     */
    private int selectType = 1;
    private AttachTool attachTool;
    private MessageContentStudentHWunAdapter unClockAdapter;
    /**
     * Reused buffer that unCommitListInit rebuilds each time tab 3 is shown.
     */
    private ArrayList<MessageClockModel> unCommitList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_hw_content);
        ButterKnife.bind(this);

        iv_back.setImageResource(R.drawable.icon_message_back_white);
        // Everything else in onCreate, including dataBind and the creator check, reads this intent
        // copy, because messageDataBind's replacement arrives asynchronously.
        messageModel = getIntent().getParcelableExtra("messageModel");

        navViewBg.setBackgroundColor(Color.parseColor("#00000000"));
        action_bar_title.setText("作业");
        action_bar_title.setTextColor(Color.WHITE);
        view_line.setVisibility(View.GONE);
        ViewUtils.setViewBGColor(topView,"#ffffff",30);
        ViewUtils.setViewBGColor(contentView,"#ffffff",30);

        // Styles the tabs for the default selectType 1 before any data arrives.
        typeBtnInit();

        // attachTool must exist before messageDataBind runs, because that callback's viewInit adds
        // the attachments to it.
        attachToolInit();

        // classAdapter must exist before the dataBind callback calls setNewData on it.
        classRecyclerInit();

        // The two requests are not ordered relative to each other; each callback updates only its
        // own part of the screen.
        dataBind();

        messageDataBind();

        // Each tab stores its number in selectType and lets studentInit rebuild the list; before a
        // class is loaded, a tap only restyles the tabs.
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
        tagBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 3;
                studentInit();
            }
        });
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageHWContentActivity.this, MessageClockInfoActivity.class);
                intent.putExtra("messageModel", messageModel);
                startActivity(intent);
            }
        });
        // Only the message's creator sees the recall button; the check uses the creator id from
        // the intent copy.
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
     * Asks for confirmation. Only a click reported with which == -2, the value of
     * DialogInterface.BUTTON_NEGATIVE, goes on to delMessage; any other button does nothing here.
     */
    private void showDelMessage(final MessageModel messageModel) {
        new EnsureDialog2(this, "操作：\n\n是否撤回该消息？",
                "撤回", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == -2) {
                    delMessage(messageModel);
                }
            }
        }).show();
    }

    /**
     * Posts the message id as a JSON body after PopParamsUtils adds its parameters. On success it
     * broadcasts refreshMessageList so listening screens can reload, then closes this screen; a
     * failure leaves everything as it was and shows nothing.
     */
    private void delMessage(MessageModel messageModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", messageModel.getId());

        String params = PopParamsUtils.addPOPParams(jsonObject).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().deleteMessage(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                ToastUtils.show("撤回成功");
                sendBroadcast(new Intent("refreshMessageList"));
                finish();
            }

            @Override
            public void onFailed(int requestCode, String errMsg) {

            }
        });

    }

    /**
     * Sets up a read-only attachment grid with delete icons hidden. Each item is a third of the
     * screen width less 140 px: a 1080 px wide screen gives (1080 - 140) / 3 = 313 px per item.
     */
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(1);
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 35 * 4;
        attachTool.setItemWidth(width / 3);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(false);
        attachTool.initAdd();
    }

    /**
     * Fetches the full message by msgCode and swaps it into messageModel before viewInit fills the
     * header; on failure viewInit is never called.
     */
    public void messageDataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getMsgInfoDetail(messageModel.getMsgCode()).enqueue(new BaseCallback<BaseResponseNew<MessageModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageModel> messageModelBaseResponseNew) {
                messageModel = messageModelBaseResponseNew.getData();
                viewInit();
            }

            @Override
            public void onFailed(int requestCode, String errMsg) {

            }
        });
    }

    /**
     * Lays the classes out horizontally; taps on them arrive in onRecyclerItemClick.
     */
    private void classRecyclerInit() {
        classAdapter = new MessageContentHWSelectClassAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewClass.setLayoutManager(layoutManager);
        recyclerViewClass.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the adapter and layout manager on every tab or class change rather than swapping
     * data. selectClass is set only after the class list has loaded, so tab taps before that only
     * restyle the tabs.
     */
    private void studentInit() {
        if (selectClass == null) {
            typeBtnInit();
            return;
        }
        // Tabs 1 and 2 use the same adapter type and differ only in which list of selectClass they
        // pass in.
        if (selectType == 1) {
            clockAdapter = new MessageContentStudentHWListAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(clockAdapter);
            clockAdapter.setNewData(selectClass.getUnCheckList(), messageModel, false);
            clockAdapter.setOnItemClickListener(this);
        } else if (selectType == 2) {
            clockAdapter = new MessageContentStudentHWListAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(clockAdapter);
            clockAdapter.setNewData(selectClass.getPassList(), messageModel, false);
            clockAdapter.setOnItemClickListener(this);
        } else {
            // Tab 3 first merges two lists into unCommitList so that both groups show in one
            // adapter.
            unCommitListInit();
            unClockAdapter = new MessageContentStudentHWunAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(unClockAdapter);
            unClockAdapter.setNewData(unCommitList);
            unClockAdapter.setOnItemClickListener(this);
        }
        // Restyles the tabs last so the highlight matches the list just shown.
        typeBtnInit();
    }

    /**
     * A null list is skipped, so a class with neither list yields an empty tab. unCommit entries
     * come before unAmend entries.
     */
    private void unCommitListInit() {
        unCommitList.clear();
        if (selectClass.getUnCommitList() != null) {
            unCommitList.addAll(selectClass.getUnCommitList());
        }
        if (selectClass.getUnAmendList() != null) {
            unCommitList.addAll(selectClass.getUnAmendList());
        }
    }

    /**
     * Highlights the tab that matches selectType in the theme colour and shows only its underline;
     * any value other than 1 or 2 is styled as tab 3.
     */
    private void typeBtnInit() {
        if (selectType == 1) {
            tagBtn1.setTextColor(ViewUtils.getThemeParseColor());
            tagBtn2.setTextColor(ViewUtils.getBlackParseColor1());
            tagBtn3.setTextColor(ViewUtils.getBlackParseColor1());

            spLab1.setVisibility(View.VISIBLE);
            spLab2.setVisibility(View.GONE);
            spLab3.setVisibility(View.GONE);

        } else if (selectType == 2) {
            tagBtn1.setTextColor(ViewUtils.getBlackParseColor1());
            tagBtn2.setTextColor(ViewUtils.getThemeParseColor());
            tagBtn3.setTextColor(ViewUtils.getBlackParseColor1());

            spLab1.setVisibility(View.GONE);
            spLab2.setVisibility(View.VISIBLE);
            spLab3.setVisibility(View.GONE);

        } else {
            tagBtn1.setTextColor(ViewUtils.getBlackParseColor1());
            tagBtn2.setTextColor(ViewUtils.getBlackParseColor1());
            tagBtn3.setTextColor(ViewUtils.getThemeParseColor());

            spLab1.setVisibility(View.GONE);
            spLab2.setVisibility(View.GONE);
            spLab3.setVisibility(View.VISIBLE);
        }
    }

    private void viewInit() {
        titleLab.setText(messageModel.getMsgName());
        // Days left, shown only for clock types: 10 required and 3 done gives 剩余7天.
        int day = messageModel.getMsgFrequencyNum() - messageModel.getClockedNum();

        // Notice messages show only the creator and the date and skip the frequency line; all
        // other types also fill weekLab.
        if (messageModel.getMsgType().equals("notice")) {
            try {
                // startTime must match yyyy-MM-dd HH:mm and only its date part is shown; a parse
                // failure leaves timeLab unchanged.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
                String laTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                timeLab.setText(messageModel.getCreateName() + " | " + laTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Only clock and healthClock messages append the remaining days.
                if (messageModel.getMsgType().equals("clock") || messageModel.getMsgType().equals("healthClock")) {
                    timeLab.setText(messageModel.getCreateName() + " | " + dateText + " | 剩余" + day + "天");
                } else {
                    timeLab.setText(messageModel.getCreateName() + " | " + dateText);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A null list leaves weekLab unchanged. Exactly seven entries render as every day;
            // otherwise the names from ViewUtils.weekToString are joined with 、.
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

        // msgUrl holds a JSON array of MediaResBean. Gson returns null for null input, and the
        // check below skips that case.
        ArrayList<MediaResBean> detailData = new Gson().fromJson(messageModel.getMsgUrl(), new TypeToken<List<MediaResBean>>() {
        }.getType());
        if (detailData != null) {
            attachTool.addDataList(detailData);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts msgCode and msgType and receives the message's classes, each with its student lists.
     * An empty list or a failed request changes nothing on screen.
     */
    private void dataBind() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgCode", messageModel.getMsgCode());
        jsonObject.addProperty("msgType", messageModel.getMsgType());

        String params = PopParamsUtils.addPOPParams(jsonObject).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().readMessageInfoDetail(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseListResponseNew<ClassInfoModel>>() {
            @Override
            public void onSuccess(BaseListResponseNew<ClassInfoModel> classInfoModelBaseListResponseNew) {
                classArr = classInfoModelBaseListResponseNew.getData();
                if (classArr.size() > 0) {
                    // The first load selects the first class. On a reload, the selected class is
                    // found again by classCode so the user's choice survives; if no class matches,
                    // selectClass keeps the old object and its stale lists.
                    if (selectClass == null) {
                        selectClass = classArr.get(0);
                    } else {
                        // There is no break, so if codes repeat, the last match wins.
                        for (ClassInfoModel tmpClass : classArr) {
                            if (tmpClass.getClassCode().equals(selectClass.getClassCode())) {
                                selectClass = tmpClass;
                            }
                        }
                    }

                    // The adapter needs both the new list and the selected class so it can mark
                    // the current one.
                    classAdapter.setNewData(classArr);
                    classAdapter.setSelectClass(selectClass);


                    studentInit();
                }
            }

            @Override
            public void onFailed(int requestCode, String errMsg) {

            }
        });
    }


    /**
     * One handler for taps from every adapter: customViewCode tells which kind of item was tapped,
     * and data is cast to match it.
     */
    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object data, int customViewCode) {
        // 2: class selected
        if (customViewCode == 2) {
            ClassInfoModel tmpClass = (ClassInfoModel) data;
            selectClass = tmpClass;
            classAdapter.setSelectClass(tmpClass);
            studentInit();
        }

        // 8: submitted work item
        if (customViewCode == 8) {
            // Tab 1 opens the correction screen expecting a result with request code 100, so
            // returning reloads the class lists; tab 2 opens the same screen without expecting a
            // result, and code 8 on tab 3 does nothing.
            if (selectType == 1) {
                MessageClockModel messageClockModel = (MessageClockModel) data;
                Intent intent = new Intent(this, MessageHWCorrectActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("work", messageClockModel);
                startActivityForResult(intent, 100);
            } else if (selectType == 2) {
                MessageClockModel messageClockModel = (MessageClockModel) data;
                Intent intent = new Intent(this, MessageHWCorrectActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("work", messageClockModel);
                startActivity(intent);

            }
        }


        // 9: student without submission
        if (customViewCode == 9 && !messageModel.getMsgType().equals("notice") && !messageModel.getMsgType().equals("survey")) {
            // Builds a minimal UserModule from the tapped entry and the selected class's code for
            // the history screen.
            MessageClockModel tmpClock = (MessageClockModel) data;
            UserModule student = new UserModule();
            student.setUserId(tmpClock.getUserId());
            student.setUserName(tmpClock.getUserName());
            student.setClassCode(selectClass.getClassCode());
            Intent intent = new Intent(MessageHWContentActivity.this, MessageStudentClockHistoryListActivity.class);
            intent.putExtra("messageModel", messageModel);
            // The cast picks the Parcelable overload of putExtra.
            intent.putExtra("student", (android.os.Parcelable) student);
            startActivity(intent);
        }
    }

    /**
     * Any return from request 100 reloads, whatever the resultCode, so corrected work can move
     * between the tab lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            dataBind();
        }
    }
}
