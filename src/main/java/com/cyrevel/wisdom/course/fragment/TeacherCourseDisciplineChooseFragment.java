/*
 * Shows a teacher's subject-picker screen with four subject cards, a grade label, and search,
 * collection and tool buttons. Each click is forwarded to a host-supplied
 * TeacherCourseControlListener, and subject clicks also carry the current grade. The grade is a
 * numeric string held in a field. It is read from per-user preferences when the view is built, and
 * it is rewritten and saved back when a row in a bottom popup list is picked. Both steps depend on
 * the activity stored in onAttach.
 */
package com.cyrevel.wisdom.course.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoCardView;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.preferences.ChooseGradePreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class TeacherCourseDisciplineChooseFragment extends BaseFragment implements View.OnClickListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener {

    @BindView(R.id.back)
    ImageView backArrow;
    @BindView(R.id.chinese_view)
    AutoCardView chineseView;
    @BindView(R.id.maths_view)
    AutoCardView mathsView;
    @BindView(R.id.english_view)
    AutoCardView englishView;
    @BindView(R.id.extra_view)
    AutoCardView extraView ;
    @BindView(R.id.grade_choose)
    TextView gradeText;
    @BindView(com.example.tpns.R.id.search_button)
    ImageView search;
    @BindView(R.id.collect_button)
    ImageView collect ;
    @BindView(R.id.tool_button)
    ImageView toolButton;

    /**
     * Host activity captured in onAttach; used for the preferences calls, for building the popup
     * and for finishing on back.
     */
    private Activity activity ;
    private UserModule userModule;
    /**
     * Set by the host through setListener; while it is null every navigation click is dropped,
     * though back and the grade popup still work.
     */
    private TeacherCourseControlListener listener ;
    /**
     * Grade as a decimal string, "1" or above once initViews has run; passed as-is to
     * openCourseListFragment and parsed to int when saved.
     */
    private String grade = "";

    private ScreenBottomStandardPopuWindow popuWindow ;
    /**
     * Popup row labels; a row's index plus one is the grade number stored, so this order must
     * match onItemClick and the label chain in initViews.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static TeacherCourseDisciplineChooseFragment newInstance(){
        TeacherCourseDisciplineChooseFragment fragment = new TeacherCourseDisciplineChooseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied;
        // binding must happen before initViews because initViews writes to gradeText.
        View view = inflater.inflate(R.layout.fragment_teacher_course_discipline_choose_layout,null,false) ;
        ButterKnife.bind(this,view) ;
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        userModule = getUserModule();

        // Cleared first so a second onCreateView on the same instance does not append the nine
        // labels again.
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

        // Concatenating with "" turns the stored value into a string; an empty result falls back
        // to grade 1.
        grade = ""+ ChooseGradePreferences.getGradeChosen(activity,userModule.getUserId()+"");
        if (TextUtils.isEmpty(grade)){
            grade = "1" ;
        }
        // Maps the numeric grade to its label, e.g. "7" to 初一; a value with no branch leaves the
        // label showing its layout text while grade keeps the stored value.
        if (grade.equals("1")){
            gradeText.setText("一年级");
        }else if (grade.equals("2")){
            gradeText.setText("二年级");
        }else if (grade.equals("3")){
            gradeText.setText("三年级");
        }else if (grade.equals("4")){
            gradeText.setText("四年级");
        }else if (grade.equals("5")){
            gradeText.setText("五年级");
        }else if (grade.equals("6")){
            gradeText.setText("六年级");
        }else if (grade.equals("7")){
            gradeText.setText("初一");
        }else if (grade.equals("8")){
            gradeText.setText("初二");
        }else if (grade.equals("9")){
            gradeText.setText("初三");
        }else if (grade.equals("10")){
            gradeText.setText("高一");
        }else if (grade.equals("11")){
            gradeText.setText("高二");
        }else if (grade.equals("12")){
            gradeText.setText("高三");
        }

        // The popup reports a picked row back through this fragment's onItemClick.
        popuWindow = new ScreenBottomStandardPopuWindow(activity,this);
        popuWindow.setTitle("选择年级");
        popuWindow.setDataList(dataList);
    }

    /**
     * All nine views share this fragment as their listener and are told apart by id in
     * onViewClick.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        chineseView.setOnClickListener(this);
        mathsView.setOnClickListener(this);
        englishView.setOnClickListener(this);
        extraView.setOnClickListener(this);
        gradeText.setOnClickListener(this);
        search.setOnClickListener(this);
        collect.setOnClickListener(this);
        toolButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the base class helper instead of switching on the id here.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Each subject card passes a fixed subject key plus the current grade; the search button's
        // id comes from a different R class than the rest, matching its binding.
        switch (view.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.chinese_view:
                if (null != listener)listener.openCourseListFragment("Chinese",grade);
                break;
            case R.id.maths_view:
                if (null != listener)listener.openCourseListFragment("Math",grade);
                break;
            case R.id.english_view:
                if (null != listener)listener.openCourseListFragment("English",grade);
                break;
            case R.id.extra_view:
                if (null != listener)listener.openCourseListFragment("Other",grade);
                break;
            case R.id.grade_choose:
                if (null != popuWindow)popuWindow.show(view);
                break;
            case com.example.tpns.R.id.search_button:
                if (null != listener)listener.openSearchFragment();
                break;
            case R.id.collect_button:
                if (null != listener)listener.openCollectionFragment();
                break;
            case R.id.tool_button:
                if (null != listener)listener.openToolFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
        // list position maps to grade number (position + 1)
        switch (position){
            // Example: position 6 sets grade "7", which is saved as 7 and shows 初一; a position
            // with no case leaves grade as it was.
            case 0:
                grade = "1";
                break;
            case 1:
                grade = "2";
                break;
            case 2:
                grade = "3";
                break;
            case 3:
                grade = "4";
                break;
            case 4:
                grade = "5";
                break;
            case 5:
                grade = "6";
                break;
            case 6:
                grade = "7";
                break;
            case 7:
                grade = "8";
                break;
            case 8:
                grade = "9";
                break;
            case 9:
                grade = "10";
                break;
            case 10:
                grade = "11";
                break;
            case 11:
                grade = "12";
                break;
            default:
                break;
        }
        // Saved under the current user id, so the next initViews for that user restores this
        // choice.
        ChooseGradePreferences.catchGradeChosen(activity,getUserModule().getUserId()+"",Integer.parseInt(grade));
        gradeText.setText(dataList.get(position));

    }

    /**
     * Implemented by the host to switch screens; openCourseListFragment receives one of Chinese,
     * Math, English or Other plus the grade string.
     */
    public interface TeacherCourseControlListener{
        void openCourseListFragment(String subject,String grade);
        void openSearchFragment() ;
        void openCollectionFragment();
        void openToolFragment() ;
    }
}
