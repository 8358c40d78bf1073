/*
 * Lists Lhb transfer records in pages, with infinite scrolling and pull-to-refresh. Loading is
 * lazy: `setupAdapter` does its work only after `init` has run, the pager has reported the page
 * visible and the view exists, and then only once per created view. The first page is requested
 * without a cursor. Each next page is requested with `lastTime`, the transfer time of the last
 * record received, and `pageSize`. The scroll listener, the refresh handler and the response
 * callbacks share `isLoading`, `isLastPage` and `dropPendingNextPage`, so a refresh that races a
 * pending next-page request does not mix old and new pages.
 */
package com.example.electronicsports.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.LhbTransferPaginationAdapter;
import com.example.electronicsports.contract.CurrencyExchangeRecordContract;
import com.example.electronicsports.custom.PaginationScrollListener;
import com.example.electronicsports.model.LhbTransfer;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.CurrencyExchangeRecordPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class E_CurrencyExchangeRecordFragment extends BaseFragment<CurrencyExchangeRecordPresenter> implements CurrencyExchangeRecordContract.View {

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_currency_exchange_record;
    }

    public static E_CurrencyExchangeRecordFragment newInstance() {
        Bundle args = new Bundle();
        E_CurrencyExchangeRecordFragment fragment = new E_CurrencyExchangeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rvCurrencyExchangeRecordList)
    RecyclerView rvCurrencyExchangeRecordList;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.tvNoRecord)
    TextView tvNoRecord;


    LhbTransferPaginationAdapter lhbTransferPaginationAdapter;
    /**
     * Copied from the login in `setupPage` and sent with every page request.
     */
    String token;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Reported to the scroll listener as the total page count. Only `restartPage` writes it again,
     * with the same 500.
     */
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * Paging cursor. After a page of 10 records whose last transfer time is T, the next
     * `loadNextPage` sends T, and a retry sends T again, requesting the same page.
     */
    private String lastTime = "";
    private int pageNumber = 0;

    UserInfoEntity login = new UserInfoEntity();

    private Gson gson = new GsonBuilder().create();
    private boolean isVisible = false;//是否显示在用户面前
    private boolean isInitView = false;//是否执行了init
    private boolean isFirstLoad = true;//是否是第一次请求数据
    /**
     * Set when a refresh starts while a next page is still pending. The next-page callbacks then
     * discard exactly one response and clear the flag.
     */
    private boolean dropPendingNextPage = false;


    @Override
    protected void init(View view) {
        mPresenter.setVAndActivity(this, this);
        isInitView = true;
        // Resetting this on each `init` lets a newly created view build its adapter and listeners
        // again once it is visible.
        isFirstLoad = true;
        setupPage();
    }

    private void setupPage() {
        // If no login is stored, nothing is set up and the list stays empty, with no request sent.
        login = Utils.getLoginInfo(getActivity().getApplication());
        if (login != null) {
            token = login.getToken();
            setupAdapter();
        }
    }

    private void setupAdapter() {
        // `init` and `setUserVisibleHint(true)` can come in either order. Whichever arrives last
        // finds all conditions true, and the `isFirstLoad` reset makes later calls no-ops for this
        // view.
        if (isFirstLoad && isVisible && isInitView && getView() != null) {
            isFirstLoad = false;//限制触发条件（第一次调用，界面可见，view有创建）
            lhbTransferPaginationAdapter = new LhbTransferPaginationAdapter(this.getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCurrencyExchangeRecordList.setLayoutManager(linearLayoutManager);
            rvCurrencyExchangeRecordList.setItemAnimator(new DefaultItemAnimator());
            rvCurrencyExchangeRecordList.setAdapter(lhbTransferPaginationAdapter);
            rvCurrencyExchangeRecordList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Set before the request so the scroll listener doesn't start another load
                    // while this one is pending. It is cleared when the next-page response arrives.
                    isLoading = true;
                    mPresenter.loadNextPage(token, lastTime, pageSize);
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

            lhbTransferPaginationAdapter.setOnClickListener((position, pickGame) -> {
            });

            // Retry asks again for the page after the current `lastTime`.
            lhbTransferPaginationAdapter.setOnRetryCallBackListener(() -> mPresenter.loadNextPage(token, lastTime, pageSize));

            // Refresh resets the paging flags, empties the list and requests the first page. The
            // spinner is hidden at once, not when the response arrives. A next page still pending
            // is dropped when it arrives.
            swipeContainer.setOnRefreshListener(() -> {
                // The drop flag is set only when a next page is actually pending. Otherwise no
                // response would arrive to clear it, and a later valid next page would be thrown
                // away.
                if (isLoading) dropPendingNextPage = true;
                restartPage();
                lhbTransferPaginationAdapter.clear();
                mPresenter.loadFirstPage(token, pageSize);
                swipeContainer.setRefreshing(false);
            });

            mPresenter.loadFirstPage(token, pageSize);
        }
    }

    private void addFooter() {
        lhbTransferPaginationAdapter.addLoadingFooter();
    }

    private void noItem() {
        // The empty state is shown only when the adapter holds nothing. An empty next page after
        // earlier records leaves the list visible.
        if (lhbTransferPaginationAdapter.getItemCount() == 0) {
            //no item
            tvNoRecord.setVisibility(View.VISIBLE);
            //hide swipeContainer
            swipeContainer.setVisibility(View.GONE);
            //hide rvCurrencyExchangeRecordList
            rvCurrencyExchangeRecordList.setVisibility(View.GONE);
        }
    }

    private void removeFooter() {
        lhbTransferPaginationAdapter.removeLoadingFooter();
    }

    private void restartPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 500;
    }


    /**
     * Called by the pager as pages become visible or hidden. Visibility is recorded before
     * `setupPage`, which needs `isVisible` true. The `getActivity()` check skips setup while the
     * fragment is not attached, and `init` then does the setup later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //传入的isVisibleToUser为true,pager可见,这时候可以进行懒加载
        if (isVisibleToUser) {
            isVisible = true;
            if (getActivity() != null) {
                setupPage();
            }
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //----------------------------------------------------合币主页----------------------------------------------------
    @Override
    public void loadFirstPageSuc(String result) {
        try {
            Type lhbTransferListType = new TypeToken<BaseResultEntity<List<LhbTransfer>>>() {
            }.getType();
            BaseResultEntity<List<LhbTransfer>> baseResultEntity = gson.fromJson(result, lhbTransferListType);


            // On success a non-empty page updates the cursor to its last record's time, replaces
            // the loading footer, appends the records and adds a new footer. An empty page clears
            // the cursor, marks the last page, removes the footer and shows the no-record view if
            // the list is empty.
            if (baseResultEntity.getCode() == 0) {
                List<LhbTransfer> lhbTransferInfos = baseResultEntity.getData();
                if (lhbTransferInfos != null) {
                    if (lhbTransferInfos.size() > 0) {
                        lastTime = lhbTransferInfos.get(lhbTransferInfos.size() - 1).getTransferTime();

                        if (lhbTransferInfos.size() != 0)
                            removeFooter();

                        isLoading = false;
                        lhbTransferPaginationAdapter.addLhbTransferInfosAll(lhbTransferInfos);
                        //检查更多页面
                        if (lhbTransferInfos.size() != 0)
                            addFooter();
                        //检查是否最后一页
                        if (lhbTransferInfos.size() == 0) {
                            isLastPage = true;
                            removeFooter();
                            noItem();
                        }

                    } else {
                        // Reached only when the list is empty.
                        lastTime = "";

                        if (lhbTransferInfos.size() != 0)
                            removeFooter();

                        isLoading = false;
                        lhbTransferPaginationAdapter.addLhbTransferInfosAll(lhbTransferInfos);
                        //检查更多页面
                        if (lhbTransferInfos.size() != 0)
                            addFooter();
                        //检查是否最后一页
                        if (lhbTransferInfos.size() == 0) {
                            isLastPage = true;
                            removeFooter();
                            noItem();
                        }
                    }
                }
            } else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void loadFirstPageFail() {
    }

    @Override
    public void oadNextPageSuc(String result) {
        // A response to a next-page request made before a refresh is ignored, so stale records are
        // not added to the freshly loaded first page.
        if (dropPendingNextPage) {
            dropPendingNextPage = false;
            return;
        }
        // Cleared before parsing, so a response that fails to parse or carries an error code still
        // lets the scroll listener ask again.
        isLoading = false;
        try{
            Type lhbTransferListType = new TypeToken<BaseResultEntity<List<LhbTransfer>>>() {
            }.getType();
            BaseResultEntity<List<LhbTransfer>> baseResultEntity = gson.fromJson(result, lhbTransferListType);

            if (baseResultEntity.getCode() == 0) {
                List<LhbTransfer> lhbTransferInfos = baseResultEntity.getData();

                if (lhbTransferInfos != null) {
                    if (lhbTransferInfos.size() > 0) {
                        lastTime = lhbTransferInfos.get(lhbTransferInfos.size() - 1).getTransferTime();

                        if (lhbTransferInfos.size() != 0)
                            removeFooter();

                        isLoading = false;
                        lhbTransferPaginationAdapter.addLhbTransferInfosAll(lhbTransferInfos);
                        //检查更多页面
                        if (lhbTransferInfos.size() != 0)
                            addFooter();
                        //检查是否最后一页
                        if (lhbTransferInfos.size() == 0) {
                            // An empty next page stops further scroll loading until a refresh
                            // calls `restartPage`.
                            isLastPage = true;
                            removeFooter();
                            noItem();
                        }

                    } else {
                        lastTime = "";

                        if (lhbTransferInfos.size() != 0)
                            removeFooter();

                        isLoading = false;
                        lhbTransferPaginationAdapter.addLhbTransferInfosAll(lhbTransferInfos);
                        //检查更多页面
                        if (lhbTransferInfos.size() != 0)
                            addFooter();
                        //检查是否最后一页
                        if (lhbTransferInfos.size() == 0) {
                            isLastPage = true;
                            removeFooter();
                            noItem();
                        }
                    }
                }
            }else if( baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(),getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        }catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }

    }

    @Override
    public void oadNextPageFail() {
        // A failure of a dropped request is swallowed the same way as a stale success.
        if (dropPendingNextPage) {
            dropPendingNextPage = false;
            return;
        }
        isLoading = false;
        // Shows the adapter's retry state. Its callback re-requests the same page.
        lhbTransferPaginationAdapter.showRetry(true, null);
    }
}
