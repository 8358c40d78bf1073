/*
 * Fetches one match by id through SingleMatchDetailApi and parses the response text into a list of
 * MatchDetail for the view. A parse or callback exception shows a system notice dialog, while a
 * request error calls the view's fail method.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.SingleMatchDetailApi;
import com.example.electronicsports.contract.MainMatchDetailContract;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainMatchDetailPresenter extends MainMatchDetailContract.Presenter {

    /**
     * Used only to parse this presenter's single-match response.
     */
    private Gson gson = new GsonBuilder().create();   //创建Gson对象

    @Override
    public void getSingleMatch(int id) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String data) {
                LogUtils.e(tag, "method: ");
                try {
                    Type listType = new TypeToken<List<MatchDetail>>() {
                    }.getType();
                    // Gson returns null for an empty or JSON null body, and that null is handed to
                    // the view unchanged.
                    List<MatchDetail> newData = gson.fromJson(data, listType);
                    getView().getSingleMatchSuc(newData);
                } catch (Exception e) {
                    // Here getActivity() itself is passed as the dialog's activity, and its
                    // resources supply the notice text.
                    Utils.presenterKitFail(getActivity(),
                            getActivity().getResources().getString(R.string.msg_system_notice),
                            getActivity().getResources().getString(R.string.msg_system_issues),
                            getActivity().getResources().getString(R.string.btnConfirm));
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // The base listener handles the error first; the view is told afterwards.
                getView().getSingleMatchFail();
            }
        };

        // The match id is the only request parameter apart from the tag, listener and activity.
        HttpManager.getInstance().doHttpDealString(new SingleMatchDetailApi("SingleMatchDetailApi", id, listener, getActivity()), "");
    }


}
