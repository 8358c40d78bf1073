/*
 * Fetches one match by its int id for the detail activity. Success delivers a List of MatchDetail
 * rather than a single object, and failure carries no cause.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_MainMatchDetailActivity;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;

import java.util.List;

public interface MainMatchDetailContract {
    interface View{
        void getSingleMatchSuc(List<MatchDetail> result);
        void getSingleMatchFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainMatchDetailActivity>{
        public abstract void getSingleMatch(int id);
    }

    interface Model{

    }

}
