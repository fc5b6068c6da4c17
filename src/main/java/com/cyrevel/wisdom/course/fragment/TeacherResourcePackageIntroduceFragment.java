/*
 * Shows one resource package's details and lets the user open its resources. Creating the view
 * starts a detail request for the current user. Its callback swaps in the returned package and
 * fills the header. It then feeds one of two displays: a flat three-column grid, or, when the
 * source type is "kb", a category adapter filled by classifyResourceType, whose first- and
 * second-semester lists the two tabs switch between. Both adapters route clicks to
 * openProductResource. That method opens free resource types or VIP-paid ones, and otherwise shows
 * a VIP prompt. The request entry is created lazily and cancelled when the view is destroyed.
 */
package com.cyrevel.wisdom.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.adapter.ResourceInClassCatagoryRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.ResourceTypeBean;
import com.cyrevel.wisdom.entry.GetResourcePackageDetailEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherResourcePackageIntroduceFragment extends BaseFragment implements View.OnClickListener, GetResourcePackageDetailEntry.ResourcePackageDetailListener
        , RecycleCommonAdapter.OnItemClickListener, ResourceInClassCatagoryRecyclerAdapter.ResourceInClassCategoryListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.resource_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.package_image)
    SimpleDraweeView resourcePackageIcon;
    @BindView(R.id.package_label_text)
    TextView packageLabelText;
    @BindView(R.id.product_package_name)
    TextView packageName;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.tab_text1)
    TextView tabText1;
    @BindView(R.id.bottom_line1)
    View bottomLine1;
    @BindView(R.id.tab_view1)
    AutoRelativeLayout tabView1;
    @BindView(R.id.tab_text2)
    TextView tabText2;
    @BindView(R.id.bottom_line2)
    View bottomLine2;
    @BindView(R.id.tab_view2)
    AutoRelativeLayout tabView2;
    @BindView(R.id.in_class_view)
    AutoLinearLayout inClassView;

    private String grade = "1";
    private ResourcePackageBean resourcePackageBean;
    /**
     * Holds the product list of the last successful load that had at least one item. The flat grid
     * shows this same list, so grid positions index into it.
     */
    private List<ResourceBean> resourceBeanList = new ArrayList<>();
    private ResourceGridRecyclerAdapter packageDetailGridAdapter;
    private ResourceInClassCatagoryRecyclerAdapter kbAdapter;
    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;
    private GetResourcePackageDetailEntry getResourcePackageDetailEntry;
    /**
     * Empty unless the arguments carry SourceType. The value "kb" selects the categorized, tabbed
     * layout instead of the flat grid.
     */
    private String sourceType = "";
    private int currentState = 0;
    /**
     * Filled only by classifyResourceType, which clears it first, so each successful detail load
     * rebuilds it.
     */
    private List<ResourceTypeBean> lastTermList = new ArrayList<>();
    /**
     * Second-semester categories shown by the second tab. It is rebuilt alongside lastTermList and
     * left empty when the resources carry no semester information.
     */
    private List<ResourceTypeBean> nextTermList = new ArrayList<>();


    /**
     * The package travels in the arguments and is read back in onCreate. It must be non-null,
     * because creating the view reads its id to request the details.
     */
    public static TeacherResourcePackageIntroduceFragment newInstance(ResourcePackageBean resourcePackageBean, String sourceType) {
        TeacherResourcePackageIntroduceFragment fragment = new TeacherResourcePackageIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourcePackageBean", resourcePackageBean);
        bundle.putString("SourceType", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing SourceType keeps the empty default and a
        // missing package leaves the field null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ResourcePackageBean")) {
                resourcePackageBean = bundle.getParcelable("ResourcePackageBean");
            }
            if (bundle.containsKey("SourceType")) {
                sourceType = bundle.getString("SourceType");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_resource_package_introduce_layout, null, false);
        // Binding has to happen before initViews, which touches the bound views.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // Only one of the two adapters is created per instance. Code reaching kbAdapter assumes
        // the "kb" mode, and code reaching packageDetailGridAdapter assumes the other mode.
        if (sourceType.equals("kb")) {
            kbAdapter = new ResourceInClassCatagoryRecyclerAdapter(getActivity(), this);
        } else {
            inClassView.setVisibility(View.GONE);
            packageDetailGridAdapter = new ResourceGridRecyclerAdapter(getActivity(), true);
            packageDetailGridAdapter.setOnItemClickListener(this);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (sourceType.equals("kb")) {
            recyclerView.setAdapter(kbAdapter);
        } else {
            recyclerView.setAdapter(packageDetailGridAdapter);
        }
        // The header stays empty until the detail callback runs setPackageData.
        getPackageDetail();
    }

    public void setPackageData() {
        ImageLoader.loadImage(resourcePackageIcon, resourcePackageBean.getProductIcon());
        packageName.setText(resourcePackageBean.getProductName());
        // The label is the resource count followed by the unit character, e.g. 12 resources gives
        // "12个". A null product list counts as 0.
        packageLabelText.setText((resourcePackageBean.getProductList() == null ? 0 : resourcePackageBean.getProductList().size()) + "个");
        expandTextView.setText(resourcePackageBean.getProductDesc());
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
    }

    /**
     * Reuses a single entry per view, and sends the package and user ids as strings. The progress
     * dialog opened here is dismissed in onGetPackageDetailFinish whatever the result.
     */
    public void getPackageDetail() {
        if (getResourcePackageDetailEntry == null) {
            getResourcePackageDetailEntry = new GetResourcePackageDetailEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        int packageId = resourcePackageBean.getId();
        showProgressDialog("正在加载数据，请稍后...");
        getResourcePackageDetailEntry.getPackageDetail(packageId + "", userId);
    }

    @Override
    public void onClick(View v) {
        // Delegates to the base class's onClickViewAnimal; the per-view actions are in the
        // onViewClick override.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            // Each tab restyles the header and hands the matching semester list to the kb adapter.
            case R.id.tab_view1:
                changeTabView(0);
                kbAdapter.setData(lastTermList);
                break;
            case R.id.tab_view2:
                changeTabView(1);
                kbAdapter.setData(nextTermList);
                break;
            default:
                break;
        }
    }

    /**
     * State 0 highlights the first tab with the highlight color and a visible underline, and dims
     * the second. State 1 does the reverse. Any other value leaves both tabs unchanged.
     */
    private void changeTabView(int fragmentState) {
        switch (fragmentState) {
            case 0:
                tabText1.setTextColor(Color.parseColor("#44ACF0"));
                bottomLine1.setVisibility(View.VISIBLE);
                tabText2.setTextColor(Color.parseColor("#333333"));
                bottomLine2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabText1.setTextColor(Color.parseColor("#333333"));
                bottomLine1.setVisibility(View.INVISIBLE);
                tabText2.setTextColor(Color.parseColor("#44ACF0"));
                bottomLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending detail request and drops the entry, so a recreated view builds a new
        // one in getPackageDetail.
        if (getResourcePackageDetailEntry != null) {
            getResourcePackageDetailEntry.cancelEntry();
            getResourcePackageDetailEntry = null;
        }
    }

    @Override
    public void onGetPackageDetailFinish(String code, String message, ResourcePackageBean resourcePackage) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (resourcePackage != null) {
                this.resourcePackageBean = resourcePackage;
                if (resourcePackage.getProductList() != null && resourcePackage.getProductList().size() != 0) {
                    resourceBeanList = resourcePackage.getProductList();
                    if (sourceType.equals("kb")) {
                        classifyResourceType();
                    } else {
                        packageDetailGridAdapter.setData(resourceBeanList);
                    }
                }
                setPackageData();
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    /**
     * Splits resourceBeanList into Reading (reading, sound, apk), MicroVideo (microclass, ebook)
     * and Practice (every other type). Groups are always added in the order Reading, Practice,
     * MicroVideo, and empty groups are left out. Example with semesters: a reading item in
     * semester 1, an item of another type in semester 1 and an ebook in semester 2 give
     * lastTermList [Reading(1), Practice(1)] and nextTermList [MicroVideo(1)].
     */
    private void classifyResourceType() {
        List<ResourceBean> reading = new ArrayList<>();
        List<ResourceBean> practice = new ArrayList<>();
        List<ResourceBean> microVideo = new ArrayList<>();
        List<ResourceBean> nextTermReading = new ArrayList<>();
        List<ResourceBean> nextTermPractice = new ArrayList<>();
        List<ResourceBean> nextTermMicroVideo = new ArrayList<>();
        // Both term lists are cleared before regrouping so repeated loads don't accumulate
        // categories.
        lastTermList.clear();
        nextTermList.clear();
        // Semester mode needs every resource to have a non-zero semester; only then is the tab row
        // shown.
        if (isSemesterSupport()) {
            inClassView.setVisibility(View.VISIBLE);
            for (ResourceBean resourceBean : resourceBeanList) {
                // Switching on a String throws NullPointerException when the product type is null,
                // so every resource needs a type.
                switch (resourceBean.getProductType()) {
                    case "apk":
                    case "sound":
                    case "reading":
                        // Semesters other than 1 and 2 match neither branch, so such resources are
                        // left out of both tabs.
                        if (resourceBean.getSemester() == 1) {
                            reading.add(resourceBean);
                        } else if (resourceBean.getSemester() == 2) {
                            nextTermReading.add(resourceBean);
                        }
                        break;
                    case "microclass":
                    case "ebook":
                        if (resourceBean.getSemester() == 1) {
                            microVideo.add(resourceBean);
                        } else if (resourceBean.getSemester() == 2) {
                            nextTermMicroVideo.add(resourceBean);
                        }
                        break;
                    default:
                        if (resourceBean.getSemester() == 1) {
                            practice.add(resourceBean);
                        } else if (resourceBean.getSemester() == 2) {
                            nextTermPractice.add(resourceBean);
                        }
                        break;
                }
            }
            if (reading.size() != 0) {
                lastTermList.add(new ResourceTypeBean("Reading", reading));
            }
            if (practice.size() != 0) {
                lastTermList.add(new ResourceTypeBean("Practice", practice));
            }
            if (microVideo.size() != 0) {
                lastTermList.add(new ResourceTypeBean("MicroVideo", microVideo));
            }
            if (nextTermReading.size() != 0) {
                nextTermList.add(new ResourceTypeBean("Reading", nextTermReading));
            }
            if (nextTermPractice.size() != 0) {
                nextTermList.add(new ResourceTypeBean("Practice", nextTermPractice));
            }
            if (nextTermMicroVideo.size() != 0) {
                nextTermList.add(new ResourceTypeBean("MicroVideo", nextTermMicroVideo));
            }
            // The first-semester list is shown after each load, whichever tab was last selected;
            // the tab styling is not changed here.
            if (lastTermList == null || lastTermList.size() == 0) {
                kbAdapter.setData(new ArrayList<>());
            } else {
                kbAdapter.setData(lastTermList);
            }
        } else {
            // Without semester data the tab row is hidden and everything goes into the single
            // list; nextTermList stays empty.
            inClassView.setVisibility(View.GONE);
            for (ResourceBean resourceBean : resourceBeanList) {
                if (resourceBean.getProductType().equals("reading") || resourceBean.getProductType().equals("sound")
                        || resourceBean.getProductType().equals("apk")) {
                    reading.add(resourceBean);
                } else if (resourceBean.getProductType().equals("microclass") || resourceBean.getProductType().equals("ebook")) {
                    microVideo.add(resourceBean);
                } else {
                    practice.add(resourceBean);
                }
            }
            if (reading.size() != 0) {
                lastTermList.add(new ResourceTypeBean("Reading", reading));
            }
            if (practice.size() != 0) {
                lastTermList.add(new ResourceTypeBean("Practice", practice));
            }
            if (microVideo.size() != 0) {
                lastTermList.add(new ResourceTypeBean("MicroVideo", microVideo));
            }
            if (lastTermList == null || lastTermList.size() == 0) {
                kbAdapter.setData(new ArrayList<>());
            } else {
                kbAdapter.setData(lastTermList);
            }
        }
    }

    /**
     * Returns false on the first resource with semester 0; an empty list returns true.
     */
    public boolean isSemesterSupport() {
        for (ResourceBean resourceBean : resourceBeanList) {
            if (resourceBean.getSemester() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        openProductResource(resourceBeanList.get(pos));
    }

    @Override
    public void onProductClick(ResourceBean resourceBean) {
        openProductResource(resourceBean);
    }

    /**
     * The five types sound, reading, microclass, apk and ebook always open. Any other type opens
     * only when getPayVip() is 1. Otherwise a student sees a VIP dialog and any other user type
     * gets a toast. Example: a type outside the list with payVip 0, opened by a student, shows the
     * dialog.
     */
    public void openProductResource(ResourceBean resourceBean) {
        boolean isChargeResource = false;
        switch (resourceBean.getProductType()) {
            case "sound":
            case "reading":
            case "microclass":
            case "apk":
            case "ebook":
                isChargeResource = false;
                break;
            default:
                isChargeResource = true;
                break;
        }
        if (!isChargeResource || resourceBean.getPayVip() == 1) {
            ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
        } else {
            if (getUserModule().getUserType().equals("student")) {
                showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
            } else {
                CommonUtils.showShortToast(getActivity(), "该资源为VIP会员专属,认证教师身份,获取VIP资格");
            }
        }
    }
}
