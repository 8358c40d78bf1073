/*
 * Has the same request shape as MainMatchDetailContract but is bound to the result activity.
 * getSingleMatch takes an int id, and the view gets a MatchDetail list or a bare failure call.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_MainMatchDetailResultActivity;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;

import java.util.List;

public interface MainMatchDetailResultContract {
    interface View{
        void getSingleMatchSuc(List<MatchDetail> result);
        void getSingleMatchFail();
    }

    abstract class Presenter extends BasePresenter<View, E_MainMatchDetailResultActivity>{
        public abstract void getSingleMatch(int id);
    }

    interface Model{

    }

}
