/*
 * Shows a bottom-anchored popup listing the ClassInfoBean entries passed to the constructor, and
 * reports the tapped one through TeacherChooseDisciplineListener before closing. show builds the
 * PopupWindow and binds the views only while popupWindow is null. dismiss clears that field, so
 * each show after a dismiss creates a new window and adapter over the same list. The adapter's
 * item clicks arrive in onItemClick, whose position indexes classInfoBeanList directly.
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

import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseDisciplinePopuAdapter;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class TeacherPostHomeworkPopuWindow implements OnClickListener, RecycleCommonAdapter.OnItemClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;
    private OnDismissListener mOnDismissListener;
    private RecyclerView recyclerView;
    private Button alertCancel;
    private Button popuTitle;
    private TeacherChooseDisciplinePopuAdapter adapter;
    private TeacherChooseDisciplineListener listener;
    private ArrayList<ClassInfoBean> classInfoBeanList = new ArrayList<>();

    public TeacherPostHomeworkPopuWindow(Activity activity, TeacherChooseDisciplineListener listener, ArrayList<ClassInfoBean> classInfoBeanList) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_teacher_choose_discipline_recycler_list, null);
        // The list is kept by reference and handed to each new adapter; onItemClick reads
        // positions back from it, so it has to match what the adapter shows.
        this.classInfoBeanList = classInfoBeanList;
    }

    public void show(View view) {
        anchorView = view;
        // Only the null check guards the rebuild; a window closed by an outside touch keeps this
        // field set, so the next show reuses it with its existing views.
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        // The window is placed at the bottom centre of the anchor's root window with no offset.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background must be set for outside touches and the back key to dismiss the window on
        // older platform versions; the color is fully transparent.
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
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.discipline_recycler_view);
        alertCancel = rootView.findViewById(R.id.alert_cancel);
        popuTitle = rootView.findViewById(R.id.popu_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object that onItemClick indexes, and reports taps to this
        // class through setOnItemClickListener.
        adapter = new TeacherChooseDisciplinePopuAdapter(activity, classInfoBeanList);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        alertCancel.setOnClickListener(this);
        alertCancel.setText("取消");
        popuTitle.setText("选择年级学科");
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
    public void onItemClick(View v, int position) {
        // For example, a tap on row 0 passes classInfoBeanList.get(0) to the listener; the window
        // then closes and the next show rebuilds it.
        if (listener != null) {
            listener.onDisciplineClick(classInfoBeanList.get(position));
        }
        dismiss();
    }


    public interface TeacherChooseDisciplineListener {
        void onDisciplineClick(ClassInfoBean schoolClassBean);
    }


}
