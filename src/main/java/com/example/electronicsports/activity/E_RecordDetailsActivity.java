/*
 * Shows one kind of account record list (deposits, withdrawals, transfers, privileges, exchanges
 * or help bonuses), chosen by the int extra "value", and pages through it in a RecyclerView. init
 * sets the title and, when login info exists, builds the adapter and asks the presenter for the
 * first page. A scroll listener then asks for further pages, passing lastTime, the date of the
 * last record received, as a cursor. The presenter answers through the RecordDetailsContract.View
 * callbacks, which append records, move the loading footer and update isLoading, isLastPage and
 * lastTime, the state the scroll listener reads. onResume also fetches a feedback count and hands
 * it to the adapter.
 */
package com.example.electronicsports.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.RecordPaginationAdapter;
import com.example.electronicsports.contract.RecordDetailsContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.PaginationScrollListener;
import com.example.electronicsports.model.DepositRecord;
import com.example.electronicsports.model.ExchangeRecord;
import com.example.electronicsports.model.HelpBonusRecord;
import com.example.electronicsports.model.PrivilegeRecord;
import com.example.electronicsports.model.TransferRecord;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.WithdrawRecord;
import com.example.electronicsports.presenter.RecordDetailsPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class E_RecordDetailsActivity extends BaseActivity<RecordDetailsPresenter> implements RecordDetailsContract.View {

    /**
     * Filled in by the generated E_RecordDetailsActivity_ViewBinding when the activity is bound,
     * and set back to null by its unbind.
     */
    @BindView(R.id.rvRecordDetailsList)
    RecyclerView rvRecordDetailsList;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.ivRecyclerViewEmpty)
    ImageView ivRecyclerViewEmpty;

    /**
     * Both flags are read by the scroll listener through its overrides. isLoading is set when a
     * next page is requested and cleared when one arrives. isLastPage is set on an empty next
     * page. restartPage clears both.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Returned to the scroll listener as its total page count; only restartPage writes it, and it
     * writes the same 500 back.
     */
    private int TOTAL_PAGES = 500;
    private int pageSize = 10;
    /**
     * Paging cursor, sent with every next-page request: the date string of the last record in the
     * latest non-empty page. Most empty-page branches reset it to "".
     */
    private String lastTime = "";
    /**
     * Not reassigned anywhere in this class, so every next-page request sends 0.
     */
    private int pageNumber = 0;
    /**
     * Stays -1 when there are no extras at all; init then sets no title and builds no adapter.
     */
    int recordType = -1;
    String token;
    /**
     * Replaced from Utils.getLoginInfo in init and onResume; token is copied from it only when
     * that call returns non-null.
     */
    UserInfoEntity login = new UserInfoEntity();
    RecordPaginationAdapter recordPaginationAdapter;
    private Gson gson;

    {
        gson = new GsonBuilder().create();
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_record_details;
    }

    @Override
    protected void init() {
        // Gives the presenter its view before any of the load calls below can run.
        mPresenter.setVAndActivity(this, this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "value" is absent from a non-null bundle, so recordType
            // is then 0, not -1.
            recordType = bundle.getInt("value");
        }
        if (recordType != -1) {
            ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
            // A type matching none of these constants keeps the layout's default title but still
            // gets an adapter below.
            if (recordType == Constant.DEPOSIT_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordSavingLabel));
            } else if (recordType == Constant.WITHDRAWAL_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordWithdrawalLabel));
            } else if (recordType == Constant.TRANSFER_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordTransferLabel));
            } else if (recordType == Constant.PRIVILEGE_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordPromotionLabel));
            } else if (recordType == Constant.EXCHANGE_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordCurrencyChangeLabel));
            } else if (recordType == Constant.HELP_BONUS_RECORD) {
                tvMiddleText.setText(getResources().getString(R.string.recordSaverLabel));
            }

            this.login = Utils.getLoginInfo(E_RecordDetailsActivity.this.getApplication());
            // Without login info no adapter is built and no page is requested, so the list stays
            // as laid out.
            if (this.login != null) {
                this.token = login.getToken();
                setupAdapter(recordType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scroll listener and the retry lambda read the token field at the moment they fire,
        // so a token refreshed here is used by later page requests.
        this.login = Utils.getLoginInfo(E_RecordDetailsActivity.this.getApplication());
        if (this.login != null) {
            this.token = login.getToken();
            if (mPresenter != null) {
                // The answer arrives in loadFeedbackCountSuc or loadFeedbackCountFail.
                mPresenter.loadFeedbackCount(token, "1");
            }
        }
    }

    /**
     * Runs once from init. Attaches a RecordPaginationAdapter for the given type to the list,
     * installs the paging, retry and refresh hooks, and then requests the first page.
     */
    private void setupAdapter(int type) {
        recordPaginationAdapter = new RecordPaginationAdapter(E_RecordDetailsActivity.this, type);
        final LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(E_RecordDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvRecordDetailsList.setLayoutManager(linearLayoutManager);
        rvRecordDetailsList.setItemAnimator(new DefaultItemAnimator());
        rvRecordDetailsList.setAdapter(recordPaginationAdapter);

        // The listener reads isLoading, isLastPage and TOTAL_PAGES through these overrides.
        // loadMoreItems sets isLoading before it sends a request, and loadNextPageSuc clears it
        // once a page arrives.
        rvRecordDetailsList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // lastTime here is the date of the last record received, so the request continues
                // from where the shown list ends.
                mPresenter.loadNextPage(recordType, token, lastTime, pageSize, pageNumber);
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
        // Item taps are accepted and ignored.
        recordPaginationAdapter.setOnClickListener((position, list) -> {
        });

        // Retry repeats the next-page request with the unchanged cursor and does not touch
        // isLoading.
        recordPaginationAdapter.setOnRetryCallBackListener(() -> mPresenter.loadNextPage(recordType, token, lastTime, pageSize, pageNumber));

        // Refresh order: reset the flags, drop all rows, then request a fresh first page. lastTime
        // is not reset here.
        swipeContainer.setOnRefreshListener(() -> {
            restartPage();
            recordPaginationAdapter.clear();
            mPresenter.loadFirstPage(recordType, token, pageSize);
            // The spinner is cleared as soon as the request is issued, not when the page arrives.
            swipeContainer.setRefreshing(false);
        });
        mPresenter.loadFirstPage(recordType, token, pageSize);

    }

    //添加尾部 正在加载 loading 图标
    private void addFooter(int type) {
        recordPaginationAdapter.addLoadingFooter(type);
    }

    //  判断RecordsView 有无item
    private void noItem() {
        // Switches between the empty state and the list, depending on the adapter's item count.
        if (recordPaginationAdapter.getItemCount() == 0) {
            ivRecyclerViewEmpty.setVisibility(View.VISIBLE);
            rvRecordDetailsList.setVisibility(View.GONE);
        } else {
            ivRecyclerViewEmpty.setVisibility(View.GONE);
            rvRecordDetailsList.setVisibility(View.VISIBLE);
        }
    }

    //移除尾部  无图标
    private void removeFooter(int type) {
        recordPaginationAdapter.removeLoadingFooter(type);
    }

    @OnClick(R.id.rlLeftIcon)
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves rows and lastTime alone; the refresh listener clears the adapter itself.
     */
    private void restartPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 500;
    }


    /**
     * Each branch casts obj to the list type of its record kind. When the list has records,
     * lastTime is taken from the last element's own date field. The records are appended, the
     * loading footer is added for recordType rather than for the type argument, and the empty view
     * is updated. A null list changes nothing. An empty list is still appended and still gets a
     * footer.
     */
    @Override
    public void loadFirstPageSuc(int type, Object obj) {
        if (type == Constant.DEPOSIT_RECORD) {
            // Unchecked cast: if obj holds other elements, the first element access fails with
            // ClassCastException.
            List<DepositRecord> results = (List<DepositRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    // Example: for three deposits the cursor becomes
                    // results.get(2).getCommitDate().
                    this.lastTime = results.get(results.size() - 1).getCommitDate();
                    recordPaginationAdapter.addDepositAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    this.lastTime = "";
                    recordPaginationAdapter.addDepositAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        } else if (type == Constant.WITHDRAWAL_RECORD) {
            List<WithdrawRecord> results = (List<WithdrawRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getWithdrawDate();
                    recordPaginationAdapter.addWithdrawAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    // On an empty withdrawal first page lastTime keeps its previous value, unlike
                    // the other empty first-page branches.
                    results = new ArrayList<>();
                    recordPaginationAdapter.addWithdrawAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        } else if (type == Constant.TRANSFER_RECORD) {
            List<TransferRecord> results = (List<TransferRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getTransferTime();
                    recordPaginationAdapter.addTransferAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    recordPaginationAdapter.addTransferAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        } else if (type == Constant.PRIVILEGE_RECORD) {
            List<PrivilegeRecord> results = (List<PrivilegeRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getGetTime();
                    recordPaginationAdapter.addPrivilegeAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    recordPaginationAdapter.addPrivilegeAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        } else if (type == Constant.EXCHANGE_RECORD) {
            List<ExchangeRecord> results = (List<ExchangeRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getExchangeTime();
                    recordPaginationAdapter.addExchangeAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    recordPaginationAdapter.addExchangeAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        } else if (type == Constant.HELP_BONUS_RECORD) {
            List<HelpBonusRecord> results = (List<HelpBonusRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getApplyTime();
                    recordPaginationAdapter.addHelpBonusAll(results);
                    addFooter(recordType);
                    noItem();
                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    recordPaginationAdapter.addHelpBonusAll(results);
                    addFooter(recordType);
                    noItem();
                }
            }
        }
    }

    /**
     * A failed first page leaves the rows, footer and empty view as they were.
     */
    @Override
    public void loadFirstPageFail(int type) {

    }

    /**
     * Same per-type pattern as loadFirstPageSuc. For a non-empty page every size check resolves as
     * non-zero, so the steps are: remove the footer, clear isLoading, append the rows, add the
     * footer back. For an empty page it clears isLoading, sets isLastPage for the scroll listener,
     * removes the footer and updates the empty view. A null list changes nothing and leaves
     * isLoading set.
     */
    @Override
    public void loadNextPageSuc(int type, Object obj) {
        if (type == Constant.DEPOSIT_RECORD) {
            List<DepositRecord> results = (List<DepositRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    // Example: a page of ten deposits moves the cursor to the tenth one's commit
                    // date.
                    this.lastTime = results.get(results.size() - 1).getCommitDate();
                    // The footer comes off before the new rows are appended and goes back on after
                    // them.
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addDepositAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    // Empty page: the cursor is reset and the list is marked finished below.
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addDepositAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        // isLastPage stays true until a refresh calls restartPage.
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        } else if (type == Constant.WITHDRAWAL_RECORD) {
            List<WithdrawRecord> results = (List<WithdrawRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getWithdrawDate();
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addWithdrawAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    results = new ArrayList<>();
                    // This empty withdrawal branch does reset lastTime, unlike the first-page one.
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addWithdrawAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        } else if (type == Constant.TRANSFER_RECORD) {
            List<TransferRecord> results = (List<TransferRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getTransferTime();
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addTransferAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addTransferAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        } else if (type == Constant.PRIVILEGE_RECORD) {
            List<PrivilegeRecord> results = (List<PrivilegeRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getGetTime();
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addPrivilegeAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addPrivilegeAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        } else if (type == Constant.EXCHANGE_RECORD) {
            List<ExchangeRecord> results = (List<ExchangeRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getExchangeTime();
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addExchangeAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addExchangeAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        } else if (type == Constant.HELP_BONUS_RECORD) {
            List<HelpBonusRecord> results = (List<HelpBonusRecord>) obj;
            if (results != null) {
                if (results.size() > 0) {
                    this.lastTime = results.get(results.size() - 1).getApplyTime();
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addHelpBonusAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }

                } else {
                    results = new ArrayList<>();
                    this.lastTime = "";
                    if (results.size() != 0)
                        removeFooter(recordType);
                    isLoading = false;
                    recordPaginationAdapter.addHelpBonusAll(results);
                    if (results.size() != 0)
                        addFooter(recordType);
                    if (results.size() == 0) {
                        isLastPage = true;
                        removeFooter(recordType);
                        noItem();
                    }
                }
            }
        }
    }

    /**
     * Turns the footer into its error row, whose tap sends the request again through the adapter's
     * retry callback. isLoading stays set, so the scroll listener waits for that tap; it is clear
     * only when a refresh has dropped the list and its footer.
     */
    @Override
    public void loadNextPageFail(int type) {
        if (isLoading)
            recordPaginationAdapter.showRetry(true, null);
    }

    /**
     * Expects JSON shaped like {"data":{"count":N}}. Bad JSON or a missing key throws
     * JSONException, which is printed, and the adapter keeps its previous count. A null string is
     * ignored.
     */
    @Override
    public void loadFeedbackCountSuc(String json) {
        if (json != null) {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(json);
                JSONObject data = jsonObj.getJSONObject("data");
                int count = data.getInt("count");
                // Relies on recordPaginationAdapter having been built by init.
                recordPaginationAdapter.setFeedbackCount(count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed count request leaves the adapter's count unchanged.
     */
    @Override
    public void loadFeedbackCountFail() {

    }

}
