/*
 * Shows the user's currency exchange records as a paged list with pull-to-refresh. setupAdapter
 * builds the list only once, after initData has run and the fragment has become visible, whichever
 * of the two happens second. It then requests the first page, and scrolling requests further
 * pages, passing the lastTime from the previous reply as a cursor. Replies arrive in handleMessage
 * as code 80 for a first page, 81 for a next page and -1 for a failure. The flags isLoading,
 * isLastPage and dropPendingNextPage are shared between the scroll listener, the refresh and retry
 * callbacks, and handleMessage.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PaginationScrollListenerKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.CurrencyExchangeRecordPresenter;
import com.gardania.client.website.mvp.ui.adapter.LhbTransferPaginationAdapter;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CurrencyExchangeRecordFragment extends BaseFragment<CurrencyExchangeRecordPresenter> implements IView{
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.rvCurrencyExchangeRecordList)
    RecyclerView rvCurrencyExchangeRecordList;
    @BindView(R.id.tvNoRecord)
    TextView tvNoRecord;
    @BindView(R.id.llNoRecord)
    LinearLayout llNoRecord;
    LhbTransferPaginationAdapter lhbTransferPaginationAdapter;

    /**
     * True from a next-page request until its reply or a failure arrives, and reported to the
     * scroll listener through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set when a refresh starts while a next page is pending. For example, a scroll requests page
     * 2 (isLoading true) and the user then pulls to refresh, so the flag is set. The first page
     * arrives as code 80, and when the old page 2 arrives as 81 it is skipped and the flag is
     * cleared.
     */
    private boolean dropPendingNextPage = false;
    /**
     * Set once a next page comes back empty, and reset only by restartPage.
     */
    private boolean isLastPage = false;
    /**
     * Reported to the scroll listener as the total page count, and restartPage sets it back to the
     * same 500.
     */
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * The cursor for the next page, overwritten by message.str in every first-page and next-page
     * reply, and empty until the first reply.
     */
    private String lastTime = "";
    /**
     * Sent with each next-page request, and this class never changes it.
     */
    private int pageNumber = 0;
    String  token;
    LoginInfo login = new LoginInfo();

    /**
     * isVisible, isInitView and isFirstLoad together gate setupAdapter, so the list is built once
     * the view exists and the page is shown.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;
    private boolean isFirstLoad = true;

    public static CurrencyExchangeRecordFragment newInstance() {
        Bundle args = new Bundle();
        CurrencyExchangeRecordFragment fragment = new CurrencyExchangeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_currency_exchange_record, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        isInitView = true;
        // Setting isFirstLoad back to true on each initData lets the next visible setup build a
        // new adapter.
        isFirstLoad = true;
        setupPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            setupPage();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * setup page.
     * */
    private void setupPage() {
        // Either trigger can arrive first, and a call made without a presenter or login does
        // nothing, leaving the other trigger to try again.
        if(mPresenter!=null){
            login = mPresenter.getLoginInfo();
            if(login!=null){
                // The token is cached here for every later page request, including those sent from
                // the listeners built below.
                token = login.getToken();
                if(mPresenter!=null){
                    setupAdapter();
                }
            }
        }
    }
    /**
     * setup adapter.
     * */
    private void setupAdapter() {
        // getView() != null covers a visibility hint that arrives before the view exists, and
        // clearing isFirstLoad first stops later visibility changes from adding a second adapter
        // and scroll listener.
        if (isFirstLoad && isVisible && isInitView && getView() != null) {
            isFirstLoad = false;
            lhbTransferPaginationAdapter = new LhbTransferPaginationAdapter(getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rvCurrencyExchangeRecordList.setLayoutManager(linearLayoutManager);
            rvCurrencyExchangeRecordList.setItemAnimator(new DefaultItemAnimator());
            rvCurrencyExchangeRecordList.setAdapter(lhbTransferPaginationAdapter);
            rvCurrencyExchangeRecordList.addOnScrollListener(new PaginationScrollListenerKit(linearLayoutManager) {
                @Override
                public int getTotalPageCount() {
                    return TOTAL_PAGES;
                }
                @Override
                protected void loadMoreItems() {
                    // Raised before the request so that isLoading() reports true while the page is
                    // outstanding.
                    isLoading = true;
                    if(mPresenter!=null){
                        mPresenter.loadNextPage(PresenterKit.obtainMessage(CurrencyExchangeRecordFragment.this),token,lastTime,
                        pageSize,pageNumber);
                    }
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
            /*item onclick event of listener*/
            lhbTransferPaginationAdapter.setOnClickListener((position, items) -> {

            });
            /*retry callback event of listener*/
            lhbTransferPaginationAdapter.setOnRetryCallBackListener(() -> {
                // A retry sends the same next-page request with the unchanged lastTime, so the
                // failed page is requested again.
                isLoading = true;
                if(mPresenter!=null){
                    mPresenter.loadNextPage(PresenterKit.obtainMessage(CurrencyExchangeRecordFragment.this),token,lastTime,
                            pageSize,pageNumber);
                }
            });
            /*swipe container of listener*/
            swipeContainer.setOnRefreshListener(() -> {
                // Flags are reset and rows cleared before the request, so the code 80 reply is not
                // appended to old rows. A next page still pending is dropped when it arrives.
                if (isLoading) dropPendingNextPage = true;
                restartPage();
                lhbTransferPaginationAdapter.clear();
                if(mPresenter!=null){
                    mPresenter.loadFirstPage(PresenterKit.obtainMessage(CurrencyExchangeRecordFragment.this),token,pageSize);
                }
                // The spinner stops right after the request is sent, not when the reply arrives,
                // and the cleared list stays empty until code 80 comes back.
                swipeContainer.setRefreshing(false);
            });
            // The first request, whose code 80 reply fills the list and sets the first cursor.
            if(mPresenter!=null){
                mPresenter.loadFirstPage(PresenterKit.obtainMessage(CurrencyExchangeRecordFragment.this),token,pageSize);
            }
        }
    }

    private void addFooter(){
        lhbTransferPaginationAdapter.addLoadingFooter();
    }

    private void noItem(){
        // When the adapter reports no items, the no-record views replace the swipe container and
        // the list.
        if(lhbTransferPaginationAdapter.getItemCount() == 0){
            tvNoRecord.setVisibility(View.VISIBLE);
            llNoRecord.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
            rvCurrencyExchangeRecordList.setVisibility(View.GONE);
        }
    }

    private void removeFooter(){
        lhbTransferPaginationAdapter.removeLoadingFooter();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public CurrencyExchangeRecordPresenter obtainPresenter() {
        // requireNonNull makes this throw if the fragment is not attached to an activity when the
        // presenter is built.
        return new CurrencyExchangeRecordPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()),Objects.requireNonNull(getActivity()).getApplication(),getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){
            // request failed; only a pending next page (isLoading, not dropped) has a footer to turn
            // into the retry row
            case -1:
                if (isLoading && !dropPendingNextPage) lhbTransferPaginationAdapter.showRetry(true, null);
                // Both flags are reset, so the next scroll or refresh can request again and a
                // later reply is not skipped.
                isLoading = false;
                dropPendingNextPage = false;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(),
                        Objects.requireNonNull(getActivity()).getResources().getString(R.string.msg_system_notice),
                        getActivity().getResources().getString(R.string.msg_system_issues),
                        getActivity().getResources().getString(R.string.confirm));
                break;
            // first page loaded
            case 80:
                List hsbTransferInfoList = (List)message.obj;
                lastTime = message.str;
                // The rows are appended to the adapter that the refresh cleared, then the loading
                // footer is placed after them, and then the empty check runs.
                lhbTransferPaginationAdapter.addLhbTransferInfosAll(hsbTransferInfoList);
                addFooter();
                noItem();
                break;
            // next page loaded
            case 81:
                if (dropPendingNextPage) {
                    dropPendingNextPage = false;
                    break;
                }
                List recordInfoList = (List)message.obj;
                lastTime = message.str;
                // For a non-empty page the footer is taken off, the rows are appended and the
                // footer is put back, so the footer stays the last row.
                if(recordInfoList.size()!=0){
                    removeFooter();
                }
                isLoading = false;
                lhbTransferPaginationAdapter.addLhbTransferInfosAll(recordInfoList);
                if (recordInfoList.size()!=0) {
                    addFooter();
                }
                // An empty page ends paging: isLastPage() now reports true to the scroll listener,
                // the footer is removed, and the no-record views appear if no rows remain.
                if(recordInfoList.size() ==0){
                    isLastPage = true;
                    removeFooter();
                    noItem();
                }
                break;
        }
    }

    /**
     * Resets paging state for a refresh but leaves lastTime and pageNumber alone, since the
     * first-page reply supplies a new lastTime.
     */
    private void restartPage() {
        isLoading = false;
        isLastPage = false;
        this.TOTAL_PAGES= 500;
    }
}
