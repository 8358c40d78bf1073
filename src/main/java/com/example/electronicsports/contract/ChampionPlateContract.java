/*
 * Connects the champion-plate activity to a presenter with two requests: a balance fetch by token
 * and a champion-tray fetch. Each reports back through a Suc method with the raw string, or a Fail
 * method with no details.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ChampionPlateActivity;

public interface ChampionPlateContract {
    interface View{
        void getBalanceDJSuc(String result);
        void getBalanceDJFail();
        void GetChampionTraySuc(String result);
        void GetChampionTrayFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ChampionPlateActivity>{
        public abstract void getBalanceDJ(String token);
        /**
         * Takes only the closeCache flag and no token, unlike getBalanceDJ.
         */
        public abstract void GetChampionTray(boolean closeCache);
    }

    interface Model{

    }

}
