/*
 * Shows a list of code/name items in a panel whose width and position the caller sets, and passes
 * the tapped item to a listener. The constructor binds the items through a DataBindingAdapter into
 * a vertical RecyclerView. A tap on the root dismisses the dialog. A tap on an item dismisses it
 * first by default, then notifies the listener.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.structure.base.DataBindingAdapter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class SelectDialog extends BaseDialog {
    private TextView title;
    private boolean clickAutoDismiss = true;

    public SelectDialog(Context context, ArrayList<ItemBeanInt> list
            , int width, int top, int left, final OnItemClickListener itemOnClick) {
        super(context, R.layout.dialog_select, R.style.dialogTransBg);
        // The content panel's margin params object is edited in place. Its width, left margin and
        // top margin come straight from the arguments.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((RelativeLayout) findViewById(R.id.rel_content)).getLayoutParams();
        params.width = width;
        params.leftMargin = left;
        params.topMargin = top;
        DataBindingAdapter adapter = new DataBindingAdapter<ItemBeanInt>(context, R.layout.item_select_dialog);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        title = findViewById(R.id.tv_name);
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(list);
        // itemOnClick is called without a null check, so callers must pass a non-null listener.
        adapter.setOnItemClickListener(new DataBindingAdapter.OnItemClickListener<ItemBeanInt>() {
            @Override
            public void onItemClick(View v, int position, ItemBeanInt itemBeanInt) {
                // Dismissal comes before the callback, so the listener sees a dialog that is
                // already closing, unless setClickAutoDismiss(false) was called.
                if (clickAutoDismiss) dismiss();
                itemOnClick.onBottomMenuItemClick(SelectDialog.this, itemBeanInt);
            }
        });
    }

    /**
     * A String argument selects this overload, which writes to the tv_name view rather than the
     * window title set by Dialog.setTitle(CharSequence).
     */
    public void setTitle(String name) {
        title.setText(name);
    }

    public void setClickAutoDismiss(boolean clickAutoDismiss) {
        this.clickAutoDismiss = clickAutoDismiss;
    }

    public interface ItemBeanInt {
        String getCode();

        String getName();
    }

    public interface OnItemClickListener {
        void onBottomMenuItemClick(SelectDialog dialog, ItemBeanInt itemBean);
    }

    public static class ItemBean implements ItemBeanInt {
        private String code;
        private String name;

        /**
         * The arguments come name first, then code, the reverse of the order the fields are set
         * in.
         */
        public ItemBean(String name, String code) {
            this.code = code;
            this.name = name;
        }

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
