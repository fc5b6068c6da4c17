/*
 * Bottom-sheet style dialog that lists ItemBeanInt entries in a RecyclerView and reports the
 * tapped entry to a listener. The constructor sets the theme and window animation and hides the
 * title bar and the cancel card. It also makes both the content area and the cancel text close the
 * dialog. setTitle and setCancelButtonShow reveal the hidden parts on demand. A row click
 * dismisses the dialog before handing the item to the OnItemClickListener.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    public BottomListSelectDialog(Context context, List<ItemBeanInt> list, final OnItemClickListener itemOnClick) {
        super(context, R.layout.dialog_bottom_select1, R.style.dialogSelf);
        // getWindow() can be used here because the Dialog constructor has already created the
        // window.
        getWindow().setWindowAnimations(R.style.mystyle);
        bottomSelectAdapter = new BottomSelectAdapter(list, itemOnClick);
        // findViewById finds these views because the base constructor has already added the
        // inflated layout as content.
        recyclerView = (RecyclerView) findViewById(R.id.rcv_bottom_select);
        cardViewCancel = (RelativeLayout) findViewById(R.id.card_dialog);
        viewTitle = findViewById(R.id.rel_title);
        viewTitle.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        // Hidden by default; setCancelButtonShow(true) brings it back.
        cardViewCancel.setVisibility(View.GONE);
        findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(bottomSelectAdapter);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which shows
     * the in-layout title bar instead of the window title.
     */
    public void setTitle(String s) {
        viewTitle.setVisibility(View.VISIBLE);
        title.setText(s);

    }

    public void setCancelButtonShow(boolean b) {
        cardViewCancel.setVisibility(b?View.VISIBLE:View.GONE);

    }
    public class BottomSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ItemBeanInt> list;
        private OnItemClickListener itemOnClick;

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        BottomSelectAdapter(List<ItemBeanInt> list, OnItemClickListener itemOnClick) {
            this.list = list;
            this.itemOnClick = itemOnClick;
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty menu rather than a crash.
            return list == null ? 0 : list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
            // row layout's root must be a TextView for the cast in onBindViewHolder to succeed.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom_list_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemBeanInt item = list.get(position);
            ((TextView) holder.itemView).setText(item.getItemTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss comes before the callback, so the dialog is already closing when the
                    // listener runs. A null listener passed to the constructor fails only here, on
                    // the first tap.
                    dismiss();
                    itemOnClick.onBottomMenuItemClick(item);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onBottomMenuItemClick(ItemBeanInt item);
    }
}
