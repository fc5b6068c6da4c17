/*
 * Shows a bottom-anchored popup list that lets the user pick either a resource package or a
 * catalog entry, reports the pick through TeacherChooseTopicListener and then closes. showBookList
 * or showCatalogList stores the list and sets popuState before calling showView, which builds the
 * window and binds the views only when none is showing. initView then reads popuState to choose
 * the title and which list the adapter gets. onItemClick reads the same popuState to index the
 * matching list, so the mode set at show time decides both what is displayed and what is returned.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.cyrevel.wisdom.adapter.TeacherChooseTopicPopuAdapter;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherChooseTopicPopuWindow implements OnClickListener, TeacherChooseTopicPopuAdapter.ChooseTopicPopuListener {
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;
    private OnDismissListener mOnDismissListener;
    private RecyclerView recyclerView;
    private Button alertCancel;
    private Button popuTitle;
    private TeacherChooseTopicPopuAdapter adapter;

    private RecycleEmptyView emptyView;
    private TeacherChooseTopicListener listener;
    private ClassInfoBean classInfoBean;

    /**
     * Stays -1 until a show method runs; with -1, initView sets no title or data and onItemClick
     * only dismisses.
     */
    private int popuState = -1; // 0课本  1 目录
    private List<ResourcePackageBean> bookList = new ArrayList<>();
    private List<ResourceCatalogBean> catalogList = new ArrayList<>();

    private ResourcePackageBean chosenBookBean;

    public TeacherChooseTopicPopuWindow(Activity activity, TeacherChooseTopicListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        // The layout is inflated once with no parent and is reused as the content of every
        // PopupWindow built later.
        rootView = inflater.inflate(R.layout.popu_teacher_choose_discipline_recycler_list, null);
    }

    public void showBookList(View view, List<ResourcePackageBean> mList) {
        bookList = mList;
        popuState = 0;
        showView(view);
    }

    public void showCatalogList(View view, List<ResourceCatalogBean> mList) {
        catalogList = mList;
        popuState = 1;
        showView(view);
    }

    public void showView(View view) {
        anchorView = view;
        // A null or hidden popupWindow means the window has never been shown or was dismissed;
        // both cases rebuild the window and rebind the views.
        if (popupWindow == null || !popupWindow.isShowing()) {
            initPupWindow();
            initView();
        }
        // Only the anchor's root view is used, so the popup sits at the bottom centre of that
        // window with no offset, wherever the anchor view itself is.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background must be set for outside touches and the back key to dismiss the window on
        // older platform versions; a fully transparent color leaves the layout's own look
        // unchanged.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the reference makes the next showView build a fresh window and rebind the
            // views.
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.discipline_recycler_view);
        alertCancel = rootView.findViewById(R.id.alert_cancel);
        popuTitle = rootView.findViewById(R.id.popu_title);
        emptyView = rootView.findViewById(R.id.recycle_empty_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made on every rebuild and is given this object as its callback, so item
        // taps land in onItemClick.
        adapter = new TeacherChooseTopicPopuAdapter(activity, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        alertCancel.setOnClickListener(this);
        alertCancel.setText("取消");
        if (popuState == 0) {
            popuTitle.setText("选择教材");
            adapter.setResourcePackageBeanList(bookList);
        } else if (popuState == 1) {
            popuTitle.setText("选择内容范围");
            adapter.setCatalogBeanList(catalogList);
        }
        // Clicks that reach the root layout itself, rather than a child that handles them, close
        // the popup.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alert_cancel) {
            dismiss();
        }
    }


    @Override
    public void onItemClick(int position) {
        // position is read against the list that matches popuState, the same one initView gave the
        // adapter; for example, in mode 1 a tap on row 2 sends catalogList.get(2).
        if (popuState == 0) {
            if (listener != null) {
                listener.onBookClick(bookList.get(position));
            }
        } else if (popuState == 1) {
            if (listener != null) {
                listener.onCatalogClick(catalogList.get(position));
            }
        }
        // Dismissing after the callback clears popupWindow, so the next show rebuilds the window.
        dismiss();
    }


    public interface TeacherChooseTopicListener {
        void onBookClick(ResourcePackageBean resourcePackageBean);

        void onCatalogClick(ResourceCatalogBean catalogBean);
    }


}
