/*
 * Shows a sized dropdown list of code and name items below an anchor view and reports the clicked
 * position. The constructor inflates the layout and has ButterKnife bind the list view. The first
 * show after creation or dismiss builds the window with the given size, along with the adapter.
 * Every show then loads the list, or clears the adapter when the list is null or empty. Item
 * clicks report only the position and leave the window open.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrevel.wisdom.adapter.CommonListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.bean.CodeNameBean;
import com.cyrevel.wisdom.im.OnCommonListItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class CommonListPopuWindow implements RecycleCommonAdapter.OnItemClickListener {
    /**
     * Package-private so the ButterKnife binding class can assign it during bind in the
     * constructor.
     */
    @BindView(R.id.pullRefushRecyclerView)
    PullRefushRecyclerView pullRefushRecyclerView;
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;

    private View anchorView;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    private List<CodeNameBean> tList = new ArrayList<>();
    private CommonListAdapter<CodeNameBean> commRecycleAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OnCommonListItemClickListener listener;

    public CommonListPopuWindow(Activity activity, final OnCommonListItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.common_list_popuwindow_layout, null);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The width and height are pixels; they are rounded and applied only when
     * the window is created, so later sizes are ignored until dismiss.
     */
    public void show(View anchorView, List<CodeNameBean> list, float width, float height) {
        this.anchorView = anchorView;
        if (popupWindow == null) {
            initPupWindow(Math.round(width), Math.round(height));
            initView();
        }
        // Kept by reference. The adapter gets the list through setData, not through this field.
        tList = list;
        // A null or empty list clears the rows, so stale items from an earlier show do not remain.
        if (null != list && list.size() != 0) {
            commRecycleAdapter.setData(list);
        } else {
            commRecycleAdapter.clearData();
        }
        // The popup sits left of the anchor by a quarter of its width and below it by a twentieth
        // of its height. For example, width 400 and height 600 give offsets −100 and 30.
        popupWindow.showAsDropDown(this.anchorView, -Math.round(width * 0.25f), Math.round(height * 0.05f));
    }

    private void initView() {
        // On a first show this runs before tList is replaced, so the adapter starts with the
        // earlier list and is then refilled by setData.
        commRecycleAdapter = new CommonListAdapter<>(activity, tList);
        commRecycleAdapter.setOnItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh is turned off, so the view serves as a plain vertical list.
        pullRefushRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullRefushRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        pullRefushRecyclerView.getRefreshableView().setAdapter(commRecycleAdapter);
    }

    public void initPupWindow(int widthPixel, int heightPixel) {
        popupWindow = new PopupWindow(rootView, widthPixel, heightPixel);// 这两个wh是popupWindow的宽和高
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
        // 设置popupWindow的透明背景
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));

        popupWindow.setBackgroundDrawable(dw);
        // 设置点击窗口外边窗口消失

        popupWindow.setOutsideTouchable(true);

        // 设置弹出动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // Only dismiss clears popupWindow. A close by outside touch or the back key keeps this
        // window, and with it the old size, for the next show.
        popupWindow.update();

        popupWindow.setTouchable(true);

        /* 设置弹出窗体可获取焦点 */
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Only the index is passed on, so the caller must map it to the list it gave to show.
     */
    @Override
    public void onItemClick(View view, int pos) {
        if (null != listener) {
            listener.onCommonListItemClick(pos);
        }
    }
}
