/*
 * Shows messages of type Constant.OUTBOX for the stored login as a paged, pull-to-refresh list
 * whose rows expand and collapse on tap. The list is built each time setUserVisibleHint(true)
 * arrives after the fragment is added: restartPage clears the paging flags, then setupPage reads
 * the login, and setupAdapter builds a fresh adapter, wires its listeners and requests the first
 * page through mPresenter. The load callbacks append rows, move the loading footer and keep
 * lastTime for the next request, while isLoading and isLastPage gate the scroll listener.
 */
package com.example.electronicsports.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.MessagePaginationAdapter;
import com.example.electronicsports.contract.MessageOutboxContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.PaginationScrollListener;
import com.example.electronicsports.model.MessageObj;
import com.example.electronicsports.model.MessagesInfos;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.MessageOutboxPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class E_MessageOutboxFragment extends BaseFragment<MessageOutboxPresenter>
        implements MessageOutboxContract.View {

    @BindView(R.id.rvMessageList)
    RecyclerView rvMessageList;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    MessagePaginationAdapter messagePaginationAdapter;
    @BindView(R.id.ivRecyclerViewEmpty)
    ImageView ivRecyclerViewEmpty;
    private Gson gson = new GsonBuilder().create();
    /**
     * Set by loadMoreItems before a next-page request and cleared by loadNextPageSuc or
     * restartPage; loadNextPageFail shows retry only while it is true.
     */
    private boolean isLoading = false;
    /**
     * Set only when a next page returns no rows, and read by the scroll listener through
     * isLastPage(); restartPage clears it.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * The sendTime of the last row received, passed to every next-page request and retry; any
     * empty reply clears it to "".
     */
    private String lastTime = "";
    /**
     * Never changed in this class, so each next-page request sends 0.
     */
    private int pageNumber = 0;
    int messageType = Constant.OUTBOX;
    String token;
    boolean isVisible = false;
    boolean isInitView = false;
    boolean isFirstLoad = true;

    UserInfoEntity login = new UserInfoEntity();

    public static E_MessageOutboxFragment newInstance() {
        Bundle args = new Bundle();
        E_MessageOutboxFragment fragment = new E_MessageOutboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_message_outbox;
    }

    @Override
    protected void init(View view) {
        // Unlike setUserVisibleHint, init does not call setupPage, so nothing loads until the
        // fragment is added and becomes visible.
        mPresenter.setVAndActivity(this, this);
        isInitView = true;
        isFirstLoad = true;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getActivity() may be null before the fragment is added, and setupPage, which has no
        // guard of its own, would throw in requireNonNull; the super call is skipped too.
        if (!isAdded()) {
            //nothing to do
            return;
        }
        if (isVisibleToUser) {
            isVisible = true;
            // Flags are reset before setupPage rebuilds the adapter and sends the first-page
            // request, so the new list starts with no pending or final-page state.
            restartPage();
            setupPage();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupPage() {
        login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
        // A null login skips setupAdapter, leaving any earlier adapter and token in place.
        if (login != null) {
            token = login.getToken();
            setupAdapter(messageType);
        }

    }

    private void setupAdapter(int messageType) {
        rvMessageList.setNestedScrollingEnabled(false);
        // Each call replaces the adapter, so rows loaded into an earlier one are dropped.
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
                // Set before the request goes out; loadNextPageFail checks it and loadNextPageSuc
                // clears it.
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

            // Outbox rows only toggle their details panel; no read request is sent, and the arrow
            // gets the same drawable either way.
            if (layoutInfo.getVisibility() == View.VISIBLE) {
                arrowIconView.setImageResource(R.drawable.drawable_nav_right);
                layoutInfo.setVisibility(View.GONE);
            } else {
                arrowIconView.setImageResource(R.drawable.drawable_nav_right);
                layoutInfo.setVisibility(View.VISIBLE);
            }
        });

        // Failures leave lastTime and the other arguments unchanged, so a retry repeats the
        // request that failed.
        messagePaginationAdapter.setOnRetryCallBackListener(() -> mPresenter.loadNextPage(messageType, token,
                lastTime, pageSize, pageNumber));

        // Old rows are cleared before the first page is requested so new rows are not appended to
        // stale ones; the spinner is hidden right after the call, not when the reply arrives.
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
     * This shows the empty image when there are no rows, and shows the list otherwise.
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
     * Returns the paging state to its start values; lastTime and the rows are left alone.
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
            // lastTime comes from the last row, so a 10-row page gives the sendTime at index 9;
            // the footer is added after the rows.
            MessagesInfos lastItem = data.getData().get(data.getData().size() - 1);
            List<MessagesInfos> messageInfoCopy = data.getData();
            lastTime = lastItem.getSendTime();
            messagePaginationAdapter.addMessagesInfosAll(messageInfoCopy);
            // did load initial data so display footer
            if (messageInfoCopy.size() != 0) {
                addFooter(messageType);
            }
            noItem();
        } else {
            // With no rows, lastTime is cleared, nothing is added and no footer is shown, and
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
        // The footer is taken off before the new rows are appended and put back after them, and
        // isLoading is cleared so paging can continue.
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
            // An empty page clears lastTime and isLoading, sets isLastPage, removes the footer and
            // lets noItem pick the list or the empty image.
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
}
