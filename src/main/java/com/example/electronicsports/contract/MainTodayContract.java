/*
 * Ties a presenter for E_MainTodayFragment to its view callbacks: getData by game type delivers a
 * Games list or a failure, and GetChampionTray delivers a String or a failure.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.custom.viewholder.data.Games;
import com.example.electronicsports.fragment.E_MainTodayFragment;

import java.util.List;

/**
 * 首页-今日
 */

public interface MainTodayContract {
    interface View {
        /**
         * The games arrive already typed, while the champion tray result comes as an unparsed
         * String.
         */
        void getDataSuc(List<Games> list);
        void getDataFail();
        void GetChampionTraySuc(String s);
        void GetChampionTrayFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainTodayFragment> {
        public abstract void getData(int gameType);

        public abstract void GetChampionTray(boolean closeCache);
    }

    interface Model {
    }

}
