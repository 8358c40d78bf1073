/*
 * Loads the data behind the today-style match screen: site notices, game notifications, match
 * lists, champion-market lists and a per-game tab list. Every method builds a one-off
 * HttpOnNextListener and hands it to HttpManager, along with the host cast from
 * mActivity.getActivity() to RxAppCompatActivity. Match-list responses are parsed with the shared
 * Gson field and filtered by the comma-separated game-type settings in Constant that match the
 * requested timing. That work runs on an io thread, and the result is delivered on the main
 * thread. The games response is reduced to display entries, with synthetic all-games and, for
 * today, champion-market entries placed in front.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GameNitificationsApi;
import com.example.electronicsports.api.GetChampionMatchListApi;
import com.example.electronicsports.api.GetGameApi;
import com.example.electronicsports.api.GetMatchListApi;
import com.example.electronicsports.api.GetNoticeApi;
import com.example.electronicsports.contract.Today_v4FragmentContract;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GameTypeEntity;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SiteNotice;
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

public class Today_v4FragmentPresenter extends Today_v4FragmentContract.Presenter {
    /**
     * Shared by every listener this presenter creates; one Gson instance can be reused across
     * parses.
     */
    Gson gson = new GsonBuilder().create();
    @Override
    public void getNoticeData() {
        // This listener is typed to receive a List<SiteNotice>, unlike the string-based listeners
        // below.
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<List<SiteNotice>>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,List<SiteNotice> siteNoticeList) {
                // A null list produces no view callback at all. An empty list still reaches
                // getNoticeDataSuc; only the log of the first notice is skipped.
                if (siteNoticeList != null) {
                    if (!siteNoticeList.isEmpty()) {
                        LogUtils.e(tag, "onNext: " + siteNoticeList.get(0).getContent());
                    }
                    mView.getNoticeDataSuc(siteNoticeList);
                }
            }

            // Failures are only logged; the view is not told that the notices failed.
            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());

            }
        };


        HttpManager.getInstance().doHttpDeal(new GetNoticeApi("NotificationsApi", onNextListener1, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public void getGameNitifications() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String o) {
                LogUtils.e(tag, "method: " + o);
                getView().getGameNitificationsSuc(o);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                getView().getGameNitificationsFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GameNitificationsApi("GameNitificationsApi", httpOnNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }




    @Override
    public void getMatchListData(final BaseFragment fragment,final String timing,String gameId, String date) {

        final HttpOnNextListener onNextListener2 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "今日onNext: " + s);
                if(s!=null){
                    // Both an empty array and an empty object become "[]", so Gson parses an empty
                    // list instead of failing on an object where a list type is expected. For
                    // example, "{}" ends in getMatchListDataSuc with an empty list.
                    s = "[]".equals(s) || "{}".equals(s)?"[]":s;
                    Type type = new TypeToken<List<MatchListDataEntity>>(){}.getType();
                    final List<MatchListDataEntity> matchListDataEntityList = gson.fromJson(s,type);
                    // Only a non-empty parsed list takes the background path; null or empty
                    // results go straight to the view as an empty list.
                    if(matchListDataEntityList!=null && matchListDataEntityList.size()>0){
                        Observable observable= Observable.create(new ObservableOnSubscribe<List<MatchListDataEntity>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<MatchListDataEntity>> emitter) throws Exception {

                                // Filtering fills a new list, so the parsed list itself is left
                                // unchanged and kept matches stay in the order the server sent
                                // them.
                                List<MatchListDataEntity> list = new ArrayList<>();
                                for(int i = 0; i<matchListDataEntityList.size();i++){
                                    // timing picks which comma-separated filter from Constant
                                    // applies. A "-1" in the filter keeps every match. A timing
                                    // outside the four handled values keeps nothing and delivers
                                    // an empty list.
                                    if("today".equals(timing)){//今日赛事赛种
                                        // The filter string is split again for every match, and
                                        // contains uses equals, so a game id must exactly equal
                                        // one of the split strings. For example, a setting of
                                        // "1,3" keeps only matches whose id equals "1" or "3".
                                        List<String> gameTypes = Arrays.asList(Constant.Mian_today_game_type.split(","));
                                        if(gameTypes.contains("-1")||gameTypes.contains(matchListDataEntityList.get(i).getGame_id())){// -1是全部游戏
                                            list.add(matchListDataEntityList.get(i));
                                        }
                                    }else if("early".equals(timing)){//早盘赛事赛种
                                        List<String> gameTypes = Arrays.asList(Constant.Mian_early_game_type.split(","));
                                        if(gameTypes.contains("-1")||gameTypes.contains(matchListDataEntityList.get(i).getGame_id())){
                                            list.add(matchListDataEntityList.get(i));
                                        }
                                    }else if("inplay".equals(timing)){//滚球赛事赛种
                                        List<String> gameTypes = Arrays.asList(Constant.Mian_inplay_game_type.split(","));
                                        if(gameTypes.contains("-1")||gameTypes.contains(matchListDataEntityList.get(i).getGame_id())){
                                            list.add(matchListDataEntityList.get(i));
                                        }
                                    }else if("".equals(timing)){//按日期赛事赛种
                                        List<String> gameTypes = Arrays.asList(Constant.Mian_date_game_type.split(","));
                                        if(gameTypes.contains("-1")||gameTypes.contains(matchListDataEntityList.get(i).getGame_id())){
                                            list.add(matchListDataEntityList.get(i));
                                        }
                                    }
                                }

                                // Each kept match maps the name of its first market tab to its
                                // markets. If a kept match has no tabs, get(0) throws and the
                                // emitter reports an error. The onError below then reports the
                                // failure to the view.
                                for(int i=0;i<list.size();i++){
                                    list.get(i).getMarketsBeanAllMap().put(list.get(i).getMarket_tabs().get(0).getTab_name(),list.get(i).getMarkets());
                                }
                                // The whole filtered list is emitted once, and it may be empty if
                                // nothing matched the filter.
                                emitter.onNext(list);

                            }
                        });
                        // subscribeOn(Schedulers.io()) runs the filtering and map updates on an io
                        // thread. observeOn(AndroidSchedulers.mainThread()) delivers the result
                        // and any error to mView on the main thread. Placing observeOn first does
                        // not change where the source runs.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<List<MatchListDataEntity>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<MatchListDataEntity> matchListDataEntities) {
                                        mView.getMatchListDataSuc(matchListDataEntities);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mView.getMatchListDataFail();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }else {
                        List<MatchListDataEntity> list = new ArrayList<>();
                        mView.getMatchListDataSuc(list);
                    }
                }else{
                    List<MatchListDataEntity> list = new ArrayList<>();
                    mView.getMatchListDataSuc(list);
                }

            }

            // Network failures go to getMatchListDataFail without the base onError handler
            // running.
            @Override
            public void onError(String tag,Throwable e) {
                mView.getMatchListDataFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetMatchListApi("GetMatchListApi", date,timing, onNextListener2, (RxAppCompatActivity) mActivity.getActivity()), "");
    }
    @Override
    public void getChampionMatchListData(final BaseFragment fragment) {

        final HttpOnNextListener onNextListener2 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: " + s);
                if(s!=null){
                    s = "[]".equals(s) || "{}".equals(s)?"[]":s;
                    Type type = new TypeToken<List<ChampionMatchListEntity_v4>>(){}.getType();
                    List<ChampionMatchListEntity_v4> championMatchListEntity_v4s = gson.fromJson(s, type);

                    // Unlike getMatchListData, a null parse result here is passed on as null
                    // rather than replaced with an empty list.
                    mView.getChampionMatchListDataSuc(championMatchListEntity_v4s);
                }

            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                // Failure is reported through getMatchListDataFail, the same view callback the
                // match-list request uses.
                mView.getMatchListDataFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetChampionMatchListApi("GetChampionMatchListApi", onNextListener2, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public void getGames(String date, final String timing, boolean isShowProgress) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: " + s);
                Type type = new TypeToken<List<GameTypeEntity>>(){}.getType();
                // If parsing yields null, list2 stays empty and the view receives an empty list
                // with no synthetic entries.
                List<GameTypeEntity> list = gson.fromJson(s, type);
                List<GameTypeRealyEntity> list2 = new ArrayList<>();
                if(list!=null){
                    // The two sums feed the synthetic entries. sumEventCount adds each game's
                    // event count, and sumCompetitionsCount adds every competition_count across
                    // all games' competitions.
                    int sumEventCount = 0;
                    int sumCompetitionsCount = 0;
                    for(int i=0;i<list.size();i++){
                        GameTypeEntity gameTypeEntity = list.get(i);

                        sumEventCount = sumEventCount+gameTypeEntity.getEvent_count();
                        List<GameTypeEntity.CompetitionsBean> competitionsBeanList =  gameTypeEntity.getCompetitions();
                        if(competitionsBeanList!=null){
                            for(int j=0;j<competitionsBeanList.size();j++){
                                sumCompetitionsCount = sumCompetitionsCount+competitionsBeanList.get(j).getCompetition_count();
                            }
                        }


                        // Each game becomes one display entry, with its event count turned into a
                        // string.
                        GameTypeRealyEntity gameTypeRealyEntity = new GameTypeRealyEntity(gameTypeEntity.getGame_id(),gameTypeEntity.getEvent_count()+"",gameTypeEntity.getGame_name(),gameTypeEntity.getGame_logo());
                        list2.add(gameTypeRealyEntity);
                    }

                    // Example: two games with 3 and 5 events give an entry with id "-1" and count
                    // "8" at index 0, which shifts the real games down by one.
                    GameTypeRealyEntity gameTypeRealyEntityAll0 = new GameTypeRealyEntity("-1",sumEventCount+"","全部",-1+"");
                    list2.add(0, gameTypeRealyEntityAll0);
                    // Only for timing "today" is a second entry with id "-2" inserted at index 1,
                    // counting competitions. For example, competition counts of 2, 4 and 1 across
                    // the games give "7".
                    if("today".equals(timing)){
                        GameTypeRealyEntity gameTypeRealyEntityAll = new GameTypeRealyEntity("-2", sumCompetitionsCount +"","冠军盘",-2+"");
                        list2.add(1, gameTypeRealyEntityAll);
                    }
                }
                mView.getGamesSuc(list2);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // The Throwable is passed to the view here, unlike the other failure callbacks in
                // this presenter.
                mView.getGamesFail(e);
            }
        };


        // The last boolean before the listener is true only when timing is the empty string.
        HttpManager.getInstance().doHttpDealString(new GetGameApi("GetGameApi", isShowProgress, date, timing, "".equals(timing), onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "加载中");
    }
}
