/*
 * Supplies a match-listing screen with its list of dates, its game-type tabs with counts, the
 * regular match list and the champion match list. Every request goes through the HttpManager
 * singleton, bound to mActivity.getActivity() cast to RxAppCompatActivity. Each listener parses
 * the JSON response with the shared gson instance before calling the view. Regular matches are
 * filtered on a background thread against comma-separated game-id lists in Constant, then
 * delivered on the main thread. The game list gains synthetic summary entries with negative ids
 * ahead of the real games.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetChampionMatchListApi;
import com.example.electronicsports.api.GetDateListApi;
import com.example.electronicsports.api.GetGameApi;
import com.example.electronicsports.api.GetMatchListApi;
import com.example.electronicsports.contract.Early_v4Contract;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GameTypeEntity;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Early_v4Presenter extends Early_v4Contract.Presenter {
    /**
     * Built once in the constructor with default settings and shared by every response callback of
     * this presenter.
     */
    Gson gson;

    public Early_v4Presenter() {
        gson = new GsonBuilder()
                .create();
    }

    @Override
    public void getDate() {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                // A null response produces no view callback at all, neither success nor failure.
                if (s != null) {

                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    // The body must be a JSON array of strings; for example, ["a","b"] becomes a
                    // two-element list.
                    List<String> stringList = gson.fromJson(s, type);
                    mView.getDateSuc(stringList);
                }
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                mView.getDatefail(throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
            }
        };

        HttpManager.getInstance().doHttpDealString(new GetDateListApi("GetDateListApi", onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public void getMatchListData(BaseFragment fragment, String timing, String gameId, String date) {

        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                if (s != null) {
                    // "{}" is replaced by "[]" because Gson cannot read a JSON object into a List
                    // type. Both empty forms end up as an empty list and take the else branch
                    // below.
                    String input = !"[]".equals(s) && !"{}".equals(s) ? s : "[]";
                    Type type = new TypeToken<List<MatchListDataEntity>>() {
                    }.getType();
                    final List<MatchListDataEntity> matchListDataEntity = gson.fromJson(input, type);

                    // Only a non-empty list goes through the background filtering; an empty one
                    // skips it and is reported as success with an empty list.
                    if (matchListDataEntity != null && matchListDataEntity.size() > 0) {
                        // The filtering runs on an io thread via subscribeOn, and observeOn moves
                        // the result to the main thread so the view methods are called there; both
                        // operators take effect regardless of their order in the chain.
                        Observable.create(new ObservableOnSubscribe<List<MatchListDataEntity>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<MatchListDataEntity>> e) throws Exception {
                                List<MatchListDataEntity> list = new ArrayList<>();
                                //过滤数据
                                for (int i = 0; i < matchListDataEntity.size(); i++) {
                                    // Only timing values "early" and "" can keep rows; any other
                                    // timing keeps nothing, so the view receives an empty list.
                                    if ("early".equals(timing)) {
                                        // The comma-separated id list is split again for each row.
                                        // A "-1" token keeps every row; otherwise only rows whose
                                        // game_id exactly matches a token stay. With "1,3", rows
                                        // with game_id "1" or "3" are kept and "2" is dropped.
                                        List<String> strings = Arrays.asList(Constant.Mian_early_game_type.split(","));
                                        if (strings.contains("-1") || strings.contains(matchListDataEntity.get(i).getGame_id())) {
                                            list.add(matchListDataEntity.get(i));
                                        }
                                    } else {
                                        if ("".equals(timing)) {
                                            // Same rule as above but read from
                                            // Mian_date_game_type, applied when timing is the
                                            // empty string.
                                            List<String> strings = Arrays.asList(Constant.Mian_date_game_type.split(","));
                                            if (strings.contains("-1") || strings.contains(matchListDataEntity.get(i).getGame_id())) {
                                                list.add(matchListDataEntity.get(i));
                                            }
                                        }
                                    }
                                }
                                // put each match's markets under its first tab name
                                for (int i = 0; i < list.size(); i++) {
                                    // Each kept match needs a non-empty market tab list; otherwise
                                    // this throws, and the error reaches onError below, which
                                    // reports a failure to the view.
                                    list.get(i).getMarketsBeanAllMap().put(list.get(i).getMarket_tabs().get(0).getTab_name(), list.get(i).getMarkets());
                                }
                                e.onNext(list);
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<List<MatchListDataEntity>>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<MatchListDataEntity> list) {
                                        // Receives the filtered list, which may be empty when no
                                        // row passed the game-id filter.
                                        mView.getMatchListDataSuc(list);

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Reached when the background step throws, for example on
                                        // a kept match with no market tabs; the view gets no
                                        // details of the error.
                                        mView.getMatchListDataFail();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        List<MatchListDataEntity> list = new ArrayList<>();
                        mView.getMatchListDataSuc(list);
                    }
                } else {
                    // A null response is reported as success with an empty list, not as a failure.
                    List<MatchListDataEntity> list = new ArrayList<>();
                    mView.getMatchListDataSuc(list);
                }
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                // Network failures use the same no-argument failure callback as background errors,
                // without logging here.
                mView.getMatchListDataFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(new GetMatchListApi("GetMatchListApi", date, timing, httpOnNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");

    }

    @Override
    public void getGames(String date, String timing, boolean isShowProgress) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);


                Type type = new TypeToken<List<GameTypeEntity>>() {
                }.getType();
                List<GameTypeEntity> list = gson.fromJson(s, type);
                List<GameTypeRealyEntity> gamesBeanList = new ArrayList<>();
                // Running totals across all games: matchCount sums each game's event_count, and
                // fanchglistCount sums competition_count over every competition of every game.
                int matchCount = 0;
                int fanchglistCount = 0;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        GameTypeEntity gameTypeEntity = list.get(i);
                        matchCount += gameTypeEntity.getEvent_count();
                        List<GameTypeEntity.CompetitionsBean> fanchglistBeanList = gameTypeEntity.getCompetitions();
                        if (fanchglistBeanList != null) {
                            for (int j = 0; j < fanchglistBeanList.size(); j++) {
                                GameTypeEntity.CompetitionsBean competitionsBean = fanchglistBeanList.get(j);
                                fanchglistCount += competitionsBean.getCompetition_count();
                            }
                        }
                        // Counts are turned into text with "" + int, because the constructor
                        // receives them as strings.
                        GameTypeRealyEntity gameTypeRealyEntity = new GameTypeRealyEntity(gameTypeEntity.getGame_id(), "" + gameTypeEntity.getEvent_count(), gameTypeEntity.getGame_name(), gameTypeEntity.getGame_logo());
                        gamesBeanList.add(gameTypeRealyEntity);
                    }
                    // A synthetic all-games entry with id "-1" goes first and carries the grand
                    // total. For example, two games with event counts 5 and 3 and competition
                    // counts 2 and 1 give "-1" with 8. On timing "today" they also give "-2" with
                    // 3 at index 1, followed by the two games in server order.
                    GameTypeRealyEntity gameTypeRealyEntity = new GameTypeRealyEntity("-1", "" + matchCount, "全部", "-1");
                    gamesBeanList.add(0, gameTypeRealyEntity);
                    // The champion entry with id "-2" is added only for timing "today", between
                    // the all-games entry and the real games.
                    if ("today".equals(timing)) {
                        GameTypeRealyEntity gameTypeRealyEntity2 = new GameTypeRealyEntity("-2", "" + fanchglistCount, "冠军盘", "-2");
                        gamesBeanList.add(1, gameTypeRealyEntity2);
                    }
                }


                // If the body parses to null, the view still gets a success call, with an empty
                // list and no summary entries.
                mView.getGamesSuc(gamesBeanList);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                // Unlike the match-list calls, the failure callback here receives the throwable.
                mView.getGamesFail(throwable);
            }
        };
        // The flag after timing is true only when timing is the empty string.
        HttpManager.getInstance().doHttpDealString(new GetGameApi("GetGameApi", isShowProgress, date, timing, "".equals(timing), onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "加载中");
    }

    @Override
    public void getChampionMatchListData(BaseFragment fragment) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                // As with the date call, a null response leads to no view call, and "{}" is
                // normalised to an empty list exactly as in getMatchListData.
                if (s != null) {
                    String input = !"[]".equals(s) && !"{}".equals(s) ? s : "[]";
                    Type type = new TypeToken<List<ChampionMatchListEntity_v4>>() {
                    }.getType();
                    List<ChampionMatchListEntity_v4> list = gson.fromJson(input, type);
                    // The champion list is handed over unfiltered, with no game-id check and no
                    // background step.
                    mView.getChampionMatchListDataSuc(list);
                }
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                mView.getChampionMatchListDataFail();
            }
        };
        // Takes no date, timing or token; the request is built from the tag, listener and activity
        // alone.
        HttpManager.getInstance().doHttpDealString(new GetChampionMatchListApi("GetChampionMatchListApi", onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");

    }

}
