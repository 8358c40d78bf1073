/*
 * Loads the result of one match by id through GameSingleResultApi and gives the view a parsed
 * MatchDetail list. A parsing exception leads to a notice dialog rather than the view's fail
 * callback, which is used only for request errors.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GameSingleResultApi;
import com.example.electronicsports.contract.MainMatchDetailResultContract;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainMatchDetailResultPresenter extends MainMatchDetailResultContract.Presenter {

    /**
     * Reused for each result response.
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
                    // The result JSON is read as a list even for one id. A null body parses to
                    // null, and that null reaches getSingleMatchSuc as it is.
                    List<MatchDetail> newData = gson.fromJson(data, listType);
                    getView().getSingleMatchSuc(newData);
                } catch (Exception e) {
                    // Exceptions thrown in getSingleMatchSuc are also caught here and shown as the
                    // same notice.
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
                // The view's fail method is reached only through this error path.
                getView().getSingleMatchFail();
            }
        };

        // The request carries the id, and the tag passed to the listener matches the API name.
        HttpManager.getInstance().doHttpDealString(new GameSingleResultApi("GameSingleResultApi", id, listener, getActivity()), "");
    }


}
