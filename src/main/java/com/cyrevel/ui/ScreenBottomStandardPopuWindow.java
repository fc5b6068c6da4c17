/*
 * Shows a list of strings in a popup at the bottom of the anchor's window, with a cancel button,
 * and reports the chosen row's index to an OnScreenBottomListener. The title and the list are
 * stored first and handed to a new adapter whenever show builds the window, so setTitle and
 * setDataList must come before show to take effect. A non-empty title puts a header at position 0,
 * and onItemClick shifts positions so that the reported index counts from the data list. Tapping
 * the cancel button, a data row or the content's own background closes the window.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrevel.wisdom.adapter.PopuScreenBottomListAdapter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class ScreenBottomStandardPopuWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;

    private PopupWindow.OnDismissListener mOnDismissListener;
    private OnScreenBottomListener listener;

    private ListView mListView;
    private Button alertCancel;
    private ArrayList<String> datalist = new ArrayList<>();
    private PopuScreenBottomListAdapter adapter;

    /**
     * An empty title means no header row, while any non-empty text puts onItemClick into header
     * mode.
     */
    private String title = "";

    public ScreenBottomStandardPopuWindow(Activity activity, OnScreenBottomListener listener) {
        this.activity = activity;
        this.listener = listener;

        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_screen_bottom_standard_list, null);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show(View anchor) {
        this.anchorView = anchor;
        // A hidden or dismissed window is rebuilt here along with a new adapter, so title or data
        // changes made since the last show appear now.
        if (popupWindow == null || !popupWindow.isShowing()) {
            initPupWindow();
            initView();
        }
        // The window is placed at the bottom centre of the anchor's root view, so only the
        // anchor's window matters and not its position within it.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            // 设置按钮关闭事件
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView() {
        mListView = (ListView) rootView.findViewById(R.id.remark_list);
        alertCancel = (Button) rootView.findViewById(R.id.alert_cancel);

        adapter = new PopuScreenBottomListAdapter(activity);
        adapter.setTitle(title);
        // The stored list object itself is handed to the adapter.
        adapter.setDatalist(datalist);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        alertCancel.setOnClickListener(this);
        alertCancel.setText("取消");
        // Taps on the root view that no child consumes also close the panel.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDataList(ArrayList<String> datalist) {
        // The list is stored as given and is used at the next show that rebuilds the window.
        this.datalist = datalist;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alert_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // with a title the first row is the header, so positions shift by one
        if (TextUtils.isEmpty(title)) {
            if (listener != null) {
                listener.onItemClick(position);
            }
            dismiss();
        } else {
            // Tapping the header does nothing and leaves the panel open. For example, with a title
            // set, tapping position 3 reports index 2.
            if (position != 0) {
                if (listener != null) {
                    listener.onItemClick(position - 1);
                }
                dismiss();
            }
        }
    }

    public interface OnScreenBottomListener {
        void onItemClick(int index);
    }
}
