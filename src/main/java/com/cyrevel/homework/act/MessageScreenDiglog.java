/*
 * Builds and runs a filter dialog for a message list. setData(model, queryType) turns the model's
 * message types, publishers and classes into one flat list of rows: title rows head each section
 * and a single date row comes last. The list is handed to MessageScreenDiglogAdapter in a
 * three-column grid. The adapter flips each option row's selected flag in place and reports taps
 * on the date row's two fields back through onRecyclerItemClick, which opens a date picker that
 * writes into the date row held in timeModel. Submit passes the whole row list with code 1 to the
 * OnScreenBlockListener, reset passes null with code 0, and both close the dialog, so the listener
 * must be set before either button is tapped.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageScreenModel;
import com.cyrevel.homework.bean.MessageScreenSubModel;
import com.cyrevel.homework.bean.MsgTypeModel;
import com.cyrevel.homework.interfance.OnScreenBlockListener;
import com.cyrevel.homework.utils.DateTimePicker;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MessageScreenDiglog extends BaseDialog implements OnItemClickListener {
    private LinearLayout bgView;
    private OnScreenBlockListener onScreenBlockListener; //屏幕
    private MessageScreenModel screenModel;
    ///消息类型
    private ArrayList<MsgTypeModel> msgTypeList;
    ///班级list
    private ArrayList<ClassInfoModel> classTypeList;
    //发布者
    private ArrayList<UserModule> creatorTypeList;
    /**
     * Chooses which teacher sections dataBind adds: 1 adds publishers, 2 adds receiving classes, 3
     * adds both; the student branch does not read it.
     */
    private int queryType = 1;
    private ArrayList<MessageScreenSubModel> screenSubModelArrayList = new ArrayList<>();
    private MessageScreenDiglogAdapter mAdapter;
    private RecyclerView rcv_base;
    private GridLayoutManager gridLayoutManager;
    /**
     * The one date row (type 998) of the current list; picked dates are written into it, so it has
     * to be the same object that sits in screenSubModelArrayList or the shown row will not change.
     */
    private MessageScreenSubModel timeModel;
    /**
     * 1 makes the next picked date the start date, any other value makes it the end date;
     * onRecyclerItemClick sets it just before opening the picker.
     */
    private int selectTimeType = 1;
    private TextView reBtn;
    private TextView submitBtn;

    public void setOnScreenBlockListener(OnScreenBlockListener onScreenBlockListener) {
        this.onScreenBlockListener = onScreenBlockListener;
    }

    public MessageScreenDiglog(Context context) {
        super(context, R.layout.dialog_message_screen, R.style.dialogSelf);
        // Runs in the constructor so that mAdapter exists before either setData overload calls
        // setNewData on it.
        initView();
    }


    public MessageScreenDiglog setData(MessageScreenModel screenModel, int queryType) {
        // queryType is stored before dataBind reads it; every row is then rebuilt from scratch, so
        // earlier selections and dates are dropped.
        this.queryType = queryType;
        this.screenModel = screenModel;
        dataBind();
        return this;
    }

    /**
     * Restores an earlier row list as-is, keeping selections and dates; timeModel is pointed at
     * the date row of that list, so date picks go to the row that is shown.
     */
    public MessageScreenDiglog setData(ArrayList<MessageScreenSubModel> screenSubModelArrayList) {
        this.screenSubModelArrayList = screenSubModelArrayList;
        // A null list leaves timeModel unchanged and makes the adapter show no rows; a list
        // without a 998 row also leaves timeModel pointing at the previous date row.
        if (screenSubModelArrayList != null) {
            for (MessageScreenSubModel subModel : screenSubModelArrayList) {
                if (subModel.getType() == 998) {
                    timeModel = subModel;
                }
            }
        }
        mAdapter.setNewData(screenSubModelArrayList);
        return this;
    }



    /**
     * 数据
     */
    private void dataBind() {
        // Expects all three lists to be non-null: the message type list is iterated directly and
        // the other two are asked for size().
        msgTypeList = screenModel.getMsgTypeList();
        classTypeList = screenModel.getClassTypeList();
        creatorTypeList = screenModel.getCreatorTypeList();
        // A fresh list, so rows from an earlier call never carry over; example for a teacher with
        // queryType 1, two message types and one publisher: type title, 2 type rows, publisher
        // title, 1 publisher row, time title, date row gives 7 rows.
        screenSubModelArrayList = new ArrayList<>();
        //标题
        MessageScreenSubModel msgTypeTitle = new MessageScreenSubModel();
        msgTypeTitle.setTitleName("消息类型");
        msgTypeTitle.setType(999);
        screenSubModelArrayList.add(msgTypeTitle);

        for (MsgTypeModel msgTypeModel : msgTypeList) {
            MessageScreenSubModel subModel = new MessageScreenSubModel();
            subModel.setMsgType(msgTypeModel);
            subModel.setType(1);
            screenSubModelArrayList.add(subModel);
        }
        // Teachers get the publisher and class sections by queryType; every other user gets only
        // the publisher section.
        if (getUser_Bean().isTeacher()) {
            //教师

            if ((queryType == 1 || queryType == 3) && creatorTypeList.size() > 0) {
                //发布者
                MessageScreenSubModel creatorTitle = new MessageScreenSubModel();
                creatorTitle.setTitleName("发布者");
                creatorTitle.setType(999);
                screenSubModelArrayList.add(creatorTitle);
                for (UserModule userModule : creatorTypeList) {
                    MessageScreenSubModel subModel = new MessageScreenSubModel();
                    subModel.setCreatorType(userModule);
                    subModel.setType(2);
                    screenSubModelArrayList.add(subModel);
                }
            }

            // Classes become type 3 rows under the receiver title, and the section is skipped when
            // there are no classes.
            if ((queryType == 2 || queryType == 3) && classTypeList.size() > 0) {
                //接收者
                MessageScreenSubModel receiverTitle = new MessageScreenSubModel();
                receiverTitle.setTitleName("接收者");
                receiverTitle.setType(999);
                screenSubModelArrayList.add(receiverTitle);
                for (ClassInfoModel classInfoModel : classTypeList) {
                    MessageScreenSubModel subModel = new MessageScreenSubModel();
                    subModel.setClassType(classInfoModel);
                    subModel.setType(3);
                    screenSubModelArrayList.add(subModel);
                }
            }
        } else {
            //学生
            if (creatorTypeList.size() > 0) {
                //发布者
                MessageScreenSubModel creatorTitle = new MessageScreenSubModel();
                // Students get the publisher section whenever there is at least one publisher,
                // whatever queryType holds.
                creatorTitle.setTitleName("发布者");
                creatorTitle.setType(999);
                screenSubModelArrayList.add(creatorTitle);
                for (UserModule userModule : creatorTypeList) {
                    MessageScreenSubModel subModel = new MessageScreenSubModel();
                    subModel.setCreatorType(userModule);
                    subModel.setType(2);
                    screenSubModelArrayList.add(subModel);
                }
            }
        }
        // The time section is added in every case, after whichever sections came before, so the
        // date row is always the last row.
        MessageScreenSubModel timeTitle = new MessageScreenSubModel();
        timeTitle.setTitleName("时间");
        timeTitle.setType(999);
        screenSubModelArrayList.add(timeTitle);
        // A new date row starts with no start or end date until the picker fills them.
        timeModel = new MessageScreenSubModel();
        timeModel.setType(998);
        screenSubModelArrayList.add(timeModel);
        mAdapter.setNewData(screenSubModelArrayList);
    }


    private void initView() {

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the live row list, not a copy; the chosen options are the rows whose
                // selected flag the adapter has turned on.
                onScreenBlockListener.OnScreenBlock(screenSubModelArrayList,1);
                dismiss();
            }
        });
        findViewById(R.id.reBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset reports null with code 0 and leaves the rows' selected flags as they are.
                onScreenBlockListener.OnScreenBlock(null,0);
                dismiss();
            }
        });
        submitBtn = findViewById(R.id.submitBtn);
        reBtn = findViewById(R.id.reBtn);
        bgView = findViewById(R.id.bgView);
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 60);
        ViewUtils.setViewBGColor(reBtn, "#f1f1f1", 60);
        ViewUtils.setViewBGColor(bgView, "#ffffff", 20);
        rcv_base = mRootView.findViewById(R.id.rcv_base);
        mAdapter = new MessageScreenDiglogAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        rcv_base.setAdapter(mAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rcv_base.setLayoutManager(gridLayoutManager);
        // Title rows (view type 1) and the date row (view type 2) take all three columns, while
        // option rows take one, so options sit three per line; five message types fill one line of
        // 3 and one of 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                //判断是标题还是item
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        spanSize = gridLayoutManager.getSpanCount();

                        break;
                    case 2:
                        spanSize = gridLayoutManager.getSpanCount();
                        break;
                    default:
                        break;
                }
                return spanSize;
            }
        });
    }


    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int pos) {
        // pos is a code from the adapter's date row, not a list position: 1 is the start field and
        // 2 the end field; other values do nothing.
        if (pos == 1) {
            selectTimeType = 1;
            showTime();
        }
        if (pos == 2) {
            selectTimeType = 2;
            showTime();
        }
    }

    public void showTime() {
        DateTimePicker dateTimePicker = new DateTimePicker(getContext(),
                new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        Calendar aCalendar = Calendar.getInstance();
                        aCalendar.setTime(date);
                        // The picked date is stored as text with a four-digit year and two-digit
                        // month and day.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String s = simpleDateFormat.format(aCalendar.getTime());
                        if (selectTimeType == 1) {
                            timeModel.setStarTime(s);
                        } else {
                            timeModel.setEndTime(s);
                        }
                        // Rebinds the whole list so the date row shows the new text.
                        mAdapter.setNewData(screenSubModelArrayList);
                    }
                }, Calendar.getInstance().getTime(), new Date(Calendar.getInstance().getTime().getYear() + 10, 11, 30));

        dateTimePicker.showTime(false);

        // The picker opens on the current moment.
        dateTimePicker.show(new Date());
    }
}
