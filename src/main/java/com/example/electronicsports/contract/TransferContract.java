/*
 * Moves money for the transfer activity: with a token, the presenter reads the main balance and
 * the balance behind getBalanceDJ, and runs deposit and withdrawal keyed by platType. Each step
 * reports a String or a failure with no detail.
 */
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
         * Reads the main balance, while getBalanceDJ reads the other one through its own
         * callbacks.
         */
        public abstract void balanceMain(String token);
        public abstract void getBalanceDJ(String token);

        /**
         * deposit and withdrawal share the signature platType, amount, token. amount is a String,
         * so the caller formats it.
         */
        public abstract void deposit(String platType,String amount,String token);

        public abstract void withdrawal(String platType,String amount,String token);

    }

    interface Model {
    }
}
