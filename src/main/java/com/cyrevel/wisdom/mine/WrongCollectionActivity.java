/*
 * Shows a user's collected wrong questions under two tabs, a recent list and a full catalogue,
 * each in its own fragment inside R.id.fragment_container and filtered by a chosen subject. The
 * subject code is read from and saved to UserSharedPreferences under "select_wrong_discipline" and
 * shown in Chinese in selectDiscipline. When the user picks a new subject from a bottom popup, the
 * code is pushed to whichever tab fragments exist. Tab taps swap fragments by hiding one and
 * adding or showing the other, tracked in currentState. Activity results and reenter events are
 * forwarded to the fragments.
 */
package com.cyrevel.wisdom.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * Description: 错题收藏界面
 */
public class WrongCollectionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public request code. onActivityResult passes every result to both fragments without checking
     * the code, so any matching on 116 happens inside them.
     */
    public static final int Student_Delete_Wrong_Collection_Request=116;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.select_discipline)
    TextView selectDiscipline;
    @BindView(R.id.select_discipline_view)
    AutoRelativeLayout selectDisciplineView;
    @BindView(R.id.tab_text1)
    TextView tabText1;
    @BindView(R.id.tab_view1)
    AutoRelativeLayout tabView1;
    @BindView(R.id.tab_text2)
    TextView tabText2;
    @BindView(R.id.tab_view2)
    AutoRelativeLayout tabView2;

    private FragmentManager fm;
    /**
     * Cached tab fragments. Either may be null until its tab is first shown, and the show methods
     * refresh them from the FragmentManager by tag.
     */
    private WrongCollectionLastListFragment wrongCollectionLastListFragment;
    private WrongCollectionAllCatalogListFragment wrongCollectionAllCatalogListFragment;
    /**
     * 0 is the recent tab and 1 the catalogue tab. It starts at 0 to match the fragment added in
     * initView.
     */
    private int currentState = 0;
    private ArrayList<String> dataList = new ArrayList<>();
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Replaced in initView by the stored value, which also defaults to "English".
     */
    private String disciplineCode = "English";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_collection_layout);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        bindClick();
    }

    /**
     * 初始化界面
     */
    private void initView(Bundle savedInstanceState) {
        disciplineCode=UserSharedPreferences.getShare().getString("select_wrong_discipline","English");

        fm = getSupportFragmentManager();
        // A fresh start adds only the recent-list fragment, under "tab1Fragment". After recreation
        // the FragmentManager has already restored the fragments, so they are looked up by tag
        // instead of added again, and either lookup may return null.
        if (savedInstanceState == null) {
            if (wrongCollectionLastListFragment == null) {
                wrongCollectionLastListFragment = WrongCollectionLastListFragment.newInstance(disciplineCode);
            }
            fm.beginTransaction()
                    .add(R.id.fragment_container, wrongCollectionLastListFragment, "tab1Fragment")
                    .commitAllowingStateLoss();
        } else {
            wrongCollectionLastListFragment = (WrongCollectionLastListFragment) fm.findFragmentByTag("tab1Fragment");
            wrongCollectionAllCatalogListFragment = (WrongCollectionAllCatalogListFragment) fm.findFragmentByTag("tab2Fragment");
        }

        // Only these three codes set a label; any other stored value leaves the layout's text in
        // place.
        switch (disciplineCode){
            case "English":
                selectDiscipline.setText("英语");
                break;
            case "Math":
                selectDiscipline.setText("数学");
                break;
            case "Chinese":
                selectDiscipline.setText("语文");
                break;
        }

        // List order fixes the popup indices: 0 English, 1 Chinese, 2 Math, matching the switch in
        // onItemClick. Changing one means changing the other.
        dataList.add("英语");
        dataList.add("语文");
        dataList.add("数学");
        popuWindow = new ScreenBottomStandardPopuWindow(this, new ScreenBottomStandardPopuWindow.OnScreenBottomListener() {
            @Override
            public void onItemClick(int index) {
                switch (index){
                    case 0:
                        disciplineCode="English";
                        break;
                    case 1:
                        disciplineCode="Chinese";
                        break;
                    case 2:
                        disciplineCode="Math";
                        break;
                }
                // The new code is stored for the next launch. The field also feeds newInstance, so
                // a tab fragment not created yet opens on this subject.
                UserSharedPreferences.put("select_wrong_discipline",disciplineCode);
                selectDiscipline.setText(dataList.get(index));
                if (wrongCollectionLastListFragment!=null){
                    wrongCollectionLastListFragment.setDisciplineCode(disciplineCode);
                }
                if (wrongCollectionAllCatalogListFragment!=null){
                    wrongCollectionAllCatalogListFragment.setDisciplineCode(disciplineCode);
                }
            }
        });

        popuWindow.setTitle("选择学科");
        popuWindow.setDataList(dataList);

    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDisciplineView.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.select_discipline_view:
                // The popup is anchored to the tapped view.
                popuWindow.show(v);
                break;
            case R.id.tab_view1:
                //最近收藏
                if (currentState == 0) {
                    return;
                } else {
                    // State, tab colours and fragment swap change together, so currentState always
                    // names the visible tab.
                    currentState = 0;
                    changeTabView(currentState);
                    showTab1Fragment();
                }
                break;
            case R.id.tab_view2:
                //全部目录
                if (currentState == 1) {
                    return;
                } else {
                    currentState = 1;
                    changeTabView(currentState);
                    showTab2Fragment();
                }
                break;
        }
    }

    /**
     * 显示最后收藏的Fragment
     */
    private void showTab1Fragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the other tab's fragment is hidden; if it was never created there is nothing to
        // hide.
        if (wrongCollectionAllCatalogListFragment != null) {
            transaction.hide(wrongCollectionAllCatalogListFragment);
        }

        // Looked up by tag rather than taken from the field, so an instance the FragmentManager
        // already holds is reused instead of being added twice.
        wrongCollectionLastListFragment = (WrongCollectionLastListFragment) fm.findFragmentByTag("tab1Fragment");
        if (wrongCollectionLastListFragment == null) {
            wrongCollectionLastListFragment = WrongCollectionLastListFragment.newInstance(disciplineCode);
        }

        // A fragment not yet added is added with its tag. One that is already added was hidden
        // earlier and is shown again.
        if (!wrongCollectionLastListFragment.isAdded()) {
            transaction.add(R.id.fragment_container, wrongCollectionLastListFragment, "tab1Fragment");
        } else {
            transaction.show(wrongCollectionLastListFragment);
        }
        // commitAllowingStateLoss commits even after the activity's state is saved, at the cost
        // that such a change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示全部目录的Fragment
     */
    private void showTab2Fragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        // Same steps as showTab1Fragment, with the two fragments in swapped roles.
        if (wrongCollectionLastListFragment != null) {
            transaction.hide(wrongCollectionLastListFragment);
        }

        wrongCollectionAllCatalogListFragment = (WrongCollectionAllCatalogListFragment) fm.findFragmentByTag("tab2Fragment");
        if (wrongCollectionAllCatalogListFragment == null) {
            // Created with the current disciplineCode, so a first-time catalogue tab opens on the
            // chosen subject.
            wrongCollectionAllCatalogListFragment = WrongCollectionAllCatalogListFragment.newInstance(disciplineCode);
        }

        if (!wrongCollectionAllCatalogListFragment.isAdded()) {
            transaction.add(R.id.fragment_container, wrongCollectionAllCatalogListFragment, "tab2Fragment");
        } else {
            transaction.show(wrongCollectionAllCatalogListFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * The selected tab's text is #44adf1 and the other's #323232. Any value other than 0 or 1
     * leaves both colours unchanged.
     */
    private void changeTabView(int selectTab) {
        switch (selectTab) {
            case 0:
                tabText1.setTextColor(Color.parseColor("#44adf1"));
                tabText2.setTextColor(Color.parseColor("#323232"));
                break;
            case 1:
                tabText1.setTextColor(Color.parseColor("#323232"));
                tabText2.setTextColor(Color.parseColor("#44adf1"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Only the recent-list fragment receives reenter events.
        if (wrongCollectionLastListFragment!=null){
            wrongCollectionLastListFragment.onActivityReenter(resultCode,data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments get every result, including a hidden fragment and one that did not start
        // the request, so telling results apart is left to requestCode inside each fragment.
        if (wrongCollectionAllCatalogListFragment!=null){
            wrongCollectionAllCatalogListFragment.onActivityResult(requestCode,resultCode,data);
        }

        if (wrongCollectionLastListFragment!=null){
            wrongCollectionLastListFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
