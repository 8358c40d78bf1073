/*
 * Connects the exchange-page fragment to its presenter. performLhbTransfer reports through
 * performLhbTransferSus/Fail, and balanceMain reports through the differently named
 * getBalanceSus/Fail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_CurrencyExchangePageFragment;

public interface CurrencyExchangePageContract {
    interface View{
        void performLhbTransferSus(String result);
        void performLhbTransferFail();
        void getBalanceSus(String result);
        void getBalanceFail();
    }

    abstract class Presenter extends BasePresenter<View, E_CurrencyExchangePageFragment>{
        /**
         * money is passed as a String, before the token.
         */
        public abstract void performLhbTransfer(String money, String token);
        public abstract void balanceMain(String token);
    }

    interface Model{

    }

}
