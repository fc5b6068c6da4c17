/*
 * Shows the detail page of an audio-note resource: a header with icon, name and bookshelf state,
 * two mirrored tab bars that switch three fragments in one container (introduction, play list,
 * comments), and a purchase bar. onCreate reads the ResourceBean from the intent extras and adds
 * the play-list fragment. Every onResume reloads the resource detail from the server, which
 * refreshes the header, the charge badge and the purchase bar, and hands the catalog to the play
 * list. Play-list taps must pass canVideoPlay before they open an audio link or start a self-test
 * chain: save exam info, receive the exam id, load the questions, then open the test screen.
 * resourceBean, tabPosition, currentSubBean, examId and sourceId are the state these steps share.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PaidResourceDialog;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.course.fragment.ResourceIntroductionWebFragment;
import com.cyrevel.wisdom.course.fragment.ResourceRemarkFragment;
import com.cyrevel.wisdom.course.fragment.StraightANotePlayListFragment;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveExaminationSelfInfoEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.presenter.ResourcePurchasePresenter;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.SelfTestRecordsActivity;

/**
 * Implements the listener interface of each network entry and of the play-list fragment, so every
 * request started here reports back to this activity through the matching callback.
 */
public class StraightANoteDetailActivity extends BaseActivity implements View.OnClickListener,
        GetResourceDetailEntry.ResourceDetailListener,
        SaveProductLoverEntry.SaveProductLoveryListener,
        StraightANotePlayListFragment.StraightANotePlayListListener,
        GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener,
        SaveExaminationSelfInfoEntry.SaveExaminationSelfInfoListener {
    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    /**
     * Built in initView so that index 0, 1 and 2 match the tabPosition values, which lets
     * controlTabText style both bars with one loop and one index; each array must hold exactly
     * three views.
     */
    private TextView[] tabTexts;
    TextView topTab1Text;
    TextView topTab2Text;
    TextView topTab3Text;
    private TextView[] topTabTexts;
    AutoRelativeLayout topTabView;
    ImageView backArrow;
    AutoRelativeLayout bookshelfAddView;
    ImageView bookshelfAddImage;
    TextView bookshelfAddText;
    AutoRelativeLayout purchaseView;

    TextView remarkButton;
    TextView purchaseButton;

    private FragmentManager fm;
    private ResourcePurchasePresenter resourcePurchasePresenter;
    private ResourceIntroductionWebFragment resourceIntroductionFragment;
    private StraightANotePlayListFragment straightANotePlayListFragment;
    private ResourceRemarkFragment resourceRemarkFragment;
    /**
     * Starts at 1 because initView adds the play-list fragment first. onViewClick returns early
     * when the tapped tab already equals this value.
     */
    private int tabPosition = 1;//0=简介;1=音频;2=评论

    /**
     * Comes from the intent extras at first and is replaced by the server copy in
     * onGetResourceDetailFinish. Its mark status is also changed locally after each bookshelf
     * toggle.
     */
    private ResourceBean resourceBean;
    SimpleDraweeView resourceIcon;
    TextView resourceName;
    TextView resourcePrice;
    ImageView resourceTabImage;

    TextView resourceLabel;

    private GetResourceDetailEntry getResourceDetailEntry;
    private SaveProductLoverEntry saveProductLoverEntry;
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private SaveExaminationSelfInfoEntry saveExaminationSelfInfoEntry;

    /**
     * Stays -1 until onGetExamIdFinish stores the id the server returns; sourceId is set in
     * saveExamMircoSelfInfo and passed on to the test screen.
     */
    private int examId = -1;
    private String sourceId = "";

    /**
     * Assigned before canVideoPlay runs, because isVideoFirst compares this item's id with the
     * first catalog entry.
     */
    private ResourceCatalogSubBean currentSubBean;//当前选择的音频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before binding, and getBundleExtras must run
        // before initView, which reads resourceBean at once.
        setContentView(R.layout.activity_straight_a_note_detail_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initView(savedInstanceState);
        bindClicks();
    }

    /**
     * A toast appears only when the "ResourceBean" key is present but holds null; with no extras
     * or no key, resourceBean stays null without a message, and the activity carries on either
     * way.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ResourceBean")) {
                resourceBean = bundle.getParcelable("ResourceBean");
                if (resourceBean == null) {
                    CommonUtils.showShortToast(this, "缺少必要参数");
                }
            }
        }
    }

    /**
     * Creates the presenter and the tab arrays, fills the header from the passed bean, and makes
     * sure exactly one play-list fragment sits in the container with this activity as its
     * listener.
     */
    private void initView(Bundle savedInstanceState) {
        tabTexts = new TextView[]{tab1Text, tab2Text, tab3Text};
        topTabTexts = new TextView[]{topTab1Text, topTab2Text, topTab3Text};
        resourcePurchasePresenter = new ResourcePurchasePresenter(this);
        resourceName.setText(resourceBean.getProductName());
        resourceLabel.setText(resourceBean.getProductDesc());
        fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the play list itself; adding it again would
        // stack a second copy in the container. The restored instance is looked up by tag instead.
        if (savedInstanceState == null) {
            if (straightANotePlayListFragment == null) {
                straightANotePlayListFragment = StraightANotePlayListFragment.newInstance();
                straightANotePlayListFragment.setListener(this);
            }
            // commitAllowingStateLoss lets the transaction commit even after the state has been
            // saved, at the cost of the add possibly not being kept in that saved state.
            fm.beginTransaction().add(R.id.tab_fragment_container, straightANotePlayListFragment,
                    "StraightANotePlayListFragment").commitAllowingStateLoss();
        } else {
            straightANotePlayListFragment = (StraightANotePlayListFragment) fm.findFragmentByTag("StraightANotePlayListFragment");
            if (straightANotePlayListFragment != null) {
                straightANotePlayListFragment.setListener(this);
            }
        }
        setResourceData();
    }

    /**
     * Redraws the header from resourceBean. It is called both at startup and after each detail
     * reload. A mark status of 1 shows the "on shelf" icon and text; any other value shows the
     * "add" state.
     */
    private void setResourceData() {
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
        resourceName.setText(resourceBean.getProductName());
        resourceLabel.setText(resourceBean.getRemark());
        if (resourceBean.getMarkStatus() == 1) {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
            bookshelfAddText.setText("已加书架");
        } else {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
            bookshelfAddText.setText("加入书架");
        }
    }

    /**
     * Creates the request entry on first use and reuses it after that. The progress dialog shown
     * here is dismissed in onGetResourceDetailFinish, whatever the result.
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        int resourceId = resourceBean.getId();
        String resourceType = resourceBean.getProductType();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getResourceDetailEntry.getResourceDetail(resourceId + "", resourceType);
    }

    @Override
    public void onGetResourceDetailFinish(String result, String message, ResourceBean resourceBean) {
        dismissProgressDialog();
        if (result.equals("0")) {
            this.resourceBean = resourceBean;
            setResourceData();
            String chargeType = resourceBean.getChargeType();
            // The purchase bar is shown only while the audio tab (1) is active; on other tabs it
            // stays as controlTabText left it. For example, a "charge" resource with a sale price
            // of 30 and purchase1 0 gets the price text and, on tab 1, a visible bar. A charge
            // type matching no case leaves the badge and bar unchanged.
            switch (chargeType) {
                case "free":
                    //免费
                    purchaseView.setVisibility(View.GONE);
                    resourceTabImage.setVisibility(View.GONE);
                    break;
                case "vip":
                    //VIP
                    resourceTabImage.setVisibility(View.VISIBLE);
                    resourceTabImage.setImageResource(R.drawable.is_vip_image);
                    if (resourceBean.getPayVip() == 1) {
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                        if (tabPosition == 1) {
                            purchaseView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "charge":
                    //付费
                    resourceTabImage.setVisibility(View.VISIBLE);
                    resourceTabImage.setImageResource(R.drawable.resource_pay_tab_image);
                    if (resourceBean.getSalePrice() == 0 || resourceBean.getPurchase1() == 1) {
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                        if (tabPosition == 1) {
                            purchaseView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            // The play list renders the catalog only from what it receives here. After recreation
            // the field can be null if the tag lookup found nothing, so the null check skips the
            // update.
            if (straightANotePlayListFragment != null) {
                straightANotePlayListFragment.setResourceBean(resourceBean);
                straightANotePlayListFragment.setDataList(resourceBean.getCatalogList());
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Both tab bars send their clicks to the same handler, so the top bar and the lower bar always
     * select the same tab.
     */
    private void bindClicks() {
        backArrow.setOnClickListener(this);
        bookshelfAddView.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        topTab1Text.setOnClickListener(this);
        topTab2Text.setOnClickListener(this);
        topTab3Text.setOnClickListener(this);
        remarkButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
    }

    /**
     * Hands the click to the base-class hook. The handling for each view is in onViewClick below.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        // Each tab case covers a view from both bars. Tapping the tab that is already active
        // returns at once, so no fragment transaction is committed for it.
        switch (v.getId()) {
            case R.id.tab1_text:
            case R.id.top_tab1_text:
                if (tabPosition == 0) {
                    return;
                }
                tabPosition = 0;
                controlTabText();
                showIntroductionFragment();
                scrollToTop();
                break;
            case R.id.tab2_text:
            case R.id.top_tab2_text:
                if (tabPosition == 1) {
                    return;
                }
                tabPosition = 1;
                controlTabText();
                showSoundPlayListFragment();
                scrollToTop();
                break;
            case R.id.tab3_text:
            case R.id.top_tab3_text:
                if (tabPosition == 2) {
                    return;
                }
                tabPosition = 2;
                controlTabText();
                showResourceRemarkFragment();
                scrollToTop();
                break;
            case R.id.bookshelf_add_view:
                saveProductLover();
                break;
            case R.id.remark_button:
                // Opens the comment editor with request code 121. Its result comes back through
                // onActivityResult, which forwards it to the comment fragment.
                Bundle bundleRemark = new Bundle();
                bundleRemark.putParcelable("ResourceBean", resourceBean);
                openActivityForResult(RemarkingResourceActivity.class, bundleRemark, 121);
                break;
            case R.id.purchase_button:
                // Only a "charge" resource goes to the single-item web purchase. Any other charge
                // type sends the user to the member center to buy VIP.
                if (TextUtils.equals(resourceBean.getChargeType(), "charge")) {
                    purchaseResource();
                } else {
                    openActivity(MemberCenterActivity.class);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_share:
                ShareToCircleActivity.jumpActivity(this, resourceBean);
                break;
            default:
                break;
        }
    }

    public void scrollToTop() {

    }

    /**
     * Resets all six tab views to a transparent background and grey text, then highlights the
     * selected entry of each bar. The purchase bar logic for tab 1 works like this: charge,
     * unpaid, price 30 → visible; free → second branch (not "vip") → hidden; vip with payVip 0 →
     * third branch → visible; vip with payVip 1 → hidden. The comment button is shown only on tab
     * 2.
     */
    public void controlTabText() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            tabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));
            topTabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            topTabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));
        }
        tabTexts[tabPosition].setTextColor(Color.parseColor("#ffffff"));
        tabTexts[tabPosition].setBackgroundResource(R.drawable.tab_blue_bg);
        topTabTexts[tabPosition].setTextColor(Color.parseColor("#ffffff"));
        topTabTexts[tabPosition].setBackgroundResource(R.drawable.tab_blue_bg);

        if (tabPosition == 1) {
            //控制购买专区显示
            if (resourceBean.getPurchase1() != 1 && resourceBean.getSalePrice() != 0 && TextUtils.equals(resourceBean.getChargeType(), "charge")) {
                purchaseView.setVisibility(View.VISIBLE);
            } else if (resourceBean.getPayVip() == 1 || !TextUtils.equals(resourceBean.getChargeType(), "vip")) {
                purchaseView.setVisibility(View.GONE);
            } else {
                purchaseView.setVisibility(View.VISIBLE);
            }
            remarkButton.setVisibility(View.GONE);
        } else if (tabPosition == 2) {
            remarkButton.setVisibility(View.VISIBLE);
            purchaseView.setVisibility(View.GONE);
        } else {
            remarkButton.setVisibility(View.GONE);
            purchaseView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the other two fragments instead of removing them. The introduction is looked up by tag
     * and added on first use, or shown again if it is still attached. Because the other two tab
     * methods remove it, a later lookup returns null and a new instance is built.
     */
    private void showIntroductionFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        //隐藏播放列表
        if (straightANotePlayListFragment != null) {
            transaction.hide(straightANotePlayListFragment);
        }
        //隐藏评论详情
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }
        resourceIntroductionFragment = (ResourceIntroductionWebFragment) fm.findFragmentByTag("ResourceIntroductionWebFragment");
        if (resourceIntroductionFragment == null) {
            resourceIntroductionFragment = ResourceIntroductionWebFragment.newInstance(resourceBean);
        }
        if (!resourceIntroductionFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceIntroductionFragment, "ResourceIntroductionWebFragment");
        } else {
            transaction.show(resourceIntroductionFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the introduction and hides the comments, then shows the play list found by its tag,
     * or adds a new instance if the tag finds nothing.
     */
    private void showSoundPlayListFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        //移除介绍界面
        if (resourceIntroductionFragment != null) {
            transaction.remove(resourceIntroductionFragment);
        }
        //隐藏评论界面
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }

        straightANotePlayListFragment = (StraightANotePlayListFragment) fm.findFragmentByTag("StraightANotePlayListFragment");
        if (straightANotePlayListFragment == null) {
            straightANotePlayListFragment = StraightANotePlayListFragment.newInstance();
        }
        if (!straightANotePlayListFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, straightANotePlayListFragment, "StraightANotePlayListFragment");
        } else {
            transaction.show(straightANotePlayListFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern for the comment tab. A later onActivityResult reaches the fragment kept in the
     * field here.
     */
    private void showResourceRemarkFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        //移除介绍界面
        if (resourceIntroductionFragment != null) {
            transaction.remove(resourceIntroductionFragment);
        }
        //隐藏播放列表
        if (straightANotePlayListFragment != null) {
            transaction.hide(straightANotePlayListFragment);
        }
        resourceRemarkFragment = (ResourceRemarkFragment) fm.findFragmentByTag("ResourceRemarkFragment");
        if (resourceRemarkFragment == null) {
            resourceRemarkFragment = ResourceRemarkFragment.newInstance(resourceBean);
        }
        if (!resourceRemarkFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceRemarkFragment, "ResourceRemarkFragment");
        } else {
            transaction.show(resourceRemarkFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    //加入或移出书架
    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(this, this);
        }
        boolean isAdd = resourceBean.getMarkStatus() == 0;
        String resourceId = "" + resourceBean.getId();
        String userId = "" + getUserModule().getUserId();
        showProgressDialog(this, "请稍后...");
        saveProductLoverEntry.saveProductLover(resourceId, userId, isAdd);
    }

    @Override
    public void onSaveProductLoveryFinish(String result, String message, boolean isAdd) {
        dismissProgressDialog();
        if (result.equals("0")) {
            if (isAdd) {
                resourceBean.setMarkStatus(1);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
                bookshelfAddText.setText("已加书架");
            } else {
                resourceBean.setMarkStatus(0);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
                bookshelfAddText.setText("加入书架");
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resourceRemarkFragment != null) {
            resourceRemarkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onItemClick(ResourceCatalogSubBean subBean) {
        currentSubBean = subBean;
        if (!canVideoPlay()) {
            return;
        }
        //点击播放录音
        ResourceBean playResourceBean = new ResourceBean();
        playResourceBean.setProductType("link");
        playResourceBean.setLinkUrl(subBean.getAttachUrl());
        playResourceBean.setProductName(subBean.getSourceName());
        ProductOperationUtils.openProductResource(this, playResourceBean, false, false);
    }

    @Override
    public void onPracticeClick(ResourceCatalogSubBean subBean) {
        currentSubBean = subBean;
        if (!canVideoPlay()) {
            return;
        }
        if (getUserModule().getUserType().equals("teacher")) {
            Bundle bundle = new Bundle();
            bundle.putString("examSource", "savantTest");
            bundle.putString("objectId", subBean.getId() + "");
            openActivity(SelfTestRecordsActivity.class, bundle);
        } else {
            saveExamMircoSelfInfo(subBean);
        }
    }


    /**
     * First step of the self-test chain. It sends the resource's book id as the course id, the
     * product name, the item id and name, the user id and the "savantTest" source. The server's
     * exam id arrives in onGetExamIdFinish.
     */
    public void saveExamMircoSelfInfo(ResourceCatalogSubBean subBean) {
        if (saveExaminationSelfInfoEntry == null) {
            saveExaminationSelfInfoEntry = new SaveExaminationSelfInfoEntry(this, this);
        }
        showProgressDialog(this, "正在创建试卷，请稍后...");
        sourceId = subBean.getId() + "";
        String userId = getUserModule().getUserId() + "";
        int courseId = resourceBean.getBookId();
        String courseName = resourceBean.getProductName();
        String microName = subBean.getSourceName();
        saveExaminationSelfInfoEntry.saveExaminationSelfInfo(courseId + "", courseName, sourceId + "", microName, userId, "savantTest");
    }

    @Override
    public void onGetExamIdFinish(String result, String message, int examId) {
        dismissProgressDialog();
        if (result.equals("0")) {
            this.examId = examId;
            //获取题目列表
            getExaminationSelfInfoById();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }


    /**
     * Third step. The question list is delivered to onGetExamSelfInfoFinish.
     */
    private void getExaminationSelfInfoById() {
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(this, this);
        }
        showProgressDialog(this, "正在加载习题，请稍后...");
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(examId + "");
    }

    @Override
    public void onGetExamSelfInfoFinish(String result, String message, SelfTestingBean selfTestingBean) {
        dismissProgressDialog();
        if (result.equals("0")) {
            if (selfTestingBean == null || selfTestingBean.getItemList() == null || selfTestingBean.getItemList().size() == 0) {
                CommonUtils.showShortToast(this, message);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("SelfTestingBean", selfTestingBean);
                bundle.putString("SourceId", sourceId);
                bundle.putString("examSource", "savantTest");
                bundle.putString("catalogId", currentSubBean.getBookId() + "");
                openActivity(DoSelfTestingActivity.class, bundle);
            }
        }
    }

    /**
     * Price rules: a promotion's special price comes first, then the VIP price for a VIP user,
     * then the sale price. For example, with isPromotion 1 even a VIP user is charged the special
     * price. The URL comes from the presenter with order type "single" and two empty fields, and a
     * web purchase screen opens it.
     */
    public void purchaseResource() {
        String userCode = getUserModule().getUserCode() + "";
        String resourceId = resourceBean.getId() + "";
        String price;
        if (resourceBean.getIsPromotion() == 1) {
            price = resourceBean.getSpecialPrice() + "";
        } else if (getUserModule().getIsVip() == 1) {
            price = resourceBean.getVipPrice() + "";
        } else {
            price = resourceBean.getSalePrice() + "";
        }
        String url = resourcePurchasePresenter.getResourcePurchaseUrl(userCode, resourceId, "single", "", "", price);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivity(ResourcePurchaseActivity.class, bundle);
    }

    /**
     * Returns false when no item has been tapped. "free" always passes. "charge" passes for the
     * first item of the first catalog, a purchased resource or a zero price, and otherwise shows
     * the paid dialog. "vip" passes for a VIP payer or the first item, and otherwise opens the
     * member center with a toast. Any other charge type returns true.
     */
    public boolean canVideoPlay() {
        if (currentSubBean == null) {
            return false;
        }
        String chargeType = resourceBean.getChargeType();
        switch (chargeType) {
            case "free":
                break;
            case "charge":
                if (isVideoFirst() || resourceBean.getPurchase1() == 1 || resourceBean.getSalePrice() == 0) {

                } else {
                    showPaidResourceDialog();
                    return false;
                }
                break;
            case "vip":
                if (resourceBean.getPayVip() == 1 || isVideoFirst()) {

                } else {
                    openActivity(MemberCenterActivity.class);
                    CommonUtils.showShortToast(this, "VIP内容，请先购买VIP使用");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * The nested checks guard against a null or empty catalog or item list. For example, if
     * catalog[0].microList[0] has id 17, only tapping item 17 counts as the free preview.
     */
    public boolean isVideoFirst() {
        if (resourceBean.getCatalogList() != null && resourceBean.getCatalogList().size() != 0 &&
                resourceBean.getCatalogList().get(0).getMicroList() != null &&
                resourceBean.getCatalogList().get(0).getMicroList().size() != 0 &&
                resourceBean.getCatalogList().get(0).getMicroList().get(0).getId() == currentSubBean.getId()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getResourceDetail();
    }

    /**
     * The dialog is non-cancelable, so the back key does not close it; only the dialog's own
     * controls can.
     */
    public void showPaidResourceDialog() {
        PaidResourceDialog paidResourceDialog = new PaidResourceDialog(this);
        paidResourceDialog.setCancelable(false);
        if (!paidResourceDialog.isShowing()) {
            paidResourceDialog.show();
        }
    }
}
