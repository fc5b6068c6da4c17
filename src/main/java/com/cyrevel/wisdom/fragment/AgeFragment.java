/*
 * Shows the age groups passed in as a wrapping column of buttons and reports a tapped group over
 * the event bus. The list comes from the arguments and gets a trailing close entry in
 * onCreateView. Each entry then becomes one styled button. Every tap closes the screen through
 * back navigation, and only entries with a non-empty grade post an event first.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DisplayUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AgeGroupBean;
import com.cyrevel.wisdom.event.PictureBookEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgeFragment extends BaseFragment {
    /**
     * Empty until onCreate replaces it with the argument list.
     */
    private ArrayList<AgeGroupBean> ageGroupBeanList = new ArrayList<>();
    FlexboxLayout flexboxLayout;

    public static AgeFragment newInstance(ArrayList<AgeGroupBean> ageGroupBeanList) {
        AgeFragment fragment = new AgeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("Data", ageGroupBeanList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("Data"))
                ageGroupBeanList = bundle.getParcelableArrayList("Data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_picture_book_age_layout, null, false);
        ButterKnife.bind(this, v);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
        // Append a "close" entry once, unless it is already the last item
        if (ageGroupBeanList.size() != 0 && !"关闭".equals(ageGroupBeanList.get(ageGroupBeanList.size() - 1).getGradeName())) {
            ageGroupBeanList.add(new AgeGroupBean("关闭"));
        }
        showCatalogBeanList(ageGroupBeanList);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call appends one button per entry and does not clear flexboxLayout first.
     */
    public void showCatalogBeanList(List<AgeGroupBean> ageGroupBeanList) {
        for (final AgeGroupBean ageGroupBean : ageGroupBeanList) {
            Button button = new Button(getActivity());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(layoutParams);
            // Sizes are converted from density units to pixels: 10 dp horizontal margin, 5 dp
            // vertical margin and 5 dp padding on every side, with 12 sp text.
            int margin = DisplayUtil.dip2px(10f);
            int margin_vertical = DisplayUtil.dip2px(5f);
            int textSize = DisplayUtil.sp2px(12f);
            layoutParams.setMargins(margin, margin_vertical, margin, margin_vertical);
            // The value passed is already converted to pixels, so it is applied in pixel units.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            button.setMaxLines(1);
            button.setGravity(Gravity.CENTER);
            button.setPadding(margin_vertical, margin_vertical, margin_vertical, margin_vertical);
            button.setTextColor(Color.WHITE);
            // A null grade name goes through nullToString instead of being passed straight to
            // setText.
            button.setText(CommonUtils.nullToString(ageGroupBean.getGradeName()));
            button.setBackgroundResource(R.drawable.picture_grid_btn);
            button.setOnClickListener(v -> {
                // Entries without a grade post nothing, but the tap still closes the screen.
                if (!TextUtils.isEmpty(ageGroupBean.getGrade())) {
                    EventBus.getDefault().post(new PictureBookEventMessage(ageGroupBean, 0));
                }
                onCloseWindows();
            });
            flexboxLayout.addView(button);
        }
    }

    /**
     * Closes the screen by delivering a back press to the host activity.
     */
    public void onCloseWindows() {
        getActivity().onBackPressed();
    }
}
