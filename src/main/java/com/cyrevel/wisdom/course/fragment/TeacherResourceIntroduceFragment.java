/*
 * Shows the detail page for one resource. It takes a ResourceBean from the fragment arguments and
 * fills the icon, name, description and collect icon from it, then asks GetResourceDetailEntry for
 * fresh details and redraws when that callback returns code "0". onClick passes taps to
 * onClickViewAnimal, and the onViewClick override handles back, download and the collect toggle.
 * While the view exists, the fragment listens to ApplicationDownLoadManager and rewrites the
 * download label only for events whose URL equals the bean's product URL. The bean is shared state
 * that the detail callback replaces, so later callbacks read the newest copy.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.utils.ZipManager;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.preferences.ReadingBookPreferences;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

/**
 * The fragment is the callback for its own clicks, the detail and save requests and download
 * events, so each helper entry is built with this fragment as its listener.
 */
public class TeacherResourceIntroduceFragment extends BaseFragment implements View.OnClickListener,
        GetResourceDetailEntry.ResourceDetailListener, RecycleCommonAdapter.OnItemClickListener, DownLoadFileListener,
        SaveProductLoverEntry.SaveProductLoveryListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.expandable_text)
    TextView expandTextView;
    @BindView(R.id.resource_icon)
    SimpleDraweeView resourceIcon;
    @BindView(R.id.resource_name)
    TextView resourceName;
    @BindView(R.id.resource_label)
    TextView resourceLabel;
    @BindView(R.id.download_text)
    TextView downLoadText;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.collect_view)
    AutoRelativeLayout collectView;
    private ResourceBean resourceBean;
    private GetResourceDetailEntry getResourceDetailEntry;
    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;
    private SDFileManager sdFileManager;
    private ZipManager zipManager;
    private String grade = "1";

    private SaveProductLoverEntry saveProductLoverEntry;

    /**
     * The bean goes into the arguments bundle under the key "ResourceBean", so the platform can
     * recreate the fragment with it, and onCreate reads the same key back.
     */
    public static TeacherResourceIntroduceFragment newInstance(ResourceBean resourceBean) {
        TeacherResourceIntroduceFragment fragment = new TeacherResourceIntroduceFragment();
        // 设置参数
        Bundle args = new Bundle();
        args.putParcelable("ResourceBean", resourceBean);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Callers must create the fragment through newInstance: without the key the bean stays
        // null, and the view setup calls its getters.
        if (args != null && args.containsKey("ResourceBean"))
            resourceBean = args.getParcelable("ResourceBean");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied here, and the
        // returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.fragment_teacher_resource_introduce_layout, null, false);
        // Paired with the unregister in onDestroyView, so download callbacks touch the bound
        // widgets only while the view exists.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Binding must come before initViews, because setResourceData and bindClick write to the
        // bound fields.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        setResourceData();
        // The passed-in data is drawn first so the page is filled at once, and the detail reply
        // redraws it with the server's copy.
        getResourceDetail();
    }

    private void setResourceData() {
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
        resourceName.setText(resourceBean.getProductName());
        expandTextView.setText(resourceBean.getProductDesc());

        // Only a mark status of 1 shows the selected icon, and any other value shows the
        // unselected one.
        if (resourceBean.getMarkStatus() == 1) {
            collectImage.setImageResource(R.drawable.resource_collect_selected);
        } else {
            collectImage.setImageResource(R.drawable.resource_collect_unselect);
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        downLoadText.setOnClickListener(this);
        collectView.setOnClickListener(this);
    }

    public void getResourceDetail() {
        // Created lazily once and reused for later detail requests.
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(getActivity(), this);
        }
        int id = resourceBean.getId();
        String productType = resourceBean.getProductType();
        // The numeric id is sent as text, for example 42 becomes "42".
        getResourceDetailEntry.getResourceDetail(id + "", productType);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.download_text:
                dealDownLoadButton();
                break;
            case R.id.collect_view:
                saveProductLover();
                break;
        }
    }

    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(getActivity(), this);
        }
        // The requested state is the inverse of the current one: status 0 asks to collect (true),
        // and any other value, such as 1, asks to remove (false).
        boolean collect = (resourceBean.getMarkStatus() == 0);
        String resourceId = resourceBean.getId() + "";
        // The dialog opened here is closed in onSaveProductLoveryFinish on both the success and
        // the error branch.
        showProgressDialog("请稍后...");
        saveProductLoverEntry.saveProductLover(resourceId, getUserModule().getUserId() + "", collect);
    }

    @Override
    public void onSaveProductLoveryFinish(String code, String message, boolean collect) {
        dismissProgressDialog();
        // On success, the bean and icon follow the collect flag passed back by the callback rather
        // than re-reading the mark status.
        if (code.equals("0")) {
            if (collect) {
                resourceBean.setMarkStatus(1);
                collectImage.setImageResource(R.drawable.resource_collect_selected);
            } else {
                resourceBean.setMarkStatus(0);
                collectImage.setImageResource(R.drawable.resource_collect_unselect);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    private void dealDownLoadButton() {
        // Blocked only when isVip1 is 1 and payVip is not 1, for example isVip1=1 and payVip=0
        // shows the dialog and returns, while isVip1=0 passes whatever payVip is.
        if ((resourceBean.getIsVip1() == 1) && (resourceBean.getPayVip() != 1)) {
            showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
            return;
        }

        if (zipManager == null) {
            // A ZipManager is built only when none exists, and on success the field is cleared so
            // the next call builds a new one.
            zipManager = new ZipManager(new ZipManager.ZipCallBack() {
                @Override
                public void zipScuess(String zipFilePath) {
                    updateButton();
                    zipManager = null;
                }

                @Override
                public void zipFailed(String zipFilePath) {

                }
            });
        }

        if (resourceBean == null) {
            CommonUtils.showShortToast(getActivity(), "该资源不存在");
        }
    }

    public void updateButton() {
        if (resourceBean == null)
            return;
        // This method only hides the label when the product URL is null or empty, and
        // onDownLoadStart and onDownLoadLoading are what make it visible again.
        if (TextUtils.isEmpty(resourceBean.getProductUrl())) {
            downLoadText.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onGetResourceDetailFinish(String code, String message, ResourceBean resourceBean) {
        if (code.equals("0")) {
            // Replacing the shared bean means later download events are matched against the
            // server's product URL.
            this.resourceBean = resourceBean;
            setResourceData();
            // Reading info is cached under the resource id as a string.
            ReadingBookPreferences.catchReadingBookInfo(getActivity(), resourceBean.getId() + "", resourceBean.getReading());
            updateButton();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }

    }

    @Override
    public void onItemClick(View itemView, int pos) {

    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        // If productUrl is null, every download event is ignored. Events for other URLs are
        // ignored.
        if (resourceBean.getProductUrl() != null && resourceBean.getProductUrl().equals(url))
            downLoadText.setText("下载失败");
    }

    @Override
    public void onDownLoadLoading(String url, long count, long current, long speed) {
        if (resourceBean.getProductUrl() != null && resourceBean.getProductUrl().equals(url)) {
            downLoadText.setVisibility(View.VISIBLE);
            // For current=512 and count=2048 this gives 0.25 × 100 = 25, shown as "25%". With
            // count 0 the float division gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            downLoadText.setText("暂停 (" + (int) (current * 1.0f / count * 100) + "%)");
        }
    }

    @Override
    public void onDownLoadStart(String url) {
        if (resourceBean.getProductUrl() != null && resourceBean.getProductUrl().equals(url)) {
            downLoadText.setVisibility(View.VISIBLE);
            downLoadText.setText("开始下载");
        }
    }

    @Override
    public void onDownLoadSuccess(String url) {
        if (resourceBean.getProductUrl() != null && resourceBean.getProductUrl().equals(url)) {
            downLoadText.setText("下载完成");
            updateButton();
            // After the label is refreshed, the VIP check in dealDownLoadButton runs again and may
            // show the VIP dialog.
            dealDownLoadButton();

        }
    }

    @Override
    public void onDownLoadPause(String url) {
        if (resourceBean.getProductUrl() != null && resourceBean.getProductUrl().equals(url)) {
            downLoadText.setText("下载暂停");
        }
    }
}
