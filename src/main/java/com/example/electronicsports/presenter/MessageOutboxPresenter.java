/*
 * Loads pages of sent messages for a token through doHttpDeal, which delivers each reply already
 * decoded as a MessageObj. The first page and later pages share the same MsgOutboxApi request.
 * They differ only in the lastTime value they send and in which view callbacks they use. A failure
 * on the first page is only logged and the view hears nothing of it.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.MsgOutboxApi;
import com.example.electronicsports.contract.MessageOutboxContract;
import com.example.electronicsports.model.MessageObj;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MessageOutboxPresenter extends MessageOutboxContract.Presenter {

    @Override
    public void loadFirstPage(int type, String token, int pageSize){
        HttpOnNextListener<MessageObj> httpListener = new HttpOnNextListener<MessageObj>(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, MessageObj messageObj) {
                getView().loadFirstPageSuc(messageObj);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag,"onError: "+e.getMessage());
            }
        };
        // The first page passes an empty string for lastTime, and pageSize is forwarded as given.
        HttpManager.getInstance().doHttpDeal(new MsgOutboxApi("MsgOutboxApi",token,"",pageSize,httpListener,(RxAppCompatActivity) getActivity().getActivity()),"");
    }

    @Override
    public void loadNextPage(int type, String token, String lastTime, int pageSize, int pageIndex){
        HttpOnNextListener<MessageObj> httpListener = new HttpOnNextListener<MessageObj>(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, MessageObj messageObj) {
                // The view is updated before the log line, so a logging problem cannot delay the
                // page reaching the view.
                getView().loadNextPageSuc(messageObj);
                LogUtils.e(tag,"onNext: ");
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().loadNextPageFail();
                LogUtils.e(tag,"onError: "+e.getMessage());
            }
        };
        // Follow-up pages forward the caller's lastTime and pageSize, and loadNextPageFail is the
        // view's error path here.
        HttpManager.getInstance().doHttpDeal(new MsgOutboxApi("MsgOutboxApi", token,lastTime,pageSize,httpListener,(RxAppCompatActivity) getActivity().getActivity()),"");
    }
}
