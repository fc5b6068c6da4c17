/*
 * Shows the comments of one resource passed in through newInstance, split into a fine section
 * filled from superList and a new section filled from newList, each hidden when its list is empty.
 * The first page of 20 comments is requested as soon as the views are set up, and again when
 * request 121 returns RESULT_OK. Long-pressing a new comment stores it in deleteComment and asks
 * for confirmation. Confirming sends the delete request, and onDeleteFinish then removes that
 * comment from newCommentList and from the adapter. newCommentList is the list the new adapter
 * shows, so adapter positions index into it.
 */
package com.cyrevel.wisdom.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceCommentListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCommentBean;
import com.cyrevel.wisdom.entry.DeleteProductCommentEntry;
import com.cyrevel.wisdom.entry.GetProductCommentListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class ResourceRemarkFragment extends BaseFragment implements View.OnClickListener, GetProductCommentListEntry.GetProductCommentListListener, DeleteProductCommentEntry.DeleteProductCommentListener {

    /**
     * Set in onCreate from the arguments. getProductCommentList reads its id, so the fragment has
     * to be created through newInstance.
     */
    private ResourceBean resourceBean;

    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    @BindView(R.id.fine_recycler_view)
    RecyclerView fineRecyclerView;
    @BindView(R.id.fine_remark_view)
    AutoLinearLayout fineRemarkView;

    @BindView(R.id.new_recycler_view)
    RecyclerView newRecyclerView;
    @BindView(R.id.new_remark_view)
    AutoLinearLayout newRemarkView;


    private ResourceCommentListAdapter fineAdapter;
    private ResourceCommentListAdapter newAdapter;


    private GetProductCommentListEntry getProductCommentListEntry;

    /**
     * Replaced by the list from each successful non-empty response and passed to newAdapter. The
     * long-click handler looks comments up in it by position, and onDeleteFinish by equality.
     */
    private List<ResourceCommentBean> newCommentList = new ArrayList<>();


    public static ResourceRemarkFragment newInstance(ResourceBean resourceBean) {
        ResourceRemarkFragment fragment = new ResourceRemarkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ResourceRemarkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key, resourceBean stays null.
        if (bundle != null && bundle.containsKey("ResourceBean"))
            resourceBean = bundle.getParcelable("ResourceBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_remark_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fineRecyclerView.setLayoutManager(linearLayoutManager);
        fineAdapter = new ResourceCommentListAdapter(getActivity());
        fineRecyclerView.setAdapter(fineAdapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newRecyclerView.setLayoutManager(linearLayoutManager);
        newAdapter = new ResourceCommentListAdapter(getActivity());
        // Only the new section gets a long-click handler, so fine comments cannot be deleted from
        // this screen.
        newAdapter.setOnItemLongClickListener(new RecycleCommonAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                deleteComment = newCommentList.get(position);
                showDeletePermissionDialog(getActivity());
            }
        });
        newRecyclerView.setAdapter(newAdapter);


        // Runs after both adapters exist, because the response fills them.
        getProductCommentList();
    }

    /**
     * Always asks for page 1 with 20 items; nothing here requests later pages.
     */
    public void getProductCommentList() {

        if (getProductCommentListEntry == null) {
            getProductCommentListEntry = new GetProductCommentListEntry(getActivity(), this);
        }
        String resourceId = resourceBean.getId() + "";
        // Shows the empty view as RecycleLoding while the request is pending; the callback always hides
        // it again.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getProductCommentListEntry.getProductCommentList(resourceId, 1, 20);
    }

    @Override
    public void onGetCommentListFinish(String code, String msg, List<ResourceCommentBean> newList, List<ResourceCommentBean> superList) {
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            if (superList == null || superList.size() == 0) {
                fineRemarkView.setVisibility(View.GONE);
            } else {
                fineRemarkView.setVisibility(View.VISIBLE);
                fineAdapter.setData(superList);
            }
            if (newList == null || newList.size() == 0) {
                newRemarkView.setVisibility(View.GONE);
            } else {
                // newCommentList is replaced only in this branch, so an empty response leaves the
                // previous list in place even though the section is hidden.
                newCommentList = newList;
                newRemarkView.setVisibility(View.VISIBLE);
                newAdapter.setData(newCommentList);
            }

        } else {
            // On failure both sections are hidden and the server message is shown.
            CommonUtils.showShortToast(getActivity(), msg);
            fineRemarkView.setVisibility(View.GONE);
            newRemarkView.setVisibility(View.GONE);
        }
    }

    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);

        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The entry is cancelled here and again in onDestroy, and the null check makes the second
        // call do nothing. When the view is rebuilt, initViews leads getProductCommentList to
        // create a new entry.
        if (getProductCommentListEntry != null) {
            getProductCommentListEntry.cancelEntry();
            getProductCommentListEntry = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getProductCommentListEntry != null) {
            getProductCommentListEntry.cancelEntry();
            getProductCommentListEntry = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                getProductCommentList();
            }
        }
    }


    /**
     * Set by the long-click handler and read both when the delete is sent and when its result
     * arrives, so it must still name the same comment in onDeleteFinish.
     */
    private ResourceCommentBean deleteComment;
    private DeleteProductCommentEntry deleteProductCommentEntry;

    public void showDeletePermissionDialog(final Context context) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要删除该评论？");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete starts before the dialog is dismissed. Cancelling only dismisses it,
                // and deleteComment stays set until the next long press replaces it.
                deleteProductComment();
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    public void deleteProductComment() {
        if (deleteProductCommentEntry == null)
            deleteProductCommentEntry = new DeleteProductCommentEntry(getActivity(), this);
        // The delete request carries the comment's own id and its author's user id.
        String resourceId = deleteComment.getId() + "";
        String userId = deleteComment.getUserId() + "";
        // The progress dialog stays up until onDeleteFinish dismisses it, on success and on
        // failure alike.
        showProgressDialog("正在删除，请稍后");
        deleteProductCommentEntry.deleteProductComment(resourceId, userId);
    }

    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // Finds the comment by equality in newCommentList. The removal is announced to the
            // adapter first, then the item is taken out of the list, and the list is handed back
            // with setData.
            int position = newCommentList.indexOf(deleteComment);
            newAdapter.notifyItemRemoved(position);
            newCommentList.remove(position);
            newAdapter.setData(newCommentList);
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }
}
