/*
 * Drives a poem search screen made of two panels, a history and hot-word panel and a paged result
 * list, and viewState decides which one is visible. A search can start from the search bar, a
 * tapped history record or a tapped hot-word tag. Each path stores the keyword in the local record
 * table, reloads the history list, switches to the results panel, clears old results and calls
 * searchProductList. That request picks its page number from the last loaded item, and
 * onProductPoetryListFinish appends or replaces results depending on isRefresh. Hot words are
 * fetched once during view setup and, when present, fill the tag layout and the search hint.
 */
package com.cyrevel.wisdom.poem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.cyrevel.wisdom.adapter.PoemBriefListAdapter;
import com.cyrevel.wisdom.adapter.PoemSearchRecordListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.bean.PoemBriefBean;
import com.cyrevel.wisdom.bean.PoemSearchRecordBean;
import com.cyrevel.wisdom.entry.GetPoetryHotWordListEntry;
import com.cyrevel.wisdom.entry.GetProductPoetryListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, result item taps and the callbacks of both network entries,
 * so every callback reads and writes the same shared fields below.
 */
public class PoemSearchFragment extends BaseFragment implements View.OnClickListener, GetProductPoetryListEntry.GetProductPoetryListListener, RecycleCommonAdapter.OnItemClickListener, GetPoetryHotWordListEntry.GetPoetryHotWordListListener {
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.history_recycler_view)
    RecyclerView historyRecyclerView;
    @BindView(R.id.hotword_flow_layout)
    TagFlowLayout hotwordFlowLayout;
    @BindView(R.id.search_view_edit)
    EditText searchEdit;
    @BindView(R.id.search_view_bar)
    View searchView;
    @BindView(R.id.search_history_view)
    ScrollView searchHistoryView;
    @BindView(R.id.delete_history_search)
    TextView deleteHistory;
    @BindView(R.id.hot_word_title)
    RelativeLayout hotWordTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private PoemBriefListAdapter adapter;
    private LayoutInflater inflater;
    private GetProductPoetryListEntry getProductPoetryListEntry;
    /**
     * Results accumulated across pages; its last element's page number decides the next page, and
     * onItemClick indexes into it by adapter position, so it must stay in step with the adapter's
     * data.
     */
    private List<PoemBriefBean> searchList = new ArrayList<>();
    private List<HotWordBean> hotWordList = new ArrayList<>();
    private String disciplineCode = "";
    /**
     * Keyword of the current search; refresh and load-more reuse it, so paging continues the last
     * submitted search rather than whatever is typed in the edit box now.
     */
    private String keyword = "";
    private PoemSearchRecordListAdapter searchRecordAdapter;
    private TagAdapter<HotWordBean> hotWordAdapter;
    private DbUtils dbUtils;
    private SearchViewBar searchViewBar;
    /**
     * 0 shows the history and hot-word panel, 1 shows the refreshable result list;
     * changeViewByState reads it.
     */
    private int viewState = 0;
    private SpannableStringBuilder builder = null;
    private GetPoetryHotWordListEntry getPoetryHotWordListEntry;
    /**
     * Index of the hot word used as the hint and as the keyword for an empty submit; both readers
     * first check that hotWordList is non-empty.
     */
    private int randomNum = 0;
    /**
     * True for pull-to-refresh and false for load-more, deciding the requested page and whether
     * the finish callback replaces or appends; a new search leaves it unchanged, but since
     * searchList is cleared first the page is 1 either way.
     */
    private boolean isRefresh = false;

    /**
     * Attaches an empty argument Bundle so getArguments() returns a non-null Bundle later.
     */
    public static PoemSearchFragment newInstance() {
        PoemSearchFragment fragment = new PoemSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes are not
        // resolved against a parent here.
        View rootView = inflater.inflate(R.layout.fragment_poem_search_layout, null, false);
        // Kept in a field because the hot-word tag adapter inflates every tag view from it.
        this.inflater = inflater;

        // Binding must happen before initViews, which uses the @BindView fields straight away.
        ButterKnife.bind(this, rootView);

        initViews();
        bindClick();

        return rootView;
    }

    /**
     * Creation order matters for the search callbacks: all three search paths call
     * adapter.clearData, so adapter must exist before the user can trigger one, which holds
     * because callbacks only fire on user action after this method returns.
     */
    private void initViews() {
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        searchViewBar = new SearchViewBar(getActivity(), searchView);
        searchViewBar.setTextHint("李白");
        searchViewBar.setSearchViewCallBack(new SearchViewBar.SearchViewCallBack() {
            @Override
            public void OnSearch(String searchKey) {
                // An empty submit falls back to the hot word at randomNum, or to the fixed default
                // keyword when no hot words have arrived, and writes that keyword back into the
                // bar.
                if (TextUtils.isEmpty(searchKey)) {
                    if (hotWordList == null || hotWordList.size() == 0) {
                        searchKey = "李白";
                        searchViewBar.setText("李白");
                    } else {
                        searchKey = hotWordList.get(randomNum).getWord();
                        searchViewBar.setText(hotWordList.get(randomNum).getWord());
                    }
                }
                keyword = searchKey;


                // Saving deletes any existing record with the same word and saves a new one, then
                // the history list is reloaded from the table.
                saveSearchRecord(searchKey);
                setSearchRecordList();

                viewState = 1;
                changeViewByState();
                // Clearing results before the request makes searchProductList compute page 1.
                searchList.clear();
                adapter.clearData();
                searchProductList();
            }

            @Override
            public void OnEmptySearchText() {
                // Clearing the text returns to the history panel without discarding loaded
                // results.
                viewState = 0;
                changeViewByState();
            }

            @Override
            public void OnCancel() {
                getActivity().onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(layoutManager);

        searchRecordAdapter = new PoemSearchRecordListAdapter(getActivity(), new PoemSearchRecordListAdapter.PoemSearchRecordListener() {
            @Override
            public void onRecordClick(PoemSearchRecordBean searchRecord) {
                String searchKey = searchRecord.getSearchWord();

                keyword = searchKey;
                saveSearchRecord(searchKey);
                setSearchRecordList();
                // setSelection needs an index no larger than the text length; using the keyword's
                // own length places the cursor at the end.
                searchEdit.setText(searchKey);
                searchEdit.setSelection(searchKey.length());

                viewState = 1;
                changeViewByState();
                searchList.clear();
                adapter.clearData();
                searchProductList();
            }

            @Override
            public void onRecordDelete(PoemSearchRecordBean searchRecord) {
                try {
                    // Database errors are printed and ignored, leaving the shown history as it
                    // was.
                    dbUtils.delete(searchRecord);
                    setSearchRecordList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DefaultItemAnimator hisToryAnim = new DefaultItemAnimator();

        historyRecyclerView.setItemAnimator(hisToryAnim);
        historyRecyclerView.setAdapter(searchRecordAdapter);

        hotWordAdapter = new TagAdapter<HotWordBean>() {

            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                // Tags are inflated against hotwordFlowLayout without attaching, so its layout
                // params apply while the flow layout adds the view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.adapter_poem_hot_word_item, hotwordFlowLayout, false);
                tv.setText(s.getWord());
                return tv;
            }
        };
        hotwordFlowLayout.setAdapter(hotWordAdapter);
        hotwordFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same sequence as a history click: record the keyword, reload history, show it in
                // the edit box, switch to results and request page 1.
                String searchKey = hotWordAdapter.getItem(position).getWord();
                keyword = searchKey;
                saveSearchRecord(searchKey);
                setSearchRecordList();
                searchEdit.setText(searchKey);
                searchEdit.setSelection(searchKey.length());

                viewState = 1;
                changeViewByState();
                searchList.clear();
                adapter.clearData();
                searchProductList();

                return true;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PoemBriefListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();

        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh requests page 1 of the current keyword; the finish callback then clears
                // the old results.
                isRefresh = true;
                searchProductList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the page after the last loaded item's page.
                isRefresh = false;
                searchProductList();
            }
        });

        // Shows stored history immediately; hot words arrive later through onGetHotWordListFinish.
        setSearchRecordList();

        getPoetryHotWordList();
    }

    /**
     * Returns early on a null or empty list, leaving the hot-word title and tags with their
     * layout-defined visibility.
     */
    private void initHotWordList() {
        if (hotWordList == null || hotWordList.size() == 0) {
            return;
        }
        hotWordTitle.setVisibility(View.VISIBLE);
        hotwordFlowLayout.setVisibility(View.VISIBLE);
        hotWordAdapter.setStringList(hotWordList);
        searchViewBar.setTextHint(hotWordList.get(randomNum).getWord());
    }

    /**
     * Always hides the keyboard first; a viewState other than 0 or 1 changes nothing else.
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
     * Scans every stored record for an exact match, deletes it and saves a fresh one, so each word
     * is stored once; for example, with history [a, b], searching a deletes a and saves a new a.
     * Any database error is printed and swallowed.
     */
    private void saveSearchRecord(String searchKey) {
        try {
            List<PoemSearchRecordBean> list = dbUtils.findAll(PoemSearchRecordBean.class);
            PoemSearchRecordBean searchRecord = null;
            for (PoemSearchRecordBean record : list) {
                if (record.getSearchWord().equals(searchKey)) {
                    searchRecord = record;
                    break;
                }
            }
            if (searchRecord != null) {
                dbUtils.delete(searchRecord);
            }
            // The current user id is stored with the record as a string.
            searchRecord = new PoemSearchRecordBean(searchKey, getUserModule().getUserId() + "");
            dbUtils.save(searchRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSearchRecordList() {
        try {
            List<PoemSearchRecordBean> list = dbUtils.findAll(PoemSearchRecordBean.class);
            // Replaces the history adapter's data with every row of the record table.
            searchRecordAdapter.setData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes all rows of the record table, then reloads the now-empty list into the adapter.
     */
    private void deleteSearchRecordList() {
        try {
            dbUtils.deleteAll(PoemSearchRecordBean.class);
            setSearchRecordList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the entry, shows the loading state and requests 20 items for the current
     * keyword.
     */
    public void searchProductList() {
        if (getProductPoetryListEntry == null) {
            getProductPoetryListEntry = new GetProductPoetryListEntry(getActivity(), this);
        }
        emptyView.setVisibility(View.VISIBLE);
        // RecycleLoding stays visible until onProductPoetryListFinish hides it.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // Next page follows the last loaded item's page unless refreshing
        int pageNum = 1;
        // Example: if the last loaded item has pageNo 2 and isRefresh is false, page 3 is
        // requested; a refresh or an empty list requests page 1.
        if (!isRefresh && searchList != null && searchList.size() != 0) {
            pageNum = searchList.get(searchList.size() - 1).getPageNo() + 1;
        }
        // Only keyword and page vary; every other filter argument is an empty string and the page
        // size is fixed at 20.
        getProductPoetryListEntry.getProductPoetryList("", "", "", "", "", "", keyword, pageNum, 20);
    }

    public void bindClick() {
        deleteHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Only the delete-history view is handled; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.delete_history_search:
                deleteSearchRecordList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels both pending requests and drops the entries, so the next request after the view
        // is recreated builds a fresh entry.
        super.onDestroyView();
        if (getProductPoetryListEntry != null) {
            getProductPoetryListEntry.cancelEntry();
            getProductPoetryListEntry = null;
        }

        if (getPoetryHotWordListEntry != null) {
            getPoetryHotWordListEntry.cancelEntry();
            getPoetryHotWordListEntry = null;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position indexes searchList directly, which matches the adapter because every setData
        // call here passes searchList.
        PoemBriefBean poemBriefBean = searchList.get(position);

        Bundle bundle = new Bundle();
        bundle.putParcelable("PoemBriefBean", poemBriefBean);
        openActivity(RehearsePoemActivity.class, bundle);
    }

    @Override
    public void onProductPoetryListFinish(String resultCode, String resultMsg, List<PoemBriefBean> poemList) {
        // A refresh clears old results only when the response arrives, on success or error alike;
        // after a failed refresh the list is empty, so the error branches show the empty state.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            searchList.clear();
            adapter.clearData();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);
        if (resultCode.equals("0")) {
            // Success with no items shows the server message and keeps any results already loaded.
            if (poemList == null || poemList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), resultMsg);
            } else {
                searchList.addAll(poemList);
                adapter.setData(searchList);
            }

        } else if (resultCode.equals("-2")) {
            // On -2 the empty state appears only when nothing is loaded, while the message toast
            // is shown in every case.
            if ((searchList == null || searchList.size() == 0) && TextUtils.isEmpty(disciplineCode)) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            }
            CommonUtils.showShortToast(getActivity(), resultMsg);
        } else {
            // Other codes show the empty state and message only when no results are loaded; with
            // results loaded the error produces no visible feedback.
            if (searchList == null || searchList.size() == 0) {
                searchList.clear();
                adapter.setData(searchList);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), resultMsg);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    public void getPoetryHotWordList() {
        if (getPoetryHotWordListEntry == null) {
            getPoetryHotWordListEntry = new GetPoetryHotWordListEntry(getActivity(), this);
        }

        // The progress dialog is dismissed by onGetHotWordListFinish for every result code.
        showProgressDialog("正在请求数据，请稍后...");
        getPoetryHotWordListEntry.getPoetryHotWordList();
    }


    @Override
    public void onGetHotWordListFinish(String resultCode, String resultMsg, List<HotWordBean> hotWordList) {
        dismissProgressDialog();
        if (resultCode.equals("0")) {
            // Replaces the field with the server's list, which may be null; initHotWordList and
            // OnSearch both guard against null or empty.
            this.hotWordList = hotWordList;
            initHotWordList();
        } else {
            CommonUtils.showShortToast(getActivity(), resultMsg);
        }

    }
}
