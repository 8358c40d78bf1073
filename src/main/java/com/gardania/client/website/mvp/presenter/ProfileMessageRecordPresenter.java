/*
 * Drives the message record screen for a logged-in user's inbox or outbox. It sets the top bar for
 * the chosen box, fetches pages of messages and marks a message read through MessagesRepository.
 * Each request runs on an IO thread and delivers on the main thread, and its answer fills the
 * passed Message with a result tag and, for list calls, the fetched items. Paging is cursor based:
 * every list response with data leaves the last item's send time in msg.str, which the caller can
 * hand back as lastTime to loadNextPage. The box type selects inbox or outbox calls, and any other
 * value sends no request.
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
import com.gardania.client.website.mvp.model.MessagesRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.MessageObj;
import com.gardania.client.website.mvp.model.entity.bean.message.MessagesInfos;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class ProfileMessageRecordPresenter extends BasePresenter<MessagesRepository> {

    /** Tag of annotation
     * success: inbox first page = 70, inbox next page = 71,
     *          outbox first page = 72, outbox next page = 73, read = 76
     * fail = -1
     * */
    private RxErrorHandler mErrorHandler;
    /**
     * Application context used for preferences and for ErrorUtils reporting.
     */
    private Application mApplication;
    /**
     * Activity used for string resources and as the target of ErrorUtils error handling.
     */
    private Activity activity;

    /**
     * Builds the MessagesRepository from the app component's repository manager and takes the
     * shared RxErrorHandler that every ErrorHandleSubscriber in this class reports to.
     */
    public ProfileMessageRecordPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(MessagesRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /** Basic UI */
    public void setupTopBar(ImageView back, TextView title, int type) {
        back.setImageResource(R.drawable.drawable_nav_left);
        // Only INBOX and OUTBOX set a title; any other type leaves the title text as it was, while
        // the back icon is set in every case.
        if (type == Constant.INBOX) title.setText(activity.getResources().getString(R.string.messageInboxTitle));
        else if (type == Constant.OUTBOX) title.setText(activity.getResources().getString(R.string.messageOutboxTitle));
    }

    /** Set up API */
    public void loadFirstPage(Message msg, int type, String token, int pageSize) {
        // The view is resolved from the message before subscribing so that the error branch inside
        // the callback can show text on it.
        IView iView = PresenterKit.viewGetTarget(msg);
        if (type == Constant.INBOX) {
            // The first page is requested with an empty cursor string and pageSize as the third
            // argument. The network call runs on the IO scheduler because the subscribeOn nearest
            // the source wins; the later subscribeOn(mainThread) moves only doOnSubscribe, so
            // addDispose registers the subscription on the main thread. RetryWithDelay
            // resubscribes up to 3 times, 2 seconds apart, before an error reaches mErrorHandler.
            mModel.inbox(token, "", pageSize)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<MessageObj>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<MessageObj>> resp) {
                            // When responseChecking fails, the view gets tag -1 via systemIssues.
                            // When it passes, responseResult picks success (0) or any other code,
                            // which ErrorUtils turns into a message shown on the view.
                            if (ErrorUtils.responseChecking(resp)) {
                                switch (ErrorUtils.responseResult(resp)) {
                                    case 0:
                                        // requireNonNull throws if the body is missing rather than
                                        // yielding null. A null data object skips both branches
                                        // below, so no result tag reaches the view.
                                        MessageObj arr = Objects.requireNonNull(resp.body()).getData();
                                        if (arr != null) {
                                            if (arr.getData().size() > 0) {
                                                // The last item's send time goes into msg.str as the
                                                // cursor for the next page.
                                                MessagesInfos item = arr.getData().get(arr.getData().size() - 1);
                                                // Example: with items sent at t1, t2 and t3 in that
                                                // order, msg.str becomes t3 and the whole list goes
                                                // out under tag 70.
                                                msg.str = item.getSendTime();
                                                PresenterKit.successObjResult(msg, arr.getData(), 70);
                                            } else {
                                                // An empty page resets the cursor to the empty
                                                // string, the same value this method sends for a
                                                // first request, and still reports tag 70 with the
                                                // empty list.
                                                msg.str = "";
                                                PresenterKit.successObjResult(msg, arr.getData(), 70);
                                            }
                                        }
                                        break;
                                    default:
                                        ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                        break;
                                }
                            } else PresenterKit.systemIssues(msg, -1);
                        }
                    });
        } else if (type == Constant.OUTBOX) {
            // Mirrors the inbox branch against the outbox endpoint, with the same cursor handling;
            // its results carry tag 72.
            mModel.outbox(token, "", pageSize)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<MessageObj>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<MessageObj>> resp) {
                            if (ErrorUtils.responseChecking(resp)) {
                                switch (ErrorUtils.responseResult(resp)) {
                                    case 0:
                                        MessageObj arr = Objects.requireNonNull(resp.body()).getData();
                                        if (arr != null) {
                                            if (arr.getData().size() > 0) {
                                                MessagesInfos item = arr.getData().get(arr.getData().size() - 1);
                                                msg.str = item.getSendTime();
                                                PresenterKit.successObjResult(msg, arr.getData(), 72);
                                            } else {
                                                msg.str = "";
                                                PresenterKit.successObjResult(msg, arr.getData(), 72);
                                            }
                                        }
                                        break;
                                    default:
                                        ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                        break;
                                }
                            } else PresenterKit.systemIssues(msg, -1);
                        }
                    });
        }
    }

    /**
     * Fetches the page after lastTime, normally the msg.str left by the previous load; here the
     * repository's third argument is page. Success carries tag 71 for the inbox and 73 for the
     * outbox, and the cursor is updated the same way as in loadFirstPage.
     */
    public void loadNextPage(Message msg, int type, String token, String lastTime, int page, int pageSize) {
        IView iView = PresenterKit.viewGetTarget(msg);
        if (type == Constant.INBOX) {
            mModel.inbox(token, lastTime, page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<MessageObj>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<MessageObj>> resp) {
                            if (ErrorUtils.responseChecking(resp)) {
                                switch (ErrorUtils.responseResult(resp)) {
                                    case 0:
                                        MessageObj arr = Objects.requireNonNull(resp.body()).getData();
                                        if (arr != null) {
                                            if (arr.getData().size() > 0) {
                                                MessagesInfos item = arr.getData().get(arr.getData().size() - 1);
                                                msg.str = item.getSendTime();
                                                PresenterKit.successObjResult(msg, arr.getData(), 71);
                                            } else {
                                                // An empty next page sends a new empty list instead
                                                // of the response's list, with msg.str reset to the
                                                // empty string under tag 71.
                                                ArrayList<MessagesInfos> items = new ArrayList<>();
                                                msg.str = "";
                                                PresenterKit.successObjResult(msg, items, 71);
                                            }
                                        }
                                        break;
                                    default:
                                        ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                        break;
                                }
                            } else PresenterKit.systemIssues(msg, -1);
                        }
                    });
        } else if (type == Constant.OUTBOX) {
            // Outbox counterpart of the inbox branch above, using the same cursor and the same
            // retry and disposal chain.
            mModel.outbox(token, lastTime, page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<MessageObj>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<MessageObj>> resp) {
                            if (ErrorUtils.responseChecking(resp)) {
                                switch (ErrorUtils.responseResult(resp)) {
                                    case 0:
                                        MessageObj arr = Objects.requireNonNull(resp.body()).getData();
                                        if (arr != null) {
                                            if (arr.getData().size() > 0) {
                                                MessagesInfos item = arr.getData().get(arr.getData().size() - 1);
                                                msg.str = item.getSendTime();
                                                PresenterKit.successObjResult(msg, arr.getData(), 73);
                                            } else {
                                                // Same empty-page handling for the outbox, reported
                                                // under tag 73.
                                                ArrayList<MessagesInfos> items = new ArrayList<>();
                                                msg.str = "";
                                                PresenterKit.successObjResult(msg, items, 73);
                                            }
                                        }
                                        break;
                                    default:
                                        ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                        break;
                                }
                            } else PresenterKit.systemIssues(msg, -1);
                        }
                    });
        }
    }

    /**
     * Marks one message read by its id. Success carries tag 76 with no payload, server error codes
     * go to ErrorUtils, and a failed response check gives -1. The request uses the same IO, retry,
     * main-thread and disposal chain as the list calls.
     */
    public void readMessage(Message msg, Long messageId, String token) {
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.read(token, messageId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> resp) {
                        if (ErrorUtils.responseChecking(resp)) {
                            switch (ErrorUtils.responseResult(resp)) {
                                case 0:
                                    PresenterKit.successResult(msg, 76);
                                    break;
                                default:
                                    ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                    break;
                            }
                        } else PresenterKit.systemIssues(msg, -1);
                    }
                });
    }

    /** Framework */
    @Override
    public void onDestroy() {
        // super.onDestroy() runs first so the base presenter tears down the subscriptions
        // registered through addDispose. The handler is dropped afterward, so no request should
        // start after destruction, because a new ErrorHandleSubscriber would receive null.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /** PrefUtils */
    public LoginInfo getLoginInfo() {
        // Reads the stored login info from preferences on every call; the presenter caches
        // nothing.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }
}
