/*
 * Turns view requests for account history into HTTP calls and routes each reply back to the view.
 * loadFeedbackCount fetches a single string result. loadFirstPage and loadNextPage pick one of six
 * record kinds by comparing _type with Constant values, build an HttpOnNextListener typed to that
 * kind's model list, and submit the matching Api object through the shared HttpManager instance.
 * The two paging methods differ only in the cursor they send: an empty string for the first page,
 * the caller's lastID afterwards. Every listener ends by calling exactly one success or failure
 * method on getView(), passing _type back so the view knows which list the rows belong to.
 */
package com.example.electronicsports.presenter;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.DepositRecordApi;
import com.example.electronicsports.api.ExchangeRecordApi;
import com.example.electronicsports.api.FeedbackCountApi;
import com.example.electronicsports.api.HelpBonusRecordApi;
import com.example.electronicsports.api.PricilegeRecordApi;
import com.example.electronicsports.api.TransferRecordApi;
import com.example.electronicsports.api.WithdrawalHistoryApi;
import com.example.electronicsports.contract.RecordDetailsContract;
import com.example.electronicsports.model.DepositRecord;
import com.example.electronicsports.model.ExchangeRecord;
import com.example.electronicsports.model.HelpBonusRecord;
import com.example.electronicsports.model.PrivilegeRecord;
import com.example.electronicsports.model.TransferRecord;
import com.example.electronicsports.model.WithdrawRecord;
import com.example.electronicsports.utils.Constant;

import java.util.List;

/**
 * Presenter half of RecordDetailsContract. It declares no fields of its own, so getView() and
 * getActivity() from the base class are the only state it reads, and each call builds fresh
 * listeners.
 */
public class RecordDetailsPresenter extends RecordDetailsContract.Presenter {

    /**
     * Requests a feedback count for the given token and type; the string result is handed to the
     * view as received, with no parsing here.
     */
    @Override
    public void loadFeedbackCount(String token, String type) {
        // Typed to String to match doHttpDealString below, unlike the list-typed listeners used
        // for the record pages.
        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: ");
                getView().loadFeedbackCountSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Base-class error handling runs first, then the log line, then the view's failure
                // callback, which takes no arguments, so the cause is visible only in the log.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().loadFeedbackCountFail();

            }
        };
        // The Api object carries the listener and the activity, so the reply arrives through the
        // callbacks above; the trailing empty string is passed to HttpManager as-is.
        HttpManager.getInstance().doHttpDealString(new FeedbackCountApi("FeedbackCountApi", token, type, httpOnNextListener, getActivity()), "");
    }

    /**
     * Loads the first page of one record list, sending an empty lastID and the caller's pageSize
     * and token. If _type matches none of the six constants, no request is sent and the view
     * receives no callback at all.
     */
    @Override
    public void loadFirstPage(int _type, String token, int pageSize) {
        // Branches are tested in order against Constant values and only the first match runs, so
        // each call issues at most one request.
        if (_type == Constant.DEPOSIT_RECORD) {
            // The generic type tells the HTTP layer to map the reply into DepositRecord rows
            // before onNext sees it.
            HttpOnNextListener<List<DepositRecord>> httpOnNextListener = new HttpOnNextListener<List<DepositRecord>>() {
                @Override
                public void onNext(String tag, List<DepositRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    // _type is captured from the method parameter, which lets one view callback
                    // serve all six record kinds.
                    getView().loadFirstPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    // On failure the view learns only which record kind failed; the Throwable goes
                    // to the log.
                    getView().loadFirstPageFail(_type);

                }
            };
            // The empty lastID is what separates a first-page request from loadNextPage, which
            // sends the same arguments with the caller's cursor in this slot.
            HttpManager.getInstance().doHttpDeal(new DepositRecordApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.WITHDRAWAL_RECORD) {

            HttpOnNextListener<List<WithdrawRecord>> httpOnNextListener = new HttpOnNextListener<List<WithdrawRecord>>() {
                @Override
                public void onNext(String tag, List<WithdrawRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadFirstPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadFirstPageFail(_type);

                }
            };
            // Same request shape as the deposit branch, using WithdrawalHistoryApi and
            // WithdrawRecord rows.
            HttpManager.getInstance().doHttpDeal(new WithdrawalHistoryApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.TRANSFER_RECORD) {

            HttpOnNextListener<List<TransferRecord>> httpOnNextListener = new HttpOnNextListener<List<TransferRecord>>() {
                @Override
                public void onNext(String tag, List<TransferRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadFirstPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadFirstPageFail(_type);

                }
            };
            // Transfer records: empty cursor, the caller's pageSize and token, replies mapped to
            // TransferRecord.
            HttpManager.getInstance().doHttpDeal(new TransferRecordApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.PRIVILEGE_RECORD) {

            HttpOnNextListener<List<PrivilegeRecord>> httpOnNextListener = new HttpOnNextListener<List<PrivilegeRecord>>() {
                @Override
                public void onNext(String tag, List<PrivilegeRecord> depositRecords) {
                    getView().loadFirstPageSuc(_type, depositRecords);
                    LogUtils.e(tag, "onNext: ");

                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadFirstPageFail(_type);

                }
            };
            // PricilegeRecordApi is the request class paired here with PrivilegeRecord rows.
            HttpManager.getInstance().doHttpDeal(new PricilegeRecordApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.EXCHANGE_RECORD) {

            HttpOnNextListener<List<ExchangeRecord>> httpOnNextListener = new HttpOnNextListener<List<ExchangeRecord>>() {
                @Override
                public void onNext(String tag, List<ExchangeRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadFirstPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadFirstPageFail(_type);

                }
            };
            // Exchange records follow the same first-page shape, replies mapped to ExchangeRecord.
            HttpManager.getInstance().doHttpDeal(new ExchangeRecordApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.HELP_BONUS_RECORD) {

            HttpOnNextListener<List<HelpBonusRecord>> httpOnNextListener = new HttpOnNextListener<List<HelpBonusRecord>>() {
                @Override
                public void onNext(String tag, List<HelpBonusRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadFirstPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadFirstPageFail(_type);

                }
            };
            // Last branch; any _type value beyond these six falls through with no request.
            HttpManager.getInstance().doHttpDeal(new HelpBonusRecordApi("DepositRecordApi", "", pageSize, token, httpOnNextListener, getActivity()), "");
        }
    }

    /**
     * Loads a page after the one the view already shows, using lastID as the cursor. The dispatch
     * on _type mirrors loadFirstPage branch for branch, including sending nothing when no constant
     * matches.
     */
    @Override
    public void loadNextPage(int _type, String token, String lastID, int pageSize, int pageNumber) {
        if (_type == Constant.DEPOSIT_RECORD) {
            HttpOnNextListener<List<DepositRecord>> httpOnNextListener = new HttpOnNextListener<List<DepositRecord>>() {
                @Override
                public void onNext(String tag, List<DepositRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    // A separate callback from loadFirstPageSuc, so the view can tell a
                    // continuation from a fresh load of the same record kind.
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    // The failure callback likewise differs from the first-page one, carrying only
                    // _type.
                    getView().loadNextPageFail(_type);

                }
            };
            // Example: with lastID "1042" and pageSize 20, this request carries "1042" and 20
            // where loadFirstPage would carry "" and 20.
            HttpManager.getInstance().doHttpDeal(new DepositRecordApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.WITHDRAWAL_RECORD) {

            HttpOnNextListener<List<WithdrawRecord>> httpOnNextListener = new HttpOnNextListener<List<WithdrawRecord>>() {
                @Override
                public void onNext(String tag, List<WithdrawRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadNextPageFail(_type);

                }
            };
            // Withdrawal continuation, forwarding the same lastID, pageSize and token.
            HttpManager.getInstance().doHttpDeal(new WithdrawalHistoryApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.TRANSFER_RECORD) {

            HttpOnNextListener<List<TransferRecord>> httpOnNextListener = new HttpOnNextListener<List<TransferRecord>>() {
                @Override
                public void onNext(String tag, List<TransferRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadNextPageFail(_type);

                }
            };
            // Transfer continuation; only the cursor differs from the first-page call.
            HttpManager.getInstance().doHttpDeal(new TransferRecordApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.PRIVILEGE_RECORD) {

            HttpOnNextListener<List<PrivilegeRecord>> httpOnNextListener = new HttpOnNextListener<List<PrivilegeRecord>>() {
                @Override
                public void onNext(String tag, List<PrivilegeRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadNextPageFail(_type);

                }
            };
            // Privilege continuation through PricilegeRecordApi with the caller's cursor.
            HttpManager.getInstance().doHttpDeal(new PricilegeRecordApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.EXCHANGE_RECORD) {

            HttpOnNextListener<List<ExchangeRecord>> httpOnNextListener = new HttpOnNextListener<List<ExchangeRecord>>() {
                @Override
                public void onNext(String tag, List<ExchangeRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadNextPageFail(_type);

                }
            };
            // Exchange continuation with the caller's cursor.
            HttpManager.getInstance().doHttpDeal(new ExchangeRecordApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        } else if (_type == Constant.HELP_BONUS_RECORD) {

            HttpOnNextListener<List<HelpBonusRecord>> httpOnNextListener = new HttpOnNextListener<List<HelpBonusRecord>>() {
                @Override
                public void onNext(String tag, List<HelpBonusRecord> depositRecords) {
                    LogUtils.e(tag, "onNext: ");
                    getView().loadNextPageSuc(_type, depositRecords);
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    getView().loadNextPageFail(_type);

                }
            };
            // Help-bonus continuation; if _type matched no branch, the method returns without any
            // request or view callback.
            HttpManager.getInstance().doHttpDeal(new HelpBonusRecordApi("DepositRecordApi", lastID, pageSize, token, httpOnNextListener, getActivity()), "");
        }
    }
}
