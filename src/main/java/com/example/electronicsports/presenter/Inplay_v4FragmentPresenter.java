/*
 * Loads the match list for one listing type, filters it by the game ids selected for that type,
 * and sends it to the view. It also posts the match count to the main tab layout. A null response
 * or an empty parse result sends an empty list at once. A non-empty list is filtered and prepared
 * on an io thread inside an RxJava Observable, and the result arrives on the main thread. The
 * fragment supplies the resources and the RxManager used for the tab post.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GetMatchListApi;
import com.example.electronicsports.contract.Inplay_v4FragmentContract;
import com.example.electronicsports.model.MainTablayoutChange;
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

public class Inplay_v4FragmentPresenter extends Inplay_v4FragmentContract.Presenter {

    /**
     * Shared by every request from this presenter; it is used only in the network callback.
     */
    Gson gson = new GsonBuilder()
            .create();

    @Override
    public void getMatchListData(final BaseFragment fragment,final String showType, final String gameId, final String date) {

        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String json) {
                LogUtils.e(tag, "onNext: "+json);


                if (json!=null){

                    // An empty object is turned into an empty array, because Gson cannot parse
                    // "{}" into a List and would throw.
                    if ("[]".equals(json)||"{}".equals(json)){
                        json="[]";
                    }
                    Type type = new TypeToken<List<MatchListDataEntity>>(){}.getType();
                    final List<MatchListDataEntity> matchListDataEntity = gson.fromJson(json,type);
                    List<MatchListDataEntity> matchListDataEntityRe = new ArrayList<>();

                    // Only a non-empty parse goes to the background pipeline; null or empty
                    // results take the else branch.
                    if (matchListDataEntity != null &&matchListDataEntity.size()>0) {
                        Observable.create(new ObservableOnSubscribe<List<MatchListDataEntity>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<MatchListDataEntity>> emitter) throws Exception {
                                // The tab text posted next uses the unfiltered count, so 12 parsed
                                // matches show 12 even if filtering keeps 4. The post is made from
                                // the io thread.
                                List<MatchListDataEntity> matchListDataEntityRe = new ArrayList<>();

                                //  更新主页 tab 上的赛事数量
                                fragment.mRxManager.post(fragment.getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(1,fragment.getResources().getString(R.string.mainTopic3)+"\n"+matchListDataEntity.size()));


                                        //  按所选游戏过滤，"-1" 表示全部
                                        for (int i = 0; i < matchListDataEntity.size(); i++) {


                                            // Each listing type reads its own comma-separated
                                            // game-id setting. For example, "3,5" keeps matches
                                            // whose game_id is "3" or "5", and any list containing
                                            // "-1" keeps all. A showType outside the four listed
                                            // values keeps nothing.
                                            if ("today".equals(showType)) {



                                                // The setting is split again for every match, so a
                                                // change to it while the loop runs affects the
                                                // remaining matches.
                                                List<String> list = Arrays.asList(  Constant.Mian_today_game_type.split(","));
                                                if (list.contains("-1")||list.contains(matchListDataEntity.get(i).getGame_id())) {


                                                    matchListDataEntityRe.add(matchListDataEntity.get(i));
                                                }


                                            } else if ("early".equals(showType)){
                                                List<String> list = Arrays.asList( Constant.Mian_early_game_type.split(","));


                                                if (list.contains("-1")||list.contains(matchListDataEntity.get(i).getGame_id())) {
                                                    matchListDataEntityRe.add(matchListDataEntity.get(i));

                                                }


                                            } else if ("inplay".equals(showType)){

                                                List<String> list = Arrays.asList(  Constant.Mian_inplay_game_type.split(","));

                                                if (list.contains("-1")||list.contains(matchListDataEntity.get(i).getGame_id())) {
                                                    matchListDataEntityRe.add(matchListDataEntity.get(i));

                                                }


                                            } else if ("".equals(showType)){

                                                List<String> list = Arrays.asList(  Constant.Mian_date_game_type.split(","));
                                                if (list.contains("-1")||list.contains(matchListDataEntity.get(i).getGame_id())) {
                                                    matchListDataEntityRe.add(matchListDataEntity.get(i));

                                                }


                                            }

                                        }


                                // Each kept match stores its markets under the name of its first
                                // market tab. An empty tab list makes get(0) throw, which RxJava
                                // sends to the observer's onError.
                                for (int i = 0; i < matchListDataEntityRe.size(); i++) {
                                    matchListDataEntityRe.get(i).getMarketsBeanAllMap().put( matchListDataEntityRe.get(i).getMarket_tabs().get(0).getTab_name(),  matchListDataEntityRe.get(i).getMarkets());
                                }

                                    // Only one list is emitted and onComplete is never called, so
                                    // the observer relies on onNext alone.
                                    emitter.onNext(matchListDataEntityRe);
                                }

                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()).subscribe(new Observer<List<MatchListDataEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<MatchListDataEntity> matchListDataEntityRe) {
                                // Runs on the main thread because of observeOn, so the view can
                                // update its list directly.
                                getView().getMatchListDataSuc(matchListDataEntityRe);

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A fragment whose view is gone has no list left to finish.
                                if (fragment.getView() != null) {
                                    getView().getMatchListDataFail();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        // Empty parse: the view gets the empty list before the tab count of 0 is
                        // posted. In the non-empty path, the post comes first.
                        matchListDataEntityRe = new ArrayList<>();
                        getView().getMatchListDataSuc(matchListDataEntityRe);
                        fragment.mRxManager.post(fragment.getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(1,fragment.getResources().getString(R.string.mainTopic3)+"\n"+matchListDataEntityRe.size()));

                    }

                } else {

                    // A null response is handled like an empty one: the view gets an empty list
                    // and the tab shows 0.
                    List<MatchListDataEntity> matchListDataEntityRe = new ArrayList<>();

                    getView().getMatchListDataSuc(matchListDataEntityRe);
                    fragment.mRxManager.post(fragment.getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(1,fragment.getResources().getString(R.string.mainTopic3)+"\n"+matchListDataEntityRe.size()));

                }


            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                // A network failure reports failure but posts no tab count, so the tab keeps its
                // previous number.
                getView().getMatchListDataFail();
            }
        };


        // The activity of mActivity is cast to RxAppCompatActivity, so the host must be one or a
        // ClassCastException is thrown.
        HttpManager.getInstance().doHttpDealString(new GetMatchListApi("GetMatchListApi",  date, showType, httpOnNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
}

}
