package com.cyrevel.homework.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.homework.bean.ItemBeanInt;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class BottomListSelectDialog extends BaseDialog {


    private RecyclerView recyclerView;
    private BottomSelectAdapter bottomSelectAdapter;
    private RelativeLayout cardViewCancel;
    private View viewTitle;
    private TextView title;

    /**
     * itemOnClick and list are taken in but not stored, and the adapter is never attached to the
     * RecyclerView.
     */
    public BottomListSelectDialog(Context context, List<ItemBeanInt> list, final OnItemClickListener itemOnClick) {
        // Uses its own style instead of the default baseDialog theme.
        super(context, R.layout.dialog_bottom_select1, R.style.dialogSelf);
        // The window animation is set right after super, because the window exists once the Dialog
        // constructor returns.
        getWindow().setWindowAnimations(R.style.mystyle);
        bottomSelectAdapter = new BottomSelectAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_bottom_select);
        cardViewCancel = (RelativeLayout) findViewById(R.id.card_dialog);
        viewTitle = findViewById(R.id.rel_title);
        // Title and cancel card start hidden; setTitle and setCancelButtonShow are the only ways
        // to show them.
        viewTitle.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        cardViewCancel.setVisibility(View.GONE);
        // A tap on the content area dismisses without the cancelable check that BaseDialog.onClick
        // makes.
        findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Showing the title is a side effect; there is no call that hides it again.
     */
    public void setTitle(String s) {
        viewTitle.setVisibility(View.VISIBLE);
        title.setText(s);

    }

    public void setCancelButtonShow(boolean b) {
        cardViewCancel.setVisibility(b?View.VISIBLE:View.GONE);

    }
    public class BottomSelectAdapter {
    }

    public interface OnItemClickListener {
        void onBottomMenuItemClick(ItemBeanInt item);
    }
}
