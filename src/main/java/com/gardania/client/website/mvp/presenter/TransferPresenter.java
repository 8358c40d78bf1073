/*
 * Runs a transfer screen. It sets up the header and fills a two-column grid of eleven platform
 * tiles, then sends platform-list, balance, deposit, withdrawal and login-status requests through
 * UserRepository. Every request uses the same Rx chain: the call runs on the IO scheduler, is
 * registered with addDispose, and its reply is handled on the main thread by an
 * ErrorHandleSubscriber whose onNext forwards to handleResponse. Most results go back to the view
 * through the Message passed in, but a single-platform balance is written straight into the tapped
 * tile's TextView. setupPlatformList needs to run before loadAllBalances, because
 * updateItemBalance writes into the tile list and notifies the adapter that it creates.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.TransferWithdrawalItem;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.adapter.TransferItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

/**
 * Model calls go to mModel, the UserRepository handed to BasePresenter by the constructor.
 */
public class TransferPresenter extends BasePresenter<UserRepository> {
    /**
     * Tiles shown in the grid, each holding a display name, an image and a balance string;
     * setupPlatformList replaces the whole list and updateItemBalance swaps single entries.
     */
    private List<TransferWithdrawalItem> withdrawalItems = new ArrayList<>();
    /**
     * Adapter bound to withdrawalItems; updateItemBalance notifies it after changing a tile, so it
     * must already exist by then.
     */
    private TransferItemAdapter withdrawalAdapter;
    /**
     * Given to every ErrorHandleSubscriber this class creates, and set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    /**
     * Source of every string resource, including the display names that toPlatformCode and
     * updateItemBalance compare against.
     */
    private Activity activity;

    /**
     * The repository manager from appComponent builds the UserRepository that super stores as
     * mModel.
     */
    public TransferPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops this presenter's hold on the shared error
        // handler.
        this.errorHandler = null;
    }

    /**
     * Puts the left-navigation icon on the drawer button and the transfer title in the header.
     */
    public void setupHeader(ImageView drawer, TextView headerText) {
        drawer.setImageResource(R.drawable.drawable_nav_left);
        headerText.setText(activity.getResources().getString(R.string.transferHeaderTitle));
    }

    /**
     * Fetches the platform list. On body code 0 with non-null data, the list goes to the view
     * through successObjResult with 35; null data sends nothing back at all.
     */
    public void loadPlatforms(final Message message) {
        final IView handler = PresenterKit.viewGetTarget(message);
        // The first subscribeOn sends the request to the IO scheduler, and retryWhen resubscribes
        // after errors. The later subscribeOn(mainThread) makes doOnSubscribe, and so addDispose,
        // run on the main thread, while observeOn brings the reply back to the main thread.
        mModel
            .platform()
            .subscribeOn(Schedulers.io()) //请求与回调处于 IO 线程, 离开当前调用链就生效
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose) //请求与回调处于主线程, 当前调用链全部生效
            .subscribeOn(AndroidSchedulers.mainThread()) //请求与回调处于主线程, 离开当前调用链就生效
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hidePlatformLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<Platform>>>>(this.errorHandler) {
                public void handleResponse(Response<BaseResponse<List<Platform>>> platformResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(platformResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(platformResponse) == 0) {
                            // Java assert statements only run when assertions are enabled, so this
                            // line does not guard the getData call below in a normal run.
                            assert platformResponse.body() != null;
                            List<Platform> datas = platformResponse.body().getData();
                            if(datas != null) {
                                // The list itself is the payload, so the view receives the raw
                                // platforms rather than tiles.
                                PresenterKit.successObjResult(message, datas, 35);
                            }
                        } else {
                            // A nonzero body code is left to ErrorUtils.errorResult, which gets
                            // the view's showMessage as its way to show text.
                            ErrorUtils.errorResult(application, activity, platformResponse, false, handler::showMessage);
                        }
                    } else {
                        // responseChecking failing means the HTTP reply itself was not usable, so
                        // only the generic -1 issue is reported.
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The library handler sees the throwable first, then
                    // ErrorUtils.onFailureResult reacts against the activity.
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<List<Platform>>> o) {
                    // Every reply goes through handleResponse(), so all response handling lives in
                    // one place.
                    handleResponse(o);
                }
            });
    }

    /**
     * Checks amount in a fixed order (integer, empty, accepted amount), and the first check that
     * fails picks the error text. Only an amount that passes all of them goes to the network.
     * Example: action 1 with amount "200" passing every check calls withdraw with
     * Integer.parseInt("200") = 200.
     */
    public void submitTransfer(Message message, int action, String platform, String amount, String token) {
        final IView handler = PresenterKit.viewGetTarget(message);

        if (!ValidatorKit.isInteger(amount)) {
            PresenterKit.displayErrorMessage(handler, activity.getResources().getString(R.string.transferAmountInvalid));
        } else if(amount.length() == 0) {
            PresenterKit.displayErrorMessage(handler, activity.getResources().getString(R.string.transferAmountCannotEmpty));
        } else if (ValidatorKit.isCorrectAmount(amount)) {
            // -1 and any value other than 0 or 1 send no request and show no message.
            if (action != -1) {
                // 0 = deposit, 1 = withdrawal
                if (action == 0) {
                    deposit(message, platform, amount, token);
                } else if (action == 1) {
                    withdraw(message, platform, amount, token);
                }
            }
        } else {
            PresenterKit.displayErrorMessage(handler, activity.getResources().getString(R.string.transferMustNumeric));
        }
    }

    /**
     * Sends a withdrawal and reports success with 19. The retry count here is 0, against 3 on the
     * read requests, so a failed money transfer is not sent again by retryWhen.
     */
    private void withdraw(final Message message, String platform, String amount,  String token) {
        final IView handler = PresenterKit.viewGetTarget(message);
        // amount was already checked by ValidatorKit.isInteger in submitTransfer, which is the
        // only caller, before parseInt runs here.
        mModel
            .withdrawal(platform, Integer.parseInt(amount), token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hideWithdrawLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(this.errorHandler) {
                // A result is handled in one of three ways. An HTTP failure sends an error with
                // -1. A body code of 0 counts as success. Any other code is passed to
                // ErrorUtils.errorResult.
                public void handleResponse(Response<BaseResponse<Object>> withdrawResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(withdrawResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(withdrawResponse) == 0) {
                            PresenterKit.successResult(message, 19);
                        } else {
                            ErrorUtils.errorResult(application, activity, withdrawResponse, false, handler::showMessage);
                        }
                    } else {
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<Object>> o) {
                    handleResponse(o);
                }
            });
    }

    /**
     * Same chain and branches as withdraw, but calls the deposit endpoint and reports success with
     * 18.
     */
    private void deposit(final Message message, String platform, String amount, String token) {
        final IView handler = PresenterKit.viewGetTarget(message);
        // The amount is parsed here because submitTransfer passes it along as the string the user
        // typed.
        mModel
            .deposit(platform, Integer.parseInt(amount), token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hideDepositLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(this.errorHandler) {
                public void handleResponse(Response<BaseResponse<Object>> depositResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(depositResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(depositResponse) == 0) {
                            PresenterKit.successResult(message, 18);
                        } else {
                            ErrorUtils.errorResult(application, activity, depositResponse, false, handler::showMessage);
                        }
                    } else {
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<Object>> o) {
                    handleResponse(o);
                }
            });
    }

    /**
     * Builds the tile grid from scratch on each call, so every tile starts with balance "0" until
     * a balance request fills it. Clicks are bound to the message and token given here.
     */
    public void setupPlatformList(final Message message, RecyclerView transferWithdrawalList, String token) {
        transferWithdrawalList.setNestedScrollingEnabled(false);
        // A fresh list, not a cleared one, and the adapter below is built on this new instance;
        // the old adapter keeps the old list.
        withdrawalItems = new ArrayList<>();
        // The order of these adds is the order of the tiles. Each name must be one of the display
        // strings that toPlatformCode recognises, or its tile's balance request would send the
        // display name itself.
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferMarlin), R.drawable.drawable_marlin, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferAg), R.drawable.drawable_ag, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferBg), R.drawable.drawable_bg, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferBBin), R.drawable.drawable_dbbin, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferEBet), R.drawable.drawable_e_bet, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferAllBet), R.drawable.drawable_all_bet, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferPt), R.drawable.drawable_pt, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferMg), R.drawable.drawable_mg, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferPg), R.drawable.drawable_pg, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferCq), R.drawable.drawable_cq, String.valueOf(0)));
        withdrawalItems.add(new TransferWithdrawalItem(activity.getResources().getString(R.string.transferXjChinese), R.drawable.drawable_xj, String.valueOf(0)));

        // Two columns laid out vertically, so eleven tiles fill six rows with the last row half
        // full.
        transferWithdrawalList.setLayoutManager(new GridLayoutManager(activity,2, GridLayoutManager.VERTICAL, false));
        withdrawalAdapter = new TransferItemAdapter(activity, withdrawalItems);
        // The adapter hands back the position, its list and that tile's balance label; the lambda
        // adds the message and token captured here.
        withdrawalAdapter.setOnItemClickListener((position, list, balanceLabel) -> {
            onPlatformClicked(message, token, position, list, balanceLabel);
        });
        transferWithdrawalList.setAdapter(withdrawalAdapter);
    }

    /**
     * Example: tapping the tile whose text is the transferAg string sends code "AG" and puts the
     * reply into that tile's label.
     */
    private void onPlatformClicked(Message message, String token, int position, List list, TextView balanceLabel) {
        loadBalance(message, toPlatformCode(((TransferWithdrawalItem) list.get(position)).getTransferWithdrawalText()), token, balanceLabel);
    }

    /**
     * Fetches one platform's balance and writes it straight into balanceLabel on the main thread.
     * It never calls a success result on message, so the view is not told that it finished.
     */
    private void loadBalance(final Message message, String platform, String token, TextView balanceLabel) {
        final IView handler = PresenterKit.viewGetTarget(message);
        mModel
            .balance(platform, token)
            .subscribeOn(Schedulers.io()) //请求与回调处于 IO 线程, 离开当前调用链就生效
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            //请求与回调处于主线程, 当前调用链全部生效
            .subscribeOn(AndroidSchedulers.mainThread()) //请求与回调处于主线程, 离开当前调用链就生效
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hideBalanceLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(this.errorHandler) {
                public void handleResponse(Response<BaseResponse<Balance>> balanceResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(balanceResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(balanceResponse) == 0) {
                            assert balanceResponse.body() != null;
                            Balance balanceData = balanceResponse.body().getData();
                            if(balanceData != null) {
                                // The balance is shown with String.valueOf, so its text is the
                                // value's own string form with no added formatting.
                                balanceLabel.setText(String.valueOf(balanceData.getBalance()));
                            }
                        } else {
                            ErrorUtils.errorResult(application, activity, balanceResponse, false, handler::showMessage);
                        }
                    } else {
                        // An unusable HTTP reply still reports through message, even though
                        // success goes to the label.
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<Balance>> o) {
                    handleResponse(o);
                }
            });
    }

    /**
     * Fetches the main wallet balance and sends the Balance object to the view with 8 when the
     * body code is 0 and data is present.
     */
    public void loadMainBalance(final Message message, String token) {
        final IView handler = PresenterKit.viewGetTarget(message);
        mModel
            .balanceMain(token)
            .subscribeOn(Schedulers.io()) //请求与回调处于 IO 线程, 离开当前调用链就生效
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose) //请求与回调处于主线程, 当前调用链全部生效
            .subscribeOn(AndroidSchedulers.mainThread()) //请求与回调处于主线程, 离开当前调用链就生效
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hideMainBalanceLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(this.errorHandler) {
                public void handleResponse(Response<BaseResponse<Balance>> mainBalanceResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(mainBalanceResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(mainBalanceResponse) == 0) {
                            assert mainBalanceResponse.body() != null;
                            Balance balanceData = mainBalanceResponse.body().getData();
                            if(balanceData != null) {
                                PresenterKit.successObjResult(message, balanceData, 8);
                            }
                        } else {
                            ErrorUtils.errorResult(application, activity, mainBalanceResponse, false, handler::showMessage);
                        }
                    } else {
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<Balance>> o) {
                    handleResponse(o);
                }
            });
    }

    /**
     * Starts one independent balance request per entry, all at once, so replies can arrive in any
     * order and each one updates only its own target. An empty list sends nothing, and
     * hideAllBalancesLoading runs once for each request.
     */
    public void loadAllBalances(final Message message, ArrayList<String> platforms, String token) {
        final IView handler = PresenterKit.viewGetTarget(message);

        for(int i = 0; i < platforms.size(); i++) {
            // The original name is kept for the callback, while the request below gets the
            // converted code.
            String platform = platforms.get(i);
            mModel
                .balance(toPlatformCode(platforms.get(i)), token)
                .subscribeOn(Schedulers.io()) //请求与回调处于 IO 线程, 离开当前调用链就生效
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                //请求与回调处于主线程, 当前调用链全部生效
                .subscribeOn(AndroidSchedulers.mainThread()) //请求与回调处于主线程, 离开当前调用链就生效
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(TransferPresenter::hideAllBalancesLoading)
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(this.errorHandler) {
                    public void handleResponse(Response<BaseResponse<Balance>> balanceResponse) {
                        // is good response
                        if (ErrorUtils.responseChecking(balanceResponse)) {
                            // expected response
                            if (ErrorUtils.responseResult(balanceResponse) == 0) {
                                assert balanceResponse.body() != null;
                                Balance balanceData = balanceResponse.body().getData();
                                if(balanceData != null) {
                                    // Any casing of "main" goes to the view with 9; every other
                                    // name goes to its tile.
                                    if(platform.equalsIgnoreCase("main")) {
                                        PresenterKit.successObjResult(message, balanceData, 9);
                                    } else {
                                        // Gets the name from the platforms list, not the code, so
                                        // a display name matches its tile directly.
                                        updateItemBalance(withdrawalItems, platform, balanceData.getBalance());
                                    }
                                }
                            } else {
                                ErrorUtils.errorResult(application, activity, balanceResponse, false, handler::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Balance>> o) {
                        handleResponse(o);
                    }
                });
        }
    }

    /**
     * Compares the value, ignoring case, against each tile display string in turn and returns the
     * first code that matches; a value that matches none comes back unchanged. Example: the
     * transferPg text gives "PG", while "Marlin" itself matches nothing and is returned as it is.
     */
    private String toPlatformCode(String value) {
        String result = value;
        if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferMarlin))) {
            result = "Marlin";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferAg))) {
            result = "AG";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferBg))) {
            result = "BG";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferBBin))) {
            result = "BBIN";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferEBet))) {
            result = "EBet";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferAllBet))) {
            result = "AllBet";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferPt))) {
            result = "PT";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferMg))) {
            result = "MG";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferPg))) {
            result = "PG";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferCq))) {
            result = "CQ";
        } else if(value.equalsIgnoreCase(activity.getResources().getString(R.string.transferXjChinese))) {
            result = "XJ";
        }
        return result;
    }

    /**
     * Turns the codes "Marlin" and "XJ" back into their display strings, then gives the balance
     * text to each tile whose text equals platform, ignoring case. Example: "Marlin" with 25.00
     * sets the transferMarlin tile to "25.00". Any other code matches only a tile whose text
     * equals it.
     */
    private void updateItemBalance(List<TransferWithdrawalItem> list, String platform, BigDecimal balance) {
        for(int i = 0; i < list.size(); i++) {
            Resources resources = activity.getResources();
            // Because platform is reassigned here, later passes through the loop compare against
            // the display string, not the code.
            if(platform.equalsIgnoreCase("Marlin")) {
                platform = resources.getString(R.string.transferMarlin);
            } else if(platform.equalsIgnoreCase("XJ")) {
                platform = resources.getString(R.string.transferXjChinese);
            }
            if(platform.equalsIgnoreCase(list.get(i).getTransferWithdrawalText())) {
                // Builds a replacement item that keeps the text and image and carries only the new
                // balance string, rather than changing the existing item.
                TransferWithdrawalItem item = new TransferWithdrawalItem(list.get(i).getTransferWithdrawalText(), list.get(i).getTransferWithdrawalImage(), String.valueOf(balance));
                list.set(i, item);
                // Refreshes just the changed cell; the full refresh after the loop redraws the
                // grid again even when nothing matched.
                withdrawalAdapter.notifyItemChanged(i);
            }
        }
        withdrawalAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the stored login from PrefUtils. No request is made.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(application).getLoginInfo();
    }

    /**
     * Checks whether token is still valid and reports success with 7. A nonzero body code becomes
     * an error with 400 instead of going through ErrorUtils.errorResult.
     */
    public void verifyLoginStatus(final Message message, String token) {
        // The returned view is not kept, because no branch here calls showMessage.
        PresenterKit.viewGetTarget(message);
        mModel
            .checkLoginStatus(token)
            .subscribeOn(Schedulers.io()) //请求与回调处于 IO 线程, 离开当前调用链就生效
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose) //请求与回调处于主线程, 当前调用链全部生效
            .subscribeOn(AndroidSchedulers.mainThread()) //请求与回调处于主线程, 离开当前调用链就生效
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TransferPresenter::hideLoginLoading)
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(this.errorHandler) {
                // Unlike the other requests, a nonzero code here does not go through
                // ErrorUtils.errorResult. Instead, a generic error text is put into message.str before a
                // failure with 400 is sent.
                public void handleResponse(Response<BaseResponse<Object>> statusResponse) {
                    // is good response
                    if (ErrorUtils.responseChecking(statusResponse)) {
                        // expected response
                        if (ErrorUtils.responseResult(statusResponse) == 0) {
                            PresenterKit.successResult(message, 7);
                        } else {
                            // This must be set before PresenterKit.error, because the text travels inside
                            // the same message.
                            message.str = activity.getResources().getString(R.string.msg_error);
                            PresenterKit.error(message, 400);
                        }
                    } else {
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }

                @Override
                public void onNext(Response<BaseResponse<Object>> o) {
                    handleResponse(o);
                }
            });
    }

    /**
     * Each hide method is the doFinally action of one request chain, so it runs once when that
     * chain completes, fails or is disposed.
     */
    private static void hideDepositLoading() throws Exception {
    }

    private static void hideWithdrawLoading() throws Exception {
    }

    private static void hideBalanceLoading() throws Exception {
    }

    private static void hidePlatformLoading() throws Exception {
    }

    private static void hideAllBalancesLoading() throws Exception {
    }

    private static void hideMainBalanceLoading() throws Exception {
    }

    private static void hideLoginLoading() throws Exception {
    }
}
