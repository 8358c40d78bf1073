/*
 * Serves the early-match fragment. The presenter loads game types, a date list, match lists and
 * champion matches, and the view receives already parsed entity lists on success. The games and
 * date failures carry the Throwable, while the two match-list failures carry nothing.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment_v4.Early_v4Fragment;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.MatchListDataEntity;

import java.util.List;

public interface Early_v4Contract {
    interface View{
        void getMatchListDataSuc(List<MatchListDataEntity> matchListDataEntities);
        void getMatchListDataFail();
        void getChampionMatchListDataSuc(List<ChampionMatchListEntity_v4> championMatchListEntities);
        void getChampionMatchListDataFail();
        void getGamesSuc(List<GameTypeRealyEntity> list);
        void getGamesFail(Throwable e);
        void getDateSuc(List<String> dates);
        void getDatefail(Throwable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Early_v4Fragment>{
        /**
         * These two take the calling BaseFragment as an argument. timing, gameId and date are all
         * Strings here, unlike the int gameId in MainDateContract.
         */
        public abstract void getMatchListData(BaseFragment fragment, String timing, String gameId, String date);
        public abstract void getChampionMatchListData(BaseFragment fragment);
        public abstract void getGames(String date,String timing,boolean isShowProgress);
        public abstract void getDate();
    }

    interface Model{

    }

}
