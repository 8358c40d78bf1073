/*
 * Loads inbox pages and marks single messages as read for a token. Page loads go through
 * doHttpDeal, so the HTTP layer hands back a decoded MessageObj, while readMessage uses
 * doHttpDealString and gets the raw reply. Each success and each failure is routed to a matching
 * view method through getView(). Every request casts getActivity().getActivity() to
 * RxAppCompatActivity, which throws ClassCastException if the host is anything else.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.MsgInboxApi;
import com.example.electronicsports.api.MsgRedApi;
import com.example.electronicsports.contract.MessageInboxContract;
import com.example.electronicsports.model.MessageObj;
import com.example.electronicsports.model.MessagesInfos;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class MessageInboxPresenter extends MessageInboxContract.Presenter {

    @Override
    public void loadFirstPage(int type, String token, int pageSize) {
        HttpOnNextListener<MessageObj> httpListener = new HttpOnNextListener<MessageObj>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, MessageObj messageObj) {
                LogUtils.e(tag, "method: " + "");
                getView().loadFirstPageSuc(messageObj);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // The base onError runs before the view is told, so any shared error handling
                // happens first.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().loadFirstPageFail();
            }
        };
        // The first page sends an empty string in the lastTime position, which loadNextPage fills
        // with the caller's value. The first page and later pages otherwise build the same
        // MsgInboxApi request.
        HttpManager.getInstance().doHttpDeal(new MsgInboxApi("MsgInboxApi", token, "", pageSize, httpListener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }

    @Override
    public void loadNextPage(int type, String token, String lastTime, int pageSize, int pageIndex) {
        HttpOnNextListener<MessageObj> httpListener = new HttpOnNextListener<MessageObj>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, MessageObj messageObj) {
                LogUtils.e(tag, "onNext: ");
                getView().loadNextPageSuc(messageObj);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().loadNextPageFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // The caller's lastTime and pageSize are forwarded to fetch the following page.
        HttpManager.getInstance().doHttpDeal(new MsgInboxApi("MsgInboxApi", token, lastTime, pageSize, httpListener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }

    @Override
    public void readMessage(Long messageId, String token, final int _position, final List<MessagesInfos> messagesInfosList) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String data) {
                getView().readMessageSuc(data, _position, messagesInfosList);
                LogUtils.e(tag, "onNext: " + data);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().readMessageFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // Tagged "MsgRedApi" and sends token with messageId, and the reply string is passed to
        // the view unparsed.
        HttpManager.getInstance().doHttpDealString(new MsgRedApi("MsgRedApi", token, messageId, httpListener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }
}
