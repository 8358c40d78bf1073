/*
 * Loads matches for the match activity by timing and gameId. The raw result string goes to
 * getMatchSuc; a failure calls getMatchFail with no cause.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_MainMatchActivity;

public interface MainMatchContract {
    interface View{
        void getMatchSuc(String result);
        void getMatchFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainMatchActivity>{
        /**
         * gameId is an int here, as in MainDateContract.getGamesInPlay.
         */
        public abstract void getMatch(String timing,int gameId);
    }

    interface Model{

    }

}
