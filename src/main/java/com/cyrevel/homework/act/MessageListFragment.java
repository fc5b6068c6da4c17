/*
 * Shows a paged, pull-to-refresh list of messages. The list is queried by a numeric queryType that
 * the user picks with role-specific tag buttons, and it can be narrowed by an optional filter
 * selection from a screening dialog. Every change of tag, filter, deletion, broadcast or
 * qualifying activity result funnels into rcvSmart.autoRefresh(), which calls onRefresh, resets
 * pageNum and runs queryData. Network callbacks store the page in messageArr and post a code to
 * the Handler, which finishes the refresh or load-more animation and then replaces or appends the
 * adapter data. Tapping an item opens a detail screen chosen by user type and message type. The
 * add button opens a type picker that launches the matching create screen.
 */
package com.cyrevel.homework.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageScreenModel;
import com.cyrevel.homework.bean.MessageScreenSubModel;
import com.cyrevel.homework.bean.MsgTypeModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListBeanNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.interfance.OnMessageCreateTyppListener;
import com.cyrevel.homework.interfance.OnScreenBlockListener;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener, DialogInterface.OnDismissListener, OnMessageCreateTyppListener, OnScreenBlockListener {

    /**
     * Bound by ButterKnife in onViewCreated; all these view fields are null before binding and
     * after the generated binding's unbind.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout rcvSmart;
    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.screenBtn)
    ImageView screenBtn;
    @BindView(R.id.studentTagView)
    LinearLayout studentTagView;
    @BindView(R.id.teacherTagView)
    LinearLayout teacherTagView;
    @BindView(R.id.tagBtn1)
    TextView tagBtn1;
    @BindView(R.id.tagBtn2)
    TextView tagBtn2;
    @BindView(R.id.tagBtn3)
    TextView tagBtn3;
    @BindView(R.id.tagBtn4)
    TextView tagBtn4;
    @BindView(R.id.tagBtn5)
    TextView tagBtn5;
    /**
     * Created in initView each time the view is created, so it is replaced along with the
     * RecyclerView.
     */
    private MessageListAdapter remarkAdapter;
    /**
     * Numeric query code sent to the server as queryType. The initial 3 is overwritten in initView
     * with 4 for students or 2 for everyone else, and the tag buttons change it afterwards.
     */
    private int queryType = 3;
    private BroadcastReceiver broadcastReceiver;
    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore increments it before querying,
     * so queryData always requests the page it holds.
     */
    private int pageNum = 1;
    /**
     * Last page received. The network callback writes it and the Handler reads it to fill the
     * adapter, so it only lives between those two steps.
     */
    private List<MessageModel> messageArr;
    /**
     * Both dialogs are created lazily on first use and then reused for the fragment's lifetime.
     */
    private MessageCreateTypeDiglog createTypeDiglog;
    private MessageScreenDiglog screenDiglog;
    /**
     * Filter options from screenDataBind. It stays null until that request succeeds and is never
     * reset on failure.
     */
    private MessageScreenModel messageScreenModel;
    /**
     * Current filter selection: null means no filter. It is set only by OnScreenBlock with
     * position 1 and cleared by any tag change or a non-1 screening result.
     */
    private ArrayList<MessageScreenSubModel> subModelArrayList;

    protected void initBroadcast() {
        // The receiver only triggers a refresh; autoRefresh leads to onRefresh, which restarts
        // paging from page 1 with the current tag and filter.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("refreshMessageList")) {
                    rcvSmart.autoRefresh();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMessageList");
        // The receiver is registered here on every onViewCreated and is unregistered in
        // onDestroyView, so only the current view holds a registration.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Attaches an empty argument Bundle; no arguments are read back anywhere in this class.
     */
    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and initBroadcast, because both touch the bound views
        // immediately.
        ButterKnife.bind(this, view);
        fitSystemWindows(view, R.id.nav_view);
        initView();
        initBroadcast();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the receiver after unregistering keeps a second onDestroyView from unregistering
        // it twice.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private void initView() {
        // User type picks both the visible tag row and the starting queryType. The add button
        // below is instead controlled by isTeacher(), a separate check, so the two can disagree.
        if (getUser_Bean().getUserType().equals("student")) {
            studentTagView.setVisibility(View.VISIBLE);
            teacherTagView.setVisibility(View.GONE);
            queryType = 4;
        } else {
            studentTagView.setVisibility(View.GONE);
            teacherTagView.setVisibility(View.VISIBLE);
            queryType = 2;
        }
        remarkAdapter = new MessageListAdapter(getContext());
        rcvBase.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvBase.setAdapter(remarkAdapter);
        remarkAdapter.setOnItemClickListener(this);
        rcvSmart.setOnLoadMoreListener(this);
        rcvSmart.setOnRefreshListener(this);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDiglog();
            }
        });
        if(getUser_Bean().isTeacher()){
            addImage.setVisibility(View.VISIBLE);
        }else{
            addImage.setVisibility(View.GONE);
        }
        // Each tag button sets its own queryType and then re-styles its row; the re-style also
        // drops any filter and triggers a refresh.
        tagBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryType = 2;
                setTeacherTagViewInit();
            }
        });
        tagBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryType = 1;
                setTeacherTagViewInit();
            }
        });
        tagBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryType = 3;
                setTeacherTagViewInit();
            }
        });

        tagBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryType = 4;
                setStudentTagViewInit();
            }
        });
        tagBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryType = 3;
                setStudentTagViewInit();
            }
        });
        // Both rows are styled regardless of which one is visible, and each call triggers
        // autoRefresh. For a student, queryType is 4: the teacher row falls to its last branch and
        // highlights tagBtn3, while the student row highlights tagBtn4. For anyone else, queryType
        // is 2: tagBtn1 is highlighted and the hidden student row highlights tagBtn5.
        setTeacherTagViewInit();
        setStudentTagViewInit();
        screenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenDiglog();
            }
        });
        // Runs asynchronously, so the screen button does nothing until this request has succeeded.
        screenDataBind();
    }

    private void showCreateDiglog() {
        if (createTypeDiglog == null) {
            createTypeDiglog = new MessageCreateTypeDiglog(getActivity());
            createTypeDiglog.setCreateTyppListener(this);
            createTypeDiglog.setOnDismissListener(this);
        }
        createTypeDiglog.show();
    }

    /**
     * Returns silently while the filter options are still unloaded or failed to load.
     */
    private void showScreenDiglog() {
        if (messageScreenModel == null) {
            return;
        }
        if (screenDiglog == null) {
            screenDiglog = new MessageScreenDiglog(getActivity());
            screenDiglog.setOnScreenBlockListener(this);
            screenDiglog.setOnDismissListener(this);
        }
        // A previous selection is passed back so the dialog shows what was chosen before.
        // Otherwise the dialog is built fresh from the options and the current queryType.
        if (subModelArrayList != null) {
            screenDiglog.setData(subModelArrayList);
        } else {
            screenDiglog.setData(messageScreenModel, queryType);
        }
        screenDiglog.show();
    }

    public void screenDataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getMessageInfoConditionTypeList(getUser_Bean().getUserId()).enqueue(new BaseCallback<BaseResponseNew<MessageScreenModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageScreenModel> messageScreenModelBaseResponseNew) {
                messageScreenModel = messageScreenModelBaseResponseNew.getData();
            }

            @Override
            public void onFailed(int statusCode, String errMsg) {

            }
        });
    }

    /**
     * Clearing the filter here means switching tabs always discards any screening selection before
     * the refresh.
     */
    private void setStudentTagViewInit() {
        subModelArrayList = null;
        // Only 4 highlights tagBtn4; any other queryType, including a teacher code such as 2,
        // highlights tagBtn5.
        if (queryType == 4){
            ViewUtils.setViewBGColor(tagBtn4, ViewUtils.getThemeColorString(), 39);
            tagBtn4.setTextColor(Color.WHITE);
            ViewUtils.setViewBGColor(tagBtn5, "#00000000", 39);
            tagBtn5.setTextColor(Color.parseColor("#666666"));
        }else{
            ViewUtils.setViewBGColor(tagBtn4, "#00000000", 39);
            tagBtn4.setTextColor(Color.parseColor("#666666"));
            ViewUtils.setViewBGColor(tagBtn5, ViewUtils.getThemeColorString(), 39);
            tagBtn5.setTextColor(Color.WHITE);
        }
        rcvSmart.autoRefresh();
    }

    private void setTeacherTagViewInit() {
        subModelArrayList = null;
        // 2 highlights tagBtn1 and 1 highlights tagBtn2; every other value, including the student
        // code 4, highlights tagBtn3.
        if (queryType == 2) {
            ViewUtils.setViewBGColor(tagBtn1, ViewUtils.getThemeColorString(), 39);
            tagBtn1.setTextColor(Color.WHITE);
            ViewUtils.setViewBGColor(tagBtn2, "#00000000", 39);
            tagBtn2.setTextColor(Color.parseColor("#666666"));
            ViewUtils.setViewBGColor(tagBtn3, "#00000000", 39);
            tagBtn3.setTextColor(Color.parseColor("#666666"));
        } else if (queryType == 1) {
            ViewUtils.setViewBGColor(tagBtn2, ViewUtils.getThemeColorString(), 39);
            tagBtn2.setTextColor(Color.WHITE);
            ViewUtils.setViewBGColor(tagBtn1, "#00000000", 39);
            tagBtn1.setTextColor(Color.parseColor("#666666"));
            ViewUtils.setViewBGColor(tagBtn3, "#00000000", 39);
            tagBtn3.setTextColor(Color.parseColor("#666666"));
        } else {
            ViewUtils.setViewBGColor(tagBtn3, ViewUtils.getThemeColorString(), 39);
            tagBtn3.setTextColor(Color.WHITE);
            ViewUtils.setViewBGColor(tagBtn2, "#00000000", 39);
            tagBtn2.setTextColor(Color.parseColor("#666666"));
            ViewUtils.setViewBGColor(tagBtn1, "#00000000", 39);
            tagBtn1.setTextColor(Color.parseColor("#666666"));
        }
        rcvSmart.autoRefresh();
    }

    /**
     * Shown when the adapter reports position 9999; only the dialog button mapped to
     * BUTTON_NEGATIVE deletes, and any other choice just closes it.
     */
    private void showDelMessage(final MessageModel messageModel) {

        new EnsureDialog2(getContext(), "操作：\n\n是否撤回该消息？", "撤回", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The destructive action is wired to BUTTON_NEGATIVE, which
                            // EnsureDialog2 gives its "撤回" label; changing the button order
                            // there would change which choice deletes.
                            case DialogInterface.BUTTON_NEGATIVE:
                                delMessage(messageModel);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Sends only the message id, wrapped by PopParamsUtils, as a JSON body. On success it shows a
     * toast and reloads from page 1; a failure is ignored and the list stays as it was.
     */
    private void delMessage(final MessageModel messageModel) {
        JsonObject json = new JsonObject();
        json.addProperty("id", messageModel.getId());
        String s = PopParamsUtils.addPOPParams(json).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().deleteMessage(RequestBody.create(MediaType.parse("application/json"), s)).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                ToastUtils.show("撤回成功");
                rcvSmart.autoRefresh();
            }

            @Override
            public void onFailed(int statusCode, String errMsg) {

            }
        });
    }

    /**
     * Created with the constructing thread's Looper, so list updates run there rather than inside
     * the network callback. Both codes first stop the refresh and load-more animations.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (rcvSmart != null) {
                rcvSmart.finishRefresh();
                rcvSmart.finishLoadMore();
            }
            // Code 101 applies messageArr: on page 1 it replaces the adapter contents, and on
            // later pages it appends them.
            if (message.what == 101) {
                if (pageNum == 1) {
                    remarkAdapter.setNewData(messageArr);
                } else {
                    remarkAdapter.addData(messageArr);
                }
            } else if (message.what == 102) {
                if (rcvSmart != null) {
                    rcvSmart.finishLoadMoreWithNoMoreData();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Builds the list request from pageNum, a fixed page size of 20 and queryType. The filter
     * selection, if any, is added as optional arrays.
     */
    private void queryData() {
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", 20);
        json.addProperty("queryType", queryType);
        // A non-null selection switches the screen icon to its active drawable even when nothing
        // in it is selected, in which case no arrays are added.
        if (subModelArrayList != null) {
            screenBtn.setImageResource(R.drawable.icon_message_screen_s);
            JsonArray classCodeList = new JsonArray();
            JsonArray createByList = new JsonArray();
            JsonArray msgTypeList = new JsonArray();
            // Sub-models are sorted by getType(): 1 adds a message type, 2 adds a creator id and 3
            // adds a class code, and only selected entries are included. For example, two selected
            // type-1 entries and no others produce only msgTypeList with two values.
            for (MessageScreenSubModel subScreenModel : subModelArrayList) {
                if (subScreenModel.getType() == 1 && subScreenModel.isSelect()) {
                    msgTypeList.add(subScreenModel.getMsgType().getMsgType());
                }
                if (subScreenModel.getType() == 2 && subScreenModel.isSelect()) {
                    createByList.add(subScreenModel.getCreatorType().getUserId());
                }
                if (subScreenModel.getType() == 3 && subScreenModel.isSelect()) {
                    classCodeList.add(subScreenModel.getClassType().getClassCode());
                }
            }
            // Empty arrays are left out entirely, so the server never receives an empty list key.
            if (msgTypeList.size() > 0) {
                json.add("msgTypeList", msgTypeList);
            }
            if (createByList.size() > 0) {
                json.add("createByList", createByList);
            }
            if (classCodeList.size() > 0) {
                json.add("classCodeList", classCodeList);
            }
        } else {
            screenBtn.setImageResource(R.drawable.icon_message_screen);
        }
        Log.i("","开始");
        String s = PopParamsUtils.addPOPParams(json).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().getMyMessageList(RequestBody.create(MediaType.parse("application/json"), s)).enqueue(new BaseCallback<BaseResponseNew<BaseListBeanNew<MessageModel>>>() {
            @Override
            public void onSuccess(BaseResponseNew<BaseListBeanNew<MessageModel>> baseListBeanNewBaseResponseNew) {
                ArrayList<MessageModel> records = baseListBeanNewBaseResponseNew.getData().getRecords();
                messageArr = records;
                // A null records list becomes an empty one, so page 1 with no results clears the
                // adapter. An empty later page marks load-more as finished with no more data.
                if (messageArr == null || messageArr.size() == 0) {
                    if (messageArr == null) {
                        messageArr = new ArrayList<>();
                    }
                    handler.sendEmptyMessage(pageNum == 1 ? 101 : 102);
                } else {
                    handler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onFailed(int statusCode, String errMsg) {
                // Any failure, on page 1 as well as later pages, is reported as "no more data".
                // pageNum keeps the value it was raised to.
                handler.sendEmptyMessage(102);
            }
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNum is raised before the request and is only reset by the next refresh.
        pageNum++;
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        queryData();
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int pos) {
        // The adapter uses the position value 9999 to request deletion instead of opening the
        // item.
        if (pos == 9999) {
            showDelMessage((MessageModel) object);
        } else {

            final MessageModel messageModel = (MessageModel) object;
            // The screen depends on two things: whether the user type is "student", and whether
            // the message type is "work". Every branch uses request code 2, and onActivityResult
            // does not check it.
            if (getUser_Bean().getUserType().equals("student")) {
                if (messageModel.getMsgType().equals("work")) {
                    Intent intent = new Intent(getActivity(), Stu_MessageHWContentActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(getActivity(), Stu_MessageContentActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivityForResult(intent, 2);
                }
            } else {
                if (messageModel.getMsgType().equals("work")) {
                    Intent intent = new Intent(getActivity(), MessageHWContentActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(getActivity(), MessageContentActivity.class);
                    intent.putExtra("messageModel", messageModel);
                    startActivityForResult(intent, 2);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 9 reloads the list; requestCode is ignored, so any launched screen that
        // returns 9 triggers a refresh.
        if (resultCode == 9) {
            rcvSmart.autoRefresh();
        }
    }

    @Override
    public void OnScreenBlock(Object object, int position) {
        // Position 1 applies the dialog's selection; any other position clears the filter. Both
        // paths reload from page 1.
        if (position == 1) {
            this.subModelArrayList = (ArrayList<MessageScreenSubModel>) object;
        } else {
            subModelArrayList = null;
        }
        rcvSmart.autoRefresh();
    }

    @Override
    public void OnSelectTypeBlock(Object object) {
        MsgTypeModel msgTypeModel = (MsgTypeModel) object;
        // Each known type opens its create screen. The notice screen gets no msgType extra. Any
        // unrecognised type falls through to the clock screen with msgType "healthClock".
        if (msgTypeModel.getMsgType().equals("work")) {
            Intent intent = new Intent(getActivity(), MessageCreateHomeworkActivity.class);
            intent.putExtra("msgType", "work");
            startActivityForResult(intent, 2);
        } else if (msgTypeModel.getMsgType().equals("notice")) {
            Intent intent = new Intent(getActivity(), MessageCreateNoticeActivity.class);
            startActivityForResult(intent, 2);
        } else if (msgTypeModel.getMsgType().equals("clock")) {
            Intent intent = new Intent(getActivity(), MessageCreateClockActivity.class);
            intent.putExtra("msgType", "clock");
            startActivityForResult(intent, 2);
        } else if (msgTypeModel.getMsgType().equals("survey")) {
            Intent intent = new Intent(getActivity(), MessageCreateSurveyActivity.class);
            intent.putExtra("msgType", "survey");
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(getActivity(), MessageCreateClockActivity.class);
            intent.putExtra("msgType", "healthClock");
            startActivityForResult(intent, 2);
        }
    }
}
