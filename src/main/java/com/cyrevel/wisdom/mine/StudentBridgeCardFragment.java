/*
 * Shows the signed-in user's cards in a vertical list and activates a card when its row is tapped.
 * On view creation the list is set up and a card list request is sent with the user code and
 * mobile from the user module, and onGetCardsFinish either fills the adapter or toasts the server
 * message. A row tap stores the card in currentCard and sends an activation request with its id;
 * on success onActiveFinish reloads the list and the user information. Both request objects are
 * built on first use, reused after that, and cancelled in onDestroy.
 */
package com.cyrevel.wisdom.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.UserCardRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserCardBean;
import com.cyrevel.wisdom.entry.ActiveUserCardEntry;
import com.cyrevel.wisdom.entry.GetUserCardListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 关联卡片
 */
public class StudentBridgeCardFragment extends BaseFragment implements View.OnClickListener, GetUserCardListEntry.GetUserCardListListener, ActiveUserCardEntry.ActiveUserCardListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    /**
     * Holds the cards behind the adapter rows. Each successful list response replaces it as a
     * whole, so a row position indexes it directly.
     */
    private List<UserCardBean> userCardBeanList = new ArrayList<>();
    private UserCardRecyclerAdapter userCardAdapter;
    private GetUserCardListEntry getUserCardListEntry;

    public static StudentBridgeCardFragment newInstance() {
        StudentBridgeCardFragment fragment = new StudentBridgeCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_bridge_card_layout, null, false);
        // Binding has to come before initView, because initView touches recycleView and emptyView
        // and sends the first request.
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        bindClick();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        userCardAdapter = new UserCardRecyclerAdapter(getActivity());
        userCardAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos indexes userCardBeanList, which onGetCardsFinish sets to the same list it
                // hands the adapter, so the tapped row and the chosen card agree.
                currentCard = userCardBeanList.get(pos);
                activeUserCard();
            }
        });
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(userCardAdapter);

        // The list is requested once per view creation, and again only after a successful
        // activation.
        getUserCardList();
    }

    /**
     * 获取用户卡列表
     */
    private void getUserCardList() {
        // Built on first use and then reused, so onDestroy has a single instance to cancel.
        if (getUserCardListEntry == null) {
            getUserCardListEntry = new GetUserCardListEntry(getActivity(), this);
        }
        String userCode = getUserModule().getUserCode();
        String mobile = getUserModule().getMobile();
        // The empty view is shown as RecycleLoding while the request runs and hidden again when the
        // result arrives, whatever the response code.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getUserCardListEntry.getUserCardList(userCode, mobile, 1, 100);
    }

    @Override
    public void onGetCardsFinish(String respCode, String respMessage, List<UserCardBean> userCardBeanList) {
        emptyView.setVisibility(View.GONE);
        // "0" is the only code treated as success. Any other code keeps the current list and shows
        // respMessage as a toast.
        if (respCode.equals("0")) {
            this.userCardBeanList = userCardBeanList;
            userCardAdapter.setData(userCardBeanList);
        } else {
            CommonUtils.showShortToast(getActivity(), respMessage);
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Set by the last row tap and read by activeUserCard; it is not cleared after the request.
     */
    private UserCardBean currentCard;

    /**
     * 关联实体卡
     */
    private void activeUserCard() {
        if (activeUserCardEntry == null) {
            activeUserCardEntry = new ActiveUserCardEntry(getActivity(), this);
        }
        // With no chosen card this returns without a request or a progress dialog.
        if (currentCard == null){
            return;
        }
        int cardId = currentCard.getId();
        showProgressDialog("正在激活，请稍后...");
        // The int id is sent as a string, so id 42 goes out as "42".
        activeUserCardEntry.activeUserCard("" + cardId);
    }

    private ActiveUserCardEntry activeUserCardEntry;

    @Override
    public void onActiveFinish(String respCode, String respMessage) {
        // The dialog opened in activeUserCard is closed before the result check, so it also closes
        // on failure.
        dismissProgressDialog();
        if (respCode.equals("0")) {
            // On success the list is fetched again, which shows the loading view once more, and
            // then the base class's updateUserInformation is called.
            getUserCardList();
            updateUserInformation();
            CommonUtils.showShortToast(getActivity(), "激活成功");
        } else {
            CommonUtils.showShortToast(getActivity(), respMessage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each request object is cancelled and dropped, and a later call would build a new one.
        if (getUserCardListEntry != null) {
            getUserCardListEntry.cancelEntry();
            getUserCardListEntry = null;
        }

        if (activeUserCardEntry != null) {
            activeUserCardEntry.cancelEntry();
            activeUserCardEntry = null;
        }
    }

    public void bindClick() {

    }

    private void getBundleExtras() {

    }
}
