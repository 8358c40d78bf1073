/*
 * Requests game notifications and passes the JSON reply text to the view without parsing it. The
 * listener's onNext logs the body and calls getGameNitificationsSuc. Its onError runs the base
 * handling, calls getGameNitificationsFail and logs the message. The request object receives
 * getActivity() directly, without the RxAppCompatActivity cast used by the message presenters.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GameNitificationsApi;
import com.example.electronicsports.contract.NoticeContract;

public class NoticePresenter extends NoticeContract.Presenter {

    @Override
    public void getGameNitifications() {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String jsonData) {
                LogUtils.e(tag,"method: "+ jsonData);
                getView().getGameNitificationsSuc(jsonData);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                getView().getGameNitificationsFail();
                LogUtils.e(tag,"onError: "+e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GameNitificationsApi("GameNitificationsApi",httpListener,getActivity()),"");
    }
}
