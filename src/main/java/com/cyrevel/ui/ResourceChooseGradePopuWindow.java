/*
 * Shows a drop-down panel of grade buttons under an anchor view and reports the tapped grade to a
 * ChooseGradeListener. The content view is inflated once in the constructor and kept for the
 * object's life. The PopupWindow around it is built lazily in showView and dropped by dismiss, so
 * the next showView rebuilds it and repeats the view lookups and click bindings. setGrade
 * highlights one button and may be called before or after the first showView. Highlighting and
 * reporting share one grade numbering: 1 to 9 map to their own buttons, and 24 stands for
 * preschool.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceChooseGradePopuWindow implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * The default of 1 is only drawn once setGrade runs, because showView by itself never
     * highlights a button.
     */
    private int grade = 1;
    /**
     * Only initView reads this. That happens on the first showView, on a setGrade made before any
     * lookup, and on each showView after dismiss. Setting it while the panel is open changes
     * nothing until one of those runs.
     */
    private boolean showJunior = false;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private ChooseGradeListener listener;
    private TextView preSchool;
    private TextView grade1;
    private TextView grade2;
    private TextView grade3;
    private TextView grade4;
    private TextView grade5;
    private TextView grade6;
    private TextView grade7;
    private TextView grade8;
    private TextView grade9;

    private AutoLinearLayout juniorView;
    /**
     * Index 0 holds preschool and index n holds grade n, which lets resetGradeButton use the grade
     * number directly as the index.
     */
    private TextView[] grades;

    public ResourceChooseGradePopuWindow(Activity activity, ChooseGradeListener listener) {
        this.activity = activity;
        this.listener = listener;

        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_resource_choose_grade_layout, null);
    }

    /**
     * Views are normally looked up in initView on the first showView; calling this before that
     * looks them up here first.
     */
    public void setGrade(int grade) {
        this.grade = grade;
        // Without this lookup, the loop in resetGradeButton would run over a null array when
        // setGrade comes before the first showView.
        if (grades == null) initView();
        resetGradeButton();
    }

    public void setShowJunior(boolean showJunior) {
        this.showJunior = showJunior;
    }

    private void resetGradeButton() {
        // Every button is first reset to grey text on a transparent background, so only the button
        // chosen below stays highlighted.
        for (TextView gradeView : grades) {
            gradeView.setTextColor(Color.parseColor("#b0b0b0"));
            gradeView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // grade 24 is preschool, shown at index 0
        int index = grade;
        // Only 1 to 9 and 24 come from onClick, and any other value outside 0 to 9 indexes past
        // the array. For example, setGrade(24) becomes index 0, the preschool button, while
        // setGrade(7) highlights grades[7].
        if (index == 24) {
            index = 0;
        }

        grades[index].setTextColor(Color.parseColor("#ffffff"));
        grades[index].setBackgroundResource(R.drawable.choose_grade_blue_bg);
    }

    public void showView(View anchor) {
        this.anchorView = anchor;
        // The field is null on the first call and after dismiss(). A window closed by an outside
        // touch keeps its object, so it is shown again without repeating the lookups.
        if (popupWindow == null) {
            initPupWindow();
            initView();
            bindClicks();
        }
        // The panel drops below the anchor at full width. No highlight is applied here, so the
        // panel shows whatever the last setGrade left.
        popupWindow.showAsDropDown(anchorView);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            // 设置按钮关闭事件
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background drawable is set so that, together with outside-touchable, a tap outside the
        // panel closes it.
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
            // Clearing the field makes the next showView build a new window and bind the clicks
            // again on the same kept views.
            popupWindow = null;
        }
    }

    private void initView() {
        preSchool = (TextView) rootView.findViewById(R.id.grade_preschool);
        juniorView = (AutoLinearLayout) rootView.findViewById(R.id.junior_view);
        grade1 = (TextView) rootView.findViewById(R.id.grade_1);
        grade2 = (TextView) rootView.findViewById(R.id.grade_2);
        grade3 = (TextView) rootView.findViewById(R.id.grade_3);
        grade4 = (TextView) rootView.findViewById(R.id.grade_4);
        grade5 = (TextView) rootView.findViewById(R.id.grade_5);
        grade6 = (TextView) rootView.findViewById(R.id.grade_6);
        grade7 = (TextView) rootView.findViewById(R.id.grade_7);
        grade8 = (TextView) rootView.findViewById(R.id.grade_8);
        grade9 = (TextView) rootView.findViewById(R.id.grade_9);

        grades = new TextView[]{
                preSchool,
                grade1,
                grade2,
                grade3,
                grade4,
                grade5,
                grade6,
                grade7,
                grade8,
                grade9};

        // Visibility is fixed from showJunior as it stands at this moment, and it stays that way
        // until initView runs again.
        if (showJunior) {
            juniorView.setVisibility(View.VISIBLE);
        } else {
            juniorView.setVisibility(View.GONE);
        }

    }

    private void bindClicks() {
        preSchool.setOnClickListener(this);
        grade1.setOnClickListener(this);
        grade2.setOnClickListener(this);
        grade3.setOnClickListener(this);
        grade4.setOnClickListener(this);
        grade5.setOnClickListener(this);
        grade6.setOnClickListener(this);
        grade7.setOnClickListener(this);
        grade8.setOnClickListener(this);
        grade9.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button reports its grade, with preschool sent as 24 to match the index mapping in
        // resetGradeButton, and then closes the panel. The listener runs before dismiss, and the
        // highlight here is left unchanged.
        switch (v.getId()) {
            case R.id.grade_preschool:
                if (listener != null) {
                    listener.onGradeChoose(24);
                }
                dismiss();
                break;
            case R.id.grade_1:
                if (listener != null) {
                    listener.onGradeChoose(1);
                }
                dismiss();
                break;
            case R.id.grade_2:
                if (listener != null) {
                    listener.onGradeChoose(2);
                }
                dismiss();
                break;
            case R.id.grade_3:
                if (listener != null) {
                    listener.onGradeChoose(3);
                }
                dismiss();
                break;
            case R.id.grade_4:
                if (listener != null) {
                    listener.onGradeChoose(4);
                }
                dismiss();
                break;
            case R.id.grade_5:
                if (listener != null) {
                    listener.onGradeChoose(5);
                }
                dismiss();
                break;
            case R.id.grade_6:
                if (listener != null) {
                    listener.onGradeChoose(6);
                }
                dismiss();
                break;
            case R.id.grade_7:
                if (listener != null) {
                    listener.onGradeChoose(7);
                }
                dismiss();
                break;
            case R.id.grade_8:
                if (listener != null) {
                    listener.onGradeChoose(8);
                }
                dismiss();
                break;

            case R.id.grade_9:
                if (listener != null) {
                    listener.onGradeChoose(9);
                }
                dismiss();
                break;
        }
    }

    public interface ChooseGradeListener {
        void onGradeChoose(int grade);
    }
}
