package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_TransferActivity;

public interface TransferContract {
    interface View{
        void balanceMainSuc(String s);
        void balanceMainFail();
        void getBalanceDJSus(String s);
        void getBalanceDJFail();
        void depositSus(String s);
        void depositFail();
        void withdrawalSus(String s);
        void withdrawalFail();
    }

    abstract class Presenter extends BasePresenter<View, E_TransferActivity> {
        /**
         * The main balance and the DJ balance are fetched by separate calls with separate
         * callbacks.
         */
        public abstract void balanceMain(String uids);
        public abstract void getBalanceDJ(String uids);

        /**
         * deposit and withdrawal share the signature amount, sportType, uids. amount is a String,
         * so the caller formats it.
         */
        public abstract void deposit(String amount,String sportType,String uids);

        public abstract void withdrawal(String amount,String sportType,String uids);

    }

    interface Model {
    }
}
