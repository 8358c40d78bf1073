/*
 * Shows messages of type Constant.INBOX for the stored login as a paged, pull-to-refresh list, and
 * sends a read request when a row whose isRead is 1 is tapped. setupPage reads the login, and
 * setupAdapter builds a fresh adapter, wires its scroll, click, retry and refresh listeners, and
 * asks mPresenter for the first page. Replies come back through the loadFirstPage, loadNextPage
 * and readMessage callbacks, which append rows, move the loading footer and keep lastTime for the
 * next request. isLoading and isLastPage are shared with the scroll listener to gate paging.
 */
package com.example.electronicsports.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.utils.PromptAlertDialogKit;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.MessagePaginationAdapter;
import com.example.electronicsports.contract.MessageInboxContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.PaginationScrollListener;
import com.example.electronicsports.model.MessageObj;
import com.example.electronicsports.model.MessagesInfos;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.MessageInboxPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class E_MessageInboxFragment extends BaseFragment<MessageInboxPresenter>
        implements MessageInboxContract.View {

    @BindView(R.id.rvMessageList)
    RecyclerView rvMessageList;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    MessagePaginationAdapter messagePaginationAdapter;
    @BindView(R.id.ivRecyclerViewEmpty)
    ImageView ivRecyclerViewEmpty;
    /**
     * Set by loadMoreItems just before a next-page request and cleared by loadNextPageSuc or
     * restartPage; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Becomes true only when a next page comes back with no rows; restartPage sets it back to
     * false.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * The sendTime of the last row received, sent with each next-page request and retry; any reply
     * with no rows resets it to "".
     */
    private String lastTime = "";
    /**
     * Nothing in this class changes it, so every next-page request and retry sends 0; lastTime is
     * the value that moves between requests.
     */
    private int pageNumber = 0;
    int messageType = Constant.INBOX;
    /**
     * Taken from the login in setupPage and sent with every presenter call; the row click handler
     * checks its length before asking for a read.
     */
    String token;
    boolean isVisible = false;
    boolean isInitView = false;
    boolean isFirstLoad = true;

    UserInfoEntity login = new UserInfoEntity();
    private Gson gson = new GsonBuilder().create();

    public static E_MessageInboxFragment newInstance() {
        Bundle args = new Bundle();
        E_MessageInboxFragment fragment = new E_MessageInboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_message_inbox;
    }

    @Override
    protected void init(View view) {
        // Registers this fragment with the presenter first, because setupPage goes on to call
        // mPresenter.loadFirstPage.
        mPresenter.setVAndActivity(this, this);
        isInitView = true;
        isFirstLoad = true;
        setupPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the fragment is added, getActivity() can be null and setupPage would throw in
        // requireNonNull, so the hint is dropped, super call included.
        if (!isAdded()) {
            //nothing to do
            return;
        }
        if (isVisibleToUser) {

            isVisible = true;
            // Each time the fragment becomes visible it rebuilds the adapter and requests page one
            // again, then clears the paging flags so the new list can page.
            setupPage();
            restartPage();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupPage() {

        if (!isAdded()) {
            //nothing to do
        } else {
            login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
            if (login != null) {
                token = login.getToken();
                setupAdapter(messageType);
            }
        }
    }

    private void setupAdapter(int messageType) {
        rvMessageList.setNestedScrollingEnabled(false);
        // Each call replaces the adapter, so rows held by an earlier one are dropped; the footer,
        // retry and noItem calls act on the current one.
        messagePaginationAdapter = new MessagePaginationAdapter(getActivity(), messageType, -1);
        LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller =
                new LinearLayoutManagerWithSmoothScroller(getActivity(), RecyclerView.VERTICAL,
                        false);
        rvMessageList.setLayoutManager(linearLayoutManagerWithSmoothScroller);
        rvMessageList.setItemAnimator(new DefaultItemAnimator());
        rvMessageList.setAdapter(messagePaginationAdapter);
        rvMessageList.addOnScrollListener(new PaginationScrollListener(linearLayoutManagerWithSmoothScroller) {
            @Override
            protected void loadMoreItems() {
                // Set before the request goes out; the listener reads it back through isLoading()
                // below, and loadNextPageFail checks it if the request fails.
                isLoading = true;
                mPresenter.loadNextPage(messageType, token, lastTime, pageSize, pageNumber);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        messagePaginationAdapter.setOnClickListener((view, arrowIconView, layoutInfo, pos, listInfo) -> {

            arrowIconView.setImageResource(R.drawable.drawable_nav_right);
            if (layoutInfo.getVisibility() == View.VISIBLE) {
                layoutInfo.setVisibility(View.GONE);
            } else {
                layoutInfo.setVisibility(View.VISIBLE);
            }
            // A read request needs a non-empty token, the inbox type and a row whose isRead is 1;
            // for example, a row with isRead 0 only toggles its panel and returns here.
            if ((!(token.length() > 0)) || (messageType != Constant.INBOX) || listInfo.get(pos).getIsRead() != 1) {
                return;
            }
            // readMessageSuc takes a position and a list of the same types and sets isRead to 0 on
            // that entry.
            mPresenter.readMessage(listInfo.get(pos).getmId(), token, pos, listInfo);
        });

        // Failures leave lastTime and the other arguments unchanged, so a retry repeats the
        // request that failed.
        messagePaginationAdapter.setOnRetryCallBackListener(() -> mPresenter.loadNextPage(messageType, token,
                lastTime, pageSize, pageNumber));

        // Flags are reset and old rows cleared before the first page is requested, so new rows are
        // not appended after stale ones; the spinner is hidden right after loadFirstPage is
        // called, not when its reply arrives.
        swipeContainer.setOnRefreshListener(() -> {
            restartPage();
            messagePaginationAdapter.clear();
            mPresenter.loadFirstPage(messageType, token, pageSize);
            swipeContainer.setRefreshing(false);
        });
        mPresenter.loadFirstPage(messageType, token, pageSize);
    }

    private void addFooter(int messageType) {

        messagePaginationAdapter.addLoadingFooter(messageType);
    }

    /**
     * This shows the empty image when the adapter holds no rows, and the list otherwise.
     */
    private void noItem() {
        if (messagePaginationAdapter.getItemCount() == 0) {
            ivRecyclerViewEmpty.setVisibility(View.VISIBLE);
            rvMessageList.setVisibility(View.GONE);
        } else {
            ivRecyclerViewEmpty.setVisibility(View.GONE);
            rvMessageList.setVisibility(View.VISIBLE);
        }
    }

    private void removeFooter(int messageType) {
        messagePaginationAdapter.removeLoadingFooter(messageType);
    }

    /**
     * Returns the paging state to its start values so the scroll listener can request pages again;
     * lastTime and the rows are left alone.
     */
    private void restartPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES =
        500;//restart

    }

    @Override
    public void loadFirstPageFail() {

    }

    @Override
    public void loadFirstPageSuc(MessageObj data) {
        // First get last SendTime, then get data
        if (data.getData().size() > 0) {
            // The last row's sendTime becomes lastTime; with a 10-row page it comes from index 9.
            MessagesInfos lastItem = data.getData().get(data.getData().size() - 1);
            List<MessagesInfos> messageInfoCopy = data.getData();
            lastTime = lastItem.getSendTime();
            // The footer goes in only after the rows, and noItem then checks the adapter's new
            // count to choose between the list and the empty image.
            messagePaginationAdapter.addMessagesInfosAll(messageInfoCopy);
            // did load initial data so display footer
            if (messageInfoCopy.size() != 0) {
                addFooter(messageType);
            }
            noItem();
        } else {

            // With no rows, lastTime is cleared, nothing is added and no footer is shown, so
            // noItem shows the empty image if the adapter holds nothing.
            List<MessagesInfos> messageInfoCopy = new ArrayList<>();
            lastTime = "";
            messagePaginationAdapter.addMessagesInfosAll(messageInfoCopy);
            // did load initial data so display footer
            if (messageInfoCopy.size() != 0) {
                addFooter(messageType);
            }
            noItem();
        }

    }

    @Override
    public void loadNextPageFail() {
        // isLoading is still set unless a refresh or a new adapter has dropped the footer.
        if (isLoading) {
            messagePaginationAdapter.showRetry(true, null);
        }
    }

    @Override
    public void loadNextPageSuc(MessageObj data) {
        // A non-empty page updates lastTime, takes the footer off, appends the rows, clears
        // isLoading and puts the footer back after them.
        if (data.getData().size() > 0) {
            // First get last SendTime, then get data
            lastTime = data.getData().get(data.getData().size() - 1).getSendTime();
            if (data.getData().size() != 0) {
                removeFooter(messageType);
            }
            isLoading = false;
            messagePaginationAdapter.addMessagesInfosAll(data.getData());

            // did load data so display footer
            if (data.getData().size() != 0) {
                addFooter(messageType);
            }


            if (data.getData().size() == 0) {
                isLastPage = true;
                removeFooter(messageType);
                noItem();
            }
        } else {
            // An empty page clears lastTime and isLoading, adds nothing, sets isLastPage, which
            // the listener reads through isLastPage(), removes the footer and lets noItem choose
            // list or empty image.
            List<MessagesInfos> messageInfoCopy = new ArrayList<>();

            lastTime = "";

            if (messageInfoCopy.size() != 0) {
                removeFooter(messageType);
            }
            isLoading = false;
            messagePaginationAdapter.addMessagesInfosAll(messageInfoCopy);


            // did load data so display footer
            if (messageInfoCopy.size() != 0) {
                addFooter(messageType);
            }

            if (messageInfoCopy.size() == 0) {
                isLastPage = true;
                removeFooter(messageType);
                noItem();
            }
        }
    }

    @Override
    public void readMessageFail() {

    }

    @Override
    public void readMessageSuc(String data, int pos, List<MessagesInfos> listInfos) {

        try {

            Type token = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity result = gson.fromJson(data, token);
            // Code 0 sets isRead to 0 on the tapped entry and redraws that row, so a later tap on
            // it sends no second read request.
            if (result.getCode() == 0) {

                listInfos.get(pos).setIsRead(0);
                messagePaginationAdapter.updateLayout(pos);
                messagePaginationAdapter.notifyItemChanged(pos);
            } else if (result.getCode() == 12004 || result.getCode() == 12002) {
                // Codes 12004 and 12002 get the alert built from msg_session_out instead of the
                // server's own message.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(Objects.requireNonNull(getActivity()).getApplication(), getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                        result.getMessage(), getResources().getString(R.string.btnConfirm));
            }

        } catch (Exception e) {
            // Any exception, such as a parse error or a null result from gson, falls back to the
            // msg_system_issues alert.
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }
}
