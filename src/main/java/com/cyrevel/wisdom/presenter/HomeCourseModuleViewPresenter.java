/*
 * Drives one home-screen module: a grid of type icons above a grid of resource packages.
 * moduleType picks the mode. With 0 the module uses the "kb" code and three icon columns; any
 * other value uses "kw" and five. The constructor binds the views, builds both grids with click
 * handlers and requests the first page of packages. The result arrives in onGetDataListFinish,
 * which replaces the package data only when it differs from the current data. Icons are supplied
 * from outside through setTypeIconList. Clicks read packageList and iconList by position, so each
 * list must match its adapter's data.
 */
package com.cyrevel.wisdom.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.utils.GsonUtils;
import com.cyrevel.ui.FullyGridLayoutManager;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.course.activity.ResourcePackageClassifyActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageFilterActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageIntroduceActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageKwIntroActivity;
import com.cyrevel.wisdom.entry.GetHomeDataListEntry;
import com.cyrevel.wisdom.structure.home.adapter.HomeIconAdapter;
import com.cyrevel.wisdom.structure.home.adapter.HomePackageAdapter;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseModuleViewPresenter extends BasePresenter implements GetHomeDataListEntry.GetHomeDataListListener {


    @BindView(R.id.module_name)
    TextView moduleName;
    @BindView(R.id.type_recycler_view)
    RecyclerView typeRecyclerView;
    @BindView(R.id.package_recycler_view)
    RecyclerView packageRecyclerView;

    private HomePackageAdapter packageAdapter;
    private HomeIconAdapter typeAdapter;
    private GetHomeDataListEntry getHomeDataListEntry;

    /**
     * Every branch below tests only for 0, so any other value behaves as the second mode.
     */
    private int moduleType = 0;//0，课堂学习；1 课外拓展
    private int typeNumber = 0;
    private List<ResourcePackageBean> packageList = new ArrayList<>();
    private List<HomeIconBean> iconList = new ArrayList<>();
    private final boolean is43;

    public HomeCourseModuleViewPresenter(BaseActivity activity, View view, int moduleType) {
        super(activity);
        // Binding comes before initViews, which reads the bound views at once.
        ButterKnife.bind(this, view);
        this.moduleType = moduleType;

        // Read once here, before initViews. It fixes the package grid at 4 columns and 8 items, or
        // 3 columns and 6 items.
        is43 = ScreenUtils.is43();

        initViews();
    }

    private void initViews() {


        typeAdapter = new HomeIconAdapter(activity);

        if (moduleType == 0) {
            moduleName.setText(R.string.course_study);
            typeNumber = 3;
            typeAdapter.setType(HomeIconAdapter.TYPE_KT, 3);
        } else {
            moduleName.setText(R.string.extracurricular_resources);
            typeNumber = 5;
            typeAdapter.setType(HomeIconAdapter.TYPE_KW, 5);
        }


        FullyGridLayoutManager typeGridLayoutManager = new FullyGridLayoutManager(activity, typeNumber);
        typeRecyclerView.setLayoutManager(typeGridLayoutManager);

        typeAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes iconList, which setTypeIconList sets to the same list it
                // gives the adapter.
                HomeIconBean homeIconBean = iconList.get(position);

                // getTcode must be non-null. "classify" opens the classification screen with no
                // extras. Any other code opens the filter screen with the source type and the
                // clicked icon.
                if (homeIconBean.getTcode().equals("classify")) {
                    Intent intentClassify = new Intent(activity, ResourcePackageClassifyActivity.class);
                    activity.openActivity(intentClassify);
                } else {
                    Bundle bundle = new Bundle();
                    if (moduleType == 0) {
                        bundle.putString("SourceType", "kb");
                    } else {
                        bundle.putString("SourceType", "kw");
                    }

                    bundle.putParcelable("HomeIconBean", homeIconBean);
                    Intent intent = new Intent(activity, ResourcePackageFilterActivity.class);
                    intent.putExtras(bundle);
                    activity.openActivity(intent);

                }
            }
        });

        typeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        typeRecyclerView.setAdapter(typeAdapter);

        // The same column count is passed to the adapter below, so the grid and the adapter agree.
        FullyGridLayoutManager packageGridLayoutManager = new FullyGridLayoutManager(activity, is43 ? 4 : 3);
        packageRecyclerView.setLayoutManager(packageGridLayoutManager);

        packageAdapter = new HomePackageAdapter(activity, null, is43 ? 4 : 3);

        packageAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // packageList is the list last given to the adapter, so the position matches the
                // visible item.
                ResourcePackageBean resourcePackageBean = packageList.get(position);

                Bundle bundle = new Bundle();
                bundle.putParcelable("ResourcePackageBean", resourcePackageBean);

                if (moduleType == 0) {
                    bundle.putString("SourceType", "kb");
                    Intent intent = new Intent(activity, ResourcePackageIntroduceActivity.class);
                    intent.putExtras(bundle);
                    activity.openActivity(intent);

                } else {
                    bundle.putString("SourceType", "kw");
                    Intent intent = new Intent(activity, ResourcePackageKwIntroActivity.class);
                    intent.putExtras(bundle);
                    activity.openActivity(intent);
                }

            }
        });


        packageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        packageRecyclerView.setAdapter(packageAdapter);

        getHomeDataList();


    }


    public void getHomeDataList() {
        if (getHomeDataListEntry == null) {
            getHomeDataListEntry = new GetHomeDataListEntry(activity, this);
        }

        String tcode = "";
        if (moduleType == 0) {
            tcode = "kb";
        } else {
            tcode = "kw";
        }
        // The page size is two full rows of the package grid: 2 × 4 = 8 or 2 × 3 = 6.
        int pageSize = is43 ? 8 : 6;
        // Always requests page 1, so the module shows only the first two rows.
        getHomeDataListEntry.getHomeDataList("", "", tcode, "", 1, pageSize);
    }


    @Override
    public void onGetDataListFinish(String returnCode, String msg, List<ResourcePackageBean> dataList) {
        //与原本不同，进行刷新
        if (packageList == null || !TextUtils.equals(GsonUtils.objectToJson(packageList), GsonUtils.objectToJson(dataList))) {
            packageList = dataList;
            packageAdapter.setData(dataList);
        }
    }

    public void setTypeIconList(List<HomeIconBean> typeList) {
        // A null or empty list is ignored, so the previous icons and the click lookup stay in
        // place.
        if (typeList != null && typeList.size() != 0) {
            iconList = typeList;
            typeAdapter.setDataList(typeList);
        }
    }
}
