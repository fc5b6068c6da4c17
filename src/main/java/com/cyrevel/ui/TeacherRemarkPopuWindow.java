/*
 * Shows a full-screen popup with two tabs over two TeacherRemarkBean lists, and reports the tapped
 * remark through TeacherRemarkListener before closing. popuState selects the active tab and is
 * shared by initView, the tab clicks in onClick and the item click handler. Each place that loads
 * data picks goodRemarkList for 0 and badRemarkList for 1, so a row position always indexes the
 * list on screen. show builds the window, finds the views and then binds clicks, in that order,
 * only while popupWindow is null. popuState is never reset on dismiss, so a reopened popup starts
 * on the last tab used.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherRemarkListRecyclerAdapter;
import com.cyrevel.wisdom.bean.TeacherRemarkBean;
import com.cyrevel.wisdom.entry.GetTeacherRemarkListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherRemarkPopuWindow implements OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;
    private OnDismissListener mOnDismissListener;
    private RecyclerView recyclerView;
    private TeacherRemarkListRecyclerAdapter adapter;
    private TeacherRemarkListener listener;
    private ImageView backArrow;
    private TextView tabText1, tabText2;
    private View bottomLine1, bottomLine2;
    // 0: goodRemarkList tab, 1: badRemarkList tab
    private int popuState = 0;

    private List<TeacherRemarkBean> goodRemarkList = new ArrayList<>();

    private List<TeacherRemarkBean> badRemarkList = new ArrayList<>();

    private GetTeacherRemarkListEntry remarkListEntry;

    public TeacherRemarkPopuWindow(Activity activity, TeacherRemarkListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        // The layout is inflated once with no parent and is reused as the content of every
        // PopupWindow built later.
        rootView = inflater.inflate(R.layout.popu_teacher_remark_layout, null);
    }

    public void showRemarkList(View view, List<TeacherRemarkBean> goodList, List<TeacherRemarkBean> badList) {
        // The new lists are pushed into an existing adapter here, and again when the window is
        // built or a tab is switched.
        goodRemarkList = goodList;
        badRemarkList = badList;
        if (adapter != null) {
            // The tab is left as it was, so the new data goes to whichever list is on screen; for
            // example, with the second tab open, badList is shown at once.
            if (popuState == 0) {
                adapter.setData(goodRemarkList);
            } else if (popuState == 1) {
                adapter.setData(badRemarkList);
            }
        }
        show(view);
    }

    public void show(View view) {
        anchorView = view;
        if (popupWindow == null) {
            initPupWindow();
            initView();
            // bindClicks has to follow initView, because it uses the views that initView looks up.
            bindClicks();
        }

        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // Height as well as width match the parent, so the layout covers the whole window.
        popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background must be set for outside touches and the back key to dismiss the window on
        // older platform versions; the color is fully transparent.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);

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
        backArrow = rootView.findViewById(R.id.back_arrow);
        tabText1 = rootView.findViewById(R.id.tab_text1);
        tabText2 = rootView.findViewById(R.id.tab_text2);
        bottomLine1 = rootView.findViewById(R.id.bottom_line1);
        bottomLine2 = rootView.findViewById(R.id.bottom_line2);


        recyclerView = rootView.findViewById(R.id.common_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new TeacherRemarkListRecyclerAdapter(activity);
        // The handler indexes the list chosen by popuState at tap time, which is the list last
        // passed to setData, so row n maps to the remark shown in row n.
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (popuState == 0) {
                    if (listener != null) {
                        listener.onRemarkClick(goodRemarkList.get(position));
                    }
                } else if (popuState == 1) {
                    if (listener != null) {
                        listener.onRemarkClick(badRemarkList.get(position));
                    }
                }
                // The window closes after every item tap, and popupWindow is cleared, so the next
                // show builds a new one.
                dismiss();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The tab highlight is restored from popuState before data is loaded, so a rebuilt window
        // opens on the tab the user last picked.
        changeTabView(popuState);

        if (popuState == 0) {
            adapter.setData(goodRemarkList);
        } else if (popuState == 1) {
            adapter.setData(badRemarkList);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
    }

    /**
     * The active tab gets the first color and a visible underline, and the other tab gets the
     * second color and an INVISIBLE underline that still keeps its layout space. Values other than
     * 0 or 1 change nothing.
     */
    private void changeTabView(int tabState) {
        switch (tabState) {
            case 0:
                tabText1.setTextColor(Color.parseColor("#44adf1"));
                bottomLine1.setVisibility(View.VISIBLE);
                tabText2.setTextColor(Color.parseColor("#323232"));
                bottomLine2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabText1.setTextColor(Color.parseColor("#323232"));
                bottomLine1.setVisibility(View.INVISIBLE);
                tabText2.setTextColor(Color.parseColor("#44adf1"));
                bottomLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_text1:
                // Tapping the tab already shown does nothing, so its list is not reloaded.
                if (popuState != 0) {
                    popuState = 0;
                    changeTabView(popuState);
                    adapter.setData(goodRemarkList);
                }
                break;
            case R.id.tab_text2:
                if (popuState != 1) {
                    popuState = 1;
                    changeTabView(popuState);
                    adapter.setData(badRemarkList);
                }
                break;
            // Within this handler, only the back arrow closes the popup without a choice; this
            // class sets no click handler on the root view.
            case R.id.back_arrow:
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface TeacherRemarkListener {
        void onRemarkClick(TeacherRemarkBean remarkBean);
    }


}
