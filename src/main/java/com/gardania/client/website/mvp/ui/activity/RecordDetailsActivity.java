/*
 * Shows one paged list of account records whose kind comes from the "value" extra, and shows an
 * empty view when nothing is loaded. initData sets up the top bar and the adapter, which asks the
 * presenter for the first page. Scrolling and retry ask for next pages. The presenter answers
 * through handleMessage with a numeric code that says which list and which page arrived.
 * isLoading, isLastPage and lastTime are shared between the scroll listener, the retry and refresh
 * callbacks, and the result handler. onResume asks the presenter again for the verifying count
 * each time the screen returns.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PaginationScrollListenerKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.RecordDetailsPresenter;
import com.gardania.client.website.mvp.ui.adapter.RecordPaginationAdapter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @Description:    记录详细
 */
public class RecordDetailsActivity extends SwipeBackBaseActivity<RecordDetailsPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvRecordDetailsList)
    RecyclerView rvRecordDetailsList;
    /**
     * Pulling to refresh clears the adapter and asks for the first page again.
     */
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.tvNoRecord)
    TextView tvNoRecord;
    /**
     * Shown together with tvNoRecord by noItem in place of the list and swipe container, once the
     * adapter reports zero items.
     */
    @BindView(R.id.llNoRecord)
    LinearLayout llNoRecord;

    // Paging
    private boolean isLoading = false;
    /**
     * Set true when a next page comes back empty, reported to the scroll listener through
     * isLastPage(), and cleared again by restartPage.
     */
    private boolean isLastPage = false;
    /**
     * Only read by getTotalPageCount() in the scroll listener, and restartPage puts it back to
     * 500.
     */
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * Paging cursor: every page result overwrites it with message.str, and each next-page request
     * sends the latest value.
     */
    private String lastTime = "";
    /**
     * Sent with every next-page request, and no line in this class assigns it after it is
     * declared.
     */
    private int pageNumber = 0;
    String token;
    RecordPaginationAdapter recordPaginationAdapter;
    /**
     * -1 means no kind was received, and initData then skips the title, the adapter and every
     * load.
     */
    int recordType = -1;
    LoginInfo login = new LoginInfo();

    @Nullable
    public RecordDetailsPresenter obtainPresenter() {
        // Passing this activity as the view is how the presenter's results reach handleMessage.
        return new RecordDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this), this.getApplication(), this);
    }

    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout for the base class to inflate; the saved state is not used here.
        return R.layout.activity_record_details;
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 接收上一个界面传递过来值
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getInt gives 0 when the key is absent, so an extras bundle without "value"
            // gives 0, not -1, and setup goes ahead.
            recordType = bundle.getInt("value");
        }
        // 设置标题
        if (null != mPresenter && recordType != -1) {
            // The kind chosen here decides the title and which result codes will arrive later.
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, recordType);
            login = mPresenter.getLoginInfo();
            // 防止在游客身份下访问
            if (null != login) {
                // The token read here is captured by every load request that setupAdapter issues.
                token = login.getToken();
                // 初始化列表并加载数据
                if (null != mPresenter) {
                    setupAdapter(recordType);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login is read again on each resume, so a token obtained later is picked up before
        // the count request.
        login = mPresenter.getLoginInfo();
        // 防止在游客身份下访问
        if (null != login) {
            token = login.getToken();
            // 查询待核实消息
            if (null != mPresenter) {
                // The answer comes back as code 108 and is only applied once an adapter exists.
                mPresenter.getVerifyingFeedbackCount(PresenterKit.obtainMessage(this), token);
            }
        }
    }

    private void setupAdapter(int recordType) {
        // One adapter per screen, built for this record kind. Its add, footer and retry calls all
        // work on that kind.
        recordPaginationAdapter = new RecordPaginationAdapter(this, recordType);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecordDetailsList.setLayoutManager(linearLayoutManager);
        rvRecordDetailsList.setItemAnimator(new DefaultItemAnimator());
        rvRecordDetailsList.setAdapter(recordPaginationAdapter);

        // The listener reads isLoading, isLastPage and the page total through the overrides below.
        // loadMoreItems sets isLoading before the request so that a result code, or the -1
        // failure, can clear it again.
        rvRecordDetailsList.addOnScrollListener(new PaginationScrollListenerKit(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                if (null != mPresenter) {
                    mPresenter.loadNextPage(PresenterKit.obtainMessage(RecordDetailsActivity.this), recordType, token, lastTime, pageSize, pageNumber);
                }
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

        //clicking an item, fires this event
        recordPaginationAdapter.setOnClickListener((index, item) -> {});
        // 在执行可重试错误后单击“重试”后，必须完成此操作
        recordPaginationAdapter.setOnRetryCallBackListener(() -> {
            // Same request as loadMoreItems, with the lastTime cursor of the last page that
            // arrived.
            isLoading = true;
            if (null != mPresenter) {
                mPresenter.loadNextPage(PresenterKit.obtainMessage(this), recordType, token, lastTime, pageSize, pageNumber);
            }
        });

        //when swipe on refreshing, the list should be empty and get data from first page
        swipeContainer.setOnRefreshListener(() -> {
            // Clears the paging flags before emptying the list. The first-page request takes no
            // cursor, and its result overwrites lastTime.
            restartPage();
            recordPaginationAdapter.clear();
            if (null != mPresenter) {
                mPresenter.loadFirstPage(PresenterKit.obtainMessage(this), recordType, token, pageSize);
            }
            // The spinner is stopped at once, not when the first page arrives.
            swipeContainer.setRefreshing(false);
        });
        // 获取数据
        if (null != mPresenter) {
            // The first load of the screen. Its result arrives as one of the even codes 50 to 64.
            mPresenter.loadFirstPage(PresenterKit.obtainMessage(this), recordType, token, pageSize);
        }
    }

    private void addFooter(int recordType) {
        // Appends the adapter's loading row for this kind. It later turns into the retry row on
        // failure.
        recordPaginationAdapter.addLoadingFooter(recordType);
    }

    private void noItem() {
        // Does nothing when the adapter still has items, so an empty last page after earlier pages
        // leaves the list in place.
        if (recordPaginationAdapter.getItemCount() == 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
            rvRecordDetailsList.setVisibility(View.GONE);
        }
    }

    private void removeFooter(int recordType) {
        recordPaginationAdapter.removeLoadingFooter(recordType);
    }

    /**
     * Applies presenter results on the view. The even codes 50 to 64 each add a first page through
     * one list-specific adapter method, then add a footer and check for emptiness. The odd code
     * after each one adds a next page. Code 108 carries the feedback count, -1 is a failure, and
     * other codes are ignored.
     */
    @SuppressWarnings("unchecked")
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // 设置要审核的数据
            case 108:
                // The cast assumes a Messages object in obj, and only its count is used.
                Messages messages = (Messages) message.obj;
                if (null != messages && null != recordPaginationAdapter) {
                    // Only the count is forwarded. Without an adapter the count is dropped.
                    recordPaginationAdapter.setFeedBackCount(messages.getCount());
                }
                break;
            // 失败提示
            case -1:
                // Shows a dialog and clears isLoading so scrolling can request again. If a next page
                // was loading (a first page or the feedback count leaves isLoading false), the
                // footer turns into the retry row.
                if (isLoading) {
                    recordPaginationAdapter.showRetry(true, null);
                }
                isLoading = false;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(RecordDetailsActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            // 加载第一页数据
            case 50:
                // Raw list: the adapter method decides the item type. An empty first page still
                // gets a footer, and noItem then shows the empty view only if the adapter counts
                // zero items.
                List depositList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addDepositAll(depositList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 51:
                List depositListNext = (List) message.obj;
                lastTime = message.str;
                // Example with 10 rows: the old footer is removed, isLoading is cleared, 10 rows
                // are appended and a new footer is added. With 0 rows: the footer removal is
                // skipped here, the page is marked last and the footer is removed once below.
                if (depositListNext.size() != 0) {
                    removeFooter(recordType);
                }
                // Cleared before the rows are added, so the scroll listener can ask again even
                // when this page is empty.
                isLoading = false;
                recordPaginationAdapter.addDepositAll(depositListNext);
                if (depositListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (depositListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 52:
                // Same first-page steps as code 50, applied to the withdraw list.
                List withdrawList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addWithdrawAll(withdrawList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 53:
                // Same next-page steps as code 51, applied to the withdraw list.
                List withdrawListNext = (List) message.obj;
                lastTime = message.str;
                if (withdrawListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addWithdrawAll(withdrawListNext);
                if (withdrawListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (withdrawListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 54:
                // Same first-page steps, applied to the transfer list.
                List transferList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addTransferAll(transferList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 55:
                List transferListNext = (List) message.obj;
                lastTime = message.str;
                if (transferListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addTransferAll(transferListNext);
                if (transferListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (transferListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 56:
                // Same first-page steps, applied to the change list.
                List changeList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addChangeAll(changeList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 57:
                List changeListNext = (List) message.obj;
                lastTime = message.str;
                if (changeListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addChangeAll(changeListNext);
                if (changeListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (changeListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 58:
                // Same first-page steps, applied to the privilege list.
                List privilegeList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addPrivilegeAll(privilegeList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 59:
                List privilegeListNext = (List) message.obj;
                lastTime = message.str;
                if (privilegeListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addPrivilegeAll(privilegeListNext);
                if (privilegeListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (privilegeListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 60:
                // Same first-page steps, applied to the exchange list.
                List exchangeList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addExchangeAll(exchangeList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 61:
                List exchangeListNext = (List) message.obj;
                lastTime = message.str;
                if (exchangeListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addExchangeAll(exchangeListNext);
                if (exchangeListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (exchangeListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 62:
                // Same first-page steps, applied to the help-bonus list.
                List bonusList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addHelpBonusAll(bonusList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 63:
                List bonusListNext = (List) message.obj;
                lastTime = message.str;
                if (bonusListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addHelpBonusAll(bonusListNext);
                if (bonusListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (bonusListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // 加载第一页数据
            case 64:
                // Same first-page steps, applied to the member-children list.
                List memberChildrenList = (List) message.obj;
                lastTime = message.str;
                recordPaginationAdapter.addMemberChildrenAll(memberChildrenList);
                addFooter(recordType);
                noItem();
                break;
            // 加载下一页数据
            case 65:
                // Same next-page steps, applied to the member-children list. An empty page ends
                // the paging for this screen.
                List memberChildrenListNext = (List) message.obj;
                lastTime = message.str;
                if (memberChildrenListNext.size() != 0) {
                    removeFooter(recordType);
                }
                isLoading = false;
                recordPaginationAdapter.addMemberChildrenAll(memberChildrenListNext);
                if (memberChildrenListNext.size() != 0) {
                    addFooter(recordType);
                }
                if (memberChildrenListNext.size() == 0) {
                    isLastPage = true;
                    removeFooter(recordType);
                    noItem();
                }
                break;
            // Codes not listed above change nothing.
            default:
                break;
        }
    }

    /**
     * 点击事件
     */
    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View view) {
        // Only the left icon container is handled. @Optional lets the binding skip it when the
        // layout has no such view.
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 将所有内容重置为初始状态
     */
    private void restartPage() {
        // Only the flags and the page total are reset. lastTime and pageNumber keep their values.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 500;
    }
}
