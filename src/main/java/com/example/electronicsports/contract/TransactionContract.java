package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_TransactionFragment;

public interface TransactionContract {
    interface View{
        void callTransactionSuc(String s);
        void callTransactionFail();
    }

    abstract class Presenter extends BasePresenter<View, E_TransactionFragment> {
        /**
         * Takes the type and digest. The outcome arrives through callTransactionSuc or
         * callTransactionFail.
         */
        public abstract void callTransaction(String type, String digest);
    }

    interface Model {
    }
}
