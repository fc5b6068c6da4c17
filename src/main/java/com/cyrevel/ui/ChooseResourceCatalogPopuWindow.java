/*
 * Shows a full-screen popup, slid up from the bottom, that lists resource catalog categories and
 * reports the chosen sub-entry. The layout is inflated once in the constructor. showCatalogList
 * stores the list and calls showView, which builds the window and a new adapter only while
 * popupWindow is null. The adapter receives the list only at that build, in initView. A dismiss
 * listener clears popupWindow however the window closes, by the back key as well as by dismiss, so
 * each show after a close rebuilds and binds the latest list. Choosing a sub-entry reports it and
 * closes the popup, and tapping the backdrop only closes it.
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

import com.cyrevel.wisdom.adapter.ChooseResourceCatalogCategoryRecyclerAdapter;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseResourceCatalogPopuWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private View anchorView;
    private List<ResourceCatalogBean> catalogList = new ArrayList<>();
    private ChooseResourceCatalogListener listener;
    private ChooseResourceCatalogCategoryRecyclerAdapter adapter;

    public ChooseResourceCatalogPopuWindow(Activity context, ChooseResourceCatalogListener listener) {
        activity = context;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_choose_resource_book_catalog_recycler_list, null);
    }

    public void showCatalogList(View view, List<ResourceCatalogBean> resCatalogList) {
        catalogList = resCatalogList;
        showView(view);

    }

    public void showView(View view) {
        anchorView = view;
        // There is no rebinding branch. A list passed while popupWindow is still set is stored but
        // not handed to the adapter.
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Captures this particular window so its dismiss callback can tell whether the field still
        // refers to it.
        final PopupWindow window = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Suppose window A is dismissed, window B is built, and A's callback then runs:
                // the check stops it from clearing B. The outer listener is still forwarded in
                // every case.
                if (popupWindow == window) {
                    popupWindow = null;
                }
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismiss();
            }
        });
        // The transparent background lets PopupWindow handle outside touches and the back key
        // without drawing a frame.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            // The dismiss callback may already have cleared the field, and clearing it again is
            // harmless.
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ChooseResourceCatalogCategoryRecyclerAdapter(activity);
        // The adapter reports sub-entries rather than positions. The caller is told before the
        // popup closes.
        adapter.setListener(new ChooseResourceCatalogCategoryRecyclerAdapter.ResourceCatalogSubListener() {
            @Override
            public void onCatalogSubClick(ResourceCatalogSubBean resourceCatalogSubBean) {
                if (listener != null) {
                    listener.onCatalogSubClick(resourceCatalogSubBean);
                }
                dismiss();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // This is the only point where the adapter gets its data, once per window build.
        adapter.setDataList(catalogList);

        // The popup fills the screen, so clicks that reach the root serve as its backdrop and
        // close it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only alert_cancel is handled, and it closes the popup.
        switch (v.getId()) {
            case R.id.alert_cancel:
                dismiss();
                break;
        }
    }

    public interface ChooseResourceCatalogListener {
        void onCatalogSubClick(ResourceCatalogSubBean subBean);
    }
}
