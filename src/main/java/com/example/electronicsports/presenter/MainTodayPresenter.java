/*
 * Loads a game list for a numeric tab id and fetches a champion-tray payload. getData maps the id
 * to a GameApi time filter and parses the JSON reply into a List of Games with the Gson built in
 * the constructor. It then attaches images through setupGamesList and calls getDataSuc.
 * GetChampionTray passes its reply through unparsed. Every request casts mActivity.getActivity()
 * to RxAppCompatActivity, so that host must be one, or a ClassCastException is thrown.
 */
package com.example.electronicsports.presenter;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GameApi;
import com.example.electronicsports.api.GetChampionTrayApi;
import com.example.electronicsports.contract.MainTodayContract;
import com.example.electronicsports.custom.viewholder.Functions;
import com.example.electronicsports.custom.viewholder.data.Games;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.util.List;

public class MainTodayPresenter extends MainTodayContract.Presenter {

    private Gson gson;

    public MainTodayPresenter() {
        gson = new GsonBuilder().create();
    }

    @Override
    public void getData(int id) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String games_list) {
                LogUtils.e(tag, "onNext: " + games_list);
                // The anonymous TypeToken subclass keeps the generic List<Games> type, so Gson
                // builds Games elements rather than generic maps.
                Type type = new TypeToken<List<Games>>() {
                }.getType();
                List<Games> games = setupGamesList(gson.<List<Games>>fromJson(games_list, type));
                mView.getDataSuc(games);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.getDataFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };

        HttpManager httpManager = HttpManager.getInstance();
        // Ids 0 and 3 both ask for "today", 1 asks for "early" and 2 asks for "inplay". Any other
        // id matches no case, so no request is sent and the view gets neither getDataSuc nor
        // getDataFail.
        switch (id) {
            case 0:
                httpManager.doHttpDealString(new GameApi("GameApi", "today", httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
                break;
            case 1:
                httpManager.doHttpDealString(new GameApi("GameApi", "early", httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
                break;
            case 2:
                httpManager.doHttpDealString(new GameApi("GameApi", "inplay", httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
                break;
            case 3:
                httpManager.doHttpDealString(new GameApi("GameApi", "today", httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
                break;
        }
    }

    @Override
    public void GetChampionTray(boolean closeCache) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String data) {
                LogUtils.e(tag, "onNext: " + data);
                mView.GetChampionTraySuc(data);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.GetChampionTrayFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // The closeCache flag is forwarded as given, and the reply string goes to the view
        // unparsed.
        HttpManager.getInstance().doHttpDealString(new GetChampionTrayApi("GetChampionTrayApi", closeCache, httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    /**
     * Sets each game's pictures from Functions.initImage, keyed by its short name, mutating the
     * list in place and returning the same list. The list must be non-null, because games.size()
     * is read directly.
     */
    private List<Games> setupGamesList(List<Games> games) {
        for (int i = 0; i < games.size(); i++) {
            games.get(i).setGame_pictures(Functions.initImage(getActivity().getContext(), games.get(i).getGame_short_name()));
        }
        return games;
    }
}
