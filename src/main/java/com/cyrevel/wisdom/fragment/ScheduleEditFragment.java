/*
 * Edits one timetable cell, described by a ScheduleCourseBean passed in through the arguments. It
 * shows the cell's day and lesson number and prefills the name and colour when the cell already
 * has text. The colour chosen in a radio group is tracked in a field. Save and cancel only forward
 * to a ScheduleEditDialogListener set by the host; the fragment does not write to the bean itself.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ScheduleCourseBean;
import com.cyrevel.wisdom.zxxy.R;

public class ScheduleEditFragment extends BaseFragment {
    TextView title;
    TextView timeChosen;
    EditText courseName;
    RadioGroup colorGroup;
    Button cancelButton;
    Button saveButton;

    private ScheduleCourseBean courseBean;
    private ScheduleEditDialogListener listener;
    /**
     * Six-digit hex without a leading '#'. Grey is the default for an unnamed cell; a named cell
     * starts with its own colour, so saving without touching the radio group keeps it.
     */
    private String color = "a1a1a1";

    /**
     * The bean is stored under the same key that onCreate reads back, so it survives fragment
     * re-creation.
     */
    public static ScheduleEditFragment newInstance(ScheduleCourseBean courseBean) {
        ScheduleEditFragment fragment = new ScheduleEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ScheduleCourseBean", courseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ScheduleEditDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ScheduleCourseBean")) {
            // initViews reads courseBean without a null check, so this fragment must be created
            // through newInstance.
            courseBean = bundle.getParcelable("ScheduleCourseBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_edit_layout, null, false);
        // A clickable root takes the touches itself, so taps do not fall through to views
        // underneath.
        view.setClickable(true);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        title.setText(getActivity().getString(R.string.edit) + getActivity().getString(R.string.schedule));
        // For day 3 and lesson 2 the label reads 当前选择周3第2课时.
        timeChosen.setText("当前选择周" + courseBean.getDay() + "第" + courseBean.getCourseNum() + "课时");

        // Only a cell with text takes over the bean's colour; a cell with no text keeps the grey
        // default even if its bean holds a colour.
        if(!TextUtils.isEmpty(courseBean.getText())){
            courseName.setText(courseBean.getText());
            color = courseBean.getColor();
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is passed on even when it is empty; any check on it is left to
                // the listener.
                String courseText = courseName.getText().toString().trim();
                if (listener != null) {
                    listener.onSaveCourse(courseText, color);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismissFragment();
                }
            }
        });

        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave color unchanged, and so does clearing the group, which
                // reports -1.
                switch (checkedId) {
                    case R.id.blue_color:
                        color = "358cf3";
                        break;
                    case R.id.grey_color:
                        color = "a1a1a1";
                        break;
                    case R.id.green_color:
                        color = "31dc74";
                        break;
                    case R.id.orange_color:
                        color = "ff762d";
                        break;
                    case R.id.pink_color:
                        color = "f9527e";
                        break;
                    case R.id.purple_color:
                        color = "8d54e3";
                        break;
                    case R.id.yellow_color:
                        color = "fec02f";
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onSaveCourse receives the colour as six hex digits without a leading '#'.
     */
    public interface ScheduleEditDialogListener {
        void onDismissFragment();

        void onSaveCourse(String courseName, String courseColor);
    }
}
