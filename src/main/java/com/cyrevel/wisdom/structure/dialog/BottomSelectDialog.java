package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.structure.base.DataBindingAdapter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * Shows a list of code/name items in a RecyclerView and reports the tapped item to a listener. The
 * constructor hides the title bar until setTitle is called. Tapping the outer content area or the
 * cancel text dismisses the dialog. An item tap first dismisses the dialog when clickAutoDismiss
 * is true, which is the default, and then calls onBottomMenuItemClick with the dialog and the
 * item. Because the dialog is passed along, the listener can still reach it; with
 * setClickAutoDismiss(false) the dialog stays open after a tap.
 */
public class BottomSelectDialog extends BaseDialog {

    private LinearLayout linCancel;
    private View viewTitle;
    private TextView title;
    private boolean clickAutoDismiss = true;

    public BottomSelectDialog(Context context, ArrayList<ItemBeanInt> dataList, final OnItemClickListener itemOnClick) {
        super(context, R.layout.dialog_bottom_select, R.style.dialogSelf);
        // getWindow can return null, so the animation style is applied only when a window exists.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.mystyle);//添加动画
        }
        DataBindingAdapter<ItemBeanInt> adapter = new DataBindingAdapter<>(context, R.layout.item_bottom_dialog);
        RecyclerView recyclerView = findViewById(R.id.rcv_bottom_select);
        linCancel = findViewById(R.id.line_cancel);
        viewTitle = findViewById(R.id.rel_title);
        // The title bar starts hidden and becomes visible only when setTitle is called.
        viewTitle.setVisibility(View.GONE);
        title = findViewById(R.id.tv_title);
        // The outer content container acts as a backdrop, and a tap on it closes the dialog.
        findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(dataList);
        adapter.setOnItemClickListener(new DataBindingAdapter.OnItemClickListener<ItemBeanInt>() {
            @Override
            public void onItemClick(View view, int position, ItemBeanInt data) {
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another dialog does so after this one has closed.
                if (clickAutoDismiss){
                    dismiss();
                }
                itemOnClick.onBottomMenuItemClick(BottomSelectDialog.this, data);
            }
        });

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Calling this also reveals the title bar that the constructor hid.
     */
    public void setTitle(String titleStr) {
        viewTitle.setVisibility(View.VISIBLE);
        title.setText(titleStr);
    }

    /**
     * 设置是否显示取消按钮
     */
    public void setCancelButtonShow(boolean show) {
        // Hides or shows the whole cancel row, not just its text.
        linCancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击item后是否自动取消弹窗
     */
    public void setClickAutoDismiss(boolean clickAutoDismiss) {
        this.clickAutoDismiss = clickAutoDismiss;
    }

    public interface OnItemClickListener {
        void onBottomMenuItemClick(BottomSelectDialog selectDialog, ItemBeanInt data);
    }

    /**
     * The contract each list row binds to: a code that identifies the choice and a name that is
     * shown.
     */
    public interface ItemBeanInt {
        String getCode();

        String getName();
    }

    public static class ItemBean implements ItemBeanInt {
        private String code;

        private String name;

        /**
         * The arguments come as name first, then code, which is the reverse of the field order.
         */
        public ItemBean(String name, String code) {
            this.code = code;
            this.name = name;

        }

        /**
         * Leaves both code and name null until the setters are called.
         */
        public ItemBean() {

        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
