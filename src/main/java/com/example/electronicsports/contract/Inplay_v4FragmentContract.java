/*
 * Loads in-play matches for its fragment. getMatchListData takes the calling BaseFragment plus
 * timing, gameId and date as Strings. The view receives parsed MatchListDataEntity items, or a
 * Fail call with no cause.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment_v4.Inplay_v4Fragment;
import com.example.electronicsports.model.MatchListDataEntity;

import java.util.List;

public interface Inplay_v4FragmentContract {
    interface View{
        void getMatchListDataSuc(List<MatchListDataEntity> result);
        void getMatchListDataFail();
    }

    abstract class Presenter extends BasePresenter<View, Inplay_v4Fragment>{
        public abstract void getMatchListData(BaseFragment fragment,String timing, String gameId, String date);

    }

    interface Model{

    }

}
