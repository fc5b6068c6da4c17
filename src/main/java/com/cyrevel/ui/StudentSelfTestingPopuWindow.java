/*
 * Shows a bottom sheet with a title, a scrolling list and a cancel button, from which a student
 * picks either a grade-and-discipline entry or a book. Each show method stores its list and a mode
 * in popuState. show() then builds a PopupWindow around the layout inflated once in the
 * constructor, and initView() binds a fresh adapter to that list. The adapter reports taps through
 * onItemClick(), which reads the same stored list by position, passes the bean to the
 * SelfTestingPopuListener and closes the sheet.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyrevel.wisdom.adapter.TeacherChooseTopicPopuAdapter;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.STGradeDisciplineBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentSelfTestingPopuWindow implements View.OnClickListener, TeacherChooseTopicPopuAdapter.ChooseTopicPopuListener {
    private Activity activity;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private Button alertCancel;
    private TeacherChooseTopicPopuAdapter adapter;
    private PopupWindow popupWindow;
    private View anchorView;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private SelfTestingPopuListener listener;
    /**
     * Stays -1 until a show method runs; in that state initView() sets no title or list, and an
     * item tap only closes the sheet.
     */
    private int popuState = -1; // 0 获取年级、学科  1 获取册list
    private List<STGradeDisciplineBean> stGradeDisciplineBeanList = new ArrayList<>();
    private List<ResourcePackageBean> bookList = new ArrayList<>();
    private int practiceState = -1;
    private Button popuTitle;

    public StudentSelfTestingPopuWindow(Activity activity, SelfTestingPopuListener listener, int practiceState) {
        this.activity = activity;
        this.listener = listener;
        this.practiceState = practiceState;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_teacher_choose_discipline_recycler_list, null);
    }

    /**
     * 弹出年级、学科选择
     *
     * @param v
     * @param stGradeDisciplineBeanList
     */
    public void showGradeAndDisciplineList(View v, List<STGradeDisciplineBean> stGradeDisciplineBeanList) {
        popuState = 0;
        // The caller's list is kept by reference and is later indexed with adapter positions, so
        // the two match only while the caller leaves the list unchanged.
        this.stGradeDisciplineBeanList = stGradeDisciplineBeanList;
        show(v);
    }

    /**
     * 册list选择《课本》
     */
    public void showBookList(View v, List<ResourcePackageBean> bookList) {
        popuState = 1;
        this.bookList = bookList;
        show(v);
    }


    /**
     * The list and title are bound only in initView(), which runs while popupWindow is null or no
     * longer showing, so a sheet closed by Back or a touch outside is rebuilt with the current list.
     */
    public void show(View view) {
        anchorView = view;
        if (popupWindow == null || !popupWindow.isShowing()) {
            initPupWindow();
            initView();
        }
        // The anchor supplies only its root view; with Gravity.BOTTOM and zero offsets the sheet
        // sits at the bottom centre of the window, wherever the tapped view is.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // Every new window wraps the same rootView, so initView() finds the same child views and
        // replaces only the adapter.
        popupWindow = new PopupWindow(rootView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background drawable is set so that the outside-touch dismissal below works; it is
        // fully transparent, so only the layout's own views are visible.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Dropping the reference makes the next show() build a new window and rebind the list;
            // calling dismiss() again does nothing.
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.discipline_recycler_view);
        alertCancel = rootView.findViewById(R.id.alert_cancel);
        popuTitle = rootView.findViewById(R.id.popu_title);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new TeacherChooseTopicPopuAdapter(activity, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        alertCancel.setOnClickListener(this);
        alertCancel.setText("取消");

        if (popuState == 0) {
            popuTitle.setText("选择年级学科");
            adapter.setSTGradeAndDisciplineList(stGradeDisciplineBeanList);
        } else if (popuState == 1) {
            popuTitle.setText("选择课本");
            adapter.setResourcePackageBeanList(bookList);
        }

        // A tap on the layout that no child consumes closes the sheet, acting as a second cancel
        // area.
        rootView.setOnClickListener(new View.OnClickListener() {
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
        // position indexes the list saved by the last show call; a null listener or a popuState of
        // -1 still ends in dismiss().
        if (popuState == 0) {
            if (listener != null) {
                listener.onClickSTGradeDisciplineBean(stGradeDisciplineBeanList.get(position));
            }
        } else if (popuState == 1) {
            if (listener != null) {
                listener.onClickBook(bookList.get(position));
            }
        }
        dismiss();
    }

    /**
     * Gets the chosen bean before the sheet is dismissed; which method fires depends on the mode
     * the sheet was opened in.
     */
    public interface SelfTestingPopuListener {
        void onClickSTGradeDisciplineBean(STGradeDisciplineBean stGradeDiscipline);

        void onClickBook(ResourcePackageBean book);
    }
}
