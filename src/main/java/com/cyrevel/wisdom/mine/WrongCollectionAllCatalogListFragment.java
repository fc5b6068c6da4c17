/*
 * Shows one student's mistake books for a single discipline in a paged list with pull-to-refresh
 * and load-more. The discipline comes from the arguments built by newInstance (default "English")
 * or from setDisciplineCode. getNewMistakeBookList asks GetNewMistakeBookListEntry for one page of
 * 20, and onGetBookListFinish merges the result into bookList and the adapter. The isRefresh flag
 * is shared by the request and the callback and decides whether a response replaces or extends the
 * list. onActivityResult sets that flag after a delete in the preview screen, and onResume then
 * reloads.
 */
package com.cyrevel.wisdom.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.MistakeBookListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.entry.GetNewMistakeBookListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出错列表
 */

public class WrongCollectionAllCatalogListFragment extends BaseFragment implements View.OnClickListener, GetNewMistakeBookListEntry.GetNewMistakeBookListListener {
    /**
     * Package-private so WrongCollectionAllCatalogListFragment_ViewBinding can assign them; they
     * are null until ButterKnife.bind runs in onCreateView.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RecycleEmptyView emptyView;

    private MistakeBookListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private GetNewMistakeBookListEntry getNewMistakeBookListEntry;

    /**
     * All pages received so far, in order; the pageNo of the last item decides which page
     * load-more asks for.
     */
    private List<MistakeBookBean> bookList = new ArrayList<>();
    /**
     * When true, the next response clears bookList before adding to it; when false, the response
     * is appended.
     */
    private boolean isRefresh = false;
    private String disciplineCode = "English";

    public static WrongCollectionAllCatalogListFragment newInstance(String disciplineType) {
        WrongCollectionAllCatalogListFragment fragment = new WrongCollectionAllCatalogListFragment();
        Bundle args = new Bundle();
        args.putString("disciplineCode", disciplineType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the key is present with a null value, disciplineCode becomes null instead of keeping
        // the default.
        if (bundle != null && bundle.containsKey("disciplineCode")) {
            disciplineCode = bundle.getString("disciplineCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wrong_collection_all_catalog_list_layout, null, false);
        // Binding must come before initViews, which reads recyclerView, refreshLayout and
        // emptyView right away.
        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();
        return rootView;
    }

    /**
     * Forces a reload from page 1 that replaces the current list; it touches emptyView, so it
     * needs the view to have been created.
     */
    public void setDisciplineCode(String code) {
        this.disciplineCode = code;
        isRefresh = true;
        getNewMistakeBookList();
    }

    private void initViews() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MistakeBookListAdapter(getActivity(), new MistakeBookListAdapter.MistakeBookListener() {
            @Override
            public void onCatalogClick(MistakeCatalogBean catalogData, MistakeBookBean bookData) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("MistakeCatalogBean", catalogData);
                bundle.putParcelable("MistakeBookBean", bookData);
                // The request code passed here is the one onActivityResult checks to mark the list
                // for reloading.
                openActivityForResult(WrongCollectionPreviewActivity.class, bundle, WrongCollectionActivity.Student_Delete_Wrong_Collection_Request);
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
                getNewMistakeBookList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                getNewMistakeBookList();
            }
        });
        // Initial load: isRefresh is false and bookList is empty, so page 1 is requested and
        // appended to the empty list.
        getNewMistakeBookList();
    }

    public void getNewMistakeBookList() {
        if (getNewMistakeBookListEntry == null) {
            getNewMistakeBookListEntry = new GetNewMistakeBookListEntry(getActivity(), this);
        }
        // load more continues from the page after the last loaded item
        int searchPage = 1;
        // For example, if the last loaded item has pageNo 3, load-more requests page 4; a refresh
        // or an empty list always requests page 1.
        if (!isRefresh && bookList != null && bookList.size() != 0) {
            searchPage = bookList.get(bookList.size() - 1).getPageNo() + 1;
        }
        String studentId = getUserModule().getUserId() + "";
        // The loading state stays visible until onGetBookListFinish hides it.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getNewMistakeBookListEntry.getNewMistakeBookList(studentId, disciplineCode, searchPage, 20);
    }

    @Override
    public void onGetBookListFinish(String resultCode, String msg, List<MistakeBookBean> bookList) {
        // Clears any text left from an earlier "-2" response before this response is handled.
        emptyView.setEmptyText("");
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // The old items are only dropped once the response arrives, so they stay on screen
            // while a refresh is in flight.
            this.bookList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);
        // "0" is success; an empty page then means either no data at all, which empties the
        // adapter, or the end of paging, which keeps the current items. In both cases msg is shown
        // as a toast.
        if (resultCode.equals("0")) {
            if (bookList == null || bookList.size() == 0) {
                //没有更多数据了
                if (this.bookList == null || this.bookList.size() == 0) {
                    adapter.setData(new ArrayList<MistakeBookBean>());
                }
                CommonUtils.showShortToast(getActivity(), msg);
            } else {
                this.bookList.addAll(bookList);
                // The adapter receives the fragment's own list, which holds the appended items.
                adapter.setData(this.bookList);
            }
        } else {
            // A failure only changes the screen when nothing has been loaded; a failed load-more
            // leaves the items already shown. A "-2" code shows a special message in the empty
            // view.
            if (this.bookList == null || this.bookList.size() == 0) {
                if (TextUtils.equals(resultCode, "-2")) {
                    emptyView.setEmptyText("你太棒啦！全部答对了！");
                }
                bookList.clear();
                adapter.setData(new ArrayList<MistakeBookBean>());
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), msg);
            }
        }
    }

    public void bindClick() {
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The entry is cancelled and dropped, so a later getNewMistakeBookList builds a new one
        // with the current activity.
        if (getNewMistakeBookListEntry != null) {
            getNewMistakeBookListEntry.cancelEntry();
            getNewMistakeBookListEntry = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a delete in the preview screen, this clears the list and sets isRefresh back to
        // false. The reload then asks for page 1 and goes through the load-more branch of the
        // callback, which appends to the now empty list.
        if (isRefresh) {
            bookList.clear();
            isRefresh = false;
            getNewMistakeBookList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets this run harmlessly when onDestroyView has already cancelled and
        // cleared the entry.
        if (getNewMistakeBookListEntry != null) {
            getNewMistakeBookListEntry.cancelEntry();
            getNewMistakeBookListEntry = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Student_Delete_Wrong_Collection_Request matches the preview activity opened from a
        // catalog click; only an OK result from it marks the list for reloading.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WrongCollectionActivity.Student_Delete_Wrong_Collection_Request) {
                isRefresh = true;
            }
        }
    }
}
