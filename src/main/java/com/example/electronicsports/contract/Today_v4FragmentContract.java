/*
 * Feeds Today_v4Fragment with champion matches, site notices, the match list, the games for a date
 * and timing, and game notifications. Most results arrive as typed lists, and the notification
 * result comes as a String. Only getGamesFail carries the Throwable, while the other failures take
 * no arguments.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment_v4.Today_v4Fragment;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SiteNotice;

import java.util.List;

/**
 * 首页-今日
 */

public interface Today_v4FragmentContract {
    interface View {

        void getChampionMatchListDataSuc(List<ChampionMatchListEntity_v4> s);

        void getChampionMatchListDataFail();

        void getNoticeDataSuc(List<SiteNotice> s);

        void getNoticeDataFail();

        void getMatchListDataSuc(List<MatchListDataEntity> s);

        void getMatchListDataFail();
        void getGamesFail(Throwable throwable);

        void getGamesSuc(List<GameTypeRealyEntity> gameTypeRealyEntities);

        /**
         * This is the same callback pair as in NoticeContract, here received by the today page.
         */
        void getGameNitificationsSuc(String s);
        void getGameNitificationsFail();
    }

    abstract class Presenter extends BasePresenter<View, Today_v4Fragment> {
        /**
         * Takes a BaseFragment argument besides the Today_v4Fragment the presenter is typed with.
         */
        public abstract void getChampionMatchListData(BaseFragment baseFragment);

        /**
         * Takes no arguments, unlike the match list and games requests.
         */
        public abstract void getNoticeData();

        /**
         * gameId and date are plain Strings, so their format is set by the caller.
         */
        public abstract void getMatchListData(BaseFragment baseFragment, String timing, String gameId, String date);

        /**
         * Takes date, timing and a progress flag. Results come as a GameTypeRealyEntity list or a
         * Throwable.
         */
        public abstract void getGames(String date, String timing, boolean isShowProgress);

        public abstract void getGameNitifications() ;

    }

    interface Model {
    }

}
