/*
 * Declares one request for the match result fragment: matchInfo by match id, sport type and scene,
 * which reports a String on success or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_MatchDetailInfoResultFragment;

public interface MatchDetailInfoResultContract {
    interface View {

        void matchInfoSuc(String s);

        void matchInfoFail();

    }

    abstract class Presenter extends BasePresenter<View, E_MatchDetailInfoResultFragment> {

        public abstract void matchInfo(int matchId, String sportType, String scene);

    }


    interface Model {
    }
}
