/*
 * Shows resource catalogs as one row of buttons in a FlexboxLayout, from a list passed through the
 * fragment arguments. Tapping a button posts a PictureBookEventMessage with that catalog on the
 * default EventBus, unless its id is -1. In every case the tap then closes the screen through
 * onBackPressed.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DisplayUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.event.PictureBookEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyFragment extends BaseFragment {
    FlexboxLayout flexboxLayout;
    /**
     * Starts empty, so the fragment shows no buttons when the arguments have no "Data" list.
     */
    private ArrayList<ResourceCatalogBean> catalogBeanList = new ArrayList<>();

    public static ClassifyFragment newInstance(ArrayList<ResourceCatalogBean> catalogBeanList) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Data", catalogBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("Data")) {
                catalogBeanList = bundle.getParcelableArrayList("Data");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_book_classify_layout, null, false);
        ButterKnife.bind(this, view);
        // NOWRAP with ROW keeps every button on a single line instead of wrapping to new rows.
        flexboxLayout.setFlexWrap(FlexWrap.NOWRAP);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        showCatalogBeanList(catalogBeanList);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showCatalogBeanList(List<ResourceCatalogBean> catalogBeanList) {
        // Adds one button per catalog without clearing existing children, so calling this again
        // appends another full set.
        for (final ResourceCatalogBean catalogBean : catalogBeanList) {
            Button btn = new Button(getActivity());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(params);
            // Buttons get 10 dp side margins and 5 dp top and bottom margins, with 5 dp padding on
            // all sides.
            int marginSize = DisplayUtil.dip2px(10);
            int paddingSize = DisplayUtil.dip2px(5);
            // The size is converted to pixels and then passed to setTextSize as a pixel
            // value.
            int textSize = DisplayUtil.sp2px(12);
            params.setMargins(marginSize, paddingSize, marginSize, paddingSize);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            btn.setMaxLines(1);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            btn.setTextColor(Color.WHITE);
            // nullToString is applied to the catalog name before it becomes the button text.
            btn.setText(CommonUtils.nullToString(catalogBean.getCatalogName()));
            btn.setBackgroundResource(R.drawable.picture_grid_btn);
            btn.setOnClickListener(view -> {
                // A catalog id of -1 posts nothing; the tap only closes the screen.
                if (-1 != catalogBean.getCatalogId()) {
                    EventBus.getDefault().post(new PictureBookEventMessage(catalogBean, 1));
                }
                onCloseWindows();
            });
            flexboxLayout.addView(btn);
        }
    }

    /**
     * Closes the screen through the host activity's back handling.
     */
    public void onCloseWindows() {
        getActivity().onBackPressed();
    }

}
