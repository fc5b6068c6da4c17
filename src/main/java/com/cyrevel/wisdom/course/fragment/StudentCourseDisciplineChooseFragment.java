/*
 * Presents a subject picker for students: four subject images, a grade label, and search,
 * collection and tools buttons. Each of these is reported to a TeacherCourseControlListener that
 * the host owns. When the view is created, it works out the current grade from a per-user stored
 * choice. If there is none, it falls back to the user profile's grade, and then to grade 1. It
 * shows that grade in gradeText and prepares a bottom popup of grade names. Picking an item in the
 * popup updates the grade field and stores it per user through ChooseGradePreferences. After that,
 * each subject tap passes a subject key together with that grade string.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.preferences.ChooseGradePreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class StudentCourseDisciplineChooseFragment extends BaseFragment implements View.OnClickListener,ScreenBottomStandardPopuWindow.OnScreenBottomListener {

    ImageView backArrow;
    ImageView chineseView;
    ImageView mathsView;
    ImageView englishView;
    ImageView extraView;
    TextView gradeText;
    ImageView searchButton;
    ImageView collectButton;
    ImageView toolsButton;

    private UserModule userModule;
    /**
     * Holds the grade as a numeric string such as "7". initViews replaces the empty starting value
     * before any view is clickable.
     */
    private String grade = "";
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Labels shown in the popup. The popup position passed to onItemClick is an index into this
     * list.
     */
    private ArrayList<String> dataList=new ArrayList<>();
    /**
     * Typed with the listener interface declared in TeacherCourseDisciplineChooseFragment.
     */
    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;

    public static StudentCourseDisciplineChooseFragment newInstance() {
        StudentCourseDisciplineChooseFragment fragment = new StudentCourseDisciplineChooseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_course_discipline_choose_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        userModule = getUserModule();
        // Cleared first so that creating the view again does not append the nine labels a second
        // time.
        dataList.clear();
        dataList.add("一年级");
        dataList.add("二年级");
        dataList.add("三年级");
        dataList.add("四年级");
        dataList.add("五年级");
        dataList.add("六年级");
        dataList.add("初一");
        dataList.add("初二");
        dataList.add("初三");

        // The ""+ prefix turns the stored value into a string. An empty value or "0" counts as no
        // choice, so the profile grade is tried next, and a profile grade of 0 falls back to "1".
        // For example, a stored 0 with a profile grade of 0 gives grade "1", and gradeText shows
        // the first label.
        grade = ""+ChooseGradePreferences.getGradeChosen(getActivity(),""+userModule.getUserId());
        if(TextUtils.isEmpty(grade) || grade.equals("0")){
            if(userModule.getGrade()!=0){
                grade = ""+userModule.getGrade();
            }else {
                grade = "1";
            }
        }
        // Maps "1" through "12" to their labels. Any other value leaves gradeText showing the text
        // from the layout.
        if(grade.equals("1")){
            gradeText.setText("一年级");
        }else if(grade.equals("2")){
            gradeText.setText("二年级");
        }else if(grade.equals("3")){
            gradeText.setText("三年级");
        }else if(grade.equals("4")){
            gradeText.setText("四年级");
        }else if(grade.equals("5")){
            gradeText.setText("五年级");
        }else if(grade.equals("6")){
            gradeText.setText("六年级");
        }else if(grade.equals("7")){
            gradeText.setText("初一");
        }else if(grade.equals("8")){
            gradeText.setText("初二");
        }else if(grade.equals("9")){
            gradeText.setText("初三");
        }else if(grade.equals("10")){
            gradeText.setText("高一");
        }else if(grade.equals("11")){
            gradeText.setText("高二");
        }else if(grade.equals("12")){
            gradeText.setText("高三");
        }
        // Built once per view, with this fragment as its OnScreenBottomListener, so selections
        // arrive in onItemClick.
        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(),this);
        popuWindow.setTitle("选择年级");
        popuWindow.setDataList(dataList);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        chineseView.setOnClickListener(this);
        mathsView.setOnClickListener(this);
        englishView.setOnClickListener(this);
        extraView.setOnClickListener(this);
        gradeText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        toolsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    /**
     * Each subject image sends a fixed subject key with the current grade. For example,
     * maths_image with grade "7" calls openCourseListFragment("Math", "7"). Every listener call is
     * skipped while no listener is set.
     */
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()){
            case R.id.back_arrow:
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.chinese_image:
                if(listener!=null){
                    listener.openCourseListFragment("Chinese",grade);
                }
                break;
            case R.id.maths_image:
                if(listener!=null){
                    listener.openCourseListFragment("Math",grade);
                }
                break;
            case R.id.english_image:
                if(listener!=null){
                    listener.openCourseListFragment("English",grade);
                }
                break;
            case R.id.more_image:
                if(listener!=null){
                    listener.openCourseListFragment("Other",grade);
                }
                break;
            case R.id.grade_choose:
                if(popuWindow!=null){
                    popuWindow.show(view);
                }
                break;
            case R.id.search_button:
                if(listener!=null){
                    listener.openSearchFragment();
                }
                break;
            case R.id.collect_button:
                if(listener!=null){
                    listener.openCollectionFragment();
                }
                break;
            case R.id.tools_button:
                if(listener!=null){
                    listener.openToolFragment();
                }
                break;
            default:break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Popup position p sets grade to p+1, so position 6 gives "7". For a position outside these
     * cases, grade keeps its previous value.
     */
    @Override
    public void onItemClick(int position) {
        switch (position){
            case 0:
                grade="1";break;
            case 1:
                grade="2";break;
            case 2:
                grade="3";break;
            case 3:
                grade="4";break;
            case 4:
                grade="5";break;
            case 5:
                grade="6";break;
            case 6:
                grade="7";break;
            case 7:
                grade="8";break;
            case 8:
                grade="9";break;
            case 9:
                grade="10";break;
            case 10:
                grade="11";break;
            case 11:
                grade="12";break;
            default:break;
        }
        // Saves the choice under the current user's id so that initViews can restore it next time.
        // Integer.parseInt expects grade to hold only digits.
        ChooseGradePreferences.catchGradeChosen(getActivity(),""+getUserModule().getUserId(),Integer.parseInt(grade));
        // Takes the label from dataList at the same position, so position must be below the list's
        // size of nine.
        gradeText.setText(dataList.get(position));
    }
}
