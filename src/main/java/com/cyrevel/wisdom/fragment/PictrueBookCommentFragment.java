/*
 * Shows a paged, pull-to-refresh list of comments for one picture book, which arrives as a
 * Parcelable argument. onCreateView binds the views, registers with EventBus, sets the refresh
 * listener and requests page 1. queryBookCommentList sends the request through a BaseEntry that is
 * created once. Its callback clears the list on page 1, tags each parsed comment with its page
 * number and size, appends them, and then calls showPictureBookCommentList. The shared
 * pictureBookCommentBeanList is both the adapter's data and the source of the next page number. An
 * IntroductionBookEventMessage whose what is 1 reloads page 1.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrevel.ui.DividerListDecoration;
import com.cyrevel.ui.PullRefushRecyclerView;
import com.cyrevel.ui.QYRecyclerView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.GsonUtils;
import com.cyrevel.wisdom.adapter.PictureBookCommentAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.bean.PictureBookCommentBean;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.event.IntroductionBookEventMessage;
import com.cyrevel.wisdom.im.QueryDaoListPageEntryCallBack;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictrueBookCommentFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    PullRefushRecyclerView recycleView;

    /**
     * Stays null when the arguments lack "PictureBookBean", and queryBookCommentList then returns
     * without sending anything.
     */
    private PictureBookBean pictureBookBean;
    /**
     * Holds comments from every loaded page and is cleared only on a successful page-1 reply. The
     * adapter receives this same instance, and the page number on its last element decides what a
     * pull-up requests.
     */
    private List<PictureBookCommentBean> pictureBookCommentBeanList = new ArrayList<PictureBookCommentBean>();
    /**
     * Null until the first successful reply, and set back to null in onDestroyView so the next
     * view gets a fresh adapter and layout setup.
     */
    private PictureBookCommentAdapter pictureBookCommentAdapter;

    /**
     * The book is stored under "PictureBookBean" in the arguments Bundle, which Android keeps
     * across fragment recreation, so onCreate can read it back.
     */
    public static PictrueBookCommentFragment newInstance(PictureBookBean pictureBookBean) {
        PictrueBookCommentFragment fragment = new PictrueBookCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PictureBookBean", pictureBookBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("PictureBookBean")) {
            pictureBookBean = bundle.getParcelable("PictureBookBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the container's layout params are not applied to the inflated root.
        View rootView = inflater.inflate(R.layout.fragment_picture_book_comment_layout, null, false);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        initUI();
        queryBookCommentList(1);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dropping the adapter makes showPictureBookCommentList attach the layout manager, divider
        // and adapter again to the recreated RecyclerView.
        pictureBookCommentAdapter = null;
    }

    private void initUI() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        recycleView.setMode(PullToRefreshBase.Mode.BOTH);

        recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<QYRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<QYRecyclerView> refreshView) {
                // Abbreviated current date and time, shown as the refresh header's last-updated
                // text.
                String label = DateUtils.formatDateTime(WisDomApplication.getInstance()
                        .getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setTextTypeface(WisDomApplication.getInstance().getTypeface());
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                queryBookCommentList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<QYRecyclerView> refreshView) {
                // Nothing loaded yet, so the next page is the first one
                if (pictureBookCommentBeanList.isEmpty()) {
                    queryBookCommentList(1);
                    return;
                }
                // If the last comment was tagged page 3, this requests page 4; it depends on the
                // callback tagging every bean with its page.
                queryBookCommentList(pictureBookCommentBeanList.get(pictureBookCommentBeanList.size() - 1).getPageNumber() + 1);
            }
        });

    }


    /**
     * Built on the first query and reused afterwards, so every later request reports to the same
     * callback.
     */
    private BaseEntry queryBookCommentEntry;

    public void queryBookCommentList(int pageNumber) {
        if (pictureBookBean == null)
            return;
        if (queryBookCommentEntry == null) {
            queryBookCommentEntry = new BaseEntry(getActivity(), new QueryDaoListPageEntryCallBack() {
                @Override
                public void queryDaoListFinish(String status, String message, String string, int pageSize, int pageNumber) {
                    // Stops the refresh indicator on every reply, whether it succeeded or failed.
                    recycleView.onRefreshComplete();
                    if (status.equals("0")) {
                        // Page 1 replaces the list instead of appending to it, so pull-down and
                        // event reloads do not duplicate comments.
                        if (pageNumber == 1)
                            pictureBookCommentBeanList.clear();
                        List<PictureBookCommentBean> newCommentList = GsonUtils.fromJsonArray(string, PictureBookCommentBean.class);
                        for (PictureBookCommentBean commentBean : newCommentList) {
                            // Without this tag, onPullUpToRefresh could not work out the next page
                            // from the last item.
                            commentBean.setPageNumber(pageNumber);
                            commentBean.setPageSize(pageSize);
                        }
                        pictureBookCommentBeanList.addAll(newCommentList);
                        showPictureBookCommentList();
                    } else if (status.equals("-2")) {
                        CommonUtils.showShortToast(getActivity(), "没有更多的评论了");
                    } else {
                        CommonUtils.showShortToast(getActivity(), message);
                    }


                }
            });
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", "" + pictureBookBean.getId());
        // The page size is fixed at 20, and every value is sent as a string.
        params.put("pageSize", "20");
        params.put("pageNumber", "" + pageNumber);
        params.put("version", "1.0");
        queryBookCommentEntry.postUrl("http://my.school.example/school-mobile/", "book/queryCommentList", params, "list");
    }

    public void showPictureBookCommentList() {
        // The first successful reply for each view builds the list setup and adapter; later replies only hand
        // the same list to the adapter.
        if (pictureBookCommentAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pictureBookCommentAdapter = new PictureBookCommentAdapter(getActivity(), pictureBookCommentBeanList);
            recycleView.getRefreshableView().setLayoutManager(linearLayoutManager);
            recycleView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
            recycleView.getRefreshableView().addItemDecoration(
                    new DividerListDecoration(getActivity(), 1, R.drawable.recycle_list_divider_b));
            recycleView.getRefreshableView().setAdapter(pictureBookCommentAdapter);
        } else {
            // Passes the same list instance the adapter already holds, after new items have been
            // added to it.
            pictureBookCommentAdapter.setData(pictureBookCommentBeanList);
        }
    }


    /**
     * Delivered on the main thread, so the reload and the UI updates that follow run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(IntroductionBookEventMessage event) {
        if (event.getWhat() == 1)
            queryBookCommentList(1);
    }

}
