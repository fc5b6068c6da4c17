/*
 * Runs a resource search screen with two panels: a history panel of saved keywords and hot words,
 * and a paged three-column grid of results. A search can start from the search bar, a history tag
 * or a hot-word tag. Each of these routes stores the keyword in the local database, reloads the
 * history tags, sets viewState to 1 to show the results panel, clears the old results and calls
 * searchProductList. That method works out the page from the last loaded item and sends the
 * request. onSearchProductFinish then fills searchList and the grid adapter, or switches the empty
 * view, and uses the shared isRefresh flag to choose between replacing and appending.
 */
package com.cyrevel.wisdom.course.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.DbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.SearchViewBar;
import com.cyrevel.ui.flowlayout.FlowLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.SearchRecordBean;
import com.cyrevel.wisdom.entry.SaveSearchKeywordEntry;
import com.cyrevel.wisdom.entry.SearchProductListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for view clicks, grid item clicks and both network callbacks, so search
 * results arrive in onSearchProductFinish and keyword submissions in onSaveKeywordFinish.
 */
public class ResourceSearchFragment extends BaseFragment implements View.OnClickListener, SearchProductListEntry.SearchProductListListener, RecycleCommonAdapter.OnItemClickListener, SaveSearchKeywordEntry.SaveSearchKeywordListener {

    /**
     * These package-visible view fields are filled by the binding class when ButterKnife.bind runs
     * in onCreateView, and set back to null on unbind.
     */
    RecycleEmptyView emptyView;
    TagFlowLayout historyFlowLayout;
    TagFlowLayout hotwordFlowLayout;
    EditText searchEdit;
    View searchView;
    ScrollView searchHistoryView;
    TextView deleteHistory;
    RelativeLayout hotWordTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private DbUtils dbUtils;
    private LayoutInflater inflater;
    private SearchViewBar searchViewBar;
    private TagAdapter<SearchRecordBean> searchRecordAdapter;
    private TagAdapter<HotWordBean> hotWordAdapter;
    private ResourceGridRecyclerAdapter adapter;
    /**
     * Holds every loaded result page in order; grid positions index into it, and its last
     * element's page number decides the next page to request.
     */
    private List<ResourceBean> searchList = new ArrayList<>();
    /**
     * Replaced by the list from the arguments in onCreate, so every use checks it for null and
     * emptiness first.
     */
    private List<HotWordBean> hotWordList = new ArrayList<>();

    /**
     * Never assigned in this class, so it is sent as an empty discipline filter; while it is
     * empty, a "-2" result can show the send-keyword prompt.
     */
    private String disciplineCode = "";
    /**
     * The keyword of the latest search, read by searchProductList for requests and by
     * saveSearchKeyword for submissions.
     */
    private String keyword = "";
    /**
     * 0 shows the history panel and 1 shows the results panel; only changeViewByState reads it.
     */
    private int viewState = 0;
    /**
     * Built on the first "-2" result with an empty list, then reused for later ones.
     */
    private SpannableStringBuilder builder = null;
    /**
     * Index into hotWordList supplied by the caller; it picks both the search hint and the
     * fallback keyword used when the search text is empty.
     */
    private int randomNum = -1;

    private SearchProductListEntry searchProductListEntry;
    /**
     * True for pull-to-refresh (page 1, replace the results) and false for load-more (next page,
     * append); onSearchProductFinish reads it when the response comes back.
     */
    private boolean isRefresh = false;

    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;

    private SaveSearchKeywordEntry saveSearchKeywordEntry;

    /**
     * Puts the hot words and index into the arguments so they survive fragment recreation; the
     * cast requires the caller to pass an ArrayList.
     */
    public static ResourceSearchFragment newInstance(List<HotWordBean> hotWordList,int randomNum) {
        ResourceSearchFragment fragment = new ResourceSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("HotWordList", (ArrayList<? extends Parcelable>) hotWordList);
        bundle.putInt("RandomNumber",randomNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is checked on its own, so a missing key leaves that field at its default (an
        // empty list or -1).
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("HotWordList")) {
            hotWordList = bundle.getParcelableArrayList("HotWordList");
        }

        if (bundle != null && bundle.containsKey("RandomNumber")){
            randomNum = bundle.getInt("RandomNumber");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_teacher_resource_search_layout, null, false);
        this.inflater = inflater;
        // Binding has to happen before initViews, because initViews uses the bound fields straight
        // away.
        ButterKnife.bind(this, fragmentView);

        initViews();
        bindClick();

        return fragmentView;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        searchViewBar = new SearchViewBar(getActivity(), searchView);
        searchViewBar.setTextHint("国学乐歌");
        searchViewBar.setSearchViewCallBack(new SearchViewBar.SearchViewCallBack() {
            @Override
            public void OnSearch(String searchText) {
                // An empty query falls back to the default hint text, or to the hot word at
                // randomNum when hot words exist; the bar is updated so the user sees what was
                // searched.
                if (TextUtils.isEmpty(searchText)) {
                    if (hotWordList == null || hotWordList.size() == 0) {
                        searchText = "国学乐歌";
                        searchViewBar.setText("国学乐歌");
                    } else {
                        searchText = hotWordList.get(randomNum).getWord();
                        searchViewBar.setText(hotWordList.get(randomNum).getWord());
                    }
                }

                keyword = searchText;
                // The record is saved before the history tags are reloaded, so the new keyword
                // shows up at once.
                saveSearchRecord(searchText);
                setSearchRecordList();

                viewState = 1;
                changeViewByState();

                // Emptying searchList here makes searchProductList ask for page 1.
                searchList.clear();
                adapter.clearData();

                searchProductList();
            }

            @Override
            public void OnEmptySearchText() {
                viewState = 0;
                changeViewByState();
            }

            @Override
            public void OnCancel() {
                getActivity().onBackPressed();
            }
        });

        // The button does nothing; tapping the description sends the current keyword through
        // saveSearchKeyword.
        emptyView.setListener(new RecycleEmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {

            }

            @Override
            public void onDescriptionClick() {
                saveSearchKeyword();
            }
        });
        searchRecordAdapter = new TagAdapter<SearchRecordBean>() {
            @Override
            public View getView(FlowLayout parent, int position, SearchRecordBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.adapter_product_search_layout_tv_item, historyFlowLayout, false);
                tv.setText(s.getSearchWord());
                return tv;
            }
        };
        historyFlowLayout.setAdapter(searchRecordAdapter);
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Follows the same steps as a search-bar search, and also writes the keyword into
                // the edit field with the cursor placed at its end.
                String keyword = searchRecordAdapter.getItem(position).getSearchWord();

                ResourceSearchFragment.this.keyword = keyword;
                saveSearchRecord(keyword);
                setSearchRecordList();

                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());

                viewState = 1;
                changeViewByState();

                searchList.clear();
                adapter.clearData();

                searchProductList();
                return true;
            }
        });

        hotWordAdapter = new TagAdapter<HotWordBean>() {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.adapter_product_search_layout_tv_item, hotwordFlowLayout, false);
                tv.setText(s.getWord());
                return tv;
            }
        };
        hotwordFlowLayout.setAdapter(hotWordAdapter);
        hotwordFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same flow as a history tag, using the hot word's text as the keyword.
                String keyword = hotWordAdapter.getItem(position).getWord();

                ResourceSearchFragment.this.keyword = keyword;
                saveSearchRecord(keyword);
                setSearchRecordList();

                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());

                viewState = 1;
                changeViewByState();

                searchList.clear();
                adapter.clearData();

                searchProductList();
                return true;
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ResourceGridRecyclerAdapter(getActivity(), true);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        // A refresh sets isRefresh before the request, so page 1 is fetched and the callback
        // replaces the list; load-more clears it, so the next page is appended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                searchProductList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                searchProductList();
            }
        });
        // Fills the history tags from the database when the view is built.
        setSearchRecordList();

        initHotWordList();
    }

    /**
     * Shows the hot-word title and tags only when hot words exist; otherwise they keep their
     * layout visibility. The hint is replaced with the chosen hot word.
     */
    private void initHotWordList() {
        if (hotWordList != null && hotWordList.size() != 0) {
            hotWordTitle.setVisibility(View.VISIBLE);
            hotwordFlowLayout.setVisibility(View.VISIBLE);
            hotWordAdapter.setStringList(hotWordList);
            searchViewBar.setTextHint(hotWordList.get(randomNum).getWord());
        }
    }

    /**
     * Hides the soft keyboard, then swaps the two panels; a viewState other than 0 or 1 changes
     * nothing.
     */
    public void changeViewByState() {
        searchViewBar.hideSoftInputFromWindow();
        if (viewState == 0) {
            refreshLayout.setVisibility(View.GONE);
            searchHistoryView.setVisibility(View.VISIBLE);
        } else if (viewState == 1) {
            refreshLayout.setVisibility(View.VISIBLE);
            searchHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans all stored records for an exact match of the keyword. The new record carries the
     * current user id as a string. Any database error is printed and ignored, so the history may
     * stay unchanged.
     */
    private void saveSearchRecord(String keyword) {
        try {
            List<SearchRecordBean> searchRecordList = dbUtils.findAll(SearchRecordBean.class);
            SearchRecordBean mySearchRecordBean = null;
            for (SearchRecordBean searchRecordBean : searchRecordList) {
                if (searchRecordBean.getSearchWord().equals(keyword)) {
                    mySearchRecordBean = searchRecordBean;
                    break;
                }
            }

            // move an existing record to the end by deleting and saving it again
            if (mySearchRecordBean != null) {
                dbUtils.delete(mySearchRecordBean);
            }
            dbUtils.save(new SearchRecordBean(keyword, getUserModule().getUserId() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads every stored record into the history tags; a database error leaves the current tags
     * in place.
     */
    private void setSearchRecordList() {
        try {
            List<SearchRecordBean> searchRecordList = dbUtils.findAll(SearchRecordBean.class);
            searchRecordAdapter.setStringList(searchRecordList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every record, then reloads so the history tags show the empty table.
     */
    private void deleteSearchRecordList() {
        try {
            dbUtils.deleteAll(SearchRecordBean.class);
            setSearchRecordList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request entry is created on first use and reused until onDestroyView. Page size is fixed
     * at 20. For example, when searchList holds 40 items and the last has page number 2, a
     * load-more asks for page 3; a refresh or an empty list asks for page 1.
     */
    public void searchProductList() {
        if (searchProductListEntry == null) {
            searchProductListEntry = new SearchProductListEntry(getActivity(), this);
        }

        // RecycleLoding on the empty view is shown while the request is in flight and hidden again when
        // the result arrives.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);

        int pageNo = 1;
        int pageSize = 20;
        if (!isRefresh && searchList != null && searchList.size() != 0) {
            pageNo = searchList.get(searchList.size() - 1).getPageNo() + 1;
        }

        String schoolCode = getUserModule().getSchoolCode() + "";
        // Sends the "product" type, the discipline code, the keyword and the user's school code;
        // the other string arguments are passed empty.
        searchProductListEntry.searchProductList("product", "", disciplineCode, "", keyword, schoolCode, "", "", pageNo, pageSize);
    }

    public void bindClick() {
        deleteHistory.setOnClickListener(this);
    }

    /**
     * Passes the click to the base class helper; the delete-history view's id is handled in
     * onViewClick.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.delete_history_search:
                deleteSearchRecordList();
                break;
        }

    }

    /**
     * Cancels any pending search and drops the entry, so searchProductList builds a new one if the
     * view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (searchProductListEntry != null) {
            searchProductListEntry.cancelEntry();
            searchProductListEntry = null;
        }
    }

    /**
     * The position indexes searchList, which the adapter was given in full through setData.
     * Resources of type "savant", "sound" or "microclass" always open. Other types open when they
     * are not VIP-only (isVip1 != 1) or already paid (payVip == 1). Otherwise students get a
     * dialog offering VIP, and other users a toast.
     */
    @Override
    public void onItemClick(View view, int position) {
        ResourceBean resourceBean = searchList.get(position);
        if (resourceBean.getProductType().equals("savant") || resourceBean.getProductType().equals("sound") || resourceBean.getProductType().equals("microclass")) {
            ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
        } else if (resourceBean.getIsVip1() == 1) {
            if (resourceBean.getPayVip() != 1) {
                if (getUserModule().getUserType().equals("student")) {
                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                } else {
                    CommonUtils.showShortToast(getActivity(), "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                }
            } else {
                ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
            }
        } else {
            ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
        }
    }

    /**
     * On refresh, the old results are cleared only now that the response has arrived, so they stay
     * visible while the request runs.
     */
    @Override
    public void onSearchProductFinish(String code, String message, List<ResourceBean> resourceBeanList) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            searchList.clear();
            adapter.clearData();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Hides the loading state before the code decides what to show.
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            // A success with no items only shows the message as a toast; items already loaded stay
            // in the grid.
            if (resourceBeanList == null || resourceBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), message);
            } else {
                searchList.addAll(resourceBeanList);
                adapter.setData(searchList);
            }
        } else if (code.equals("-2")) {
            // A "-2" result shows the send-keyword prompt only when nothing is loaded and no
            // discipline filter is set; the message toast is shown in every case.
            if (searchList == null || searchList.size() == 0) {
                if (TextUtils.isEmpty(disciplineCode)) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleText);
                    if (builder == null) {
                        builder = new SpannableStringBuilder();
                        builder.append("没有找到您所搜索的内容，点击发送搜索内容，我们将快马加鞭为您上线相应资源!");
                        // highlight the "点击发送" part as the clickable hint
                        builder.setSpan(new ForegroundColorSpan(Color.BLUE), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new UnderlineSpan(), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    emptyView.setRecycleText(builder);
                }
            }

            CommonUtils.showShortToast(getActivity(), message);
        } else {
            // Any other code changes the screen only when nothing is loaded, showing the empty
            // state and the message; otherwise the loaded list stays as it is.
            if (searchList == null || searchList.size() == 0) {
                searchList.clear();
                adapter.setData(searchList);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), message);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the decor view's window token, so the keyboard closes whichever view in the window
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The entry is created on first use; with an empty keyword nothing is sent and no progress
     * dialog opens.
     */
    public void saveSearchKeyword() {
        if (saveSearchKeywordEntry == null) {
            saveSearchKeywordEntry = new SaveSearchKeywordEntry(getActivity(), this);
        }

        if (!TextUtils.isEmpty(keyword)) {
            showProgressDialog("正在提交，请稍后...");
            saveSearchKeywordEntry.saveSearchKeyword(keyword);
        }
    }

    @Override
    public void onSaveKeywordFinish(String code, String message) {
        // Closes the progress dialog opened in saveSearchKeyword before showing the toast.
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "发送成功");
        } else {
            CommonUtils.showShortToast(getActivity(), "发送成功!");
        }
    }
}
