/*
 * Offers a bottom-sheet list from which a student picks either a wrong-question source module or a
 * book. showGradeAndDisciplineList() and showBookList() record the list and set popuState to 0 or
 * 1. show() then creates the PopupWindow and binds a new adapter with the matching title. When the
 * adapter reports a tapped position, onItemClick() looks up that bean in the stored list, hands it
 * to the WrongCollectionPopuListener and dismisses.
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
import com.cyrevel.wisdom.bean.WCBookBean;
import com.cyrevel.wisdom.bean.WCSourceBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentWrongCollectionPopuWindow implements View.OnClickListener, TeacherChooseTopicPopuAdapter.ChooseTopicPopuListener {
    private Activity activity;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private Button alertCancel;
    private TeacherChooseTopicPopuAdapter adapter;
    private PopupWindow popupWindow;
    private View anchorView;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private List<WCSourceBean> sourceBeanList = new ArrayList<>();
    private WrongCollectionPopuListener listener;
    private Button popuTitle;
    /**
     * Remains -1 until a show method runs; then initView() binds neither title nor list, and
     * onItemClick() only dismisses.
     */
    private int popuState = -1; // 0 获取模块  1 获取册list
    private List<WCBookBean> bookList = new ArrayList<>();

    public StudentWrongCollectionPopuWindow(Activity activity, WrongCollectionPopuListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_teacher_choose_discipline_recycler_list, null);
    }


    /**
     * 弹出模块选择
     *
     * @param v
     * @param sourceBeanList
     */
    public void showGradeAndDisciplineList(View v, List<WCSourceBean> sourceBeanList) {
        popuState = 0;
        // Only the reference is stored, so onItemClick() indexes whatever this list holds at tap
        // time.
        this.sourceBeanList = sourceBeanList;
        show(v);
    }

    /**
     * 册list选择《课本》
     */
    public void showBookList(View v, List<WCBookBean> bookList) {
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
        // Anchored to the root view with zero offsets, the sheet always appears at the bottom
        // centre, not next to the tapped view.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // The content view is inflated once, so each rebuilt window reuses the same rootView and
        // the same child views.
        popupWindow = new PopupWindow(rootView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // The transparent background lets the outside-touch setting below dismiss the sheet while
        // drawing nothing itself.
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
            // Nulling the field makes the next show() rebuild the window and rebind the current
            // list; a repeated call is a no-op.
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
            popuTitle.setText("选择模块");
            adapter.setSourceBeanList(sourceBeanList);
        } else if (popuState == 1) {
            popuTitle.setText("选择课本");
            adapter.setBookBeanList(bookList);
        }

        // Taps on the layout that no child handles close the sheet.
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
        // position comes from the adapter bound in initView() and indexes the list stored for the
        // current mode; the sheet closes even without a listener.
        if (popuState == 0) {
            if (listener != null) {
                listener.onClickSource(sourceBeanList.get(position));
            }
        } else if (popuState == 1) {
            if (listener != null) {
                listener.onClickBook(bookList.get(position));
            }
        }
        dismiss();
    }

    /**
     * Only one method fires per selection: onClickSource in mode 0, onClickBook in mode 1.
     */
    public interface WrongCollectionPopuListener {
        void onClickSource(WCSourceBean source);

        void onClickBook(WCBookBean book);
    }
}
