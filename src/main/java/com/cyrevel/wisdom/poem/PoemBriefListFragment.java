/*
 * Shows a paged, pull-to-refresh list of poems of one type, filtered by grade and semester, by a
 * subject code, or by an author. Each filter setter clears the other filters, marks the next
 * result as a refresh and requests the first page through GetProductPoetryListEntry. That entry
 * reports back to onProductPoetryListFinish. The isRefresh flag is shared by the setters, the
 * refresh and load-more listeners, onResume and the callback. It decides whether results replace
 * or extend poemList and which refresh animation is ended. Tapping a row opens
 * RehearsePoemActivity with that row's bean.
 */
package com.cyrevel.wisdom.poem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.PoemBriefListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PoemAuthorBean;
import com.cyrevel.wisdom.bean.PoemBriefBean;
import com.cyrevel.wisdom.bean.PoemGradeBean;
import com.cyrevel.wisdom.bean.PoemSubjectBean;
import com.cyrevel.wisdom.entry.GetProductPoetryListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PoemBriefListFragment extends BaseFragment implements View.OnClickListener, GetProductPoetryListEntry.GetProductPoetryListListener {
    @BindView(R.id.poem_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private PoemBriefListAdapter adapter;
    private List<PoemBriefBean> poemList = new ArrayList<>();
    /**
     * When true, the next result replaces poemList and ends the refresh header. When false, the
     * result is appended and ends the load-more footer.
     */
    private boolean isRefresh = false;
    private GetProductPoetryListEntry getProductPoetryListEntry;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    /**
     * These filters go into every request unchanged, as an empty string whenever they are unset.
     */
    private String poetryType = "";
    private String grade = "";
    private String semester = "";
    private String dynasty = "";
    private String author = "";
    private String clCode = "";
    private String content = "";

    /**
     * The type is read back in onCreate; without this argument poetryType stays empty.
     */
    public static PoemBriefListFragment newInstance(String type) {
        PoemBriefListFragment fragment = new PoemBriefListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PoetryType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("PoetryType")) {
            poetryType = args.getString("PoetryType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_brief_list_layout, null, false);
        ButterKnife.bind(this, view);

        initViews();
        bindClick();
        return view;
    }

    /**
     * The + "" turns both values into strings. A null bean leaves grade, semester, author and
     * clCode all empty.
     */
    public void setPoemGradeBean(PoemGradeBean poemGradeBean) {
        if (poemGradeBean != null) {
            grade = poemGradeBean.getGrade() + "";
            semester = poemGradeBean.getSemester() + "";
        } else {
            grade = "";
            semester = "";
        }

        author = "";
        clCode = "";

        isRefresh = true;
        getProductPoetryList();
    }

    /**
     * Same reset-and-refetch pattern as setPoemGradeBean, keeping the subject code as the only
     * filter.
     */
    public void setPoemSubjectBean(PoemSubjectBean poemSubjectBean) {
        if (poemSubjectBean != null) {
            clCode = poemSubjectBean.getClCode();
        } else {
            clCode = "";
        }

        grade = "";
        semester = "";
        author = "";

        isRefresh = true;
        getProductPoetryList();
    }

    /**
     * Same pattern again, keeping only the author filter.
     */
    public void setPoemAuthorBean(PoemAuthorBean poemAuthorBean) {
        if (poemAuthorBean != null) {
            author = poemAuthorBean.getAuthor();
        } else {
            author = "";
        }

        grade = "";
        semester = "";
        clCode = "";

        isRefresh = true;
        getProductPoetryList();
    }

    private void initViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PoemBriefListAdapter(getActivity());
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos is used directly as an index into poemList, so the adapter's rows must
                // follow poemList's order.
                PoemBriefBean bean = poemList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PoemBriefBean", bean);
                openActivity(RehearsePoemActivity.class, bundle);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getProductPoetryList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getProductPoetryList();
            }
        });
        // On the first load isRefresh is false and poemList is empty, so page 1 is requested and
        // the result is appended.
        getProductPoetryList();
    }

    /**
     * A refresh or an empty list asks for page 1. Otherwise it asks for the page after the last
     * loaded bean's page number, so a last bean on page 3 leads to a request for page 4. The page
     * size is fixed at 20.
     */
    public void getProductPoetryList() {
        // Created once and reused until onDestroy cancels it.
        if (getProductPoetryListEntry == null)
            getProductPoetryListEntry = new GetProductPoetryListEntry(getActivity(), this);
        int recordCount = 1;
        if (!isRefresh && poemList != null && poemList.size() != 0)
            recordCount = poemList.get(poemList.size() - 1).getPageNo() + 1;
        getProductPoetryListEntry.getProductPoetryList(poetryType, grade, semester, dynasty, author, clCode, content, recordCount, 20);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If isRefresh is still set, the list is emptied and the flag dropped before fetching. The
        // request then asks for page 1, and the result takes the append path onto the empty list,
        // ending the footer rather than the header.
        if (isRefresh) {
            poemList.clear();
            isRefresh = false;
            getProductPoetryList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the entry after cancelling means a later fetch would build a new one.
        if (getProductPoetryListEntry != null) {
            getProductPoetryListEntry.cancelEntry();
            getProductPoetryListEntry = null;
        }
    }

    @Override
    public void onProductPoetryListFinish(String code, String message, List<PoemBriefBean> beanList) {
        // The list is cleared before the code is checked, so a failed refresh leaves poemList
        // empty and falls into the empty-view branch below.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            poemList.clear();
        } else
            refreshLayout.finishLoadMore();
        emptyView.setVisibility(View.GONE);
        // "0" is the success code; code must not be null here.
        if (code.equals("0")) {
            // An empty page keeps any rows already loaded, and the adapter is reset only when
            // nothing is loaded. The server message is shown as a toast in both cases.
            if (beanList == null || beanList.size() == 0) {
                if (poemList == null || poemList.size() == 0)
                    adapter.setData(new ArrayList<PoemBriefBean>());
                CommonUtils.showShortToast(getActivity(), message);
            } else {
                poemList.addAll(beanList);
                adapter.setData(poemList);
            }
        } else {
            // A failure while rows are already shown changes nothing visible; only an empty list
            // gets the empty view and a toast.
            if (poemList == null || poemList.size() == 0) {
                if (beanList != null)
                    beanList.clear();
                adapter.setData(new ArrayList<PoemBriefBean>());
                emptyView.setVisibility(View.VISIBLE);
                // RecycleEmpty is the empty view's state used on this error path.
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), message);
            }
        }
    }

    public void bindClick() {}
}
