/*
 * Pairs a match detail fragment with a presenter that fetches a balance and match info, each
 * answered by a String success callback or a failure callback that takes no arguments.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragment;

public interface MatchDetailInfoContract {
    interface View {
        void getBalanceDJSuc(String s);

        void getBalanceDJFail();

        void matchInfoSuc(String s);

        void matchInfoFail();

    }

    abstract class Presenter extends BasePresenter<View, E_MatchDetailInfoFragment> {
        /**
         * Unlike matchInfo, this request returns its ProgressSubscriber to the caller.
         */
        public abstract ProgressSubscriber getBalanceDJ(String token);

        public abstract void matchInfo(int matchId, String sportType, String scene);
    }

    interface Model {
    }
}
