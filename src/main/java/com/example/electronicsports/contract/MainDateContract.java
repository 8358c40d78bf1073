/*
 * Loads games and match lists for the date fragment. getGamesTop returns a raw string. Each other
 * request is handed the RecyclerView, empty-state image, refresh layout, refresh text and refresh
 * icon it works with. It sends the parsed MatchDetail list back through the Suc method.
 */
package com.example.electronicsports.contract;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.fragment.E_MainDateFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public interface MainDateContract {
    interface View{
        void getGamesTopSuc(String result);
        void getGamesTopFail();
        void getGamesInPlaySuc(List<MatchDetail> result);
        void getGamesInPlayFail();
        void getTodayMatchSuc(List<MatchDetail> result);
        void getTodayMatchFail();
        void getEarlyMatchSuc(List<MatchDetail> result);
        void getEarlyMatchFail();
        void getMatchSuc(List<MatchDetail> result);
        void getMatchFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainDateFragment>{
        /**
         * timing is the only argument; no gameId or views are passed.
         */
        public abstract void getGamesTop(String timing);
        /**
         * gameId is an int in every call that takes it; getMatch takes its timing as the third
         * argument.
         */
        public abstract void getGamesInPlay(String timing,int gameId, RecyclerView gameRecycler, ImageView imgEmptyGame, SmartRefreshLayout refreshLayout,
                                            TextView tvRefresh, ImageView ivRefresh);
        public abstract void getTodayMatch(String timing, int gameId, RecyclerView gameRecycler, ImageView imgEmptyGame, SmartRefreshLayout refreshLayout,
                                           TextView tvRefresh, ImageView ivRefresh);
        public abstract void getEarlyMatch(String timing, int gameId, RecyclerView gameRecycler, ImageView imgEmptyGame, SmartRefreshLayout refreshLayout,
                                           TextView tvRefresh, ImageView ivRefresh);
        /**
         * Only getMatch puts lang first, so its Strings are lang and timing on either side of the
         * int gameId. Swapping those two Strings still compiles.
         */
        public abstract void getMatch(String lang, int gameId,String timing, RecyclerView gameRecycler, ImageView imgEmptyGame, SmartRefreshLayout refreshLayout,
                                      TextView tvRefresh, ImageView ivRefresh);
    }

    interface Model{

    }

}
