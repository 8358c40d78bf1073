/*
 * Loads paged lists of account records of eight kinds and a feedback count from RecordRepository,
 * and hands each result to the view that a framework Message targets. Every request uses the same
 * RxJava chain: the call runs on the io scheduler, it is retried with a delay, its Disposable is
 * registered through addDispose, and its response is checked on the main thread. loadFirstPage and
 * loadNextPage choose the repository call from recordType. On success they put the date of the
 * last record into msg.str and send the list under a result code, even codes 50 to 64 for first
 * pages and odd codes 51 to 65 for later pages. A server-side failure is shown through the view's
 * showMessage. A response that fails the first check is reported as a system issue with -1.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.RecordRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.record.ChangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.DepositRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.ExchangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.HelpBonusRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.MemberChildrenRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.PrivilegeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.TransferRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.WithdrawRecord;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

/**
 * Presenter for the record details screen; mModel is the RecordRepository passed to the base
 * class.
 */
public class RecordDetailsPresenter extends BasePresenter<RecordRepository> {
    /**
     * Given to every ErrorHandleSubscriber so stream errors go through the shared handler; cleared
     * in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Application context used by ErrorUtils.errorResult and to read saved login info through
     * PrefUtils.
     */
    private Application mApplication;

    /**
     * Activity used to read string resources for the title and passed to ErrorUtils.errorResult;
     * this presenter holds it until the presenter itself is dropped.
     */
    private Activity activity;

    /**
     * All three collaborators come from the caller; the error handler is taken from the same
     * AppComponent that supplies the repository.
     */
    public RecordDetailsPresenter(AppComponent appComponent, Application application, Activity activity) {
        // The repository comes from the framework's repository manager.
        super(appComponent.repositoryManager().createRepository(RecordRepository.class));
        // Fetched once here, so every later subscriber shares this handler instance.
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Sets the back icon every time, then picks the title string from recordType; a recordType
     * matching none of the eight constants leaves the title text as it was.
     */
    public void setupTopBar (ImageView btBack, TextView tvTitle, int recordType) {
        btBack.setImageResource(R.drawable.drawable_nav_left);
        // Each record type maps to one title string; the constants here are the same ones that
        // loadFirstPage and loadNextPage branch on.
        if (recordType == Constant.DEPOSIT_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordSavingLabel));
        } else if (recordType == Constant.WITHDRAWAL_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordWithdrawalLabel));
        } else if (recordType == Constant.TRANSFER_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordTransferLabel));
        } else if (recordType == Constant.CHANGE_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordChangeLabel));
        } else if (recordType == Constant.PRIVILEGE_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordPromotionLabel));
        } else if (recordType == Constant.EXCHANGE_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordCurrencyChangeLabel));
        } else if (recordType == Constant.HELP_BONUS_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordSaverLabel));
        } else if (recordType == Constant.MEMBER_CHILDREN_RECORD) {
            tvTitle.setText(activity.getResources().getString(R.string.recordInviteLabel));
        }
    }

    /**
     * Fetches the count with token and sends it to msg's target view with result code 108.
     * The call runs on the io scheduler with up to 3 retries, 2 seconds apart, and onNext runs on
     * the main thread.
     */
    public void getVerifyingFeedbackCount(Message msg, String token) {
        // The target view is read before the request starts so that the error branch can call its
        // showMessage later from the main thread.
        IView v = PresenterKit.viewGetTarget(msg);

        // Sends the token together with the fixed second argument "1"; the later
        // subscribeOn(mainThread) makes doOnSubscribe, and so addDispose, run on the main thread,
        // while the first subscribeOn keeps the network call on io.
        mModel.verifyingFeedbackCount(token, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Messages>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Messages>> response) {
                        // responseChecking is the first gate; only a response that passes it has
                        // its result code read.
                        if (ErrorUtils.responseChecking(response)) {
                            // A result of 0 is the only success case; any other value goes to the
                            // server-error branch.
                            if (ErrorUtils.responseResult(response) == 0) {
                                // requireNonNull throws a NullPointerException if the body is null
                                // even though the checks above passed, so a success result with no
                                // body never reaches the view.
                                Messages messages = Objects.requireNonNull(response.body()).getData();
                                // The Messages payload is sent as-is, without a null check on
                                // getData, and 108 is the code the view matches on for this count.
                                PresenterKit.successObjResult(msg, messages, 108);
                            } else {
                                // The false flag and the showMessage reference are passed on to
                                // ErrorUtils, which decides how the server's error is shown on the
                                // view.
                                ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                            }
                        } else {
                            // A response that fails responseChecking is reported with code -1 and
                            // no payload, apart from the server-error path.
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }
                });
    }

    /**
     * Requests the first page of the record list chosen by recordType, passing an empty string
     * where loadNextPage passes lastDate. A recordType matching none of the eight constants starts
     * no request and sends nothing. For example, with DEPOSIT_RECORD and pageSize 20, a reply of
     * 20 deposits sends those 20 under code 50, with msg.str set to the commit date of the
     * twentieth.
     */
    public void loadFirstPage(Message msg, int recordType, String token, int pageSize) {
        // Captured for the server-error branch in each subscriber below.
        IView v = PresenterKit.viewGetTarget(msg);

        // Eight branches, one per record type, differ only in the repository method, the record
        // class, the date getter and the result code.
        if (recordType == Constant.DEPOSIT_RECORD) {
            // Empty date argument, so this request carries no date to continue from; pageSize and
            // token are passed straight through.
            mModel.depositRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<DepositRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<DepositRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    // Throws if the body is null; getData may still return null,
                                    // which the next check handles.
                                    List<DepositRecord> records = Objects.requireNonNull(response.body()).getData();

                                    // When getData is null, nothing is sent to the view: no
                                    // success, no error and no system-issue result.
                                    if (null != records) {
                                        if (records.size() > 0) {
                                            // The last element is taken as the list's boundary;
                                            // its date is what a later loadNextPage call can
                                            // receive as lastDate.
                                            DepositRecord record = records.get(records.size() - 1);
                                            // msg.str carries the boundary date back to the view
                                            // alongside the list.
                                            msg.str = record.getCommitDate();
                                            // Deposit first pages use code 50, one less than the
                                            // deposit next-page code 51, so the view can tell a
                                            // fresh list from an appended one.
                                            PresenterKit.successObjResult(msg, records, 50);
                                        } else {
                                            // An empty page clears msg.str so an old boundary date
                                            // is not left on the reused Message.
                                            msg.str = "";
                                            // The empty list from the server is still sent under
                                            // code 50, so the view sees the empty first page.
                                            PresenterKit.successObjResult(msg, records, 50);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.WITHDRAWAL_RECORD) {
            // Withdrawal records, paged the same way from an empty date argument.
            mModel.withdrawRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<WithdrawRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<WithdrawRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<WithdrawRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            WithdrawRecord record = records.get(records.size() - 1);
                                            // The boundary for withdrawals is the last record's
                                            // withdraw date.
                                            msg.str = record.getWithdrawDate();
                                            // Withdrawal first pages use code 52; next pages use
                                            // 53.
                                            PresenterKit.successObjResult(msg, records, 52);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 52);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.TRANSFER_RECORD) {
            // Transfer records, first page.
            mModel.transferRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<TransferRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<TransferRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<TransferRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            TransferRecord record = records.get(records.size() - 1);
                                            // The boundary for transfers is the last record's
                                            // transfer time.
                                            msg.str = record.getTransferTime();
                                            // Transfer first pages use code 54; next pages use 55.
                                            PresenterKit.successObjResult(msg, records, 54);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 54);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.CHANGE_RECORD) {
            // Change records, first page.
            mModel.changeRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ChangeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<ChangeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<ChangeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            ChangeRecord record = records.get(records.size() - 1);
                                            // The boundary for change records is the last record's
                                            // record time.
                                            msg.str = record.getRecordTime();
                                            // Change first pages use code 56; next pages use 57.
                                            PresenterKit.successObjResult(msg, records, 56);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 56);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.PRIVILEGE_RECORD) {
            // Privilege records, first page.
            mModel.privilegeRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<PrivilegeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<PrivilegeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<PrivilegeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            PrivilegeRecord record = records.get(records.size() - 1);
                                            // The boundary for privilege records is the value of
                                            // getGetTime on the last record.
                                            msg.str = record.getGetTime();
                                            // Privilege first pages use code 58; next pages use
                                            // 59.
                                            PresenterKit.successObjResult(msg, records, 58);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 58);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.EXCHANGE_RECORD) {
            // Exchange records, first page.
            mModel.exchangeRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ExchangeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<ExchangeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<ExchangeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            ExchangeRecord record = records.get(records.size() - 1);
                                            // The boundary for exchanges is the last record's
                                            // exchange time.
                                            msg.str = record.getExchangeTime();
                                            // Exchange first pages use code 60; next pages use 61.
                                            PresenterKit.successObjResult(msg, records, 60);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 60);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.HELP_BONUS_RECORD) {
            // Help bonus records, first page.
            mModel.helpBonusRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<HelpBonusRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<HelpBonusRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<HelpBonusRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            HelpBonusRecord record = records.get(records.size() - 1);
                                            // The boundary for help bonus records is the last
                                            // record's apply time.
                                            msg.str = record.getApplyTime();
                                            // Help bonus first pages use code 62; next pages use
                                            // 63.
                                            PresenterKit.successObjResult(msg, records, 62);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 62);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.MEMBER_CHILDREN_RECORD) {
            // Member children records, first page.
            mModel.memberChildrenRecord("", pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<MemberChildrenRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<MemberChildrenRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<MemberChildrenRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            MemberChildrenRecord record = records.get(records.size() - 1);
                                            // The boundary for member children records is the last
                                            // record's registration time.
                                            msg.str = record.getRegTime();
                                            // Member children first pages use code 64, the highest
                                            // first-page code; next pages use 65.
                                            PresenterKit.successObjResult(msg, records, 64);
                                        } else {
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 64);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        }
    }

    /**
     * Requests the page that follows lastDate for the record type, with the same chain and checks
     * as loadFirstPage, but sends results under the odd codes 51 to 65. For example, with
     * TRANSFER_RECORD and lastDate taken from a first page, a reply of 5 transfers goes out under
     * code 55 with msg.str set to the fifth record's transfer time. An empty reply sends an empty
     * list and clears msg.str, so the view can stop paging.
     */
    public void loadNextPage(Message msg, int recordType, String token, String lastDate, int pageSize, int pageIndex) {
        // Held for the server-error branch of whichever subscriber runs.
        IView v = PresenterKit.viewGetTarget(msg);

        // As in loadFirstPage, an unknown recordType falls through every branch and starts no
        // request.
        if (recordType == Constant.DEPOSIT_RECORD) {
            // lastDate is passed in the position where loadFirstPage passes an empty string.
            mModel.depositRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<DepositRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<DepositRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    // A null body throws here; a null data list skips every
                                    // callback, as on the first page.
                                    List<DepositRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            // The last record's commit date becomes the new
                                            // boundary, so the next call continues after this
                                            // page.
                                            DepositRecord record = records.get(records.size() - 1);
                                            msg.str = record.getCommitDate();
                                            // Deposit next pages use code 51.
                                            PresenterKit.successObjResult(msg, records, 51);
                                        } else {
                                            // The empty list from the server is replaced with a
                                            // new ArrayList before sending, so the view receives a
                                            // fresh empty list object under code 51.
                                            records = new ArrayList<>();
                                            // Clearing msg.str lets the view see that this page
                                            // returned no boundary date.
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 51);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.WITHDRAWAL_RECORD) {
            // Withdrawal records after lastDate.
            mModel.withdrawRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<WithdrawRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<WithdrawRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<WithdrawRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            WithdrawRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's withdraw date.
                                            msg.str = record.getWithdrawDate();
                                            PresenterKit.successObjResult(msg, records, 53);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 53.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 53);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.TRANSFER_RECORD) {
            // Transfer records after lastDate.
            mModel.transferRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<TransferRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<TransferRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<TransferRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            TransferRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's transfer time.
                                            msg.str = record.getTransferTime();
                                            PresenterKit.successObjResult(msg, records, 55);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 55.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 55);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.CHANGE_RECORD) {
            // Change records after lastDate.
            mModel.changeRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ChangeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<ChangeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<ChangeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            ChangeRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's record time.
                                            msg.str = record.getRecordTime();
                                            PresenterKit.successObjResult(msg, records, 57);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 57.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 57);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.PRIVILEGE_RECORD) {
            // Privilege records after lastDate.
            mModel.privilegeRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<PrivilegeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<PrivilegeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<PrivilegeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            PrivilegeRecord record = records.get(records.size() - 1);
                                            // New boundary from getGetTime on the last record.
                                            msg.str = record.getGetTime();
                                            PresenterKit.successObjResult(msg, records, 59);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 59.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 59);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.EXCHANGE_RECORD) {
            // Exchange records after lastDate.
            mModel.exchangeRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ExchangeRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<ExchangeRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<ExchangeRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            ExchangeRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's exchange time.
                                            msg.str = record.getExchangeTime();
                                            PresenterKit.successObjResult(msg, records, 61);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 61.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 61);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.HELP_BONUS_RECORD) {
            // Help bonus records after lastDate.
            mModel.helpBonusRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<HelpBonusRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<HelpBonusRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<HelpBonusRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            HelpBonusRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's apply time.
                                            msg.str = record.getApplyTime();
                                            PresenterKit.successObjResult(msg, records, 63);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 63.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 63);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        } else if (recordType == Constant.MEMBER_CHILDREN_RECORD) {
            // Member children records after lastDate.
            mModel.memberChildrenRecord(lastDate, pageSize, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<MemberChildrenRecord>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<MemberChildrenRecord>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<MemberChildrenRecord> records = Objects.requireNonNull(response.body()).getData();

                                    if (null != records) {
                                        if (records.size() > 0) {
                                            MemberChildrenRecord record = records.get(records.size() - 1);
                                            // New boundary from the last record's registration
                                            // time.
                                            msg.str = record.getRegTime();
                                            PresenterKit.successObjResult(msg, records, 65);
                                        } else {
                                            // An empty page is sent as a new empty list under code
                                            // 65.
                                            records = new ArrayList<>();
                                            msg.str = "";
                                            PresenterKit.successObjResult(msg, records, 65);
                                        }
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(msg, -1);
                            }
                        }
                    });
        }
    }

    /**
     * Tears down the presenter when its owner is destroyed.
     */
    @Override
    public void onDestroy() {
        // The base teardown runs first, while mErrorHandler is still set; in this framework it
        // disposes what was registered through addDispose, so pending requests stop before their
        // callbacks reach the view.
        super.onDestroy();
        // Dropping the handler reference releases it along with this presenter; a request started
        // after this point would build its subscriber with a null handler.
        this.mErrorHandler = null;
    }

    /**
     * Returns the login info held in preferences, read fresh on each call instead of cached in
     * this presenter.
     */
    public LoginInfo getLoginInfo() {
        // PrefUtils is reached through its getInstance accessor with the application context, not
        // the activity.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }
}
