/*
 * Shows a full-screen popup, slid up from the bottom, that lists resource packages and reports the
 * tapped one. The constructor inflates the layout once, and every later window reuses that root
 * view. showBookList stores the list and calls showView. showView builds the window and a new
 * adapter when popupWindow is null, and otherwise rebinds the existing adapter. Tapping an item
 * reports bookList.get(pos) and then dismisses, and tapping the backdrop only dismisses.
 * popupWindow is cleared only in dismiss, so a close by the back key leaves the window in place
 * for the rebinding branch.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrevel.wisdom.adapter.ChooseResourceBookRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseResourceBookPopuWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private View anchorView;
    /**
     * Starts empty so the adapter can be bound before any list arrives. Item clicks index into
     * this same list, so it must match the adapter's rows.
     */
    private List<ResourcePackageBean> bookList = new ArrayList<>();
    private ChooseResourceBookListener listener;
    private ChooseResourceBookRecyclerAdapter adapter;

    public ChooseResourceBookPopuWindow(Activity context, ChooseResourceBookListener listener) {
        activity = context;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_choose_resource_book_catalog_recycler_list, null);
    }

    /**
     * The list is given to the adapter on every show.
     */
    public void showBookList(View view, List<ResourcePackageBean> bookBeanList) {
        bookList = bookBeanList;
        showView(view);

    }

    public void showView(View view) {
        anchorView = view;
        // dismiss clears popupWindow, so a show after it builds a new window; a reused window
        // has its adapter rebound with the current list.
        if (popupWindow == null) {
            initPupWindow();
            initView();
        } else {
            adapter.setData(bookList);
            adapter.notifyDataSetChanged();
        }
        // The anchor is used only to find its window's root. The popup is placed at the bottom
        // centre with no offset.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // The popup matches the parent in both directions so it covers the screen, and clicks on
        // rootView act as a backdrop.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mOnDismissListener != null)
            popupWindow.setOnDismissListener(mOnDismissListener);
        // PopupWindow needs a background to act on outside touches and the back key. It is
        // transparent so only the layout shows.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
        popupWindow.update();
        popupWindow.setTouchable(true);
        // Focusable lets the popup receive the back key, which closes it through PopupWindow
        // itself.
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        // The null check makes repeated calls harmless. Clearing the field makes the next show
        // build a fresh window and adapter.
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ChooseResourceBookRecyclerAdapter(activity);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (null != listener) {
                    // pos comes from the adapter, whose data is bookList. The listener runs before
                    // the popup closes.
                    listener.onBookClick(bookList.get(pos));
                }
                dismiss();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setData(bookList);

        // Clicks that reach the root rather than a row close the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Closes the popup when a view with id alert_cancel reports its click to this object.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_cancel:
                dismiss();
                break;
        }
    }

    public interface ChooseResourceBookListener {
        void onBookClick(ResourcePackageBean resourcePackageBean);
    }
}
