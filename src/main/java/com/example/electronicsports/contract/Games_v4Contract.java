/*
 * Loads the game-type list for the games activity. getGames takes date, timing and whether to show
 * progress. The view gets a parsed GameTypeRealyEntity list, or the Throwable on failure.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity_v4.E_V4_GamesActivity;
import com.example.electronicsports.model.GameTypeRealyEntity;

import java.util.List;

public interface Games_v4Contract {
    interface View{
        void getGamesSuc(List<GameTypeRealyEntity> list);
        void getGamesFail(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View, E_V4_GamesActivity>{
        public abstract void getGames(String date,String timing,boolean isShowProgress);
    }

    interface Model{

    }

}
