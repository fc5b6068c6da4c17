/*
 * A dialog for picking days of the week that hands the result to a listener. initView builds a
 * four-column grid backed by MessageCreateSelectWeekAdapter, fills it with seven new day models,
 * and wires a close icon and a send button. Toggling happens inside the adapter on the shared
 * weekList, so when send is tapped the listener gets all seven days, each with its current
 * isSelected flag, not just the chosen ones.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageScreenModel;
import com.cyrevel.homework.bean.MsgWeekModel;
import com.cyrevel.homework.interfance.OnMessageCreateTyppListener;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class MessageCreateSelectWeekDiglog extends BaseDialog {
    private RecyclerView rcv_base;
    private MessageCreateSelectWeekAdapter mAdapter;
    /**
     * Shared with the adapter and rebuilt in dataBind, so each new dialog starts from new models.
     */
    private ArrayList<MsgWeekModel> weekList;

    private OnMessageCreateTyppListener createTyppListener;

    TextView action_bar_title;

    public MessageCreateSelectWeekDiglog(Context context) {
        super(context, R.layout.dialog_message_create_week, R.style.dialogSelf);
        initView();
    }

    public void setCreateTyppListener(OnMessageCreateTyppListener createTyppListener) {
        this.createTyppListener = createTyppListener;
    }

    /**
     * 数据绑定
     */
    private void dataBind() {
        // Week numbers run from 1 for Monday to 7 for Sunday, in display order.
        weekList = new ArrayList<>();
        MsgWeekModel weekModel1 = new MsgWeekModel();
        weekModel1.setWeek(1);
        weekModel1.setWeekStr("周一");
        MsgWeekModel weekModel2 = new MsgWeekModel();
        weekModel2.setWeek(2);
        weekModel2.setWeekStr("周二");
        MsgWeekModel weekModel3 = new MsgWeekModel();
        weekModel3.setWeek(3);
        weekModel3.setWeekStr("周三");
        MsgWeekModel weekModel4 = new MsgWeekModel();
        weekModel4.setWeek(4);
        weekModel4.setWeekStr("周四");
        MsgWeekModel weekModel5 = new MsgWeekModel();
        weekModel5.setWeek(5);
        weekModel5.setWeekStr("周五");
        MsgWeekModel weekModel6 = new MsgWeekModel();
        weekModel6.setWeek(6);
        weekModel6.setWeekStr("周六");
        MsgWeekModel weekModel7 = new MsgWeekModel();
        weekModel7.setWeek(7);
        weekModel7.setWeekStr("周日");
        weekList.add(weekModel1);
        weekList.add(weekModel2);
        weekList.add(weekModel3);
        weekList.add(weekModel4);
        weekList.add(weekModel5);
        weekList.add(weekModel6);
        weekList.add(weekModel7);
        mAdapter.setNewData(weekList);

    }

    private void initView() {
        // The close icon dismisses the dialog without calling the listener.
        findViewById(R.id.icon1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rcv_base = (RecyclerView) mRootView.findViewById(R.id.rcv_base);
        mAdapter = new MessageCreateSelectWeekAdapter(mContext);
        rcv_base.setAdapter(mAdapter);
        // Four columns place the seven days in a row of four and a row of three.
        rcv_base.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Must come after mAdapter is created, because dataBind hands the list to it.
        dataBind();
        findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must already be set through setCreateTyppListener, because it is
                // called with no null check once the dialog is dismissed.
                dismiss();
                createTyppListener.OnSelectTypeBlock(weekList);
            }
        });
    }

    public MessageCreateSelectWeekDiglog setData(MessageScreenModel screenModel, int queryType) {
        return this;
    }


}
