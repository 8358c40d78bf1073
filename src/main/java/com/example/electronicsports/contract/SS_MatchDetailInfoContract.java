/*
 * Serves E_MatchDetailInfoFragmentForSS with a balance request and a match info request by match
 * id, market option and map option. Each answers with a String or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragmentForSS;

public interface SS_MatchDetailInfoContract {
    interface View {
        void getBlanceSuc(String s);

        void getBlanceFail();

        void getMatchInfoSuc(String s);

        void getMatchInfoFail();

    }

    abstract class Presenter extends BasePresenter<View, E_MatchDetailInfoFragmentForSS> {

        /**
         * Both requests in this presenter return their ProgressSubscriber to the caller.
         */
        public abstract ProgressSubscriber getBlance(String token);

        public abstract ProgressSubscriber getMatchInfo(int matchId, String marketOption, String mapOption);
    }

    interface Model {
    }
}
