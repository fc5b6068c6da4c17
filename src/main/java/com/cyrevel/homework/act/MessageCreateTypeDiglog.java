/*
 * Offers a dialog for choosing which kind of message to publish. The constructor runs initView,
 * which sets the title, wires the back button to dismiss, installs MessageCreateTypeAdapter in a
 * three-column grid and then calls dataBind to supply the five fixed types. The dialog registers
 * itself as the adapter's click listener, so a tap on a cell closes it and passes the chosen
 * MsgTypeModel to the OnMessageCreateTyppListener set by the caller.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageScreenModel;
import com.cyrevel.homework.bean.MsgTypeModel;
import com.cyrevel.homework.interfance.OnMessageCreateTyppListener;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class MessageCreateTypeDiglog extends BaseDialog implements OnItemClickListener {
    TextView action_bar_title;
    private MessageCreateTypeAdapter mAdapter;
    private OnMessageCreateTyppListener createTyppListener;
    private RecyclerView rcv_base;
    private ArrayList<MsgTypeModel> msgTypeList;

    public MessageCreateTypeDiglog(Context context) {
        super(context, R.layout.dialog_message_create_type, R.style.dialogSelf);
        initView();
    }

    public void setCreateTyppListener(OnMessageCreateTyppListener createTyppListener) {
        this.createTyppListener = createTyppListener;
    }

    /**
     * Both arguments are ignored. The method only returns this, so calls can be chained.
     */
    public MessageCreateTypeDiglog setData(MessageScreenModel data, int type) {
        return this;
    }

    /**
     * These type codes must match the strings MessageCreateTypeAdapter compares against when
     * choosing icons. The order of the adds fixes the grid order: notice, clock and healthClock on
     * the first row, survey and work on the second.
     */
    private void dataBind() {
        msgTypeList = new ArrayList<>();

        MsgTypeModel typeModel = new MsgTypeModel();
        typeModel.setMsgType("notice");
        typeModel.setMsgTypeDesc("通知");
        MsgTypeModel typeModel1 = new MsgTypeModel();
        typeModel1.setMsgType("clock");
        typeModel1.setMsgTypeDesc("打卡");
        MsgTypeModel typeModel2 = new MsgTypeModel();
        typeModel2.setMsgType("healthClock");
        typeModel2.setMsgTypeDesc("健康打卡");
        MsgTypeModel typeModel3 = new MsgTypeModel();
        typeModel3.setMsgType("survey");
        typeModel3.setMsgTypeDesc("调查");
        MsgTypeModel typeModel4 = new MsgTypeModel();
        typeModel4.setMsgType("work");
        typeModel4.setMsgTypeDesc("作业");

        msgTypeList.add(typeModel);
        msgTypeList.add(typeModel1);
        msgTypeList.add(typeModel2);
        msgTypeList.add(typeModel3);
        msgTypeList.add(typeModel4);

        this.mAdapter.setNewData(msgTypeList);

    }

    private void initView() {

        this.action_bar_title = (TextView) findViewById(com.example.tpns.R.id.action_bar_title);
        this.action_bar_title.setText("发布");

        this.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MessageCreateTypeDiglog.this.dismiss();
            }
        });

        // The list is found through mRootView, the content view supplied by BaseDialog for the
        // layout given to super.
        this.rcv_base = (RecyclerView) mRootView.findViewById(R.id.rcv_base);

        mAdapter = new MessageCreateTypeAdapter(mContext);
        mAdapter.setOnItemClickListener(MessageCreateTypeDiglog.this);
        rcv_base.setAdapter(mAdapter);

        // A span count of 3 makes the five types fill one full row of three and a second row of
        // two.
        rcv_base.setLayoutManager(new GridLayoutManager(MessageCreateTypeDiglog.this.getContext(), 3));

        // dataBind calls into mAdapter, so it has to run after the adapter is created above;
        // called earlier, it would hit a null field.
        dataBind();
    }

    /**
     * The dialog is dismissed first and the selection is forwarded afterwards. createTyppListener
     * is called without a null check, so it must be set before any tap. data is the MsgTypeModel
     * passed in by the adapter.
     */
    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object data, int pos) {
        MessageCreateTypeDiglog.this.dismiss();
        this.createTyppListener.OnSelectTypeBlock(data);
    }
}
