/*
 * Loads match data for the date screen through HttpManager string requests. Each list method
 * builds a listener that parses the JSON text into MatchDetail objects with the shared gson.
 * Today, early and in-play results are filtered to the requested gameId, while getMatch passes
 * every entry on. Parse or processing exceptions open a system notice dialog through
 * Utils.presenterKitFail instead of calling the view's fail method. getGamesTop passes the
 * response text on unparsed.
 */
package com.example.electronicsports.presenter;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GameApi;
import com.example.electronicsports.api.GameInPlayApi;
import com.example.electronicsports.api.MatchDetailApi;
import com.example.electronicsports.contract.MainDateContract;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MainDatePresenter extends MainDateContract.Presenter {

    /**
     * One instance is reused by every list listener in this presenter.
     */
    Gson gson = new GsonBuilder()
                .create();   //创建Gson对象


    /**
     * The response text goes to the view exactly as received; parsing is left to the view.
     */
    @Override
    public void getGamesTop(String timing) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                getView().getGamesTopSuc(s);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getGamesTopFail();
            }
        };
        // The request needs an RxAppCompatActivity taken from getActivity().getActivity(); the
        // cast throws ClassCastException if that object is of another type.
        HttpManager.getInstance().doHttpDealString(new GameApi("GameApi", timing,
                listener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }

    @Override
    public void getTodayMatch(String timing, int gameId, RecyclerView mPullLoadMoreRecyclerView, ImageView ivImage, SmartRefreshLayout refreshLayout, TextView tvRight, ImageView ivRight) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "method: ");
                try {
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain List.class would lose, so Gson builds MatchDetail objects.
                    Type listType = new TypeToken<List<MatchDetail>>() {
                    }.getType();
                    List<MatchDetail> oldItems = new ArrayList<>();
                    // Gson returns null for an empty string or JSON null, so this guard leaves
                    // oldItems empty and the view receives an empty list.
                    if (gson.fromJson(s, listType) != null) {
                        oldItems.addAll((Collection<? extends MatchDetail>) gson.fromJson(s, listType));
                    }
                    List<MatchDetail> bean = new ArrayList<>();
                    // Only matches whose game_type_id equals gameId are kept. With gameId = 3 and
                    // entries of types 1, 3, 3, two entries remain.
                    for (int j = 0; j < oldItems.size(); j++) {
                        if (gameId == oldItems.get(j).getGame_type_id()) {
                            bean.add(oldItems.get(j));
                        }
                    }
                    getView().getTodayMatchSuc(bean);
                } catch (Exception e) {
                    Utils.presenterKitFail(getActivity().getActivity(),
                            getActivity().getResources().getString(R.string.msg_system_notice),
                            getActivity().getResources().getString(R.string.msg_system_issues),
                            getActivity().getResources().getString(R.string.btnConfirm));
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getTodayMatchFail();
            }
        };

        // The game id is sent to the server as well as used in the filter above.
        HttpManager.getInstance().doHttpDealString(new MatchDetailApi("MatchDetailApi", timing,
                "match", gameId, listener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }

    /**
     * Sends the same request shape as getTodayMatch. Only the timing and the view callback differ.
     */
    @Override
    public void getEarlyMatch(String timing, int gameId, RecyclerView mPullLoadMoreRecyclerView, ImageView ivImage, SmartRefreshLayout refreshLayout, TextView tvRight, ImageView ivRight) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "method: ");
                try {
                    Type listType = new TypeToken<List<MatchDetail>>() {
                    }.getType();
                    List<MatchDetail> oldItems = new ArrayList<>();
                    // An empty or null body yields an empty list for the view.
                    if (gson.fromJson(s, listType) != null) {
                        oldItems.addAll((Collection<? extends MatchDetail>) gson.fromJson(s, listType));
                    }
                    List<MatchDetail> bean = new ArrayList<>();
                    for (int j = 0; j < oldItems.size(); j++) {
                        // A match is kept only if its game_type_id equals gameId.
                        if (gameId == oldItems.get(j).getGame_type_id()) {
                            bean.add(oldItems.get(j));
                        }
                    }
                    getView().getEarlyMatchSuc(bean);
                } catch (Exception e) {
                    Utils.presenterKitFail(getActivity().getActivity(),
                            getActivity().getResources().getString(R.string.msg_system_notice),
                            getActivity().getResources().getString(R.string.msg_system_issues),
                            getActivity().getResources().getString(R.string.btnConfirm));
                }

            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getEarlyMatchFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(new MatchDetailApi("MatchDetailApi", timing
                , "match", gameId, listener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }

    /**
     * GameInPlayApi takes no game id, so the filter by gameId is done only on the client.
     */
    @Override
    public void getGamesInPlay(String timing, int gameId, RecyclerView mPullLoadMoreRecyclerView, ImageView ivImage, SmartRefreshLayout refreshLayout, TextView tvRight, ImageView ivRight) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "method: ");
                try {
                    Type listType = new TypeToken<List<MatchDetail>>() {
                    }.getType();
                    List<MatchDetail> oldItems = new ArrayList<>();
                    if (gson.fromJson(s, listType) != null) {
                        oldItems.addAll((Collection<? extends MatchDetail>) gson.fromJson(s, listType));
                    }
                    List<MatchDetail> bean = new ArrayList<>();
                    for (int j = 0; j < oldItems.size(); j++) {
                        if (gameId == oldItems.get(j).getGame_type_id()) {
                            bean.add(oldItems.get(j));
                        }
                    }
                    // The filtered list can be empty if no in-play match has the requested game
                    // type.
                    getView().getGamesInPlaySuc(bean);
                } catch (Exception e) {
                    Utils.presenterKitFail(getActivity().getActivity(),
                            getActivity().getResources().getString(R.string.msg_system_notice),
                            getActivity().getResources().getString(R.string.msg_system_issues),
                            getActivity().getResources().getString(R.string.btnConfirm));
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getGamesInPlayFail();
            }
        };

        // The tag given here is the one the listener receives and writes to the log.
        HttpManager.getInstance().doHttpDealString(new GameInPlayApi("MatchDetailApi", timing
                , "match", listener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }


    /**
     * Unlike the other list methods, every parsed entry is passed on. gameId only goes into the
     * request.
     */
    @Override
    public void getMatch(String s, int gameId, String timing, RecyclerView mPullLoadMoreRecyclerView, ImageView ivImage, SmartRefreshLayout refreshLayout, TextView tvRight, ImageView ivRight) {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "method: ");
                try {
                    Type listType = new TypeToken<List<MatchDetail>>() {
                    }.getType();
                    List<MatchDetail> oldItems = new ArrayList<>();
                    if (gson.fromJson(s, listType) != null) {
                        // If the body is empty or JSON null, the view receives an empty list.
                        oldItems.addAll((Collection<? extends MatchDetail>) gson.fromJson(s, listType));
                    }
                    getView().getMatchSuc(oldItems);
                } catch (Exception e) {
                    Utils.presenterKitFail(getActivity().getActivity(),
                            getActivity().getResources().getString(R.string.msg_system_notice),
                            getActivity().getResources().getString(R.string.msg_system_issues),
                            getActivity().getResources().getString(R.string.btnConfirm));
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getMatchFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(new MatchDetailApi("MatchDetailApi", timing
                , "match", gameId, listener, (RxAppCompatActivity) getActivity().getActivity()), "");

    }

}
