/*
 * Hosts two child fragments in one container and switches between them with two tab views: state 0
 * shows the class-dynamic list and state 1 the junior-partner fragment. A switch hides the other
 * child and adds or shows the chosen one. Children are tagged so onCreate can find them again
 * after recreation. currentState turns a tap on the already active tab into a no-op, and
 * changeTabView recolors the tabs to match.
 */
package com.cyrevel.wisdom.student.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.zxxy.R;

public class StudentClassFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.class_dynamic_image)
    ImageView classDynamicImage;
    @BindView(R.id.class_dynamic_text)
    TextView classDynamicText;
    @BindView(R.id.class_dynamic_view)
    AutoRelativeLayout classDynamicView;
    @BindView(R.id.junior_partner_image)
    ImageView juniorPartnerImage;
    @BindView(R.id.junior_partner_text)
    TextView juniorPartnerText;
    @BindView(R.id.junior_partner_view)
    AutoRelativeLayout juniorPartnerView;
    /**
     * Child fragments, created on first use or found again by tag in onCreate after recreation.
     */
    private StudentClassDynamicFragment classDynamicFragment;
    private StudentJuniorPartnerFragment juniorPartnerFragment;
    private static final String TAG_CLASS_DYNAMIC = "class_dynamic";
    private static final String TAG_JUNIOR_PARTNER = "junior_partner";
    /**
     * -1 means no tab is shown yet, so the first call to either show method goes ahead. It is also
     * -1 after recreation, so onCreateView shows tab 0 again.
     */
    private int currentState = -1;

    public StudentClassFragment() {

    }

    public static StudentClassFragment newInstance() {
        StudentClassFragment fragment = new StudentClassFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored children already sit in the child fragment manager; finding them by tag keeps
        // the show methods from adding a second instance.
        if (savedInstanceState != null) {
            FragmentManager manager = getChildFragmentManager();
            classDynamicFragment = (StudentClassDynamicFragment) manager.findFragmentByTag(TAG_CLASS_DYNAMIC);
            juniorPartnerFragment = (StudentJuniorPartnerFragment) manager.findFragmentByTag(TAG_JUNIOR_PARTNER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_student_class_layout, null, false);

        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();

        return rootView;
    }

    private void initViews() {
        showClassDynamicFragment(0);
    }

    public void bindClick() {
        classDynamicView.setOnClickListener(this);
        juniorPartnerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_dynamic_view:
                showClassDynamicFragment(0);
                break;
            case R.id.junior_partner_view:
                showClassManagementFragment(1);
                break;
            default:
                break;
        }
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
    }


    /**
     * A repeat tap on the active tab returns early. Otherwise the tabs are recolored and the other
     * child is hidden if it exists. This child is then added under its tag on first use, or shown
     * when already added.
     */
    private void showClassDynamicFragment(int state) {
        if (currentState == state) {
            return;
        }
        changeTabView(state);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (juniorPartnerFragment != null) {
            transaction.hide(juniorPartnerFragment);
        }
        if (classDynamicFragment == null) {
            classDynamicFragment = StudentClassDynamicFragment.newInstance();
        }
        if (!classDynamicFragment.isAdded()) {
            transaction.add(R.id.class_fragment_container, classDynamicFragment, TAG_CLASS_DYNAMIC);
        } else {
            transaction.show(classDynamicFragment);
        }
        // commitAllowingStateLoss does not throw when state was already saved, but the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Updated only after the commit, so the early return above compares against the tab last
        // shown.
        currentState = state;
    }

    /**
     * Mirror of showClassDynamicFragment for tab 1, the junior-partner child.
     */
    private void showClassManagementFragment(int state) {
        if (currentState == state) {
            return;
        }
        changeTabView(state);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (classDynamicFragment != null) {
            transaction.hide(classDynamicFragment);
        }
        if (juniorPartnerFragment == null) {
            juniorPartnerFragment = StudentJuniorPartnerFragment.newInstance();
        }
        if (!juniorPartnerFragment.isAdded()) {
            transaction.add(R.id.class_fragment_container, juniorPartnerFragment, TAG_JUNIOR_PARTNER);
        } else {
            transaction.show(juniorPartnerFragment);
        }
        transaction.commitAllowingStateLoss();
        currentState = state;
    }


    /**
     * State 0 gives the class-dynamic tab the selected icon, blue text and tab background, and
     * sets the other tab to its unselected icon, white text and a transparent background. State 1
     * does the reverse, and other values change nothing.
     */
    private void changeTabView(int state) {
        switch (state) {
            case 0:
                classDynamicImage.setImageResource(R.drawable.student_class_dynamic_selected);
                classDynamicText.setTextColor(Color.parseColor("#169dfa"));
                classDynamicView.setBackgroundResource(R.drawable.student_class_tab_selected_bg);

                juniorPartnerImage.setImageResource(R.drawable.student_junior_partner_unselect);
                juniorPartnerText.setTextColor(Color.parseColor("#ffffff"));
                juniorPartnerView.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case 1:
                classDynamicImage.setImageResource(R.drawable.student_class_dynamic_unselect);
                classDynamicText.setTextColor(Color.parseColor("#ffffff"));
                classDynamicView.setBackgroundColor(Color.parseColor("#00000000"));

                juniorPartnerImage.setImageResource(R.drawable.student_junior_partner_selected);
                juniorPartnerText.setTextColor(Color.parseColor("#169dfa"));
                juniorPartnerView.setBackgroundResource(R.drawable.student_class_tab_selected_bg);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
