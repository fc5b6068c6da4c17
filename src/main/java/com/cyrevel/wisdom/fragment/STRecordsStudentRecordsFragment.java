/*
 * Shows a paged list of a student's self-test or micro-practice records with summary statistics
 * above it, plus pull-to-refresh, load-more and a subject filter. newInstance stores the arguments
 * and onCreate reads them back. onCreateView binds the views, and initViews wires up the subject
 * popup, list and refresh layout before it sends the first request. getExamSelfStudentList and
 * onGetListFinish share recordList, isRefresh and disciplineCode: the flag set before each request
 * tells the callback whether to replace the list or append to it. Tapping a record opens its
 * detail screen, and the student is passed along when a teacher is viewing.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.SelfTestStudentRecordListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.STRecordsStatBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.bean.StudentSTRecordBean;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoListEntry;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.SelfTestRecordsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click, item-click and network listener for both the record-list request
 * and the single-exam request, so every callback below works on this instance's fields.
 */
public class STRecordsStudentRecordsFragment extends BaseFragment implements View.OnClickListener,
        RecycleCommonAdapter.OnItemClickListener, GetExaminationSelfInfoListEntry.ExaminationSelfInfoListListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;


    @BindView(com.example.tpns.R.id.title)
    TextView title;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.discipline_name)
    TextView disciplineName;
    @BindView(R.id.select_discipline_view)
    AutoLinearLayout selectDisciplineView;

    private SelfTestStudentRecordListAdapter adapter;
    /**
     * Holds every record loaded so far, across all pages. The last entry's page number sets the
     * next load-more page, and item clicks index into it by adapter position.
     */
    private List<StudentSTRecordBean> recordList = new ArrayList<>();
    private STRecordsStatBean statBean;
    /**
     * The value "microTest" switches the title to micro-practice. Any other value, including this
     * empty default, gives the self-test title.
     */
    private String examSource = "";
    private String objectId = "";
    /**
     * Empty means no subject filter. The popup sets it to "English", "Chinese" or "Math".
     */
    private String disciplineCode = "";
    /**
     * True when the next response should replace recordList rather than append to it. It is set
     * just before each request. The first load leaves it false and simply appends into the empty
     * list.
     */
    private boolean isRefresh = false;


    private ScreenBottomStandardPopuWindow popuWindow;
    private ArrayList<String> dataList = new ArrayList<>();
    private HKStudentBean studentBean;
    private GetExaminationSelfInfoListEntry getExaminationSelfInfoListEntry;
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private SelfTestingBean selfTestingBean;

    /**
     * The keys written here must match the ones onCreate reads. examSource must not be null,
     * because initViews calls equals on it.
     */
    public static STRecordsStudentRecordsFragment newInstance(HKStudentBean studentBean, String examSource, String objectId) {
        STRecordsStudentRecordsFragment fragment = new STRecordsStudentRecordsFragment();
        Bundle args = new Bundle();
        args.putParcelable("HKStudentBean", studentBean);
        args.putString("examSource", examSource);
        args.putString("objectId", objectId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing argument keeps its field default: null for
        // the student and an empty string for the two strings.
        Bundle args = getArguments();
        if (args != null && args.containsKey("HKStudentBean")) {
            studentBean = args.getParcelable("HKStudentBean");
        }
        if (args != null && args.containsKey("examSource")) {
            examSource = args.getString("examSource");
        }
        if (args != null && args.containsKey("objectId")) {
            objectId = args.getString("objectId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_records_student_records_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        if (!examSource.equals("microTest"))
            this.title.setText(getString(R.string.self_test_records));
        else
            this.title.setText(getString(R.string.micro_practice_records));


        // dataList is a field that outlives the view, so it is cleared before refilling. Without
        // that, a recreated view would add the four subjects a second time.
        dataList.clear();
        dataList.add("全部");
        dataList.add("英语");
        dataList.add("语文");
        dataList.add("数学");


        // Popup positions 0 to 3 follow dataList's order and map to no filter, English, Chinese
        // and Math.
        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), new ScreenBottomStandardPopuWindow.OnScreenBottomListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        disciplineCode = "";
                        break;
                    case 1:
                        disciplineCode = "English";
                        break;
                    case 2:
                        disciplineCode = "Chinese";
                        break;
                    case 3:
                        disciplineCode = "Math";
                        break;
                }
                disciplineName.setText(dataList.get(position));
                // A subject change replaces the list, so the request starts again from page 1 with
                // the new filter.
                isRefresh = true;
                getExamSelfStudentList();
            }
        });
        popuWindow.setTitle("选择学科");
        popuWindow.setDataList(dataList);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SelfTestStudentRecordListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getExamSelfStudentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current records and requests the page after the last loaded
                // one.
                isRefresh = false;
                getExamSelfStudentList();
            }
        });


        // The first request runs as soon as the views are wired, with no filter and isRefresh
        // still false.
        getExamSelfStudentList();
    }


    public void getExamSelfStudentList() {
        if (getExaminationSelfInfoListEntry == null) {
            getExaminationSelfInfoListEntry = new GetExaminationSelfInfoListEntry(getActivity(), this);
        }
        // When loading more, request the page after the last loaded record's page
        int pageNo = 1;
        // For example, if the last loaded record has pageNo 2, the request asks for page 3. A
        // refresh or an empty list asks for page 1.
        if (!isRefresh && recordList != null && recordList.size() != 0)
            pageNo += recordList.get(recordList.size() - 1).getPageNo();
        // A teacher viewing a passed-in student requests that student's records. Every other case
        // requests the logged-in user's own records.
        String userId = getUserModule().getUserType().equals("teacher") && studentBean != null ? studentBean.getUserId() + "" : getUserModule().getUserId() + "";
        emptyView.setVisibility(View.VISIBLE);
        // The empty view doubles as the loading indicator (RecycleLoding) until the response hides it.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // The page size is fixed at 20 records per request.
        getExaminationSelfInfoListEntry.getExaminationSelfInfoList(userId, objectId, examSource, disciplineCode, pageNo, 20);
    }


    @Override
    public void onGetListFinish(String code, String message, List<StudentSTRecordBean> stList, STRecordsStatBean stRecordsStatBean) {
        // The refresh or load-more animation is stopped to match the request that was sent. On a
        // refresh, the old records are dropped only now, after the response has arrived.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            recordList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);
        // "0" is the success code. Only a successful response replaces statBean and redraws the
        // statistics, and that happens even when the page holds no records.
        if (code.equals("0")) {
            this.statBean = stRecordsStatBean;
            initStatData();
            if (stList != null && stList.size() != 0) {
                recordList.addAll(stList);
                // The adapter is handed the whole accumulated list, not just the new page.
                adapter.setData(recordList);
            } else {
                // An empty page with nothing loaded shows the empty state and clears the adapter.
                // An empty page after earlier pages keeps the list and shows a "no more records"
                // toast.
                if (recordList == null || recordList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                    CommonUtils.showShortToast(getActivity(), "暂无自测记录");
                    adapter.clearData();
                } else {
                    CommonUtils.showShortToast(getActivity(), "无更多自测记录");
                }
            }
        } else {
            // A failed request is handled like an empty page: the empty state appears if nothing
            // is loaded, and otherwise the loaded list stays with the same toast.
            if (recordList == null || recordList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), "暂无自测记录");
                adapter.clearData();
            } else {
                CommonUtils.showShortToast(getActivity(), "无更多自测记录");
            }
        }
    }

    private void initStatData() {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // For example, 7 correct out of 10 gives "7/10". The spans below colour and enlarge only
        // the first ("" + correctNum).length() characters, so here just "7".
        builder.append(statBean.getCorrectNum() + "/" + statBean.getItemNum());
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#69c4f7")), 0, ("" + statBean.getCorrectNum()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.5f), 0, ("" + statBean.getCorrectNum()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        leftText.setText(builder);

        SpannableStringBuilder timesBuilder = new SpannableStringBuilder("");
        // With a count of 5 the text is "5次", and only "5" gets the colour and the 1.5x size.
        timesBuilder.append(statBean.getTimeNum() + "次");
        timesBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#69c4f7")), 0, ("" + statBean.getTimeNum()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timesBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, ("" + statBean.getTimeNum()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        centerText.setText(timesBuilder);

        long userDuration = statBean.getUserDuration();
        String durationTip = CommonUtils.getSelfStudyDuration(userDuration);
        String durationNumber = CommonUtils.getSelfStudyDurationNumber(userDuration);
        SpannableStringBuilder durationBuilder = new SpannableStringBuilder();
        durationBuilder.append(durationTip);
        durationBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#69c4f7")), 0, durationTip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The colour covers the whole duration text, but the larger size covers only as many
        // leading characters as the number string has. This relies on the formatted text starting
        // with that number.
        durationBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, durationNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rightText.setText(durationBuilder);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDisciplineView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;


            case R.id.select_discipline_view:
                // The popup is anchored to the tapped filter view. Choosing an item runs the
                // listener set up in initViews.
                popuWindow.show(view);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list request and drops the entry. The next getExamSelfStudentList call,
        // after the view is recreated, then builds a fresh one.
        if (getExaminationSelfInfoListEntry != null) {
            getExaminationSelfInfoListEntry.cancelEntry();
            getExaminationSelfInfoListEntry = null;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // pos lines up with recordList because the adapter was given this same list in
        // onGetListFinish.
        StudentSTRecordBean studentSTRecordBean = recordList.get(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("StudentSTRecordBean", studentSTRecordBean);
        // The student is added only in the same teacher case that picks the student's user id for
        // the list request.
        if (getUserModule().getUserType().equals("teacher") && studentBean != null)
            bundle.putParcelable("HKStudentBean", studentBean);
        openActivity(SelfTestRecordsDetailActivity.class, bundle);
    }


    /**
     * The progress dialog shown here is dismissed in onGetExamSelfInfoFinish, whatever the
     * response code.
     */
    private void getExaminationSelfInfoById(String examId) {
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(examId);
    }

    @Override
    public void onGetExamSelfInfoFinish(String code, String message, SelfTestingBean info) {
        dismissProgressDialog();
        // The test screen opens only on success with a non-empty item list. A success without
        // items shows the server message, and a failure code shows nothing beyond dismissing the
        // dialog.
        if (code.equals("0")) {
            if (info != null && info.getItemList() != null && info.getItemList().size() != 0) {
                this.selfTestingBean = info;
                Bundle bundle = new Bundle();
                bundle.putString("examSource", examSource);
                bundle.putParcelable("SelfTestingBean", selfTestingBean);
                openActivity(DoSelfTestingActivity.class, bundle);
            } else {
                CommonUtils.showShortToast(getActivity(), message);
            }
        }
    }
}
