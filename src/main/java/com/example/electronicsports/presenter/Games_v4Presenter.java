/*
 * Builds the game filter list for a match listing. It fetches games with their event counts, turns
 * each into a display entry, and puts a synthetic "all" entry at the front whose count is the sum.
 * For "today" and "early", a nested request fetches champion-market competitions. Its callback
 * adds up their counts, inserts a synthetic entry at position 1 and only then sends the list. For
 * other timings, the list is sent straight from the first callback. A failure in either request
 * goes to getGamesFail.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetGameChampionApi;
import com.example.electronicsports.api.GetGameFilterApi;
import com.example.electronicsports.contract.Games_v4Contract;
import com.example.electronicsports.model.GameTypeChapionEntity;
import com.example.electronicsports.model.GameTypeEntity;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Games_v4Presenter extends Games_v4Contract.Presenter {



    /**
     * One Gson instance per presenter, used both by the outer parse and by the nested champion
     * callback.
     */
    Gson gson = new GsonBuilder()
            .create();
    @Override
    public void getGames(String date,String timing, boolean isShowProgress) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: " + o);

                Type type = new TypeToken<List<GameTypeEntity>>(){}.getType();
                // Gson returns null for empty input, which the null check below handles by sending
                // an empty list.
                List<GameTypeEntity> queryBeanList  = gson.fromJson(o,type);


                    List<GameTypeRealyEntity> queryBeanLists = new ArrayList<>();
                    if (queryBeanList!=null){

                        // One-element arrays let the nested anonymous listener add to these
                        // counters, because locals captured by an inner class must be effectively
                        // final.
                        int eventCount[]=new int[]{0};
                        int eventComp[]=new int[]{0};


                        for (int i = 0; i < queryBeanList.size(); i++) {
                                GameTypeEntity queryBean = queryBeanList.get(i);
                                eventCount[0] += queryBean.getEvent_count();
                                // The count is stored as text: event_count 7 becomes "7".
                                GameTypeRealyEntity gameTypeRealyEntity = new GameTypeRealyEntity(queryBean.getGame_id(),queryBean.getEvent_count()+"",queryBean.getGame_name(),queryBean.getGame_logo());
                                queryBeanLists.add(gameTypeRealyEntity);


                        }

                        //  全部  -1，放在第一位
                        GameTypeRealyEntity gameTypeRealyEntity = new GameTypeRealyEntity("-1",eventCount[0]+"","全部","-1");
                        // Index 0 is the "all" entry. With games A (3 events) and B (5 events),
                        // the list becomes [all "8", A "3", B "5"].
                        queryBeanLists.add(0,gameTypeRealyEntity);
                        // For these timings, sending the list moves into the nested callback.
                        // queryBeanLists is captured and changed there after this onNext has
                        // returned.
                        if ("today".equals(timing)||"early".equals(timing)) {
                            //  冠军盘口数量需另行请求，结果在回调中返回
                            HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.M)
                                public void onNext(String tag, String json) {
                                    LogUtils.e(tag, "onNext: "+json);


                                    Type chapionType = new TypeToken<List<GameTypeChapionEntity>>(){}.getType();

                                    List<GameTypeChapionEntity> chapionList  = gson.fromJson(json,chapionType);
                                    if (chapionList!=null){



                                        // Adds up competition_count over every competition of
                                        // every champion group. Groups with a null competition
                                        // list add nothing, so counts 2 and 4 give "6".
                                        for (int i = 0; i < chapionList.size(); i++) {
                                            List<GameTypeChapionEntity.CompetitionsBean> competitions = chapionList.get(i).getCompetitions();
                                            if (competitions!=null) {

                                                for (int i1 = 0; i1 < competitions.size(); i1++) {
                                                    eventComp[0] += competitions.get(i1).getCompetition_count();
                                                }

                                            }
                                        }

                                        if ("today".equals(timing)||"early".equals(timing)){
                                            //  冠军盘口  -2，放在第二位
                                            GameTypeRealyEntity gameTypeRealyEntity2 = new GameTypeRealyEntity("-2",eventComp[0]+"","冠军盘","-2");
                                            // Index 1 puts the champion entry right after "all":
                                            // [all, A, B] becomes [all, champion, A, B].
                                            int position = 1;

                                            queryBeanLists.add(position,gameTypeRealyEntity2);

                                        }

                                    }
                                    // Also runs when chapionList is null, so the view then gets
                                    // the list without a champion entry.
                                    getView().getGamesSuc(queryBeanLists);
                                }

                                @Override
                                public void onError(String tag, Throwable e) {
                                    super.onError(tag, e);
                                    LogUtils.e(tag, "onError: " + e.getMessage());
                                    // A failed champion request fails the whole load, even though
                                    // the game list has already been parsed.
                                    getView().getGamesFail( e);
                                }
                            };
                            // This request always sends "today" and an empty date, whatever timing
                            // was passed in.
                            HttpManager.getInstance().doHttpDealString(new GetGameChampionApi("GetGameChampionApi",  "","today", httpOnNextListener, mActivity), "加载中");
                        }

                    }

                // Other timing values, or a null filter list, deliver the list directly, without a champion entry.
                if (queryBeanList!=null&&("today".equals(timing)||"early".equals(timing))) {
                    //  结果由冠军盘口请求的回调返回

                } else {

                    // Also covers a null parse result, in which case the view receives the empty
                    // list made above.
                    getView().getGamesSuc( queryBeanLists);

                }


            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // Failure of the first request ends here; no champion request is made.
                getView().getGamesFail(e);
            }
        };

        // "early" is sent as an empty timing; the boolean before the listener is true only when
        // timing is "".
        HttpManager.getInstance().doHttpDealString(new GetGameFilterApi("GetGameFilterApi", isShowProgress,date,"early".equals(timing)? "":timing,"".equals(timing),httpOnNextListener,mActivity), "加载中");

    }


}
