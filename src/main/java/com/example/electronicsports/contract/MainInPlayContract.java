package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_MainInPlayFragment;

public interface MainInPlayContract {
    interface View{
        void getGamesInPlaySuc(String result);
        void getGamesInPlayFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainInPlayFragment>{
        /**
         * Only timing is sent, and the result is a raw string, not the parsed MatchDetail lists of
         * MainDateContract.
         */
        public abstract void getGamesInPlay(String timing);
    }

    interface Model{

    }

}
